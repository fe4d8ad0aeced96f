/*
 * Collects an order evaluation (three star ratings, free text and, when a goods ID is given, up to
 * five photos) and submits it through the presenter's addComments. initData chooses between an
 * order-price layout and a goods layout with a photo grid. The grid is backed by photoList, where
 * an EMPTY_FLAG entry acts as the add cell. Picker results reach onActivityResult, which starts or
 * queues an upload. showMessage receives each upload result, appends it to images and starts the
 * next queued batch. showConfirm submits at once when no upload is outstanding; otherwise it sets
 * isLoadAndUp, and showMessage submits after the last response.
 */
package com.zenlabex.b2c.mvp.ui.activity.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jess.arms.utils.UiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.WEActivity;
import com.zenlabex.b2c.di.component.order.DaggerOrderEvaluateComponent;
import com.zenlabex.b2c.di.module.order.OrderEvaluateModule;
import com.zenlabex.b2c.mvp.contract.order.OrderEvaluateContract;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.presenter.order.OrderEvaluatePresenter;
import com.zenlabex.b2c.mvp.ui.adapter.CommonAdapter;
import com.zenlabex.b2c.mvp.ui.dialog.ConfirmGetGoodsDialog;
import com.zenlabex.b2c.mvp.ui.holder.ViewHolder;
import com.zenlabex.b2c.mvp.ui.widget.NestedGridView;
import com.zenlabex.b2c.mvp.ui.widget.XLHRatingBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OrderEvaluateContract.View, so the presenter reports back through setGoodsInfo,
 * initOrderPrice, showMessage and killMyself.
 */
public class OrderEvaluatePayActivity extends WEActivity<OrderEvaluatePresenter> implements OrderEvaluateContract.View {

    /**
     * Marker stored in photoList for the add-photo cell; it is re-added at the end of the list
     * whenever fewer than five images are shown.
     */
    public static final String EMPTY_FLAG = "empty_flag";
    public static final String ORDER_ID = "ORDER_ID";
    public static final String ORDER_TYPE = "ORDER_TYPE";
    public static final String GOODS_ID = "GOODS_ID";
    TextView tvTitle;
    TextView tvActionSubmit;
    ImageView ivOrderGoodsImg;
    TextView tvGoodsContent;
    RelativeLayout rlAboutGoods;
    XLHRatingBar ratingBarSpeed;
    XLHRatingBar ratingBarStatus;
    XLHRatingBar ratingBarQuality;
    EditText etOrderPayEvaluate;
    NestedGridView nestGv;
    RelativeLayout rlOrderPrice;
    TextView tvRepairOrderPrice;

    private CommonAdapter<String> adapter;
    private ImageLoader imageLoader;
    private String content;

    /**
     * Ratings default to five stars until the matching bar's listener reports a change.
     */
    private int quality = 5;
    private int attitude = 5;
    private int speed = 5;
    private int score = 0;
    /**
     * Overwritten from the intent in initData; the value 3, like a zero goodsId, selects the
     * order-price layout with no photos.
     */
    private int orderType = 3;
    private int goodsId = 0;
    private int orderId;
    /**
     * One upload is made per picker result, one at a time, so responses arrive in pick order.
     * requestCount counts uploads and requestEndCount counts responses; isLoadEnd stays false
     * until they are equal.
     */
    private int requestCount = 0;
    private int requestEndCount = 0;
    /**
     * Batches picked while an upload is still outstanding; each is a copy, because
     * currentPhotoList is cleared on the next pick.
     */
    private List<List<String>> pendingUploads = new ArrayList<>();
    /**
     * photoList positions deleted while uploads were outstanding, kept in deletion order and
     * applied to images once every upload has answered.
     */
    private List<Integer> deleteList = new ArrayList<>();
    /**
     * Grid model: picked local paths in pick order, plus EMPTY_FLAG as the add cell while fewer
     * than five images are shown.
     */
    private List<String> photoList = new ArrayList<>();
    /**
     * Paths from the most recent picker result only.
     */
    private List<String> currentPhotoList = new ArrayList<>();

