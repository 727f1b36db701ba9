package com.letv.loginsdk.model;

/**
 * A user profile from getUserByID.
 */
public class UserInfo extends BaseResponse {
    private int status;
    private String uid;
    private String username;
    private int gender;
    private int qq;
    private String birthday;
    private String nickname;
    private String email;
    private String mobile;
    private String province;
    private String city;
    private String picture;
    private String picture200x200;
    private String picture70x70;
    private String picture50x50;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getQq() {
        return qq;
    }

    public void setQq(int qq) {
        this.qq = qq;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getPicture200x200() {
        return picture200x200;
    }

    public void setPicture200x200(String picture200x200) {
        this.picture200x200 = picture200x200;
    }

    public String getPicture70x70() {
        return picture70x70;
    }

    public void setPicture70x70(String picture70x70) {
        this.picture70x70 = picture70x70;
    }

    public String getPicture50x50() {
        return picture50x50;
    }

    public void setPicture50x50(String picture50x50) {
        this.picture50x50 = picture50x50;
    }


    /** Province and city, as one text. */
    public String getAddress() {
        return province + " " + city;
    }
}
