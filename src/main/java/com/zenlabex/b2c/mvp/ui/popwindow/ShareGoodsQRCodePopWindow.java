/*
 * Shows a full-screen popup holding a product card (ll_goods) with a square image, and turns that
 * card into a bitmap when a button is tapped. Each share button draws the card with
 * loadBitmapFromView and passes the bitmap and the stored UMShareListener to the matching
 * ShareUtils method. The save button writes the card as a JPEG on external storage and asks the
 * media scanner to index it. Callers fill the card through the two setImage overloads and may set
 * the listener before showing. Every click that reaches onClick ends in dismiss(), which runs
 * after the capture.
 */
package com.zenlabex.b2c.mvp.ui.popwindow;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.utils.ImageUtils;
import com.blankj.utilcode.utils.LogUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.jess.arms.utils.UiUtils;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.ShareUtils;
import com.umeng.socialize.UMShareListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

/**
 * 商品二维码
 */

public class ShareGoodsQRCodePopWindow extends BasePopupWindow implements View.OnClickListener {
    /**
     * Passed to every ShareUtils call; it stays null unless setUMShareListener was called first.
     */
    private UMShareListener umShareListener;
    private View ll_goods;
    private ImageView iv_goods_img;
    /**
     * Kept so downloadImageView can send the media-scan broadcast.
     */
    private Context mContext;

    public static ShareGoodsQRCodePopWindow newInstance(Context context) {
        return new ShareGoodsQRCodePopWindow(context);
    }

    private ShareGoodsQRCodePopWindow(Context context) {
        super(context, R.layout.popup_share_goods_qr_code);
        mContext = context;
        // Width and height both match the parent, so the popup covers the whole screen.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        initViews();
    }

    private void setAnimationStyle() {
        popupWindow.setAnimationStyle(R.style.popwin_anim_style_bottom);
    }

    private void initViews() {
        ll_goods = view.findViewById(R.id.ll_goods);
        iv_goods_img = (ImageView) view.findViewById(R.id.iv_goods_img);
        view.findViewById(R.id.ll_view).setOnClickListener(this);

        //根据屏幕分辨率设置图片大小
        int width = UiUtils.getScreenWidth() - UiUtils.dip2px(120);
        // The card and its image share one width: screen width minus 120 dp. For example, on a
        // 1080 px screen where 120 dp is 360 px, both are 720 px wide. The casts require ll_goods
        // to sit in a RelativeLayout and iv_goods_img in a LinearLayout; any other parent throws
        // ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_goods.getLayoutParams();
        layoutParams.width = width;
        ll_goods.setLayoutParams(layoutParams);

        // Height is set equal to width, so the image stays square (720 x 720 in the example
        // above).
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv_goods_img.getLayoutParams();
        params.width = width;
        params.height = width;
        iv_goods_img.setLayoutParams(params);

        // The no-op listener makes the card clickable, so it consumes its own taps and they never
        // reach onClick or its dismiss().
        ll_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // btn_close and ll_view have no case in onClick, so tapping them only dismisses.
        view.findViewById(R.id.btn_close).setOnClickListener(this);
        view.findViewById(R.id.btn_save_image).setOnClickListener(this);
        view.findViewById(R.id.btn_share_wx).setOnClickListener(this);
        view.findViewById(R.id.btn_share_wx_circle).setOnClickListener(this);
        view.findViewById(R.id.btn_share_qq).setOnClickListener(this);
        view.findViewById(R.id.btn_share_qq_zone).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each share branch draws ll_goods at its current size, so the card must already be laid
        // out when the button is tapped.
        switch (view.getId()) {
            case R.id.btn_share_qq:
                ShareUtils.share2QQ(mActivity, loadBitmapFromView(ll_goods), umShareListener);
                break;
            case R.id.btn_share_qq_zone:
                ShareUtils.share2Qzone(mActivity, loadBitmapFromView(ll_goods), umShareListener);
                break;
            case R.id.btn_share_wx:
                ShareUtils.share2WX(mActivity, loadBitmapFromView(ll_goods), umShareListener);
                break;
            case R.id.btn_share_wx_circle:
                ShareUtils.share2WxCircle(mActivity, loadBitmapFromView(ll_goods), umShareListener);
                break;
            case R.id.btn_save_image:
                downloadImageView(ll_goods);
                break;
            default:
                break;
        }
        // Runs for every id, including after a failed save.
        dismiss();
    }

    /**
     * Writes the view as a quality-100 JPEG to <external storage>/316/<current millis>.jpg,
     * creating the folder if needed. Any exception is only printed: no toast is shown, and the
     * caller still dismisses.
     */
    private void downloadImageView(final View view) {
        try {
            Bitmap bitmap = ImageUtils.view2Bitmap(view);
            File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "316");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String fileName = System.currentTimeMillis() + ".jpg";
            File imgFile = new File(dir, fileName);
            // The finally block closes the stream even if compress or flush throws.
            FileOutputStream fos = new FileOutputStream(imgFile);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            //通知其他程序有更新
            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imgFile)));
            ToastUtils.showShortToast("保存成功");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the view as <current millis>.png at the external storage root, but only while storage
     * is mounted. It logs the path, which stays "" on any failure, and then frees the drawing
     * cache.
     */
    private void viewSaveToImage(View view) {
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(LinearLayout.DRAWING_CACHE_QUALITY_HIGH);
        // 把一个View转换成图片
        view.setDrawingCacheBackgroundColor(Color.WHITE);
        Bitmap cachebmp = loadBitmapFromView(view);
        FileOutputStream fos;
        String imagePath = "";
        try {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                File file = new File(Environment.getExternalStorageDirectory(), Calendar.getInstance().getTimeInMillis() + ".png");
                fos = new FileOutputStream(file);
                imagePath = file.getAbsolutePath();
                if (null != fos) {
                    // PNG is lossless, so the quality value of 90 does not change the output.
                    cachebmp.compress(Bitmap.CompressFormat.PNG, 90, fos);
                    fos.flush();
                    fos.close();
                    // 最后通知图库更新
                    MediaScannerConnection.scanFile(mActivity, new String[]{imagePath}, null, null);
                }
            } else {
                throw new Exception("创建文件失败!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.e("imagePath=" + imagePath);
        // 释放资源
        view.destroyDrawingCache();
    }

    // 把一个view转换为bitmap对象
    private Bitmap loadBitmapFromView(View v) {
        // Renders the view into a new ARGB_8888 bitmap of its current size on a white canvas, so
        // transparent areas come out white. A zero width or height makes createBitmap throw. For
        // example, a 720 x 900 card takes about 2.6 MB (4 bytes per pixel).
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        /** 如果不设置canvas画布为白色，则生成透明 */
        v.layout(0, 0, w, h);
        v.draw(c);
        return bmp;
    }

    public void setUMShareListener(UMShareListener umShareListener) {
        this.umShareListener = umShareListener;
    }

    public void setImage(int id, String url) {
        ImageView imageView = (ImageView) view.findViewById(id);
        // Glide loads the URL as a bitmap and sets it on the ImageView found by id in the popup;
        // the id must exist in popup_share_goods_qr_code.
        Glide.with(mActivity).load(url).asBitmap().into(imageView);
    }

    public void setImage(int id, Bitmap bitmap) {
        ImageView imageView = (ImageView) view.findViewById(id);
        imageView.setImageBitmap(bitmap);
    }

}
