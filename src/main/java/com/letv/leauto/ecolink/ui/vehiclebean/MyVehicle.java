/*
 * Holds one vehicle's record as string fields plus a Boolean flag and a model id, and offers one
 * lazily created shared instance through getInstance alongside the public constructor. Most
 * getters clean the stored value before returning it. The vin getter turns null into an empty
 * string. The receipt, receiptUrl, purchaseDate, firstRegistrationPlate, lastBuyInsurance,
 * lastMaintenance and custom getters also treat the literal text "null" as empty. Callers can
 * therefore show these values without null checks, while id, owner, image, type, plate, used and
 * sModelId come back exactly as set, and toString prints every raw field.
 */
package com.letv.leauto.ecolink.ui.vehiclebean;

public class MyVehicle {
    private String id;
    private String owner;
    private String vin;
    private String image;
    private String type;
    private String receipt;
    private String receiptUrl;
    private String plate;
    /**
     * Boxed, so it stays null until setUsed is called; getUsed then returns null, and unboxing
     * that into a boolean throws.
     */
    private Boolean used;
    private String purchaseDate;
    private String firstRegistrationPlate;
    private String lastBuyInsurance;
    private String lastMaintenance;
    private String custom;

    private String sModelId;//机型Id

    public MyVehicle() {
    }

    private static MyVehicle instance;

    /**
     * Creates the shared instance once under the class lock, so concurrent first calls still get
     * one object; later calls return that same object, with whatever fields earlier callers set.
     */
    public static MyVehicle getInstance() {
        synchronized (MyVehicle.class) {
            if (instance == null) {
                instance = new MyVehicle();
            }
        }
        // Runs on every call, outside the lock, and prints all raw fields to standard output.
        System.out.println(instance.toString());
        return instance;
    }

    public String getSModelId() {
        return sModelId;
    }

    public void setUsed(Boolean used) {
        this.used = used;
    }

    public void setSModelId(String sModelId) {
        this.sModelId = sModelId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getOwner() {
        return this.owner;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getVin() {
        // Only null is mapped to an empty string here; unlike the other cleaned getters, a stored
        // "null" text is returned unchanged.
        if (vin == null) {
            return "";
        } else {
            return this.vin;
        }
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return this.image;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return this.type;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    public String getReceipt() {
        // The stored receipt is returned only when it is non-null, differs from the placeholder
        // literal and is not the text "null". For example "null" gives "", and "A123" gives
        // "A123".
        if (receipt != null && !(receipt ==null ? "请输入手机号" == null : receipt.equals("请输入手机号")) && !receipt.equals("null")) {
            return this.receipt;
        } else {
            return "";
        }
    }

    public void setReceiptUrl(String receiptUrl) {
        this.receiptUrl = receiptUrl;
    }

    public String getReceiptUrl() {
        // Same rule as the other date and text getters: null or the four-letter text "null" become
        // "".
        if (receiptUrl != null && !receiptUrl.equals("null")) {
            return this.receiptUrl;
        } else {
            return "";
        }
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getPlate() {
        return this.plate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public Boolean getUsed() {
        return this.used;
    }

    public void setFirstRegistrationPlate(String firstRegistrationPlate) {
        this.firstRegistrationPlate = firstRegistrationPlate;
    }

    public String getPurchaseDate() {
        if (purchaseDate != null && !purchaseDate.equals("null")) {
            return this.purchaseDate;
        } else {
            return "";
        }
    }

    public void setLastBuyInsurance(String lastBuyInsurance) {
        this.lastBuyInsurance = lastBuyInsurance;
    }

    public String getFirstRegistrationPlate() {
        if (firstRegistrationPlate != null && !firstRegistrationPlate.equals("null")) {
            return this.firstRegistrationPlate;
        } else {
            return "";
        }
    }

    public void setLastMaintenance(String lastMaintenance) {
        this.lastMaintenance = lastMaintenance;
    }

    public String getLastBuyInsurance() {
        if (lastBuyInsurance != null && !lastBuyInsurance.equals("null")) {
            return this.lastBuyInsurance;
        } else {
            return "";
        }
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public String getLastMaintenance() {
        if (lastMaintenance != null && !lastMaintenance.equals("null")) {
            return this.lastMaintenance;
        } else {
            return "";
        }
    }

    public String getCustom() {
        // A custom value of "null" yields "", so a field serialized as the text null still
        // displays blank.
        if (custom != null && !custom.equals("null")) {
            return this.custom;
        } else {
            return "";
        }
    }

    @Override
    public String toString() {
        // Prints raw fields, so null and "null" show here even where the getters would return "".
        return "MyVehicle{" +
                "id='" + id + '\'' +
                ", owner='" + owner + '\'' +
                ", vin='" + vin + '\'' +
                ", image='" + image + '\'' +
                ", type='" + type + '\'' +
                ", receipt='" + receipt + '\'' +
                ", receiptUrl='" + receiptUrl + '\'' +
                ", plate='" + plate + '\'' +
                ", used=" + used +
                ", purchaseDate='" + purchaseDate + '\'' +
                ", firstRegistrationPlate='" + firstRegistrationPlate + '\'' +
                ", lastBuyInsurance='" + lastBuyInsurance + '\'' +
                ", lastMaintenance='" + lastMaintenance + '\'' +
                ", custom='" + custom + '\'' +
                ", sModelId='" + sModelId + '\'' +
                '}';
    }
}
