/*
 * Shows the repair settings of one goods type: the type name and id arrive as intent extras, a GET
 * request sends them with the user's city, and the data.repairSetting array in the reply is split
 * into a repair-ability entry, an install-ability entry and a horizontal list of other items.
 * onCreate runs initView, which wires the title bar, the type-picker popup, the adapter and a
 * RepairOrderListFragment, and only then calls loadData. onSucceed with request code 1 refills the
 * shared fields and updateView redraws from them. Picking another type in the popup rewrites
 * typeName and typeId, reruns the request and asks the fragment to reload with the same pair.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.contract.AppBarStateChangeListener;
import com.zenlabex.b2c.mvp.model.entity.TosGoodsType;
import com.zenlabex.b2c.mvp.model.entity.TosGoodsTypeRepairSetting;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.fragment.RepairOrderListFragment;
import com.zenlabex.b2c.mvp.ui.popwindow.RepairTypeChosePopupWindow;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 维修订单
 */

public class RepairOrderListActivity extends BaseActivity {

    /**
     * Bound to repairSettingList; onSucceed changes that list in place and updateView calls
     * notifyDataSetChanged on this adapter.
     */
    private BaseQuickAdapter mAdapter;

    private RecyclerView recycler_view_horizontal;
    /**
     * Holds only entries whose status is neither 1 nor 2. The adapter keeps this same instance, so
     * it is cleared and refilled rather than replaced.
     */
    private List<TosGoodsTypeRepairSetting>repairSettingList;

    private TextView tv_title;
    private Toolbar top_toolbar;
    private AppBarLayout abl_title;
    private ImageView iv_finish;
    private String typeName;
    private int typeId;
    /**
     * Sent as the sortType query parameter; nothing here changes it, so every request asks for
     * sort 1.
     */
    private int sortType = 1;

    private TextView repair_title;
    private TextView repair_subtitle;
    private TextView install_title;
    private TextView install_subtitle;
    /**
     * Last entry with status 1 in the latest reply, or null if there was none; null hides the
     * repair block in updateView.
     */
    private TosGoodsTypeRepairSetting repairAbilityModel;
    /**
     * Last entry with status 2 in the latest reply, or null, which hides the install block.
     */
    private TosGoodsTypeRepairSetting installAbilityModel;

