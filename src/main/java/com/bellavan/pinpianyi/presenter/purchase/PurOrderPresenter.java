/*
 * Drives the shopping-cart screen: quantity changes, deletions, selection changes and checkout
 * become request maps for PurchaseOrderModel. The model's results come back through the
 * IPurOrderPresenter callbacks implemented here, which forward them to IPurchaseOrderView. The
 * last full cart response is kept in carJsonBean and flattened by purchaseCarData into the carList
 * display groups. The plus, minus and delete callbacks then patch those groups in place and copy
 * the new totals into carJsonBean, reloading the whole cart when the server's refreshKey differs
 * from the cached one. Certification, rebate claiming, gift choice and basket lists call
 * NewRetrofitManager directly with their own subscribers.
 */
package com.bellavan.pinpianyi.presenter.purchase;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.baseutillib.tools.toast.ToastUtils2;
import com.bellavan.pinpianyi.bean.person.CertificationInfo;
import com.bellavan.pinpianyi.bean.purchase.CarGroupBean;
import com.bellavan.pinpianyi.bean.purchase.CarJsonBean;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.CartUserBean;
import com.bellavan.pinpianyi.bean.purchase.CheckGoodsStore;
import com.bellavan.pinpianyi.bean.purchase.ImgInfo;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.bean.purchase.SubGoodsList;
import com.bellavan.pinpianyi.bean.purchase.SureOrder;
import com.bellavan.pinpianyi.bean.redpacket.RedPacket;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.model.purchase.IPurOrderPresenter;
import com.bellavan.pinpianyi.model.purchase.PurchaseOrderModel;
import com.bellavan.pinpianyi.presenter.purchase.bean.ScopeGoodsBean;
import com.bellavan.pinpianyi.tools.EventBusManager;
import com.bellavan.pinpianyi.tools.RedPointManager;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.view.shoppingmall.rebate2.bean.ReceiveResultList;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.alromex.burying.bean.BuryingEntity;
import com.alromex.burying.utils.PageEventUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

/**
 * 类的功能描述:订单界面的Presenter
 */

public class PurOrderPresenter implements IPurOrderPresenter {
    private PurchaseOrderModel model;
    private IPurchaseOrderView view;
    /**
     * Filled by the default branch of purchaseCarData with goods whose group promType matches no
     * known case; it is cleared only in clearCar.
     */
    private List<NewGoodsList> orderList;
    /**
     * Both red packet lists are refilled in place with clear and addAll, so list references
     * already handed out by the getters keep showing current data.
     */
    private List<RedPacket> availableRedPacketList, notAvailableRedPacketList;
    private ArrayList<ImgInfo> goodsImgList;
    /**
     * Guess-you-like goods; respondLikeData swaps in a new list object, so a reference obtained
     * earlier from getSpellList does not see later pages.
     */
    private List<NewGoodsList> spellList;
    /**
     * Display groups rebuilt by purchaseCarData; the item type set on each group is what
     * getSimpleGoodsItem, delSimpleAndPromGoods and the response switches look for.
     */
    private List<CarGroupBean> carList;
    /**
     * eventId and pos are stashed by getGoodsInfo and written back onto the detail bean in
     * respondGoodsInfo; a second getGoodsInfo before the reply overwrites them.
     */
    private String eventId;
    /**
     * Last full cart from respondPurchaseCarList; setCarOutInfo writes into it without a null
     * check, so a full list response must arrive before any plus, minus or delete response.
     */
    private CarJsonBean carJsonBean;
    /**
     * Last v2 cart response, read by getReferrerId; respondPurchaseAddOrDel does not update it.
     */
    private CarV2Bean carV2Bean;
    //是否需要拉取猜你喜欢数据，初始化只请求一次
    private boolean isLikeAddSuccess = true;
    private int pos;
    //滑到底部后下一页的页码
    private int pageNo = 1;
    //猜您喜欢的页码
    private int likePageNo = 1;
    /**
     * Page size sent with every guess-you-like request made by getLikeData.
     */
    private int pageSize = 15;
    //是否是下拉刷新
    private boolean isHeaderRefresh = false;
    //是否是加载下一页的操作
    private boolean isFootLoadMore = false;
    /**
     * Settlement popup text, refreshed from each full response and from each plus, minus or delete
     * response.
     */
    private String dialogMsgContent = "";
    /**
     * Cart version from the server. It starts empty, so any non-empty key in a patch response
     * before the first full response counts as a mismatch and triggers a reload.
     */
    private String refreshKey = "";
    public boolean isRefresh = true;
    private boolean isNoPopCommit;
    public int type = 0;
    private String toSureOrderBuryStr;//进入购物车埋点

    /**
     * All lists are created up front so the getters return empty lists, not null, before the first
     * response.
     */
    public PurOrderPresenter(Context context, IPurchaseOrderView view) {
        this.view = view;
        model = new PurchaseOrderModel(this);
        availableRedPacketList = new ArrayList<>();
        notAvailableRedPacketList = new ArrayList<>();
        orderList = new ArrayList<>();
        goodsImgList = new ArrayList<>();
        spellList = new ArrayList<>();
        carList = new ArrayList<>();
    }

    public List<NewGoodsList> getOrderList() {
        return orderList;
    }

    public List<RedPacket> getRedPacketList() {
        return availableRedPacketList;
    }

    public List<NewGoodsList> getSpellList() {
        return spellList;
    }

    public List<CarGroupBean> getCarList() {
        return carList;
    }

    public String getToSureOrderBuryStr() {
        return toSureOrderBuryStr;
    }

    /**
     * isUpdate only controls whether the loading dialog is shown; pass false for background
     * reloads such as the refreshKey mismatch path.
     */
    public void getPurchaseCarList(boolean isUpdate) {
        if (isUpdate) {
            view.showDialog();
        }
        model.reqPurchaseCarList();
    }

    public CarJsonBean getCarJsonBean() {
        return carJsonBean;
    }

    public void getPurchaseCarV2Data() {
        model.getPurchaseCarV2Data();
    }

    public void getSpecifiedPriceGuide() {
        model.getSpecifiedPriceGuide();
    }

