package com.zenlabex.b2c.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.TosArticle;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 直播观看间：按 extra "articleId"（直播 id）加载直播资讯，显示标题和封面。
 */
public class CommunityPlayActivity extends BaseActivity {

    @BindView(R.id.sv_play)
    SurfaceView sv_play;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.rv_avatar)
    RecyclerView rv_avatar;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.rv_chat)
    RecyclerView rv_chat;
    @BindView(R.id.et_message)
    EditText et_message;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_play);
        ButterKnife.bind(this);

        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().postQueryArticleDetailUrl(),
                RequestMethod.POST, BaseEntity.class);
        request.add("id", getIntent().getIntExtra("articleId", 0));
        doHttpRequest(1, request, false, false);
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity baseEntity) {
        if (what == 1 && baseEntity.data != null) {
            TosArticle article = JSON.parseObject(JSON.toJSONString(baseEntity.data), TosArticle.class);
            tv_name.setText(article.getTitle());
            Glide.with(this).load(article.getImage()).into(iv_avatar);
        }
    }
}
