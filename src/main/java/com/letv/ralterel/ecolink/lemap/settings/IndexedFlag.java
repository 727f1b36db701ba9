package com.letv.ralterel.ecolink.lemap.settings;

/**
 * An indexed <code>boolean</code> utility class.
 * Each instance includes a single flag and an
 * associated index.
 */
public class IndexedFlag
{
    /**
     * The index is stored as given, with no range check; negative values are kept.
     */
    private int index;
    private boolean enabled;

    public IndexedFlag(int index, boolean enabled) {
        setIndex(index);
        setEnabled(enabled);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
