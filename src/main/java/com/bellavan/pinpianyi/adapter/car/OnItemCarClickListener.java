package com.bellavan.pinpianyi.adapter.car;

import android.view.View;
import android.widget.EditText;

import com.bellavan.pinpianyi.bean.purchase.CarGroupBean;
import com.bellavan.pinpianyi.bean.purchase.CarJsonBean;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.bean.purchase.TopicGiftGoods;

/**
 * Callbacks from shopping-cart item views back to the page; each method maps to one user action on
 * a cart row, gift block or coupon.
 */
public interface OnItemCarClickListener {
    /**
     * 构建数据完成
     */
    void createDataFinish();

    /**
     * 删除全部失效商品
     */
    void delLostGoods(CarJsonBean carJsonBeanItem);

    /**
     * 去凑单
     */
    void toCollectOrder(CarJsonBean data);

    /**
     * 商品选中
     *
     * @param view
     * @param data       商品信息
     * @param isSavePage
     */
    void carItemClick(View view, NewGoodsList data, boolean isSavePage);

    /**
     * 打开全场赠商品详情
     *
     * @param goodsListBean
     */
    void openFullGiveGoodsDetail(TopicGiftGoods goodsListBean);

    /**
     * 打开全场赠详情
     *
     * @param giftsListBean 赠品信息
     */
    void openFullGiveDetail(CarGroupBean giftsListBean);

    /**
     * 全场赠跳转到详情
     *
     * @param carGroupBean
     */
    void toFullGiveDetail(CarGroupBean carGroupBean);

    /**
     * 商品加购数量变化
     *
     * @param goods 商品信息
     * @param count 商品数量
     */
    void addGoods(NewGoodsList goods, int count);

    /**
     * 商品减购
     *
     * @param goods 商品信息
     * @param count 商品数量
     */
    void reduceGoods(NewGoodsList goods, int count);

    /**
     * 刷新数据
     */
    void refreshData();

    /**
     * The object type depends on the clicked row, so implementers must check it before casting.
     */
    void onCheckClick(int position, Object object);

    /**
     * 弹出 指定范围
     */
    void openScopeGoodsPop(CarJsonBean carJsonBean);

    /**
     * 一键领取返利优惠券
     */
    void takeRebateGoods(CarV2Bean.WelfareList welfareList);

    /**
     * 现省：(降本)
     */
    void reduceSaveBuy(CarGroupBean carGroupBean, String returnGoodsAddToCart);

    /**
     * 删除全部商品
     */
    void delAllGoods(NewGoodsList goods, int count);

    /**
     * 点击套餐
     */
    void comboClick(View itemView, NewGoodsList carDataBean_good);

    /**
     * 心愿单刷新数据
     */
    void likeGoodsAddToCar(NewGoodsList goodInfo, int goodsNums);

    /**
     * The type value tells the implementer how the typed quantity in countEdit should be applied
     * to goods at this position.
     */
    void editTextChange(int type, EditText countEdit, NewGoodsList goods, int position);
}
