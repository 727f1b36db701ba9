/*
 * Holds one station entry that Gson maps from the JSON keys "am", "city", "fm" and "radioname",
 * with plain getters and setters. Radio gathers these into its list. The shared Gson from GsonUtil
 * is built without the Expose filter, so Gson reads every field here whether or not it carries
 * Expose.
 */
package com.selviria.multivoiceengins.http.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContentBean {

    @SerializedName("am")
    @Expose
    private int am;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("fm")
    @Expose
    private float fm;
    @SerializedName("radioname")
    @Expose
    private String radioname;

    public int getAm() {
        return am;
    }

    public String getCity() {
        return city;
    }

    public float getFm() {
        return fm;
    }

    public String getRadioname() {
        return radioname;
    }

    public void setAm(int am) {
        this.am = am;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setFm(float fm) {
        this.fm = fm;
    }

    public void setRadioname(String radioname) {
        this.radioname = radioname;
    }


    /**
     * Prints radioname under the label "name", not its JSON key, so log output does not match the
     * wire field name.
     */
    @Override
    public String toString() {
        return "ContentBean{" +
                "am=" + am +
                ", city='" + city + '\'' +
                ", fm=" + fm +
                ", name='" + radioname + '\'' +
                '}';
    }
}
