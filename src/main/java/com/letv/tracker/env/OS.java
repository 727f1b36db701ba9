/*
 * Holds operating-system details: type, versions, release branch, baseband version and a root
 * flag. Only the main version is created up front, and the kernel and UI versions stay null until
 * set.
 */
package com.letv.tracker.env;

import com.letv.tracker2.msg.bean.Version;

public class OS {
    /**
     * Volatile so that a value set on one thread is seen by reads on another.
     */
    private volatile String baseBandVersion;
    private Version UIVersion;
    private Version kernelVersion;
    private String releaseBranch;
    private Type type;
    private Version version;
    /**
     * Three states: -1 means not yet known, 1 means rooted, 0 means not rooted.
     */
    private int isRoot = -1;
    
    public enum Type {
        Android;

        private Type() {
        }
    }

    public OS() {
        this.version = new Version();
    }

    public String getBaseBandVersion() {
        return this.baseBandVersion;
    }

    /**
     * Both -1 and 0 read as false, so here unknown looks the same as not rooted.
     */
    public boolean getIsRoot() {
        return this.isRoot == 1;
    }

    public Version getKernelVersion() {
        return this.kernelVersion;
    }

    public String getReleaseBranch() {
        return this.releaseBranch;
    }

    /**
     * Returns the enum name, e.g. "Android", or null when no type was set.
     */
    public String getType() {
        String type = null;
        if (this.type != null) {
            type = this.type.toString();
        }
        return type;
    }

    public Version getUIVersion() {
        return this.UIVersion;
    }

    public Version getVersion() {
        return this.version;
    }

    public void setBaseBandVersion(String baseBandVersion) {
        this.baseBandVersion = baseBandVersion;
    }

    public void setIsRoot(boolean isRoot) {
        if (isRoot) {
            this.isRoot = 1;
        }else
            this.isRoot = 0;
    }

    public void setKernelVersion(Version kernelVersion) {
        this.kernelVersion = kernelVersion;
    }

    public void setReleaseBranch(String releaseBranch) {
        this.releaseBranch = releaseBranch;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setUIVersion(Version uIVersion) {
        this.UIVersion = uIVersion;
    }

}
