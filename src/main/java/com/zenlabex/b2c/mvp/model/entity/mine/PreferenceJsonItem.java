/*
 * Mutable data holder for one preference setting: six string fields, each read and written through
 * a plain getter and setter pair. Nothing is validated or converted, and every field stays null
 * until its setter is called.
 */
package com.zenlabex.b2c.mvp.model.entity.mine;

public class PreferenceJsonItem {
    private String catagoryType;
    private String clientType; // 客户端类型
    private String deviceNo;  // 设备号
    private String pushCatagory;
    /**
     * Kept as raw text, so no date parsing or format check happens here.
     */
    private String setingTime;  // 设置项时间
    /**
     * Held as one string; the class does no parsing of it.
     */
    private String typeIdStr;

    public String getCatagoryType() {
        return catagoryType;
    }

    public void setCatagoryType(String catagoryType) {
        this.catagoryType = catagoryType;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getPushCatagory() {
        return pushCatagory;
    }

    public void setPushCatagory(String pushCatagory) {
        this.pushCatagory = pushCatagory;
    }

    public String getSetingTime() {
        return setingTime;
    }

    public void setSetingTime(String setingTime) {
        this.setingTime = setingTime;
    }

    public String getTypeIdStr() {
        return typeIdStr;
    }

    public void setTypeIdStr(String typeIdStr) {
        this.typeIdStr = typeIdStr;
    }


}
