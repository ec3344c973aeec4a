/*
 * Binds the list of display operations, where each entry's status picks the action button style
 * and whether an approved or rejected badge appears. A row tap opens the target screen with the
 * entry's real status, and a button tap can first show a confirmation popup. applyInfo chooses the
 * apply screen or the reward screen from applyType. On a button tap it turns a rejected status
 * into 0 before launching, then logs an exposure event. The adapter must be attached to a
 * ShopDisplayActivity, because initView casts the context to that type.
 */
package com.bellavan.pinpianyi.view.shop_display.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.tools.HtmlFromUtils;
import com.bellavan.pinpianyi.view.shop_display.ApplyShopDisplayActivity;
import com.bellavan.pinpianyi.view.shop_display.ApplyShopDisplayAwareActivity;
import com.bellavan.pinpianyi.view.shop_display.ShopDisplayActivity;
import com.bellavan.pinpianyi.view.shop_display.bean.ShopDisplayBean;
import com.bellavan.pinpianyi.widget.HideMsgInfoPop;
import com.alromex.burying.utils.PageEventUtils;

import java.util.List;

/**
 * 申请陈列
 */
public class OperateListAdapter extends BaseQuickAdapter<ShopDisplayBean.OperateListDTO, BaseViewHolder> {
    ShopDisplayActivity mShopDisplayActivity;

    public OperateListAdapter(List<ShopDisplayBean.OperateListDTO> data) {
        super(R.layout.layout_shopdisplay_operate_list_item, data);
    }

    /**
     * getContext only works once the adapter is attached to its RecyclerView, and the cast fails
     * in any other host activity.
     */
    public void initView() {
        mShopDisplayActivity = (ShopDisplayActivity) getContext();
    }


    @Override
    protected void convert(BaseViewHolder holder, ShopDisplayBean.OperateListDTO data) {
        FrameLayout fl_status_info = holder.getView(R.id.fl_status_info);
        ImageView iv_status = holder.getView(R.id.iv_status);
        TextView tv_status = holder.getView(R.id.tv_status);
        TextView tv_content = holder.getView(R.id.tv_content);
        TextView tv_action = holder.getView(R.id.tv_action);

        // Rows are recycled, so the badge is hidden on every bind and only statuses 2 and 3 show
        // it again.
        fl_status_info.setVisibility(View.GONE);

        tv_action.setText(data.operateBtn);
        if (data.status == 0) {
            tv_action.setTextColor(0xFFFFFFFF);
            tv_action.setBackgroundResource(R.drawable.shape_change_86c1ff_4e8dff_2);
        } else if (data.status == 1) {
            tv_action.setTextColor(0xFF4e8dff);
            tv_action.setBackgroundResource(R.drawable.shape_circle_4e8dff_9);
        } else if (data.status == 2) {
            //审核通过
            fl_status_info.setVisibility(View.VISIBLE);
            iv_status.setImageResource(R.drawable.ic_shopdisplay_success);
            tv_status.setText("审核通过");
            tv_status.setTextColor(0xFF43C489);
            tv_action.setTextColor(0xFFFFFFFF);
            tv_action.setBackgroundResource(R.drawable.shape_change_86c1ff_4e8dff_2);
        } else if (data.status == 3) {
            //已驳回
            fl_status_info.setVisibility(View.VISIBLE);
            iv_status.setImageResource(R.drawable.ic_shopdisplay_error);
            tv_status.setText("已驳回");
            tv_status.setTextColor(0xFFEA4E4E);
            tv_action.setTextColor(0xFFFFFFFF);
            tv_action.setBackgroundResource(R.drawable.shape_change_86c1ff_4e8dff_2);
        } else if (data.status == 4) {
            tv_action.setTextColor(0xFFFFFFFF);
            tv_action.setBackgroundResource(R.drawable.shape_circle_848484);
        }
        // operateDesc is rendered as HTML, with the given color passed in for highlighting.
        tv_content.setText(HtmlFromUtils.fromHtml(data.operateDesc, "#4E8DFF"));


        holder.itemView.setOnClickListener(v -> {
            // Row taps react only to statuses 1, 2 and 3, and they pass true so that a rejected
            // entry keeps status 3 when the screen opens.
            if (data.status != 4 && data.status != 0) {
                applyInfo(data, true);
            }
        });
        tv_action.setOnClickListener(v -> {
            // Buttons on status 4 entries do nothing when tapped.
            if (data.status == 4) {
                return;
            }
            // The popup warns that claiming the reward now gives up the highest tier. It appears
            // only on reward entries (applyType 2) that have showFlag set and status 0 or 3. Only
            // "确定" goes on to launch the screen, and "取消" just closes the popup.
            if (data.showFlag && data.applyType == 2 && (data.status == 0 || data.status == 3)) {
                HideMsgInfoPop hideMsgInfoPop = new HideMsgInfoPop(getContext());
                hideMsgInfoPop.setTitle("");
                hideMsgInfoPop.setContent("您已达成新的陈列门槛，直接领奖将放弃最高档位的奖励，确认继续？");
                hideMsgInfoPop.setDisagreeStyle("取消", R.drawable.shape_circle_white2);
                hideMsgInfoPop.setDisagreeColor(0xFF777777);
                hideMsgInfoPop.setLineShow(true);
                hideMsgInfoPop.setAgreeStyle("确定", R.drawable.shape_circle_white2);
                hideMsgInfoPop.setAgreeTextColor(0xFF4E8DFF);
                hideMsgInfoPop.setOpTop(0);
                hideMsgInfoPop.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
                    @Override
                    public void onAgree() {
                        applyInfo(data, false);
                    }

                    @Override
                    public void onDisagree() {
                    }
                });
                hideMsgInfoPop.show(tv_action);
            } else {
                applyInfo(data, false);
            }

        });


    }

    /**
     * boo is true for a row tap and false for a button tap. For example, a status 3 entry launches
     * with 0 from the button but with 3 from the row.
     */
    final void applyInfo(ShopDisplayBean.OperateListDTO data, boolean boo) {
        int status = data.status;
        if (data.status == 3 && !boo) {
            status = 0;
        }
        // Only applyType 1 opens the apply screen; any other value opens the reward screen.
        if (data.applyType == 1) {
            ApplyShopDisplayActivity.startAc(getContext(), data.taskId, status);
        } else {
            //领奖
            ApplyShopDisplayAwareActivity.startAc(getContext(), data.taskId, status);
        }
        // The logged event uses the status after the reset, so a rejected entry relaunched from
        // the button is logged like a new application.
        PageEventUtils.viewExposure(getBuryBuyStatus(status, data.applyType), 39016, null);
    }


    /**
     * Approval takes priority over type. Status 2 gives 39037 for either type, status 0 with type
     * 1 gives 39038, and status 0 with type 2 gives 39039.
     */
    private int getBuryBuyStatus(int status, int applyType) {
        if (status == 2) {
            //已审核通过
            return 39037;
        } else if (applyType == 1) {
            return 39038;
        } else {
            return 39039;
        }
    }


}
