/*
 * Holds a user's service profile (region codes and names, coordinates, street address, service
 * type and uploaded images) and decides through getNeedSupplement whether the profile still lacks
 * required data. Lombok's @Data supplies the remaining accessors along with equals, hashCode and
 * toString.
 */
package com.zenlabex.b2c.mvp.model.mine;

import java.io.Serializable;

import lombok.Data;

@Data
public class TosUserSupplementModel implements Serializable {
    private Integer serverInfoId ;
    private Integer userId  ; //用户id
    private Integer addressId  ; //地址id
    private String provinceCode  ; //省编码
    private String provinceName  ; //省名称
    private String cityCode  ; //市编码
    private String cityName  ; //市名称
    private String areaCode  ; //区编码
    private String areaName  ; //区名称
    private double latitude  ; //纬度
    private double longitude  ; //经度
    private String address  ; //详细地址
    private String fullPathName  ;
    private String serviceType  ; //服务类型
    private String serviceTypeStr  ; //服务类型字符串
    private String storeImage  ; //门店图片
    private String idImageNeg  ; //身份证反面
    private String idImagePos  ; //身份证正面
    private String licenceImage  ; //营业执照
    private boolean needSupplement ; //是否需要补充


    /**
     * Computed from the other fields on each call rather than read from the stored needSupplement
     * flag, returning true at the first gap found. Codes count as missing when null, empty or "0",
     * so a cityCode of "0" yields true. fullPathName and licenceImage are never checked, so a
     * profile lacking only a licence image yields false.
     */
    public boolean getNeedSupplement() {
        if (provinceCode == null || "".equals(provinceCode) || "0".equals(provinceCode)) {
            return true ;
        }
        if (cityCode == null || "".equals(cityCode) || "0".equals(cityCode)) {
            return true ;
        }
        if (areaCode == null || "".equals(areaCode) || "0".equals(areaCode)) {
            return true ;
        }
        // A coordinate of exactly 0.0 counts as unset, so a real point on the equator or prime
        // meridian also reads as missing.
        if (latitude == 0) {
            return true ;
        }
        if (longitude == 0) {
            return true ;
        }
        if (address == null || "".equals(address)) {
            return true ;
        }
        if (serviceType == null || "".equals(serviceType)) {
            return true ;
        }
        if (serviceTypeStr == null || "".equals(serviceTypeStr)) {
            return true ;
        }
        if (storeImage == null || "".equals(storeImage)) {
            return true ;
        }
        if (idImageNeg == null || "".equals(idImageNeg)) {
            return true ;
        }
        if (idImagePos == null || "".equals(idImagePos)) {
            return true ;
        }
        return false ;
    }
}
