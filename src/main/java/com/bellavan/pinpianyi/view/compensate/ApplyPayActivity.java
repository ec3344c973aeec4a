/*
 * Runs a compensation-application screen in one of two modes, picked by the type extra: "01" shows
 * the price-comparison section, and any other value shows the expiry section with its photos and
 * production date. startAc packs three extras. findId reads them, sets isOverTime, asks
 * ApplyPayPresenter for the page data and builds the image lists, and queryApplyCompensateBack
 * later stores that data in mApplyPayBean and fills the goods card. Each of the four image lists
 * ends with the "addPic" entry. The shared imageType field tells upPhotoSuccess which list
 * receives an uploaded URL. The quantity buttons move canApplyCount between zero and the mode's
 * remaining count, refreshing the predicted amount, and commitToSer checks the current mode's
 * inputs before calling submitApply.
 */
package com.bellavan.pinpianyi.view.compensate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellavan.baseutillib.compressor.Compressor;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.widget.MyEditText;
import com.bellavan.baseutillib.widget.photodraweeview.BrowserPicActivity;
import com.bellavan.baseutillib.widget.popup.PopupBottom;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.utils.PointLengthFilter;
import com.bellavan.pinpianyi.utils.album.SelectImageUtils;
import com.bellavan.pinpianyi.view.compensate.adapter.AddImageAdapter;
import com.bellavan.pinpianyi.view.compensate.bean.ApplyPayBean;
import com.bellavan.pinpianyi.view.compensate.bean.QueryPredictAmountBean;
import com.bellavan.pinpianyi.view.compensate.presenter.ApplyPayPresenter;
import com.bellavan.pinpianyi.view.compensate.presenter.ApplyPayView;
import com.bellavan.pinpianyi.view.web.WebLoadActivity;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.bellavan.pinpianyi.widget.SelPlatfromPop;
import com.bellavan.pinpianyi.widget.time.PopupAllTimer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * @description 申请赔付
 */
public class ApplyPayActivity extends BaseActivity implements ApplyPayView {

