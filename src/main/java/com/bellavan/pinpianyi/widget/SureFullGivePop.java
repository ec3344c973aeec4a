/*
 * Shows a bottom popup, 60% of the screen tall, that pairs a horizontal row of threshold tags with
 * a swipe-disabled ViewPager2 holding one SureOrderSelGiftFragment per threshold. The constructor
 * inflates the layout and looks up the views, so setData can only fill them after construction,
 * and it should run before show. Tapping a tag marks it selected, clears the others by matching
 * thresholdTag, redraws the row and moves the pager to that tag's position. show dims the activity
 * background to half alpha, and the dismiss listener restores it and tells the optional
 * OnClickListener that the popup closed.
 */
package com.bellavan.pinpianyi.widget;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.home.ThresholdList;
import com.bellavan.pinpianyi.tools.PopUtils;
import com.bellavan.pinpianyi.view.purchase.SureOrderActivity;
import com.bellavan.pinpianyi.view.purchase.SureOrderSelGiftFragment;

import java.util.List;

public class SureFullGivePop {

    /**
     * page and rv_tag stay null until initView runs from the constructor, and setData relies on
     * both.
     */
    ViewPager2 page;
    RecyclerView rv_tag;
    private PopupWindow mPopupWindow;
    private View mView;
    private LayoutInflater mInflater;
    private SureOrderActivity mContext;
    /**
     * Optional: it is read only in the dismiss listener, so leaving it null just skips the close
     * callback.
     */
    OnClickListener mOnClickListener;

    public SureFullGivePop(SureOrderActivity context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        // initPop must run before initView, because initView searches mView, which initPop
        // inflates.
        initPop();
        initView();
    }

    /**
     * Changes the passed list in place: afterwards only index 0 has isSel true, so the first tag
     * and the first page start out matched. An empty list leaves both adapters with zero items.
     */
    public void setData(final List<ThresholdList> thresholdLists) {
        for (int i = 0; i < thresholdLists.size(); i++) {
            thresholdLists.get(i).isSel = i == 0;
        }

        // With swiping turned off, the page changes only through the tag taps below, which keeps
        // the pager and the highlighted tag aligned.
        page.setUserInputEnabled(false);
        page.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        // Fragments are built on demand from thresholdLists, so position n gets the nth threshold.
        // The same list object also backs the tag adapter, so both views share its isSel flags.
        page.setAdapter(new FragmentStateAdapter(mContext.getSupportFragmentManager(), mContext.getLifecycle()) {
            @Override
            public Fragment createFragment(int position) {
                return SureOrderSelGiftFragment.newInstance(thresholdLists.get(position));
            }

            @Override
            public int getItemCount() {
                return thresholdLists.size();
            }

        });
        page.setCurrentItem(0);

        rv_tag.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rv_tag.setAdapter(new BaseQuickAdapter<ThresholdList, BaseViewHolder>(R.layout.layout_goods_detail_ac_dis_tag_item, thresholdLists) {
            @Override
            protected void convert(BaseViewHolder helper, ThresholdList item) {
                LinearLayout lLayout_bg = (LinearLayout) helper.getView(R.id.ll_parent);
                TextView tvName = helper.getView(R.id.tv_discount_info);
                tvName.setText(item.thresholdTag);
                // A selected tag gets the blue outline and blue text, and every other tag gets the
                // white shape and dark grey text.
                if (item.isSel) {
                    lLayout_bg.setBackgroundResource(R.drawable.shape_line_4e8dff_c_white);
                    tvName.setTextColor(0xff4e8dff);
                } else {
                    lLayout_bg.setBackgroundResource(R.drawable.shape_circle_white4);
                    tvName.setTextColor(0xff323233);
                }
                helper.itemView.setOnClickListener(v -> {
                    // 选中被点击的标签，其余取消选中
                    for (ThresholdList thresholdList : getData()) {
                        // Selection is matched by thresholdTag text, so thresholds sharing the
                        // same tag are all marked selected, while the pager jumps to the tapped
                        // position only.
                        if (thresholdList.thresholdTag.equals(item.thresholdTag)) {
                            thresholdList.isSel = true;
                            continue;
                        }
                        thresholdList.isSel = false;
                    }
                    // Rebinds every tag, not just the tapped one, so the previous highlight is
                    // cleared too.
                    notifyDataSetChanged();
                    page.setCurrentItem(helper.getLayoutPosition());
                });

            }
        });

    }

    //绑定view、事件
    private void initView() {
        mView.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        page = mView.findViewById(R.id.page);
        rv_tag = mView.findViewById(R.id.rv_tag);
    }

    private void initPop() {
        mView = mInflater.inflate(R.layout.item_full_give_details2, null);
        // The width fills the parent, and the height is 60% of the screen, truncated by the int
        // cast; for example, a 2000 px screen gives 1200 px.
        mPopupWindow = new PopupWindow(
                mView,
                FrameLayout.LayoutParams.MATCH_PARENT,
                (int) (ScreenUtils.getHeight(mContext) * 0.6));
        mPopupWindow.setAnimationStyle(R.style.timepopwindow_anim_style);
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_bg_self));
        // Being focusable and outside-touchable lets an outside tap close the popup, and that path
        // still runs the dismiss listener below.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                // Undoes the 0.5 dimming that show applies.
                PopUtils.changeBgAlpha(mContext, 1f);
                if (mOnClickListener != null) {
                    mOnClickListener.onClose();
                }
            }
        });
    }

    //显示popwindow
    public void show(View parent) {

        if (mPopupWindow != null) {
            mPopupWindow.showAtLocation(
                    parent,
                    Gravity.BOTTOM,
                    0,
                    0);
            // The background is dimmed after the window is shown, and the dismiss listener sets it
            // back to 1.
            PopUtils.changeBgAlpha(mContext, 0.5f);

        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClose();
    }

    //隐藏ppwindow
    public void dismiss() {
        // Goes through the dismiss listener, so closing with the close icon also restores alpha
        // and fires onClose.
        mPopupWindow.dismiss();
    }
}
