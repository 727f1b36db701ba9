package com.ralterel.sdk.data;

/**
 * The head unit's description sent by the car when the link comes up.
 */
public class DeviceInfo {
    private String deviceId;
    private String wifiMac;
    private String oem;
    private String model;
    private int osType;
    private String osVersion;
    private String appVersion;
    private int screenWidth;
    private int screenHeight;

    public DeviceInfo(String deviceId, String wifiMac, String oem, String model, int osType, String osVersion,
                      String appVersion, int screenWidth, int screenHeight) {
        this.deviceId = deviceId;
        this.wifiMac = wifiMac;
        this.oem = oem;
        this.model = model;
        this.osType = osType;
        this.osVersion = osVersion;
        this.appVersion = appVersion;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getWifiMac() {
        return wifiMac;
    }

    public String getOem() {
        return oem;
    }

    public String getModel() {
        return model;
    }

    /**
     * 1 android, 2 wince, 3 linux, 4 qnx.
     */
    public int getOsType() {
        return osType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }
}
