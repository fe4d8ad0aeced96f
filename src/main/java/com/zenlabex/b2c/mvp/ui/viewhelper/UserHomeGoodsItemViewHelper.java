/*
 * Binds one goods entry to a reused list row and handles that row's collect button. updateView
 * stores the entity in the goods field and fills in the user info, images, type label, prices and
 * collect button. It also wires the row click to the detail page for types 0 to 2. A collect click
 * posts to the collection URL through doHttpRequest with what code 2. onSucceed then flips the
 * stored entity's isCollect and redraws the button, so a response acts on whichever row was bound
 * most recently.
 */
package com.zenlabex.b2c.mvp.ui.viewhelper;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.NetworkUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.utils.UiUtils;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.TimeUtil;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.TosEvent;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.zenlabex.b2c.nohttp.CallServer;
import com.zenlabex.b2c.nohttp.HttpListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;

public class UserHomeGoodsItemViewHelper extends BaseViewHelper implements HttpListener<BaseEntity> {

    /**
     * Entity of the last row bound. The collect click, request and response handlers all read it,
     * so each updateView call replaces what they act on.
     */
    protected TosGoods goods;
    /**
     * Collect button of the last bound row, kept so updateCollectView can redraw it after a
     * response. It stays null until the first updateView that gets past the -1 check.
     */
    private TextView tvCollect;

    public UserHomeGoodsItemViewHelper(WEApplication weApplication) {
        super(weApplication);
    }

