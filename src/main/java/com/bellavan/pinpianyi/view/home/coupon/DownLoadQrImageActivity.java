/*
 * Shows the shop's coupon QR code and lets the user save it as a picture to the device gallery.
 * The presenter is asked for the code's image URL, and the answer comes back through
 * preferentialQrcodeBack. Glide then loads that URL into the on-screen ImageView and keeps the
 * loaded Drawable in qrBitmap. When the download button is tapped, an offscreen layout holding
 * that Drawable and the shop name is drawn into a bitmap and inserted into MediaStore. Until a
 * load succeeds, qrBitmap stays null, and the download only shows a message.
 */
package com.bellavan.pinpianyi.view.home.coupon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.utils.SavePhoto;
import com.bellavan.pinpianyi.view.home.coupon.presenter.DownLoadQrImagePresenter;
import com.bellavan.pinpianyi.view.home.coupon.presenter.IDownLoadQrImageView;
import com.bellavan.pinpianyi.widget.time.SizeConvertUtil;
import com.alromex.burying.utils.PageEventUtils;

public class DownLoadQrImageActivity extends BaseActivity implements IDownLoadQrImageView {
    @BindView(R.id.iv_qr_code)
    ImageView iv_qr_code;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;

    DownLoadQrImagePresenter mDownLoadQrImagePresenter;
    public  static void startAc(Context context) {
        Intent intent = new Intent(context, DownLoadQrImageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_down_load_qr_image);
        ButterKnife.bind(this);
        setShownTitle("下载二维码");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        String shopName = PreferencesUtils.getString(this, "shopName");
        tv_shop_name.setText(shopName + "的领券码");
        PageEventUtils.viewExposure(39014, 39009, null);
    }

    @Override
    protected void findId() {
        mDownLoadQrImagePresenter = new DownLoadQrImagePresenter(this);
        
    }

    @Override
    protected void addOnListener() {

    }

    @Override
    protected void processData() {
        mDownLoadQrImagePresenter.preferentialQrcode();
    }

    @Override
    public void preferentialQrcodeBack(String qrcode) {
        createQrCode(qrcode);
    }

    /**
     * Image URL last received from the presenter; each new callback overwrites it before the load
     * starts.
     */
    String qr_rul;
    /**
     * Drawable from the last successful load; downLoad uses it as its gate and its image, and it
     * stays null after a failed load.
     */
    Drawable qrBitmap;
    private void createQrCode(String qrcode) {
        qr_rul = qrcode;
        showDialog();
        // Both listener methods return false, so Glide still sets the image or error state on
        // iv_qr_code itself; the progress dialog opened just above is closed on either path.
        ImageLoadUtils.loadNetImageGlide(qr_rul, iv_qr_code, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                hideDialog();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                qrBitmap = resource;
                hideDialog();
                return false;
            }
        });
    }

    /**
     * Holds the last text passed to toast, so a download tap made before the image is ready
     * repeats the presenter's last message instead of the generic wait prompt.
     */
    String errorMsg;
    @OnClick({R.id.tv_down_now})
    public void onViewClick(View view) {
        downLoad();
        PageEventUtils.viewExposure(39015, 39014, null);
    }


    private void downLoad() {
        if (qrBitmap == null) {
            if (!TextUtils.isEmpty(errorMsg)) {
                toast(errorMsg);
            } else {
                toast("请等待数据加载完成在下载");
            }
            return;
        }
        // Render an offscreen layout with the QR code to a bitmap and save it to the gallery
        View layout_down_load_qr_image = LayoutInflater.from(this).inflate(R.layout.layout_down_load_qr_image, null);
        ImageView iv_qr_code = layout_down_load_qr_image.findViewById(R.id.iv_qr_code);
        TextView tv_shop_name = layout_down_load_qr_image.findViewById(R.id.tv_shop_name);
        tv_shop_name.setText(PreferencesUtils.getString(this, "shopName") + "的领券码");
        iv_qr_code.setImageDrawable(qrBitmap);
        // The 591 by 812 dp size is converted to pixels for this screen's density, so the saved
        // picture's pixel size changes from device to device.
        Bitmap bitmap = new SavePhoto(this).createBitmapInflater(layout_down_load_qr_image, SizeConvertUtil.dpTopx(this, 591), SizeConvertUtil.dpTopx(this, 812));
        // insertImage returns the new content URI as a string, or null when the insert fails,
        // which the check below turns into a failure toast.
        String sss = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "QRCODE", "QRCODE");
        if (sss == null) {
            Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Uri uri = Uri.parse(sss);
        Intent intent = new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The broadcast carries the content URI of the inserted image, so gallery apps are asked
        // to pick it up.
        intent.setData(uri);
        this.sendBroadcast(intent);
        Toast.makeText(this, "图片已保存在相册中", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toast(String msg) {
        // Every message shown here is remembered, including the wait prompt from downLoad itself,
        // so errorMsg is never cleared once it is set.
        errorMsg = msg;
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
