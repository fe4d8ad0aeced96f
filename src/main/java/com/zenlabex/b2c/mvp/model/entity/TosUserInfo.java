/*
 * Keeps the current user's profile in one process-wide instance and mirrors it to the private
 * SharedPreferences file "LoginInfo". sync writes the in-memory fields under keys named after each
 * field. intiUserInfo reads them back with a default per type. clear empties both the file and
 * memory. Login state comes only from id, so anything that leaves id at 0 makes isLogin false:
 * clear, setIdAndToken, or loading a file with no id key. Values changed through setters reach the
 * file only when sync runs afterwards, so without it they are lost on restart.
 */
package com.zenlabex.b2c.mvp.model.entity;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlabex.b2c.app.Constants;
import com.zenlabex.b2c.common.WEApplication;

/**
 * Adds singleton access and persistence on top of TosUser; every field stored or loaded here goes
 * through getters and setters inherited from TosUser.
 */
public class TosUserInfo extends TosUser{
    /**
     * Shared instance returned by getInstance; null until the first getInstance call or until
     * setInstance supplies one.
     */
    private static TosUserInfo instance;
    /**
     * Public, so callers can build a separate instance, for example to pass to setInstance; a new
     * object is not loaded from the preferences file until intiUserInfo runs.
     */
    public TosUserInfo() {
    }


    /**
     * Lazily creates the shared instance; synchronized so two threads calling first cannot each
     * create one. The new instance is not loaded here, so callers need intiUserInfo to restore a
     * saved login.
     */
    public static synchronized TosUserInfo getInstance() {
            if (instance == null) {
                instance = new TosUserInfo();
            }
            return instance;
        }

    /**
     * Replaces the shared instance without synchronization; passing null makes the next
     * getInstance build a fresh, unloaded instance. The preferences file is not touched, so call
     * sync to persist the new object's data.
     */
    public static void setInstance(TosUserInfo instance) {
        TosUserInfo.instance = instance;
    }

