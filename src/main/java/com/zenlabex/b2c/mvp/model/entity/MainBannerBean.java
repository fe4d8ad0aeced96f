/*
 * Lombok data holder for one banner, plus a sharing check.
 */
package com.zenlabex.b2c.mvp.model.entity;

import lombok.Data;

@Data
public class MainBannerBean {
    private int id;//记录id
    private int appType;//App显示类型
    private String typeParams;//跳转界面携带参数名
    private String image;//Banner显示图片
    private String title;//Banner标题
    private int sharedConf;//分享类型配置 0:需要分享

    /**
     * True only when sharedConf is 0; any other value gives false.
     */
    public boolean isNeedShared() {
        return getSharedConf() == 0;
    }
}
