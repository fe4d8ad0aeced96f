package com.zenlabex.b2c.mvp.ui.activity;

/**
 * 申请服务（入驻）：即“我要入驻”认证介绍页。
 */
public class ApplyServiceActivity extends AuthenticationIntroduceActivity {
}
