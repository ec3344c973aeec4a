/*
 * Gates prices, buying and some screens on the shop's audit state kept in the preferences.
 * isAuditPass is the single check behind the price text, the add-to-cart button and viewCanClick.
 * The class also reads the origin-shop and terms-consent flags, and fills the goods badge and
 * label views of list rows from a NewGoodsList.
 */
package com.bellavan.pinpianyi.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.view.label.Label;
import com.bellavan.pinpianyi.view.label.LabelView;
import com.bellavan.pinpianyi.widget.PriceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide rules that depend on the shop's state: prices and buying only for audited shops
 * (pref "userStatusCode" is "2000" once the shop passed; other states are kept as
 * "status|uncertified status"), the terms consent, and the goods badges/labels of the lists.
 */
public class GlobalUtils {
    private static final String KEY_USER_STATUS = "userStatusCode";
    private static final String KEY_AGREE_CLAUSE = "isAgreeClause";
    private static final String KEY_ORIGIN_SHOP = "isOriginShop";
    private static final String AUDIT_PASS = "2000";
    private static final String PRICE_HIDDEN = "审核通过后可见";

    /**
     * 店铺审核通过
     */
    public static boolean isAuditPass() {
        // The constant comes first, so a missing preference (null) simply means not passed.
        return AUDIT_PASS.equals(PreferencesUtils.getString(MyApplication.getContext(), KEY_USER_STATUS));
    }

    /**
     * 店铺入驻成功后才可以进入的功能
     */
    public static boolean viewCanClick() {
        return isAuditPass();
    }

    /**
     * 价格：审核通过显示，否则显示提示
     */
    public static void setAuditPassTest(TextView textView, CharSequence price) {
        if (textView == null) {
            return;
        }
        // Shops not yet audited see the fixed hint text in place of the price.
        textView.setText(isAuditPass() ? price : PRICE_HIDDEN);
    }

    /**
     * 加购按钮：审核通过才显示
     */
    public static void showOrHide(View view) {
        if (view != null) {
            // GONE rather than INVISIBLE, so the row lays out without the button's space.
            view.setVisibility(isAuditPass() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 源头店铺：加购直接加一件，不弹购买框 (kept in pref "isOriginShop")
     */
    public static boolean isOriginShop() {
        // Defaults to false, so the origin-shop path is taken only after the flag was saved as
        // true.
        return PreferencesUtils.getBoolean(MyApplication.getContext(), KEY_ORIGIN_SHOP, false);
    }

    /**
     * 源头店铺加购时的提示（普通店铺在加购成功后提示）
     */
    public static void showOriginMsg(NewGoodsList goods) {
        if (goods != null && isOriginShop()) {
            // Non-origin shops get no toast here; as the comment above says, they are told after a
            // successful add.
            ToastUtils.showShortToast("加入购物车成功");
        }
    }

    /**
     * 商品促销角标：01爆款 02返利 16秒杀，其它不显示
     */
    public static void goodsType(ImageView imageView, NewGoodsList goods) {
        if (imageView == null) {
            return;
        }
        // A null goods or an unknown promotionsType hides the badge, so a reused row never keeps
        // an old badge.
        String type = goods == null ? null : goods.promotionsType;
        if ("01".equals(type)) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.ic_explosive_flog_up);
        } else if ("02".equals(type)) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.ic_rebate_flog_up);
        } else if ("16".equals(type)) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.ic_kill_logo);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * 商品标签：阶梯价、满减（类型1）在前，服务标签（类型2）在后
     */
    public static void labviewCreate(LabelView labelView, NewGoodsList goods) {
        if (labelView == null || goods == null) {
            return;
        }
        List<Label> labelList = new ArrayList<>();
        if (!TextUtils.isEmpty(goods.ladderActivityLabel)) {
            labelList.add(new Label(1, goods.ladderActivityLabel));
        }
        if (!TextUtils.isEmpty(goods.moneyOffFirstTopic)) {
            labelList.add(new Label(1, goods.moneyOffFirstTopic));
        }
        if (goods.serviceLabelList != null) {
            for (String label : goods.serviceLabelList) {
                // Service labels keep the order of serviceLabelList and always follow the type-1
                // labels.
                labelList.add(new Label(2, label));
            }
        }
        labelView.setLabel(labelList);
    }

    /**
     * 分转元
     */
    public static String moneyConversion(long fen) {
        // PriceUtil does the cents-to-yuan conversion.
        return PriceUtil.changeF2Y(fen);
    }

    public static boolean isAgreeClause() {
        return PreferencesUtils.getBoolean(MyApplication.getContext(), KEY_AGREE_CLAUSE, false);
    }

    public static void setAgreeClause() {
        // Consent is only ever set to true here; no method in this class clears it.
        PreferencesUtils.putBoolean(MyApplication.getContext(), KEY_AGREE_CLAUSE, true);
    }
}
