/*
 * Runs the shop display application form for one task. It asks the presenter for the task's
 * current application, then either lets the user add a storefront photo and a grid of display
 * photos, or shows the submitted photos read-only. Each new photo goes through a location fetch, a
 * camera-or-album popup, compression and address watermarking before the presenter uploads it.
 * upPhotoSuccess then files the returned URL according to currentType. Submitting checks both
 * kinds of photo, shows a reminder dialog until the user agrees once, and calls the presenter.
 * displayApplyBack then disables the button and closes the screen after two seconds.
 */
package com.bellavan.pinpianyi.view.shop_display;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.bellavan.baseutillib.image.BitmapUtils;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils4;
import com.bellavan.baseutillib.widget.photodraweeview.BrowserPicActivity;
import com.bellavan.baseutillib.widget.popup.PopupBottom;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.map.MapManager;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.utils.PhotoAddWatermarkUtils;
import com.bellavan.pinpianyi.utils.album.SelectImageUtils;
import com.bellavan.pinpianyi.view.guide.ScreenUtils;
import com.bellavan.pinpianyi.view.shop_display.adapter.ApplyImageAdapter;
import com.bellavan.pinpianyi.view.shop_display.bean.ApplyImageBean;
import com.bellavan.pinpianyi.view.shop_display.bean.ShopDisplayApplyInfoBean;
import com.bellavan.pinpianyi.view.shop_display.presenter.ApplyShopDisplayPresenter;
import com.bellavan.pinpianyi.view.shop_display.presenter.ApplyShopDisplayView;
import com.bellavan.pinpianyi.widget.HideMsgInfoPop;
import com.alromex.burying.utils.PageEventUtils;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 申请陈列
 */
public class ApplyShopDisplayActivity extends BaseActivity implements ApplyShopDisplayView {

