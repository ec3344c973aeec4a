/*
 * Shows recharge options as tiles, drawing each one yellow when its flag in sparseArray is true
 * and blue otherwise. setSparseList must run before the first bind, because convert reads
 * sparseArray directly. getList exposes the same array, so callers can change which tiles draw as
 * selected and then rebind.
 */
package com.bellavan.pinpianyi.adapter;

import android.content.Context;
import android.util.SparseArray;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.login.RechangeBean;

import java.util.List;

public class RechangeAdapter extends BaseQuickAdapter<RechangeBean, BaseViewHolder> {

    /**
     * Used to resolve color resources during convert.
     */
    Context mcontext;

    public RechangeAdapter(Context c,List<RechangeBean> data) {
        super(R.layout.item_rechange, data);
        mcontext=c;
    }
    private SparseArray<Boolean> sparseArray;

    /**
     * Rebuilds the flags from the list size with only index 0 selected. Three options give {0:
     * true, 1: false, 2: false}, and an empty list gives an empty array.
     */
    public void setSparseList(List<RechangeBean> selectBrandBeanList) {
        sparseArray =new SparseArray<>();
        for (int i = 0; i < selectBrandBeanList.size(); i++) {
            if (i==0){
                sparseArray.put(0,true);
            }else {
                sparseArray.put(i,false);
            }
        }
    }

    /**
     * Returns the live array as a raw SparseArray, so a caller's changes affect the next bind.
     */
    public SparseArray getList(){
        return sparseArray;
    }
    @Override
    protected void convert(BaseViewHolder helper, RechangeBean item) {
        helper.setText(R.id.tv,item.rechargeName);
        // The flag is read at adapter position minus 1: position 1 reads flag 0 and position 3
        // reads flag 2.
        if (sparseArray.get(helper.getAdapterPosition()-1)){
            helper.setTextColor(R.id.tv,mcontext.getResources().getColor(R.color.color_main_yellow_pri));
            helper.setBackgroundResource(R.id.tv,R.drawable.shape_str_yellow);
        }else {
            helper.setTextColor(R.id.tv,mcontext.getResources().getColor(R.color.color_main));
            helper.setBackgroundResource(R.id.tv,R.drawable.shape_str_blue);
        }
    }
}
