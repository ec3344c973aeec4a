/*
 * Confirms an exchange for the prize vouchers chosen on an earlier screen and submits it with one
 * uploaded proof photo. findId reads the selected orders from the intent. It lists each order with
 * only its goods whose userSelNum is above zero, and totals the kinds, count and value shown below
 * the list. A photo goes through a camera-permission notice, a camera-or-album popup, compression
 * and upload by ApplyCashPrizePresenter; upPhotoSuccess then stores the returned URL. tv_next
 * needs that URL before asking the presenter to create the exchange, and exchangeCreateOk opens
 * the result screen and closes this one.
 */
package com.bellavan.pinpianyi.cash_prize;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.compressor.Compressor;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils4;
import com.bellavan.baseutillib.widget.photodraweeview.BrowserPicActivity;
import com.bellavan.baseutillib.widget.popup.PopupBottom;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.cash_prize.bean.ApplyCashBean;
import com.bellavan.pinpianyi.cash_prize.presenter.ApplyCashPrizePresenter;
import com.bellavan.pinpianyi.cash_prize.presenter.IApplyCashPrizeView;
import com.bellavan.pinpianyi.utils.PermissionUtils;
import com.bellavan.pinpianyi.utils.album.SelectImageUtils;
import com.bellavan.pinpianyi.widget.HideMsgInfoPop;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.tbruyelle.rxpermissions3.RxPermissions;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述: 确认兑奖
 */