    @BindView(R.id.iv_add_pic_bg)
    ImageView iv_add_pic_bg;
    @BindView(R.id.iv_content)
    RoundedImageView iv_content;
    @BindView(R.id.iv_add_pic_del)
    ImageView iv_add_pic_del;
    @BindView(R.id.rv_apply_img)
    RecyclerView rv_apply_img;
    @BindView(R.id.fl_head)
    FrameLayout fl_head;
    @BindView(R.id.rv_display_example)
    RecyclerView rv_display_example;
    @BindView(R.id.tv_apply)
    TextView tv_apply;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.tv_error_title)
    TextView tv_error_title;
    @BindView(R.id.ll_error)
    LinearLayout ll_error;
    @BindView(R.id.tv_current_status)
    TextView tv_current_status;
    @BindView(R.id.tv_error)
    TextView tv_error;
    @BindView(R.id.fl_add_pic)
    FrameLayout fl_add_pic;

    ApplyImageAdapter mApplyAdapter;
    BaseQuickAdapter mDisplayExampleAdapter;
    /**
     * Values for currentType that tell upPhotoSuccess whether an uploaded URL is the storefront
     * photo or a display photo.
     */
    static final int DOORPICTYPE = 1;
    static final int APPALPICTYPE = 2;
    /**
     * Status passed in by the second startAc. When it is not -1 it replaces the status the server
     * returns in displayApplyInfoBack, so -1 means no override.
     */
    int enterStatus = -1;
    /**
     * URL of the uploaded storefront photo. Empty means none, which blocks commitToSer; the delete
     * icon resets it to empty.
     */
    String doorPic = "";
    String taskId;
    /**
     * Light grey tint on the add-photo background. commitToSer clears it with filter 0 when the
     * storefront photo is missing, and a successful storefront upload restores it.
     */
    int defaultFilterColor = 0xffe7e7e7;
    int currentType = DOORPICTYPE;
    private String[] photoList;
    /**
     * Marker path for the add-photo tile in applyImages, also given to the adapter. A list holding
     * only this entry means no display photo has been added.
     */
    String defaultPath = "addPic";
    /**
     * List shown by rv_apply_img, with the add tile at index 0 while editing. In read-only states
     * applyImageShow replaces it with the server's picture URLs.
     */
    ArrayList<ApplyImageBean> applyImages = new ArrayList<>();
    private PopupBottom popupBottom;
    ApplyShopDisplayPresenter mShopDisplayPresenter;
    /**
     * Latest application info from the presenter. It is null until displayApplyInfoBack runs, and
     * openOrAdd treats null like status 0 (editable).
     */
    ShopDisplayApplyInfoBean mShopDisplayApplyInfoBean;
    //当前地址
    String currentAddress = "";


    /**
     * Opens the screen without a status override, so enterStatus stays -1 and the server's status
     * is used.
     */
    public static void startAc(Context context, String taskId) {
        Intent intent = new Intent(context, ApplyShopDisplayActivity.class);
        intent.putExtra("taskId", taskId);
        context.startActivity(intent);
    }

    /**
     * Opens the screen with a status that replaces the server's status once the info arrives.
     */
    public static void startAc(Context context, String taskId, int enterStatus) {
        Intent intent = new Intent(context, ApplyShopDisplayActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("enterStatus", enterStatus);
        context.startActivity(intent);
    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_apply_shop_display);
        // Binding here fills the @BindView fields that every other method reads.
        ButterKnife.bind(this);
        setShownTitle("陈列申请");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
    }

    @Override
    protected void addOnListener() {
    }

    /**
     * Routes the three bound clicks. Deleting the storefront photo only clears doorPic and hides
     * its views; nothing is sent to the presenter.
     */
    @OnClick({R.id.fl_add_pic, R.id.tv_apply, R.id.iv_add_pic_del})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.fl_add_pic:
                openOrAdd();
                break;
            case R.id.iv_add_pic_del:
                doorPic = "";
                iv_content.setVisibility(View.GONE);
                iv_add_pic_del.setVisibility(View.GONE);
                break;
            case R.id.tv_apply:
                commitToSer();
                break;
        }
    }

    /**
     * While editing (no info yet, or status 0) tapping the storefront tile starts a new storefront
     * photo. Otherwise it opens the submitted storefront image in the full-screen viewer.
     */
    private void openOrAdd() {
        if (mShopDisplayApplyInfoBean == null || mShopDisplayApplyInfoBean.status == 0) {
            // Set before getLocation so that the eventual upload is filed as the storefront photo.
            currentType = DOORPICTYPE;
            getLocation();
        } else {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(mShopDisplayApplyInfoBean.headUrl);
            openBigBrowserPic(0, paths);
        }
    }

    /**
     * Makes sure an address exists before the camera/album popup appears. The first call requests
     * both location permissions, shows a loading dialog, and opens the popup only when a location
     * result arrives; later calls reuse currentAddress.
     */
    private void getLocation() {
        //判断是否可以定位，然后定位，获取当前位置信息
        if (TextUtils.isEmpty(currentAddress)) {
            new RxPermissions(this).request(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION).subscribe(aBoolean -> {
                //判断是否可以定位，然后定位，获取当前位置信息
                if (aBoolean) {
                    showLoadingDialog();
                    MapManager mapManager = new MapManager(ApplyShopDisplayActivity.this);
                    mapManager.initLocationClient(aMapLocation -> {
                        hideDialog();
                        currentAddress = aMapLocation.getAddress();
                        popupBottom.showPopupWindow();
                    });
                } else {
                    // On denial the popup is not shown, so no photo can be added without a
                    // location.
                    toast("需同意位置权限，您可在手机本地设置中打开");
                }
            });
        } else {
            popupBottom.showPopupWindow();
        }
    }

    /**
     * Checks the storefront photo first, then at least one display photo. For example, applyImages
     * of size 1 holds only the add tile, so that tile is flagged as an error and the grid is
     * redrawn.
     */
    private void commitToSer() {
        if (TextUtils.isEmpty(doorPic)) {
            iv_add_pic_bg.setColorFilter(0);
            toast("请上传门头照");
            return;
        }
        if (applyImages.size() == 1) {
            toast("请上传陈列图片");
            applyImages.get(0).isError = true;
            mApplyAdapter.notifyDataSetChanged();
            return;
        }
        // Once this preference key is true, submissions go straight to the presenter; until then
        // the reminder dialog is shown first.
        if (PreferencesUtils.getBoolean(ApplyShopDisplayActivity.this, "shop_display_apply")) {
            mShopDisplayPresenter.displayApply(doorPic, applyImages, taskId);
        } else {
            //弹框提示用户陈列图片按照示例上传
            PageEventUtils.viewExposure(39040, 39038, null);

            HideMsgInfoPop hideMsgInfoPop = new HideMsgInfoPop(this);
            hideMsgInfoPop.setTitle("");
            hideMsgInfoPop.setContent("陈列图请按照陈列示例上传，未达标准将影响奖励发放");
            hideMsgInfoPop.setDisagreeStyle("取消", R.drawable.shape_circle_white2);
            hideMsgInfoPop.setDisagreeColor(0xff777777);
            hideMsgInfoPop.setLineShow(true);
            hideMsgInfoPop.setAgreeStyle("确定", R.drawable.shape_circle_white2);
            hideMsgInfoPop.setAgreeTextColor(0xff4E8DFF);
            hideMsgInfoPop.setOpTop(0);
            hideMsgInfoPop.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
                @Override
                public void onAgree() {
                    // The flag is stored before submitting, so the dialog will not appear again
                    // even if this submission fails.
                    PreferencesUtils.putBoolean(ApplyShopDisplayActivity.this, "shop_display_apply", true);
                    mShopDisplayPresenter.displayApply(doorPic, applyImages, taskId);
                }

                // Cancelling leaves the flag unset and submits nothing, so the dialog appears
                // again on the next tap.
                @Override
                public void onDisagree() {

                }
            });
            hideMsgInfoPop.show(iv_add_pic_del);
        }

    }

    /**
     * Called after a successful submit. It notifies listeners on the bus key, makes the button
     * unclickable and grey, then finishes the screen after 2000 ms.
     */
    @Override
    public void displayApplyBack() {
        LiveDataBus.get().with("update_shop_display_page").postValue("update_shop_display_page");
        toast("申请已提交，通过审核即可领奖！");
        tv_apply.setClickable(false);
        tv_apply.setBackgroundResource(R.drawable.shape_circle_no_data);
        new Handler().postDelayed(() -> ApplyShopDisplayActivity.this.finish(), 2000);
    }

    /**
     * Reads the intent extras, starts the info request, and builds the popup and both grids. The
     * info callback later fills the example grid and may switch the form to read-only.
     */
    @Override
    protected void findId() {
        taskId = getIntent().getStringExtra("taskId");
        enterStatus = getIntent().getIntExtra("enterStatus", -1);
        //presenter初始化
        mShopDisplayPresenter = new ApplyShopDisplayPresenter(this);
        // displayApplyInfoBack uses mDisplayExampleAdapter and mApplyAdapter, which are only
        // created further down this method.
        mShopDisplayPresenter.displayApplyInfo(taskId);
        photoList = new String[]{getResources().getString(R.string.fill_in_stores_photo_1),
                getResources().getString(R.string.fill_in_stores_photo_2)};
        popupBottom = new PopupBottom(this);
        popupBottom.setItemText(photoList);
        // Item 0 opens the camera and item 1 the album, matching the order of photoList.
        popupBottom.setItemClickListener(position -> {
            popupBottom.dismiss();
            switch (position) {
                case 0:
                    selPic(true);
                    break;
                case 1:
                    selPic(false);
                    break;
                default:
                    popupBottom.dismiss();
                    break;
            }
        });
        // Sizes the storefront tile to the same scaled 74 units used for each example thumbnail.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fl_head.getLayoutParams();
        layoutParams.width = (int) ScreenUtils.getWidthByZoom(74);
        layoutParams.height = (int) ScreenUtils.getWidthByZoom(74);
        fl_head.setLayoutParams(layoutParams);
        iv_add_pic_bg.setColorFilter(defaultFilterColor);
        // Editing starts with the add tile alone in the list.
        applyImages.add(new ApplyImageBean(defaultPath, false));
        rv_apply_img.setLayoutManager(new GridLayoutManager(this, 4));
        rv_apply_img.setAdapter(mApplyAdapter = new ApplyImageAdapter(defaultPath, applyImages));
        mApplyAdapter.setOnItemClickLis(new ApplyImageAdapter.OnItemClickLis() {
            @Override
            public void addImage() {
                currentType = APPALPICTYPE;
                getLocation();
            }

            // After removing the item, puts the add tile back at index 0 if it is gone. For
            // example, a full list of nine photos drops to eight photos plus the tile.
            @Override
            public void delImage(int postion) {
                applyImages.remove(postion);
                boolean contain = false;
                Iterator<ApplyImageBean> iterator = applyImages.iterator();
                while (iterator.hasNext()) {
                    ApplyImageBean applyImage = iterator.next();
                    if (applyImage.path.equals(defaultPath)) {
                        contain = true;
                        break;
                    }
                }
                if (!contain)
                    applyImages.add(0, new ApplyImageBean(defaultPath, false));
                mApplyAdapter.notifyDataSetChanged();
            }

            @Override
            public void openBigPic(int position) {
                // Acts only in read-only states, and always opens the submitted list at index 0
                // rather than at the tapped position.
                if (mShopDisplayApplyInfoBean != null && mShopDisplayApplyInfoBean.status != 0) {
                    openBigBrowserPic(0, mShopDisplayApplyInfoBean.applyPictureUrlList);
                }
            }
        });
        rv_display_example.setLayoutManager(new GridLayoutManager(this, 4));
        rv_display_example.setAdapter(mDisplayExampleAdapter =
                new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_apply_shopdisplay_example_item) {
                    @Override
                    protected void convert(BaseViewHolder helper, String item) {
                        ImageView iv_example = helper.getView(R.id.iv_example);
                        ImageLoadUtils.loadNetImageGlide(item, iv_example);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_example.getLayoutParams();
                        layoutParams.width = (int) ScreenUtils.getWidthByZoom(74);
                        layoutParams.height = (int) ScreenUtils.getWidthByZoom(74);
                        iv_example.setLayoutParams(layoutParams);
                        iv_example.setOnClickListener(view -> {
                            // getAdapterPosition is read at click time, so the viewer starts at
                            // the tapped example.
                            openBigBrowserPic(helper.getAdapterPosition(), (ArrayList<String>) mDisplayExampleAdapter.getData());
                        });
                    }
                });

    }

    /**
     * Returns without doing anything for a null or empty list; otherwise opens the viewer at index
     * i.
     */
    private void openBigBrowserPic(int i, ArrayList<String> arrayList) {
        if (arrayList == null || arrayList.size() == 0) {
            return;
        }
        startActivity(new Intent(this, BrowserPicActivity.class).putExtra("index", i).putStringArrayListExtra("pathList", arrayList));
    }

    @Override
    protected void processData() {

    }

    /**
     * Applies the override, then sets up the form. Status 0 is editable with the submit button
     * shown. Any other status hides the bottom bar and shows the submitted storefront and display
     * photos read-only.
     */
    @Override
    public void displayApplyInfoBack(ShopDisplayApplyInfoBean shopDisplayApplyInfoBean) {
        this.mShopDisplayApplyInfoBean = shopDisplayApplyInfoBean;
        mDisplayExampleAdapter.setList(shopDisplayApplyInfoBean.displayExamplesUrl);
        if (enterStatus != -1) {
            // The override is written into the bean itself, so openOrAdd and openBigPic also see
            // it.
            shopDisplayApplyInfoBean.status = enterStatus;
        }
        changeHeadStatus(shopDisplayApplyInfoBean.status);
        if (shopDisplayApplyInfoBean.status == 0) {
            ll_bottom.setVisibility(View.VISIBLE);
            tv_apply.setClickable(true);
            tv_apply.setBackgroundResource(R.drawable.shape_circle_4e8dff_3);
            mApplyAdapter.setReview(false);
        } else if (shopDisplayApplyInfoBean.status == 1 || shopDisplayApplyInfoBean.status == 2) {
            ll_bottom.setVisibility(View.GONE);
            ImageLoadUtils.loadNetImageGlide(shopDisplayApplyInfoBean.headUrl, iv_content);
            iv_add_pic_del.setVisibility(View.GONE);
            applyImageShow();
        } else if (shopDisplayApplyInfoBean.status == 3) {
            ll_bottom.setVisibility(View.GONE);
            ImageLoadUtils.loadNetImageGlide(shopDisplayApplyInfoBean.headUrl, iv_content);
            iv_add_pic_del.setVisibility(View.GONE);
            applyImageShow();
        } else {
            ll_bottom.setVisibility(View.GONE);
            ImageLoadUtils.loadNetImageGlide(shopDisplayApplyInfoBean.headUrl, iv_content);
            iv_add_pic_del.setVisibility(View.GONE);
            applyImageShow();
        }
    }

    /**
     * Sets the status header. 0 hides it; 1 (pending review) and 2 (approved) show just the label;
     * 3 (rejected) also shows the audit remark; any other value is labelled expired.
     */
    private void changeHeadStatus(int status) {
        ll_error.setVisibility(View.VISIBLE);
        if (status == 0) {
            ll_error.setVisibility(View.GONE);
        } else if (status == 1 || status == 2) {
            tv_error_title.setVisibility(View.GONE);
            tv_error.setVisibility(View.GONE);
            tv_current_status.setText(status == 1 ? "待审核" : "已通过");
        } else if (status == 3) {
            tv_error_title.setVisibility(View.VISIBLE);
            tv_error.setVisibility(View.VISIBLE);
            tv_current_status.setText("已驳回");
            // Reads the field, so mShopDisplayApplyInfoBean must already be set, as
            // displayApplyInfoBack does before calling here.
            tv_error.setText(mShopDisplayApplyInfoBean.auditRemark);
        } else {
            tv_error_title.setVisibility(View.GONE);
            tv_error.setVisibility(View.GONE);
            tv_current_status.setText("已失效");
        }
    }

    /**
     * Switches the adapter to review mode and replaces the whole list, add tile included, with the
     * server's picture URLs.
     */
    private void applyImageShow() {
        mApplyAdapter.setReview(true);
        applyImages.clear();
        for (String s : mShopDisplayApplyInfoBean.applyPictureUrlList) {
            applyImages.add(new ApplyImageBean(s));
        }
        mApplyAdapter.notifyDataSetChanged();
    }

    /**
     * Both paths pass the chosen file path to uploadPic.
     */
    private void selPic(boolean isCamera) {
        if (isCamera) {
            SelectImageUtils.openCamera(this, iv_add_pic_bg, this::uploadPic);
        } else {
            SelectImageUtils.openAlbum(this, iv_add_pic_bg, this::uploadPic);
        }
    }

    /**
     * Compresses the image, stamps currentAddress onto it, and uploads the result. The outcome
     * comes back through upPhotoSuccess.
     */
    private void uploadPic(String path) {
        Bitmap bitmap = BitmapUtils.superCorrectCompress(path, ApplyShopDisplayActivity.this);
        Bitmap bitmap1 = PhotoAddWatermarkUtils.addWatermarkToBitmap(ApplyShopDisplayActivity.this, bitmap, currentAddress);
        mShopDisplayPresenter.uploadPic(bitmap1);
    }

    /**
     * currentType decides where the URL goes. For a display photo, the first entry's error flag is
     * cleared and the URL is appended. At size 9, the first entry (the add tile in the editing
     * list) is removed before appending, leaving nine photos and no tile.
     */
    @Override
    public void upPhotoSuccess(String imgUrl) {
        if (currentType == DOORPICTYPE) {
            doorPic = imgUrl;
            iv_add_pic_bg.setColorFilter(defaultFilterColor);
            iv_content.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadNetImageGlide(imgUrl, iv_content);
            iv_add_pic_del.setVisibility(View.VISIBLE);
        } else {
            applyImages.get(0).isError = false;
            if (applyImages.size() == 9) {
                applyImages.remove(0);
                applyImages.add(new ApplyImageBean(imgUrl));
            } else {
                applyImages.add(new ApplyImageBean(imgUrl));
            }
            mApplyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void toast(String text) {
        ToastUtils4.showToast(text);
    }
}
