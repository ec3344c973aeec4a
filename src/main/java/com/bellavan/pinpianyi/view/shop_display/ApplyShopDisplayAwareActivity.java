/*
 * Screen where a shop applies for a display reward: it uploads one door photo and a set of display
 * photos, or shows an earlier application read-only. findId reads the taskId and status extras
 * written by startAc and picks the presenter call. It also builds the camera/album popup, the
 * display-photo grid and the example grid. Picked images go through selPic and uploadPic to the
 * presenter, and upPhotoSuccess routes the returned URL by currentType to the door photo or the
 * grid. rewardApplyInfoBack stores the bean and switches the layout by bean.status, and
 * commitToSer sends doorPic and applyImages through rewardApply, whose success callback
 * rewardApplyBack closes the page.
 */
package com.bellavan.pinpianyi.view.shop_display;

import android.graphics.Bitmap;
import android.content.Context;
import android.content.Intent;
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
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.utils.album.SelectImageUtils;
import com.bellavan.pinpianyi.view.guide.ScreenUtils;
import com.bellavan.pinpianyi.view.shop_display.adapter.ApplyImageAdapter;
import com.bellavan.pinpianyi.view.shop_display.bean.ApplyAwareBean;
import com.bellavan.pinpianyi.view.shop_display.bean.ApplyImageBean;
import com.bellavan.pinpianyi.view.shop_display.presenter.ApplyShopDisplayAwarePresenter;
import com.bellavan.pinpianyi.view.shop_display.presenter.ApplyShopDisplayAwareView;
import com.bellavan.pinpianyi.widget.HideMsgInfoPop;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.alromex.burying.utils.PageEventUtils;

import java.util.ArrayList;

/**
 * @dec 陈列奖励申请页面
 */
public class ApplyShopDisplayAwareActivity extends BaseActivity implements ApplyShopDisplayAwareView {


