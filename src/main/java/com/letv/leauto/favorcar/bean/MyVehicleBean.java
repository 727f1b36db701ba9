package com.letv.leauto.favorcar.bean;

/**
 * The vehicle being edited, copied from the list by FavorPresenter.copyVehicle.
 */
public class MyVehicleBean {
    private static MyVehicleBean instance;

    public static synchronized MyVehicleBean getInstance() {
        if (instance == null) {
            instance = new MyVehicleBean();
        }
        return instance;
    }

    private String id;
    private String plate;
    private String image;
    private String type;
    private String vin;
    private String firstRegistrationPlate;
    private String lastBuyInsurance;
    private String lastMaintenance;
    private String purchaseDate;
    private String receipt;
    private String receiptUrl;
    private String motors;
    private String owner;
    private boolean used;
    private Custom custom;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getFirstRegistrationPlate() {
        return firstRegistrationPlate;
    }

    public void setFirstRegistrationPlate(String firstRegistrationPlate) {
        this.firstRegistrationPlate = firstRegistrationPlate;
    }

    public String getLastBuyInsurance() {
        return lastBuyInsurance;
    }

    public void setLastBuyInsurance(String lastBuyInsurance) {
        this.lastBuyInsurance = lastBuyInsurance;
    }

    public String getLastMaintenance() {
        return lastMaintenance;
    }

    public void setLastMaintenance(String lastMaintenance) {
        this.lastMaintenance = lastMaintenance;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public String getReceipt() {
        return receipt;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    public String getReceiptUrl() {
        return receiptUrl;
    }

    public void setReceiptUrl(String receiptUrl) {
        this.receiptUrl = receiptUrl;
    }

    public String getMotors() {
        return motors;
    }

    public void setMotors(String motors) {
        this.motors = motors;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    public Custom getCustom() {
        return custom;
    }

    public void setCustom(Custom custom) {
        this.custom = custom;
    }


}
