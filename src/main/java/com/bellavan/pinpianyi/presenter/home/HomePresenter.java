/*
 * Drives a goods-category screen by building request parameter maps, passing them to four models
 * and sending their results to the ISpellSortView. Each model is built with this presenter as its
 * callback, so responses come back through the overridden respond methods. certificationInfo,
 * hasHiddenCategory and getHotSearchKeys call NewRetrofitManager directly instead. Shared state
 * ties requests to responses: position is saved by getGoodsInfo and written back onto the detail
 * result, and isFootLoadMore must be set by the caller before a load so that an empty page can be
 * reported as the end. Most requests call showDialog and their responses call hideDialog.
 */
package com.bellavan.pinpianyi.presenter.home;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bellavan.baseutillib.tools.toast.ToastUtils2;
import com.bellavan.pinpianyi.bean.dutch.SpellListItem;
import com.bellavan.pinpianyi.bean.home.BrandList;
import com.bellavan.pinpianyi.bean.home.SpellSort;
import com.bellavan.pinpianyi.bean.person.CertificationInfo;
import com.bellavan.pinpianyi.bean.purchase.CarJsonBean;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.CartUserBean;
import com.bellavan.pinpianyi.bean.purchase.CheckGoodsStore;
import com.bellavan.pinpianyi.bean.purchase.ComboShopBean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.bean.purchase.SubGoodsList;
import com.bellavan.pinpianyi.bean.purchase.SureOrder;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.model.dutch.DutchListModel;
import com.bellavan.pinpianyi.model.dutch.IDutchListPresenter;
import com.bellavan.pinpianyi.model.home.HomeModel;
import com.bellavan.pinpianyi.model.home.IHomePresenter;
import com.bellavan.pinpianyi.model.purchase.AddGoodsModel;
import com.bellavan.pinpianyi.model.purchase.IAddGoodsModel;
import com.bellavan.pinpianyi.model.purchase.IPurOrderPresenter;
import com.bellavan.pinpianyi.model.purchase.PurchaseOrderModel;
import com.bellavan.pinpianyi.tools.EventBusManager;
import com.bellavan.pinpianyi.tools.RedPointManager;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.view.home.bean.HotSearchKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class HomePresenter implements IHomePresenter, IDutchListPresenter, IAddGoodsModel, IPurOrderPresenter {
    /**
     * The public pageNum is set by callers and stamped onto every goods item and detail result
     * this presenter returns.
     */
    private String zonesCode = "";
    private int position;//当前查看详情的商品位置
    public int pageSize = 10;
    private String oneType = "";
    private String towType = "";
    public int pageNum = 1;
    private boolean isFootLoadMore = false;
    private boolean isHeaderRefresh = false;
    /**
     * The screen that receives every result and every show or hide of the loading dialog.
     */
    private ISpellSortView view;
    private HomeModel model;
    private DutchListModel goodsModel;
    private AddGoodsModel addGoodsModel;
    private PurchaseOrderModel mPurchaseOrderModel;
    private List<SpellListItem> spellList;

    private List<SpellSort> spellSortTitleList;

    /**
     * Each model gets this instance as its callback, so a model's response lands in one of the
     * interface methods below. The two lists are created once and only cleared and refilled later,
     * so references returned by the getters stay valid.
     */
    public HomePresenter(Context context, ISpellSortView view) {
        this.view = view;
        model = new HomeModel(this);
        goodsModel = new DutchListModel(this);
        addGoodsModel = new AddGoodsModel(this);
        mPurchaseOrderModel = new PurchaseOrderModel(this);
        spellList = new ArrayList<>();
        spellSortTitleList = new ArrayList<>();
    }

    public List<SpellSort> getSortTitleList() {
        return spellSortTitleList;
    }

    public List<SpellListItem> getSpellList() {
        return spellList;
    }

    /**
     * 获取购物分类标题
     */
    public void getSpellSortData(boolean isQuality) {
        view.showDialog();
        Map<String, Object> map = new HashMap<>();
        // originType is 1 for quality goods and 2 otherwise; getDutchListData sends the same
        // mapping.
        map.put("originType", isQuality ? 1 : 2);
        model.requestSpellSortData(map);
    }

    /**
     * The pageNum parameter hides the field of the same name, and only the parameter is sent.
     * goodsCategory is omitted when spellType is empty and brandId when it is null. No dialog is
     * shown here, but respondDutchListDataSuccess and respondGoodsFail still hide it.
     */
    public void getDutchListData(String spellType, int pageNum, int sortType, Integer brandId, boolean isQuality) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(spellType)) {
            map.put("goodsCategory", spellType);
        }
        map.put("sortType", sortType);
        if (brandId != null) {
            map.put("brandId", brandId);
        }
        map.put("originType", isQuality ? 1 : 2);
        goodsModel.requestDutchData(map);
    }

    @Override
    public void respondSortData(List<SpellSort> sortTitleList) {
        view.hideDialog();
        // The list is cleared in place before refilling. If the response is null it stays empty
        // and the view is not notified.
        if (spellSortTitleList.size() > 0) {
            spellSortTitleList.clear();
        }
        if (sortTitleList != null) {
            spellSortTitleList.addAll(sortTitleList);
            if (spellSortTitleList.size() > 0) {
                SpellSort sortBean = spellSortTitleList.get(0);
                // A first category with code "-1" becomes "", so passing its code to
                // getDutchListData omits goodsCategory and asks for all categories.
                if ("-1".equals(sortBean.code)) {
                    sortBean.code = "";
                }
            }
            view.setGoodsTypeSuccess(spellSortTitleList);
        }
    }

    public void requestBrands(String categoryLevel) {
        model.requestBrandsData(categoryLevel);
    }

    @Override
    public void respondBrandsData(List<BrandList> list) {
        view.setBrandsDataSuccess(list);
    }

    @Override
    public void openRegin(String regin) {
        view.openRegin(regin);
    }

    /**
     * Answer to the checkCartRefresh request sent by getOrderInfoData. An empty message means the
     * cart is usable, so the order info is requested and the dialog stays up until
     * respondOrderInfo hides it. Otherwise the message is shown and the cart is reloaded.
     */
    @Override
    public void checkCartRefreshBack(String s) {
        if (TextUtils.isEmpty(s)) {
            mPurchaseOrderModel.requestGoodsOrderInfo();
        } else {
            view.hideDialog();
            //刷新购物车
            getPurchaseCarV2Data();
            ToastUtils2.showToast(s);
        }
    }

    /**
     * 加入购物车
     */
    public void addGoodsToCar(String midId, NewGoodsList bean) {
        GlobalUtils.showOriginMsg(bean);
        view.showDialog();
        Map map = new HashMap();
        map.put("channel", "分类列表");
        map.put("goodsCount", bean.carCount);
        map.put("preGoods", bean.preGoods);
        map.put("sharedUserId", 1);
        map.put("cartAdd", false);
        // In the "03" branch the combo id from comboMeal is sent as goodsId, together with the
        // member goodsIdList. Otherwise the goods' own id is sent. eventId is midId in both
        // branches.
        if ("03".equals(bean.promotionsType)) {
            map.put("goodsIdList", bean.goodsIdList);
            map.put("goodsId", bean.comboMeal.comboId);
            map.put("eventId", midId);
        } else {
            map.put("goodsId", bean.goodsId);
            map.put("eventId", midId);
        }
        addGoodsModel.requestAddGoods(map);
    }

    @Override
    public void respondAddGoodsToCarSuccess(CarV2Bean carId) {
        view.hideDialog();
        if (!GlobalUtils.isOriginShop()) {
            view.toast("加入购物车成功");
        }
        // The cart badge is set to the number of goods types in the returned cart, and the cart is
        // broadcast in the same way as respondPurchaseCarListV2.
        RedPointManager.setRedPointNum(true, String.valueOf(carId.goodsTypeCount));
        EventBusManager.sendOriginCarInfo(carId);
    }

    @Override
    public void errorForUser(String error) {
        view.hideDialog();
        view.errorForUser(error);
    }

    /**
     * 从购物车中减去
     */
    public void reduceOriginGoodsToCar(NewGoodsList bean) {
        view.showDialog();
        Map map = new HashMap();
        int goodsCount;
        // twofoldnessBuyCount is sent as the count, except that a combo with a count of 0 sends 1.
        // For example, combo and 0 gives 1, while non-combo and 0 gives 0.
        if (bean.twofoldnessBuyCount == 0 && bean.comboGoods) {
            goodsCount = 1;
        } else {
            goodsCount = bean.twofoldnessBuyCount;
        }
        int goodsCounts = bean.twofoldnessBuyCount;
        map.put("goodsCount", goodsCount);
        map.put("goodsId", bean.goodsId);
        map.put("preGoods", bean.preGoods);
        // For combos, the ids of the sub goods are sent as goodsIdList. The list is empty when
        // subGoodsList is null.
        if (bean.comboGoods) {
            List<Object> goodsIdList = new ArrayList<>();
            if (bean.subGoodsList != null) {
                for (SubGoodsList sub : bean.subGoodsList) {
                    goodsIdList.add(sub.goodsId);
                }
            }
            map.put("goodsIdList", goodsIdList);
        }
        addGoodsModel.requestDelGoods(map);
    }

    /**
     * 个人认证信息查询
     */
    public void certificationInfo() {
        view.showDialog();
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/user/certification/info")
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void getSubscription(Subscription s) {

                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        view.hideDialog();
                        // The response's "body" string is parsed into CertificationInfo before it
                        // is handed to the view.
                        CertificationInfo bean = JSONObject.parseObject(jsonObject.getString("body"), CertificationInfo.class);
                        view.certificationInfoBack(bean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.error(msg);
                        view.hideDialog();
                    }
                });
    }

    /**
     * First step of the order flow. The model's check result arrives in checkCartRefreshBack.
     */
    public void getOrderInfoData(String refreshKey) {
        view.showDialog();
        Map map = new HashMap();
        map.put("refreshKey", refreshKey);
        mPurchaseOrderModel.checkCartRefresh(map);
    }

    @Override
    public void respondOrderInfo(SureOrder bean) {
        view.hideDialog();
        view.goodsInfoSure(bean);
    }

    /**
     * The dialog is hidden but the error is not shown.
     */
    @Override
    public void respondOrderInfoError(String error) {
        view.hideDialog();
    }

    @Override
    public void respondDataFail(String error) {
        view.hideDialog();
        view.toast(error);
    }

    @Override
    public void onSpecifiedPriceGuide(List<CartUserBean> userList) {

    }

    @Override
    public void respondError(String msg) {
        view.hideDialog();
        view.toast(msg);
    }

    @Override
    public void respondGoodsFail(String msg) {
        view.hideDialog();
        view.setDutchListFail(msg);
    }

    public void getPurchaseCarV2Data() {
        mPurchaseOrderModel.getPurchaseCarV2Data();
    }

    @Override
    public void respondComboDetailSuccess(ComboShopBean mComboShopBean) {
        view.hideDialog();
        if (mComboShopBean != null) {
            NewGoodsList bean = new NewGoodsList();
            bean.promotionsType = "03";
            bean.comboMeal = mComboShopBean;
            bean.pageNum = pageNum;
            bean.position = position;
            view.showGoodsDialog(bean);
        }
    }

    @Override
    public void respondDutchListDataSuccess(List<NewGoodsList> list) {
        view.hideDialog();
        if (list == null) {
            return;
        }
        for (NewGoodsList bean : list) {
            bean.oneType = oneType;
            bean.towType = towType;
            bean.pageNum = pageNum;
        }
        // An empty page during a footer load reports the end, and the empty list is still passed
        // to the view afterwards.
        if (isFootLoadMore && list.size() == 0) {
            view.loadToBottomEnd("已经到底了");
        }
        view.getDutchListDataSuccess(list);
    }

    @Override
    public void respondCreateException(String msg) {

    }

    @Override
    public void respondCheckOrderInfo(List<CheckGoodsStore> list, List<String> refreshKeyList) {

    }

    @Override
    public void respondPurchaseCarList(CarJsonBean mCarBean) {

    }

    @Override
    public void respondPurchaseCarListV2(CarV2Bean beanV2) {
        EventBusManager.sendOriginCarInfo(beanV2);
    }

    @Override
    public void respondPurchaseAddOrDel(CarV2Bean beanV2) {
    }

    @Override
    public void v2AddGoodsOk() {

    }

    @Override
    public void respondGoodsPlusSuccess(int position, CarJsonBean mCarJsonBean, String goodsId) {

    }

    @Override
    public void respondGoodsMinusSuccess(int position, CarJsonBean carJsonBeanM, String goodsId) {

    }

    @Override
    public void respondGoodsDelSuccess(int position, CarJsonBean carJsonBean, String goodsId) {

    }

    @Override
    public void respondDelGroup(CarJsonBean carJsonBean) {

    }

    @Override
    public void respondLikeData(List<NewGoodsList> list) {

    }

    @Override
    public void respondGoodsInfo(NewGoodsList newGoodsList) {
        view.hideDialog();
        // Restores the pageNum and the position saved by getGoodsInfo, so the view knows which
        // list row the dialog belongs to.
        newGoodsList.pageNum = pageNum;
        newGoodsList.position = position;
        view.showGoodsDialog(newGoodsList);
    }

    @Override
    public void respondRedPakcetList(CarJsonBean carJsonBean) {

    }

    /**
     * The row position is saved first because the detail response does not carry it. A "03" item
     * with a comboMeal asks for combo details through goodsModel. Every other item, including an
     * "03" item without a comboMeal, asks for goods details. Both answers end in showGoodsDialog.
     */
    public void getGoodsInfo(NewGoodsList numbersBean) {
        view.showDialog();
        position = numbersBean.position;
        if ("03".equals(numbersBean.promotionsType) && numbersBean.comboMeal != null) {
            goodsModel.reuestCombosDetail(numbersBean.comboMeal.comboId + "");
        } else {
            addGoodsModel.requestGoodsDetail(numbersBean.goodsId + "");
        }
    }

    public boolean isFootLoadMore() {
        return isFootLoadMore;
    }

    public void setFootLoadMore(boolean footLoadMore) {
        isFootLoadMore = footLoadMore;
    }

    public boolean isHeaderRefresh() {
        return isHeaderRefresh;
    }

    public void setHeaderRefresh(boolean headerRefresh) {
        isHeaderRefresh = headerRefresh;
    }

    public int getPageNum() {
        return pageNum;
    }


    /**
     * 查询是否有隐藏分类
     */
    public void hasHiddenCategory() {
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/search/goods/hasHiddenCategory")
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void getSubscription(Subscription s) {

                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        view.hideDialog();
                        boolean bean = jsonObject.getBoolean("body");
                        view.hasHiddenCategoryBack(bean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.error(msg);
                        view.hideDialog();
                    }
                });
    }

    /**
     * No dialog is used, errors are ignored, and a null parsed list is not forwarded.
     */
    public void getHotSearchKeys() {
        NewRetrofitManager.getInstance().postNoParamsData("/ppy-mall/hot/words/list")
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void getSubscription(Subscription s) {

                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        List<HotSearchKey> hotSearchKeyList = JSONArray.parseArray(jsonObject.getString("body"), HotSearchKey.class);
                        if (hotSearchKeyList != null) {
                            view.getHotSearchKeysBack(hotSearchKeyList);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                });
    }
}
