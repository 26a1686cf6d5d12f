package com.ixrelix.dev.firebasemessaging.model;

public class FcmPhone {
    private String id;
    private String reg_id;
    private String name;
    private String device_id;

    public String getId() {
        return id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getName() {
        return name;
    }

    public String getReg_id() {
        return reg_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReg_id(String reg_id) {
        this.reg_id = reg_id;
    }

    public FcmPhone(String device_id, String regId){
        this.device_id=device_id;
        this.name=device_id;
        this.reg_id=regId;
    }
}
