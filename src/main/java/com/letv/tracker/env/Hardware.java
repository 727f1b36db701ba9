/*
 * Holds a device's hardware description: a model, a device id, a Phone or Router type, and nested
 * battery, CPU, storage, vendor, version, camera and screen parts. The constructor fills every
 * nested part and both lists, so their getters return non-null objects from the start, while
 * deviceId, model and type stay null until set. The lists and nested objects are handed out
 * directly, and callers fill them through those references or through the add methods.
 */
package com.letv.tracker.env;

import com.letv.tracker2.msg.bean.Version;

import java.util.ArrayList;
import java.util.List;

public class Hardware {
    private Battery battery;

    private List<CameraBean> camera;
    private Cpu cpu;
    private String deviceId;
    private String model;
    private List<Screen> screen;
    private Storage storage;
    /**
     * Starts null, so isPhone and isRouter both return false until setType is called.
     */
    private Type type;
    private Vendor vendor;
    private Version version;

    public enum Type {
        Phone, Router;

        private Type() {
        }
    }

    public Hardware() {
        this.screen = new ArrayList();
        this.camera = new ArrayList();
        this.vendor = new Vendor();
        this.version = new Version();
        this.cpu = new Cpu();
        this.storage = new Storage();
        this.battery = new Battery();
    }

    public void addCamera(CameraBean cameraBean) {
        this.camera.add(cameraBean);
    }

    public void addScreenList(Screen screen) {
        this.screen.add(screen);
    }

    public Battery getBattery() {
        return this.battery;
    }

    /**
     * Returns the backing list itself, so changes made by the caller are seen here.
     */
    public List<CameraBean> getCameraList() {
        return this.camera;
    }

    public Cpu getCpu() {
        return this.cpu;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getModel() {
        return this.model;
    }

    public List<Screen> getScreenList() {
        return this.screen;
    }

    public Storage getStorage() {
        return this.storage;
    }

    public Vendor getVendor() {
        return this.vendor;
    }

    public Version getVersion() {
        return this.version;
    }

    public boolean isPhone() {
        return this.type == Type.Phone;
    }

    public boolean isRouter() {
        return this.type == Type.Router;
    }

    public void setBattery(Battery battery) {
        this.battery = battery;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setType(Type type) {
        this.type = type;
    }

}
