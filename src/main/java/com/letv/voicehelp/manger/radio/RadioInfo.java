/*
 * Holds a radio's FM and AM band limits, which playByChannel uses to reject stations, plus
 * optional name, keyword and frequency text.
 */
package com.letv.voicehelp.manger.radio;

public class RadioInfo {

    private String fmHZ;
    private String keyWord;
    private String name;
    /**
     * These defaults never take effect, because the only constructor overwrites all four.
     */
    private int fmMax = 108;
    private int fmMin = 76;
    private int amMax = 1607;
    private int amMin = 525;

    /**
     * Arguments come as max then min for each band, FM first; mixing up the order would invert the
     * ranges.
     */
    public RadioInfo(int fmMax, int fmMin, int amMax, int amMin) {
        this.fmMax = fmMax;
        this.fmMin = fmMin;
        this.amMax = amMax;
        this.amMin = amMin;
    }

    public int getAmMax() {
        return amMax;
    }

    public int getAmMin() {
        return amMin;
    }

    public String getFmHZ() {
        return fmHZ;
    }

    public int getFmMax() {
        return fmMax;
    }

    public int getFmMin() {
        return fmMin;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public String getName() {
        return name;
    }

    public void setFmHZ(String fmHZ) {
        this.fmHZ = fmHZ;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setName(String name) {
        this.name = name;
    }

}
