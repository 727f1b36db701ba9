/*
 * Mutable holder of three strings with plain accessors and no checks.
 */
package com.letv.leauto.favorcar.bean;

public class Custom {
    private String sModelId;
    /**
     * The underscored field names carry into getEngine_num, setFrame_num and the other accessors,
     * so renaming a field means renaming its accessors too.
     */
    private String engine_num;
    private String frame_num;

    public String getsModelId() {
        return sModelId;
    }

    public String getEngine_num() {
        return engine_num;
    }

    public String getFrame_num() {
        return frame_num;
    }

    public void setsModelId(String sModelId) {
        this.sModelId = sModelId;
    }

    public void setEngine_num(String engine_num) {
        this.engine_num = engine_num;
    }

    public void setFrame_num(String frame_num) {
        this.frame_num = frame_num;
    }
}