    /**
     * Removes one step of a goods line. In the cart (isCar true) the step is the line's own count
     * plus its first sub goods count, so the whole line is removed. Elsewhere the step is
     * twofoldnessBuyCount. The step is then trimmed so the remaining total stays a multiple of the
     * purchase multiple.
     */
    public void delGoods(NewGoodsList bean, boolean isCar) {
        Map<String, Object> map = new HashMap<>();
        int buyCount = 0;
        if (isCar) {
            buyCount += bean.goodsCount;
            if (bean.subGoodsList != null && bean.subGoodsList.size() > 0) {
                buyCount += bean.subGoodsList.get(0).goodsCount;
            }
        } else {
            buyCount = bean.twofoldnessBuyCount;
        }

        // A combo line with nothing counted still removes one unit, so the request never carries
        // zero.
        if (bean.comboGoods && buyCount == 0) {
            buyCount = 1;
        }

        // A multiple of 0 is treated as 1 so the modulo below cannot divide by zero, and any
        // remainder is then 0.
        int twofoldness = 0;
        if (bean.twofoldnessBuyCount == 0) {
            twofoldness = 1;
        } else {
            twofoldness = bean.twofoldnessBuyCount;
        }
        // Counts the main goods plus every sub goods, so combo lines are judged on their total
        // quantity.
        int totalAll = 0;
        totalAll += bean.goodsCount;
        if (bean.subGoodsList != null && bean.subGoodsList.size() > 0) {
            for (SubGoodsList subGoodsList : bean.subGoodsList) {
                totalAll += subGoodsList.goodsCount;
            }
        }
        //剩余数量不是成倍购买量的倍数时，调整本次减少的数量
        int b = (totalAll - buyCount) % twofoldness;
        // Example outside the cart: multiple 3, step 3, total 7 gives (7-3)%3 = 1, so buyCount
        // becomes 3-(3-1) = 1 and 6 remain, a multiple of 3.
        if (b != 0) {
            buyCount = buyCount - (twofoldness - b);
        }
        //非购物车界面减到0时提示已到最小购买量
        if (totalAll - buyCount == 0 && !isCar) {
            ToastUtils2.showToast("已到最小购买量");
            return;
        }
        // The dialog opens only after the minimum check, so the early return leaves no spinner
        // showing.
        view.showDialog();
        map.put("goodsCount", buyCount);
        map.put("goodsId", bean.goodsId);
        map.put("preGoods", bean.preGoods);
        // Combo goods send the ids of all their sub goods so the server can reduce the whole
        // bundle.
        if (bean.comboGoods) {
            List<String> goodsIdList = new ArrayList<>();
            if (bean.subGoodsList != null) {
                for (SubGoodsList item : bean.subGoodsList) {
                    goodsIdList.add(item.goodsId);
                }
            }
            map.put("goodsIdList", goodsIdList);
        }
        model.delGoods(map);

        // Tracking runs after the request is sent. Any exception from it is swallowed so reporting
        // cannot interrupt the cart change. The count is sent negated to mark a decrease, and
        // combo and plain goods use different event codes.
        try {
            //减少
            HashMap<String, Object> param = new HashMap<>();
            param.put("goodsId", bean.goodsId);
            param.put("goodsCount", -buyCount);
            param.put("preGoods", bean.preGoods);
            param.put("type", 1);
            //埋点上报需要的
            param.put("crossOutPrice", bean.crossOutPrice);
            param.put("sellPrice", bean.sellPrice);
            BuryingEntity buryingEntity = PageEventUtils.getCurrentGoodsBury(bean.goodsId, bean.refId);
            String primaryKey = buryingEntity == null ? null : buryingEntity.getPrimaryKey();
            int eventType = bean.comboGoods ? 3007 : 9004;

            PageEventUtils.specialEvent(eventType, primaryKey, param);
        } catch (Exception e) {

        }
    }

    /**
     * Adds one purchase-multiple step from the cart's plus button. Zero multiples are rejected
     * with a toast before any request. Combo goods add one unit.
     */
    public void addGoods(NewGoodsList bean) {
        //从购物车里面加
        int buyCount = bean.maxBuyCount;
        //倍增单位
        int addBuyCount = bean.twofoldnessBuyCount;
        if (addBuyCount == 0) {
            view.toast("成倍购买量不能为0");
            return;
        } else {
            if (bean.comboGoods) {
                addBuyCount = bean.promotionsUserLimitCount;
                addBuyCount = 1;
            }
        }
        //判断普通商品和C2B商品购物车中的总数量
        int totalBuycount = bean.goodsCount;
        if (bean.subGoodsList != null) {
            for (SubGoodsList item : bean.subGoodsList) {
                totalBuycount += item.goodsCount;
            }
        }
        //加一个单位后的总数量
        int finalCount = addBuyCount + totalBuycount;
        //加后的数量是否是成倍购买量的倍数
        int compare = finalCount % bean.twofoldnessBuyCount;
        //如果不是，调整本次加的数量
        if (compare != 0) {
            // Rounds up to the next multiple. With multiple 5 and total 7, adding 5 gives 12 and
            // 12%5 = 2, so 3 is added and the total becomes 10. For a combo adding 1, the sum is 8
            // and 8%5 = 3, so 1-3 = -2; adding back 5 gives 3 and again reaches 10. The modulus is
            // nonzero here because zero was rejected above.
            addBuyCount = addBuyCount - finalCount % bean.twofoldnessBuyCount;
            if (addBuyCount <= 0) {
                addBuyCount += bean.twofoldnessBuyCount;
            }
        }

        view.showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("goodsId", bean.goodsId);
        map.put("goodsCount", addBuyCount);
        map.put("preGoods", bean.preGoods);
        // Cart-side adds send sharedUserId 0 and cartAdd true, unlike addGoodsToCar, which sends
        // null and false.
        map.put("sharedUserId", 0);
        map.put("cartAdd", true);
        if (bean.comboGoods) {
//            这里需要发送子商品的id
            List<String> goodsIdList = new ArrayList<>();
            if (bean.subGoodsList != null) {
                for (SubGoodsList item : bean.subGoodsList) {
                    goodsIdList.add(item.goodsId);
                }
            }
            map.put("goodsIdList", goodsIdList);
        }
        model.addGoods(map);

        try {
            //增加
            HashMap<String, Object> param = new HashMap<>();
            param.put("goodsId", bean.goodsId);
            param.put("goodsCount", addBuyCount);
            param.put("preGoods", bean.preGoods);
            param.put("type", 1);
            //埋点上报需要的
            param.put("crossOutPrice", bean.crossOutPrice);
            param.put("sellPrice", bean.sellPrice);
            BuryingEntity buryingEntity = PageEventUtils.getCurrentGoodsBury(bean.goodsId, bean.refId);
            String primaryKey = buryingEntity == null ? null : buryingEntity.getPrimaryKey();
            int eventType = bean.comboGoods ? 3007 : 9004;

            PageEventUtils.specialEvent(eventType, primaryKey, param);
        } catch (Exception e) {

        }
    }

