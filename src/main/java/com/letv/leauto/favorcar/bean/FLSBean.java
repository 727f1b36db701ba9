/*
 * Mutable holder of a description string and an int tookRes, with accessors and a one-line
 * toString.
 */
package com.letv.leauto.favorcar.bean;

public class FLSBean {
    /**
     * The fields lack the private modifier, so classes in the same package can read and write them
     * without going through the accessors.
     */
    String description;

    int tookRes;

    public String getDescription() {
        return description;
    }

    public int getTookRes() {
        return tookRes;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTookRes(int tookRes) {
        this.tookRes = tookRes;
    }

    @Override
    public String toString() {
        return "FLSBean{" +
                "description='" + description + '\'' +
                ", tookRes=" + tookRes +
                '}';
    }
}
