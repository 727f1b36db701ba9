/*
 * Holds SIM details as strings, and the enum setters store the constant's name, e.g. Operator.CU
 * becomes "CU". IMEI starts as an empty string and the other fields as null.
 */
package com.letv.tracker.env;

public class SimCard implements Cloneable {
    private String iMEI;
    private String iMSI;
    private String networkType;
    private String number;
    private String operator;

    public enum NetworkType {
        LTE;

        private NetworkType() {
        }
    }

    public enum Operator {
        CMCC, CU;

        private Operator() {
        }
    }

    public SimCard() {
        this.iMEI = "";
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Shallow copy; the fields are immutable strings, so the copy and the original change
        // independently.
        return super.clone();
    }

    /**
     * Null reads as "" for IMEI, IMSI and number, while networkType and operator are returned as
     * stored.
     */
    public String getIMEI() {
        return this.iMEI == null ? "" : this.iMEI;
    }

    public String getIMSI() {
        return this.iMSI == null ? "" : this.iMSI;
    }

    public String getNetworkType() {
        return this.networkType;
    }

    public String getNumber() {
        return this.number == null ? "" : this.number;
    }

    public String getOperator() {
        return this.operator;
    }

    /**
     * Only null counts as missing, so the default empty IMEI passes; IMSI is not checked.
     */
    public boolean hasRequiredFields() {
        return !(this.iMEI == null || this.number == null || this.operator == null || this.networkType == null);
    }

    public void setIMEI(String iMEI) {
        this.iMEI = iMEI;
    }

    public void setIMSI(String iMSI) {
        this.iMSI = iMSI;
    }

    public void setNetworkType(NetworkType networkType) {
        // A null enum throws NullPointerException here, while the String overload accepts null.
        this.networkType = networkType.toString();
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOperator(Operator operator) {
        this.operator = operator.toString();
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

}
