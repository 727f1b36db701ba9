/*
 * Mutable holder for one entry with a name, ids, codes, an open flag and a list of CityBean under
 * city, giving the nesting ProListBean, then ProBean, then CityBean. Its scalar fields match
 * CityBean's one for one; only the type of city differs.
 */
package com.letv.leauto.favorcar.bean;

import java.util.List;

public class ProBean {
    private int cityId;
    /**
     * The getter and setter pass this list by reference, so edits to the returned list change the
     * bean. It is null until set.
     */
    private List<CityBean> city;
    private int ecode;
    private String name;
    private boolean open;
    private int parentId;
    private int vcode;

    public List<CityBean> getCity() {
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

    public void setCity(List<CityBean> city) {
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