    /**
     * 手动输入加车数量
     *
     * @param bean
     * @param count
     */
    public void addGoods(NewGoodsList bean, int count) {
        // Adds a typed quantity. The step is the purchase multiple, or 1 for combo goods or a zero
        // multiple. A line already at maxBuyCount is refused with a toast before any request.
        int addBuyCount = bean.twofoldnessBuyCount;
        if (bean.comboGoods) {
            addBuyCount = 1;
        }
        if (addBuyCount == 0) {
            addBuyCount = 1;
        }

        if (bean.goodsCount == bean.maxBuyCount) {
            view.toast("当前已经是最大购买量了");
            return;
        }

        //判断普通商品和C2B商品购物车中的总数量
        int totalBuycount = bean.goodsCount;
        if (bean.subGoodsList != null) {
            for (SubGoodsList item : bean.subGoodsList) {
                totalBuycount += item.goodsCount;
            }
        }

        //加上输入数量后的总数量
        int finalCount = count + totalBuycount;
        //输入的购买数量是否是购买量的倍数
        int compare = finalCount % addBuyCount;
        //如果不是，调整输入的数量
        if (compare != 0) {
            // Rounds the typed amount down so the new total is a multiple of the step. With step
            // 3, total 4 and input 6, the sum 10 leaves remainder 1, so 5 is added and the total
            // becomes 9. If rounding drops to zero or below, one full step is added instead.
            count = count - finalCount % addBuyCount;
            if (count <= 0) {
                count = addBuyCount;
            }
            view.toast("已为您调整正确购买数量");
        }

        // Caps the increment at the remaining room: with max 8, total 4 and an adjusted count of
        // 6, only 4 is sent. The value put in the map is the increment, not the new total.
        if ((count + totalBuycount) > bean.maxBuyCount) {
            finalCount = (bean.maxBuyCount - totalBuycount);
        } else {
            finalCount = count;
        }
        view.showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("goodsId", bean.goodsId);
        map.put("goodsCount", finalCount);
        map.put("preGoods", bean.preGoods);
        map.put("sharedUserId", 0);
        map.put("cartAdd", true);
        if (bean.comboGoods) {
//            这里需要发送子商品的id
            List<String> goodsIdList = new ArrayList<>();
            if (bean.subGoodsList != null) {
                for (SubGoodsList item : bean.subGoodsList) {
                    goodsIdList.add(item.goodsId);
                }
            }
            map.put("goodsIdList", goodsIdList);
        }

        model.addGoods(map);
    }

    /**
     * 加车结折叠结构改变后 是否选中
     *
     * @param goodsList
     */
    public void changeItemSelInfo(List<Map<String, Object>> goodsList) {
        // An empty change list is refused before the dialog opens, so no spinner is left showing.
        if (goodsList.size() == 0) {
            view.toast("选择商品不能为空");
            return;
        }
        view.showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("changeGoodsList", goodsList);
        model.changeItemSelInfo(map);
    }

    /**
     * Removes a typed quantity. A line already at the minimum is refused, and updateCat is called
     * first so the view can reset the typed value. A zero multiple is treated as 1 to avoid
     * division by zero.
     */
    public void delGoods(NewGoodsList bean, int count) {
        int buyCount = bean.twofoldnessBuyCount;
        if (buyCount == 0) {
            buyCount = 1;
        }
        if (bean.cartGoodsBuyCount == bean.minBuyCount) {
            view.updateCat();
            view.toast("当前已经是最小购买量了");
            return;
        }
        //调整删除数量，使剩余数量为成倍购买量的倍数
        int b = (bean.goodsCount - count) % buyCount;
        if (b != 0) {
            // Rounds the removal down so the remainder is a multiple. With step 3, goodsCount 10
            // and input 5, (10-5)%3 = 2, so the count becomes 5-(3-2) = 4 and 6 remain.
            count = count - (buyCount - (bean.goodsCount - count) % buyCount);
            view.toast("已为您调整正确购买数量");
        }

        int totalAll = 0;
        totalAll += bean.goodsCount;
        if (bean.subGoodsList != null && bean.subGoodsList.size() > 0) {
            for (SubGoodsList subGoodsList : bean.subGoodsList) {
                totalAll += subGoodsList.goodsCount;
            }
        }

        int c = totalAll - count;
        // If removal would go below minBuyCount, the count becomes goodsCount minus the minimum.
        // Example: goodsCount 3, minimum 2 and request 3 gives c = 0, so the count becomes 1.
        if (c < bean.minBuyCount) {
            count = bean.goodsCount - bean.minBuyCount;
        }
        view.showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("goodsCount", count);
        map.put("goodsId", bean.goodsId);
        map.put("preGoods", bean.preGoods);
        if (bean.comboGoods) {
            List<String> goodsIdList = new ArrayList<>();
            if (bean.subGoodsList != null) {
                for (SubGoodsList item : bean.subGoodsList) {
                    goodsIdList.add(item.goodsId);
                }
            }
            map.put("goodsIdList", goodsIdList);
        }
        model.delGoods(map);
    }

    public void getRedPacketNum(boolean isShowDilog) {
        if (isShowDilog) {
            view.showDialog();
        }
        model.reqRedPacketList();
    }

    /**
     * Adds a guess-you-like item using the quantity chosen in its dialog (carCount). A fixed
     * channel label and the caller's eventId go with the request.
     */
    public void addGoodsToCar(NewGoodsList bean, String eventId) {
        GlobalUtils.showOriginMsg(bean);
        view.showDialog();
        Map<String, Object> map = new HashMap<>();
        String buyReason = "购物车-猜您喜欢";

        map.put("channel", buyReason);
        map.put("goodsId", bean.goodsId);
        map.put("goodsCount", bean.carCount);
        map.put("preGoods", bean.preGoods);
        map.put("eventId", eventId);
        map.put("sharedUserId", null);
        map.put("cartAdd", false);
        model.requestAddGoods(map);

    }