    @BindView(R.id.iv_add_pic_bg)
    ImageView iv_add_pic_bg;
    @BindView(R.id.iv_content)
    RoundedImageView iv_content;
    @BindView(R.id.iv_add_pic_del)
    ImageView iv_add_pic_del;
    @BindView(R.id.rv_apply_img)
    RecyclerView rv_apply_img;
    @BindView(R.id.rv_display_example)
    RecyclerView rv_display_example;
    @BindView(R.id.tv_apply)
    TextView tv_apply;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_error)
    LinearLayout ll_error;
    @BindView(R.id.tv_error)
    TextView tv_error;
    @BindView(R.id.fl_add_pic)
    FrameLayout fl_add_pic;
    @BindView(R.id.rv_aware_goods)
    RecyclerView rv_aware_goods;
    @BindView(R.id.fl_aware_money)
    FrameLayout fl_aware_money;
    @BindView(R.id.tv_aware_money)
    TextView tv_aware_money;
    @BindView(R.id.tv_error_title)
    TextView tv_error_title;
    @BindView(R.id.tv_current_status)
    TextView tv_current_status;
    @BindView(R.id.fl_head)
    FrameLayout fl_head;
    /**
     * URL of the uploaded door photo; empty means none, which commitToSer rejects and the delete
     * icon restores.
     */
    String doorPic = "";
    /**
     * 空状态下的filterColor  替代图片
     */
    int defaultFilterColor = 0xFFE7E7E7;

    ApplyImageAdapter mApplyAdapter;//陈列图片

    BaseQuickAdapter mDisplayExampleAdapter;//示例图片

    ApplyShopDisplayAwarePresenter mApplyShopDisplayAwarePresenter;

    String taskId;
    int status;

    private PopupBottom popupBottom;
    private String[] photoList;
    static final int DOORPICTYPE = 1;//上传门头照
    static final int APPALPICTYPE = 2;//上传陈列照
    /**
     * Decides where upPhotoSuccess puts the next uploaded URL; it is set just before the picker
     * popup opens, in openOrAdd for the door photo and in addImage for the grid.
     */
    int currentType = DOORPICTYPE;

    /**
     * Path of the add-picture cell in applyImages; the same value is handed to ApplyImageAdapter,
     * and delImage searches for it to learn whether the cell is still in the list.
     */
    String defaultPath = "addPic";

    /**
     * Bean from rewardApplyInfoBack; null until then, and openOrAdd treats null the same as status
     * 0.
     */
    ApplyAwareBean mApplyAwareBean;

    /**
     * Backing list of mApplyAdapter, changed here and then announced with notifyDataSetChanged;
     * while editing, index 0 is the add cell and uploaded URLs follow it.
     */
    ArrayList<ApplyImageBean> applyImages = new ArrayList<>();

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_apply_shop_display_aware);
        ButterKnife.bind(this);
        setShownTitle("奖励申请");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
    }

    @Override
    protected void processData() {

    }

    /**
     * Shared click handler for the three views wired in the binding; deleting the door photo only
     * clears doorPic and hides the preview and delete icon.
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
     * In the editing state (no bean yet, or status 0) the tap opens the camera/album popup for the
     * door photo; otherwise it opens the full-screen viewer on bean.headUrl alone.
     */
    private void openOrAdd() {
        if (mApplyAwareBean == null || mApplyAwareBean.status == 0) {//修改图片
            currentType = DOORPICTYPE;
            popupBottom.showPopupWindow();
        } else {
            //查看大图
            ArrayList<String> list = new ArrayList<>();
            list.add(mApplyAwareBean.headUrl);
            openBigBrowserPic(0, list);
        }
    }

    //发送请求
    private void commitToSer() {
        // Checks run door photo first, then display photos, and the first failure stops the
        // submit.
        if (TextUtils.isEmpty(doorPic)) {
            // Replaces the default filter color on the door-photo background with 0 when no door
            // photo is set.
            iv_add_pic_bg.setColorFilter(0);
            toast("请上传门头照");
        } else if (applyImages.size() == 1) {
            toast("请上传陈列图片");
            applyImages.get(0).isError = true;
            mApplyAdapter.notifyDataSetChanged();
        } else {
            // The confirmation dialog is shown unless the preference shop_display_aware_apply
            // reads true, in which case the request goes out at once.
            Boolean exposeTip = PreferencesUtils.getBoolean(ApplyShopDisplayAwareActivity.this, "shop_display_aware_apply");
            if (exposeTip) {
                //请求申请接口
                mApplyShopDisplayAwarePresenter.rewardApply(doorPic, applyImages, taskId);
            } else {
                PageEventUtils.viewExposure(39041, 39039, null);
                HideMsgInfoPop pop = new HideMsgInfoPop(this);
                pop.setTitle("");
                pop.setContent("陈列图请按照陈列示例上传，未达标准将影响奖励发放");
                pop.setDisagreeStyle("取消", R.drawable.shape_circle_white2);
                pop.setDisagreeColor(0xFF777777);
                pop.setLineShow(true);
                pop.setAgreeStyle("确定", R.drawable.shape_circle_white2);
                pop.setAgreeTextColor(0xFF4e8dff);
                pop.setOpTop(0);
                // Only onAgree submits; cancelling leaves the page unchanged.
                pop.setOnPopClickListener(new com.bellavan.pinpianyi.widget.HideMsgInfoPop.OnPopClickListener() {
                    @Override
                    public void onAgree() {
                        PreferencesUtils.getBoolean(ApplyShopDisplayAwareActivity.this, "shop_display_aware_apply", true);
                        //请求申请接口
                        mApplyShopDisplayAwarePresenter.rewardApply(doorPic, applyImages, taskId);
                    }

                    @Override
                    public void onDisagree() {

                    }
                });
                pop.show(iv_add_pic_del);
            }

        }
    }

    /**
     * Presenter callback after a successful rewardApply: it posts on update_shop_display_page so
     * the previous page can refresh, then locks the button and finishes.
     */
    @Override
    public void rewardApplyBack() {
        //更新上个页面的状态
        LiveDataBus.get()
                .with("update_shop_display_page")
                .postValue("update_shop_display_page");
        //提交成功的toast
        toast("申请已提交，通过审核即可领奖！");
        // Making the button unclickable during the 2000 ms delay keeps a second tap from calling
        // commitToSer again before finish runs.
        tv_apply.setClickable(false);
        tv_apply.setBackgroundResource(R.drawable.shape_circle_no_data);
        new Handler().postDelayed(() -> {
            //退出当前页面
            finish();
        }, 2000);
    }

    @Override
    protected void addOnListener() {

    }

    @Override
    protected void findId() {
        // Reads the extras written by startAc; a missing status defaults to 0, the before-apply
        // path.
        taskId = getIntent().getStringExtra("taskId");
        status = getIntent().getIntExtra("status", 0);

        //逻辑  申请前接口和申请后接口
        mApplyShopDisplayAwarePresenter = new ApplyShopDisplayAwarePresenter(this);
        // Status 0 loads the before-apply data; any other value loads the existing application.
        if (status == 0) {//申请前
            mApplyShopDisplayAwarePresenter.beforeApplyInfo(taskId);
        } else {//申请后状态
            mApplyShopDisplayAwarePresenter.rewardApplyInfo(taskId);
        }
        //门头照的宽高

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fl_head.getLayoutParams();
        // The door-photo frame is square, with both sides taken from
        // ScreenUtils.getWidthByZoom(74).
        layoutParams.width = (int) ScreenUtils.getWidthByZoom(74);
        layoutParams.height = (int) ScreenUtils.getWidthByZoom(74);
        fl_head.setLayoutParams(layoutParams);


        photoList = new String[]{getResources().getString(R.string.fill_in_stores_photo_1), getResources().getString(R.string.fill_in_stores_photo_2)};
        popupBottom = new PopupBottom(this);
        popupBottom.setItemText(photoList);
        // Position 0 opens the camera and 1 the album, in the order of photoList; the popup is
        // dismissed before either starts.
        popupBottom.setItemClickListener(position -> {
            popupBottom.dismiss();
            switch (position) {
                case 0: //拍照
                    selPic(true);
                    break;
                case 1://从相册里取
                    selPic(false);
                    break;
                default:
                    popupBottom.dismiss();
                    break;
            }
        });

        iv_add_pic_bg.setColorFilter(defaultFilterColor);

        // Seeds the grid with the add cell at index 0, which upPhotoSuccess and commitToSer rely
        // on.
        applyImages.add(new ApplyImageBean(defaultPath, false));
        //陈列图片列表
        rv_apply_img.setLayoutManager(new GridLayoutManager(this, 4));
        rv_apply_img.setNestedScrollingEnabled(false);
        mApplyAdapter = new ApplyImageAdapter(defaultPath, applyImages);
        rv_apply_img.setAdapter(mApplyAdapter);
        mApplyAdapter.setOnItemClickLis(new ApplyImageAdapter.OnItemClickLis() {
            @Override
            public void addImage() {
                // Marks the next upload as a display photo before the picker opens.
                currentType = APPALPICTYPE;
                popupBottom.showPopupWindow();
            }

            @Override
            public void delImage(int position) {
                //删除图片
                applyImages.remove(position);
                boolean isHavePath = false;
                for (ApplyImageBean applyImageBean : applyImages) {
                    if (applyImageBean.path.equals(defaultPath)) {
                        isHavePath = true;
                        break;
                    }
                }

                if (!isHavePath) {
                    applyImages.add(0, new ApplyImageBean(defaultPath, false));
                }
                mApplyAdapter.notifyDataSetChanged();
            }

            @Override
            public void openBigPic(int position) {
                // Opens the viewer on mApplyAwareBean.applyPictureUrlList from index 0, so it
                // needs the bean to be loaded.
                openBigBrowserPic(0, (ArrayList<String>) mApplyAwareBean.applyPictureUrlList);
            }
        });

        //陈列示例
        rv_display_example.setLayoutManager(new GridLayoutManager(this, 4));
        rv_display_example.setNestedScrollingEnabled(false);
        // Example URLs arrive through setList in rewardApplyInfoBack; each cell is sized like the
        // door frame and opens the viewer at its own position over the whole example list.
        mDisplayExampleAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_apply_shopdisplay_example_item) {
            @Override
            protected void convert(BaseViewHolder holder, String s) {
                ImageView iv_example = holder.getView(R.id.iv_example);
                ImageLoadUtils.loadNetImageGlide(s, iv_example);
                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) iv_example.getLayoutParams();
                layoutParams1.width = (int) ScreenUtils.getWidthByZoom(74);
                layoutParams1.height = (int) ScreenUtils.getWidthByZoom(74);
                iv_example.setLayoutParams(layoutParams1);
                //大图预览
                iv_example.setOnClickListener(v -> {
                    startActivity(new Intent(getContext(), BrowserPicActivity.class)
                            .putExtra("index", holder.getAdapterPosition())
                            .putStringArrayListExtra("pathList", (ArrayList<String>) mDisplayExampleAdapter.getData()));
                });
            }
        };
        rv_display_example.setAdapter(mDisplayExampleAdapter);

    }

    /**
     * Does nothing for a null or empty list, so the viewer never opens with nothing to show.
     */
    private void openBigBrowserPic(int position, ArrayList<String> strings) {
        if (strings != null && strings.size() != 0) {
            startActivity(new Intent(this, BrowserPicActivity.class)
                    .putExtra("index", position)
                    .putStringArrayListExtra("pathList", strings));
        }
    }

    /**
     * 选择图片 调相册 或相机
     */
    private void selPic(boolean type) {
        // true opens the camera and false the album; both hand the chosen file path to uploadPic.
        if (type) {
            //调相机
            SelectImageUtils.openCamera(this, iv_add_pic_bg, filePath -> {
                uploadPic(filePath);
            });
        } else {
            //调相册
            SelectImageUtils.openAlbum(this, iv_add_pic_bg, filePath -> {
                uploadPic(filePath);
            });
        }
    }

    //压缩图片并上传
    private void uploadPic(String filePath) {
        // The file is compressed into a Bitmap first, and the presenter uploads that Bitmap rather
        // than the file path.
        Bitmap picPathCompress = BitmapUtils.superCorrectCompress(filePath, this);
        mApplyShopDisplayAwarePresenter.uploadPic(picPathCompress);
    }

    @Override
    public void upPhotoSuccess(String imgUrl) {
        // currentType, set when the picker was opened, decides whether the URL becomes the door
        // photo or a grid entry.
        if (currentType == DOORPICTYPE) {//1:门头照 2：陈列图片
            doorPic = imgUrl;
            iv_add_pic_bg.setColorFilter(defaultFilterColor);
            iv_content.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadNetImageGlide(imgUrl, iv_content);
            iv_add_pic_del.setVisibility(View.VISIBLE);
        } else {
            // Index 0 is the add cell at this point; its error mark is cleared as soon as any
            // display photo arrives.
            applyImages.get(0).isError = false;
            // At size nine (add cell plus eight photos) the add cell is dropped so the new photo
            // takes its slot: 9 entries, remove cell gives 8, add gives 9 photos and no add cell.
            // Below nine the photo is appended.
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
    public void rewardApplyInfoBack(ApplyAwareBean bean) {
        // Stored first because changeHeadStatus and applyImageShow read it.
        mApplyAwareBean = bean;
        //先处理状态
        if (bean.rewardType == 1) {
            fl_aware_money.setVisibility(View.GONE);
            rv_aware_goods.setVisibility(View.VISIBLE);
            //商品列表
            rv_aware_goods.setNestedScrollingEnabled(false);
            rv_aware_goods.setLayoutManager(new GridLayoutManager(this, 4));
            rv_aware_goods.setAdapter(new BaseQuickAdapter<ApplyAwareBean.RewardGoodsListDTO, BaseViewHolder>(R.layout.layout_shop_display_apply_aware_goods_item, bean.rewardGoodsList) {
                @Override
                protected void convert(BaseViewHolder holder, ApplyAwareBean.RewardGoodsListDTO rewardGoodsListDTO) {
                    ImageView iv_img = holder.getView(R.id.iv_img);
                    TextView tv_count = holder.getView(R.id.tv_count);
                    ImageLoadUtils.loadNetImageGlide(rewardGoodsListDTO.mainImageUrl, iv_img);
                    tv_count.setText("x" + rewardGoodsListDTO.goodsCount);
                    //大图预览
                    iv_img.setOnClickListener(v -> {
                        // Tapping any goods image opens the viewer on every goods image, starting
                        // at the tapped position.
                        ArrayList<String> list = new ArrayList<>();
                        for (ApplyAwareBean.RewardGoodsListDTO rewardGoodsListDTO1 : bean.rewardGoodsList) {
                            list.add(rewardGoodsListDTO1.mainImageUrl);
                        }
                        startActivity(new Intent(getContext(), BrowserPicActivity.class)
                                .putExtra("index", holder.getAdapterPosition())
                                .putStringArrayListExtra("pathList", list));

                    });
                }
            });
        } else {
            fl_aware_money.setVisibility(View.VISIBLE);
            rv_aware_goods.setVisibility(View.GONE);
            // The amount is ￥ followed by bean.rewardAmount as converted by PriceUtil.changeF2Y.
            tv_aware_money.setText("￥" + PriceUtil.changeF2Y(bean.rewardAmount));
        }


        mDisplayExampleAdapter.setList(bean.displayExamplesUrl);
        //处理申请图片
        //处理不同的状态
        //处理状态栏
        changeHeadStatus(bean.status);
        // Only status 0 keeps the submit bar and the editable grid. Every other status hides the
        // bar, loads headUrl into the door frame, hides its delete icon and fills the grid from
        // the bean in review mode.
        if (bean.status == 0) {
            ll_bottom.setVisibility(View.VISIBLE);
            tv_apply.setClickable(true);
            tv_apply.setBackgroundResource(R.drawable.shape_circle_4e8dff_3);
            mApplyAdapter.setReview(false);
        } else if (bean.status == 1 || bean.status == 2) {
            ll_bottom.setVisibility(View.GONE);
            //展示图片和已通过审核
            ImageLoadUtils.loadNetImageGlide(bean.headUrl, iv_content);
            iv_add_pic_del.setVisibility(View.GONE);
            applyImageShow();
        } else if (bean.status == 3) {
            ll_bottom.setVisibility(View.GONE);
            //展示图片和已驳回的理由
            ImageLoadUtils.loadNetImageGlide(bean.headUrl, iv_content);
            iv_add_pic_del.setVisibility(View.GONE);
            applyImageShow();
        } else {
            ll_bottom.setVisibility(View.GONE);
            //展示图片和已失效
            ImageLoadUtils.loadNetImageGlide(bean.headUrl, iv_content);
            iv_add_pic_del.setVisibility(View.GONE);
            applyImageShow();
        }

    }

    /**
     * ll_error is shown first, so only status 0 has to hide it. Statuses 1 and 2 show a pending or
     * approved label, 3 shows rejected plus mApplyAwareBean.auditRemark, and any other value reads
     * as expired.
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
            tv_error.setText(mApplyAwareBean.auditRemark);
        } else {
            tv_error_title.setVisibility(View.GONE);
            tv_error.setVisibility(View.GONE);
            tv_current_status.setText("已失效");
        }
    }

    /**
     * Switches the adapter to review mode and replaces the whole list, add cell included, with the
     * server URLs, so no add cell remains.
     */
    private void applyImageShow() {
        mApplyAdapter.setReview(true);
        applyImages.clear();
        for (String s : mApplyAwareBean.applyPictureUrlList) {
            applyImages.add(new ApplyImageBean(s));
        }

        mApplyAdapter.notifyDataSetChanged();
    }

    @Override
    public void toast(String msg) {
        ToastUtils4.showToast(msg);
    }


    /**
     * Entry point for other screens; the two extras written here are the ones findId reads.
     */
    public static void startAc(Context context, String taskId, int status) {
        Intent intent = new Intent(context, ApplyShopDisplayAwareActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("status", status);
        context.startActivity(intent);

    }
}
