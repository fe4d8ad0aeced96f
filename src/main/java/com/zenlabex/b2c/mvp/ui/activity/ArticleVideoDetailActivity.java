package com.zenlabex.b2c.mvp.ui.activity;

/**
 * 视频资讯详情：与资讯详情同一页面，视频在文章网页中播放。
 */
public class ArticleVideoDetailActivity extends ArticleDetailActivity {
}