    /**
     * Before requesting details, remembers the item's eventId and list position and stamps the
     * current like page, because respondGoodsInfo restores the first two onto the returned bean.
     */
    public void getGoodsInfo(NewGoodsList bean) {
        view.showDialog();
        eventId = bean.eventId;
        pos = bean.position;
        bean.pageNum = likePageNo;
        model.requestGoodsDetail(bean);
    }

    /**
     * Starts checkout by asking the model whether the cart changed since refreshKey;
     * checkCartRefreshBack decides from the message whether to continue. The dialog stays open
     * across both steps.
     */
    public void getOrderInfoData(boolean isNoPopCommit, String refreshKey, CarV2Bean carListBean) {
        view.showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("refreshKey", refreshKey);
        model.checkCartRefresh(map);
        this.isNoPopCommit = isNoPopCommit;
    }

    @Override
    public void errorForUser(String msg) {
        view.hideDialog();
        view.errorForUser(msg);
    }

    /**
     * Three outcomes. An empty message continues to the order info request. The message saying new
     * goods were added reloads the v2 cart, still continues and shows the toast. Any other message
     * stops checkout, closes the dialog and reloads the cart.
     */
    @Override
    public void checkCartRefreshBack(String msg) {
        if (TextUtils.isEmpty(msg)) {
            model.requestGoodsOrderInfo();
        } else if ("有新的商品加入，将为你刷新购物车!".equals(msg)) {
            getPurchaseCarV2Data();

            model.requestGoodsOrderInfo();
            ToastUtils2.showToast(msg);
        } else {
            view.hideDialog();
            getPurchaseCarV2Data();
            ToastUtils2.showToast(msg);
        }

    }

    /**
     * True once orderAmount reaches beyondPrice. Example: beyondPrice 5000 and orderAmount 6000
     * give -1000, so true. It is false before any full cart response.
     */
    public boolean getFullFreight() {
        return carJsonBean != null && ((carJsonBean.beyondPrice - carJsonBean.orderAmount) <= 0);
    }

    /**
     * 清空购物车
     */
    public void clearCar() {
        orderList.clear();
        model.reqPurchaseCarList();
        view.adapterNotifyData();
    }

    /**
     * 清除失效商品列表
     */
    public void delOverTimeGoods(List<String> list) {
        if (list == null) {
            return;
        }
        for (String goodsId : list) {
        }
    }

    /**
     * A null response becomes an empty CarV2Bean so the view, the red-point count and the EventBus
     * broadcast all still receive an object. The bean is kept for getReferrerId.
     */
    @Override
    public void respondPurchaseCarListV2(CarV2Bean bean) {
        if (bean == null) {
            bean = new CarV2Bean();
        }
        carV2Bean = bean;
        view.respondPurchaseCarListV2Bak(bean);
        view.hideDialog();
        RedPointManager.setRedPointNumNoRefresh(String.valueOf(bean.goodsTypeCount));
        EventBusManager.sendOriginCarInfo(bean);
    }

    /**
     * Handles the add/remove result like respondPurchaseCarListV2 but does not keep the bean. It
     * also posts it on the "addGoods_ok" LiveData channel for other listeners.
     */
    @Override
    public void respondPurchaseAddOrDel(CarV2Bean bean) {
        if (bean == null) {
            bean = new CarV2Bean();
        }
        view.respondPurchaseCarListV2Bak(bean);
        view.hideDialog();
        RedPointManager.setRedPointNumNoRefresh(String.valueOf(bean.goodsTypeCount));
        LiveDataBus.get().with("addGoods_ok").postValue(bean);
    }

    /**
     * bean must not be null, because it is read at once. carJsonBean is set before the later patch
     * callbacks rely on it. Red packet lists are replaced only when the response carries them.
     * Guess-you-like is fetched on the first response (isLikeAddSuccess starts true and is then
     * cleared) or on a pull refresh. Otherwise the dialog is closed here.
     */
    @Override
    public void respondPurchaseCarList(CarJsonBean bean) {
        carJsonBean = bean;
        dialogMsgContent = bean.settlePopupText;
        refreshKey = bean.refreshKey;

        //采购车数据处理
        purchaseCarData(bean);
        //红包列表
        if (bean.availableRedPacketList != null) {
            availableRedPacketList.clear();
            availableRedPacketList.addAll(bean.availableRedPacketList);
        }

        if (bean.notAvailableRedPacketList != null) {
            notAvailableRedPacketList.clear();
            notAvailableRedPacketList.addAll(bean.notAvailableRedPacketList);
        }

        //猜你喜欢的数据拉取判断
        if (isLikeAddSuccess || isHeaderRefresh) {
            getLikeData();
            isLikeAddSuccess = false;
        } else {
            view.hideDialog();
        }
        calculateTotalPrice(bean);
        view.adapterNotifyData();
    }

    /**
     * Rebuilds carList from the server groups. Each non-empty known group is wrapped in a new
     * CarGroupBean that carries only its goodsList and an item type. moneyOff groups are added as
     * they are, and combo groups are skipped. promType must be non-null, since switching on a null
     * String throws NullPointerException.
     */
    public void purchaseCarData(CarJsonBean bean) {
        if (carList.size() > 0) {
            carList.clear();
        }
        if (bean.groupList != null) {
            for (CarGroupBean carGroupBean : bean.groupList) {
                switch (carGroupBean.promType) {
                    case "moneyOff":
                        reduceGoodsDataHandle(carGroupBean);
                        break;
                    case "00":
                        if (carGroupBean.goodsList != null && carGroupBean.goodsList.size() > 0) {
                            CarGroupBean carGroupBean2 = new CarGroupBean();
                            carGroupBean2.setItemType(CarGroupBean.GOODSITEM);
                            carGroupBean2.goodsList = carGroupBean.goodsList;
                            carList.add(carGroupBean2);
                        }

                        break;
                    case "sellOut":
                        if (carGroupBean.goodsList != null && carGroupBean.goodsList.size() > 0) {
                            CarGroupBean carGroupBean2 = new CarGroupBean();
                            carGroupBean2.setItemType(CarGroupBean.ABATEGOODS);
                            carGroupBean2.goodsList = carGroupBean.goodsList;
                            carList.add(carGroupBean2);
                        }

                        break;
                    case "01":
                    case "04":

                        if (carGroupBean.goodsList != null && carGroupBean.goodsList.size() > 0) {
                            CarGroupBean carGroupBean2 = new CarGroupBean();
                            if ("04".equals(carGroupBean.promType)) {
                                carGroupBean2.setItemType(CarGroupBean.MEMBERGOODS);
                            } else {
                                carGroupBean2.setItemType(CarGroupBean.PROMOTIONGOODS);
                            }

                            carGroupBean2.goodsList = carGroupBean.goodsList;
                            carList.add(carGroupBean2);
                        }
                        break;
                    case "combo":
//            C2B
                        break;
                    case "02":
                        if (carGroupBean.goodsList != null && carGroupBean.goodsList.size() > 0) {
                            CarGroupBean carGroupBean2 = new CarGroupBean();
                            carGroupBean2.setItemType(CarGroupBean.REBATEITEM);
                            carGroupBean2.goodsList = carGroupBean.goodsList;
                            carList.add(carGroupBean2);
                        }
                        break;
                    default:
                        // Goods of unrecognised group types are flattened into orderList rather
                        // than carList. Because orderList is not cleared here, repeated responses
                        // add to it.
                        if (carGroupBean.goodsList != null && carGroupBean.goodsList.size() > 0) {
                            for (NewGoodsList item : carGroupBean.goodsList) {
                                item.setItemType(NewGoodsList.GOODSITEM);
                                orderList.add(item);
                            }
                        }
                        break;
                }
            }

        }
        RedPointManager.setRedPointNumNoRefresh(String.valueOf(bean.goodsTypeCount));
    }

