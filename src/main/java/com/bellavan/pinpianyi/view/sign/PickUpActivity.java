/*
 * Lets the user pick goods to claim against a rebate balance. findId creates the PickUpPresenter,
 * starts the rebateGoods request and sets up a list whose rows toggle selection and change
 * quantities. Each change reruns calculate and, for selected rows, asks the presenter to validate
 * stock. rebateGoodsBack stores the RebateGoodsBean, fills the list and starts a countdown to
 * receiveEndTime. The submit button repeats the total check against rebateBalance before calling
 * confirmReceive, and confirmReceiveBack either shows errorMsg as a toast or opens
 * PickUpResultActivity.
 */
package com.bellavan.pinpianyi.view.sign;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.common.TimeUtil;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.widget.countdowntimer.DownTimeDayLayout;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.view.sign.bean.RebateGoodsBean;
import com.bellavan.pinpianyi.view.sign.bean.SignConfirmBean;
import com.bellavan.pinpianyi.view.sign.presenter.PickUpPresenter;
import com.bellavan.pinpianyi.view.sign.presenter.PickUpView;
import com.bellavan.pinpianyi.widget.PickUpHideMsg;
import com.bellavan.pinpianyi.widget.PriceUtil;

import java.util.List;

/**
 * 返利实物领取
 */
