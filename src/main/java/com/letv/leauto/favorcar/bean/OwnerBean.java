package com.letv.leauto.favorcar.bean;

public class OwnerBean {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


}
