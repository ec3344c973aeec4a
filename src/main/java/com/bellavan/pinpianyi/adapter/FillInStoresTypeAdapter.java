/*
 * Lists store types as buttons showing codeText; a selected type is drawn as a filled blue circle
 * shape with white text, and any other as a white shape with dark text.
 */
package com.bellavan.pinpianyi.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.login.StoresType;

import java.util.List;

/**
 * Description:门店类型
 */
public class FillInStoresTypeAdapter extends BaseQuickAdapter<StoresType, BaseViewHolder> {
    public FillInStoresTypeAdapter(List<StoresType> data) {
        super(R.layout.item_stores_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoresType item) {
        helper.setText(R.id.btn_type,item.codeText);
        // Both branches set the background and the text colour, so a recycled button never keeps
        // the previous item's state.
        if (item.select) {
            helper.setBackgroundResource(R.id.btn_type, R.drawable.shape_circle_blue);
            helper.setTextColor(R.id.btn_type, getContext().getResources().getColor(R.color.white));
        } else {
            helper.setBackgroundResource(R.id.btn_type, R.drawable.shape_circle_white_tow);
            helper.setTextColor(R.id.btn_type, getContext().getResources().getColor(R.color.black_text));
        }
    }
}
