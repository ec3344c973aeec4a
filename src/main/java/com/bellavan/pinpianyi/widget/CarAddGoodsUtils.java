/*
 * Applies one cart quantity step to a NewGoodsList and reports it. Each method gets the step size
 * from CarUtils as a temporary NewGoodsList and checks the new count against maxBuyCount or zero.
 * It then builds an AddGoodsBackBean, hands it to AddCarUtils, and posts two start signals and the
 * updated goods on LiveDataBus. The goods passed in is the shared state: its cartGoodsBuyCount,
 * oneBuyCount and isAdd are changed in place so observers of "addGoods_new_ok" can redraw from it.
 * The add methods change the count before the request and the reduce methods change it after; the
 * edit variants take a step count from typed input.
 */
package com.bellavan.pinpianyi.widget;

import com.bellavan.baseutillib.tools.toast.ToastUtils4;
import com.bellavan.pinpianyi.bean.purchase.AddGoodsBackBean;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.bean.purchase.SubGoodsList;
import com.bellavan.pinpianyi.presenter.car.AddCarUtils;
import com.bellavan.pinpianyi.utils.CarUtils;
import com.bellavan.pinpianyi.utils.LiveDataBus;

public class CarAddGoodsUtils {

    /**
     * Adds one step of size temp.carCount. The count is raised before the limit check, and an
     * over-limit result stops after the toast with no request sent and nothing posted. Example:
     * cartGoodsBuyCount 10, carCount 4 and maxBuyCount 12 give 14 > 12.
     */
    public static void addGoods(NewGoodsList goods, AddCarUtils.OnAddCarUtilsListener onAddCarUtilsListener) {
        NewGoodsList temp = CarUtils.addOriginShop(goods);        //获得返回值，carCount是+的数值
        goods.cartGoodsBuyCount += temp.carCount;//增加后的现在购买的数量
        goods.oneBuyCount = temp.carCount;//+的数量赋值给oneBuyCount
        goods.isAdd = true;//true表示的是加号
        if (goods.cartGoodsBuyCount > goods.maxBuyCount) {
            ToastUtils4.showToast("已达到最大购买量");
            return;
        }
        AddGoodsBackBean addGoodsBean = new AddGoodsBackBean();
        addGoodsBean.goodsCount = temp.carCount;
        addGoodsBean.goodsId = temp.goodsId;
        addGoodsBean.preGoods = temp.preGoods;

        // Combo goods send the ids of all their parts: goodsIdList when it has entries, else the
        // goodsId of each subGoodsList item. Here the fields are read from temp, while the edit
        // variants read them from goods.
        if ("03".equals(temp.promotionsType) || "combo".equals(temp.promType)) {//组合购
            if (temp.goodsIdList != null && temp.goodsIdList.size() != 0) {
                addGoodsBean.goodsIdList.addAll(temp.goodsIdList);
            } else {
                for (SubGoodsList subGoodsList : temp.subGoodsList) {
                    addGoodsBean.goodsIdList.add(subGoodsList.goodsId);
                }
            }
        }

        // The request goes out first, and the two start signals and the changed goods are posted
        // after it, in this order.
        AddCarUtils.addNewGoods(addGoodsBean, onAddCarUtilsListener);
        LiveDataBus.get().with("add_del_goods_start").postValue("add_del_goods_start");
        LiveDataBus.get().with("add_del_goods_start_home").postValue("add_del_goods_start_home");
        LiveDataBus.get().with("addGoods_new_ok").postValue(goods);

    }

    /**
     * Like addGoods but with a caller-chosen count, and an over-limit result is rolled back. With
     * cartGoodsBuyCount 10, carCount 4 and maxBuyCount 12, the count goes to 14 and back to 10,
     * and oneBuyCount becomes 0. The goods is still posted so an edit box can show the restored
     * count.
     */
    public static void editChangeBuyAdd(NewGoodsList goods, int count, AddCarUtils.OnAddCarUtilsListener onAddCarUtilsListener) {
        NewGoodsList temp = CarUtils.addOriginShop(goods, count);        //获得返回值，carCount是+的数值
        goods.cartGoodsBuyCount += temp.carCount;//增加后的现在购买的数量
        goods.oneBuyCount = temp.carCount;//+的数量赋值给oneBuyCount
        goods.isAdd = true;//true表示的是加号
        if (goods.cartGoodsBuyCount > goods.maxBuyCount) {
            ToastUtils4.showToast("已超过到最大购买量,请重新输入");

            goods.cartGoodsBuyCount -= temp.carCount;//超出上限，恢复原来的数量
            goods.oneBuyCount = 0;

            LiveDataBus.get().with("addGoods_new_ok").postValue(goods);

            return;
        }
        AddGoodsBackBean addGoodsBean = new AddGoodsBackBean();
        addGoodsBean.goodsCount = temp.carCount;
        addGoodsBean.goodsId = temp.goodsId;
        addGoodsBean.preGoods = temp.preGoods;
        if ("03".equals(goods.promotionsType) || "combo".equals(goods.promType)) {//组合购
            if (goods.goodsIdList != null && goods.goodsIdList.size() != 0) {
                addGoodsBean.goodsIdList.addAll(goods.goodsIdList);
            } else {
                for (SubGoodsList subGoodsList : goods.subGoodsList) {
                    addGoodsBean.goodsIdList.add(subGoodsList.goodsId);
                }
            }
        }
        AddCarUtils.addNewGoods(addGoodsBean, onAddCarUtilsListener);
        LiveDataBus.get().with("add_del_goods_start").postValue("add_del_goods_start");
        LiveDataBus.get().with("add_del_goods_start_home").postValue("add_del_goods_start_home");
        LiveDataBus.get().with("addGoods_new_ok").postValue(goods);

    }