public class PickUpActivity extends BaseActivity implements PickUpView {
    @BindView(R.id.cdt_goods_detail_timer)
    DownTimeDayLayout cdt_goods_detail_timer;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_can_pick_money)
    TextView tv_can_pick_money;
    @BindView(R.id.tv_sel_info)
    TextView tv_sel_info;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    PickUpPresenter mPickUpPresenter;
    BaseQuickAdapter mAdapter;
    /**
     * Null until rebateGoodsBack runs; while it is null, commitToSer refuses to submit and
     * calculate skips the balance check.
     */
    RebateGoodsBean mRebateGoodsBean;

    /**
     * No extras are passed; all screen data comes from the rebateGoods request.
     */
    public static void startAc(Context context) {
        Intent intent = new Intent(context, PickUpActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_pick_up);
        ButterKnife.bind(this);
        setShownTitle("领取返利");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
    }

    @Override
    protected void findId() {
        // The presenter must exist before the row listeners or the commit button can call
        // validStock or confirmReceive.
        mPickUpPresenter = new PickUpPresenter(this);
        mPickUpPresenter.rebateGoods();
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        // Each row binds one ReceiveGoodsListDTO, and its listeners change that DTO in place
        // (isSel, selCount). The adapter's data list therefore holds the current selection that
        // calculate and commitToSer read.
        rv_list.setAdapter(mAdapter = new BaseQuickAdapter<RebateGoodsBean.ReceiveGoodsListDTO, BaseViewHolder>(R.layout.layout_sign_pickup_item) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, RebateGoodsBean.ReceiveGoodsListDTO receiveGoodsListDTO) {
                ImageView iv_sel = baseViewHolder.getView(R.id.iv_sel);
                ImageView iv_image = baseViewHolder.getView(R.id.iv_image);
                TextView tv_name = baseViewHolder.getView(R.id.tv_name);
                TextView tv_price = baseViewHolder.getView(R.id.tv_price);
                ImageView iv_reduce = baseViewHolder.getView(R.id.iv_reduce);
                TextView tv_num = baseViewHolder.getView(R.id.tv_num);
                ImageView iv_add = baseViewHolder.getView(R.id.iv_add);

                if (receiveGoodsListDTO.isSel) {
                    iv_sel.setImageResource(R.drawable.ic_check_true);
                } else {
                    iv_sel.setImageResource(R.drawable.ic_check_false);
                }
                ImageLoadUtils.loadNetImageGlide(receiveGoodsListDTO.mainImageUrl, iv_image);
                tv_name.setText(receiveGoodsListDTO.goodsName);
                tv_price.setText("¥" + PriceUtil.changeF2Y(receiveGoodsListDTO.sellPrice));
                tv_num.setText(receiveGoodsListDTO.selCount + "");
                iv_reduce.setOnClickListener(v -> {
                    // The minus button never takes selCount below 1; at 1 it shows a toast and
                    // changes nothing.
                    if (receiveGoodsListDTO.selCount == 1) {
                        toast("已到最小值");
                        return;
                    }
                    receiveGoodsListDTO.selCount--;
                    // notifyDataSetChanged rebinds every row, which refreshes the check image and
                    // the number and reattaches the listeners.
                    notifyDataSetChanged();
                    calculate();
                    // Stock is checked again, with the new count, only for selected rows.
                    if (receiveGoodsListDTO.isSel)
                        validStock(receiveGoodsListDTO.goodsId, receiveGoodsListDTO.selCount);
                });
                // No upper limit applies to the count here; only the stock check reacts to a large
                // count, and only when the row is selected.
                iv_add.setOnClickListener(v -> {
                    receiveGoodsListDTO.selCount++;
                    notifyDataSetChanged();
                    calculate();
                    if (receiveGoodsListDTO.isSel)
                        validStock(receiveGoodsListDTO.goodsId, receiveGoodsListDTO.selCount);
                });
                // Deselecting a row skips the stock check; selecting it checks the row's current
                // count.
                iv_sel.setOnClickListener(v -> {
                    receiveGoodsListDTO.isSel = !receiveGoodsListDTO.isSel;
                    notifyDataSetChanged();
                    calculate();
                    if (receiveGoodsListDTO.isSel)
                        validStock(receiveGoodsListDTO.goodsId, receiveGoodsListDTO.selCount);
                });
            }
        });
        tv_commit.setOnClickListener(view -> {
            commitToSer();
        });
    }

    /**
     * Recomputes the selection the same way calculate does, then stops early when data has not
     * loaded, nothing is selected, or the total exceeds rebateBalance. Example: with rebateBalance
     * 5000 and rows 2000×2 and 1500×1 selected, the total is 5500, which is above 5000, so the
     * popup shows and nothing is sent.
     */
    private void commitToSer() {
        if (mRebateGoodsBean == null) {
            toast("请等待数据加载完成");
            return;
        }
        List<RebateGoodsBean.ReceiveGoodsListDTO> dtos = mAdapter.getData();
        int selCount = 0;
        long selPrice = 0;
        for (RebateGoodsBean.ReceiveGoodsListDTO dto : dtos) {
            if (dto.isSel) {
                selCount++;
                selPrice += dto.sellPrice * dto.selCount;
            }
        }
        if (selCount == 0) {
            toast("请选择领取商品");
            return;
        }

        if (selPrice > mRebateGoodsBean.rebateBalance) {
            PickUpHideMsg msg = new PickUpHideMsg(this);
            msg.setMsg("商品价格超出可选范围，请重新选择");
            msg.show(rv_list);
            return;
        }

        // The whole list goes to the presenter, unselected rows included, each carrying its isSel
        // and selCount.
        mPickUpPresenter.confirmReceive(dtos);
    }

    @Override
    public void confirmReceiveBack(SignConfirmBean bean) {
        // TextUtils.isEmpty treats null as empty, so only a null or empty errorMsg leads to the
        // result screen, which receives drawEndTime.
        if (!TextUtils.isEmpty(bean.errorMsg)) {
            Toast.makeText(this, bean.errorMsg, Toast.LENGTH_SHORT).show();
            return;
        }
        PickUpResultActivity.startAc(this, bean.drawEndTime);
    }

    void validStock(String goodsId, int selCount) {
        mPickUpPresenter.validStock(goodsId, selCount);
    }

    @Override
    public void validStockBack(boolean b) {
        // Only a false result shows the low-stock popup; a true result changes nothing.
        if (!b) {
            PickUpHideMsg msg = new PickUpHideMsg(this);
            msg.setMsg("商品库存不足请重新选择");
            msg.show(rv_list);
        }
    }

    /**
     * Updates the summary label and warns when the selection costs more than the balance. selNum
     * counts selected rows, not units: rows 1500×2 and 800×1, both selected, give selNum 2 and
     * selPrice 3800. With rebateBalance 3000, the over-limit popup then appears; the label is
     * updated either way.
     */
    void calculate() {
        long selPrice = 0;
        int selNum = 0;
        List<RebateGoodsBean.ReceiveGoodsListDTO> sels = mAdapter.getData();
        for (RebateGoodsBean.ReceiveGoodsListDTO sel : sels) {
            if (sel.isSel) {
                selPrice += sel.sellPrice * sel.selCount;
                selNum++;
            }
        }
        tv_sel_info.setText("已选 " + selNum + "件，" + PriceUtil.changeF2Y(selPrice) + "元");
        // Before the data loads there is no balance to compare against, so only the label changes.
        if (mRebateGoodsBean != null) {
            if (selPrice > mRebateGoodsBean.rebateBalance) {
                PickUpHideMsg msg = new PickUpHideMsg(this);
                msg.setMsg("商品价格超出可选范围，请重新选择");
                msg.show(rv_list);
            }
        }
    }

    /**
     * Replaces the adapter data with receiveGoodsList, so the rows' isSel and selCount values come
     * from the new list.
     */
    @Override
    public void rebateGoodsBack(RebateGoodsBean rebateGoodsBean) {
        mRebateGoodsBean = rebateGoodsBean;
        tv_can_pick_money.setText("可领" + PriceUtil.changeF2Y(rebateGoodsBean.rebateBalance) + "元赠品");
        mAdapter.setList(rebateGoodsBean.receiveGoodsList);
        cdt_goods_detail_timer.setVisibility(View.VISIBLE);
        cdt_goods_detail_timer.setPointTextColor(0xff323233);
        cdt_goods_detail_timer.setTimeBg(R.drawable.shape_circle_f2f3f5);
        // The remaining span from TimeUtil.getCurrentToEnd is divided by 1000 before it is passed,
        // so 90000 becomes 90.
        cdt_goods_detail_timer.setStartDHMSTime(TimeUtil.getCurrentToEnd(rebateGoodsBean.receiveEndTime) / 1000, 0xff323232);
        cdt_goods_detail_timer.setDayBg0();
        cdt_goods_detail_timer.setDayViewTextColor(0xff323232);
    }

    @Override
    protected void addOnListener() {
    }

    @Override
    protected void processData() {
    }
}
