/*
 * Displays one image from a path or URL, loaded by Glide into a zoomable PhotoView, and finishes
 * the hosting activity when the image is tapped. newInstance puts position and path into the
 * arguments, and onCreate reads them back before onCreateView builds the view.
 */
package com.zenlabex.b2c.mvp.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.photoview.PhotoView;
import com.zenlabex.b2c.photoview.PhotoViewAttacher;

public class ShowBigImageFragment extends Fragment {

    private int mPosition;
    private String path;
    private PhotoView image;
    private View view;

    public ShowBigImageFragment() {}

    public static ShowBigImageFragment newInstance(int position, String path) {
        ShowBigImageFragment fragment = new ShowBigImageFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("path", path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, position falls back to 1 and path to null.
        mPosition = args != null ? args.getInt("position") : 1;
        path = args != null ? args.getString("path") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_show_big_image, container, false);
        initView();
        return view;
    }

    private void initView() {
        image = (PhotoView) view.findViewById(R.id.image);
        image.setVisibility(View.VISIBLE);
        // Zoom is limited to 2.5 times the fitted size.
        image.setMaxScale(2.5f);
        image.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                // getActivity() returns null once the fragment is detached; the catch absorbs the
                // exception that would follow.
                try {
                    getActivity().finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Glide.with(getContext()).load(path).into(image);
    }

}
