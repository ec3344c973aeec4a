/*
 * Shows a centered popup for picking one store type from a list, with the choice kept in each
 * item's isSelect flag rather than in the popup. Tapping a row's text marks that item selected,
 * clears the rest, then redraws the list. The OK button reports the first selected item to the
 * OnPopClick listener, and cancel closes the popup. Showing dims the activity and dismissal
 * restores it, so the context must be an Activity.
 */
package com.bellavan.pinpianyi.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.login.StoresType;
import com.bellavan.pinpianyi.tools.PopUtils;

import java.util.List;

/**
 * 门店类别
 */
public class SelShopTypePop {
    private Context mContext;
    private PopupWindow mPopupWindow;
    private View mView;
    private OnPopClick mOnPopClick;
    TextView tv_cancel, tv_ok;
    RecyclerView rv_list;
    BaseQuickAdapter<StoresType, BaseViewHolder> mAdapter;
    private LayoutInflater mInflater;

    public SelShopTypePop(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        initPop();
        initView();
    }

    private void initView() {
        rv_list = (RecyclerView) mView.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        // Each bind sets the text color and tick visibility from isSelect and attaches a fresh
        // click handler bound to that row's item.
        mAdapter = new BaseQuickAdapter<StoresType, BaseViewHolder>(R.layout.pop_shop_sel_type_item) {
            @Override
            protected void convert(BaseViewHolder helper, StoresType item) {
                TextView textView = helper.getView(R.id.tv_text);
                ImageView iv_sel = helper.getView(R.id.tv_sel);
                textView.setText(item.codeText);
                if (item.isSelect) {
                    // Selected rows get blue text and a visible tick; other rows get dark text and
                    // no tick.
                    textView.setTextColor(0xFF4E8DFF);
                    iv_sel.setVisibility(View.VISIBLE);
                } else {
                    textView.setTextColor(0xFF323233);
                    iv_sel.setVisibility(View.GONE);
                }
                textView.setOnClickListener(view -> {
                    List<StoresType> stores = getData();
                    for (StoresType storesType : stores) {
                        // Items are matched by codeValue, so every item sharing the tapped code
                        // becomes selected. A null codeValue on a listed item would throw here.
                        if (storesType.codeValue.equals(item.codeValue)) {
                            storesType.isSelect = true;
                        } else {
                            storesType.isSelect = false;
                        }

                    }
                    // A full refresh is needed because both the newly selected row and the
                    // previously selected one change.
                    notifyDataSetChanged();
                });
            }
        };
        rv_list.setAdapter(mAdapter);
        tv_cancel = (TextView) mView.findViewById(R.id.tv_cancel);
        tv_ok = (TextView) mView.findViewById(R.id.tv_ok);
        tv_cancel.setOnClickListener(view -> {

                    dismiss();
                }
        );

        // OK does not dismiss the popup itself; closing is left to the listener or to cancel.
        tv_ok.setOnClickListener(view -> {
            if (mAdapter != null) {
                List<StoresType> stores = mAdapter.getData();
                for (StoresType storesType : stores) {
                    // Only the first selected item is reported. If none is selected, the tap does
                    // nothing.
                    if (storesType.isSelect) {
                        // setOnPopClick must have been called before OK is tapped.
                        mOnPopClick.itemClick(storesType);
                        return;
                    }
                }
            }
        });
    }

    /**
     * The initial selection comes from the isSelect flags of the items passed in.
     */
    public void setData(List<StoresType> list) {
        mAdapter.setList(list);
        mAdapter.notifyDataSetChanged();

    }

    private void initPop() {
        mView = mInflater.inflate(R.layout.pop_shop_sel_type, null);
        // Width is computed as width / 4 * 3 in integer math, e.g. 1082 / 4 = 270 and 270 * 3 =
        // 810, so the remainder is dropped before scaling.
        mPopupWindow = new PopupWindow(mView, ScreenUtils.getWidth(mContext) / 4 * 3, ScreenUtils.getHeight(mContext) / 2);
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_bg_self));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        //监听popuWindow的关闭事件，恢复背景透明度
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PopUtils.changeBgAlpha((Activity) mContext, 1f);
            }
        });
    }

    public void show(View view) {
        if (mPopupWindow != null) {
            mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            PopUtils.changeBgAlpha((Activity) mContext, 0.5f);
        }
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public void setOnPopClick(OnPopClick onPopClick) {
        mOnPopClick = onPopClick;
    }

    public interface OnPopClick {
        void itemClick(StoresType bean);
    }

}
