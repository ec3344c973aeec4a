/*
 * Binds recommendation chips, each showing a name with highlighted or plain styling, a delete icon
 * and a down icon, all chosen again on every bind.
 */
package com.bellavan.pinpianyi.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.home.SerachRecommendBean;

import java.util.List;

public class SearchRecommendAdapter extends BaseQuickAdapter<SerachRecommendBean, BaseViewHolder> {

    public SearchRecommendAdapter( List<SerachRecommendBean> data) {
        super(R.layout.item_serach_recommend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,  SerachRecommendBean item) {
        LinearLayout ll_conetnt = helper.getView(R.id.ll_conetnt);
        TextView tv_name = helper.getView(R.id.tv_name);
        ImageView iv_del = helper.getView(R.id.iv_del);
        ImageView iv_down = helper.getView(R.id.iv_down);
        tv_name.setText(item.name);

        // checked must equal the string "1" to highlight the chip with blue text, a light-blue
        // background and the delete icon; any other value, including null, gives grey text, a
        // plain background and no delete icon.
        if("1".equals(item.checked)){
            tv_name.setTextColor(0xFF4E8DFF);
            ll_conetnt.setBackgroundResource(R.drawable.shape_circle_e9f1ff);
            iv_del.setVisibility(View.VISIBLE);
        }else{
            tv_name.setTextColor(0xFF323233);
            ll_conetnt.setBackgroundResource(R.drawable.shape_circle_f7f8fa);
            iv_del.setVisibility(View.GONE);
        }

        // The down icon shows only when id is null or empty; any non-empty id hides it.
        if(TextUtils.isEmpty(item.id)){
            iv_down.setVisibility(View.VISIBLE);
        }else{
            iv_down.setVisibility(View.GONE);
        }
    }
}
