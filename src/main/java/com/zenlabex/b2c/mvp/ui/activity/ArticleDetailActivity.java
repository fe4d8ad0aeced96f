/*
 * Supplies this page's layout and immersive title area, then runs the inherited initTitleBar,
 * initViews and getArticleDetail steps in that order, after the layout is set.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.os.Bundle;

import com.zenlabex.b2c.R;

/**
 * 资讯详情：按 articleId（useNewUrl 选新接口）加载文章，网页显示正文，可评论、收藏、分享。
 */
public class ArticleDetailActivity extends BaseArticleDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        setStatusBarImmerse(R.id.ll_title);
        initTitleBar();
        initViews();
        getArticleDetail();
    }
}
