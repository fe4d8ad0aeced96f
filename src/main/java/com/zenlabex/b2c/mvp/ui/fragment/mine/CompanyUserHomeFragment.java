/*
 * Shows another user's company profile: a header with avatar, name and address, a contact bar, and
 * four credit grade icons. initData reads otherUserId and userType from the host activity's
 * intent. It then asks the injected presenter to load that user and posts its own credit request.
 * The presenter answers through updateUserView and isAddContact, and the credit reply arrives in
 * onSucceed under request code 1. updateUserView stores tosUser and builds jsonArray, which the
 * contact, chat, share and report actions read later, so those actions depend on the profile
 * having arrived. A dialog built in initDialog holds the share and report entries and routes their
 * clicks to onClick.
 */
package com.zenlabex.b2c.mvp.ui.fragment.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.chat.utils.Constant;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.common.WEFragment;
import com.zenlabex.b2c.di.component.mine.DaggerUserHomeComponent;
import com.zenlabex.b2c.di.module.mine.UserHomeModule;
import com.zenlabex.b2c.mvp.contract.mine.UserHomeContract;
import com.zenlabex.b2c.mvp.model.entity.TosUser;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.model.entity.UserCreditBean;
import com.zenlabex.b2c.mvp.presenter.mine.UserHomePresenter;
import com.zenlabex.b2c.mvp.ui.popwindow.SharePopWindow;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

public class CompanyUserHomeFragment extends WEFragment<UserHomePresenter> implements UserHomeContract.View, View.OnClickListener {

    @BindView(R.id.bottomLayout)
    View bottomLayout;
    @BindView(R.id.tv_add_contact)
    TextView tvAddContact;
    @BindView(R.id.iv_head_img)
    ImageView headUserImage;
    @BindView(R.id.iv_head_back)
    ImageView iv_head_back;
    @BindView(R.id.tv_server_name)
    TextView tvServerName;
    @BindView(R.id.tv_server_address)
    TextView tvServerAddress;
    @BindView(R.id.tv_server_area)
    TextView tvServerArea;
    @BindView(R.id.tv_server_area_label)
    TextView tvServerAreaLabel;
    @BindView(R.id.topLayout2)
    View topLayout2;
    /**
     * Bound as a plain View; updateUserView shows its parent row and then shows or hides this view
     * from the showPhone flag.
     */
    @BindView(R.id.tv__company_phone)
    View tvPhone;
    @BindView(R.id.tv_user_info)
    TextView tvUserInfo;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    @BindView(R.id.tv_seller_grade)
    TextView tv_seller_grade;
    @BindView(R.id.tv_buyer_grade)
    TextView tv_buyer_grade;
    @BindView(R.id.tv_distribution_grade)
    TextView tv_distribution_grade;
    @BindView(R.id.tv_repair_grade)
    TextView tv_repair_grade;
    @BindView(R.id.tv_company_address)
    TextView tv_company_address;

    /**
     * Set in initData; loadImage dereferences it, so updateUserView must not run before initData.
     */
    private ImageLoader imageLoader;
    /**
     * Stays null until updateUserView runs; doShare and the report branch check for null before
     * using it.
     */
    private TosUser tosUser;
    /**
     * Replaced in initData by the intent extra, which falls back to the signed-in user's own id
     * when the extra is absent.
     */
    private int otherUserId=0;
    private int userType=1;
    /**
     * Kept in step with the contact button label by isAddContact. onClickeView reads it to choose
     * between deleting and adding a contact, and to allow or block the chat action.
     */
    private boolean isContact=true;
    /**
     * Holds a single contact entry built in updateUserView. It is sent as the
     * tosMessageContactList parameter when adding a contact.
     */
    private JSONArray jsonArray;
    private SharePopWindow mSharePopWindow;

    private Context mContext;
    private RelativeLayout rl_cancel;
    private TextView tv_share, tv_accuse;
    private Dialog mDialog;
    private UserCreditBean mUserCreditBean;

