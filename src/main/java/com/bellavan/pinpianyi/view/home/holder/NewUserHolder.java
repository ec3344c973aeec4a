package com.bellavan.pinpianyi.view.home.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.bean.purchase.CarGroupBean;
import com.bellavan.pinpianyi.bean.purchase.CarJsonBean;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.view.goodsdetail.GoodsDetailActivity;
import com.bellavan.pinpianyi.view.home.HotSpotFragment;
import com.bellavan.pinpianyi.widget.PriceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The new-user section at the top of the home tab: the goods a new shop may buy at its special
 * price, four in a row; hidden when there are none. Each goods opens its detail and shows how many
 * are in the cart.
 */
public class NewUserHolder implements HomeHolderInterface {
    private final Context mContext;
    private final HotSpotFragment mHotSpotFragment;
    private final LinearLayout mSection;
    private final List<NewGoodsList> mGoods = new ArrayList<>();
    private final GoodsAdapter mAdapter = new GoodsAdapter();

    public NewUserHolder(Context context, View rootTop, HotSpotFragment hotSpotFragment) {
        mContext = context;
        mHotSpotFragment = hotSpotFragment;
        ViewGroup root = (ViewGroup) rootTop;
        View old = root.findViewWithTag(NewUserHolder.class.getName());
        if (old != null) {
            root.removeView(old);
        }
        mSection = new LinearLayout(context);
        mSection.setTag(NewUserHolder.class.getName());
        mSection.setOrientation(LinearLayout.VERTICAL);
        mSection.setBackgroundColor(0xFFFFFFFF);
        TextView title = new TextView(context);
        title.setText("新人专享");
        title.setTextSize(16);
        title.setTextColor(0xFF323233);
        title.setPadding(dp(12), dp(10), dp(12), dp(6));
        mSection.addView(title);
        RecyclerView list = new RecyclerView(context);
        list.setNestedScrollingEnabled(false);
        list.setLayoutManager(new GridLayoutManager(context, 4));
        list.setAdapter(mAdapter);
        mSection.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(mSection, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void onBindViewHolder(List<NewGoodsList> data, String specifiedPriceId) {
        mGoods.clear();
        if (data != null) {
            mGoods.addAll(data);
        }
        mSection.setVisibility(mGoods.isEmpty() ? View.GONE : View.VISIBLE);
        mAdapter.notifyDataSetChanged();
    }

    /** The cart changed: each goods shown takes its new count from the cart's goods. */
    public void changeAdapterData(CarV2Bean carV2Bean) {
        if (carV2Bean == null || carV2Bean.basketList == null) {
            return;
        }
        for (NewGoodsList shown : mGoods) {
            int count = 0;
            for (CarJsonBean basket : carV2Bean.basketList) {
                if (basket.groupList == null) {
                    continue;
                }
                for (CarGroupBean group : basket.groupList) {
                    if (group.goodsList == null) {
                        continue;
                    }
                    for (NewGoodsList inCart : group.goodsList) {
                        if (TextUtils.equals(shown.goodsId, inCart.goodsId)) {
                            count += inCart.cartGoodsBuyCount;
                        }
                    }
                }
            }
            shown.cartGoodsBuyCount = count;
        }
        mAdapter.notifyDataSetChanged();
    }

    /** One goods' count in the cart changed. */
    public void changeAdapterData(NewGoodsList goods) {
        if (goods == null) {
            return;
        }
        for (int i = 0; i < mGoods.size(); i++) {
            if (TextUtils.equals(mGoods.get(i).goodsId, goods.goodsId)) {
                mGoods.get(i).cartGoodsBuyCount = goods.cartGoodsBuyCount;
                mAdapter.notifyItemChanged(i);
            }
        }
    }

    private int dp(float v) {
        return (int) (v * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    private class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout item = new LinearLayout(mContext);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            item.setPadding(dp(4), dp(4), dp(4), dp(8));
            item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView pic = new ImageView(mContext);
            pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            item.addView(pic, new LinearLayout.LayoutParams(dp(72), dp(72)));
            TextView name = new TextView(mContext);
            name.setTextSize(12);
            name.setTextColor(0xFF323233);
            name.setMaxLines(2);
            item.addView(name);
            TextView price = new TextView(mContext);
            price.setTextSize(13);
            price.setTextColor(0xFFFF4C34);
            item.addView(price);
            TextView count = new TextView(mContext);
            count.setTextSize(11);
            count.setTextColor(0xFF969799);
            item.addView(count);
            return new Holder(item, pic, name, price, count);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            NewGoodsList goods = mGoods.get(position);
            ImageLoadUtils.loadNetImageGlide(goods.mainImageUrl, holder.pic);
            holder.name.setText(goods.goodsName);
            holder.price.setText("¥" + PriceUtil.changeF2Y(goods.sellPrice));
            holder.count.setVisibility(goods.cartGoodsBuyCount > 0 ? View.VISIBLE : View.GONE);
            holder.count.setText("已加购" + goods.cartGoodsBuyCount);
            holder.itemView.setOnClickListener(v -> {
                mHotSpotFragment.onclickUp();
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra("goodsId", String.valueOf(goods.goodsId));
                mContext.startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return mGoods.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ImageView pic;
            final TextView name;
            final TextView price;
            final TextView count;

            Holder(View itemView, ImageView pic, TextView name, TextView price, TextView count) {
                super(itemView);
                this.pic = pic;
                this.name = name;
                this.price = price;
                this.count = count;
            }
        }
    }
}
