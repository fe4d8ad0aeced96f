/*
 * Backs a user's shop page by loading that user's goods page by page and their profile, and by
 * adding, removing or renaming the viewer's contact entry for them. The constructor builds one
 * multi-type list adapter over the shared itemlist and hands it to the view. selectUserGoods then
 * clears or appends to that list and notifies the adapter, and convert picks how each row is drawn
 * from its view type. searchGoodsType, stored by the latest selectUserGoods call, decides how the
 * empty placeholder row looks. Network calls run on the io scheduler, deliver results on the main
 * thread, and pass errors to the injected RxErrorHandler.
 */
package com.zenlabex.b2c.mvp.presenter.mine;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jess.arms.base.AppManager;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.TimeUtil;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.TosEvent;
import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.mvp.contract.mine.UserHomeContract;
import com.zenlabex.b2c.mvp.model.api.TosMap;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;
import com.zenlabex.b2c.mvp.model.entity.TosUser;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.fragment.mine.UserHomeFragment;
import com.zenlabex.b2c.mvp.ui.viewhelper.UserHomeGoodsItemViewHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 个人店铺
 */
@FragmentScope
public class UserHomePresenter extends BasePresenter<UserHomeContract.Model, UserHomeContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;
    private ImageLoader imageLoader;
    /**
     * The adapter is built over this list, and the list is only cleared and appended to, never
     * reassigned.
     */
    private List<TosGoods> itemlist;
    private TosMultiItemQuickAdapter adapter;
    /**
     * Goods type of the most recent selectUserGoods request. convert reads it when drawing the
     * empty row; for example, 2 draws the empty-shop state.
     */
    private int searchGoodsType;

    /**
     * Column count, default 1. selectUserGoods copies it into UserHomeFragment.column each time a
     * response arrives.
     */
    private int column = 1;

    public void setColumn(int column) {
        this.column = column;
    }

    public int getColumn() {
        return column;
    }


    @Inject
    public UserHomePresenter(UserHomeContract.Model model, UserHomeContract.View rootView,
                             AppManager appManager, Application application, RxErrorHandler handler) {
        super(model, rootView);
        mApplication = application;
        mAppManager = appManager;
        mErrorHandler = handler;
        // Must exist before initAdapter runs, because the adapter wraps this list.
        itemlist = new ArrayList<>();
        // Requires the Application to be a WEApplication, otherwise this cast throws
        // ClassCastException.
        imageLoader = ((WEApplication) this.mApplication).getAppComponent().imageLoader();
        // Runs last because it calls mRootView.setAdapter, so the view must already be set by
        // super.
        initAdapter();
    }

    private void initAdapter() {
        // convert dispatches per row: view type -1 is the empty placeholder, goods type 4 is a
        // service order card, and everything else is drawn by UserHomeGoodsItemViewHelper.
        adapter = new TosMultiItemQuickAdapter<TosGoods>(itemlist) {
            @Override
            protected void convert(BaseViewHolder helper, TosGoods item) {
                // Empty-state row. Its look depends on searchGoodsType and on whether the shop
                // shown belongs to the signed-in user.
                if (helper.getItemViewType() == -1) {//没有数据
                    ImageView iv = helper.getView(R.id.iv_image);
                    iv.setVisibility(View.VISIBLE);
                    TextView tv = helper.getView(R.id.textView2);
                    ImageView iv_select_goods = helper.getView(R.id.iv_select_goods);
                    iv_select_goods.setVisibility(View.INVISIBLE);
                    if (searchGoodsType == 2) {//店铺没有商品
                        iv.setImageResource(R.mipmap.no_goods);
                        // The placeholder carries the shop owner's id, set in selectUserGoods. A
                        // match with a positive current-user id means the viewer is browsing their
                        // own empty shop, so the pick-goods button shows. An id of 0 or less is
                        // never treated as the owner.
                        if (item.getUserId() == TosUserInfo.getInstance().getId() && TosUserInfo.getInstance().getId() > 0) {//自己没有发商品
                            tv.setText("请点击下面按钮 或 前往首页货源频道 挑选商品");
                            iv_select_goods.setVisibility(View.VISIBLE);
                        } else {
                            tv.setText("店铺空空如也~");
                            iv_select_goods.setVisibility(View.INVISIBLE);
                        }
                        tv.setVisibility(View.VISIBLE);
                    } else if (searchGoodsType == 10) {
                        iv.setImageResource(R.mipmap.no_goods);
                        tv.setText("店铺空空如也~");
                        tv.setVisibility(View.VISIBLE);
                    } else {
                        iv.setImageResource(R.mipmap.no_order);
                        tv.setVisibility(View.INVISIBLE);
                    }
                    // Returning here keeps the empty row from also being bound as goods.
                    return;
                } else if (item.getGoodsType() == 4) {
                    Glide.with(mContext)
                            .load(item.getAvator())
                            .asBitmap()
                            .error(R.mipmap.user_icon_head)
                            .into((CircleImageView) helper.getView(R.id.civ_avatar));
                    helper.setText(R.id.tv_nickname, item.getNickname());

                    Glide.with(mContext)
                            .load(item.getImage())
                            .asBitmap()
                            .error(R.mipmap.common_bg_default)
                            .into((ImageView) helper.getView(R.id.iv_picture));

                    helper.setText(R.id.tv_type, "类型：" + item.getGoodsTypeName());

                    // serviceType 0 is repair, 1 is install, and any other value shows none.
                    if (item.getServiceType() == 0) {
                        helper.setText(R.id.tv_service, "服务：" + "维修");
                    } else if (item.getServiceType() == 1) {
                        helper.setText(R.id.tv_service, "服务：" + "安装");
                    } else {
                        helper.setText(R.id.tv_service, "服务：" + "无");
                    }

                    // repairType 0 is on-site, 1 is drop-off, 2 is mail-in, and any other value
                    // shows none.
                    if (item.getRepairType() == 0) {
                        helper.setText(R.id.tv_way, "维修方式：" + "上门维修");
                    } else if (item.getRepairType() == 1) {
                        helper.setText(R.id.tv_way, "维修方式：" + "线下送修");
                    } else if (item.getRepairType() == 2) {
                        helper.setText(R.id.tv_way, "维修方式：" + "快递寄修");
                    } else {
                        helper.setText(R.id.tv_way, "维修方式：" + "无");
                    }
                    helper.setText(R.id.tv_time, "上门时间：" + item.getAppointment());


                    // The tap opens order detail and logs the event only when the current user is
                    // the seller of this item; for anyone else it does nothing.
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (item.getSellerUserId() == TosUserInfo.getInstance().getId()) {
                                Navigation.goOrderDetailPage(mAppManager.getCurrentActivity(), item.getOrderId(), null,
                                        0, null, 0);
                                TosEvent.setTosEventClick("event_click_96");
                            }
                        }
                    });
                    return;
                } else {
                    // A new helper is created on every bind of the remaining types.
                    UserHomeGoodsItemViewHelper helper2 = new UserHomeGoodsItemViewHelper((WEApplication) mApplication);
                    helper2.updateView(helper, item);
                }
            }
        };
        // The view gets the adapter immediately, so the list shows the empty itemlist until the
        // first load finishes.
        mRootView.setAdapter(adapter);
    }

    /**
     * 更新用户信息
     */
    private void updateUserInfo(BaseViewHolder helper, TosGoods goods) {
        // Loads the avatar and nickname. Merchants (userType 2) get a badge drawable to the right
        // of the name; other users get drawable id 0.
        ImageView iv_head_img = helper.getView(R.id.iv_head_img);
        loadImage(goods.getAvator(), iv_head_img);
        helper.setText(R.id.tv_name, goods.getNickname());
        TextView tv = helper.getView(R.id.tv_name);
        int drawableId = 0;
        if (goods.getUserType() == 2) {//商家显示标签
            drawableId = R.mipmap.icon_home_server_sign;
        }
        // Uses the current Activity's application context, so a current Activity must exist when
        // this runs.
        TosUtils.setCompoundDrawableRight(mAppManager.getCurrentActivity().getApplicationContext(), tv, drawableId);
    }

    /**
     * Builds display text from a comma-separated location. Three parts keep the last two, so
     * "a,b,c" gives "b c"; two parts keep both, so "a,b" gives "a b"; one part is kept as is. Null
     * input or four or more parts give an empty buffer. split drops trailing empty parts, so
     * "a,b," counts as two.
     */
    private StringBuffer getLocation(String location) {
        StringBuffer loc = new StringBuffer();
        if (location != null) {
            String[] arr = location.split(",");
            if (arr.length == 3) {
                loc.append(arr[1]);
                loc.append(" ");
                loc.append(arr[2]);
            } else if (arr.length == 2) {
                loc.append(arr[0]);
                loc.append(" ");
                loc.append(arr[1]);
            } else if (arr.length == 1) {
                loc.append(arr[0]);
            }
        }
        return loc;
    }

    /**
     * 更新商品信息
     */
    private void updateGoodsInfo(BaseViewHolder helper, TosGoods goods) {
        // Fills up to three images, a type label, a location-and-age line, description and price,
        // and sizes the image row from the image count.
        ImageView[] ivs = new ImageView[3];
        ivs[0] = helper.getView(R.id.iv_img_1);
        ivs[1] = helper.getView(R.id.iv_img_2);
        ivs[2] = helper.getView(R.id.iv_img_3);

        ImageView tvLabel = helper.getView(R.id.iv_goods_type);


        // A goods type with no branch here (for example 3) leaves whatever label the recycled view
        // already showed.
        if (goods.getGoodsType() == 0) {//全新
            tvLabel.setImageResource(R.mipmap.icon_labe_goods_new);
        } else if (goods.getGoodsType() == 1) {//二手
            tvLabel.setImageResource(R.mipmap.icon_labe_goods_secend);
        } else if (goods.getGoodsType() == 2) {//代销
            tvLabel.setImageResource(R.mipmap.icon_labe_goods_share);
        } else if (goods.getGoodsType() == 4) {//上门服务
            tvLabel.setImageResource(R.mipmap.icon_home_labe_business_repair);
        }

        StringBuffer loc = getLocation(goods.getLocation());

        // The " | " separator is added only when location text already exists. The update time is
        // parsed with the time_19 format before it becomes a time-ago string.
        if (goods.getUpdateTime() != null) {
            if (loc.length() > 0) {
                loc.append(" | ");
            }
            loc.append(TimeUtil.getTimeAgo(TimeUtil.string2Date(goods.getUpdateTime(), TimeUtil.format.time_19).getTime()));
        }
        helper.setText(R.id.tv_update_time, loc.toString());

        //图片
        for (int j = 0; j < 3; j++) ivs[j].setVisibility(View.GONE);
        if (goods.getImageList() == null) {
            // The new list is stored on the goods object itself, so it persists for later binds of
            // the same item.
            goods.setImageList(new ArrayList<>());
        }
        int k = goods.getImageList().size();
        if (k == 0) { //没有图片列表时添加主图到列表
            // The main image goes into the item's own list, so later binds of this item see one
            // image and skip this step.
            goods.getImageList().add(goods.getImage());
            k++;
        }
        // Relies on the list holding at most three entries, since only three ImageViews exist.
        for (int j = 0; j < k; j++) {
            ivs[j].setVisibility(View.VISIBLE);
            loadImage(goods.getImageList().get(j), ivs[j]);
        }

        //一张图时占两张图的占位

        LinearLayout img_ll = (LinearLayout) ivs[0].getParent();
        ViewGroup.LayoutParams params = img_ll.getLayoutParams();
        // A single image is sized as if there were two, so it gets half-width height.
        if (k == 1) k++;
        if (k == 0) k = 2;
        // Subtracts (k-1) gaps of 10 dp plus 30 dp of margins from the screen width, then divides
        // by k. Example: a 1080 px screen with k 2, where dip2px(40) is 120 px, gives (1080 - 120)
        // / 2 = 480 px.
        params.height = (UiUtils.getScreenWidth() - UiUtils.dip2px((k - 1) * 10 + 30)) / k;
        img_ll.setLayoutParams(params);
        helper.setText(R.id.tv_description, goods.getName() + " " + goods.getContent());
        helper.setText(R.id.tv_goods_price, "¥" + goods.getPrice());
    }

    private void updateGoodsInfo3(BaseViewHolder helper, TosGoods goods) {
        // Single-image variant. It uses the same location and time line as updateGoodsInfo, and
        // the name is preceded by the type name on its own line.
        ImageView iv = helper.getView(R.id.iv_img_1);
        ImageView tvLabel = helper.getView(R.id.iv_goods_type);
        if ("0".equals(goods.getGoodsType())) {//全新
            tvLabel.setImageResource(R.mipmap.icon_labe_goods_new);
        } else if ("1".equals(goods.getGoodsType())) {//二手
            tvLabel.setImageResource(R.mipmap.icon_labe_goods_secend);
        } else if ("2".equals(goods.getGoodsType())) {//代销
            tvLabel.setImageResource(R.mipmap.icon_labe_goods_share);
        } else if ("4".equals(goods.getGoodsType())) {//上门服务
            tvLabel.setImageResource(R.mipmap.icon_home_labe_business_repair);
        }

        StringBuffer loc = getLocation(goods.getLocation());

        if (goods.getUpdateTime() != null) {
            if (loc.length() > 0) {
                loc.append(" | ");
            }
            loc.append(TimeUtil.getTimeAgo(TimeUtil.string2Date(goods.getUpdateTime(), TimeUtil.format.time_19).getTime()));
        }
        helper.setText(R.id.tv_update_time, loc.toString());

        loadImage(goods.getImage(), iv);

        StringBuffer name = new StringBuffer();
        // The type line appears only when a type name exists; type name X with name Y gives "类型：X"
        // then "Y" on the next line.
        if (goods.getGoodsTypeName() != null) {
            name.append("类型：");
            name.append(goods.getGoodsTypeName());
            name.append("\n");
        }
        name.append(goods.getName());
        helper.setText(R.id.tv_description, name.toString());
        helper.setText(R.id.tv_goods_price, "¥" + goods.getPrice());
    }

    private void updateGoodsInfo2(BaseViewHolder helper, TosGoods goods) {
        // Compact variant showing one image, name with content, price, and a heat line from the
        // viewer count.
        ImageView iv = helper.getView(R.id.iv_goods_img);
        loadImage(goods.getImage(), iv);
        helper.setText(R.id.tv_description, goods.getName() + " " + goods.getContent());
        helper.setText(R.id.tv_goods_price, "¥" + goods.getPrice());

        helper.setText(R.id.tv_goods_viewernum, "热度：" + goods.getViewerNum());
    }

    private void loadImage(String img, ImageView iv) {
        // Null URLs are skipped, leaving the ImageView's current image in place. Loading goes
        // through the app-wide image loader, with the Application as context.
        if (img == null) return;
        imageLoader.loadImage(mApplication, GlideImageConfig.builder()
                .url(img)
                .imageView(iv)
                .build());
    }

    /**
     * Requests one page of the given user's goods as the signed-in user. Page 1 replaces the list
     * and later pages append. An empty first page gets a single placeholder row instead. A page
     * with fewer than 10 items ends load-more; otherwise more pages may be requested.
     */
    public void selectUserGoods(int otherUserId, int pageIndex, int goodsType) {
        // Stored before the request so convert can draw the empty row for this type.
        searchGoodsType = goodsType;
        TosMap params = new TosMap();
        params.setPageIndex(pageIndex);
        params.put("goodsType", goodsType);
        params.put("otherUserId", otherUserId);
        mModel.selectUserGoods(TosUserInfo.getInstance().getId(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<TosGoods>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<TosGoods>> json) {
                        // Copied on every response, whether or not it succeeded.
                        UserHomeFragment.column = getColumn();
                        if (json.isSuccess()) {
                            // Clearing happens only after a successful response, so a failed
                            // refresh keeps the old rows.
                            if (pageIndex == 1) itemlist.clear();

                            List<TosGoods> listData = json.getData();
                            itemlist.addAll(listData);

                            if (pageIndex == 1 && itemlist.size() == 0) {//没有数据时添加空视图占位
                                TosGoods goods = new TosGoods();
                                goods.setGoodsType(-1);//表示没有数据
                                // The owner id lets convert tell whether the viewer is looking at
                                // their own shop.
                                goods.setUserId(otherUserId);
                                itemlist.add(goods);
                            }

                            if (listData.size() < 10) {//最后一页
                                adapter.notifyDataChangedAfterLoadMore(false);
                            } else {
                                adapter.notifyDataChangedAfterLoadMore(true);
                            }
                            mRootView.hideLoading();
                        } else {
                            // On a non-success body, the list and the loading indicator are left
                            // as they were.
                            UiUtils.makeText("请求失败");
                        }
                    }
                });
    }

    /**
     * 加载卖家数据
     *
     * @param sellerId
     */
    public void loadUser(int sellerId) {
        // Fetches the seller's profile as seen by the signed-in user. The status must equal the
        // string "200" for the view to update; otherwise the server message appears in a snackbar.
        mModel.userInfo(TosUserInfo.getInstance().getId(), sellerId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<TosUser>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<TosUser> data) {
                        if (TextUtils.equals(data.getStatus(), "200")) {
                            mRootView.updateUserView(data.getData());
                        } else {
                            UiUtils.SnackbarText(data.getMessage());
                        }
                    }
                });
    }

    /**
     * 添加客商联系人
     */
    public void addContact(Map<String, Object> params) {
        // Counts as success only when the returned data equals 1. Any other value shows nothing
        // and leaves the view's contact state alone.
        mModel.updateContactList(TosUserInfo.getInstance().getId(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Integer>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<Integer> json) {
                        if (json.getData() == 1) {
                            UiUtils.makeText("添加联系人成功");
                            mRootView.isAddContact(true);
                        }
                    }
                });
    }

    /**
     * 删除客商联系人
     */
    public void deleteContact(Map<String, Object> params) {
        // Any returned data other than the string "0" is treated as deleted and sets the view's
        // contact state to false.
        mModel.deleteContactByPhone(TosUserInfo.getInstance().getId(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<String>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<String> json) {
                        if (!TextUtils.equals(json.getData(), "0")) {
                            UiUtils.makeText("删除联系人成功");
                            mRootView.isAddContact(false);
                        }
                    }
                });
    }

    /**
     * Sends the new nickname keyed by mobile. Any nonzero result shows a confirmation and passes
     * the name to the view.
     */
    public void updateContactName(String nickName, String mobile) {
        TosMap params = new TosMap();
        params.put("mobile", mobile);
        params.put("nickname", nickName);
        mModel.updateContactByPhone(TosUserInfo.getInstance().getId(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Integer>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<Integer> json) {
                        if (json.getData() != 0) {
                            UiUtils.SnackbarText("备注修改完成");
                            mRootView.updateContact(nickName);
                        }
                    }
                });
    }


    /**
     * Maps view types to layouts: 0 to 3 share style 1, 4 uses the service layout, 5 and 6 use
     * style 2, 100 uses the home style 2 layout, and -1 uses the empty-list layout.
     */
    abstract class TosMultiItemQuickAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T> {

        public TosMultiItemQuickAdapter(List<T> data) {
            super(data);
            addItemType(0, R.layout.item_user_goods_style_1);
            addItemType(1, R.layout.item_user_goods_style_1);
            addItemType(2, R.layout.item_user_goods_style_1);
            addItemType(3, R.layout.item_user_goods_style_1);
            addItemType(4, R.layout.item_user_home_service);

            addItemType(5, R.layout.item_user_goods_style_2);
            addItemType(6, R.layout.item_user_goods_style_2);
            addItemType(100, R.layout.item_user_home_style_2);
            addItemType(-1, R.layout.item_list_is_empty);
        }
    }
}
