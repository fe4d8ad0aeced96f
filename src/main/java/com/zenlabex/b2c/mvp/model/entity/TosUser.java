/*
 * Holds one platform user's profile, location, account, status and third-party login data as plain
 * mutable fields, each reached through a getter and setter pair. The update method refreshes an
 * existing instance in place from another instance, field by field, so code that keeps a reference
 * to one TosUser object sees the new values without swapping the object. toString exposes only the
 * id and login. Nothing here synchronizes access, so callers that share one instance across
 * threads must order update against reads themselves.
 */
package com.zenlabex.b2c.mvp.model.entity;

/**
 * TosUser
 * 平台用户实体类
 */
public class TosUser extends BaseEntity
{

    /**
     * Primitive int, so a freshly built object reports 0 until setId or update assigns it;
     * toString prints this value.
     */
    private int id;
    private int userType;
    private String mphone;
    /**
     * Held as a plain String and copied by update like the other String fields; toString leaves it
     * out.
     */
    private String password;
    private String nickname;
    private String name;
    /**
     * No setter for this field is declared here and update does not copy it, so none of these
     * methods ever assign it; getAvatar_url and getAvatarUrl both return it.
     */
    private String avatar_url;
    private String compayName;
    private int sex;
    private String birthday;
    /**
     * A separate field from avatar_url: update copies this one, while avatar_url keeps whatever
     * value it had.
     */
    private String avator;
    /**
     * Has a setter but update does not copy it, so a refresh from another instance leaves the
     * current value in place.
     */
    private String backGround;
    /**
     * Numeric codes kept beside the matching name fields below; no setter here ties a code to its
     * name, so setting one leaves the other unchanged.
     */
    private int province;
    private int city;
    private int area;
    private String provinceName;
    private String cityName;
    private String areaName;
    /**
     * Unlike province, city and area above, these server-side codes are Strings; update copies
     * every code and name in this group.
     */
    private String serverProvinceCode;
    private String serverProvinceName;
    private String serverCityCode;
    private String serverCityName;
    private String serverAreaCode;
    private String serverAreaName;
    /**
     * Boxed Float, so it can be null where the primitive fields default to 0; a caller unboxing a
     * null result into float gets a NullPointerException.
     */
    private Float score;
    /**
     * Amounts are held as text; this class does no parsing or arithmetic on balance or frozen, so
     * any conversion is up to the caller.
     */
    private String balance;
    private String frozen;
    private String lastLoginTime;
    private int lastLoginDevice;
    private String lastLoginIp;
    private int userFrom;
    private int recommend;
    private int disabled;
    private String bussinessScope;
    private String bussinessScopeId;
    private int serverStatus;
    private int businessStatus;
    private int vendorStatus;
    /**
     * Copied by update like any other int; nothing in this class compares or increments it.
     */
    private int version;
    private int deleted;
    private String createTime;
    private String updateTime;
    private String serverRegion;
    private String adminRemark;
    private String serverRegionStr;
    /**
     * Boxed like score, so the same null rule applies to getAdminScore.
     */
    private Float adminScore;
    private int commonweal;
    private int isRecruit;
    private String sign;
    private String info;
    private String productStr;
    private int serviceCurrency;
    private String code;
    private int age;
    /**
     * Copied by update together with the other account fields, so a refresh replaces the token
     * held here.
     */
    private String token;
    private String sendedSmsTime;
    /**
     * Not copied by update; it changes only through setContactUser, and getContactUser hands back
     * the stored reference itself.
     */
    private ContactVo contactUser;
    private String inviteCode;
    /**
     * Defaults to false; its getter is named getShowPhone rather than isShowPhone.
     */
    private boolean showPhone;
    private String addressDetail;
    private int livePromise;
    private String userStoreUrl;
    private String repairFestival2018;
    /**
     * Like contactUser, excluded from update and shared by reference through its accessors.
     */
    private ServiceBean tosServerStatisticsVo;
    private float bond;// 保证金
    private int coinCount; // 金币数目
    private int collectCount; // 收藏总数
    private int deletedPost;
    private int isExtra ;
    private int projectOrderAgreementReadStatus ;
    private String thirdId;
    private int thirdType;
    private int teamStatus;
    /**
     * Kept as a String; update copies it as the last step.
     */
    private String integrals;


    /**
     * Returns null until setLogin is called, because login is not copied by update.
     */
    public String getLogin()
    {
        return login;
    }