    @BindView(R.id.tv_can_num)
    TextView tv_can_num;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.tv_special)
    TextView tv_special;
    @BindView(R.id.tv_full_info)
    TextView tv_full_info;
    @BindView(R.id.iv_reduce)
    ImageView iv_reduce;
    @BindView(R.id.tv_sel_num)
    TextView tv_sel_num;
    @BindView(R.id.iv_add)
    ImageView iv_add;

    @BindView(R.id.ll_over_time)
    LinearLayout ll_over_time;

    /**
     * 添加实物图
     * 添加保质期
     */
    @BindView(R.id.rv_goods_image)
    RecyclerView rv_goods_image;
    /**
     * Holds the validity-period photo list, though the name reads like a TextView.
     */
    @BindView(R.id.tv_validity_time)
    RecyclerView tv_validity_time;

    /**
     * 添加生产日期
     * 选择生产日期
     */
    @BindView(R.id.rv_create_img)
    RecyclerView rv_create_img;
    @BindView(R.id.tv_sel_time)
    TextView tv_sel_time;

    /**
     * Each of the four adapters is built on its list object, so changing that list and calling
     * notifyDataSetChanged is how the row is refreshed.
     */
    AddImageAdapter goodsImageAdapter;
    AddImageAdapter validityAdapter;
    AddImageAdapter createAdapter;

    /**
     * 申请赔付备注
     * 备注信息字数
     */
    @BindView(R.id.et_remark)
    MyEditText et_remark;
    @BindView(R.id.tv_remark)
    TextView tv_remark;

    /**
     * 提交申请
     */
    @BindView(R.id.tv_commit)
    TextView tv_commit;

    ApplyPayPresenter mApplyPayPresenter;
    private String[] photoList;
    private PopupBottom popupBottom;
    /**
     * Used only as the denominator of the remark counter, for example "12/300".
     */
    int maxInputSize = 300;
    PopupAllTimer popupAllTimer = null;
    ApplyPayBean mApplyPayBean;
    List<String> goodsImage = new ArrayList<>();
    List<String> validityImage = new ArrayList<>();
    List<String> createImage = new ArrayList<>();

    /**
     * 比价平台 平台价格 比价平台图片
     */
    @BindView(R.id.tv_sel_platfrom)
    TextView tv_sel_platfrom;
    @BindView(R.id.et_plat_price)
    MyEditText et_plat_price;
    @BindView(R.id.ll_expensive)
    LinearLayout ll_expensive;
    @BindView(R.id.rv_expensive)
    RecyclerView rv_expensive;
    AddImageAdapter expensiveAdapter;
    private static final int GOODS_REAL_IMG = 1; // 实物图
    private static final int GUARANTEE_PERIOD_IMG = 2; // 保质期图片
    private static final int PRODUCTION_IMG = 3; // 生产日期图片
    private static final int EXPENSIVE_IMG = 4; // 比价平台图片
    String addPic = "addPic";
    /**
     * Set by each adapter's openCamera callback before the picker opens, and read when an upload
     * comes back. Only the section chosen most recently is kept, and 0 matches no section.
     */
    int imageType = 0;
    List<String> expensiveImage = new ArrayList<>();
    String compensateType;
    boolean isOverTime;
    private static final String EXTRA_TYPE = "compensateType";
    private static final String EXTRA_SUB_ORDER_DETAIL = "subOrderDetailId";
    private static final String EXTRA_DETAIL_ID = "preferentialId";
    String subOrderDetailId;
    String preferentialId;
    /**
     * Kept between 0 and the current mode's remaining count by addNum and reduceNum. A value above
     * zero also means mApplyPayBean has loaded, because addNum returns before incrementing while
     * it is null.
     */
    int canApplyCount = 0;
    /**
     * The last predicted amount from the server, sent with the submission. queryPredictAmountError
     * resets it to 0.
     */
    long predictAmount;
    @BindView(R.id.tv_predict_amount)
    TextView tv_predict_amount;

    /**
     * The object argument is the compensation type: "01" gives the price-comparison mode and any
     * other value the expiry mode. The two ids are passed back to the presenter unchanged.
     */
    public static void startAc(Context context, String object, String subOrderDetailId, String detailId) {
        Intent intent = new Intent(context, ApplyPayActivity.class);
        intent.putExtra(EXTRA_TYPE, object);
        intent.putExtra(EXTRA_SUB_ORDER_DETAIL, subOrderDetailId);
        intent.putExtra(EXTRA_DETAIL_ID, detailId);
        context.startActivity(intent);
    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_apply_pay);
        // Binding must follow setContentView, or the @BindView fields would have no views to
        // attach to.
        ButterKnife.bind(this);
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        setRightText("规则");
        setRightTextVisibility(true);
        setRightTextColor(R.color.color_26);
        // The rule page's address comes from the loaded bean, so a tap before the data arrives
        // only shows a toast.
        tv_right.setOnClickListener(v -> {
            if (mApplyPayBean != null) {
                WebLoadActivity.startThisAc(ApplyPayActivity.this, "详情", mApplyPayBean.ruleH5Url);
            } else {
                toast("请等待数据加载完成");
            }
        });
    }

    @Override
    protected void addOnListener() {

    }

    @Override
    protected void findId() {
        // The mode is fixed here once per screen, and every later branch on isOverTime depends on
        // this choice.
        compensateType = getIntent().getStringExtra(EXTRA_TYPE);
        subOrderDetailId = getIntent().getStringExtra(EXTRA_SUB_ORDER_DETAIL);
        preferentialId = getIntent().getStringExtra(EXTRA_DETAIL_ID);
        String str;
        if ("01".equals(compensateType)) {
            isOverTime = false;
            ll_expensive.setVisibility(View.VISIBLE);
            ll_over_time.setVisibility(View.GONE);
            str = "申请贵就赔";
        } else {
            isOverTime = true;
            ll_expensive.setVisibility(View.GONE);
            ll_over_time.setVisibility(View.VISIBLE);
            str = "申请过期赔";
        }
        setShownTitle(str);
        tv_commit.setText(str);
        mApplyPayPresenter = new ApplyPayPresenter(this);
        // The request goes out before the lists are built; its result comes back through
        // queryApplyCompensateBack.
        mApplyPayPresenter.queryApplyCompensate(compensateType, subOrderDetailId, preferentialId);
        initPage();
    }

    @Override
    protected void processData() {

    }

    /**
     * Gives each of the four image rows a list holding only the addPic entry, a horizontal layout,
     * an adapter and a callback. A list of size one therefore means no photo has been uploaded
     * yet.
     */
    private void initPage() {
        //实物图
        goodsImage.add(addPic);
        LinearLayoutManager goodsLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv_goods_image.setLayoutManager(goodsLayoutManager);
        goodsImageAdapter = new AddImageAdapter(goodsImage);
        rv_goods_image.setAdapter(goodsImageAdapter);
        goodsImageAdapter.setOnDelClick(new AddImageAdapter.OnDelClick() {
            @Override
            public void onClick(int pos) {
                // Removes the photo at the position the adapter reports, then redraws the whole
                // row.
                goodsImage.remove(pos);
                goodsImageAdapter.notifyDataSetChanged();
            }

            @Override
            public void openCamera() {
                // The section must be recorded before the picker opens, because upPhotoSuccess
                // relies on it later.
                imageType = GOODS_REAL_IMG;
                getPermission();
            }
        });

        //保质期图片
        validityImage.add(addPic);
        LinearLayoutManager validityLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        tv_validity_time.setLayoutManager(validityLayoutManager);
        validityAdapter = new AddImageAdapter(validityImage);
        tv_validity_time.setAdapter(validityAdapter);
        validityAdapter.setOnDelClick(new AddImageAdapter.OnDelClick() {
            @Override
            public void onClick(int pos) {
                validityImage.remove(pos);
                validityAdapter.notifyDataSetChanged();
            }

            @Override
            public void openCamera() {
                imageType = GUARANTEE_PERIOD_IMG;
                getPermission();
            }
        });

        // 生产日期图片
        createImage.add(addPic);
        LinearLayoutManager createLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv_create_img.setLayoutManager(createLayoutManager);
        createAdapter = new AddImageAdapter(createImage);
        rv_create_img.setAdapter(createAdapter);
        createAdapter.setOnDelClick(new AddImageAdapter.OnDelClick() {
            @Override
            public void onClick(int pos) {
                createImage.remove(pos);
                createAdapter.notifyDataSetChanged();
            }

            @Override
            public void openCamera() {
                imageType = PRODUCTION_IMG;
                getPermission();
            }
        });

        //比价平台
        expensiveImage.add(addPic);
        LinearLayoutManager expensiveManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv_expensive.setLayoutManager(expensiveManager);
        expensiveAdapter = new AddImageAdapter(expensiveImage);
        rv_expensive.setAdapter(expensiveAdapter);
        expensiveAdapter.setOnDelClick(new AddImageAdapter.OnDelClick() {
            @Override
            public void onClick(int pos) {
                expensiveImage.remove(pos);
                expensiveAdapter.notifyDataSetChanged();
            }

            @Override
            public void openCamera() {
                imageType = EXPENSIVE_IMG;
                getPermission();
            }
        });

        popupBottom = new PopupBottom(this);
        // Two entries matching the popup positions: 0 leads to selPic(true), the camera, and 1 to
        // selPic(false), the album.
        photoList = new String[]{getResources().getString(R.string.fill_in_stores_photo_1), getResources().getString(R.string.fill_in_stores_photo_2)};

        popupAllTimer = new PopupAllTimer(this);
        // The production-date picker is used without the hour choice.
        popupAllTimer.setCanSelHour(false);

        et_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts characters, including spaces that commitToSer later trims off.
                String key = s.toString();
                int size = key.length();
                tv_remark.setText(size + "/" + maxInputSize);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tv_remark.setText("0/" + maxInputSize);

        et_plat_price.setFilters(new InputFilter[]{new PointLengthFilter(2)});
        et_plat_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // An empty field becomes "0". When the field is cleared, 0 passes the cap, and
                // queryPredictAmount then skips the request because the field itself is still
                // empty.
                String price = s.toString().trim();
                if (TextUtils.isEmpty(price)) {
                    price = "0";
                }
                // No cap and no estimate are possible until the goods data has loaded.
                if (mApplyPayBean == null || mApplyPayBean.compensateGoodsVO == null) {
                    return;
                }
                double value;
                try {
                    value = Double.parseDouble(price);
                } catch (NumberFormatException e) {
                    // An unfinished number such as a lone "." waits for more input.
                    return;
                }
                // 平台价格不能超过商品单价
                if (value * 100 > mApplyPayBean.compensateGoodsVO.unitPrice) {
                    et_plat_price.setText(PriceUtil.changeF2Y(mApplyPayBean.compensateGoodsVO.unitPrice));
                    return;
                }

                // A price within the cap refreshes the estimate with the new platform price.
                queryPredictAmount();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void upPhotoSuccess(String url) {
        // Inserting at size()-1 keeps addPic last: [a, addPic] becomes [a, url, addPic]. An
        // imageType of 0 falls through every case, so the URL is dropped.
        switch (imageType) {
            case GOODS_REAL_IMG:
                goodsImage.add(goodsImage.size() - 1, url);
                goodsImageAdapter.notifyDataSetChanged();
                break;

            case GUARANTEE_PERIOD_IMG:
                validityImage.add(validityImage.size() - 1, url);
                validityAdapter.notifyDataSetChanged();
                break;

            case PRODUCTION_IMG:
                createImage.add(createImage.size() - 1, url);
                createAdapter.notifyDataSetChanged();
                break;

            case EXPENSIVE_IMG:
                expensiveImage.add(expensiveImage.size() - 1, url);
                expensiveAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void getPermission() {
        // Goes straight to the picker, with no permission check at this level.
        openPic();
    }

    private void openPic() {
        popupBottom.setItemText(photoList);
        popupBottom.showPopupWindow();
        // Attaches a new item listener each time the popup is opened, replacing the one set
        // before.
        selectPhotoStatus(popupBottom, photoList);
    }

    private void selectPhotoStatus(PopupBottom popupBottom, String[] photoList) {
        popupBottom.setItemClickListener(new PopupBottom.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Closes the popup before the camera or album opens.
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
            }
        });
    }

    /**
     * Both sources hand the picked file path to uploadPic. iv_image is only passed along to
     * SelectImageUtils.
     */
    private void selPic(boolean openCamera) {
        if (openCamera) {
            SelectImageUtils.openCamera(this, iv_image, new SelectImageUtils.PathListener() {
                @Override
                public void onSuccess(String path) {
                    uploadPic(path);
                }
            });
        } else {
            SelectImageUtils.openAlbum(this, iv_image, new SelectImageUtils.PathListener() {
                @Override
                public void onSuccess(String path) {
                    uploadPic(path);
                }
            });
        }
    }

    /**
     * The dialog is shown after compressing, so a compression failure starts no upload, opens no
     * dialog and tells the user.
     */
    private void uploadPic(String path) {
        try {
            // The picked file is compressed into a Bitmap, which is what the presenter uploads.
            // Its answer comes back through upPhotoSuccess.
            Compressor compressor = new Compressor(this);
            File file = new File(path);
            Bitmap fileBitmap = compressor.compressToBitmap(file);
            showDialog();
            mApplyPayPresenter.upImgFile(fileBitmap);

        } catch (IOException e) {
            toast("图片处理失败,请重试");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the base class; this activity does no result handling of its own.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void queryApplyCompensateBack(ApplyPayBean bean) {
        mApplyPayBean = bean;
        // Every later use of mApplyPayBean depends on this assignment, and initPageData reads
        // compensateGoodsVO without a null check.
        initPageData();
    }

    @OnClick({R.id.iv_add, R.id.iv_reduce, R.id.ll_sel_platform, R.id.tv_commit, R.id.tv_goods_real_img, R.id.tv_guarantee_period_img, R.id.tv_production_img, R.id.tv_sel_time})
    public void onViewClick(View view) {
        // The three sample-image links open a server-provided picture, so each one waits for the
        // bean. The other buttons do their own checks.
        switch (view.getId()) {
            case R.id.tv_goods_real_img:
                if (mApplyPayBean == null) {
                    toast("请等待数据加载完成");
                    return;
                }
                openBigPic(mApplyPayBean.goodsRealImg);
                break;

            case R.id.tv_guarantee_period_img:
                if (mApplyPayBean == null) {
                    toast("请等待数据加载完成");
                    return;
                }
                openBigPic(mApplyPayBean.guaranteePeriodImg);
                break;

            case R.id.tv_production_img:
                if (mApplyPayBean == null) {
                    toast("请等待数据加载完成");
                    return;
                }
                openBigPic(mApplyPayBean.productionImg);
                break;

            case R.id.tv_sel_time:
                selTime();
                break;
            case R.id.iv_add:
                addNum();
                break;

            case R.id.iv_reduce:
                reduceNum();
                break;

            case R.id.tv_commit:
                commitToSer();
                break;

            case R.id.ll_sel_platform:
                selPlatform();
                break;
        }
    }

    private void selPlatform() {
        if (mApplyPayBean == null) {
            toast("请等待数据加载完成");
            return;
        }
        // Builds a new popup on each tap from the bean's platform list and anchors it at
        // tv_can_num. The chosen text fills tv_sel_platfrom, which commitToSer requires to be
        // non-empty.
        SelPlatfromPop selPlatfromPop = new SelPlatfromPop(this);
        selPlatfromPop.setData(mApplyPayBean.comparePlatform);
        selPlatfromPop.setOnPopClickListener(new SelPlatfromPop.onPopClickListener() {
            @Override
            public void onSureListener(String text) {
                tv_sel_platfrom.setText(text);
                selPlatfromPop.dismiss();
            }
        });
        selPlatfromPop.show(tv_can_num);
    }

    private void commitToSer() {
        // Checked first. Because a count above zero can only come from addNum after the bean has
        // loaded, mApplyPayBean is set when it is read below.
        if (canApplyCount <= 0) {
            toast("请填写申请数量");
            return;
        }
        String time = tv_sel_time.getText().toString().trim();
        String remark = et_remark.getText().toString().trim();
        String tvSelPlatfrom = "";
        String etPlatPrice = "";

        if (isOverTime) {
            // A size of 1 means only the addPic entry remains, so no photo has been uploaded.
            if (goodsImage.size() == 1) {
                toast("请上传商品实物图");
                return;
            }

            if (validityImage.size() == 1) {
                toast("请上传保质期图片");
                return;
            }

            if (createImage.size() == 1) {
                toast("请上传生产日期图片");
                return;
            }

            if (TextUtils.isEmpty(time)) {
                toast("请选择生产日期");
                return;
            }


        } else {
            // Read only in price-comparison mode; the expiry mode submits both as empty strings.
            tvSelPlatfrom = tv_sel_platfrom.getText().toString();
            etPlatPrice = et_plat_price.getText().toString().trim();

            if (TextUtils.isEmpty(tvSelPlatfrom)) {
                toast("请选择比价平台");
                return;
            }

            if (TextUtils.isEmpty(etPlatPrice)) {
                toast("请填写平台价格");
                return;
            }

            if (expensiveImage.size() == 1) {
                toast("请上传比价平台价格图片");
                return;
            }
        }

        int max;
        // The same mode-dependent limit used by addNum and initPageData, recomputed here and sent
        // to the presenter.
        if (isOverTime) {
            max = mApplyPayBean.leftApplyInsideNum;
        } else {
            max = mApplyPayBean.leftApplyNum;
        }

        // The image lists are passed as they stand, still ending with the addPic entry.
        // predictAmount is the last estimate received, or 0 after an error.
        mApplyPayPresenter.submitApply(canApplyCount, expensiveImage, compensateType, max,
                goodsImage, validityImage, tvSelPlatfrom, etPlatPrice, predictAmount,
                preferentialId, time, createImage, remark, subOrderDetailId);
    }

    @Override
    public void submitApplyBack() {
        toast("申请成功");
        // Closing the screen on success means the same form is not sent a second time from this
        // instance.
        finish();
    }

    private void addNum() {
        if (mApplyPayBean == null) {
            toast("暂无规则数据,请稍后再试");
            return;
        }
        // The expiry mode counts against leftApplyInsideNum and the comparison mode against
        // leftApplyNum. For example, with a limit of 3, the fourth tap only shows a toast.
        int max;
        if (isOverTime) {
            max = mApplyPayBean.leftApplyInsideNum;
        } else {
            max = mApplyPayBean.leftApplyNum;
        }
        if (canApplyCount >= max) {
            toast("已超过最大值");
            return;
        }

        canApplyCount++;
        tv_sel_num.setText(canApplyCount + "");
        queryPredictAmount();
    }

    private void reduceNum() {
        // The count never goes below zero. Stepping down to 0 still requests an estimate in expiry
        // mode.
        if (canApplyCount <= 0) {
            toast("已到最小值");
            return;
        }

        canApplyCount--;
        tv_sel_num.setText(canApplyCount + "");
        queryPredictAmount();
    }

    /**
     * Updates both button icons, then asks for a new estimate. Every caller reaches this method
     * with mApplyPayBean set: the watcher and addNum check it, and reduceNum runs only with a
     * count above zero.
     */
    private void queryPredictAmount() {
        if (canApplyCount == 0) {
            iv_reduce.setImageResource(R.drawable.ic_car3_reduce2);
        } else {
            iv_reduce.setImageResource(R.drawable.ic_car3_reduce);
        }

        int max;
        if (isOverTime) {
            max = mApplyPayBean.leftApplyInsideNum;
        } else {
            max = mApplyPayBean.leftApplyNum;
        }

        // The add icon switches only at exactly the limit. Since addNum never goes past max, the
        // two icons mark the two ends of the range.
        if (canApplyCount == max) {
            iv_add.setImageResource(R.drawable.ic_car3_add2);
        } else {
            iv_add.setImageResource(R.drawable.ic_car3_add);
        }

        //贵就赔未填写平台价格时不请求预估金额
        String platPrice = et_plat_price.getText().toString().trim();
        // In comparison mode, no estimate is requested while the platform price is empty. The
        // expiry mode requests one for every count, including 0.
        if (!isOverTime && TextUtils.isEmpty(platPrice)) {
            return;
        }

        // Sends the bean's compareUnitPrice together with the raw price text. The reply arrives
        // through queryPredictAmountBack or queryPredictAmountError.
        mApplyPayPresenter.queryPredictAmount(preferentialId, subOrderDetailId, compensateType,
                canApplyCount, mApplyPayBean.compensateGoodsVO.compareUnitPrice, platPrice);
    }

    @Override
    public void queryPredictAmountBack(QueryPredictAmountBean bean) {
        predictAmount = bean.predictAmount;
        // Stores the amount for submission and shows it through PriceUtil.changeF2Y, the same
        // converter used for the goods prices.
        tv_predict_amount.setText("¥" + PriceUtil.changeF2Y(bean.predictAmount));
    }

    @Override
    public void queryPredictAmountError() {
        predictAmount = 0;
        // Clears both the shown and the stored estimate, so a failed query submits 0.
        tv_predict_amount.setText("¥0");
    }

    private void selTime() {
        popupAllTimer.builder("选择").setOnSureListener(new PopupAllTimer.OnSureListener() {
            @Override
            public void onSure(String time) {
                // The chosen string becomes the production date that commitToSer reads and
                // requires.
                tv_sel_time.setText(time);
            }
        }).show();
    }

    /**
     * Opens the picture viewer with a one-item list and index 0, so only that one image can be
     * browsed.
     */
    private void openBigPic(String imgUrl) {
        Intent intent = new Intent(this, BrowserPicActivity.class);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(imgUrl);
        intent.putExtra("index", 0);
        intent.putStringArrayListExtra("pathList", paths);
        startActivity(intent);
    }

    private void initPageData() {
        ImageLoadUtils.loadNetImageGlide(mApplyPayBean.compensateGoodsVO.goodsImg, iv_image);
        tv_goods_name.setText(mApplyPayBean.compensateGoodsVO.goodsName);
        tv_special.setText(mApplyPayBean.compensateGoodsVO.specification);
        String str;
        // The discount text is added only when the converted preferentialAmount is not the string
        // "0".
        if ("0".equals(PriceUtil.changeF2Y(mApplyPayBean.compensateGoodsVO.preferentialAmount))) {
            str = "¥" + PriceUtil.changeF2Y(mApplyPayBean.compensateGoodsVO.unitPrice) + "*" + mApplyPayBean.compensateGoodsVO.orderNum;
        } else {
            str = "¥" + PriceUtil.changeF2Y(mApplyPayBean.compensateGoodsVO.unitPrice) + "*" + mApplyPayBean.compensateGoodsVO.orderNum + "  优惠" + PriceUtil.changeF2Y(mApplyPayBean.compensateGoodsVO.preferentialAmount);
        }
        tv_full_info.setText(str);
        tv_money.setText("¥" + PriceUtil.changeF2Y(mApplyPayBean.compensateGoodsVO.goodsRealAmount));
        String inside = "";
        // The unit shown and the remaining count follow the mode, matching the max used by addNum:
        // the inside pack unit with leftApplyInsideNum for expiry, and packUnit with leftApplyNum
        // otherwise.
        if (isOverTime) {
            inside = mApplyPayBean.compensateGoodsVO.goodsInsidePackUnit;
        } else {
            inside = mApplyPayBean.compensateGoodsVO.packUnit;
        }
        tv_can_num.setText("剩余可申请数量" + (isOverTime ? mApplyPayBean.leftApplyInsideNum : mApplyPayBean.leftApplyNum) + inside);
        tv_unit.setText(inside);
        // Shows the current count, which is 0 when the data first arrives.
        tv_sel_num.setText(canApplyCount + "");
    }
}
