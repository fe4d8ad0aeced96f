package com.zenlabex.b2c.mvp.ui.activity;

/**
 * 我的钱包：即“我的资产”页面。
 */
public class WalletActivity extends MyAssetsActivity {
}
