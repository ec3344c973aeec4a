/*
 * Collects the return and refund details for one goods line of an after-sale request: the
 * quantity, the refund reason, the goods state, one to five picture vouchers and a remark of up to
 * 300 characters. processData reads the goods line, option lists and any earlier entry from the
 * intent extras. It then builds the widgets in initViews, creates the presenter, and refills the
 * form from the earlier entry if there is one. Every change re-runs checkPageState to restyle the
 * save button. Photos go from the bottom popup to selPic and uploadPic, then through the
 * presenter, and come back in upPhotoSuccessViewOk as URLs. On save, checkValue validates the form
 * and copies it into mCreateGoodsBean, and savaData returns that bean to the caller.
 */
package com.bellavan.pinpianyi.view.home.after_sale;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.flowlayout.FlowLayout;
import com.bellavan.baseutillib.flowlayout.TagAdapter;
import com.bellavan.baseutillib.flowlayout.TagFlowLayout2;
import com.bellavan.baseutillib.image.BitmapUtils;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.system.DensityUtil;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.widget.popup.PopupBottom;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.home.ApplyAftersaleGoodsBean;
import com.bellavan.pinpianyi.bean.home.GoodsListBean;
import com.bellavan.pinpianyi.bean.order.ComboGoodsInfo;
import com.bellavan.pinpianyi.presenter.home.after_sale.IWriteBackInfoView;
import com.bellavan.pinpianyi.presenter.home.after_sale.WriteBackInfoPresenter;
import com.bellavan.pinpianyi.utils.album.SelectImageUtils;
import com.bellavan.pinpianyi.widget.SelReasonPop;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class WriteBackInfoActivity extends BaseActivity implements View.OnClickListener, IWriteBackInfoView {
    /**
     * mGoodsListBean is the source line from extra "goodsInfo", read for display and quantity
     * limits; mCreateGoodsBean is the result, either the earlier entry from "createGoodsListBean"
     * or a fresh bean, and checkValue writes into it.
     */
    GoodsListBean mGoodsListBean, mCreateGoodsBean;
    /**
     * Read from extras and handed to SelReasonPop together with the refund codes; nothing else
     * here uses it.
     */
    long returnFreightAmount;
    /**
     * Index i of mGoodsState is tag position i in tflGoodsStatus, because the tag labels are built
     * from this list in the same order.
     */
    ArrayList<ApplyAftersaleGoodsBean.GoodsStateBean> mGoodsState;
    ArrayList<ApplyAftersaleGoodsBean.RefundCodeBean> mRefundCode;
    SelReasonPop mSelReasonPop;
    /**
     * The current goods-state and refund-reason choices; null means nothing is chosen, which keeps
     * the save button grey and makes checkValue refuse.
     */
    ApplyAftersaleGoodsBean.GoodsStateBean mGoodsStateBean;
    ApplyAftersaleGoodsBean.RefundCodeBean mRefundCodeBean;
    /**
     * Voucher URLs in the same order as the thumbnails in llSelPicList; entries come from upload
     * callbacks or from a restored entry.
     */
    List<String> mSelectPic = new ArrayList<>();
    LayoutInflater mInflater;
    TagAdapter adapter;
    WriteBackInfoPresenter mWriteBackInfoPresenter;
    @BindView(R.id.ll_sel_back_reason)
    LinearLayout llSelBackReason;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_specification)
    TextView tvGoodsSpecification;
    @BindView(R.id.tv_goods_count)
    TextView tvGoodsCount;
    @BindView(R.id.tv_recv_goods_count)
    TextView tvRecvGoodsCount;
    @BindView(R.id.tv_applyed_goods_count)
    TextView tvApplyedGoodsCount;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.iv_reduce_goods)
    ImageView ivReduceGoods;
    @BindView(R.id.tv_op_num)
    TextView tvOpNum;
    @BindView(R.id.iv_add_goods)
    ImageView ivAddGoods;
    @BindView(R.id.tfl_goods_status)
    TagFlowLayout2 tflGoodsStatus;
    @BindView(R.id.iv_goods_pic)
    ImageView ivGoodsPic;
    @BindView(R.id.iv_add_pic)
    ImageView ivAddPic;
    @BindView(R.id.ll_sel_pic_list)
    LinearLayout llSelPicList;
    @BindView(R.id.et_remarks)
    EditText etRemarks;
    @BindView(R.id.tv_remark_num)
    TextView tvRemarkNum;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ll_look_more)
    LinearLayout ll_look_more;
    @BindView(R.id.iv_open)
    ImageView iv_open;
    @BindView(R.id.rv_combo_info)
    RecyclerView rvComboInfo;
    BaseQuickAdapter mComboAdapter;

    /**
     * Remark character limit, enforced by the text watcher and shown in the counter.
     */
    int remarkNum = 300;
    /**
     * Voucher limit: addPhoto refuses past it, and the add button is hidden when the count reaches
     * it exactly.
     */
    int addPicNum = 5;
    /**
     * Read by the combo adapter's getItemCount to choose between the collapsed and full list.
     */
    public boolean isOpen = false;

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true,R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_write_back_info);
        // Binding right after setContentView lets the title setters and every later hook use the
        // bound fields.
        ButterKnife.bind(this);
        setShownTitle("填写退款信息");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);

    }

    @Override
    protected void findId() {
        ButterKnife.bind(this);
    }

    @Override
    protected void addOnListener() {
        llSelBackReason.setOnClickListener(this);
        ivReduceGoods.setOnClickListener(this);
        ivAddGoods.setOnClickListener(this);
        ivAddPic.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        ll_look_more.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the six views registered in addOnListener send clicks here.
        switch (view.getId()) {
            case R.id.ll_sel_back_reason:
                mSelReasonPop.show(llSelBackReason);
                break;
            case R.id.iv_reduce_goods:
                reduceGoods();
                break;
            case R.id.iv_add_goods:
                addGoods();
                break;
            case R.id.iv_add_pic:
                addPhoto();

                break;
            case R.id.tv_save:
                if (checkValue()) {
                    savaData();
                }
                break;
            case R.id.ll_look_more:
                // Flipping the flag and then notifying the adapter makes getItemCount re-evaluate,
                // so the list grows or shrinks without new data.
                isOpen = !isOpen;
                mComboAdapter.notifyDataSetChanged();
                if (isOpen) {
                    iv_open.setImageResource(R.drawable.ic_arrow_black_up);

                } else {
                    iv_open.setImageResource(R.drawable.ic_arrow_black_down);

                }
                break;
        }
    }

    private void addPhoto() {
        // With 4 pictures, 4+1 is not over 5 and the source popup opens; with 5, a toast reports
        // the limit instead.
        if (mSelectPic.size() + 1 > addPicNum) {
            toast("最多添加" + addPicNum + "张图片");
        } else {
            popupBottom.showPopupWindow();
        }
    }

    /**
     * Runs only after checkValue passes; the caller gets result code 100 with the filled bean
     * under key "CreateGoodsBean", and the activity closes.
     */
    private void savaData() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("CreateGoodsBean", mCreateGoodsBean);
        intent.putExtras(bundle);
        this.setResult(100, intent);
        finish();


    }

    /**
     * Checks in a fixed order (count above zero, refund reason, goods state, at least one picture)
     * and shows a toast for the first failure. Fields copied before a failing check stay set on
     * mCreateGoodsBean.
     */
    private boolean checkValue() {
        int applyCount = Integer.valueOf(tvOpNum.getText().toString());
        if (applyCount > 0) {
            mCreateGoodsBean.applyReturnGoodsCount = applyCount;
            mCreateGoodsBean.goodsCount = mGoodsListBean.goodsCount;
            mCreateGoodsBean.goodsId = mGoodsListBean.goodsId;
            mCreateGoodsBean.goodsName = mGoodsListBean.goodsName;
            if (mRefundCodeBean != null) {
                mCreateGoodsBean.refundCode = mRefundCodeBean.codeValue;
                mCreateGoodsBean.refundCodeText = mRefundCodeBean.codeText;
                if (mGoodsStateBean != null) {
                    mCreateGoodsBean.goodsStateCode = mGoodsStateBean.codeValue;
                    mCreateGoodsBean.goodsStateCodeText = mGoodsStateBean.codeText;
                    String remark = etRemarks.getText().toString();
                    mCreateGoodsBean.remark = remark;
                    mCreateGoodsBean.subOrderNo = mGoodsListBean.subOrderNo;
                    if (mSelectPic.size() > 0) {
                        // Replaces rather than appends, so pictures removed since an earlier save
                        // do not linger in the returned list.
                        mCreateGoodsBean.voucherUrlList.clear();
                        mCreateGoodsBean.voucherUrlList.addAll(mSelectPic);
                        return true;
                    } else {
                        toast("请上传图片凭证");
                        return false;
                    }
                } else {
                    toast("请选择货物状态");
                    return false;
                }

            } else {
                toast("请选择退款原因");
                return false;
            }

        } else {
            toast("请添加退款数量");
            return false;
        }
    }

    private void addGoods() {
        // The ceiling is received minus already applied: received 10 and applied 3 give 7, so
        // pressing plus at 7 computes 8, steps back to 7 and shows the limit toast.
        int maxCount = mGoodsListBean.recvGoodsCount - mGoodsListBean.applyedGoodsCount;
        int current = Integer.valueOf(tvOpNum.getText().toString()) + 1;
        if (maxCount < current) {
            current--;
            Toast.makeText(WriteBackInfoActivity.this, "已达到最大可申请数", Toast.LENGTH_SHORT).show();
        }
        tvOpNum.setText(current + "");
        checkPageState();
    }

    private void reduceGoods() {
        // Minus at 0 computes -1, steps back to 0 and toasts, so the count never goes below zero.
        int current = Integer.valueOf(tvOpNum.getText().toString()) - 1;
        if (current < 0) {
            current++;
            Toast.makeText(WriteBackInfoActivity.this, "请求数不能小于0", Toast.LENGTH_SHORT).show();
        }
        tvOpNum.setText(current + "");
        checkPageState();
    }


    @Override
    protected void processData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Extras keys: "goodsInfo", "createGoodsListBean", "goodsState", "refundCode" and
            // "returnFreightAmount".
            mGoodsListBean = extras.getParcelable("goodsInfo");
            mCreateGoodsBean = extras.getParcelable("createGoodsListBean");
            mGoodsState = extras.getParcelableArrayList("goodsState");
            mRefundCode = extras.getParcelableArrayList("refundCode");
            returnFreightAmount = extras.getLong("returnFreightAmount");
        }
        // Must run before initPageView, which relies on the popup, tag adapter and inflater
        // created here.
        initViews();

        mWriteBackInfoPresenter = new WriteBackInfoPresenter(this);

        // A null entry means a new request; the fresh bean gets an empty voucher list so
        // checkValue can clear and refill it.
        if (mCreateGoodsBean == null) {
            mCreateGoodsBean = new GoodsListBean();
            mCreateGoodsBean.voucherUrlList = new ArrayList<>();
        } else {
            initPageView(mCreateGoodsBean);
        }


    }

    private void initPageView(GoodsListBean goodsBean) {
        tvOpNum.setText(goodsBean.applyReturnGoodsCount + "");
        tvReason.setText(goodsBean.refundCodeText);
        // The reason bean is rebuilt from the saved text and code; the loop only moves the popup's
        // check mark to the matching index.
        mRefundCodeBean = new ApplyAftersaleGoodsBean.RefundCodeBean(goodsBean.refundCodeText, goodsBean.refundCode);
        for (int i = 0; i < mRefundCode.size(); i++) {
            if (mRefundCode.get(i).codeValue.equals(goodsBean.refundCode)) {
                mSelReasonPop.setCheckPosition(i);
                break;
            }
        }
        // The goods state is restored only if its code matches an option; otherwise
        // mGoodsStateBean stays null and the user must pick again.
        for (int i = 0; i < mGoodsState.size(); i++) {
            if (mGoodsState.get(i).codeValue.equals(goodsBean.goodsStateCode)) {
                adapter.setSelectedList(i);
                tflGoodsStatus.chageTextColor(i);
                mGoodsStateBean = new ApplyAftersaleGoodsBean.GoodsStateBean(goodsBean.goodsStateCodeText, goodsBean.goodsStateCode);
                break;
            }
        }
        // Restored URLs are added to mSelectPic and get thumbnails just like new uploads; with
        // exactly five, the add button is hidden.
        mSelectPic.addAll(goodsBean.voucherUrlList);
        for (String url : goodsBean.voucherUrlList
        ) {
            createPic(url);
        }
        if (goodsBean.voucherUrlList.size() == addPicNum) {
            ivAddPic.setVisibility(View.GONE);
        }

        // Setting the text fires the remark watcher, which updates the character counter.
        etRemarks.setText(goodsBean.remark);
        checkPageState();
    }

    private void initViews() {
        initComboData();
        mSelReasonPop = new SelReasonPop(this);
        // The popup shows the refund codes and receives the freight amount; a pick updates the
        // label and choice, closes the popup and rechecks the button.
        mSelReasonPop.setRefundCodeBeans(mRefundCode, returnFreightAmount);
        mSelReasonPop.setOnSelChangeListener(new SelReasonPop.OnSelChangeListener() {
            @Override
            public void onChange(ApplyAftersaleGoodsBean.RefundCodeBean refundCodeBean) {
                tvReason.setText(refundCodeBean.codeText);
                mRefundCodeBean = refundCodeBean;
                mSelReasonPop.dismiss();
                checkPageState();
            }
        });
        mInflater = LayoutInflater.from(this);
        ImageLoadUtils.loadNetImageGlide(mGoodsListBean.imageUrl, ivGoodsPic, R.drawable.ic_default_goods_pic);
        tvGoodsName.setText(mGoodsListBean.goodsName);
        tvGoodsSpecification.setText(mGoodsListBean.specification);
        tvGoodsCount.setText(mGoodsListBean.goodsCount + "");
        tvRecvGoodsCount.setText(mGoodsListBean.recvGoodsCount + "");
        tvApplyedGoodsCount.setText(mGoodsListBean.applyedGoodsCount + "");

        // Labels keep mGoodsState order, so a selected tag position indexes straight back into
        // mGoodsState.
        List<String> states = new ArrayList<>();
        for (ApplyAftersaleGoodsBean.GoodsStateBean stateBean : mGoodsState
        ) {
            states.add(stateBean.codeText);
        }
        adapter = new TagAdapter<String>(states) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_flowlayout_goods_status, null);
                tv.setText(s);
                return tv;
            }
        };
        tflGoodsStatus.setAdapter(adapter);
        tflGoodsStatus.setOnSelectListener(new TagFlowLayout2.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Only the first selected position is used; an empty set means the tag was
                // deselected, which clears the choice.
                if (selectPosSet.size() > 0) {
                    Integer _position = selectPosSet.iterator().next();
                    //在监听回调中进行数据的获取
                    mGoodsStateBean = mGoodsState.get(_position);
                } else {
                    mGoodsStateBean = null;
                }
                checkPageState();
            }
        });

        // Popup position 0 maps to the camera and 1 to the album, matching selPic's flag.
        photoList = new String[2];
        photoList[0] = getResources().getString(R.string.fill_in_stores_photo_1);
        photoList[1] = getResources().getString(R.string.fill_in_stores_photo_2);

        popupBottom = new PopupBottom(this);
        popupBottom.setItemText(photoList);
        popupBottom.setItemClickListener(new PopupBottom.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int position) {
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

        etRemarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Counts the new text; a 305-character paste is cut to 300, and setText re-enters
                // this watcher with exactly 300, which passes, so the trimming does not loop.
                String editable = charSequence.toString();
                int len = 0;
                if (TextUtils.isEmpty(editable)) {
                    len = 0;
                } else {
                    len = editable.length();
                }
                if (remarkNum - len < 0) {
                    len = remarkNum;
                    editable = editable.substring(0, remarkNum);
                    etRemarks.setText(editable);
                    //新字符串的长度
                    etRemarks.setSelection(remarkNum);
                    toast("最多输入" + remarkNum + "个字");
                }
                setRemark(len);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Shows 0/300 before any typing; a restored remark replaces it through the watcher.
        setRemark(0);
    }

    private void initComboData() {
        // With no combo items, both the list and its toggle are hidden, so the toggle cannot reach
        // the null mComboAdapter.
        if (mGoodsListBean.comboGoodsList == null || mGoodsListBean.comboGoodsList.size() == 0) {
            rvComboInfo.setVisibility(View.GONE);
            ll_look_more.setVisibility(View.GONE);
            return;
        }
        // The toggle appears only when there are more than two items, because the collapsed view
        // already shows up to two.
        if (mGoodsListBean.comboGoodsList.size() > 2) {
            ll_look_more.setVisibility(View.VISIBLE);
        } else {
            ll_look_more.setVisibility(View.GONE);
        }
        rvComboInfo.setVisibility(View.VISIBLE);
        rvComboInfo.setNestedScrollingEnabled(false);
        rvComboInfo.setLayoutManager(new LinearLayoutManager(this));
        mComboAdapter = new BaseQuickAdapter<ComboGoodsInfo, BaseViewHolder>(R.layout.item_combo_details, mGoodsListBean.comboGoodsList) {

            // collapsed list shows at most two combo items
            @Override
            public int getItemCount() {
                // With 5 items, the count is 2 while collapsed and 5 once opened; with 2 or fewer,
                // both states show everything.
                if (isOpen) {
                    return super.getItemCount();
                }
                if (mGoodsListBean.comboGoodsList.size() > 2) {
                    return 2;
                }
                return mGoodsListBean.comboGoodsList.size();

            }

            @Override
            protected void convert(BaseViewHolder helper, ComboGoodsInfo item) {
                ImageView iv_goods_pic = helper.getView(R.id.iv_goods_pic);
                ImageView ic_sell_out = helper.getView(R.id.ic_sell_out);
                TextView tv_goods_name = helper.getView(R.id.tv_goods_name);
                TextView tv_specification = helper.getView(R.id.tv_specification);
                TextView tv_num = helper.getView(R.id.tv_num);
                ImageLoadUtils.loadNetImageGlide(item.picUrl, iv_goods_pic, R.drawable.ic_default_goods_pic);
                // A sell-out flag of 1 shows the sold-out badge; any other value hides it, which
                // also resets recycled rows.
                if (item.goodsSellOut == 1) {
                    ic_sell_out.setVisibility(View.VISIBLE);
                } else {
                    ic_sell_out.setVisibility(View.GONE);
                }
                tv_goods_name.setText(item.goodsName);
                tv_specification.setText(item.specification);
                tv_num.setText("x " + item.goodsNumber);


            }
        };
        rvComboInfo.setAdapter(mComboAdapter);

    }

    /**
     * Counter text is the current length over the limit, such as 42/300.
     */
    private void setRemark(int len) {
        tvRemarkNum.setText(len + "/" + remarkNum);
    }

    private String[] photoList;
    private PopupBottom popupBottom;

    /**
     * Camera and album both hand the picked file path to uploadPic; only the source differs.
     */
    private void selPic(boolean isFromCamera) {
        if (isFromCamera) {
            SelectImageUtils.openCamera(this, tvGoodsName, path -> uploadPic(path));
        } else {
            SelectImageUtils.openAlbum(this, tvGoodsName, path -> uploadPic(path));
        }
    }

    /**
     * The presenter shows the loading dialog once it starts the upload; a file that can't be read
     * gives a null bitmap, which it turns down with a toast. Any exception from compression or
     * upload hides the dialog and shows a toast.
     */
    private void uploadPic(String filePath) {
        try {
            mWriteBackInfoPresenter.upImgFile(BitmapUtils.superCorrectCompress(filePath, this));
        } catch (Exception e) {
            hideDialog();
            toast("图片上传失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    @Override
    public void upPhotoSuccessViewOk(String url) {
        mSelectPic.add(url);
        if (mSelectPic.size() == addPicNum) {
            ivAddPic.setVisibility(View.GONE);

        }
        createPic(url);
        checkPageState();
    }

    /**
     * Adds a 60dp square thumbnail with a 10dp left gap and 6-radius rounded corners; its close
     * button belongs to this one URL and view.
     */
    private void createPic(String photoPath) {
        View itemView = mInflater.inflate(R.layout.item_sel_pic_list, null);
        ImageView ivPic = (ImageView) itemView.findViewById(R.id.iv_pic);
        ImageView ivClose = (ImageView) itemView.findViewById(R.id.iv_close);


        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 60), DensityUtil.dip2px(this, 60));
        params.leftMargin = DensityUtil.dip2px(this, 10);
        itemView.setLayoutParams(params);


        ImageLoadUtils.loadGlideRoundPic(ivPic, 6, photoPath);
        ivClose.setTag(photoPath);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removing the URL and its view together keeps mSelectPic and llSelPicList
                // aligned; the add button returns because the count is now below the limit.
                mSelectPic.remove(photoPath);
                llSelPicList.removeView(itemView);
                ivAddPic.setVisibility(View.VISIBLE);
                checkPageState();
            }
        });
        llSelPicList.addView(itemView);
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
    public void error(String message) {
        ToastUtils.showShortToast(message);
    }

    @Override
    public void toast(String message) {
        ToastUtils.showShortToast(message);
    }

    /**
     * Applies the same four conditions as checkValue but only switches the background; the button
     * stays clickable, and checkValue still gates saving with toasts.
     */
    private void checkPageState() {
        if (Integer.valueOf(tvOpNum.getText().toString()) <= 0) {
            tvSave.setBackground(getResources().getDrawable(R.drawable.shape_circle_bb));
            return;
        }
        if (mRefundCodeBean == null) {
            tvSave.setBackground(getResources().getDrawable(R.drawable.shape_circle_bb));
            return;
        }
        if (mGoodsStateBean == null) {
            tvSave.setBackground(getResources().getDrawable(R.drawable.shape_circle_bb));
            return;
        }
        if (mSelectPic.size() == 0) {
            tvSave.setBackground(getResources().getDrawable(R.drawable.shape_circle_bb));
            return;
        }
        tvSave.setBackground(getResources().getDrawable(R.drawable.shape_circle_main));


    }

}
