/*
 * Lets the user pick a region by drilling down a server-side address tree, province then city then
 * area, or, when opened at area level, tick several areas under one city. Each level's list is
 * fetched by parent code and cached in addressMap under that code, so the back arrow can restore
 * an earlier level without a new request. regionClass is raised before a fetch and stepped back if
 * the fetch fails. A finished choice is put in mIntent, and finish() turns it into a result whose
 * code depends on the caller's request code.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.TosAddress;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.zenlabex.b2c.nohttp.HttpListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoiceAddressActivity extends BaseActivity {

    /**
     * Level the caller asked to open at, read from the "regionClass" extra; only AREACLASS changes
     * behaviour, switching to the single-city area picker set up in initData.
     */
    private int type = 0;
    //请求地址市区的id
    private String parentCode = "0";
    private BaseMultiItemQuickAdapter mAdapter;
    /**
     * Child lists keyed by the parent code they were loaded for; updateListView stores every list
     * it shows under the current parentCode, and item clicks and the back arrow read from here
     * before requesting again.
     */
    private Map<String, List<TosAddress>> addressMap = new HashMap<>();
    private CommonTitleLayout mCommonTitleLayout;
    private RecyclerView mRecyclerView;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place rather than
     * replaced, because the adapter holds this same instance.
     */
    private List<TosAddress> itemList;

    /**
     * Picks made on the way down; each is read again when going back up, where its parent code
     * selects the list to restore, and when the final result is built, and is cleared when the
     * user backs out of the level below it.
     */
    private TosAddress provinceAddress;
    private TosAddress cityAddress;
    private TosAddress areaAddress;

    /**
     * Result to hand back; it stays null until a choice is completed, and while null finish() sets
     * no result.
     */
    private Intent mIntent;

    /**
     * Read from the "RequestCode" extra; finish() maps it to the result code it sends.
     */
    private int requestCode;

    private boolean isMultiSelect;

    /**
     * Comma-separated codes to show as already ticked; read only in area mode.
     */
    private String codes = null;

    private int showClass = 2;

    private final int PROVINCECLASS = 1;
    private final int CITYCLASS = 2;
    private final int AREACLASS = 3;

    /**
     * Level currently on screen, from PROVINCECLASS (1) to AREACLASS (3).
     */
    private int regionClass = PROVINCECLASS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_choice_address);
        setStatusBarImmerse(R.id.ll_title);
        // initTitleBar must run before initData, which reuses mCommonTitleLayout to retitle the
        // bar and replace its back listener in area mode.
        initTitleBar();
        initData();
        initViews();
        // The first request uses parentCode as set so far: "0" for the top-level list, or the
        // caller's city code in area mode.
        loadDistrictByNewAddressUrl();
    }

    private void initTitleBar() {
        mCommonTitleLayout = new CommonTitleLayout(this);
        mCommonTitleLayout.setTitleText("选择地址").setBackgroundColor(Color.WHITE)
                .setLeftImage(R.mipmap.icon_back_black);
        mCommonTitleLayout.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going up one level: the list to restore is cached under the parent code of the
                // item picked at that level, e.g. at area level the city list sits under the
                // province code, which is cityAddress's parent code. parentCode is reset to that
                // same key so updateListView stores the list back under the right entry.
                if(AREACLASS == regionClass){
                    parentCode = cityAddress.getParentCode();
                    List<TosAddress> list = addressMap.get(cityAddress.getParentCode());
                    updateListView(list);
                    regionClass--;
                    areaAddress = null;
                }else if(CITYCLASS == regionClass){
                    parentCode = provinceAddress.getParentCode();
                    List<TosAddress> list = addressMap.get(provinceAddress.getParentCode());
                    updateListView(list);
                    regionClass--;
                    cityAddress = null;
                }else {
                    onBackPressed();
                }
            }
        });
    }

    private void initData() {
        requestCode = getIntent().getIntExtra("RequestCode", 0);
        type = getIntent().getIntExtra("regionClass",PROVINCECLASS);
        String cityCode = getIntent().getStringExtra("cityCode");
        // Area mode: one city's areas, optional multi-select, a confirm button, and a back arrow
        // that always leaves instead of stepping up.
        if(type == AREACLASS){
            codes = getIntent().getStringExtra("codes");
            mCommonTitleLayout.setTitleText("服务区域");
            isMultiSelect = getIntent().getBooleanExtra("multiselect",false);
            mCommonTitleLayout.setRightText("确定").setRightTextListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collects every ticked item in list order; e.g. ticked codes 11 and 13 named
                    // A and C give codes "11,13" and names "A,C". With nothing ticked both extras
                    // are empty strings, yet a result is still returned.
                    StringBuffer sb = new StringBuffer();
                    StringBuffer sbName = new StringBuffer();

                    for (TosAddress tosAddress : itemList) {
                        if (tosAddress.isChecked()){
                            sb.append(tosAddress.getCode());
                            sb.append(",");

                            sbName.append(tosAddress.getName());
                            sbName.append(",");
                        }
                    }

                    // drop the trailing separator, if anything was selected
                    if (sb.length() > 0) {
                        sb.deleteCharAt(sb.length() -1);
                    }
                    if (sbName.length() > 0) {
                        sbName.deleteCharAt(sbName.length() - 1);
                    }

                    mIntent = new Intent();
                    mIntent.putExtra("codes",sb.toString());
                    mIntent.putExtra("names",sbName.toString());

                    finish();
                }
            });
            mCommonTitleLayout.setLeftImageListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            // The first fetch then loads this city's children instead of the top-level list.
            parentCode = cityCode;
        }
    }

    private void initViews() {
        mRecyclerView = getViewById(R.id.recyclerView);
        itemList = new ArrayList<>();
        mAdapter = new TosMultiItemQuickAdapter<TosAddress>(itemList){

            @Override
            protected int getDefItemViewType(int position) {
                // Type 1 selects the checkbox row layout registered in TosMultiItemQuickAdapter,
                // type 0 the plain row.
                if(isMultiSelect){
                    return 1;
                }
                return 0;
            }

            @Override
            protected void convert(BaseViewHolder helper, final TosAddress item) {
                final TextView mTextView = helper.getView(R.id.tv_item);
                mTextView.setText(item.getName());
                // Only the multi-select row is a CheckBox. Its tick is written back to the item on
                // click so the confirm button, which reads itemList, sees it, and a recycled row
                // is restored from the item when rebound.
                if (mTextView instanceof CheckBox) {
                    final CheckBox mCheckBox = (CheckBox) mTextView;
                    mCheckBox.setChecked(item.isChecked());
                    mCheckBox.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            item.setChecked(mCheckBox.isChecked());
                        }
                    });
                }
            }


        };
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Province and city clicks step down: the level is raised first, parentCode is set
                // to the clicked code so the request and the cache write both use it, and a cached
                // list is shown directly if one exists.
                TosAddress clickAddress = itemList.get(position);
                //获取市区数据
                if(PROVINCECLASS == regionClass){
                    regionClass ++;
                    provinceAddress = clickAddress;
                    parentCode = clickAddress.getCode();
                    List<TosAddress> list = addressMap.get(clickAddress.getCode());
                    if (list == null) {
                        loadDistrictByNewAddressUrl();
                    } else {
                        updateListView(list);
                    }
                }else if(CITYCLASS == regionClass){
                    regionClass ++;
                    cityAddress = clickAddress;
                    parentCode = clickAddress.getCode();
                    List<TosAddress> list = addressMap.get(clickAddress.getCode());
                    if (list == null) {
                        loadDistrictByNewAddressUrl();
                    } else {
                        updateListView(list);
                    }
                }else if(AREACLASS == regionClass){
                    // A click at area level completes the choice. ADDRESS joins the three names
                    // with commas, e.g. "P,C,A", and the three codes go out as integers, so each
                    // must be a decimal integer string or Integer.valueOf throws.
                    areaAddress = clickAddress;
                    parentCode = clickAddress.getCode();
                    Intent intent = new Intent();
                    intent.putExtra("ADDRESS",provinceAddress.getName()+","+cityAddress.getName()+","+areaAddress.getName());
                    intent.putExtra("AREA",areaAddress.getName());
                    intent.putExtra("CITY",cityAddress.getName());
                    intent.putExtra("PROVINCE",provinceAddress.getName());
                    intent.putExtra("CODE",Integer.valueOf(areaAddress.getCode()));
                    intent.putExtra("CITY_CODE",Integer.valueOf(cityAddress.getCode()));
                    intent.putExtra("PROVINCE_CODE",Integer.valueOf(provinceAddress.getCode()));
                    mIntent = intent;
                    finish();
                }
            }
        });

    }

    @Override
    public void finish() {
        // Result codes by caller: 1003 gives 2003, 4001 gives 5001, 1004 gives 2004, anything else
        // RESULT_OK. With no mIntent nothing is set here, so the caller gets the default cancelled
        // result.
        if (null != mIntent){
            if(requestCode == 1003){
                setResult(2003,mIntent);
            }else if(requestCode == 4001){
                setResult(5001,mIntent);
            }else if(requestCode == 1004){
                setResult(2004,mIntent);
            }else{
                setResult(Activity.RESULT_OK, mIntent);
            }
        }
        super.finish();
    }

    //设置数据
    private void updateListView(List<TosAddress> list) {
        itemList.clear();
        itemList.addAll(list);
        // parentCode must already name the parent of this list; every caller sets it before
        // calling.
        addressMap.put(parentCode, list);
        // Wrapping in commas makes contains match whole codes only: for "12,345" the test for code
        // 34 looks for ",34," in ",12,345," and finds nothing. The wrapped value is stored back,
        // so later calls wrap it again; the doubled commas change no match.
        if(null != codes && codes.length() > 0){
            codes = ","+codes+",";
            for(TosAddress tosAddress : itemList){
                tosAddress.setChecked(codes.contains(","+tosAddress.getCode()+","));
            }
        }
        mAdapter.notifyDataSetChanged();
    }


    private void loadDistrictByNewAddressUrl() {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getDistrictByNewAddressUrl(), RequestMethod.GET, BaseEntity.class);
        // Asks for the children of parentCode; "type" is sent as 1 on every call.
        request.add("type",1);
        request.add("parentCode", parentCode);
        doHttpRequest(1, request, new HttpListener<BaseEntity>() {
            @Override
            public void onSucceed(int what, Response<BaseEntity> response, BaseEntity entity) {
                // Only status "200" with non-null data replaces the list. Anything else leaves the
                // current list on screen and undoes the level step taken before the request.
                if ("200".equals(entity.status) && entity.data != null) {
                    List<TosAddress> list = JSON.parseArray(entity.data.toString(), TosAddress.class);
                    updateListView(list);
                } else if(regionClass > PROVINCECLASS){
                    regionClass--;
                }
            }

            @Override
            public void onFailed(int what, Response<BaseEntity> response) {
                // Undoing the level step keeps regionClass in line with the list still on screen,
                // so the back arrow and the next click act on that list.
                if(regionClass > PROVINCECLASS){
                    regionClass--;
                }
            }
        }, false, false);
    }

    /**
     * Registers the two row layouts by item type; items must implement MultiItemEntity, and the
     * anonymous subclass overrides getDefItemViewType to choose between them.
     */
    abstract class TosMultiItemQuickAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T>{

        public TosMultiItemQuickAdapter(List<T> data) {
            super(data);
            addItemType(0, R.layout.item_choice_address);
            addItemType(1, R.layout.item_choice_address_rb);
        }
    }
}
