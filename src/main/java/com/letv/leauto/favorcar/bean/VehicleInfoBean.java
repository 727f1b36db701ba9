/*
 * Holds one vehicle's record as a mutable, serializable object. Each setter writes its field as
 * given and each getter returns it unchanged, with no checks or conversion in between. Text fields
 * and custom stay null until set. custom links to the separate Custom holder, and toString lists
 * every field in declaration order.
 */
package com.letv.leauto.favorcar.bean;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so one is computed from the class shape. Adding, removing or
 * retyping a field makes earlier serialized instances unreadable.
 */
public class VehicleInfoBean implements Serializable {

    /**
     * Text fields, purchaseDate included, are kept exactly as passed. Nothing here parses or
     * validates them, so an empty string and null stay distinct.
     */
    private String id;
    private String plate;
    private String image;
    private String type;
    private String vin;
    /**
     * The three long fields read 0 when never set. The class does not fix their unit.
     */
    private long firstRegistrationPlate;
    private long lastBuyInsurance;
    private long lastMaintenance;
    private String receipt;
    /**
     * custom is the only nested object. getCustom returns the stored reference itself rather than
     * a copy, so callers must check it for null, and changes made through it show up here.
     */
    private Custom custom;

    private String owner;
    private String receiptUrl;
    /**
     * used defaults to false and status to 0 when absent, so neither tells an unset value from a
     * real one.
     */
    private boolean used;
    private String purchaseDate;
    /**
     * No set of allowed values is enforced for status, so any int passed to setStatus is kept.
     */
    private int status;
    private String motors;

    public String getId() {
        return id;
    }

    public String getPlate() {
        return plate;
    }

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public String getVin() {
        return vin;
    }

    public long getFirstRegistrationPlate() {
        return firstRegistrationPlate;
    }

    public long getLastBuyInsurance() {
        return lastBuyInsurance;
    }

    public long getLastMaintenance() {
        return lastMaintenance;
    }

    public String getReceipt() {
        return receipt;
    }

    public Custom getCustom() {
        return custom;
    }

    public String getOwner() {
        return owner;
    }

    public String getReceiptUrl() {
        return receiptUrl;
    }

    /**
     * The is prefix keeps the JavaBeans property name of this boolean field as used.
     */
    public boolean isUsed() {
        return used;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public int getStatus() {
        return status;
    }

    public String getMotors() {
        return motors;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * Any long is accepted, including negatives, because no range is checked here.
     */
    public void setFirstRegistrationPlate(long firstRegistrationPlate) {
        this.firstRegistrationPlate = firstRegistrationPlate;
    }

    public void setLastBuyInsurance(long lastBuyInsurance) {
        this.lastBuyInsurance = lastBuyInsurance;
    }

    public void setLastMaintenance(long lastMaintenance) {
        this.lastMaintenance = lastMaintenance;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    /**
     * The reference is stored as passed. Passing null clears it, and toString then prints
     * custom=null.
     */
    public void setCustom(Custom custom) {
        this.custom = custom;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setReceiptUrl(String receiptUrl) {
        this.receiptUrl = receiptUrl;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMotors(String motors) {
        this.motors = motors;
    }

    /**
     * The text is built by plain string concatenation, so a null field prints as the word null and
     * never throws.
     */
    @Override
    public String toString() {
        // The long fields print wrapped in quotes like strings. custom prints as a class name and
        // hash because Custom has no toString.
        return "VehicleInfoBean{" +
                "id='" + id + '\'' +
                ", plate='" + plate + '\'' +
                ", image='" + image + '\'' +
                ", type='" + type + '\'' +
                ", vin='" + vin + '\'' +
                ", firstRegistrationPlate='" + firstRegistrationPlate + '\'' +
                ", lastBuyInsurance='" + lastBuyInsurance + '\'' +
                ", lastMaintenance='" + lastMaintenance + '\'' +
                ", receipt='" + receipt + '\'' +
                ", custom=" + custom +
                ", owner='" + owner + '\'' +
                ", receiptUrl='" + receiptUrl + '\'' +
                ", used=" + used +
                ", purchaseDate='" + purchaseDate + '\'' +
                ", status=" + status +
                ", motors='" + motors + '\'' +
                '}';
    }
}
