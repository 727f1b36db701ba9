/*
 * Mutable holder of ten fields, five strings and five ints, with plain accessors, no validation
 * and no toString.
 */
package com.letv.leauto.favorcar.bean;

public class SaveWZQueryBean {
    private int cityId;
    private String cityName;
    private String plate;
    private String vCode;
    /**
     * eNum and fNum are ints while eCode and vCode are strings. Each field is stored on its own,
     * and nothing keeps related values in step.
     */
    private int eNum;
    private int fNum;
    private String eCode;
    private String sModeId;
    /**
     * cChecked and pChecked are ints, not booleans, so they accept any integer and read 0 until
     * set.
     */
    private int cChecked;
    private int pChecked;
    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getPlate() {
        return plate;
    }

    /**
     * Accessors such as getcChecked and seteCode keep a lowercase letter after get or set, so a
     * JavaBeans introspector derives property names that match the field names.
     */
    public int getcChecked() {
        return cChecked;
    }

    public String geteCode() {
        return eCode;
    }

    public int geteNum() {
        return eNum;
    }

    public int getfNum() {
        return fNum;
    }

    public int getpChecked() {
        return pChecked;
    }

    public String getsModeId() {
        return sModeId;
    }

    public String getvCode() {
        return vCode;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setcChecked(int cChecked) {
        this.cChecked = cChecked;
    }

    public void seteCode(String eCode) {
        this.eCode = eCode;
    }

    public void seteNum(int eNum) {
        this.eNum = eNum;
    }

    public void setfNum(int fNum) {
        this.fNum = fNum;
    }

    public void setpChecked(int pChecked) {
        this.pChecked = pChecked;
    }

    public void setsModeId(String sModeId) {
        this.sModeId = sModeId;
    }

    public void setvCode(String vCode) {
        this.vCode = vCode;
    }
}
