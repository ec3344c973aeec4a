/*
 * Shows the goods chosen for redemption grouped under their order numbers, lets the user
 * photograph or pick a voucher image, and submits the redemption. The goods arrive as the intent
 * extra "data". processData turns them into section rows for the adapter and fills the totals bar.
 * An image chosen through the bottom popup goes to the presenter for upload, and the value it
 * returns comes back through loadPic into path. commit needs that path and a non-empty goods list
 * before the presenter posts both, and the presenter reports back through redeemResult,
 * showDialog, hideDialog and toast.
 */
package com.bellavan.pinpianyi.view.redeem.confirm;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.widget.photodraweeview.BrowserPicActivity;
import com.bellavan.baseutillib.widget.popup.PopupBottom;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.utils.album.BackUrlListener;
import com.bellavan.pinpianyi.utils.album.SelectImageUtils;
import com.bellavan.pinpianyi.view.redeem.RedeemGoodBean;
import com.bellavan.pinpianyi.view.redeem.RedeemResultActivity;
import com.bellavan.pinpianyi.view.redeem.SectionRedeemGoodBean;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ConfirmRedeemActivity extends BaseActivity implements IConfirmContract.IView {
    public static final String exampleImgTag = "exampleImg";
    /**
     * Totals shown in the bottom bar; getSelectedRedeemGoods resets all three and recomputes them
     * from dates each time it runs.
     */
    private int allKind;
    private int allCount;
    private int allMoney;
    @BindView(R.id.iv_upload)
    ImageView ivUpload;
    @BindView(R.id.lb1)
    TextView lb1;
    @BindView(R.id.container1)
    ConstraintLayout container1;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_select_redeem)
    TextView tvSelectRedeem;
    @BindView(R.id.tv_cash)
    TextView tvCash;
    @BindView(R.id.tv_exmaple)
    TextView tvExample;
    /**
     * Created in processData; commit and uploadPic call it, so they rely on processData having
     * run.
     */
    private ConfirmRedeemPresenter presenter;
    /**
     * Adapter rows built by loadData: a header row for each order number, followed by good rows.
     */
    private List<SectionRedeemGoodBean<RedeemGoodBean>> listData;
    private ConfirmRedeemGoodAdapter adapter;
    private PopupBottom popupBottom;
    /**
     * Holds the value taken from the upload response's body, not the local file path; commit
     * refuses to submit while it is empty.
     */
    private String path;
    private String exampleImg;
    /**
     * Goods handed in by the caller; commit submits this list unchanged, including entries whose
     * exchange count is zero.
     */
    private List<RedeemGoodBean> dates;
    /**
     * Order numbers that already have a header row, so each order number gets exactly one header.
     */
    private LinkedList<String> headers = new LinkedList<>();

    /**
     * 设置布局
     */
    @Override
    protected void loadActivityLayout() {
        setShownTitle("确认兑奖");
        setTitleBackground(R.color.white);
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        setTitleTextColor(R.color.cl_262626);
        setContentView(R.layout.activity_confirm_redeem);
        // Binding has to follow setContentView, because the binder looks each view up in the
        // inflated layout and throws if a required one is missing.
        ButterKnife.bind(this);
    }
    @OnClick({R.id.iv_upload, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_upload:
                openPic();
                break;
            case R.id.btn_next:
                commit();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order, so a missing voucher is reported before an empty goods list, and a tap
     * produces at most one of these toasts.
     */
    private void commit() {
        if (TextUtils.isEmpty(path)) {
            toast("请上传凭证");
            return;
        }
        if (dates == null || dates.size() == 0) {
            toast("兑换商品数量不能为空");
            return;
        }
        // The presenter takes a list of image values; this screen always sends exactly one.
        List<String> imgArray = new ArrayList<String>() {
            {
                add(path);
            }
        };
        presenter.upload(dates, imgArray);
    }

    /** 空间的实例化. */
    @Override
    protected void findId() {
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no rows; loadData supplies them later through setNewInstance.
        adapter = new ConfirmRedeemGoodAdapter(null);
        rvGoods.setAdapter(adapter);

    }

    /** 事件监听的添加. */
    @Override
    protected void addOnListener() {

    }

    /**
     * 本界面相关业务逻辑的实现
     */
    @Override
    protected void processData() {
        presenter = new ConfirmRedeemPresenter(this);
        // The caller must put a serializable list of RedeemGoodBean under "data"; the cast only
        // checks that the extra is a List, not the type of its elements.
        dates = (List<RedeemGoodBean>) getIntent().getSerializableExtra("data");
        exampleImg = "https://images.alpha.mall.example/images/common/96920fe8f32541798ebe2d4c537c2fb1.jpg";
        setSpan(exampleImg);
        // Must run after findId, because loadData hands its rows to the adapter created there.
        loadData(dates);
    }


    /**
     * Walks the goods in input order and adds a header the first time an order number appears,
     * then the good's own row. Example: orders A, A, B give header A, good, good, header B, good.
     * Rows are never reordered, so the grouping follows the input order.
     */
    private void loadData(List<RedeemGoodBean> list) {
        if (listData == null) {
            listData = new ArrayList<>();
        }
        headers.clear();
        for (RedeemGoodBean item : list) {
            if (headers.contains(item.getOrderNo()) == false) {
                headers.add(item.getOrderNo());
                SectionRedeemGoodBean sect = new SectionRedeemGoodBean(true, item.getOrderNo());
                listData.add(sect);
            }
            SectionRedeemGoodBean sect = new SectionRedeemGoodBean(false, item);
            listData.add(sect);
        }

        adapter.setNewInstance(listData);
        // The totals are computed from dates, not from listData.
        getSelectedRedeemGoods();
    }

    private void openPic() {
        // The popup is built on the first tap and reused; later taps only show it again.
        if (popupBottom == null) {
            popupBottom = new PopupBottom(this);
            popupBottom.setItemText("拍照", "从相册选择");
            popupBottom.setItemClickListener(new PopupBottom.onPopupWindowItemClickListener() {
                @Override
                public void onItemClick(int position) {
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
                    // Runs after every choice, so the popup closes for the camera and album cases
                    // too.
                    popupBottom.dismiss();
                }
            });
        }
        popupBottom.showPopupWindow();
    }

    /**
     * Both branches give SelectImageUtils the ivUpload view and get the chosen image's path back
     * through backUrl, which starts the upload. The return stops the camera branch from also
     * opening the album.
     */
    private void selPic(boolean isCamera) {
        if (isCamera) {
            SelectImageUtils.openCamera(this, ivUpload, new BackUrlListener() {
                @Override
                public void backUrl(String path) {
                    uploadPic(path);
                }
            });
            return;
        }
        SelectImageUtils.openAlbum(this, ivUpload, new BackUrlListener() {
            @Override
            public void backUrl(String path) {
                uploadPic(path);
            }
        });
    }

    private void uploadPic(String path) {
        try {
            showDialog();
            presenter.uploadPic(path);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void loadPic(String path) {
        // commit reads this field, so it is set before the preview is loaded.
        this.path = path;
        ImageLoadUtils.loadGlideRoundPic(ivUpload, 5, path);
    }

    @Override
    public void redeemResult(boolean isSuccess) {
        // On success the result screen is opened, and this activity is not finished.
        if (isSuccess) {
            toast("兑奖成功");
            Intent intent = new Intent(this, RedeemResultActivity.class);
            startActivity(intent);
        } else {
            toast("兑奖失败");
        }
    }

    @Override
    public void showDialog() {
        showLoadingDialog();
    }

    @Override
    public void hideDialog() {
        hideLoadingDialog();
    }

    @Override
    public void error(String msg) {
        toast(msg);
    }

    @Override
    public void toast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void loadData() {

    }
    /**
     * Null entries and entries with a count of zero or less are left out of the count and the
     * money, but the kind total is the size of the whole list. Example: price 150 × 2 and price
     * 500 × 0 give allCount 2, allMoney 300 and allKind 2.
     */
    private void getSelectedRedeemGoods() {
        allMoney = 0;
        allCount = 0;
        allKind = 0;
        for (RedeemGoodBean redeemGoodBean : dates) {
            if (redeemGoodBean == null || redeemGoodBean.getReceivableExchangeNum() <= 0) {
                continue;
            }
            allCount += redeemGoodBean.getReceivableExchangeNum();
            // Unit price times count, added up as an int; GlobalUtils.moneyConversion formats the
            // total for display.
            allMoney += redeemGoodBean.getExchangeGoodsUnitPrice() * redeemGoodBean.getReceivableExchangeNum();
        }
        // Enabled whenever the list has any entry, even if every count is zero.
        btnNext.setEnabled(dates.size() > 0);
        allKind = dates.size();
        tvSelectRedeem.setText("共" + allKind + "种奖" + allCount + "个凭证");
        tvCash.setText("预计可兑¥" + GlobalUtils.moneyConversion(allMoney));
    }
    private void setSpan(String url) {
        SpannableStringBuilder style = new SpannableStringBuilder();
        // Characters 4 to 7 of this text are the words for "example picture"; the span offsets 4
        // and 8 below depend on this exact text.
        style.append("请按照 示例图片 上传兑奖凭证图片");
        //设置部分文字颜色
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the picture browser at index 0 with a one-element path list holding the
                // example image address.
                startActivity(new Intent(ConfirmRedeemActivity.this, BrowserPicActivity.class).putExtra("index",0)
                        .putStringArrayListExtra("pathList", (ArrayList<String>) new ArrayList<String>() {
                            {
                                add(url);
                            }
                        }));
                overridePendingTransition(R.anim.activity_in, 0);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Draws the link in a fixed colour and without the default underline.
                ds.setColor(0xFF4E8DFF);
                ds.setUnderlineText(false);
            }
        },4,8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        tvExample.setMovementMethod(LinkMovementMethod.getInstance());
        //配置给TextView
        tvExample.setText(style);

    }
}
