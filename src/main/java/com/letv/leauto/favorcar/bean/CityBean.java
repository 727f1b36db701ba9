/*
 * Mutable holder for one entry: a name, numeric ids and codes, an open flag and a list of strings
 * under city. ProBean holds lists of these, giving the nesting ProListBean, then ProBean, then
 * CityBean, then strings.
 */
package com.letv.leauto.favorcar.bean;

import java.util.List;

public class CityBean {

    /**
     * Unlike ProBean's city, this list holds plain strings rather than nested beans, and it stays
     * null until set.
     */
    private List<String> city;
    private int cityId;
    private int ecode;
    private String name;
    private boolean open;
    private int parentId;
    private int vcode;

    public List<String> getCity() {
        return this.city;
    }

    public int getCityId() {
        return this.cityId;
    }

    public int getEcode() {
        return this.ecode;
    }

    public String getName() {
        return this.name;
    }

    public int getParentId() {
        return this.parentId;
    }

    public int getVcode() {
        return this.vcode;
    }

    public boolean isOpen() {
        return this.open;
    }

    public void setCity(List<String> city) {
        this.city = city;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setEcode(int ecode) {
        this.ecode = ecode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setVcode(int vcode) {
        this.vcode = vcode;
    }
}
