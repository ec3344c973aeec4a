/*
 * Binds store-type choices as pill labels showing codeText, the selected one white on the
 * main-color shape and the rest dark on a light grey shape; one branch runs on every bind, so
 * recycled rows drop a stale selection style.
 */
package com.bellavan.pinpianyi.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.login.StoresType;

import java.util.List;

public class ShopTypeAdapter extends BaseQuickAdapter<StoresType, BaseViewHolder> {
    public ShopTypeAdapter( List<StoresType> data) {
        super(R.layout.item_shop_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,  StoresType item) {
          TextView tv_name=helper.getView(R.id.tv_shop_type_name);
          tv_name.setText(item.codeText);
          if(item.select){
              tv_name.setTextColor(0xFFFFFFFF);
              tv_name.setBackgroundResource(R.drawable.shape_circle_main);
          }else{
              tv_name.setTextColor(0xFF252525);
              tv_name.setBackgroundResource(R.drawable.shape_circle_f7f8fa_3);
          }
    }
}
