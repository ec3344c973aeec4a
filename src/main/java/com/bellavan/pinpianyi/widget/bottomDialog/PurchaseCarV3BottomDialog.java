/*
 * Shows a bottom sheet with one tab per goods scope and a text area that displays the selected
 * scope's category names. The tab whose basket id matches the given id is pre-selected and then
 * scrolled to the centre once layout has run. After that, the tab listener keeps the text in step
 * with the user's choice.
 */
package com.bellavan.pinpianyi.widget.bottomDialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.presenter.purchase.bean.ScopeGoodsBean;

import java.util.List;

public class PurchaseCarV3BottomDialog {


    /**
     * goodsBeans must be non-empty, because index 0 is read when no basket id matches. Tab
     * positions equal list indices, and the selection listener relies on that.
     */
    public static void showRuleDialog(Context context, List<ScopeGoodsBean> goodsBeans, String basketId) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_purchase_rule, null);
        TabLayout tb_index = inflate.findViewById(R.id.tb_index);
        tb_index.setSelectedTabIndicator(R.drawable.tab_indicator2);
        tb_index.setSelectedTabIndicatorColor(0xff4E8DFF);
        TextView tv_content = inflate.findViewById(R.id.tv_content);
        inflate.findViewById(R.id.tv_close).setOnClickListener(v -> bottomSheetDialog.dismiss());
        int sel = 0;
        for (int i = 0; i < goodsBeans.size(); i++) {
            ScopeGoodsBean scopeGoodsBean = goodsBeans.get(i);
            // If several beans share the basket id, the last one wins. If none match, sel stays 0
            // and the first tab is shown.
            if (scopeGoodsBean.basketId.equals(basketId)) {
                sel = i;
            }
            tb_index.addTab(tb_index.newTab().setText(scopeGoodsBean.basketName));
        }

        // Set directly because the selection listener is only added later, so select() below does
        // not fire it.
        tv_content.setText(goodsBeans.get(sel).treeCategoryName);
        tb_index.getTabAt(sel).select();
        int finalSel = sel;
        // Posted because tab and strip widths are still 0 until the first layout pass. For
        // example, a tab with left 400 and width 120 in a 360-wide strip scrolls to 400 - 180 + 60
        // = 280.
        tb_index.post(() -> {
            TabLayout.Tab tabAt = tb_index.getTabAt(finalSel);
            if (tabAt != null && tabAt.view != null) {
                int childWidth = tabAt.view.getWidth();
                int parentWidth = tb_index.getWidth();
                tb_index.scrollTo(tabAt.view.getLeft() - (parentWidth / 2) + (childWidth / 2), 0);
            }
        });

        tb_index.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                tv_content.setText(goodsBeans.get(position).treeCategoryName);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        bottomSheetDialog.setContentView(inflate);
        bottomSheetDialog.show();
        // The sheet container exists only after show(). Clearing its background lets the inflated
        // layout's own background show instead.
        bottomSheetDialog.findViewById(R.id.design_bottom_sheet).setBackground(null);
    }


}
