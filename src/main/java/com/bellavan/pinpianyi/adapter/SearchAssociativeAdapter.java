/*
 * Shows search suggestion rows. Each row has an optional coloured tag, a row background taken from
 * the item's colour, and the suggestion text. With no custom text colour, the text keeps the
 * current keyword highlighted; with one, it is shown in that colour and shortened. The keyword is
 * read from the search field when one is set, and otherwise comes from searchKey as last stored.
 * Exposure events are logged only while search is set, and the start callback stores an id on the
 * row layout for the end callback.
 */
package com.bellavan.pinpianyi.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.widget.MyEditText;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.search.AssociativeWordsBean;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description:搜索联想adapter
 */

public class SearchAssociativeAdapter extends BaseQuickAdapter<AssociativeWordsBean, BaseViewHolder> {

    // 当前输入关键字
    public String searchKey = "";
    //输入框
    public MyEditText search;

    //入口来源
    public int originType;

    public SearchAssociativeAdapter() {
        super(R.layout.item_associative_info);
    }


    public SearchAssociativeAdapter(List<AssociativeWordsBean> infoList) {
        super(R.layout.item_associative_info, infoList);
    }

    @Override
    protected void convert(BaseViewHolder helper, AssociativeWordsBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_ac_type = helper.getView(R.id.tv_ac_type);
        LinearLayout ll_item_info = helper.getView(R.id.ll_item_info);
        ImageView iv_enter = helper.getView(R.id.iv_enter);

        // 活动标记
        if (!TextUtils.isEmpty(item.tag)) {
            // The cast requires the tag background to be a GradientDrawable. The background and
            // text colours come from backgroundColor and foregroundColor, with "#" added when
            // missing.
            GradientDrawable gradientDrawable = (GradientDrawable) tv_ac_type.getBackground();
            gradientDrawable.setColor(Color.parseColor(addHeadInfo(item.backgroundColor)));
            tv_ac_type.setTextColor(Color.parseColor(addHeadInfo(item.foregroundColor)));
            tv_ac_type.setVisibility(View.VISIBLE);
            tv_ac_type.setText(item.tag);
        } else {
            tv_ac_type.setVisibility(View.GONE);
        }

        // 根据颜色值是否有透明度
        GradientDrawable gradientDrawable = (GradientDrawable) ll_item_info.getBackground();
        if (TextUtils.isEmpty(item.color)) {
            gradientDrawable.setColor(Color.TRANSPARENT);
            iv_enter.setVisibility(View.GONE);
        } else {

            // The first six characters are read as RRGGBB. When the value has eight characters,
            // the last two move to the front to fit Color.parseColor's #AARRGGBB form: "FF000080"
            // becomes "80FF0000". The value needs at least six characters.
            String trimColor = item.color.substring(0, 6);
            if (item.color.length() == 8) {
                trimColor = item.color.substring(6, 8) + trimColor;
            }
            gradientDrawable.setColor(Color.parseColor(addHeadInfo(trimColor)));
            // The enter arrow appears only for rows that have a background colour.
            iv_enter.setVisibility(View.VISIBLE);
        }


        if (TextUtils.isEmpty(item.textColor)) {
            // Default dark text colour for rows without textColor.
            tv_name.setTextColor(0xff262626);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(item.copy);
            // Reading the field on each bind keeps the highlights matched to the current input;
            // without a field, the last stored searchKey is used.
            if (search != null) {
                searchKey = search.getText().toString().trim();
            }

            if (!TextUtils.isEmpty(searchKey)) {
                int len = searchKey.length();
                // The scan steps forward one character at a time, so every occurrence of the key
                // is highlighted wherever it starts.
                for (int i = 0; i < item.copy.length(); i++) {
                    // The scan stops once the key would run past the end: a key of length 2 in a
                    // text of 5 checks starts 0 through 3.
                    if (i + len > item.copy.length()) {
                        break;
                    }
                    String subKey = item.copy.substring(i, i + len);
                    if (searchKey.equals(subKey)) {
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#4E8DFF")), i, i + len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }

            tv_name.setText(spannableStringBuilder);
        } else {
            tv_name.setTextColor(Color.parseColor(addHeadInfo(item.textColor)));
            String copy = item.copy;
            // Text longer than 16 characters is cut to 16 plus "...", so a 20-character suggestion
            // shows its first 16 and an ellipsis.
            if (copy.length() > 16) {
                copy = copy.substring(0, 16) + "...";
            }
            tv_name.setText(copy);
        }

        ExposureLayout exposureLayout = (ExposureLayout) helper.getView(R.id.exposureLayout);
        // Closes the exposure by the id the start callback stored, and only while a search field
        // is set.
        exposureLayout.setExposureCallback((startDate,endDate)->{
            if (search!=null){
                PageEventUtils.updateEndTimeById(exposureLayout.getExposureId());
            }
        });
        // Logs the entry source, the trimmed current keyword and the suggestion text under a
        // freshly fetched id.
        exposureLayout.setExposureStartCallback(()->{
            if (search!=null){
                String exposureId = UidUtils.getUid(23014);
                exposureLayout.setExposureId(exposureId);
                Map<String, Object> map = new HashMap<>();
                map.put("originType",originType);
                map.put("keywords",search.getText().toString().trim());
                map.put("associatewords",item.copy);//联想词
                PageEventUtils.viewExposure(exposureId,23014,1001,map);
            }
        });
    }

    /**
     * Adds "#" only when the string has none anywhere in it, so "#FF0000" and "FF0000" both give
     * "#FF0000".
     */
    private String addHeadInfo(String color) {

        if (color.contains("#")) {
            return color;
        } else {
            return "#" + color;
        }
    }
}
