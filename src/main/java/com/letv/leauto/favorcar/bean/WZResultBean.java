package com.letv.leauto.favorcar.bean;

/**
 * One traffic violation: when, where, what, the fine and the points.
 */
public class WZResultBean {

    private String time;
    private String address;
    private String reason;
    private int wzmoney;
    private int point;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getWzmoney() {
        return wzmoney;
    }

    public void setWzmoney(int wzmoney) {
        this.wzmoney = wzmoney;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    @Override
    public String toString() {
        return "WZResultBean{time=" + time + ", address=" + address + ", reason=" + reason + ", wzmoney=" + wzmoney + ", point=" + point + "}";
    }

}
