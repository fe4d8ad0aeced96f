/*
 * Runs a goods search screen with a type selector, a keyword box and a two-page pager: page 0
 * shows search history and page 1 shows results. initData sets up the pager, loads the search
 * types from the presenter into a popup list and makes the first type current. Picking another
 * type updates goodsType and Variables and posts a history event. A search from the icon, the
 * keyboard's search key or a NotificationSearchDataChangeEvent saves history through the
 * presenter, shows page 1 and asks the presenter to search.
 */
package com.zenlabex.b2c.mvp.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.Variables;
import com.zenlabex.b2c.app.utils.DisplayUtil;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.WEActivity;
import com.zenlabex.b2c.di.component.home.DaggerSearchComponent;
import com.zenlabex.b2c.di.module.home.SearchModule;
import com.zenlabex.b2c.event.NotificationHistoryDataChangeEvent;
import com.zenlabex.b2c.event.NotificationSearchDataChangeEvent;
import com.zenlabex.b2c.mvp.contract.home.SearchContract;
import com.zenlabex.b2c.mvp.presenter.home.SearchPresenter;
import com.zenlabex.b2c.mvp.ui.adapter.CommonAdapter;
import com.zenlabex.b2c.mvp.ui.fragment.home.search.SearchAboutGoodsFragment;
import com.zenlabex.b2c.mvp.ui.fragment.home.search.SearchHistoryRecordFragment;
import com.zenlabex.b2c.mvp.ui.holder.ViewHolder;
import com.zenlabex.b2c.mvp.ui.widget.NoScrollViewPager;
import com.zenlabex.b2c.mvp.ui.widget.PopWindow;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SearchActivity extends WEActivity<SearchPresenter> implements SearchContract.View {

    /**
     * Package-private so SearchActivity_ViewBinding can assign them; its unbind sets them back to
     * null.
     */
    TextView tvSearchSelectType;
    ImageView ivSearchImg;
    EditText etSearchKeyword;
    NoScrollViewPager searchVp;
    private String keyword;

    /**
     * Search types from the presenter; a popup list position indexes straight into this list, and
     * entry 0 is the default.
     */
    private List<SearchPresenter.SearchBean> popupWindow_title = new ArrayList<>();
    private int goodsType = 2;// 查询类别类型
    private ListView listView;
    private View contentView;
    /**
     * Replaced by a new window on each openMenu call; the list click handler dismisses the latest
     * one.
     */
    private PopWindow popWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarImmerse(R.id.ll_search);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // SearchModule gets this activity as the view, and inject fills mPresenter, which initData
        // relies on.
        DaggerSearchComponent
                .builder()
                .appComponent(appComponent)
                .searchModule(new SearchModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(this).inflate(R.layout.act_search, null, false);
        return view;
    }

    @Override
    protected void initData() {

        if (getIntent() != null) {
            // Falls back to 10 when the extra is absent. The value read here is replaced below by
            // the first popup entry before any search can run.
            goodsType = getIntent().getIntExtra("SEARCH_TYPE", 10);
        }


        // getItem builds page 0 with the goodsType value held when the pager first asks for it;
        // FragmentPagerAdapter normally reuses a fragment it has already made instead of calling
        // getItem again.
        searchVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0://历史记录
                        return new SearchHistoryRecordFragment(goodsType);
                    case 1://搜索结果
                        return new SearchAboutGoodsFragment();
                    default:
                        break;
                }
                return null;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        searchVp.setNoScroll(true);
        // This class moves pages with setCurrentItem: to 0 after a type change and to 1 when a
        // search runs.
        searchVp.setCurrentItem(0);


        // The presenter must supply at least one type, since index 0 is read next; an empty list
        // throws IndexOutOfBoundsException.
        popupWindow_title.addAll(mPresenter.getPopupWindowTitle());

        goodsType = popupWindow_title.get(0).goodsType;
        tvSearchSelectType.setText(popupWindow_title.get(0).title);

        // Inflated once and reused as the content of every PopWindow that openMenu creates.
        contentView = LayoutInflater.from(this).inflate(R.layout.popup_service_shop_more, null);
        listView = (ListView) contentView.findViewById(R.id.lv_dialog);
        CommonAdapter<SearchPresenter.SearchBean> commonAdapter = new CommonAdapter<SearchPresenter.SearchBean>(this, popupWindow_title, R.layout.search_item_service_sort) {
            @Override
            public void convert(ViewHolder holder, SearchPresenter.SearchBean searchBean, int position) {
                holder.setText(R.id.tv_tag, searchBean.title);
            }
        };
        listView.setAdapter(commonAdapter);

        // position matches popupWindow_title because the adapter wraps that list. Example: tapping
        // entry 1 sets the label and goodsType from get(1), copies the type to Variables, returns
        // to page 0, posts the history event with that type and closes the popup.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvSearchSelectType.setText(popupWindow_title.get(position).title);
                goodsType = popupWindow_title.get(position).goodsType;
                Variables.getInstance().mGoodsType = goodsType;
                Log.i("Search", "SearchActivity.onItemClick.goodsType: " + goodsType);
                searchVp.setCurrentItem(0);

                EventBus.getDefault().post(new NotificationHistoryDataChangeEvent(true, false
                        , null, goodsType));
                popWindow.dismiss();
            }
        });

        etSearchKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key reuses the icon's path: performClick runs the icon's click
                // listener, which ends in onViewClicked. Other actions return false and get
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软件盘
                    hideSoftView(etSearchKeyword);
                    ivSearchImg.performClick();
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Click target for the type label, search icon and cancel button, which
     * SearchActivity_ViewBinding wires to this method.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search_select_type:
                openMenu(view, contentView);
                break;
            case R.id.iv_search_img:
                keyword = etSearchKeyword.getText().toString().trim();
                // The keyword is trimmed, so a blank entry is not saved to history, yet the pager
                // still switches and the search still runs with an empty string.
                if (!TextUtils.isEmpty(keyword)) {
                    // The type is passed as a string and the time as epoch milliseconds.
                    mPresenter.saveHistory(goodsType + "", keyword, System.currentTimeMillis());
                }
                searchVp.setCurrentItem(1);
                searchGoods(goodsType, keyword);
                break;
            case R.id.tv_search_cancel:
                finish();
                break;
        }
    }


    /**
     * These SearchContract.View callbacks have empty bodies, so presenter calls to them change
     * nothing on screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }


    /**
     * For an event with isSuccess set, fills the keyword box with the cursor at its end, saves
     * history and searches with the event's type; goodsType and the type label keep their values.
     */
    @Subscriber
    private void changeHistory(NotificationSearchDataChangeEvent event) {
        if (event.isSuccess) {
            etSearchKeyword.setText(event.keyWord);
            etSearchKeyword.setSelection(event.keyWord.length());
            mPresenter.saveHistory(event.type + "", event.keyWord, System.currentTimeMillis());
            searchVp.setCurrentItem(1);
            searchGoods(event.type, event.keyWord);
        }
    }

    /**
     * 根据关键字搜索
     *
     * @param type    搜索类型
     * @param keyWord 关键字
     */
    private void searchGoods(int type, String keyWord) {
        mPresenter.searchGoods(type, keyWord);
    }

    /**
     * 创建菜单
     *
     * @param view 窗口依托的视图
     */
    private void openMenu(View view, View contentView) {
        //创建指定宽高的窗体
        int width = DisplayUtil.dip2px(this, 82);
        // The window is 82 by 100 dp, converted to pixels by DisplayUtil before it is built.
        int height = DisplayUtil.dip2px(this, 100);
        popWindow = new PopWindow(this, contentView, width, height);
        //显示窗体，相对view的位置 ，下方
        popWindow.showAsDropDown(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
