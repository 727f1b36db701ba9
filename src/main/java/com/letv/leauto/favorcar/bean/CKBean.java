/*
 * Mutable holder for one record of fifteen fields, each read and written through a plain getter
 * and setter with no validation, defaulting or copying. No field depends on another, so any subset
 * may be set in any order. Unset strings stay null, the ints stay 0 and referPrice stays 0.0.
 * CKListBean carries a list of these.
 */
package com.letv.leauto.favorcar.bean;

public class CKBean {
    private String id;
    private String sModelId;
    private String fullName;
    private String name;
    private String brandName;
    /**
     * country is an int code, so 0 means either unset or a real zero, and the bean cannot tell the
     * two apart.
     */
    private int country;
    private String engine;
    private int launchYear;
    /**
     * As a double it prints through Double.toString in toString, so 12.5 stays 12.5 and 100
     * becomes 100.0.
     */
    private double referPrice;
    /**
     * seatCount is text, not an int like launchYear, and nothing here parses it.
     */
    private String seatCount;
    private String sSerialId;
    private String serialId;
    private String serialName;
    private String transmission;
    private String yearType;

    public String getId() {
        return id;
    }

    /**
     * getsModelId, getsSerialId and their setters keep a lowercase letter after get or set, so a
     * JavaBeans introspector derives the property names sModelId and sSerialId. Capitalising that
     * letter would change those names.
     */
    public String getsModelId() {
        return sModelId;
    }

    public String getFullName() {
        return fullName;
    }

    public String getName() {
        return name;
    }

    public String getBrandName() {
        return brandName;
    }

    public int getCountry() {
        return country;
    }

    public String getEngine() {
        return engine;
    }

    public int getLaunchYear() {
        return launchYear;
    }

    public double getReferPrice() {
        return referPrice;
    }

    public String getSeatCount() {
        return seatCount;
    }

    public String getsSerialId() {
        return sSerialId;
    }

    public String getSerialId() {
        return serialId;
    }

    public String getSerialName() {
        return serialName;
    }

    public String getTransmission() {
        return transmission;
    }

    public String getYearType() {
        return yearType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setsModelId(String sModelId) {
        this.sModelId = sModelId;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCountry(int country) {
        this.country = country;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public void setLaunchYear(int launchYear) {
        this.launchYear = launchYear;
    }

    public void setReferPrice(double referPrice) {
        this.referPrice = referPrice;
    }

    public void setSeatCount(String seatCount) {
        this.seatCount = seatCount;
    }

    public void setsSerialId(String sSerialId) {
        this.sSerialId = sSerialId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public void setSerialName(String serialName) {
        this.serialName = serialName;
    }

    public void setTransmission(String transmission) {
        this.transmission = transmission;
    }

    public void setYearType(String yearType) {
        this.yearType = yearType;
    }

    @Override
    public String toString() {
        // String fields print inside single quotes and numeric ones bare, so an unset string shows
        // as 'null' while an unset int shows as 0, as in id='null', country=0.
        return "CKBean{" +
                "id='" + id + '\'' +
                ", sModelId='" + sModelId + '\'' +
                ", fullName='" + fullName + '\'' +
                ", name='" + name + '\'' +
                ", brandName='" + brandName + '\'' +
                ", country=" + country +
                ", engine='" + engine + '\'' +
                ", launchYear=" + launchYear +
                ", referPrice=" + referPrice +
                ", seatCount='" + seatCount + '\'' +
                ", sSerialId='" + sSerialId + '\'' +
                ", serialId='" + serialId + '\'' +
                ", serialName='" + serialName + '\'' +
                ", transmission='" + transmission + '\'' +
                ", yearType='" + yearType + '\'' +
                '}';
    }
}