    /**
     * Either the fragment the manager restored into fragment_container or a new one added in
     * initView.
     */
    private RepairOrderListFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_order_list);
        setStatusBarImmerse(findViewById(R.id.cl_page_view));

        typeName = getIntent().getStringExtra("typeName");
        // Falls back to 0 when the extra is absent, and 0 is then sent as typeId.
        typeId = getIntent().getIntExtra("typeId",0);

        // initView must come first: it creates repairSettingList and mAdapter, which onSucceed and
        // updateView use without null checks.
        initView();
        loadData();
    }

    private void loadData(){
        getQueryRepairOrderListByDistrictAndType();

    }

    private void initView(){

        top_toolbar = (Toolbar) getViewById(R.id.top_toolbar);

        repair_title = getViewById(R.id.repair_title);
        repair_subtitle = getViewById(R.id.repair_subtitle);
        install_title = getViewById(R.id.install_title);
        install_subtitle = getViewById(R.id.install_subtitle);

        recycler_view_horizontal = getViewById(R.id.recycler_view_horizontal);
        initTitleBar();

        initAdapter();
        // The existing fragment is looked up first because after recreation the manager restores
        // it in fragment_container; adding another would stack two lists.
        FragmentManager fm = getSupportFragmentManager();
        mFragment = (RepairOrderListFragment) fm.findFragmentById(R.id.fragment_container);

        if(mFragment == null){
            mFragment = new RepairOrderListFragment();

            fm.beginTransaction().add(R.id.fragment_container, mFragment).commit();
        }


    }

    private void initAdapter(){


        repairSettingList = new ArrayList<>();

        // Each row shows the setting's name and, when tapped, opens the detail screen with that
        // setting's name and id.
        mAdapter = new BaseQuickAdapter<TosGoodsTypeRepairSetting>(R.layout.item_layout_type_textview, repairSettingList) {
            @Override
            protected void convert(BaseViewHolder helper, final TosGoodsTypeRepairSetting item) {
                TextView tv_label = helper.getView(R.id.tv_label);
                tv_label.setText(item.getName());

                tv_label.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Navigation.goRepairTypeSettingDetail(RepairOrderListActivity.this.getActivity(),item.getName(),item.getId());
                    }
                });

            }
        };

        recycler_view_horizontal.setAdapter(mAdapter);
        // Horizontal and not reversed, so items run left to right in reply order.
        recycler_view_horizontal.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
        recycler_view_horizontal.setItemAnimator(new DefaultItemAnimator());
    }


    @Override
    public void onClick(View v) {

    }

    private void initTitleBar(){

        iv_finish = (ImageView)getViewById(R.id.iv_finish);
        iv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_title = (TextView)getViewById(R.id.tv_title);
        tv_title.setText(typeName);

        abl_title = getViewById(R.id.abl_title);
        initAppBarLayoutListener();


        // The popup is built once, with the typeId known at creation; later picks do not rebuild
        // it.
        final RepairTypeChosePopupWindow mRepairTypeChosePopupWindow = new RepairTypeChosePopupWindow(getActivity(),typeId);
        mRepairTypeChosePopupWindow.setOnItemCallBackOnClickListener(new RepairTypeChosePopupWindow.OnItemCallBackOnClickListener<TosGoodsType>() {
            @Override
            public void onClick(TosGoodsType data) {
                // The fields are updated before loadData so the new request carries the picked
                // typeId.
                typeName = data.getName();
                typeId = data.getId();
                mRepairTypeChosePopupWindow.dismiss();

                loadData();
                mFragment.reloadData(typeId,typeName);//切换type

            }
        });

        mRepairTypeChosePopupWindow.setOnClosePagerListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    private void initAppBarLayoutListener(){

        abl_title.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if(state == State.EXPANDED){
                    //展开状态

                }else if(state == State.COLLAPSED){
                    //折叠状态

                }else {
                    //中间状态
                }
            }
        });
    }

    /**
     * Shows or hides the repair block, the install block and the item strip from the fields that
     * onSucceed just set, then refreshes the list.
     */
    private void updateView(){

      // The block hidden is the grandparent of repair_title, so the layout must keep the title
      // exactly two levels below the container holding both title and subtitle; install_title
      // follows the same rule.
      if(repairAbilityModel != null){

          ((View)repair_title.getParent().getParent()).setVisibility(View.VISIBLE);

          repair_title.setText(repairAbilityModel.getName());
          repair_subtitle.setText(repairAbilityModel.getDetails());
      }else{

          ((View)repair_title.getParent().getParent()).setVisibility(View.GONE);
      }

      if(installAbilityModel != null){
          ((View)install_title.getParent().getParent()).setVisibility(View.VISIBLE);
          install_title.setText(installAbilityModel.getName());
          install_subtitle.setText(installAbilityModel.getDetails());

      }else{

          ((View)install_title.getParent().getParent()).setVisibility(View.GONE);

      }

      // Only the recycler's direct parent is toggled, so an empty list hides the strip together
      // with whatever that parent wraps.
      if(repairSettingList.size() >0){
          ((View)recycler_view_horizontal.getParent()).setVisibility(View.VISIBLE);
      }else{
          ((View)recycler_view_horizontal.getParent()).setVisibility(View.GONE);
      }

      mAdapter.notifyDataSetChanged();

    }


    /**
     * 接口部分
     */

    private void getQueryRepairOrderListByDistrictAndType() {
        // Request code 1 below ties this request to case 1 in onSucceed.
        BaseRequest request = new BaseRequest<BaseEntity>(TosUrls.getInstance().getQueryRepairOrderListByDistrictAndType(), RequestMethod.GET, BaseEntity.class);

        // Filters by the user's city with codeType 0 and asks only for page 1.
        request.add("code", TosUserInfo.getInstance().getCity());
        request.add("codeType", 0);
        request.add("typeId", typeId);
        request.add("sortType", sortType);
        request.add("pageIndex", 1);

        doHttpRequest(1, request, false,false);

    }



    @Override
    public void onSucceed(int what, final Response response, final BaseEntity baseEntity) {
        super.onSucceed(what, response, baseEntity);

        switch(what){
            case 1:{

                // The response body is serialized back to a JSON string and parsed again to reach
                // raw fields. The reply must hold data.repairSetting: both lookups are
                // dereferenced without null checks.
                JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(response.get()));

                JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("repairSetting");
                // All three outputs are reset before the loop so results of the previous type do
                // not survive a switch.
                repairSettingList.clear();
                repairAbilityModel = null;
                installAbilityModel = null;
                // For statuses [1, 3, 2, 1] the loop leaves repairAbilityModel on the fourth
                // entry, installAbilityModel on the third, and the list holding only the second.
                for(int i=0;i<jsonArray.size();i++){

                    TosGoodsTypeRepairSetting repairType = jsonArray.getJSONObject(i).toJavaObject(TosGoodsTypeRepairSetting.class);
                    if(repairType.getStatus() == 1){
                        //维修能力
                        repairAbilityModel = repairType;

                    }else if(repairType.getStatus() == 2){
                        //安装能力
                        installAbilityModel = repairType;
                    }else{
                        //普通维修项目
                        repairSettingList.add(repairType);
                    }

                }

                updateView();

            }break;
        }


    }

    /**
     * Only the base handling runs, so the screen keeps whatever the previous successful reply
     * showed.
     */
    @Override
    public void onFailed(int what, Response response) {
        super.onFailed(what, response);

    }
}
