/*
 * Binds each record row with the status name, a summary of prize kinds and voucher count, and the
 * total amount formatted by GlobalUtils.moneyConversion. It also fills a nested horizontal picture
 * list through its own PicAdapter.
 */
package com.bellavan.pinpianyi.view.redeem.list;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.utils.GlobalUtils;

import java.util.ArrayList;
import java.util.List;

public class RedeemAdapter extends BaseQuickAdapter<RedeemListBean.PageDataBean, BaseViewHolder> {
    public RedeemAdapter() {
        super(R.layout.item_redeem);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RedeemListBean.PageDataBean pageDataBean) {
        // A new PicAdapter and layout manager are set on every bind, so a recycled row never keeps
        // the previous record's pictures.
        PicAdapter adapter = new PicAdapter();
        RecyclerView recyclerView = baseViewHolder.getView(R.id.pics);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        List<PicMultiEntity> list = new ArrayList<>();
        if (pageDataBean.getExchangeGoodsPics() != null){
            for (int i = 0 ; i < pageDataBean.getExchangeGoodsPics().size() ; i++){
                PicMultiEntity picMultiEntity = new PicMultiEntity();
                // At most three cells are built. With pictures a, b, c and d, the loop adds a and
                // b as type 0 cells, then at i = 2 adds one type 1 cell holding the sublist of a
                // and b and stops. With one or two pictures, only type 0 cells are added.
                if (i >= 2){
                    picMultiEntity.setType(1);
                    picMultiEntity.setObject(pageDataBean.getExchangeGoodsPics().subList(0,2));
                    list.add(picMultiEntity);
                    break;
                }else{
                    picMultiEntity.setType(0);
                    picMultiEntity.setObject(pageDataBean.getExchangeGoodsPics().get(i));
                    list.add(picMultiEntity);
                }
            }
        }
        // A null picture list gives an empty strip rather than an error.
        adapter.setNewInstance(list);
        baseViewHolder.setText(R.id.tv_status,pageDataBean.getStatusName());
        // For example, 3 kinds and 5 items produce "共3种奖5个凭证".
        baseViewHolder.setText(R.id.tv_content,"共" + pageDataBean.getGoodsKindNum() + "种奖" + pageDataBean.getGoodsNum() + "个凭证");
        baseViewHolder.setText(R.id.tv_money,"¥" + GlobalUtils.moneyConversion(pageDataBean.getExchangeGoodsTotalAmount()));
    }
}