    public void updateView(BaseViewHolder helper, final TosGoods goods) {
        this.goods = goods;

        ImageView ivUserType = helper.getView(R.id.iv_user_type);

        // Type -1 rows are left unbound; only the goods field has been replaced at this point.
        if (goods.getGoodsType() == -1) {
            return;
        }

        // User type 2 shows a badge icon. Every other type must hide it explicitly, because holder
        // views are reused between rows.
        if (goods.getUserType() == 2) {
            helper.setVisible(R.id.iv_user_type, true);
            helper.setImageResource(R.id.iv_user_type,R.mipmap.icon_home_server_sign);
        } else {
            helper.setVisible(R.id.iv_user_type, false);
        }

        //1.设置用户信息
        setUserInfo(helper, goods);
        //2.设置商品图片
        if (goods.getGoodsType() == 0
                || goods.getGoodsType() == 1
                || goods.getGoodsType() == 2) {
            // Types 0 to 2 use the strip of up to three images and the description text.
            loadGoodsImages(helper, goods);
            helper.setText(R.id.tv_order_description, goods.getName());
        } else {
            // Other types use one image and a two-line text, e.g. type name "维修" and storeCount 5
            // give 类型: 维修 then 数量: 5件.
            ImageView ivGoodsImage = helper.getView(R.id.iv_one_img);
            loadImage(goods.getImage(), ivGoodsImage);
            helper.setText(R.id.tv_goods_content, goods.getName());

            TextView tvGoodsType = helper.getView(R.id.tv_goods_type);
            tvGoodsType.setText("类型: " + goods.getGoodsTypeName());
            tvGoodsType.append("\n数量: " + goods.getStoreCount() + "件");
        }//3.设置商品类型
        setGoodsTypeIcon2(helper, goods);
        //4.设置价格
        setGoodsPrice(helper, goods);
        //5.原价
        setOriginalPrice(helper, goods);
        //6.收藏
        tvCollect = helper.getView(R.id.tv_collect);
        // Reads the goods field assigned at the top, so it must run after that assignment.
        updateCollectView();

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only types 0 to 2 open the detail page; other types ignore row clicks. After
                // navigating, one click event is logged: event_click_44 for type 2, event_click_45
                // for types 0 and 1 sold by user type 2, and event_click_42 otherwise.
                if (goods.getGoodsType() == 0
                        || goods.getGoodsType() == 1
                        || goods.getGoodsType() == 2) {
                    Navigation.goGoodsDetailPage(getCurrentActivity(), goods.getId());

                    if (goods.getGoodsType() == 2) {
                        TosEvent.setTosEventClick("event_click_44");
                    } else if (goods.getGoodsType() == 0 || goods.getGoodsType() == 1) {
                        if (goods.getUserType() == 2) {
                            TosEvent.setTosEventClick("event_click_45");
                        } else {
                            TosEvent.setTosEventClick("event_click_42");
                        }
                    }
                }
            }
        });

    }

    /**
     * Shows the price with ".00" removed, e.g. 199.00 becomes 199 while 19.90 stays 19.90. A null
     * price hides the view. A price that reduces to "0" (from 0.00) is also hidden, though its
     * text is still set.
     */
    protected void setGoodsPrice(BaseViewHolder helper, TosGoods order) {

        TextView tvPrice = helper.getView(R.id.tv_order_price);
        if (order.getPrice() == null) {
            helper.setVisible(R.id.tv_order_price, false);
            return;
        }
        String price = order.getPrice().toString().replace(".00", "");

        if ("0".equals(price)) {
            helper.setVisible(R.id.tv_order_price, false);
        } else {
            helper.setVisible(R.id.tv_order_price, true);
        }
        tvPrice.getPaint().setFakeBoldText(true);
        helper.setText(R.id.tv_order_price, "" + price);
    }

    /**
     * Type 2 entries hide the whole avatar row (the avatar's parent) and skip location and time.
     * Other types re-show the row because rows are reused. The avatar and the nickname share one
     * listener that opens the seller's home page with their id and user type.
     */
    private void setUserInfo(BaseViewHolder helper, final TosGoods order) {
        ImageView imageView = helper.getView(R.id.iv_head_img);
        if (order.getGoodsType() == 2) {
            ((View) imageView.getParent()).setVisibility(View.GONE);
            return;
        }
        ((View) imageView.getParent()).setVisibility(View.VISIBLE);
        TextView tv_head_name = helper.getView(R.id.tv_name);
        tv_head_name.setText(order.getNickname());

        loadImage(order.getAvator(), imageView);

        setLocationAndTime(helper, order);

        View.OnClickListener goUserHome = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.goCommonHomePage(getCurrentActivity(), order.getUserId(), order.getUserType());
            }
        };
        imageView.setOnClickListener(goUserHome);
        tv_head_name.setOnClickListener(goUserHome);
    }

    /**
     * 显示地址和更新时间
     */
    protected void setLocationAndTime(BaseViewHolder helper, TosGoods order) {
        // A null location counts as empty. Three comma parts keep the last two, e.g. "A,B,C" gives
        // "B C", and two parts give "A B". Anything else, including an empty string whose split
        // has one element, is shown as is.
        String location = order.getLocation() == null ? "" : order.getLocation();
        StringBuffer loc = new StringBuffer();

        String[] locArray = location.split(",");
        if (locArray.length == 3) {
            loc.append(locArray[1]);
            loc.append(" ");
            loc.append(locArray[2]);
        } else if (locArray.length == 2) {
            loc.append(locArray[0]);
            loc.append(" ");
            loc.append(locArray[1]);
        } else {
            loc.append(location);
        }

        if (order.getUpdateTime() == null) {
            helper.setText(R.id.tv_order_address, loc.toString());
        } else {
            // The " | " separator is added only when there is location text, so a missing location
            // shows just the relative time. Otherwise the result looks like "B C | " followed by
            // the getTimeAgo text.
            if (loc.length() > 0) {
                loc.append(" | ");
            }

            // updateTime is parsed with the time_19 pattern, and the parsed date's milliseconds
            // feed getTimeAgo.
            String timeInfo = TimeUtil.getTimeAgo(TimeUtil.string2Date(order.getUpdateTime(), TimeUtil.format.time_19).getTime());

            loc.append(timeInfo);

            helper.setText(R.id.tv_order_address, loc.toString());
        }
    }

    /**
     * Shows up to three images from the entity's image list and sizes their shared LinearLayout
     * parent. The list is edited in place: a null list becomes empty, type 2 with a cover image is
     * reduced to just that cover, and an empty list of another type gets the cover added. The
     * entity keeps these changes after binding.
     */
    private void loadGoodsImages(BaseViewHolder helper, TosGoods order) {
        ArrayList<ImageView> listIv = new ArrayList<>();
        listIv.add((ImageView) helper.getView(R.id.iv_img_1));
        listIv.add((ImageView) helper.getView(R.id.iv_img_2));
        listIv.add((ImageView) helper.getView(R.id.iv_img_3));
        //隐藏图片
        for (ImageView iv : listIv) {
            // All three start hidden so a reused row does not keep images from a previous entry.
            iv.setVisibility(View.GONE);
        }
        //显示数据
        if (order.getImageList() == null) {
            order.setImageList(new ArrayList<String>());
        }

        if (order.getGoodsType() == 2 && order.getImage() != null) {//货源以image为封面
            order.getImageList().clear();
            order.getImageList().add(order.getImage());
        } else {
            if (order.getImageList().size() == 0) {
                order.getImageList().add(order.getImage());
            }
        }
        // At most three images are shown, e.g. five URLs still fill only iv_img_1 to iv_img_3.
        int size = Math.min(order.getImageList().size(), listIv.size());
        for (int i = 0; i < size; i++) {
            listIv.get(i).setVisibility(View.VISIBLE);
            loadImage(order.getImageList().get(i), listIv.get(i));
        }

        //设置父控件大小
        //1.父控件
        LinearLayout viewGroup = (LinearLayout) listIv.get(0).getParent();
        //2.父控件布局
        ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
        //3.计算高度
        if (size == 1) {
            // One image gets a fixed 210dp row. For n images the height is the screen width minus
            // dip2px(30 + n - 1), divided by n. With a 1080 px screen, three images and dip2px(32)
            // returning 96, that is (1080 - 96) / 3 = 328 px.
            layoutParams.height = UiUtils.dip2px(210);
        } else if (size > 1) {
            layoutParams.height = (UiUtils.getScreenWidth() - UiUtils.dip2px(30 + (size - 1))) / size;
        } else {
            layoutParams.height = 1;
        }

        //4.重新设置布局
        viewGroup.setLayoutParams(layoutParams);
    }

    /**
     * Labels types 0 to 6 with fixed text. The view can be absent from a layout, so a null lookup
     * returns early. Unknown types make the label INVISIBLE, which, unlike GONE, keeps its space.
     */
    protected void setGoodsTypeIcon2(BaseViewHolder helper, TosGoods order) {
        TextView tv = helper.getView(R.id.tv_goods_type_label);
        if (tv == null) {
            return;
        }
        tv.setVisibility(View.VISIBLE);
        if (order.getGoodsType() == 0) {
            tv.setText("新品");
        } else if (order.getGoodsType() == 1) {
            tv.setText("二手");
        } else if (order.getGoodsType() == 2) {
            tv.setText("货源");
        } else if (order.getGoodsType() == 3) {
            tv.setText("维修");
        } else if (order.getGoodsType() == 4) {
            tv.setText(" 维修派单 ");
        } else if (order.getGoodsType() == 5) {
            tv.setText(" 回收新品 ");
        } else if (order.getGoodsType() == 6) {
            tv.setText(" 回收二手 ");
        } else {
            tv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The struck-through original price starts hidden. It is shown only when it is non-null, not
     * "0.00", and higher than the current price, e.g. price 80.00 with original 100.00 shows ¥100.
     */
    private void setOriginalPrice(BaseViewHolder helper, TosGoods goods) {

        helper.getView(R.id.tv_price_order_old).setVisibility(View.GONE);
        if (goods.getOriginalPrice() == null)
            return;
        if (TextUtils.equals(goods.getOriginalPrice().toString(), "0.00"))
            return;
        if (goods.getPrice() != null && goods.getPrice().compareTo(goods.getOriginalPrice()) == -1) {
            TextView tvOldPrice = helper.getView(R.id.tv_price_order_old);
            tvOldPrice.setText("¥");
            tvOldPrice.setVisibility(View.VISIBLE);
            // ORs the strike flag into the current flags so any other paint flags stay set.
            tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvOldPrice.append(goods.getOriginalPrice().toString().replace(".00", ""));
        }
    }

    /**
     * Hides the button when the logged-in user owns the goods. Otherwise the icon reflects
     * isCollect > 0. A click sends a logged-out user to login, and otherwise posts type 1 when
     * already collected and type 0 when not.
     */
    private void updateCollectView() {

        if (tvCollect == null) {
            return;
        }
        if (TosUserInfo.getInstance().isLogin() && goods.getUserId() == TosUserInfo.getInstance().getId()) {
            tvCollect.setVisibility(View.GONE);
            return;
        }
        tvCollect.setVisibility(View.VISIBLE);
        int drawId = goods.getIsCollect() > 0 ? R.mipmap.home_collection_selected : R.mipmap.home_collection_unselected;
        TosUtils.setCompoundDrawableLeft(getCurrentActivity(), tvCollect, drawId);
        tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TosUserInfo.getInstance().isLogin()) {
                    Navigation.goLoginPage(getCurrentActivity());
                    return;
                }
                if (goods.getIsCollect() > 0) {
                    goodsCollection(1);
                } else {
                    goodsCollection(0);
                }
            }
        });
    }

    /**
     * Posts goodsId and the type flag under what code 2, with no cancel support and no loading
     * dialog. onSucceed matches the reply by that code.
     */
    private void goodsCollection(int type) {

        BaseRequest<BaseEntity> request = new BaseRequest<BaseEntity>(TosUrls.getInstance().postCollectionUrl(),
                RequestMethod.POST, BaseEntity.class);
        request.add("goodsId", goods.getId());
        request.add("type", type);

        doHttpRequest(2, request, false, false);
    }

    /**
     * Http Request
     */
    public void doHttpRequest(int reqWhat, Request<BaseEntity> request, boolean canCancel, boolean showDialog) {
        // With no connection the request is dropped after a toast, and neither listener callback
        // runs.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShortToast("网络未连接，请检查网络");
            return;
        }

        // 添加到请求对列
        CallServer.getRequestInstance().addRequest(getCurrentActivity(),
                reqWhat, request, this, canCancel, showDialog, false);
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity data) {
        // Only what code 2 is handled, and the response body is logged as JSON first. A status
        // other than "200" toasts the server message.
        if (what == 2) {
            Logger.json(JSON.toJSONString(response.get()));
            if ("200".equals(data.status)) {
                // data.data is parsed as an Integer. A positive value flips the local isCollect
                // between 0 and 1 and redraws the button, while 0 or less leaves the collect state
                // unchanged.
                int isCollect = JSON.parseObject(data.data.toString(),Integer.class);
                if(isCollect > 0){
                    if(goods.getIsCollect() > 0){
                        goods.setIsCollect(0);
                    }else{
                        goods.setIsCollect(1);
                    }
                    updateCollectView();
                }

            } else {
                ToastUtils.showShortToast(data.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {

    }
}
