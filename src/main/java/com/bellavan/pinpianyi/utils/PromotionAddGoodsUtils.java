package com.bellavan.pinpianyi.utils;

import android.content.Context;

import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.widget.PromotionAddGoodsPop;

/**
 * The one promotion add-goods popup shown when a cart change moves a goods to another price: it
 * is opened for a goods, and refreshed while it shows that goods.
 */
public class PromotionAddGoodsUtils {
    public static PromotionAddGoodsPop promotionAddGoodsPop;
    /** the goods the popup shows */
    public static String goodsId = "";

    public static void showView(Context context, NewGoodsList goods) {
        if (goods == null) {
            return;
        }
        // At most one popup at a time: the showing one is dismissed before the new one opens.
        if (promotionAddGoodsPop != null && promotionAddGoodsPop.isShow()) {
            promotionAddGoodsPop.dismiss();
        }
        // A null id is stored as "", so goodsId is never null.
        goodsId = goods.goodsId == null ? "" : goods.goodsId;
        final PromotionAddGoodsPop pop = new PromotionAddGoodsPop(context);
        promotionAddGoodsPop = pop;
        pop.setOnPopClickListener(() -> {
            // The callback only clears the state while its popup is still current, so an older
            // popup cannot clear the state of a newer one.
            if (promotionAddGoodsPop == pop) {
                promotionAddGoodsPop = null;
                goodsId = "";
            }
        });
        pop.setGoodsInfo(goods);
        pop.show();
    }

    public static void setGoodsInfo(NewGoodsList goods) {
        // Refreshes whichever popup is current, without comparing goods with goodsId.
        if (promotionAddGoodsPop != null) {
            promotionAddGoodsPop.setGoodsInfo(goods);
        }
    }
}