    public void setLogin(String login)
    {
        this.login = login;
    }

    /**
     * Declared after its accessors; position does not matter for an instance field, and its
     * default is null.
     */
    private String login;

    /**
     * Returns the same field as getAvatarUrl; the two differ only in name.
     */
    public String getAvatar_url() {
        return avatar_url;
    }

    /**
     * Shows only id and login, with no null check; for id 12 and no login set, the result is "id
     * -> 12 login -> null".
     */
    @Override
    public String toString() {
        return "id -> "+id+" login -> " + login;
    }

    public String getAvatarUrl() {
        return avatar_url;
    }

    /**
     * Overwrites this object's fields with those of remote so the same instance stays in use.
     * Fields not copied keep their current values, among them login, avatar_url, backGround,
     * userStoreUrl, contactUser and tosServerStatisticsVo. Calling it with this as the argument
     * leaves every field unchanged.
     */
    public void update(TosUser remote) {

        // A null source is ignored, leaving every field as it was rather than throwing.
        if(remote == null) {
            return;
        }

        // Each step is a plain assignment that reads no other field of this object, so the order
        // of the steps does not change the result. Strings and boxed Floats are copied by
        // reference; both types are immutable, so later changes to remote's fields do not reach
        // this object.
        this.id = remote.id;
        this.userType = remote.userType;
        this.mphone = remote.mphone;
        this.password = remote.password;
        this.nickname = remote.nickname;
        this.name = remote.name;
        this.compayName = remote.compayName;
        this.sex = remote.sex;
        this.birthday = remote.birthday;
        this.avator = remote.avator;
        this.province = remote.province;
        this.city = remote.city;
        this.area = remote.area;
        this.provinceName = remote.provinceName;
        this.cityName = remote.cityName;
        this.areaName = remote.areaName;
        // A null score on remote becomes null here; no default is substituted.
        this.score = remote.score;
        this.balance =  remote.balance;
        this.frozen = remote.frozen;
        this.lastLoginTime = remote.lastLoginTime;
        this.lastLoginDevice = remote.lastLoginDevice;
        this.lastLoginIp = remote.lastLoginIp;
        this.userFrom = remote.userFrom;
        this.recommend = remote.recommend;
        this.disabled = remote.disabled;
        this.bussinessScope = remote.bussinessScope;
        this.bussinessScopeId = remote.bussinessScopeId;
        this.serverStatus = remote.serverStatus;
        this.businessStatus = remote.businessStatus;
        this.vendorStatus = remote.vendorStatus;
        this.version = remote.version;
        this.deleted = remote.deleted;
        this.createTime = remote.createTime;
        this.updateTime = remote.updateTime;
        this.serverRegion = remote.serverRegion;
        this.adminRemark = remote.adminRemark;
        this.serverRegionStr = remote.serverRegionStr;
        this.adminScore = remote.adminScore;
        this.commonweal = remote.commonweal;
        this.isRecruit = remote.isRecruit;
        this.sign = remote.sign;
        this.info = remote.info;
        this.productStr = remote.productStr;
        this.serviceCurrency = remote.serviceCurrency;
        this.code = remote.code;
        this.age = remote.age;
        this.token = remote.token;
        this.sendedSmsTime = remote.sendedSmsTime;
        this.inviteCode = remote.inviteCode;
        // The primitive boolean is copied by value, so remote's false overwrites a true held here.
        this.showPhone = remote.showPhone;
        this.addressDetail = remote.addressDetail;
        this.livePromise = remote.livePromise;
        this.serverProvinceCode = remote.serverProvinceCode;
        this.serverProvinceName = remote.serverProvinceName;
        this.serverCityCode = remote.serverCityCode;
        this.serverCityName = remote.serverCityName;
        this.serverAreaCode = remote.serverAreaCode;
        this.serverAreaName = remote.serverAreaName;

        // Fields from bond onward are copied in a separate group, after the server region fields.
        this.bond = remote.bond;
        this.coinCount = remote.coinCount;
        this.collectCount = remote.collectCount;
        this.deletedPost = remote.deletedPost;
        this.isExtra = remote.isExtra ;
        this.projectOrderAgreementReadStatus = remote.projectOrderAgreementReadStatus;
        this.thirdId = remote.thirdId;
        this.thirdType = remote.thirdType;
        this.teamStatus = remote.teamStatus;
        this.integrals = remote.integrals;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public void setShowPhone(boolean showPhone) {
        this.showPhone = showPhone;
    }

    /**
     * Reads the primitive field, so it returns false when nothing has set it.
     */
    public boolean getShowPhone() {
        return showPhone;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getUserType() {
        return this.userType;
    }

    public void setMphone(String mphone) {
        this.mphone = mphone;
    }

    public String getMphone() {
        return this.mphone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return this.password;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setCompayName(String compayName) {
        this.compayName = compayName;
    }

    public String getCompayName() {
        return this.compayName;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getSex() {
        return this.sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getAvator() {
        return this.avator;
    }

    public String getBackGround() {
        return backGround;
    }

    public void setBackGround(String backGround) {
        this.backGround = backGround;
    }

    /**
     * Primitive float, so this returns 0.0 for an object that has never been set or updated.
     */
    public float getBond() {
        return bond;
    }

    public void setBond(float bond) {
        this.bond = bond;
    }

    public int getCoinCount() {
        return coinCount;
    }

    public void setCoinCount(int coinCount) {
        this.coinCount = coinCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getDeletedPost() {
        return deletedPost;
    }

    public void setDeletedPost(int deletedPost) {
        this.deletedPost = deletedPost;
    }

    public int getIsExtra() {
        return isExtra;
    }

    public void setIsExtra(int isExtra) {
        this.isExtra = isExtra;
    }

    public int getProjectOrderAgreementReadStatus() {
        return projectOrderAgreementReadStatus;
    }

    public void setProjectOrderAgreementReadStatus(int projectOrderAgreementReadStatus) {
        this.projectOrderAgreementReadStatus = projectOrderAgreementReadStatus;
    }

    public String getThirdId()
    {
        return thirdId;
    }

    public void setThirdId(String thirdId)
    {
        this.thirdId = thirdId;
    }

    public int getThirdType()
    {
        return thirdType;
    }

    public void setThirdType(int thirdType)
    {
        this.thirdType = thirdType;
    }

    public int getTeamStatus()
    {
        return teamStatus;
    }

    public void setTeamStatus(int teamStatus)
    {
        this.teamStatus = teamStatus;
    }

    /**
     * Changes only the numeric code; provinceName keeps its old text until setProvinceName is
     * called.
     */
    public void setProvince(int province) {
        this.province = province;
    }

    public int getProvince() {
        return this.province;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public int getCity() {
        return this.city;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public int getArea() {
        return this.area;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getProvinceName() {
        return this.provinceName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return this.cityName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaName() {
        return this.areaName;
    }

    /**
     * Accepts null, which getScore then returns unchanged.
     */
    public void setScore(Float score) {
        this.score = score;
    }

    public Float getScore() {
        return this.score;
    }

    /**
     * Stores the text as given with no format check; the value is not parsed here.
     */
    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBalance() {
        return this.balance;
    }

    public void setFrozen(String frozen) {
        this.frozen = frozen;
    }

    public String getFrozen() {
        return this.frozen;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getLastLoginTime() {
        return this.lastLoginTime;
    }

    public void setLastLoginDevice(int lastLoginDevice) {
        this.lastLoginDevice = lastLoginDevice;
    }

    public int getLastLoginDevice() {
        return this.lastLoginDevice;
    }

    public void setLastLoginIp(String lastLoginIp) {
        this.lastLoginIp = lastLoginIp;
    }

    public String getLastLoginIp() {
        return this.lastLoginIp;
    }

    public void setUserFrom(int userFrom) {
        this.userFrom = userFrom;
    }

    public int getUserFrom() {
        return this.userFrom;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getRecommend() {
        return this.recommend;
    }

    public void setDisabled(int disabled) {
        this.disabled = disabled;
    }

    public int getDisabled() {
        return this.disabled;
    }

    public void setBussinessScope(String bussinessScope) {
        this.bussinessScope = bussinessScope;
    }

    public String getBussinessScope() {
        return this.bussinessScope;
    }

    public void setBussinessScopeId(String bussinessScopeId) {
        this.bussinessScopeId = bussinessScopeId;
    }

    public String getBussinessScopeId() {
        return this.bussinessScopeId;
    }

    public void setServerStatus(int serverStatus) {
        this.serverStatus = serverStatus;
    }

    public int getServerStatus() {
        return this.serverStatus;
    }

    public void setBusinessStatus(int businessStatus) {
        this.businessStatus = businessStatus;
    }

    public int getBusinessStatus() {
        return this.businessStatus;
    }

    public void setVendorStatus(int vendorStatus) {
        this.vendorStatus = vendorStatus;
    }

    public int getVendorStatus() {
        return this.vendorStatus;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getVersion() {
        return this.version;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public int getDeleted() {
        return this.deleted;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public void setServerRegion(String serverRegion) {
        this.serverRegion = serverRegion;
    }

    public String getServerRegion() {
        return this.serverRegion;
    }

    public void setAdminRemark(String adminRemark) {
        this.adminRemark = adminRemark;
    }

    public String getAdminRemark() {
        return this.adminRemark;
    }

    public void setServerRegionStr(String serverRegionStr) {
        this.serverRegionStr = serverRegionStr;
    }

    public String getServerRegionStr() {
        return this.serverRegionStr;
    }

    public void setAdminScore(Float adminScore) {
        this.adminScore = adminScore;
    }

    public Float getAdminScore() {
        return this.adminScore;
    }

    public void setCommonweal(int commonweal) {
        this.commonweal = commonweal;
    }

    public int getCommonweal() {
        return this.commonweal;
    }

    public void setIsRecruit(int isRecruit) {
        this.isRecruit = isRecruit;
    }

    public int getIsRecruit() {
        return this.isRecruit;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSign() {
        return this.sign;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getInfo() {
        return this.info;
    }

    public void setProductStr(String productStr) {
        this.productStr = productStr;
    }

    public String getProductStr() {
        return this.productStr;
    }

    public void setServiceCurrency(int serviceCurrency) {
        this.serviceCurrency = serviceCurrency;
    }

    public int getServiceCurrency() {
        return this.serviceCurrency;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getAge() {
        return this.age;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return this.token;
    }

    public void setSendedSmsTime(String sendedSmsTime) {
        this.sendedSmsTime = sendedSmsTime;
    }

    public String getSendedSmsTime() {
        return this.sendedSmsTime;
    }

    /**
     * Returns the stored reference itself, so changes made through it show up in this user.
     */
    public ContactVo getContactUser() {
        return contactUser;
    }

    public void setContactUser(ContactVo contactUser) {
        this.contactUser = contactUser;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public int getLivePromise() {
        return livePromise;
    }

    public void setLivePromise(int livePromise) {
        this.livePromise = livePromise;
    }

    public String getUserStoreUrl() {
        return userStoreUrl;
    }

    public void setUserStoreUrl(String userStoreUrl) {
        this.userStoreUrl = userStoreUrl;
    }

    public void setRepairFestival2018(String repairFestival2018) {
        this.repairFestival2018 = repairFestival2018;
    }

    public String getRepairFestival2018() {
        return repairFestival2018;
    }

    /**
     * Returns the stored reference, as with getContactUser, and update leaves it untouched.
     */
    public ServiceBean getTosServerStatisticsVo() {
        return tosServerStatisticsVo;
    }

    public void setTosServerStatisticsVo(ServiceBean tosServerStatisticsVo) {
        this.tosServerStatisticsVo = tosServerStatisticsVo;
    }

    public String getServerProvinceCode() {
        return serverProvinceCode;
    }

    public void setServerProvinceCode(String serverProvinceCode) {
        this.serverProvinceCode = serverProvinceCode;
    }

    public String getServerProvinceName() {
        return serverProvinceName;
    }

    public void setServerProvinceName(String serverProvinceName) {
        this.serverProvinceName = serverProvinceName;
    }

    public String getServerCityCode() {
        return serverCityCode;
    }

    public void setServerCityCode(String serverCityCode) {
        this.serverCityCode = serverCityCode;
    }

    public String getServerCityName() {
        return serverCityName;
    }

    public void setServerCityName(String serverCityName) {
        this.serverCityName = serverCityName;
    }

    public String getServerAreaCode() {
        return serverAreaCode;
    }

    public void setServerAreaCode(String serverAreaCode) {
        this.serverAreaCode = serverAreaCode;
    }

    public String getServerAreaName() {
        return serverAreaName;
    }

    public void setServerAreaName(String serverAreaName) {
        this.serverAreaName = serverAreaName;
    }

    /**
     * Returns null until setIntegrals or update assigns a value.
     */
    public String getIntegrals()
    {
        return integrals;
    }

    public void setIntegrals(String integrals)
    {
        this.integrals = integrals;
    }
}
