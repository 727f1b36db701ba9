package com.letv.leauto.favorcar.bean;

import java.util.ArrayList;

/**
 * One group of a brand/series/model list: parallel lists that share their positions.
 */
public class VehicleTypeBean {
    private ArrayList<String> type = new ArrayList<String>();
    private ArrayList<String> id = new ArrayList<String>();
    private ArrayList<String> masterId = new ArrayList<String>();
    private ArrayList<String> yearType = new ArrayList<String>();
    private ArrayList<String> fullName = new ArrayList<String>();
    private ArrayList<String> sModelId = new ArrayList<String>();
    private ArrayList<String> name = new ArrayList<String>();
    private ArrayList<String> brandName = new ArrayList<String>();
    private ArrayList<String> serialName = new ArrayList<String>();
    private ArrayList<String> url = new ArrayList<String>();
    private ArrayList<String> sSerialId = new ArrayList<String>();

    public ArrayList<String> getType() {
        return type;
    }

    public void setType(ArrayList<String> type) {
        this.type = type;
    }

    public void addType(String value) {
        type.add(value);
    }

    public ArrayList<String> getId() {
        return id;
    }

    public void setId(ArrayList<String> id) {
        this.id = id;
    }

    public void addId(String value) {
        id.add(value);
    }

    public ArrayList<String> getMasterId() {
        return masterId;
    }

    public void setMasterId(ArrayList<String> masterId) {
        this.masterId = masterId;
    }

    public void addMasterId(String value) {
        masterId.add(value);
    }

    public ArrayList<String> getYearType() {
        return yearType;
    }

    public void setYearType(ArrayList<String> yearType) {
        this.yearType = yearType;
    }

    public void addYearType(String value) {
        yearType.add(value);
    }

    public ArrayList<String> getFullName() {
        return fullName;
    }

    public void setFullName(ArrayList<String> fullName) {
        this.fullName = fullName;
    }

    public void addFullName(String value) {
        fullName.add(value);
    }

    public ArrayList<String> getSModelId() {
        return sModelId;
    }

    public void setSModelId(ArrayList<String> sModelId) {
        this.sModelId = sModelId;
    }

    public void addSModelId(String value) {
        sModelId.add(value);
    }

    public ArrayList<String> getName() {
        return name;
    }

    public void setName(ArrayList<String> name) {
        this.name = name;
    }

    public void addName(String value) {
        name.add(value);
    }

    public ArrayList<String> getBrandName() {
        return brandName;
    }

    public void setBrandName(ArrayList<String> brandName) {
        this.brandName = brandName;
    }

    public void addBrandName(String value) {
        brandName.add(value);
    }

    public ArrayList<String> getSerialName() {
        return serialName;
    }

    public void setSerialName(ArrayList<String> serialName) {
        this.serialName = serialName;
    }

    public void addSerialName(String value) {
        serialName.add(value);
    }

    public ArrayList<String> getUrl() {
        return url;
    }

    public void setUrl(ArrayList<String> url) {
        this.url = url;
    }

    public void addUrl(String value) {
        url.add(value);
    }

    public ArrayList<String> getsSerialId() {
        return sSerialId;
    }

    public void setsSerialId(ArrayList<String> sSerialId) {
        this.sSerialId = sSerialId;
    }

    public void addsSerialId(String value) {
        sSerialId.add(value);
    }
}