    /**
     * 获取购物车位置
     *
     * @param bean
     * @return
     */
    public int getCarPosition(NewGoodsList bean) {
        int count = -1;
        for (CarGroupBean carGroupBean : carList) {
            if ("combo".equals(carGroupBean.promType)) {
                for (NewGoodsList goodsList : carGroupBean.goodsList) {
                    for (SubGoodsList item : goodsList.subGoodsList) {
                        count++;
                        if (bean.goodsId.equals(item.goodsId)) {
                            return count;
                        }
                    }
                }
            } else {
                for (NewGoodsList goodsList : carGroupBean.goodsList) {
                    count++;
                    if (TextUtils.equals(bean.goodsId, goodsList.goodsId)) {
                        return count;
                    }
                }
            }
        }
        return count;
    }

    /**
     * The map holds at most this one group, keyed by groupNo. Goods with promotionsType "01" keep
     * a promotion row type and the rest become REDUCECASH rows. The original group object, with
     * its promText, is added to carList, unlike the wrappers made in purchaseCarData.
     */
    private void reduceGoodsDataHandle(CarGroupBean bean) {
        Map<String, CarGroupBean> map = new HashMap<>();
        if (bean.promType.equals("moneyOff")) {
            map.put(bean.groupNo, bean);
        }

        for (Map.Entry<String, CarGroupBean> entry : map.entrySet()) {
            CarGroupBean csb = entry.getValue();
            for (NewGoodsList buyGoodsInfoBean : csb.goodsList) {
                if ("01".equals(buyGoodsInfoBean.promotionsType)) {
                    buyGoodsInfoBean.setItemType(NewGoodsList.PROMOTIONGOODS);
                } else {
                    buyGoodsInfoBean.setItemType(NewGoodsList.REDUCECASH);
                }
            }
            csb.setItemType(CarGroupBean.REDUCECASH);
            carList.add(csb);
        }
    }

    /**
     * Builds the footer tip. Below the free-delivery threshold it shows the threshold and the
     * shortfall: beyondPrice 5000 and orderAmount 3200 show both 5000 and 1800 through
     * PriceUtil.changeF2Y. At or above it, redPacketCommentText is shown only if red packets are
     * available or existRedPackage is set; otherwise the tip is empty.
     */
    public void calculateTotalPrice(CarJsonBean bean) {
        String priceTip = "";
        long overPrice = 0;
        //        控制算运费
        overPrice = bean.beyondPrice - bean.orderAmount;
        if (overPrice > 0) {
            if (overPrice <= 0) {
                overPrice = 0;
            }
            priceTip = "满¥" + PriceUtil.changeF2Y(bean.beyondPrice) + "起送，还差¥" + PriceUtil.changeF2Y(overPrice);
        } else {
            if ((bean.availableRedPacketList != null && bean.availableRedPacketList.size() > 0) || bean.existRedPackage) {
                priceTip = bean.redPacketCommentText;
            }
        }

        view.goodsPriceMines(bean.preferentialAmountTextNew, priceTip, PriceUtil.changeF2Y(bean.freightAmount),
                PriceUtil.changeF2Y(bean.beyondPrice), PriceUtil.changeF2Y(bean.redPacketDeductedAmount), bean.showRedPacketButton,
                PriceUtil.changeF2Y(bean.moneyOffAmount), PriceUtil.changeF2Y(bean.paymentAmountNew), bean);

        view.setRedPacketSuccess(bean.availableRedPacketList);
    }

    @Override
    public void respondCreateException(String msg) {
        view.toast(msg);
        view.hideDialog();
    }

    /**
     * Only closes the dialog; the check and black lists are not used here.
     */
    @Override
    public void respondCheckOrderInfo(List<CheckGoodsStore> checkList, List<String> blackList) {
        view.hideDialog();
    }

    public void getLikeData() {
        model.reqLikeDataList(likePageNo, pageSize);
    }

    @Override
    public void openRegin(String msg) {
        view.openRegin(msg);
    }

    /**
     * Stamps each item with the current like page so later detail and add requests report where it
     * came from, then replaces the list and redraws.
     */
    @Override
    public void respondLikeData(List<NewGoodsList> list) {
        for (NewGoodsList bean : list) {
            bean.pageNum = likePageNo;
        }

        this.spellList = list;
        view.adapterNotifyData();
    }

    /**
     * The returned bean is not used; the v2 cart is fetched again instead.
     */
    @Override
    public void respondAddGoodsToCarSuccess(CarV2Bean bean) {
        getPurchaseCarV2Data();
    }

    /**
     * Restores the position and eventId saved by getGoodsInfo, because the detail response does
     * not carry the caller's list context.
     */
    @Override
    public void respondGoodsInfo(NewGoodsList bean) {
        view.hideDialog();
        bean.position = pos;
        bean.eventId = eventId;
        view.setShowGoodsDialog(bean);
    }

    @Override
    public void respondOrderInfo(SureOrder bean) {
        view.hideDialog();
        view.goodsInfoSure(bean);
    }