    /**
     * Removes one step. The floor check uses goodsCount when cartGoodsBuyCount is 0. With
     * goodsCount 6 and carCount 2, 6 - 2 = 4 passes; with cartGoodsBuyCount 1 and carCount 2 the
     * result is -1, so only the toast shows.
     */
    public static void reduceGoods(NewGoodsList goods, AddCarUtils.OnAddCarUtilsListener onAddCarUtilsListener) {
        NewGoodsList temp = CarUtils.reduceGoods(goods);
        if ((goods.cartGoodsBuyCount == 0 ? goods.goodsCount : goods.cartGoodsBuyCount) - temp.carCount < 0) {
            ToastUtils4.showToast("已经到最小数量");
            return;
        }
        AddGoodsBackBean addGoodsBean = new AddGoodsBackBean();
        addGoodsBean.goodsCount = temp.carCount;
        addGoodsBean.goodsId = temp.goodsId;
        addGoodsBean.preGoods = temp.preGoods;

        if ("03".equals(temp.promotionsType) || "combo".equals(temp.promType)) {//组合购
            if (temp.goodsIdList != null && temp.goodsIdList.size() != 0) {
                addGoodsBean.goodsIdList.addAll(temp.goodsIdList);
            } else {
                for (SubGoodsList subGoodsList : temp.subGoodsList) {
                    addGoodsBean.goodsIdList.add(subGoodsList.goodsId);
                }
            }
        }

        AddCarUtils.reduceGoods(addGoodsBean, onAddCarUtilsListener);
        // The amount subtracted comes from a second CarUtils.reduceGoods call on goods, not from
        // temp.
        goods.cartGoodsBuyCount -= CarUtils.reduceGoods(goods).carCount;
        // isAdd and oneBuyCount are set on the posted goods, so observers read this reduction.
        goods.isAdd = false;
        goods.oneBuyCount = temp.carCount;
        LiveDataBus.get().with("add_del_goods_start").postValue("add_del_goods_start");
        LiveDataBus.get().with("add_del_goods_start_home").postValue("add_del_goods_start_home");
        LiveDataBus.get().with("addGoods_new_ok").postValue(goods);
    }

    /**
     * Reduce counterpart of editChangeBuyAdd. The floor check uses cartGoodsBuyCount alone, so 8
     * with carCount 3 leaves 5, while carCount 9 is refused. The request is sent with no listener,
     * so no completion callback runs from here.
     */
    public static void editChangeReduce(NewGoodsList goods, int count) {
        NewGoodsList temp = CarUtils.reduceGoods(goods, count);
        if (goods.cartGoodsBuyCount - temp.carCount < 0) {
            ToastUtils4.showToast("已经到最小数量");
            return;
        }
        AddGoodsBackBean addGoodsBean = new AddGoodsBackBean();
        addGoodsBean.goodsCount = temp.carCount;
        addGoodsBean.goodsId = temp.goodsId;
        addGoodsBean.preGoods = temp.preGoods;

        if ("03".equals(goods.promotionsType) || "combo".equals(goods.promType)) {//组合购
            if (goods.goodsIdList != null && goods.goodsIdList.size() != 0) {
                addGoodsBean.goodsIdList.addAll(goods.goodsIdList);
            } else {
                for (SubGoodsList subGoodsList : goods.subGoodsList) {
                    addGoodsBean.goodsIdList.add(subGoodsList.goodsId);
                }
            }
        }
        AddCarUtils.reduceGoods(addGoodsBean, null);

        goods.cartGoodsBuyCount -= temp.carCount;
        goods.isAdd = false;
        goods.oneBuyCount = temp.carCount;
        LiveDataBus.get().with("add_del_goods_start").postValue("add_del_goods_start");
        LiveDataBus.get().with("add_del_goods_start_home").postValue("add_del_goods_start_home");
        LiveDataBus.get().with("addGoods_new_ok").postValue(goods);
    }



    /**
     * The older form of AddCarUtils.OnAddCarUtilsListener, called when the cart change went through.
     * The cart calls back with the change only (the new cart arrives on the "addGoods_ok" bus), so
     * addFinish gets no cart bean.
     */
    public interface OnAddFinish extends AddCarUtils.OnAddCarUtilsListener {
        void addFinish(CarV2Bean bean);

        @Override
        default void onNewAddFinish(int type) {
            // The type given to onNewAddFinish is not passed on.
            addFinish(null);
        }
    }
}
