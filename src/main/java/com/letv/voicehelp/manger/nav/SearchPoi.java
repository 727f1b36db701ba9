/*
 * Holds one place found by a search as a plain mutable bean: name, full address, district, the
 * keyword that found it, phone number, coordinates and distance, each with a getter and setter
 * that store and return the value unchanged.
 */
package com.letv.voicehelp.manger.nav;

public class SearchPoi {
    private String addrname;
    private String detailAddress;
    /**
     * Distance and coordinates are doubles with no unit or range check; a field never set reads as
     * 0.0, and the string fields read as null.
     */
    private double distance;
    private String district;
    private String keyWord;
    private double latitude;
    private double longitude;
    private String tel;


    public String getAddrname() {
        return this.addrname;
    }

    public String getDetailAddress() {
        return this.detailAddress;
    }

    public double getDistance() {
        return this.distance;
    }

    public String getDistrict() {
        return this.district;
    }

    public String getKeyWord() {
        return this.keyWord;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public String getTel() {
        return this.tel;
    }

    public void setAddrname(String addrname) {
        this.addrname = addrname;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
