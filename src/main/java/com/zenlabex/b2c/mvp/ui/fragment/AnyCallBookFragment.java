/*
 * Lists the phone's contacts with a letter side bar and a search box. Contacts load when the
 * fragment first becomes visible, through lazyLoading; typing or the keyboard's search action
 * reruns a fuzzy name search, and the cancel button clears the box and reloads everything. Both
 * loads read through ContactUtils, filter, rebuild mList in place, sort it and refresh the
 * adapter, stopping with a toast when the contacts permission is recorded as denied. The side bar
 * scrolls to the first contact with a matching initial, and tapping a row opens that contact's
 * detail page.
 */
package com.zenlabex.b2c.mvp.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gjiazhe.wavesidebar.WaveSideBar;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.AnyCallBookAdapter;
import com.zenlabex.b2c.app.utils.ContactUtils;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.PermissionUtils;
import com.zenlabex.b2c.app.utils.entity.ContactEntity;
import com.zenlabex.b2c.common.BaseFragment;
import com.zenlabex.b2c.mvp.model.entity.AnyCallBookBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AnyCallBookFragment extends BaseFragment {
    EditText et_search;
    TextView tv_cancel;
    RecyclerView rv_book;
    WaveSideBar sb_book;
    private AnyCallBookAdapter mAdapter;
    private Context mContext;
    /**
     * Letters A to Z plus "#", in the order shown on the side bar.
     */
    private String[] mIndexItems = new String[]{"A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W",
            "X", "Y", "Z", "#"};
    private List<AnyCallBookBean> mList;
    /**
     * Static, so the last search text is shared by every instance of this fragment and outlives
     * any one of them while the process lives.
     */
    public static String mSearchString = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_any_call_book, container, false);
        // Order matters: initView binds the views, initData creates mAdapter, and initListener
        // uses both, so swapping the last two would fail on a null adapter.
        initView(mView);
        initData();
        initListener();
        return mView;
    }

    private void initListener() {
        tv_cancel.setOnClickListener(this);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i("Logger", "et_search.afterTextChanged: " + s.toString().trim());
                // Runs on every edit, including the clear done by the cancel button, so each
                // keystroke queries the contacts again.
                mSearchString = s.toString().trim();
                searchPhoneContact(mSearchString);
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mSearchString = v.getText().toString().trim();
                    searchPhoneContact(mSearchString);
                }
                // Returns true for every action, so the keyboard's default handling of other
                // actions is consumed as well.
                return true;
            }
        });
        sb_book.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                Log.i("Logger", "sb_book.onSelectIndexItem: " + index);
                // Linear scan in sorted order, so the first match is the top of that letter's
                // group; with no match the list does not move.
                for (int i = 0; i < mList.size(); i++) {
                    if (index.equalsIgnoreCase(mList.get(i).getInitial())) {
                        rv_book.smoothScrollToPosition(i);
                        return;
                    }
                }
            }
        });
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("Logger", "mAdapter.onItemClick.getName: " + mList.get(position).getName());
                Log.i("Logger", "mAdapter.onItemClick.getPhone: " + mList.get(position).getPhone());
                // position indexes mList directly, which relies on mList being the list handed to
                // the adapter in initData.
                Navigation.goAnyCallDetailPage(mContext, mList.get(position).getName(), mList.get(position).getPhone());
            }
        });
    }

    private void initData() {
        // Created once and afterwards only cleared and refilled, never reassigned, so the
        // reference passed to the adapter stays the one being filled.
        mList = new ArrayList<>();
        mAdapter = new AnyCallBookAdapter(R.layout.item_any_call_book, mList);
        rv_book.setAdapter(mAdapter);
        rv_book.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initView(View mView) {
        mContext = getContext();
        ButterKnife.bind(this, mView);
        sb_book.setIndexItems(mIndexItems);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // setText("") already triggers a search for the empty string through the text
                // watcher; getPhoneContact then reloads the full list.
                et_search.setText("");
                getPhoneContact();
                break;
        }
    }

    @Override
    protected void lazyLoading() {
        Log.i("Logger", "AnyCallBookFragment.lazyLoading: ");
        getPhoneContact();
    }

    private void getPhoneContact() {
        // Only the recorded denial is checked; otherwise the query is attempted, and any exception
        // is printed and otherwise ignored.
        if (PermissionUtils.mDeniedPermissionList.contains(Manifest.permission.READ_CONTACTS)) {
            ToastUtils.showShortToast("无法获取联系人，请打开通讯录权限");
        } else {
            try {
                List<ContactEntity> mContactEntityList = ContactUtils.getInstance().getContacts(mContext);
                List<ContactEntity> mFilterEntityList = ContactUtils.getInstance().filterContacts(mContactEntityList);
                mList.clear();
                for (int i = 0; i < mFilterEntityList.size(); i++) {
                    mList.add(new AnyCallBookBean(mFilterEntityList.get(i).getName(), mFilterEntityList.get(i).getPhone()));
                }
                // Sorts by AnyCallBookBean's natural ordering, which the side bar's first-match
                // scan relies on.
                Collections.sort(mList);
                mAdapter.notifyDataSetChanged();
                // The hint shows the full count, e.g. 120 contacts gives "搜索120位联系人"; searches do
                // not update it.
                et_search.setHint("搜索" + mList.size() + "位联系人");
                Log.i("Logger", "AnyCallBookFragment.getPhoneContact: " + mList.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void searchPhoneContact(String searchString) {
        if (PermissionUtils.mDeniedPermissionList.contains(Manifest.permission.READ_CONTACTS)) {
            ToastUtils.showShortToast("无法获取联系人，请打开通讯录权限");
        } else {
            try {
                // Same steps as getPhoneContact, but with a fuzzy name query and no hint update.
                List<ContactEntity> mContactEntityList = ContactUtils.getInstance().getContactByNameFuzzy(mContext, searchString);
                List<ContactEntity> mFilterEntityList = ContactUtils.getInstance().filterContacts(mContactEntityList);
                mList.clear();
                for (int i = 0; i < mFilterEntityList.size(); i++) {
                    mList.add(new AnyCallBookBean(mFilterEntityList.get(i).getName(), mFilterEntityList.get(i).getPhone()));
                }
                Collections.sort(mList);
                mAdapter.notifyDataSetChanged();
                Log.i("Logger", "AnyCallBookFragment.searchPhoneContact: " + mList.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
