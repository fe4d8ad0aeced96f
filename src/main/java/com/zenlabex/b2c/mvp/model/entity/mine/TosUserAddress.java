/*
 * Holds one user's shipping address record: region ids and names, contact details, default, lock
 * and deleted flags, and coordinates. Lombok's @Data generates the accessors, and getAddressDetail
 * joins the region names and street address into one display string.
 */
package com.zenlabex.b2c.mvp.model.entity.mine;

import lombok.Data;

@Data
public class TosUserAddress {
    //主键id
    private int id;
    //用户id
    private int userid;
    //省份ID
    private String provinceid;
    //省份名称
    private String provinceName;
    //城市Id
    private String cityid;
    //城市名称
    private String cityName;
    //地区id
    private String areaid;
    //地区名称
    private String areaName;
    //收货联系人
    private String contact;
    //收货联系电话
    private String contactPhone;
    //是否默认地址:1为默认地址，0为非默认
    private int isDefault;
    //是否锁定地址:1为是
    private int isLocked;
    //编号版本号
    private int version;
    //逻辑删除标记 0:正常 1:删除
    private int deleted;
    //创建时间
    private String createTime;
    //修改时间
    private String updateTime;
    //纬度
    private double latitude;
    //经度
    private double longitude;
    //地址
    private String address;



    /**
     * Appends each non-null part in the order province, city, area, address, with a space after
     * every region name. For example, province "P", city null, area "A" and address "X" give "P A
     * X". A null address leaves a trailing space, and all-null parts give an empty string.
     */
    public String getAddressDetail(){
            StringBuffer stringBuffer = new StringBuffer();
        if(provinceName!=null) {
            stringBuffer.append(provinceName);
            stringBuffer.append(" ");
        }
        if(cityName!=null){
            stringBuffer.append(cityName);
            stringBuffer.append(" ");
        }
        if(areaName!=null){
            stringBuffer.append(areaName);
            stringBuffer.append(" ");
        }
        // The address is appended last with no separator after it.
        if(address!=null){
            stringBuffer.append(address);
        }
        return stringBuffer.toString();
    }

}
