/*
 * Shows full-size images in a swipeable pager, one ShowBigImageFragment per path. The paths list
 * and the start index come from the intent extras "paths" and "position". After the content view
 * is set, findViews sets the page label and initAdapter attaches the pager, jumps to the start
 * index, and keeps the 1-based "n/total" label current as pages change.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.mvp.ui.fragment.ShowBigImageFragment;
import com.zenlabex.b2c.mvp.ui.widget.MutipleTouchViewPager;

import java.io.Serializable;
import java.util.List;

/**
 * 查看大图
 */
public class ShowBigImageActivity extends BaseActivity {

    private MyAdapter mAdapter;
    private MutipleTouchViewPager mPager;
    private List<String> list;
    private int position;
    private TextView pageIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Serializable serializableExtra = getIntent().getSerializableExtra("paths");
        position = getIntent().getIntExtra("position", 0);
        // The list is assigned only when the extra is present.
        if (serializableExtra != null) {
            list = (List) serializableExtra;
        }
        // The layout is set before findViews, which looks up its views.
        setContentView(R.layout.act_show_big_image);
        findViews();
        initAdapter();
    }

    @Override
    public void onClick(View v) {

    }

    private void findViews() {
        pageIndex = (TextView) findViewById(R.id.page_index);
        mPager = (MutipleTouchViewPager) findViewById(R.id.myviewpager);
        // The label appears only when there is more than one image. position + 1 is added as
        // numbers before the string join, so index 0 of 3 shows "1/3".
        if (list.size() > 1) {
            pageIndex.setText(position + 1 + "/" + list.size());
            pageIndex.setVisibility(View.VISIBLE);
        } else {
            pageIndex.setVisibility(View.GONE);
        }
    }

    private void initAdapter() {
        mAdapter = new MyAdapter(getSupportFragmentManager());
        mPager.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // Jumping to the start page works only after the adapter is set, since the page count
        // comes from it.
        mPager.setCurrentItem(position);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The label is kept in step with the page the user swipes to.
                pageIndex.setText(position + 1 + "/" + list.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * A FragmentStatePagerAdapter drops the state of off-screen image fragments instead of keeping
     * them all in memory.
     */
    private class MyAdapter extends FragmentStatePagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Fragment getItem(int i) {
            return ShowBigImageFragment.newInstance(i, list.get(i));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged rebuild each page from getItem.
            return POSITION_NONE;
        }
    }

}