    /**
     * Sixteen grade icons indexed by a rank from 0 to 15; onSucceed bounds-checks each rank before
     * it indexes this array.
     */
    int[] mUserGrade=new int[]{
            R.mipmap.grade_00,R.mipmap.grade_01,R.mipmap.grade_02,R.mipmap.grade_03,
            R.mipmap.grade_04,R.mipmap.grade_05,R.mipmap.grade_06,R.mipmap.grade_07,
            R.mipmap.grade_08,R.mipmap.grade_09,R.mipmap.grade_10,R.mipmap.grade_11,
            R.mipmap.grade_12,R.mipmap.grade_13,R.mipmap.grade_14,R.mipmap.grade_15,
    };

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        // Builds the component with a module bound to this view; inject2 fills mPresenter, which
        // initData uses right away.
        DaggerUserHomeComponent
                .builder()
                .appComponent(appComponent)
                .userHomeModule(new UserHomeModule(this))
                .build()
                .inject2(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.frag_company_user_home,null, false);
    }

    @Override
    protected void initData() {

        // Stored before initDialog because the dialog and its inflater are created from mContext.
        mContext = getContext();
        initDialog();

        imageLoader = ((WEApplication) getActivity().getApplication()).getAppComponent().imageLoader();
        // Example: with no otherUserId extra, the id equals the signed-in user's own id, so the
        // bottom contact bar is hidden.
        otherUserId=getActivity().getIntent().getIntExtra("otherUserId", TosUserInfo.getInstance().getId());
        userType=getActivity().getIntent().getIntExtra("userType", 1);
        if(otherUserId==TosUserInfo.getInstance().getId()){
            bottomLayout.setVisibility(View.GONE);
        }else{
            bottomLayout.setVisibility(View.VISIBLE);
        }

        // The title bar's own back and action buttons get listeners here with the same effect as
        // the matching cases in onClickeView.
        topLayout2.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        topLayout2.findViewById(R.id.iv_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.show();
            }
        });
        topLayout2.setVisibility(View.GONE);
        // Show the collapsed title bar once the header has scrolled out of view
        scroll_view.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Example: scrollY 400 hides the bar and 600 shows it; exactly 530 matches neither
                // branch, so the bar keeps its current visibility.
                if(scrollY<530){
                    topLayout2.setVisibility(View.GONE);
                }else if(scrollY>530){
                    topLayout2.setVisibility(View.VISIBLE);
                }
            }
        });
        // Starts in the not-a-contact state until updateUserView reports the real state from the
        // loaded user.
        isAddContact(false);


        // The profile goes through the presenter, while the credit grades use this fragment's
        // doHttpRequest with code 1, handled in onSucceed and onFailed.
        mPresenter.loadUser(otherUserId);
        postUserCreditRequest(otherUserId);
    }


    private void initDialog() {

        // Built once and reused for every tap on the action button; onDestroy dismisses it if it
        // is still showing.
        mDialog = new Dialog(mContext, R.style.TranslucentTheme);
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.item_share_dialog, null);
        rl_cancel = (RelativeLayout) view.findViewById(R.id.rl_cancel);
        tv_share = (TextView) view.findViewById(R.id.tv_share);
        tv_accuse = (TextView) view.findViewById(R.id.tv_accuse);
        tv_accuse.setText("举报");

        // All three dialog entries are handled by this fragment's onClick, which switches on the
        // view id.
        rl_cancel.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        tv_accuse.setOnClickListener(this);
        mDialog.setContentView(view);
    }

    @Override
    public void updateUserView(TosUser tosUser) {
        this.tosUser = tosUser;
        loadImage(headUserImage,tosUser.getAvator());
        loadImage(iv_head_back,tosUser.getAvator());

        tvServerName.setText(tosUser.getNickname());
        // User type 3 gets the certification icon drawn right of the name; other types pass 0
        // instead of an icon.
        if(tosUser.getUserType()==3){
            TosUtils.setCompoundDrawableRight(getActivity(),tvServerName,R.mipmap.company_certification_icon);
        }else{
            TosUtils.setCompoundDrawableRight(getActivity(),tvServerName,0);
        }
        // Example: city "A" and area "B" display as "A B".
        tvServerAddress.setText(tosUser.getCityName()+" "+tosUser.getAreaName());

        tv_company_address.setText(tosUser.getAddressDetail());


        tvServerAreaLabel.setText("主要产品");
        tvServerArea.setText(tosUser.getBussinessScope());
        ((View)tvServerArea.getParent()).setVisibility(View.VISIBLE);
        tvUserInfo.setText(tosUser.getInfo());
        ((View)tvPhone.getParent()).setVisibility(View.VISIBLE);

        // The dial listener reads this.tosUser when clicked, so a later profile update changes the
        // number dialed.
        if(this.tosUser.getShowPhone()){
            this.tvPhone.setVisibility(View.VISIBLE);
            tvPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigation.goSystemPhonePage(getActivity(),CompanyUserHomeFragment.this.tosUser.getMphone());
                }
            });
        }else{
            this.tvPhone.setVisibility(View.GONE);
        }

        // Contact state comes from whether the loaded user carries a contactUser, and it updates
        // the button through isAddContact.
        if(this.tosUser.getContactUser()==null){
            isAddContact(false);
        }else{
            isAddContact(true);
        }

        // jsonArray is replaced before any put, so a JSONException leaves it as an empty array
        // rather than null. The entry pairs the profile's name and mobile with the signed-in
        // user's id.
        try {
            jsonArray=new JSONArray();
            JSONObject jo=new JSONObject();
            jo.put("name",this.tosUser.getNickname());
            jo.put("mobile",this.tosUser.getMphone());
            jo.put("userId",TosUserInfo.getInstance().getId());
            jsonArray.put(jo);
        }catch (JSONException e){
            e.printStackTrace();
        }

    }
    /**
     * Loads url into imageView through the app's image loader with a Glide config; both header
     * images use the avatar.
     */
    private void loadImage(ImageView imageView, String url) {
        imageLoader.loadImage(getContext(),
                GlideImageConfig
                        .builder()
                        .url(url)
                        .imageView(imageView)
                        .build()
        );
    }

    @OnClick({R.id.btn_back,R.id.iv_action,R.id.rl_add_contact,R.id.rl_IM})
    public void onClickeView(View v){
        switch (v.getId()){
            case R.id.btn_back:
                getActivity().finish();
                break;
            case R.id.iv_action:
                mDialog.show();
                break;
            case R.id.rl_IM:
                // Chatting requires an existing contact; otherwise a prompt is shown and nothing
                // else happens.
                if(!isContact){
                    UiUtils.makeText("请先添加为联系人");
                    return;
                }

                // After the login check passes, copies id, avatar, nickname and mobile into a
                // fresh TosUserInfo and passes it with code 3 to start the chat.
                if(Navigation.checkLogin(getContext())){
                    TosUserInfo userR=new TosUserInfo();
                    userR.setId(tosUser.getId());
                    userR.setAvator(tosUser.getAvator());
                    userR.setNickname(tosUser.getNickname());
                    userR.setMphone(tosUser.getMphone());
                    Constant.getGoodUserDetailEntityData(getContext(),3,null,userR);
                }

                break;
            case R.id.rl_add_contact:
                // An id above 0 counts as signed in; otherwise the user is sent to the login page.
                if(TosUserInfo.getInstance().getId()>0){
                    // Toggles by current state: an existing contact is deleted by mobile number,
                    // otherwise the one-entry jsonArray is added. The presenter's reply is
                    // expected to update the button through isAddContact.
                    if(isContact){
                        Map<String,Object> map = new HashMap<String, Object>();
                        map.put("token", TosUserInfo.getInstance().getToken());
                        map.put("mobile", tosUser.getMphone());
                        mPresenter.deleteContact(map);
                    }else if(jsonArray!=null){
                        Map<String,Object> map = new HashMap<String, Object>();
                        map.put("token", TosUserInfo.getInstance().getToken());
                        map.put("tosMessageContactList", jsonArray.toString());
                        mPresenter.addContact(map);
                    }
                }else{
                    Navigation.goLoginPage(getContext());
                }
                break;
        }

    }

    // 分享
    private void doShare() {
        // Nothing can be shared until the profile has loaded.
        if (tosUser == null) {
            return;
        }
        try {
            // The popup is created on first use and reused; title, picture, content and link are
            // set again on every call.
            if (mSharePopWindow == null) {
                mSharePopWindow = SharePopWindow.newInstance(getActivity());
            }
            mSharePopWindow.setShareTitle("我在316更新了一批新货，要的速度联系。");
            mSharePopWindow.setSharePic(tosUser.getAvator());
            mSharePopWindow.setShareContent("都是抢手货，给你留了一个。");
            // The link carries the profile's id as otheruid; when the signed-in user has an invite
            // code, it is appended as the s parameter.
            String shareUrl = "https://interface.shop.example/tos-server/wx_goods_list.html?otheruid="+tosUser.getId();
            if (TosUserInfo.getInstance().getInviteCode() != null) {
                shareUrl = shareUrl + "&s=" + TosUserInfo.getInstance().getInviteCode();
            }
            mSharePopWindow.setShareUrl(shareUrl);
            mSharePopWindow.showAtBottom(getView());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * These contract callbacks are not used by this screen and are left empty.
     */
    @Override
    public void setAdapter(BaseMultiItemQuickAdapter adapter) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void showMessage(String message) {

    }
    /**
     * Switches the icon, the label and isContact together, so the click handler and the button
     * never disagree.
     */
    @Override
    public void isAddContact(boolean add) {
        if(add){
            TosUtils.setCompoundDrawableLeft(getContext(),tvAddContact,R.mipmap.icon_delete);
            tvAddContact.setText("删除联系人");
            isContact=true;
        }else{
            TosUtils.setCompoundDrawableLeft(getContext(),tvAddContact,R.mipmap.icon_add_contacts);
            tvAddContact.setText("添加联系人");
            isContact=false;
        }
    }
    @Override
    public void updateContact(String jsonData) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 请求 用户信用
     */
    private void postUserCreditRequest(int otherUserId) {
        // Posts otherUserId to the credit URL and parses the reply as BaseEntity; request code 1
        // is what onSucceed and onFailed match on.
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().postUserCreditUrl(), RequestMethod.POST, BaseEntity.class);
        request.add("otherUserId", otherUserId);
        doHttpRequest(1, request, false, false);
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity entity) {
        if (what == 1) {
            Logger.json(JSON.toJSONString(response.get()));

            // The status is compared as the string "200"; any other status shows the server's
            // message as a toast.
            if ("200".equals(entity.status)) {
                // entity.data is serialized back to JSON and parsed again to convert it into a
                // UserCreditBean.
                mUserCreditBean = JSON.parseObject(JSON.toJSONString(entity.data), UserCreditBean.class);

                if (mUserCreditBean != null) {
                    // Each of the four ranks is applied only if it is between 0 and 15. Example: a
                    // sale rank of 7 puts grade_07 above the seller label, while 16 or -1 leaves
                    // that label unchanged.
                    if(mUserCreditBean.getSaleRank()>=0&&mUserCreditBean.getSaleRank()<=15){
                        TosUtils.setCompoundDrawableTop(mContext,tv_seller_grade,mUserGrade[mUserCreditBean.getSaleRank()]);
                    }
                    if(mUserCreditBean.getPurchaserRank()>=0&&mUserCreditBean.getPurchaserRank()<=15){
                        TosUtils.setCompoundDrawableTop(mContext,tv_buyer_grade,mUserGrade[mUserCreditBean.getPurchaserRank()]);
                    }
                    if(mUserCreditBean.getDealerRank()>=0&&mUserCreditBean.getDealerRank()<=15){
                        TosUtils.setCompoundDrawableTop(mContext,tv_distribution_grade,mUserGrade[mUserCreditBean.getDealerRank()]);
                    }
                    if(mUserCreditBean.getRepairRank()>=0&&mUserCreditBean.getRepairRank()<=15){
                        TosUtils.setCompoundDrawableTop(mContext,tv_repair_grade,mUserGrade[mUserCreditBean.getRepairRank()]);
                    }



                }

            } else {
                ToastUtils.showShortToast(entity.message);
            }

        }
    }

    @Override
    public void onFailed(int what, Response response) {
        if (what == 1) {
            // A failed credit request is only logged, so the grade labels keep the icons from the
            // layout.
            Logger.e(response.getException(), "onFailed");

        }
    }

    @Override
    public void onClick(View v) {
        // Each dialog entry dismisses the dialog first, then acts.
        switch (v.getId()) {
            case R.id.rl_cancel:
                mDialog.dismiss();
                break;
            case R.id.tv_share:
                mDialog.dismiss();
                // 分享
                doShare();

                break;
            case R.id.tv_accuse:
                mDialog.dismiss();
                if (tosUser == null) {
                    break;
                }
                // Reporting one's own profile is refused with a toast.
                if(TosUserInfo.getInstance().getId()==tosUser.getId()){
                    ToastUtils.showShortToast("客官三思，这是您自己");
                    return;
                }
                // Opens the feedback page with type 2 and the reported user's id.
                Navigation.goOpinionBackPage(getActivity(), 2, tosUser.getId());
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses a dialog that is still showing so its window is not left attached after the
        // fragment is destroyed.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        super.onDestroy();
    }
}
