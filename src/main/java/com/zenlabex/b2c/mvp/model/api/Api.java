/*
 * Holds the app's fixed endpoints: the success code, two base addresses, and page addresses formed
 * by appending HTML file names to APP_DOMAIN.
 */
package com.zenlabex.b2c.mvp.model.api;

public interface Api {
    /**
     * Held as text, so it matches a response code only when compared as a string.
     */
    String RequestSuccess = "200";

    /**
     * Ends with a slash, which the page addresses below rely on. APP_DOMAIN_2 keeps only the first
     * 40 characters of it, so that cut length must change whenever this value's length changes.
     */
    String APP_DOMAIN = "https://interface.app.example/tos-server/";

    /**
     * Separate base on its own host and port, not built from APP_DOMAIN.
     */
    String ANY_CALL = "http://voip-gateway.example:2018/Voip/";

    // APP_DOMAIN without the trailing slash
    String APP_DOMAIN_2 = APP_DOMAIN.substring(0, 40);

    String MY_ASSETS = APP_DOMAIN + "myAssets2.html";

    String ABOUT_TOS = APP_DOMAIN + "about_lanmao.html";

    String ABOUT_MESSAGE = APP_DOMAIN + "app_invite_friend_regist.html";

    String MY_CREDIT = APP_DOMAIN + "mycredit.html";

    String MAKE_MONEY = APP_DOMAIN + "make_money.html";

    String HELP_CENTER = APP_DOMAIN + "help_center.html";

    String SERVER_VERIFY = APP_DOMAIN + "app_server_verify_term.html";

    //服务工程师排行榜
    String rankingList = APP_DOMAIN + "rankingList.html";

    //服务工程师互助奖励标准
    String repairSettingDetail = APP_DOMAIN + "app_repair_setting_detail.html";

    //发起维修单
    String publishRepairOrder = APP_DOMAIN + "app_uploadOrder.html";

    //查看范例
    String viewExamples = APP_DOMAIN + "view-examples.html";

    //客户管理
    String customerManagement = APP_DOMAIN + "app_customer_management.html";

    //团队业绩
    String teamPerformance = APP_DOMAIN + "app_team_performance.html";

    String app_integrals_rules = APP_DOMAIN + "app_integrals_rules.html";

    //分销商开通
    String distributorNumber = APP_DOMAIN + "app_distributor_number.html";
}