    /**
     * 获取所有商品组合上报参数
     * @return
     */
    private List<String> getReferrerId() {
        if (carV2Bean == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (CarJsonBean carJsonBean : carV2Bean.basketList) {
            List<CarGroupBean> groupList = carJsonBean.groupList;
            for (CarGroupBean carGroupBean : groupList) {
                if ("combo".equals(carGroupBean.promType)) {
                    for (NewGoodsList goodsList : carGroupBean.goodsList) {
                        for (SubGoodsList item : goodsList.subGoodsList) {
                            if (!TextUtils.isEmpty(item.eventId)) {
                                list.add(item.eventId);
                            }

                        }
                    }
                } else {
                    for (NewGoodsList item : carGroupBean.goodsList) {
                        if (!TextUtils.isEmpty(item.eventId)) {
                            list.add(item.eventId);
                        }

                    }
                }
            }
        }

        return list;
    }


    @Override
    public void respondOrderInfoError(String msg) {

        view.hideDialog();
        view.setGoodsInfoExce(msg);
    }

    /**
     * 获取普通商品数据项目
     *
     * @param type    类型,
     * @param goodsId 商品ID
     * @return
     */
    private NewGoodsList getSimpleGoodsItem(int type, String goodsId) {
        CarGroupBean carGroupBean = null;
        for (CarGroupBean carGroupBean1 : carList) {
            if (carGroupBean1.getItemType() == type) {
                carGroupBean = carGroupBean1;
                break;
            }
        }

        if (carGroupBean != null) {
            for (NewGoodsList goodsList : carGroupBean.goodsList) {
                if (goodsList.goodsId.equals(goodsId)) {
                    return goodsList;
                }
            }
        }

        return null;
    }

    /**
     * 保存数据
     *
     * @param bean
     */
    private void setCarOutInfo(CarJsonBean bean) {
        dialogMsgContent = bean.settlePopupText;
        refreshKey = bean.refreshKey;

        //运费
        carJsonBean.freightAmount = bean.freightAmount;
        carJsonBean.freightAmountText = bean.freightAmountText;
        //订单金额
        carJsonBean.orderAmount = bean.orderAmount;
//        总优惠
        carJsonBean.preferentialAmount = bean.preferentialAmount;
        carJsonBean.showRedPacketButton = bean.showRedPacketButton;
        carJsonBean.redPacketCommentText = bean.redPacketCommentText;
        carJsonBean.moneyOffAmount = bean.moneyOffAmount;
        carJsonBean.promPrefAmount = bean.promPrefAmount;
        carJsonBean.goodsAmount = bean.goodsAmount;
        carJsonBean.promText = bean.promText;
        carJsonBean.paymentAmount = bean.paymentAmount;
        carJsonBean.preferentialAmountText = bean.preferentialAmountText;
        carJsonBean.beyondPrice = bean.beyondPrice;
        carJsonBean.redPacketDeductedAmount = bean.redPacketDeductedAmount;
        carJsonBean.groupNo = bean.groupNo;

        carJsonBean.useRedPacketAmount = bean.useRedPacketAmount;
        carJsonBean.existRedPackage = bean.existRedPackage;
        carJsonBean.availableRedPacketList = bean.availableRedPacketList;
        carJsonBean.preferentialAmountTextNew = bean.preferentialAmountTextNew;
        carJsonBean.paymentAmountNew = bean.paymentAmountNew;
        carJsonBean.comboPrefAmount = bean.comboPrefAmount;

    }

    /**
     * 子数据赋值
     *
     * @param bean 服务端的数据
     * @param item 购物车的数据
     */
    private void setGoodsItemData(CarJsonBean bean, NewGoodsList item) {
//        刷新key不相同的时候需要重新拉数据覆盖
        if (!refreshKey.equals(bean.refreshKey)) {
//            直接重新加载
            getPurchaseCarList(false);
        } else if (bean.groupList != null && bean.groupList.size() > 0) {
            //商品组
            CarGroupBean carGroupBean = bean.groupList.get(0);
            if (carGroupBean.goodsList.size() > 0 && carGroupBean.goodsList != null && carGroupBean.goodsList.size() > 0) {
                NewGoodsList data = carGroupBean.goodsList.get(0);
                //更新数据
                item.goodsCount = data.goodsCount;
                item.sellPrice = data.sellPrice;
                item.crossOutPrice = data.crossOutPrice;
                item.buyCountLimitText = data.buyCountLimitText;
                item.minBuyCount = data.minBuyCount;
                item.maxBuyCount = data.maxBuyCount;
                //商品信息
                item.promotionsLimitCount = data.promotionsLimitCount;
                item.promotionTypeText = data.promotionTypeText;
                item.promotionsExpireTime = data.promotionsExpireTime;
                item.promotionsUserLimitCount = data.promotionsUserLimitCount;
                item.promotionsUserLimitText = data.promotionsUserLimitText;
                item.salesMonthCountText = data.salesMonthCountText;
                item.salesMonthCount = data.salesMonthCount;
                item.sellOut = data.sellOut;
                item.stockCount = data.stockCount;
                item.stockCountText = data.stockCountText;
                item.tagList = data.tagList;
                item.userLimitCount = data.userLimitCount;
                item.activityList = data.activityList;
                item.useRedPacket = data.useRedPacket;
//                C2b更新
                item.subGoodsList = data.subGoodsList;
                item.comboGoods = data.comboGoods;
                item.eventId = data.eventId;
            }
        }
    }

    /**
     * Patches the changed line by group type. Reduce-cash groups also get a new promText and a
     * full redraw. Promotion, rebate and member groups redraw only rows of that type, while plain
     * goods redraw everything. Totals are then copied and recalculated from the merged
     * carJsonBean, not from the partial response.
     */
    @Override
    public void respondGoodsPlusSuccess(int type, CarJsonBean bean, String goodsId) {
        view.hideDialog();
        switch (type) {
            case CarGroupBean.REDUCECASH:
                reduceHeadItemInfoUpdate(bean, goodsId);
                view.adapterCarNotifyData();
                break;
            case CarGroupBean.PROMOTIONGOODS:
            case CarGroupBean.REBATEITEM:
            case CarGroupBean.MEMBERGOODS:
                NewGoodsList item2 = getSimpleGoodsItem(type, goodsId);
                if (item2 != null) {
                    setGoodsItemData(bean, item2);
                }
//                局部刷新
                view.adapterNotifyItem(type);
                break;
            case CarGroupBean.GOODSITEM:
                NewGoodsList item = getSimpleGoodsItem(type, goodsId);
                if (item != null) {
                    setGoodsItemData(bean, item);
                }
                view.adapterCarNotifyData();
                break;
            default:
                break;
        }
        //赋值
        setCarOutInfo(bean);
        //刷新底部数据
        calculateTotalPrice(carJsonBean);

        RedPointManager.setRedPointNumNoRefresh(String.valueOf(bean.goodsTypeCount));
    }

    /**
     * 第一行优惠刷新
     *
     * @param bean
     */
    private void reduceHeadItemInfoUpdate(CarJsonBean bean, String goodsId) {
        //这里需要将原有促销信息重新赋值
        for (int i = 0; i < carList.size(); i++) {
            if (carList.get(i).getItemType() == CarGroupBean.REDUCECASH) {
                CarGroupBean item = carList.get(i);
                for (int j = 0; j < item.goodsList.size(); j++) {
                    if (TextUtils.equals(goodsId, item.goodsList.get(j).goodsId)) {
                        carList.get(i).promText = bean.groupList.get(0).promText;
                        setGoodsItemData(bean, item.goodsList.get(j));
                    }
                }
            }

        }
    }

    /**
     * Same flow as respondGoodsPlusSuccess, applied after a decrease.
     */
    @Override
    public void respondGoodsMinusSuccess(int type, CarJsonBean bean, String goodsId) {
        view.hideDialog();
        switch (type) {
            case CarGroupBean.REDUCECASH:
                reduceHeadItemInfoUpdate(bean, goodsId);
                view.adapterCarNotifyData();
                break;
            case CarGroupBean.PROMOTIONGOODS:
            case CarGroupBean.REBATEITEM:
            case CarGroupBean.MEMBERGOODS:
                NewGoodsList item2 = getSimpleGoodsItem(type, goodsId);
                if (item2 != null) {
                    setGoodsItemData(bean, item2);
                }
//                局部刷新
                view.adapterNotifyItem(type);
                break;
            case CarGroupBean.GOODSITEM:
                //商品在同一组合中发生变化，刷新数据
                NewGoodsList item = getSimpleGoodsItem(type, goodsId);
                if (item != null) {
                    setGoodsItemData(bean, item);
                }
                view.adapterCarNotifyData();
                break;
            default:
                break;
        }
        //赋值
        setCarOutInfo(bean);
        //刷新底部数据
        calculateTotalPrice(carJsonBean);
        RedPointManager.setRedPointNumNoRefresh(String.valueOf(bean.goodsTypeCount));
    }

    /**
     * For reduce-cash groups the key check happens before setCarOutInfo overwrites refreshKey, so
     * a changed key is still detected and the cart reloaded. The other group types are removed
     * locally with no key check.
     */
    @Override
    public void respondGoodsDelSuccess(int type, CarJsonBean bean, String goodsId) {
        view.hideDialog();
        view.toast("删除商品成功");
        switch (type) {
            case CarGroupBean.REDUCECASH:
//            这里需要判断刷新Key是否一致,不一致需要重新刷新页面
                if (!refreshKey.equals(bean.refreshKey)) {
                    getPurchaseCarList(false);
                } else {
//                    全删当前项目
                    delReduceGoods(type, bean, goodsId);
                }
                break;
            case CarGroupBean.PROMOTIONGOODS:
            case CarGroupBean.REBATEITEM:
            case CarGroupBean.MEMBERGOODS:
//                局部移除
                delSimpleAndPromGoods(type, goodsId);
                break;
            case CarGroupBean.GOODSITEM:
//               移除
                delSimpleAndPromGoods(type, goodsId);
                view.adapterCarNotifyData();
                break;
            default:
                break;
        }
        setCarOutInfo(bean);
        //刷新底部数据
        calculateTotalPrice(carJsonBean);
        RedPointManager.setRedPointNumNoRefresh(String.valueOf(bean.goodsTypeCount));
    }

    /**
     * 移除普通商品，直接删除
     *
     * @param type    类型
     * @param goodsId ID
     */
    private void delSimpleAndPromGoods(int type, String goodsId) {
        int currentIndex = 0;
        int index = -1;
        CarGroupBean carGroupBean = null;
        for (int i = 0; i < carList.size(); i++) {
            if (carList.get(i).getItemType() == type) {
                carGroupBean = carList.get(i);
                currentIndex = i;
                break;
            }
        }

        if (carGroupBean != null) {
            for (int i = 0; i < carGroupBean.goodsList.size(); i++) {
                if (carGroupBean.goodsList.get(i).goodsId.equals(goodsId)) {
                    index = i;
                }
            }
            if (index != -1) {
                carGroupBean.goodsList.remove(index);
            }
            //组内商品已全部删除时移除该组
            if (currentIndex != -1 && carGroupBean.goodsList.size() == 0) {
                // Clearing and removing index 0 both leave carList empty when it holds a single
                // group.
                if (currentIndex == 0 && carList.size() == 1) {
                    carList.clear();
                } else {
                    carList.remove(currentIndex);
                }
                view.adapterCarNotifyData();
            } else {
                view.adapterNotifyItem(type);
            }
        }


    }

    /**
     * 直接删除行尾的删除
     *
     * @param type    类型
     * @param bean    删除的数据
     * @param goodsId 商品ID
     */
    private void delReduceGoods(int type, CarJsonBean bean, String goodsId) {
        int currentIndex = -1;
        int index = -1;
        CarGroupBean carGroupBean = null;
        for (int i = 0; i < carList.size(); i++) {
            if (carList.get(i).getItemType() == CarGroupBean.REDUCECASH) {
                for (int j = 0; j < carList.get(i).goodsList.size(); j++) {
                    if (goodsId.equals(carList.get(i).goodsList.get(j).goodsId)) {
                        carGroupBean = carList.get(i);
                        if (bean.groupList != null && bean.groupList.size() > 0 && i != -1) {
                            carList.get(i).promText = bean.groupList.get(0).promText;
                        }
                        currentIndex = i;
                        index = j;
                    }
                }
            }
        }

        //直接移除对应商品
        if (carGroupBean != null && index != -1) {
            carGroupBean.goodsList.remove(index);
        }

        if (currentIndex != -1 && carList.get(currentIndex).goodsList.size() == 0) {
//            组内已无商品，移除该组
            if (currentIndex == 0 && carList.size() == 1) {
                carList.clear();
            } else {
                carList.remove(currentIndex);
            }
            view.adapterCarNotifyData();
        } else {
            view.adapterCarNotifyData();
        }
    }

    /**
     * 清除组
     *
     * @param groupNo 组合ID
     */
    public void clearAbateGoods(String groupNo) {
        view.showDialog();
        model.requestDelGroup(groupNo);
    }

    /**
     * 批量删除
     *
     * @param deleteGoodsList 要删除的商品
     */
    public void batchDelete(List<Map<String, Object>> deleteGoodsList) {
        view.showDialog();

        Map<String, Object> map = new HashMap<>();
        map.put("removeGoodsList", deleteGoodsList);

        model.batchDelete(map);
    }

    @Override
    public void respondDelGroup(CarJsonBean bean) {
        getPurchaseCarV2Data();
    }

    /**
     * Refreshes both packet lists only when present, then opens the red packet page with their
     * sizes. A list missing from the response keeps its previous contents and count.
     */
    @Override
    public void respondRedPakcetList(CarJsonBean bean) {
        view.hideDialog();

        if (bean.availableRedPacketList != null) {
            availableRedPacketList.clear();
            availableRedPacketList.addAll(bean.availableRedPacketList);
        }
        if (bean.notAvailableRedPacketList != null) {
            notAvailableRedPacketList.clear();
            notAvailableRedPacketList.addAll(bean.notAvailableRedPacketList);
        }
        view.toRedPacketPage(availableRedPacketList.size(), notAvailableRedPacketList.size());
    }

    @Override
    public void onSpecifiedPriceGuide(List<CartUserBean> data) {
        view.onSpecifiedPriceGuide(data);
    }

    @Override
    public void respondDataFail(String msg) {
        view.hideDialog();
        view.toast(msg);
    }

    /**
     * Besides the error message, updateCat lets the view restore quantities changed locally before
     * the failed request.
     */
    @Override
    public void respondError(String msg) {
        view.hideDialog();
        view.error(msg);
        view.updateCat();
    }

    public void setFootLoadMore(boolean isFootLoadMore) {
        this.isFootLoadMore = isFootLoadMore;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setHeaderRefresh(boolean headerRefresh) {
        isHeaderRefresh = headerRefresh;
    }

    public int getLikePageNo() {
        return likePageNo;
    }

    public void setLikePageNo(int likePageNo) {
        this.likePageNo = likePageNo;
    }

    public String getDialogMsgContent() {
        return dialogMsgContent;
    }

    public List<RedPacket> getAvailableRedPacketList() {
        return availableRedPacketList;
    }

    public List<RedPacket> getNotAvailableRedPacketList() {
        return notAvailableRedPacketList;
    }

    /**
     * GET with no parameters. The "body" field is parsed into CertificationInfo and handed to the
     * view, and errors close the dialog after reporting.
     */
    public void certificationInfo() {
        view.showDialog();

        String url = "/ppy-mall/user/certification/info";
        NewRetrofitManager.getInstance().getNullParam(url)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        view.hideDialog();
                        CertificationInfo certificationInfo = JSONObject.parseObject(response.getString("body"), CertificationInfo.class);
                        view.certificationInfoBack(certificationInfo);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.error(msg);
                        view.hideDialog();
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }

    /**
     * Claims every welfare goods of one entry, each sent as a record with awardType 2 and its
     * rebate record id. The result list is read from body.receiveResultList.
     */
    public void takeRebateGoods(CarV2Bean.WelfareList data) {
        view.showDialog();

        List<Map<String, Object>> receiveRecordList = new ArrayList<Map<String, Object>>();
        for (CarV2Bean.WelfareGoodsList bean : data.welfareGoodsList) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("awardType", 2);
            map.put("recordId", bean.rebateRecordGoodsId);
            receiveRecordList.add(map);
        }

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("receiveRecordList", receiveRecordList);
        view.showDialog();
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/shopping/rebate/receive/rebate", params)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        view.hideDialog();
                        JSONObject object = response.getJSONObject("body");
                        List<ReceiveResultList> data = JSONObject.parseArray(object.getString("receiveResultList"), ReceiveResultList.class);
                        view.takeRebateGoodsBack(data);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.hideDialog();
                        view.toast(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }

    /**
     * Same claim request as takeRebateGoods, but flattens the goods of all entries into one
     * request and reports through takeRebateGoodsBack2.
     */
    public void takeRebateGoods2(List<CarV2Bean.WelfareList> welfareList) {
        view.showDialog();

        List<Map<String, Object>> receiveRecordList = new ArrayList<Map<String, Object>>();
        for (CarV2Bean.WelfareList beanList : welfareList) {
            for (CarV2Bean.WelfareGoodsList bean : beanList.welfareGoodsList) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("awardType", 2);
                map.put("recordId", bean.rebateRecordGoodsId);
                receiveRecordList.add(map);
            }
        }

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("receiveRecordList", receiveRecordList);
        view.showDialog();
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/shopping/rebate/receive/rebate", params)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        view.hideDialog();
                        JSONObject object = response.getJSONObject("body");
                        List<ReceiveResultList> data = JSONObject.parseArray(object.getString("receiveResultList"), ReceiveResultList.class);
                        view.takeRebateGoodsBack2(data);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.hideDialog();
                        view.toast(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }

    /**
     * PUT with the chosen goods ids for a topic and rule. The view callback runs before the dialog
     * closes.
     */
    public void chooseGift(String topicId, String ruleId, List<String> listGoodIds) {
        view.showDialog();

        Map<String, Object> param = new HashMap<String, Object>();
        param.put("topicId", topicId);
        param.put("ruleId", ruleId);
        param.put("chooseGoodsIds", listGoodIds);
        NewRetrofitManager.getInstance().putParamReq("/ppy-mall/user/cart/v2/chooseGift", param)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        view.chooseGiftBack();
                        view.hideDialog();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.hideDialog();
                        view.toast(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }

    /**
     * The request carries no parameters; basketId is not sent but passed back unchanged with the
     * parsed basket list.
     */
    public void getScopeGoodsPopData(String basketId) {
        view.showDialog();

        HashMap<String, Object> params = new HashMap<String, Object>();

        NewRetrofitManager.getInstance().getData("/ppy-mall/user/cart/basketList", params)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        view.hideDialog();
                        List<ScopeGoodsBean> baskList = JSONObject.parseArray(response.getString("body"), ScopeGoodsBean.class);
                        view.getScopeGoodsPopDataBack(baskList, basketId);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.hideDialog();
                        view.toast(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }
}