    /**
     * Logs out by wiping the whole "LoginInfo" file and then resetting fields in memory to zero,
     * null or placeholder values, so isLogin returns false afterwards.
     */
    public void clear() {
        // The file is cleared and committed first; commit writes synchronously and its boolean
        // result is ignored, so a failed write still goes on to reset memory.
        SharedPreferences preferences = WEApplication.getContext().getSharedPreferences("LoginInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor preEditor = preferences.edit();
        preEditor.clear();
        preEditor.commit();

        this.setId(0);
        this.setUserType(0);
        this.setMphone(null);
        this.setPassword(null);
        this.setNickname(null);
        this.setName(null);
        this.setCompayName(null);
        this.setSex(0);
        this.setBirthday(null);
        this.setAvator(null);
        this.setProvince(0);
        this.setCity(0);
        this.setArea(0);
        this.setProvinceName(null);
        this.setCityName(null);
        this.setAreaName(null);

        // balance and frozen are strings reset to "0" rather than null, matching the defaults
        // intiUserInfo uses when those keys are missing.
        this.setScore(0F);
        this.setBalance("0");
        this.setFrozen("0");
        this.setLastLoginTime(null);
        this.setLastLoginDevice(0);
        this.setLastLoginIp(null);
        this.setUserFrom(0);
        this.setRecommend(0);
        this.setDisabled(0);
        this.setBussinessScope(null);
        this.setBussinessScopeId(null);
        this.setServerStatus(0);
        this.setBusinessStatus(0);
        this.setVendorStatus(0);
        this.setVersion(0);
        this.setDeleted(0);
        this.setCreateTime(null);
        this.setUpdateTime(null);
        this.setServerRegion(null);
        this.setAdminRemark(null);
        this.setServerRegionStr(null);
        this.setAdminScore(0F);
        this.setCommonweal(0);
        this.setIsRecruit(0);
        this.setSign(null);
        this.setInfo(null);
        this.setProductStr(null);
        this.setServiceCurrency(0);
        this.setCode(null);
        this.setAge(0);
        // The token falls back to Constants.BASE_TOKEN instead of null, the same value
        // setIdAndToken sets and intiUserInfo uses when the key is absent.
        this.setToken(Constants.BASE_TOKEN);
        this.setSendedSmsTime(null);

        // inviteCode is persisted by sync, but showPhone and addressDetail on the next lines are
        // neither written by sync nor read by intiUserInfo, so they live only in memory.
        this.setInviteCode(null);
        this.setShowPhone(false);
        this.setAddressDetail(null);
        this.setServerProvinceCode(null);
        this.setServerProvinceName(null);
        this.setServerCityCode(null);
        this.setServerCityName(null);
        this.setServerAreaCode(null);
        this.setServerAreaName(null);
        this.setBond(0f);
        this.setCoinCount(0);
        this.setCollectCount(0);
        this.setDeletedPost(0);
        this.setIsExtra(0);
        this.setProjectOrderAgreementReadStatus(0);
        this.setThirdId(null);
        this.setThirdType(0);
        this.setTeamStatus(0);
        this.setIntegrals(null);

    }
    /**
     * True only for a positive id. A 0 id means logged out, and clear, setIdAndToken and a missing
     * "id" key all produce 0; a negative id also counts as logged out.
     */
    public boolean isLogin(){
        return getId()>0;
    }

    /**
     * Resets only id and token to their logged-out values; other fields stay in memory and the
     * file is untouched. Example: after this call isLogin returns false, and a later sync would
     * store id 0 and the base token beside the old profile fields.
     */
    public void setIdAndToken(){
        setToken(Constants.BASE_TOKEN);
        setId(0);
    }

    //同步到本地
    public void sync() {
        // Uses the same "LoginInfo" file as clear and intiUserInfo; none of the edits below reach
        // the file until the commit at the end.
        SharedPreferences preferences = WEApplication.getContext().getSharedPreferences("LoginInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor preEditor = preferences.edit();
        preEditor.putInt("id", getId());
        preEditor.putInt("userType", getUserType());
        // putString with a null value removes the key, so a null field is stored as absent and
        // comes back as intiUserInfo's null default.
        preEditor.putString("mphone", getMphone());
        // The password is deleted from the file rather than saved, so after sync and a restart
        // intiUserInfo loads a null password even if one was set in memory.
        preEditor.remove("password");
        preEditor.putString("nickname", getNickname());
        preEditor.putString("name", getName());
        preEditor.putString("compayName", getCompayName());
        preEditor.putInt("sex", getSex());
        preEditor.putString("birthday", getBirthday());
        preEditor.putString("avator", getAvator());

        preEditor.putInt("province", getProvince());
        preEditor.putInt("city", getCity());
        preEditor.putInt("area", getArea());
        preEditor.putString("provinceName", getProvinceName());
        preEditor.putString("cityName", getCityName());
        preEditor.putString("areaName",getAreaName());

        // score, adminScore and bond are written as floats and read as floats in intiUserInfo;
        // each key must keep the same type on both sides.
        preEditor.putFloat("score", getScore());
        preEditor.putString("balance", getBalance());
        preEditor.putString("frozen", getFrozen());
        preEditor.putString("lastLoginTime", getLastLoginTime());
        preEditor.putInt("lastLoginDevice", getLastLoginDevice());
        preEditor.putString("lastLoginIp", getLastLoginIp());
        preEditor.putString("lastLoginIp", getLastLoginIp());
        preEditor.putInt("userFrom", getUserFrom());
        preEditor.putInt("recommend", getRecommend());
        preEditor.putInt("disabled", getDisabled());
        preEditor.putString("bussinessScope", getBussinessScope());
        preEditor.putString("bussinessScopeId", getBussinessScopeId());
        preEditor.putInt("serverStatus", getServerStatus());
        preEditor.putInt("businessStatus", getBusinessStatus());
        preEditor.putInt("vendorStatus", getVendorStatus());
        preEditor.putInt("version", getVersion());
        preEditor.putInt("deleted", getDeleted());
        preEditor.putString("createTime", getCreateTime());
        preEditor.putString("updateTime", getUpdateTime());
        preEditor.putString("serverRegion", getServerRegion());
        preEditor.putString("adminRemark", getAdminRemark());
        preEditor.putString("serverRegionStr", getServerRegionStr());
        preEditor.putFloat("adminScore", getAdminScore());
        preEditor.putInt("commonweal", getCommonweal());
        preEditor.putInt("isRecruit", getIsRecruit());
        preEditor.putInt("isRecruit", getIsRecruit());
        preEditor.putString("sign", getSign());
        preEditor.putString("info", getInfo());
        preEditor.putString("productStr", getProductStr());
        preEditor.putInt("serviceCurrency", getServiceCurrency());
        preEditor.putString("code", getCode());
        preEditor.putInt("age", getAge());
        preEditor.putString("token",getToken());
        preEditor.putString("sendedSmsTime", getSendedSmsTime());
        preEditor.putString("inviteCode", getInviteCode());

        preEditor.putString("serverProvinceCode", getServerProvinceCode());
        preEditor.putString("serverProvinceName", getServerProvinceName());
        preEditor.putString("serverCityCode", getServerCityCode());
        preEditor.putString("serverCityName", getServerCityName());
        preEditor.putString("serverAreaCode", getServerAreaCode());
        preEditor.putString("serverAreaName", getServerAreaName());
        preEditor.putFloat("bond", getBond());
        preEditor.putInt("coinCount", getCoinCount());
        preEditor.putInt("collectCount", getCollectCount());
        preEditor.putInt("deletedPost", getDeletedPost());
        preEditor.putInt("isExtra", getIsExtra());
        preEditor.putInt("projectOrderAgreementReadStatus", getProjectOrderAgreementReadStatus());
        preEditor.putString("thirdId", getThirdId());
        preEditor.putInt("thirdType", getThirdType());
        preEditor.putInt("teamStatus", getTeamStatus());
        preEditor.putString("integrals", getIntegrals());
        // Synchronous write; the boolean result is ignored, so a failed save is not reported to
        // callers.
        preEditor.commit();
    }




    /**
     * Loads every field from the "LoginInfo" preferences, overwriting whatever is in memory. A
     * missing key yields 0, 0f, null, "0" for balance and frozen, or the base token for the token.
     */
    public void intiUserInfo() {
        // Each key is read with the type sync wrote it with; a key stored under a different type
        // would make the matching get call throw ClassCastException.
        SharedPreferences preferences = WEApplication.getContext().getSharedPreferences("LoginInfo", Context.MODE_PRIVATE);
        // A missing id gives 0, so a fresh install or a file emptied by clear loads as logged out.
        setId(preferences.getInt("id", 0));
        setUserType(preferences.getInt("userType",  0));
        setMphone(preferences.getString("mphone",  null));
        // Since sync removes the password key, this yields null once sync has run.
        setPassword(preferences.getString("password",  null));
        setNickname(preferences.getString("nickname",  null));
        setName(preferences.getString("name",  null));
        setCompayName(preferences.getString("compayName",  null));
        setSex(preferences.getInt("sex",  0));
        setBirthday(preferences.getString("birthday",  null));
        setAvator(preferences.getString("avator",  null));

        setProvince(preferences.getInt("province",  0));
        setCity(preferences.getInt("city", 0));
        setArea(preferences.getInt("area", 0));
        setProvinceName(preferences.getString("provinceName", null));
        setCityName(preferences.getString("cityName", null));
        setAreaName(preferences.getString("areaName", null));

        setScore(preferences.getFloat("score",  0f));
        setBalance(preferences.getString("balance","0"));
        setFrozen(preferences.getString("frozen",  "0"));
        setLastLoginTime(preferences.getString("lastLoginTime",  null));
        setLastLoginDevice(preferences.getInt("lastLoginDevice",  0));
        setLastLoginIp(preferences.getString("lastLoginIp",  null));
        setUserFrom(preferences.getInt("userFrom",  0));
        setRecommend(preferences.getInt("recommend",  0));
        setDisabled(preferences.getInt("disabled",  0));
        setBussinessScope(preferences.getString("bussinessScope",  null));
        setBussinessScopeId(preferences.getString("bussinessScopeId",  null));
        setServerStatus(preferences.getInt("serverStatus",  0));
        setBusinessStatus(preferences.getInt("businessStatus",  0));
        setVendorStatus(preferences.getInt("vendorStatus",  0));
        setVersion(preferences.getInt("version",  0));
        setDeleted(preferences.getInt("deleted",  0));
        setCreateTime(preferences.getString("createTime",  null));
        setUpdateTime(preferences.getString("updateTime",  null));
        setServerRegion(preferences.getString("serverRegion",  null));
        setAdminRemark(preferences.getString("adminRemark",  null));
        setServerRegionStr(preferences.getString("serverRegionStr",  null));
        setAdminScore(preferences.getFloat("adminScore",  0f));
        setCommonweal(preferences.getInt("commonweal",  0));
        setIsRecruit(preferences.getInt("isRecruit",  0));
        setSign(preferences.getString("sign",  null));
        setInfo(preferences.getString("info",  null));
        setProductStr(preferences.getString("productStr",  null));
        setServiceCurrency(preferences.getInt("serviceCurrency",  0));
        setCode(preferences.getString("code",  null));
        setAge(preferences.getInt("age",  0));
        setToken(preferences.getString("token",  Constants.BASE_TOKEN));
        setSendedSmsTime(preferences.getString("sendedSmsTime",  null));
        setInviteCode(preferences.getString("inviteCode",  null));

        setServerProvinceCode(preferences.getString("serverProvinceCode",  null));
        setServerProvinceName(preferences.getString("serverProvinceName",  null));
        setServerCityCode(preferences.getString("serverCityCode",  null));
        setServerCityName(preferences.getString("serverCityName",  null));
        setServerAreaCode(preferences.getString("serverAreaCode",  null));
        setServerAreaName(preferences.getString("serverAreaName",  null));
        setBond(preferences.getFloat("bond",  0F));
        setCoinCount(preferences.getInt("coinCount",  0));
        setCollectCount(preferences.getInt("collectCount",  0));
        setDeletedPost(preferences.getInt("deletedPost",  0));
        setIsExtra(preferences.getInt("isExtra",  0));
        setProjectOrderAgreementReadStatus(preferences.getInt("projectOrderAgreementReadStatus",  0));
        setThirdId(preferences.getString("thirdId",  null));
        setThirdType(preferences.getInt("thirdType",  0));
        setTeamStatus(preferences.getInt("teamStatus",  0));
        setIntegrals(preferences.getString("integrals",  null));
    }
}
