/*
 * Holds four independent boolean options with plain getters and setters. The no-argument
 * constructor leaves all four false, while the other sets each one through its setter. Equality
 * and hashing compare all four fields by value, so two instances with the same flags behave alike
 * as map keys or set members.
 */
package com.letv.ralterel.ecolink.lemap.settings;

/**
 * A set of <code>boolean</code> options grouped together as a row.
 */
public class ToggleFlags
{
    private boolean flagOne;
    private boolean flagTwo;
    private boolean flagThree;
    private boolean flagFour;

    public ToggleFlags() {
    }

    public ToggleFlags(boolean flagOne, boolean flagTwo, boolean flagThree, boolean flagFour) {
        setFlagOne(flagOne);
        setFlagTwo(flagTwo);
        setFlagThree(flagThree);
        setFlagFour(flagFour);
    }

    public void setFlagOne(boolean flagOne) {
        this.flagOne = flagOne;
    }

    public boolean getFlagOne() {
        return flagOne;
    }

    public void setFlagTwo(boolean flagTwo) {
        this.flagTwo = flagTwo;
    }

    public boolean getFlagTwo() {
        return flagTwo;
    }

    public void setFlagThree(boolean flagThree) {
        this.flagThree = flagThree;
    }

    public boolean getFlagThree() {
        return flagThree;
    }

    public void setFlagFour(boolean flagFour) {
        this.flagFour = flagFour;
    }

    public boolean getFlagFour() {
        return flagFour;
    }

    /**
     * @param o
     * @return true if each flag is equal, else false.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes means a subclass instance never equals a ToggleFlags instance, even
        // when the flags match.
        if (o == null || getClass() != o.getClass()) return false;

        ToggleFlags that = (ToggleFlags) o;

        if (flagOne != that.flagOne) return false;
        if (flagTwo != that.flagTwo) return false;
        if (flagThree != that.flagThree) return false;
        if (flagFour != that.flagFour) return false;

        return true;
    }

    /**
     * @return the integer value of each flag with some weighted values.
     */
    @Override
    public int hashCode() {
        // Reads the flags as base-31 digits, so each of the 16 combinations hashes differently
        // without overflow. For example, true, false, true, true gives ((1*31+0)*31+1)*31+1 =
        // 29823, and all true gives the maximum 30784.
        int result = (flagOne ? 1 : 0);
        result = 31 * result + (flagTwo ? 1 : 0);
        result = 31 * result + (flagThree ? 1 : 0);
        result = 31 * result + (flagFour ? 1 : 0);
        return result;
    }
}