    /**
     * Comma-joined upload results in response order; deletions index into it with the same
     * positions as the images in photoList, so both must keep the same order.
     */
    private String images = "";
    /**
     * False from a pick until every upload has answered; it decides whether deletions edit images
     * at once and whether submit goes out immediately.
     */
    private boolean isLoadEnd = true;
    /**
     * Set when the user confirmed while uploads were outstanding, so the final upload response
     * sends the comment.
     */
    private boolean isLoadAndUp = false;
    private String replace;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerOrderEvaluateComponent
                .builder()
                .appComponent(appComponent)
                .orderEvaluateModule(new OrderEvaluateModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.order_evaluate_pay_activity, null, false);
    }

    @Override
    protected void initData() {
        tvTitle.setText("确认完成");
        tvActionSubmit.setText("提交");
        imageLoader = mWeApplication.getAppComponent().imageLoader();
        // Missing extras default to 0, so without ORDER_TYPE the layout depends only on whether
        // GOODS_ID was given.
        if (getIntent() != null) {
            goodsId = getIntent().getIntExtra(GOODS_ID, 0);
            orderId = getIntent().getIntExtra(ORDER_ID, 0);
            orderType = getIntent().getIntExtra(ORDER_TYPE, 0);

            // Order-price mode shows no goods block or photos, and the fetched total fee arrives
            // in initOrderPrice; otherwise the grid starts with only the add cell, and the goods
            // detail arrives in setGoodsInfo.
            if (orderType == 3 || goodsId == 0) {
                rlAboutGoods.setVisibility(View.GONE);
                nestGv.setVisibility(View.GONE);
                rlOrderPrice.setVisibility(View.VISIBLE);
                mPresenter.getOrderDetail(orderId);
            } else {
                rlAboutGoods.setVisibility(View.VISIBLE);
                nestGv.setVisibility(View.VISIBLE);
                rlOrderPrice.setVisibility(View.GONE);
                photoList.add(EMPTY_FLAG);
                mPresenter.getGoodsDetail(goodsId);
            }

        }
        ratingBarSpeed.setOnRatingChangeListener(new XLHRatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(int count) {
                speed = count;
            }
        });
        ratingBarStatus.setOnRatingChangeListener(new XLHRatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(int count) {
                attitude = count;
            }
        });
        ratingBarQuality.setOnRatingChangeListener(new XLHRatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(int count) {
                quality = count;
            }
        });

        adapter = new CommonAdapter<String>(this, photoList, R.layout.evaluate_select_img_item) {
            @Override
            public void convert(ViewHolder holder, String item, int position) {
                ImageView selectImg = holder.getView(R.id.iv_select_img);
                final ImageView deleteBtn = holder.getView(R.id.iv_delete);
                FrameLayout emptyLayout = holder.getView(R.id.fl_empty);
                FrameLayout selectLayout = holder.getView(R.id.fl_select);
                if (TextUtils.equals(EMPTY_FLAG, item)) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    selectLayout.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    selectLayout.setVisibility(View.VISIBLE);
                    imageLoader.loadImage(mApplication, GlideImageConfig
                            .builder()
                            .url("file://" + item)
                            .imageView(selectImg)
                            .build());
                }
                emptyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.equals(EMPTY_FLAG)) {
                            // The count caps the total at five images, because photoList.size()
                            // includes the add cell: with two images plus the add cell, size is 3
                            // and the picker offers 3 more.
                            PhotoPicker.builder()
                                    .setPhotoCount(6 - photoList.size())
                                    .setShowCamera(true)
                                    .setShowGif(false)
                                    .setPreviewEnabled(false)
                                    .start(OrderEvaluatePayActivity.this
                                            , PhotoPicker.REQUEST_CODE);
                        }
                    }
                });
                deleteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With five images the list has no add cell (size 5, last entry not
                        // EMPTY_FLAG), so one is appended before the removal to bring the add cell
                        // back when the grid drops to four.
                        if (photoList.size() == 5) {
                            if (!TextUtils.equals(photoList.get(4), EMPTY_FLAG)) {
                                photoList.add(EMPTY_FLAG);
                            }
                        }
                        // position is the cell index, so this removes by index.
                        photoList.remove(position);

                        // while uploads are pending, removals are queued and applied once they finish
                        if (isLoadEnd) {
                            // Deletions that are still queued stay in order, so a new one joins
                            // them instead of editing images ahead of them.
                            if(deleteList.size()>0){
                                deleteList.add(position);
                            }else {
                                // No upload is outstanding, so the matching entry is cut from
                                // images right away.
                                getImgString(position);
                            }
                        } else {
                            deleteList.add(position);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });

            }
        };
        nestGv.setAdapter(adapter);
    }

    /**
     * Bound to the back and submit views by the view binding; submit goes through a confirmation
     * dialog first.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_action_submit:
                showConfirm();
                break;
        }
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    /**
     * Left empty; this screen shows progress with startLoading and stopLoading instead.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    /**
     * Presenter callback in goods mode; shows the goods image URL and name.
     */
    @Override
    public void setGoodsInfo(TosGoods goodsDetail) {

        imageLoader.loadImage(mApplication, GlideImageConfig
                .builder()
                .url(goodsDetail.getImage())
                .imageView(ivOrderGoodsImg)
                .build());

        tvGoodsContent.setText(goodsDetail.getName());
    }

    /**
     * Presenter callback for order-price mode; formats totalFee with the price string resource.
     */
    @Override
    public void initOrderPrice(double totalFee) {
        tvRepairOrderPrice.setText(String.format(getString(R.string.price), totalFee));
    }

    /**
     * Serves as the upload-result callback: the argument is the uploaded image string for one
     * batch, appended to images with a comma separator.
     */
    @Override
    public void showMessage(String images) {

        requestEndCount++;
        if (TextUtils.equals(this.images, "")) {
            this.images = images;
        } else {
            this.images = this.images + "," + images;
        }
        // Starts the next queued batch, so only one upload runs at a time; its response comes back
        // here too.
        if (!pendingUploads.isEmpty()) {
            mPresenter.upload(pendingUploads.remove(0));
        }

        // Runs only when every upload has answered: for example, after two picks requestCount is
        // 2, so this runs on the second response.
        if (requestEndCount == requestCount) {
            isLoadEnd = true;
            // Queued deletions are applied only now, because images holds every result at this
            // point.
            if(deleteList.size()>0){
                getImgString(deleteList);
                deleteList.clear();
            }
            // Same payload as the goods branch of showConfirm, built here with the now-complete
            // images.
            if(isLoadAndUp){

                Map<String, Object> map = new HashMap<>();
                JSONObject object = new JSONObject();
                try {
                    object.put("attitude", "" + attitude);
                    object.put("quality", "" + quality);
                    object.put("speed", "" + speed);
                    object.put("type", "0");
                    object.put("goodsId", "" + goodsId);
                    object.put("content", "" + content);
                    object.put("images", "" + this.images);
                    object.put("orderId", "" + orderId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                map.put("token", TosUserInfo.getInstance().getToken());
                map.put("goodsComment", object.toString());
                mPresenter.addComments(map);
            }
        }
    }

    /**
     * Presenter callback after submission; clears the deferred flag and the loading indicator that
     * showConfirm may have started.
     */
    @Override
    public void killMyself() {
        isLoadAndUp = false;
        stopLoading();
        finish();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only handles the picker result, matched by PhotoPicker.REQUEST_CODE as passed to
        // PhotoPicker.start.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PhotoPicker.REQUEST_CODE:
                    if (data != null) {
                        // The picker returns the chosen paths under this extra key.
                        ArrayList<String> strings = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        if (strings != null) {
                            // The add cell is removed so the new paths follow the existing images,
                            // then re-added if the list ends up with fewer than five entries.
                            photoList.remove(EMPTY_FLAG);
                            photoList.addAll(strings);
                            currentPhotoList.clear();
                            currentPhotoList.addAll(strings);
                            if (photoList.size() < 5) {
                                photoList.add(EMPTY_FLAG);
                            }
                            isLoadEnd = false;
                            requestCount++;
                            // A gap above 1 means an earlier upload is still in flight, so this
                            // batch waits in pendingUploads. For example, a first pick gives 1 - 0
                            // = 1 and uploads now; a second pick before that answer gives 2 - 0 =
                            // 2 and is queued.
                            if (requestCount - requestEndCount > 1) {
                                pendingUploads.add(new ArrayList<>(currentPhotoList));
                            } else {
                                mPresenter.upload(currentPhotoList);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // No intent data came back, so only a toast is shown.
                        UiUtils.makeText("获取图片失败");
                    }
                    break;
            }
        }
    }

    /**
     * Removes the images entries for the queued positions in order. Each position refers to the
     * list as it stood after the earlier removals, so replaceList shrinks alongside. For example,
     * images "a,b,c" with positions [0, 0] removes "a," and then "b,", leaving "c".
     */
    public void getImgString(List<Integer> positions) {

        String imgString = images;
        String[] split = imgString.split(",");
        List<String> strings = Arrays.asList(split);
        List<String> replaceList = new ArrayList<>();
        replaceList.addAll(strings);
        replace = imgString;

        for (int position : positions) {
            // The first entry has no leading comma, so its trailing comma goes with it, unless it
            // is the only entry.
            if(position==0){
                if(replaceList.size()>1){
                    replace = replace.replace(replaceList.get(position)+",", "");
                }else{
                    replace = replace.replace(replaceList.get(position), "");
                }

            }else{
                replace =  replace.replace(","+replaceList.get(position), "");
            }
            replaceList.remove(position);
        }
        images = replace;
    }

    /**
     * Single-position form, used when no deletions are queued. For example, "a,b,c" with position
     * 1 removes ",b", leaving "a,c".
     */
    public void getImgString(int position){
        String imgString = images;
        String[] split = imgString.split(",");
        List<String> strings = Arrays.asList(split);
        replace = imgString;
        if(position ==0){
            if(strings.size()>1){
                replace =  replace.replace(strings.get(position)+",", "");
            }else{
                replace = replace.replace(strings.get(position), "");
            }

        }else{
            replace = replace.replace(","+strings.get(position), "");
        }
        images = replace;
    }

    private void showConfirm(){

        ConfirmGetGoodsDialog dialog = new ConfirmGetGoodsDialog(this);
        dialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read before the branch so that the deferred path in showMessage also sends the
                // text entered at confirm time.
                content = etOrderPayEvaluate.getText().toString().trim();
                if(isLoadEnd){
                    Map<String, Object> map = new HashMap<>();
                    JSONObject object = new JSONObject();
                    // Order-price mode omits the images key, while the goods branch sends the
                    // joined upload results, which may be empty; every value is sent as a string
                    // with type "0".
                    if(orderType == 3 || goodsId==0){
                        try {
                            object.put("attitude", "" + attitude);
                            object.put("quality", "" + quality);
                            object.put("speed", "" + speed);
                            object.put("type", "0");
                            object.put("goodsId", "" + goodsId);
                            object.put("content", "" + content);
                            object.put("orderId", "" + orderId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }else{
                        try {
                            object.put("attitude", "" + attitude);
                            object.put("quality", "" + quality);
                            object.put("speed", "" + speed);
                            object.put("type", "0");
                            object.put("goodsId", "" + goodsId);
                            object.put("content", "" + content);
                            object.put("images", "" + images);
                            object.put("orderId", "" + orderId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    map.put("token", TosUserInfo.getInstance().getToken());
                    map.put("goodsComment", object.toString());
                    mPresenter.addComments(map);
                }else{
                    // submit once the pending uploads finish (see showMessage)
                    isLoadAndUp = true;
                    startLoading("正在上传");
                }

                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