public class ConfirmCashPrizeActivity extends BaseActivity implements IApplyCashPrizeView {
    @BindView(R.id.iv_sel_pic)
    ImageView iv_sel_pic;
    @BindView(R.id.ll_exam)
    LinearLayout ll_exam;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_sel_info)
    TextView tv_sel_info;
    @BindView(R.id.tv_get_price)
    TextView tv_get_price;
    @BindView(R.id.tv_next)
    TextView tv_next;
    /**
     * Orders passed in by startAc. Each order's goods carry userSelNum, the count the user chose,
     * and zero means that goods line was not chosen.
     */
    ArrayList<ApplyCashBean> selData;
    private String[] photoList;
    private PopupBottom popupBottom;
    ApplyCashPrizePresenter mApplyCashPrizePresenter;
    /**
     * URL of the uploaded proof. It stays empty until upPhotoSuccess sets it, and tv_next refuses
     * to submit while it is empty.
     */
    String uploadPath = "";

    public static void startAc(Context context, ArrayList<ApplyCashBean> selData) {
        Intent in = new Intent(context, ConfirmCashPrizeActivity.class);
        // Read back in findId under the same "selData" key.
        in.putExtra("selData", selData);
        context.startActivity(in);
    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_confirm_cash_prize);
        ButterKnife.bind(this);
        setShownTitle("确认兑奖");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        this.setBackIconResource(R.drawable.ic_back_arrow_black);
    }

    @Override
    protected void processData() {

    }

    @Override
    protected void findId() {
        // The presenter reports back through the IApplyCashPrizeView callbacks implemented below.
        mApplyCashPrizePresenter = new ApplyCashPrizePresenter(this);
        selData = this.getIntent().getParcelableArrayListExtra("selData");
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        // Each outer row shows one order, and its nested goods list is rebuilt every time the row
        // is converted.
        rv_list.setAdapter(new BaseQuickAdapter<ApplyCashBean, BaseViewHolder>(R.layout.layout_cash_prize_comfirm_item, selData) {

            @Override
            protected void convert(@NotNull BaseViewHolder helper, ApplyCashBean item) {
                TextView tv_order_no = helper.getView(R.id.tv_order_no);
                RecyclerView rv_child = helper.getView(R.id.rv_child);
                tv_order_no.setText("订单编号:" + item.orderNo);
                // Nested scrolling is turned off so the inner list does not scroll on its own
                // inside the outer list.
                rv_child.setNestedScrollingEnabled(false);
                rv_child.setLayoutManager(new LinearLayoutManager(getContext()));
                // Only goods with userSelNum above zero are kept; for example, goods chosen 0, 2
                // and 1 times give a two-row child list.
                List<ApplyCashBean.ShopOrderGoodsForExchangeInfoVOsBean> selChildData = new ArrayList<>();
                for (ApplyCashBean.ShopOrderGoodsForExchangeInfoVOsBean bean : item.shopOrderGoodsForExchangeInfoVOs) {
                    if (bean.userSelNum > 0) {
                        selChildData.add(bean);
                    }
                }
                rv_child.setAdapter(new BaseQuickAdapter<ApplyCashBean.ShopOrderGoodsForExchangeInfoVOsBean, BaseViewHolder>(R.layout.layout_cash_prize_comfirm_child_item, selChildData) {
                    @Override
                    protected void convert(@NotNull BaseViewHolder helper, ApplyCashBean.ShopOrderGoodsForExchangeInfoVOsBean item) {
                        ImageView iv_image = helper.getView(R.id.iv_image);
                        TextView tv_name = helper.getView(R.id.tv_name);
                        TextView tv_price = helper.getView(R.id.tv_price);
                        TextView tv_apply_num = helper.getView(R.id.tv_apply_num);
                        ImageLoadUtils.loadNetImageGlide(item.mainImageUrl, iv_image);
                        tv_name.setText(item.goodsName);
                        tv_price.setText("¥" + PriceUtil.changeF2Y(item.exchangeGoodsUnitPrice));
                        tv_apply_num.setText(item.userSelNum + "");
                    }
                });
            }
        });
        // Totals the same selected goods that the list shows. cardKinds counts goods lines,
        // cardNums sums the chosen counts, and price sums unit price times count. For example, a
        // line priced 150 chosen twice plus a line priced 300 chosen once gives 2 kinds, 3
        // vouchers and a price of 600 before changeF2Y.
        int cardNums = 0;
        int cardKinds = 0;
        long price = 0;
        for (ApplyCashBean bean : selData) {
            for (ApplyCashBean.ShopOrderGoodsForExchangeInfoVOsBean bean1 : bean.shopOrderGoodsForExchangeInfoVOs) {
                if (bean1.userSelNum > 0) {
                    cardKinds++;
                    cardNums += bean1.userSelNum;
                    price += bean1.exchangeGoodsUnitPrice * bean1.userSelNum;
                }
            }
        }
        tv_sel_info.setText("共" + cardKinds + "种奖" + cardNums + "个凭证");
        tv_get_price.setText("预计可兑¥" + PriceUtil.changeF2Y(price));
    }

    @Override
    protected void addOnListener() {
        ll_exam.setOnClickListener(view -> {
            ArrayList<String> list = new ArrayList<>();
            // The example image comes only from the first selected order, so selData must hold at
            // least one entry when this is clicked.
            list.add(selData.get(0).exchangeExampleImg);
            startActivity(new Intent(this, BrowserPicActivity.class).putExtra("index", 0).putStringArrayListExtra("pathList", list));
        });
        iv_sel_pic.setOnClickListener(view -> {
            takePhoto();
        });
        tv_next.setOnClickListener(view -> {
            // Submission needs a finished upload, not just a picked image, because uploadPath is
            // set only in upPhotoSuccess.
            if (TextUtils.isEmpty(uploadPath)) {
                toast("请上传兑奖凭证");
                return;
            }
            mApplyCashPrizePresenter.exchangeCreate(uploadPath, selData);
        });
    }

    @Override
    public void userExchangeForListOk(List<ApplyCashBean> data) {

    }

    /**
     * Called after the presenter has created the exchange. The order number is passed on, and this
     * screen finishes so that going back skips it.
     */
    @Override
    public void exchangeCreateOk(String exchangeOrderNo) {
        CashPrizeResultActivity.startAc(this, exchangeOrderNo);
        finish();
    }

    @Override
    public void exchangeConfigDetailOk(String data) {

    }

    /**
     * If camera permission is already granted, the picker opens at once. Otherwise a notice popup
     * explains the use first, and the system request is made only if the user agrees.
     */
    private void takePhoto() {
        if (PermissionUtils.havePermission(Manifest.permission.CAMERA)) {
            openPic();
        } else {
            HideMsgInfoPop hideMsgInfoPop = new HideMsgInfoPop(this);
            hideMsgInfoPop.setTitle("授权说明");
            hideMsgInfoPop.setContent("在您开启相机/摄像头权限后，您启用的拍照或摄像功能使得我们因此授权访问您的相机，以便于您通过相机拍摄上传店铺信息、营业执照、门头照等信息或进行人脸识别认证时提供生物识别信息，这些信息可协助平台快速通过您的店铺认证申请，为您提供下单服务。确认继续？");
            hideMsgInfoPop.setDisagreeStyle("取消", 0);
            hideMsgInfoPop.setAgreeStyle("继续", 0);
            hideMsgInfoPop.show(iv_sel_pic);
            hideMsgInfoPop.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
                @Override
                public void onAgree() {
                    RxPermissions permissions = new RxPermissions(ConfirmCashPrizeActivity.this);
                    // The callback gets true only when the camera permission is granted; any other
                    // answer just shows a toast.
                    permissions.request(Manifest.permission.CAMERA).subscribe(aBoolean -> {
                        if (aBoolean) {
                            openPic();
                        } else {
                            ToastUtils4.showToast("请打开相机权限");
                        }
                    });
                }

                @Override
                public void onDisagree() {

                }
            });
        }
    }

    private void openPic() {
        popupBottom = new PopupBottom(this);
        // Two entries, so the popup reports position 0 for the camera and 1 for the album,
        // matching the switch in selectPhotoStatus.
        photoList = new String[]{getResources().getString(R.string.fill_in_stores_photo_1), getResources().getString(R.string.fill_in_stores_photo_2)};
        popupBottom.setItemText(photoList);
        popupBottom.showPopupWindow();
        selectPhotoStatus(popupBottom, photoList);
    }

    private void selectPhotoStatus(PopupBottom popupBottom, @NotNull final String[] list) {
        // Positions 0 and 1 start the camera or album picker; any other position only dismisses
        // the popup.
        popupBottom.setItemClickListener(position -> {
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
            popupBottom.dismiss();
        });
    }

    private void selPic(boolean isCamera) {
        // Both sources pass the chosen file path to uploadPic through their callback.
        if (isCamera) {
            // 拍照
            SelectImageUtils.openCamera(this, iv_sel_pic, path -> {
                uploadPic(path);
            });
        } else {
            // 从相册中选取相片
            SelectImageUtils.openAlbum(this, iv_sel_pic, path -> {
                uploadPic(path);
            });
        }
    }

    private void uploadPic(String path) {
        try {
            Compressor compressor = new Compressor(this);
            // The file is compressed into a Bitmap before upload; an IOException while reading
            // lands in the catch, and nothing is uploaded then.
            Bitmap file1 = compressor.compressToBitmap(new File(path));
            // The dialog appears only after compression has succeeded, just before the upload
            // request.
            showDialog();
            mApplyCashPrizePresenter.upImgFile(file1);
        } catch (IOException e) {
            toast("图片读取失败，请重新选择");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the superclass; no request code is handled in this class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void upPhotoSuccess(String cardUrl) {
        // Stores the URL that tv_next submits, then shows the uploaded image from that URL in the
        // picker slot.
        uploadPath = cardUrl;
        ImageLoadUtils.loadNetImageGlide(cardUrl, iv_sel_pic);
    }
}
