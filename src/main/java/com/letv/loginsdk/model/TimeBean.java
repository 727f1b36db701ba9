package com.letv.loginsdk.model;

/**
 * Server time in seconds.
 */
public class TimeBean extends BaseResponse {
    private long stime;

    public long getStime() {
        return stime;
    }

    public void setStime(long stime) {
        this.stime = stime;
    }


}
