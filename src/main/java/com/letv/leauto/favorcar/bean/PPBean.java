/*
 * Mutable holder of seven string fields with plain getters and setters and a toString that prints
 * them all. None of the fields is checked or derived from another. PPListBean carries a list of
 * these.
 */
package com.letv.leauto.favorcar.bean;

public class PPBean {
    private String id;
    private String sMasterBrandId;
    private String name;
    private String enName;
    private String firstLetter;
    private String logo;
    private String providerName;

    public String getId() {
        return id;
    }

    /**
     * getsMasterBrandId keeps the lowercase s after get, so a JavaBeans introspector sees the
     * property sMasterBrandId. Writing getSMasterBrandId would yield SMasterBrandId instead.
     */
    public String getsMasterBrandId() {
        return sMasterBrandId;
    }

    public String getName() {
        return name;
    }

    public String getEnName() {
        return enName;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public String getLogo() {
        return logo;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setsMasterBrandId(String sMasterBrandId) {
        this.sMasterBrandId = sMasterBrandId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    @Override
    public String toString() {
        // Each value prints inside single quotes, so an unset field appears as 'null' rather than
        // being left out, as in id='null', name='x'.
        return "PPBean{" +
                "id='" + id + '\'' +
                ", sMasterBrandId='" + sMasterBrandId + '\'' +
                ", name='" + name + '\'' +
                ", enName='" + enName + '\'' +
                ", firstLetter='" + firstLetter + '\'' +
                ", logo='" + logo + '\'' +
                ", providerName='" + providerName + '\'' +
                '}';
    }
}
