/*
 * Lets the user tick goods in a list and sends the chosen goods IDs to listeners of
 * "selSmoothlyBuyGoods". startAc turns each NewGoodsList into a parcelable SmoothlyBuyGoodsFormat
 * and passes the list in the intent. processData reads the list back into goodsList and hands
 * those same objects to the adapter, so row taps toggle isSel on the objects that the commit
 * button later scans. Commit posts the selected IDs over LiveDataBus and closes the screen.
 */
package com.bellavan.pinpianyi.view.purchase;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.view.purchase.bean.SmoothlyBuyGoodsFormat;
import com.bellavan.pinpianyi.widget.PriceUtil;

import java.util.ArrayList;
import java.util.List;

public class SmoothlyBuyGoodsActivity extends BaseActivity {
    @BindView(R.id.rv_smoothly_buy_goods)
    RecyclerView rv_smoothly_buy_goods;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    BaseQuickAdapter mAdapter;
    ArrayList<SmoothlyBuyGoodsFormat> goodsList;
    /**
     * A null input list still opens the screen, with an empty list in the intent; the isSel value
     * of each item carries over as its starting tick state.
     */
    public static void startAc(Context context, ArrayList<NewGoodsList> goodsLists){
        ArrayList<SmoothlyBuyGoodsFormat> list=new ArrayList<>();
        if (goodsLists!=null){
            for (NewGoodsList bean:goodsLists) {
                list.add(new SmoothlyBuyGoodsFormat(bean.goodsId,bean.mainImageUrl,bean.goodsName,bean.specification,bean.goodsCount,bean.sellPrice,bean.crossOutPrice,bean.isSel));
            }
        }
        Intent intent = new Intent(context,SmoothlyBuyGoodsActivity.class);
        intent.putParcelableArrayListExtra("goodsList",list);
        context.startActivity(intent);
    }
    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_smoothly_buy_goods);
        // Binding has to follow setContentView, because the bound views are looked up in the
        // layout that was just set.
        ButterKnife.bind(this);
        setShownTitle("顺手买商品");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
    }

    @Override
    protected void findId() {
    }

    @Override
    protected void addOnListener() {
        tv_commit.setOnClickListener(v -> {
            // With no list extra, nothing is posted but the screen still closes. With nothing
            // ticked, an empty list is posted.
            if (goodsList!=null){
                List<String> list=new ArrayList<>();
                for (SmoothlyBuyGoodsFormat bean:goodsList) {
                    if (bean.isSel){
                        list.add(bean.goodsId);
                    }
                }
                // postValue hands the list to LiveData, which delivers it to observers on the main
                // thread at a later point.
                LiveDataBus.get().with("selSmoothlyBuyGoods").postValue(list);
            }

            finish();
        });
    }

    @Override
    protected void processData() {
        goodsList = getIntent().getParcelableArrayListExtra("goodsList");
        rv_smoothly_buy_goods.setLayoutManager(new LinearLayoutManager(this));
        rv_smoothly_buy_goods.setAdapter(mAdapter=new BaseQuickAdapter<SmoothlyBuyGoodsFormat,BaseViewHolder>(R.layout.layout_smoothly_buy_goods_item) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, SmoothlyBuyGoodsFormat bean) {
                ImageView iv_smoothly_goods_img=baseViewHolder.getView(R.id.iv_smoothly_goods_img);
                TextView tv_smoothly_goods_name=baseViewHolder.getView(R.id.tv_smoothly_goods_name);
                TextView tv_smoothly_goods_sp=baseViewHolder.getView(R.id.tv_smoothly_goods_sp);
                TextView tv_smoothly_goods_count=baseViewHolder.getView(R.id.tv_smoothly_goods_count);
                TextView tv_smoothly_goods_sell_price=baseViewHolder.getView(R.id.tv_smoothly_goods_sell_price);
                TextView tv_smoothly_goods_cross_price=baseViewHolder.getView(R.id.tv_smoothly_goods_cross_price);
                ImageView iv_sel_one_smoothly=baseViewHolder.getView(R.id.iv_sel_one_smoothly);
                ImageLoadUtils.loadNetImageGlide(bean.mainImageUrl,iv_smoothly_goods_img);
                tv_smoothly_goods_name.setText(bean.goodsName);
                tv_smoothly_goods_sp.setText(bean.specification);
                // Shows the quantity with an x prefix, for example "x3" for a goodsCount of 3.
                tv_smoothly_goods_count.setText("x"+bean.goodsCount);
                tv_smoothly_goods_sell_price.setText(PriceUtil.changeF2YFormat(bean.sellPrice));
                tv_smoothly_goods_cross_price.setText("¥"+ PriceUtil.changeF2Y(Long.valueOf(bean.crossOutPrice)));
                // Strikes through the crossed-out price so it reads as the former price beside the
                // sell price.
                tv_smoothly_goods_cross_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                if (bean.isSel){
                    iv_sel_one_smoothly.setImageResource(R.drawable.ic_check_true);
                }else {
                    iv_sel_one_smoothly.setImageResource(R.drawable.ic_check_false);
                }

                // Each bind attaches a new listener for the current row's bean. The tap flips
                // isSel on that shared object and redraws every row to update the check icon.
                baseViewHolder.itemView.setOnClickListener(v -> {
                    bean.isSel=!bean.isSel;
                    notifyDataSetChanged();
                });
            }
        });
        // Rows are added only when the intent held a non-empty list; otherwise the list stays
        // blank.
        if (goodsList!=null&&goodsList.size()>0){
            mAdapter.addData(goodsList);
        }

    }
}
