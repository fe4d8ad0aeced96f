/*
 * Holds a shop's registration details (owner identity, licence, business address, service scope,
 * region and photo references) as a Lombok data class and checks that the required ones are filled
 * in. checkTosServerInfo tests fields in a fixed order, returns false at the first missing one
 * and, when showError is set, shows one snackbar message through UiUtils, so the user sees only
 * the earliest problem.
 */
package com.zenlabex.b2c.mvp.model.entity.mine;

import com.jess.arms.utils.UiUtils;

import lombok.Data;

/**
 * Lombok generates the getters, setters, equals, hashCode and toString; the two hand-written
 * getters below replace the generated ones for their fields.
 */
@Data
public class TosServerInfo {

    private Integer id;
    private Integer userid;
    /** 店铺名称 */
    private String name;
    /** 营业执照号 */
    private String licenceNo;
    /** 营业执照照片 */
    private String licenceImage;
    private String contact;
    private String contactPhone;
    /** 经营地址 */
    private Integer addressid;
    private Integer version;
    private String createTime;
    private String updateTime;
    private Integer deleted;
    /** 门店照片 */
    private String storeImage;
    /** 负责人姓名 */
    private String realName;
    /** 负责人性别 */
    private int sex;
    /** 身份证号码 */
    private String idNo;
    /** 身份证照片-反面 */
    private String idImageNeg;
    /** 身份证照片-手持 */
    private String idImageHold;
    /** 身份证照片-正面 */
    private String idImagePos;
    /** 提供服务 */
    private String serviceType;
    /** 服务范围 */
    private String bussinessScope;
    /**
     * This ID, not the bussinessScope text, is what the validation requires.
     */
    private String bussinessScopeId;
    /** 人数规模 */
    private String peopleScope;
    /** 是否卖货 */
    private int withSale;
    /** 经营地址属性 */
    private TosUserAddress userAddress;
    /**
     * Only serverRegion is validated; this string is not checked.
     */
    private String serverRegionStr;
    /** 服务区域 */
    private String serverRegion;

    /** 为空时返回空字符串 */
    public String getBussinessScopeId() {
        // Callers never get null from this getter, but checkTosServerInfo reads the raw field, so
        // a null still fails validation.
        return bussinessScopeId == null ? "" : bussinessScopeId;
    }

    /** 为空时返回空字符串 */
    public String getBussinessScope() {
        return bussinessScope == null ? "" : bussinessScope;
    }

    /**店铺规则校验*/
    public boolean checkTosServerInfo(boolean showError){
        // Only the name is trimmed, so "   " fails here, while whitespace-only values pass every
        // later check, which test length alone.
        if(name == null || name.trim().length() == 0){
            if(showError){
                UiUtils.SnackbarText("\u8bf7\u8f93\u5165\u5e97\u94fa\u540d\u79f0");
            }
            return false;
        }
       // A missing userAddress fails the same way as an empty address detail.
       if(userAddress == null || userAddress.getAddressDetail() == null || userAddress.getAddressDetail().length() == 0){
            if(showError){
                UiUtils.SnackbarText("\u8bf7\u9009\u62e9\u7ecf\u8425\u5730\u5740");
            }
            return false;
        }
       // userAddress is non-null here because the check above returns first; both addressDetail
       // and address must be non-empty.
       if(userAddress.getAddress() == null || userAddress.getAddress().length() == 0){
            if(showError){
                UiUtils.SnackbarText("\u8bf7\u9009\u62e9\u8be6\u7ec6\u5730\u5740");
            }
            return false;
        }
        if(serverRegion == null || serverRegion.length() == 0){
            if(showError){
                UiUtils.SnackbarText("\u8bf7\u9009\u62e9\u670d\u52a1\u533a\u57df");
            }
            return false;
        }
        if(peopleScope == null || peopleScope.length() == 0){
            if(showError){
                UiUtils.SnackbarText("\u8bf7\u9009\u62e9\u4eba\u6570\u89c4\u6a21");
            }
            return false;
        }
        if(bussinessScopeId == null || bussinessScopeId.length() == 0){
            if(showError){
                UiUtils.SnackbarText("\u8bf7\u9009\u62e9\u670d\u52a1\u8303\u56f4");
            }
            return false;
        }
        // Photo fields hold strings, so only their presence is checked, not whether the image
        // exists.
        if(storeImage == null || storeImage.length() == 0){
            if(showError){
                UiUtils.SnackbarText("\u8bf7\u4e0a\u4f20\u95e8\u5e97\u7167\u7247");
            }
            return false;
        }
        if(idImagePos == null || idImagePos.length() == 0){
            if(showError){
                UiUtils.SnackbarText("\u8bf7\u4e0a\u4f20\u6cd5\u4eba\u8eab\u4efd\u8bc1\u6b63\u9762\u7167");
            }
            return false;
        }
        if(idImageHold == null || idImageHold.length() == 0){
            if(showError){
                UiUtils.SnackbarText("\u8bf7\u4e0a\u4f20\u6cd5\u4eba\u624b\u6301\u8eab\u4efd\u8bc1\u7167");
            }
            return false;
        }
        if(idImageNeg == null || idImageNeg.length() == 0){
            if(showError){
                UiUtils.SnackbarText("\u8bf7\u4e0a\u4f20\u6cd5\u4eba\u8eab\u4efd\u8bc1\u53cd\u9762\u7167");
            }
            return false;
        }

        // True only when all ten checks pass; licence, contact, realName, idNo and serviceType are
        // never checked.
        return true;
    }
}
