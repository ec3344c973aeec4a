/*
 * Binds SpellSort entries into menu title rows, coloring each by its isSelect flag.
 */
package com.bellavan.pinpianyi.adapter;

import androidx.annotation.Nullable;
import android.widget.TextView;

import com.bellavan.baseutillib.recycleview.BaseQuickAdapter;
import com.bellavan.baseutillib.recycleview.BaseViewHolder;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.home.SpellSort;

import java.util.List;

public class SpellSortTitleAdapter extends BaseQuickAdapter<SpellSort, BaseViewHolder> {

    public SpellSortTitleAdapter(@Nullable List<SpellSort> data) {
        super(R.layout.item_spell_sort_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpellSort item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        helper.setText(R.id.tv_title, item.name);

        // A selected row gets black text on white, with the view_item_menu indicator in the main
        // color. An unselected row paints both the title and the indicator in bg_menu_title, so
        // the indicator blends into the row. All three colors are set in both branches, so a
        // recycled row never keeps a previous selection's look.
        if (item.isSelect) {
            helper.setTextColor(R.id.tv_title, tv_title.getResources().getColor(R.color.black));
            helper.setBackgroundColor(R.id.tv_title, tv_title.getResources().getColor(R.color.white));
            helper.setBackgroundColor(R.id.view_item_menu, tv_title.getResources().getColor(R.color.color_main));
        } else {
            helper.setTextColor(R.id.tv_title, tv_title.getResources().getColor(R.color.black_text_i));
            helper.setBackgroundColor(R.id.tv_title, tv_title.getResources().getColor(R.color.bg_menu_title));
            helper.setBackgroundColor(R.id.view_item_menu, tv_title.getResources().getColor(R.color.bg_menu_title));
        }
    }
}
