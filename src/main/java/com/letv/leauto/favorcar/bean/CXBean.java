/*
 * Mutable holder for one record of eleven string fields plus a nested Brand object, each reached
 * through a plain getter and setter with no validation or copying. Brand is a static nested class,
 * so it can be built on its own and attached through setBrand; until then brand is null.
 * CXListBean carries a list of these.
 */
package com.letv.leauto.favorcar.bean;

public class CXBean {

    private String id;
    private String sSerialId;
    private String name;
    private String showName;
    private String enName;
    private String logo;
    private String allSpell;
    private String sMasterBrandId;
    private String masterBrandId;
    private String firstLetter;
    /**
     * saleState is plain text, and nothing here limits it to a fixed set of values.
     */
    private String saleState;

    /**
     * Holds a reference, not a copy, so changing the Brand after setBrand changes what this bean
     * returns.
     */
    private Brand brand;

    public String getId() {
        return id;
    }

    /**
     * getsSerialId, getsMasterBrandId and their setters keep a lowercase letter after get or set,
     * so a JavaBeans introspector derives the property names sSerialId and sMasterBrandId.
     */
    public String getsSerialId() {
        return sSerialId;
    }

    public String getName() {
        return name;
    }

    public String getShowName() {
        return showName;
    }

    public String getEnName() {
        return enName;
    }

    public String getLogo() {
        return logo;
    }

    public String getAllSpell() {
        return allSpell;
    }

    public String getsMasterBrandId() {
        return sMasterBrandId;
    }

    public String getMasterBrandId() {
        return masterBrandId;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public String getSaleState() {
        return saleState;
    }

    public Brand getBrand() {
        return brand;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setsSerialId(String sSerialId) {
        this.sSerialId = sSerialId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setAllSpell(String allSpell) {
        this.allSpell = allSpell;
    }

    public void setsMasterBrandId(String sMasterBrandId) {
        this.sMasterBrandId = sMasterBrandId;
    }

    public void setMasterBrandId(String masterBrandId) {
        this.masterBrandId = masterBrandId;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public void setSaleState(String saleState) {
        this.saleState = saleState;
    }

    public void setBrand(Brand brand) {
        this.brand = brand;
    }

    @Override
    public String toString() {
        // brand is appended through its own toString. Brand does not override it, so it prints as
        // the class name and a hash code, or as null when unset.
        return "CXBean{" +
                "id='" + id + '\'' +
                ", sSerialId='" + sSerialId + '\'' +
                ", name='" + name + '\'' +
                ", showName='" + showName + '\'' +
                ", enName='" + enName + '\'' +
                ", logo='" + logo + '\'' +
                ", allSpell='" + allSpell + '\'' +
                ", sMasterBrandId='" + sMasterBrandId + '\'' +
                ", masterBrandId='" + masterBrandId + '\'' +
                ", firstLetter='" + firstLetter + '\'' +
                ", saleState='" + saleState + '\'' +
                ", brand=" + brand +
                '}';
    }

    /**
     * Three brand attributes, with countryId an int that reads 0 until set. It has no link back to
     * the CXBean that holds it.
     */
    public static class Brand{
        private int countryId;
        private String brandSpellName;
        private String brandName;

        public int getCountryId() {
            return countryId;
        }

        public String getBrandSpellName() {
            return brandSpellName;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setCountryId(int countryId) {
            this.countryId = countryId;
        }

        public void setBrandSpellName(String brandSpellName) {
            this.brandSpellName = brandSpellName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }
    }

}
