/*
 * Shows one certificate card per course item, naming the holder from the user info singleton and
 * the course as the exam that was passed. A download button on each card renders the card layout
 * to a bitmap and writes it as a JPEG to a folder on external storage. It then broadcasts a media
 * scan so the file shows up in galleries, and reports success or failure by toast.
 */
package com.zenlabex.b2c.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.blankj.utilcode.utils.ImageUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.CollegeRecommendBean;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * 我的认证
 */

public class MyCertificateAdapter extends BaseQuickAdapter<CollegeRecommendBean> {

    public MyCertificateAdapter(int layoutResId, List<CollegeRecommendBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final CollegeRecommendBean item) {
        // The holder name falls back in order: company name if non-empty, else personal name if
        // non-empty, else nickname, even when the nickname is null or empty.
        if (TosUserInfo.getInstance().getCompayName() != null && TosUserInfo.getInstance().getCompayName().length() != 0) {
            baseViewHolder.setText(R.id.tv_name, TosUserInfo.getInstance().getCompayName());
        } else if (TosUserInfo.getInstance().getName() != null && TosUserInfo.getInstance().getName().length() != 0) {
            baseViewHolder.setText(R.id.tv_name, TosUserInfo.getInstance().getName());
        } else {
            baseViewHolder.setText(R.id.tv_name, TosUserInfo.getInstance().getNickname());
        }
        baseViewHolder.setText(R.id.tv_exam, "通过 " + item.getName() + " 考试认证");
        baseViewHolder.setText(R.id.tv_certificate, item.getName());
        // The listener captures this holder and is set again on each bind, so a tap saves the card
        // currently shown in that row.
        baseViewHolder.setOnClickListener(R.id.tv_download, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Bitmap bitmap = ImageUtils.view2Bitmap(baseViewHolder.getView(R.id.ll_certificate));
                    // Saves to a fixed folder at the root of external storage, which is created
                    // along with any missing parents on first use.
                    File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "316");
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // A millisecond timestamp name gives a new file for each tap, so taps in
                    // different milliseconds do not overwrite each other.
                    String fileName = System.currentTimeMillis() + ".jpg";
                    File f = new File(file, fileName);
                    FileOutputStream fileOutputStream = null;
                    fileOutputStream = new FileOutputStream(f);
                    // Quality 100 keeps the most detail; the stream is flushed and closed before
                    // the scan broadcast so the scanner finds the complete file.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    //保存图片后发送广播通知更新数据库
                    Uri uri = Uri.fromFile(f);
                    mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    ToastUtils.showShortToast("保存成功");
                } catch (Exception e) {
                    // Any failure prints a stack trace and tells the user the save did not succeed.
                    e.printStackTrace();
                    ToastUtils.showShortToast("保存失败");
                }
            }
        });
    }
}
