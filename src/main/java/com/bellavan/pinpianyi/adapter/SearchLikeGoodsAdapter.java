/*
 * Binds goods into a three-column grid of square tiles. onCreateViewHolder sets the image side to
 * one third of the screen width, kept in fields shared by all rows, and convert applies it to each
 * image along with margins chosen by position modulo 3, so outer columns get a wider edge gap than
 * the inner spacing. convert also fills labels, sold-out state, promotion flag, name and formatted
 * price. The cart add animation starts only when the cart view reports a selection.
 */
package com.bellavan.pinpianyi.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.system.DensityUtil;
import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.utils.CarUtils;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.utils.SellLabelUtils;
import com.bellavan.pinpianyi.view.label.Label;
import com.bellavan.pinpianyi.view.label.LabelView;
import com.bellavan.pinpianyi.view.search.Search2Activity;
import com.bellavan.pinpianyi.widget.CarAddGoodsView;
import com.bellavan.pinpianyi.widget.PriceUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchLikeGoodsAdapter extends BaseQuickAdapter<NewGoodsList, BaseViewHolder> {

    private int width;
    private int height;

    public SearchLikeGoodsAdapter(List<NewGoodsList> data) {
        super(R.layout.item_search_like_goods, data);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Recomputed for each new holder and stored in fields every row reads; assigned before
        // super creates the holder, so any later convert uses the current screen width.
        width = height = ScreenUtils.getWidth(parent.getContext()) / 3;
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewGoodsList item) {
        LinearLayout ll_root = helper.getView(R.id.ll_search_like_goods);
        // This cast requires the root to be a direct child of the RecyclerView.
        RecyclerView.LayoutParams root_layout = (RecyclerView.LayoutParams) ll_root.getLayoutParams();
        int left = DensityUtil.dip2px(getContext(), 12);
        int center = DensityUtil.dip2px(getContext(), 4);
        int top = DensityUtil.dip2px(getContext(), 10);
        // Column comes from position modulo 3: 0 gets a 12dp left margin, 1 gets 4dp on each side
        // and 2 gets a 12dp right margin, all with a 10dp top; e.g. position 7 gives 1, a middle
        // tile. This assumes three columns filled in adapter order.
        int index = helper.getAdapterPosition() % 3;
        if (index == 0) {
            root_layout.setMargins(left, top, 0, 0);
        } else if (index == 1) {
            root_layout.setMargins(center, top, center, 0);
        } else {
            root_layout.setMargins(0, top, left, 0);
        }
        ll_root.setLayoutParams(root_layout);
        ImageView ivSellOut = helper.getView(R.id.iv_sell_out);
        ImageView ivExplosive = helper.getView(R.id.iv_goods_explosive_flag);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvSellPrice = helper.getView(R.id.tv_sell_price);
        TextView tv_cross_price = helper.getView(R.id.tv_cross_price);
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        // The image's parent must be a RelativeLayout for this cast; width and height are equal,
        // so the image is square.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_pic.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        iv_pic.setLayoutParams(layoutParams);
        //设置主图图片
        ImageLoadUtils.loadNetImageGlide(item.mainImageUrl, iv_pic, R.drawable.ic_default_goods_pic);
        CarAddGoodsView carAdd = helper.getView(R.id.car_add);
        // The cast assumes a Search2Activity context, and the animation runs only when isSelect is
        // true.
        carAdd.setOnOpGoodsFinish(isSelect -> {
            if (isSelect) {
                Search2Activity search2Activity = (Search2Activity) getContext();
                CarUtils.startAddAnim(search2Activity, iv_pic, search2Activity.rl_car, item.mainImageUrl);
            }
        });
        //设置商品标签
        LabelView labelView = helper.getView(R.id.labelView);
        List<Label> labels = new ArrayList<>();
        if (!TextUtils.isEmpty(item.ladderActivityLabel)) {//阶梯活动标签
            labels.add(new Label(1, item.ladderActivityLabel));
        }
        if (!TextUtils.isEmpty(item.moneyOffFirstTopic)) {//满减标签
            labels.add(new Label(1, item.moneyOffFirstTopic));
        }
        //服务保障标签
        if (item.serviceLabelList != null) {
            for (String label : item.serviceLabelList) {
                labels.add(new Label(2, label));
            }
        }
        // An empty label list makes the view INVISIBLE rather than GONE, so it keeps its space and
        // tiles without labels still reserve the label row.
        if (labels.size() > 0) {
            labelView.setVisibility(View.VISIBLE);
            labelView.setLabel(labels);
        } else {
            labelView.setVisibility(View.INVISIBLE);
        }
        // Sold-out goods hide the cart control and never reach setGoodsInfo; only available goods
        // are bound to it.
        if (item.sellOut) {
            ivSellOut.setVisibility(View.VISIBLE);
            carAdd.setVisibility(View.GONE);
        } else {
            ivSellOut.setVisibility(View.GONE);
            carAdd.setVisibility(View.VISIBLE);
            carAdd.setGoodsInfo(item, null);
        }

        // The flag is made visible first and hidden only in the final else, so types "01", "16"
        // and "04" show their drawable and null or any other type hides it.
        ivExplosive.setVisibility(View.VISIBLE);
        if (item.promotionsType != null && item.promotionsType.equals("01")) {
            ivExplosive.setImageResource(R.drawable.ic_explosive_flog_up);
        } else if ("16".equals(item.promotionsType)) {
            ivExplosive.setImageResource(R.drawable.ic_kill_logo);
        } else if (item.promotionsType != null && item.promotionsType.equals("04")) {
            ivExplosive.setImageResource(R.drawable.ic_goods_member);
        } else {
            ivExplosive.setVisibility(View.GONE);
        }

        SellLabelUtils.setSellLabe(item.sellLabel, item.goodsName, tvName);
        //设置价格属性
        GlobalUtils.setAuditPassTest(tvSellPrice, PriceUtil.changeF2YFormat(item.sellPrice));
    }

    //喜欢列表商品加减号接口
    public interface OnLikeClickListener {
        void addGoodsToCar(NewGoodsList item);
    }

    OnLikeClickListener mLikeClickListener;

    public void setOnLikeClickListener(OnLikeClickListener mLikeClickListener) {
        this.mLikeClickListener = mLikeClickListener;
    }
}
