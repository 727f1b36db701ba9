package com.letv.loginsdk.model;

/**
 * The current country and its sign-in host.
 */
public class CountryInfoBean extends BaseResponse {
    private String countryID;
    private String countryName;
    private String countryCode;
    private String countrySsoUrl;
    private String countryImage;

    public String getCountryID() {
        return countryID;
    }

    public void setCountryID(String countryID) {
        this.countryID = countryID;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountrySsoUrl() {
        return countrySsoUrl;
    }

    public void setCountrySsoUrl(String countrySsoUrl) {
        this.countrySsoUrl = countrySsoUrl;
    }

    public String getCountryImage() {
        return countryImage;
    }

    public void setCountryImage(String countryImage) {
        this.countryImage = countryImage;
    }


}
