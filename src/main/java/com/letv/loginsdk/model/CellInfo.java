package com.letv.loginsdk.model;

/**
 * Where the device is: position and cell.
 */
public class CellInfo {
    public double latitude;
    public double longitude;
    public int cid;
    public int lac;
}
