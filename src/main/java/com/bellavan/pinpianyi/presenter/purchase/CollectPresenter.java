/*
 * Drives a goods-aggregation page: it loads category titles and paged goods for one basket or a
 * batch of baskets, fetches the detail of a single goods item or combo, and adds goods to the
 * cart. Four models (CollectModel, PurchaseOrderModel, DutchListModel, AddGoodsModel) send the
 * requests and report back through the callback interfaces this class implements, and those
 * callbacks update local state and forward results to ICollectView. Paging depends on the caller
 * setting isRefresh before getGatherCartGoods, and pageNum is stamped onto every goods item
 * returned. The eventId and position saved in getGoodsInfo are applied later in respondGoodsInfo.
 * Callbacks from the shared interfaces that this page does not handle have empty bodies.
 */
package com.bellavan.pinpianyi.presenter.purchase;

import android.content.Context;

import com.bellavan.pinpianyi.bean.purchase.CarJsonBean;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.CartUserBean;
import com.bellavan.pinpianyi.bean.purchase.CheckGoodsStore;
import com.bellavan.pinpianyi.bean.purchase.CollectTitleBean;
import com.bellavan.pinpianyi.bean.purchase.ComboShopBean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.bean.purchase.SubGoodsList;
import com.bellavan.pinpianyi.bean.purchase.SureOrder;
import com.bellavan.pinpianyi.model.dutch.DutchListModel;
import com.bellavan.pinpianyi.model.dutch.IDutchListPresenter;
import com.bellavan.pinpianyi.model.purchase.AddGoodsModel;
import com.bellavan.pinpianyi.model.purchase.CollectModel;
import com.bellavan.pinpianyi.model.purchase.IAddGoodsModel;
import com.bellavan.pinpianyi.model.purchase.ICollectPresenter;
import com.bellavan.pinpianyi.model.purchase.IPurOrderPresenter;
import com.bellavan.pinpianyi.model.purchase.PurchaseOrderModel;
import com.bellavan.pinpianyi.tools.RedPointManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements all four callback interfaces so that each model can be built with this same object as
 * its listener.
 */
public class CollectPresenter implements ICollectPresenter, IPurOrderPresenter,
        IDutchListPresenter, IAddGoodsModel {

    private CollectModel mCollectModel;
    private ICollectView view;
    //标签数据
    private List<CollectTitleBean> spellSortTitleList;
    private DutchListModel goodsModel;
    private AddGoodsModel addGoodsModel;
    /**
     * Holds the eventId and list position of the goods item whose detail was last requested, so
     * the detail reply can be tagged with them.
     */
    private String addEventId;
    private int position;
    private PurOrderPresenter carPresenter;
    private PurchaseOrderModel mPurchaseOrderModel;
    /**
     * Collects every page loaded since the last refresh, while the view receives only the newest
     * page.
     */
    List<NewGoodsList> mGoodsLists = new ArrayList<>();
    /**
     * Set by the caller before getGatherCartGoods: true restarts at page 1 and clears mGoodsLists
     * when the reply arrives, and false loads the next page and appends it.
     */
    public boolean isRefresh = true;
    public int pageNum = 1;

    /**
     * The context argument is not stored; each model gets this presenter as its callback.
     */
    public CollectPresenter(Context context, ICollectView view) {
        this.view = view;
        mCollectModel = new CollectModel(this);
        mPurchaseOrderModel = new PurchaseOrderModel(this);
        goodsModel = new DutchListModel(this);
        addGoodsModel = new AddGoodsModel(this);
        spellSortTitleList = new ArrayList<>();
    }

    /**
     * In batch mode the basket ids are sent as one comma-joined string together with packetId, for
     * example ["a","b"] becomes "a,b"; otherwise only basketId is sent. The titles come back
     * through respondSortData.
     */
    public void getReceptionCategoryList(boolean isBatch, ArrayList<String> basketIdList, String packetId, String basketId) {
        Map<String, Object> params = new HashMap<>();
        if (isBatch) {
            String oldNos = "";
            for (String no : basketIdList) {
                oldNos += no + ",";
            }
            // Removes the trailing comma. The length check keeps an empty list as "" rather than
            // calling substring(0, -1), which would throw.
            if (oldNos.length() > 0) {
                oldNos = oldNos.substring(0, oldNos.length() - 1);
            }
            params.put("basketIds", oldNos);
            params.put("packetId", packetId);
        } else {
            params.put("basketId", basketId);
        }
        mCollectModel.requestSpellSortData(params);
    }

    /**
     * Builds the same basket parameters as getReceptionCategoryList, then adds receptionId and
     * paging with a fixed page size of 20. Results arrive in respondGoodsBack.
     */
    public void getGatherCartGoods(boolean isBatch, ArrayList<String> basketIdList, String packetId, String basketId, String receptionId) {
        Map<String, Object> params = new HashMap<>();
        if (isBatch) {
            String oldNos = "";
            for (String no : basketIdList) {
                oldNos += no + ",";
            }
            if (oldNos.length() > 0) {
                oldNos = oldNos.substring(0, oldNos.length() - 1);
            }
            params.put("basketIds", oldNos);
            params.put("packetId", packetId);
        } else {
            params.put("basketId", basketId);
        }
        params.put("receptionId", receptionId);
        params.put("pageSize", 20);
        // The page number is changed before the request is sent: with pageNum 2 and isRefresh
        // false, page 3 is requested, and a refresh always sends page 1.
        if (isRefresh) {
            pageNum = 1;
        } else {
            pageNum++;
        }
        params.put("pageNum", pageNum);
        mCollectModel.getGatherCartGoods(params);
    }

    /**
     * Shows a loading dialog that is hidden in respondComboDetailSuccess or respondGoodsInfo,
     * depending on which request was sent.
     */
    public void getGoodsInfo(NewGoodsList vo) {
        view.showDialog();
        // The combo-detail request is used only when promotionsType is "03" and comboMeal is
        // present; any other case asks for the goods detail by goodsId.
        if ("03".equals(vo.promotionsType) && !(vo.comboMeal == null)) {
            goodsModel.reuestCombosDetail(vo.comboMeal.comboId + "");
        } else {
            addGoodsModel.requestGoodsDetail(vo.goodsId + "");
        }
        addEventId = vo.eventId;
        position = vo.position;
    }

    /**
     * Sends an add-to-cart request for the chosen quantity; the reply comes back in
     * respondPurchaseAddOrDel, which hides the dialog.
     */
    public void addGoodsToCar(NewGoodsList newGoodsList, String basketId) {
        view.showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("goodsId", newGoodsList.goodsId);
        params.put("goodsCount", newGoodsList.carCount);
        params.put("preGoods", newGoodsList.preGoods);
        params.put("sharedUserId", 0);
        params.put("basketId", basketId);
        params.put("eventId", newGoodsList.eventId);
        params.put("cartAdd", false);
        params.put("channel", "凑单聚合页");
        // For combo goods the sub-goods ids are sent as goodsIdList. A null subGoodsList still
        // sends an empty list.
        if (newGoodsList.comboGoods) {//如果是组合商品
            List<String> goodsIds = new ArrayList<>();
            if (null != newGoodsList.subGoodsList) {
                for (SubGoodsList subGoodsList : newGoodsList.subGoodsList) {
                    goodsIds.add(subGoodsList.goodsId);
                }
            }
            params.put("goodsIdList", goodsIds);
        }
        mPurchaseOrderModel.addGoods(params);
    }

    @Override
    public void respondError(String msg) {
        view.error(msg);
    }

    /**
     * A null list is ignored and the view is not called. A non-empty list has its first title
     * marked selected before it is cached and passed on.
     */
    @Override
    public void respondSortData(List<CollectTitleBean> list) {
        if (null != list) {
            spellSortTitleList.clear();
            if (list.size() > 0) {
                list.get(0).isSelect = true;
            }
            spellSortTitleList.addAll(list);
            view.getTitleBack(list);
        }
    }

    /**
     * Clears the accumulated list only on a refresh, stamps each new item with the page it came
     * from, and then appends the items.
     */
    @Override
    public void respondGoodsBack(List<NewGoodsList> list) {
        view.hideDialog();
        if (isRefresh) {
            mGoodsLists.clear();
        }
        for (NewGoodsList goodsList : list) {
            goodsList.pageNum = pageNum;
        }
        mGoodsLists.addAll(list);
        view.getGoodsBack(list);
    }

    /**
     * Returns the internal list itself, so changes made by the caller change this presenter's
     * state.
     */
    public List<CollectTitleBean> getSortTitleList() {
        return spellSortTitleList;
    }

    public List<NewGoodsList> getGoodsLists() {
        return mGoodsLists;
    }

    @Override
    public void checkCartRefreshBack(String orderNo) {

    }

    @Override
    public void errorForUser(String errorMsg) {

    }

    @Override
    public void onSpecifiedPriceGuide(List<CartUserBean> list) {

    }

    @Override
    public void openRegin(String message) {

    }

    @Override
    public void respondPurchaseCarList(CarJsonBean cars) {

    }

    @Override
    public void respondCreateException(String message) {

    }

    /**
     * A null cart only hides the dialog. Otherwise the red-point badge is set to the cart's
     * goodsTypeCount before the view is told the add succeeded.
     */
    @Override
    public void respondPurchaseAddOrDel(CarV2Bean carList) {
        view.hideDialog();
        if (carList != null) {
            RedPointManager.setRedPointNum(true, "" + carList.goodsTypeCount);
            view.addGoodsOk(carList);
        }
    }

    @Override
    public void respondGoodsPlusSuccess(int position, CarJsonBean cars, String eventId) {

    }

    @Override
    public void respondGoodsMinusSuccess(int position, CarJsonBean cars, String eventId) {

    }

    @Override
    public void respondGoodsDelSuccess(int position, CarJsonBean cars, String payAmountF) {

    }

    @Override
    public void respondDelGroup(CarJsonBean carJsonBean) {

    }

    @Override
    public void respondGoodsFail(String message) {

    }

    @Override
    public void respondOrderInfo(SureOrder sureOrder) {

    }

    @Override
    public void respondCheckOrderInfo(List<CheckGoodsStore> checkGoodsStoreList, List<String> errorList) {

    }

    @Override
    public void respondOrderInfoError(String message) {

    }

    @Override
    public void respondAddGoodsToCarSuccess(CarV2Bean car) {

    }

    @Override
    public void respondPurchaseCarListV2(CarV2Bean carList) {

    }

    @Override
    public void respondRedPakcetList(CarJsonBean carData) {

    }

    @Override
    public void v2AddGoodsOk() {

    }

    @Override
    public void respondLikeData(List<NewGoodsList> list) {

    }

    /**
     * Copies the eventId and position saved by getGoodsInfo, and the current pageNum, onto the
     * fetched goods before the view shows it.
     */
    @Override
    public void respondGoodsInfo(NewGoodsList goods) {
        view.hideDialog();
        goods.pageNum = pageNum;
        goods.eventId = addEventId;
        goods.position = position;
        view.showGoodsDialog(goods);
    }

    /**
     * Wraps the combo in a new NewGoodsList marked "03", the type getGoodsInfo routes to combo
     * detail. Its eventId and position are left unset, and a null combo only hides the dialog.
     */
    @Override
    public void respondComboDetailSuccess(ComboShopBean comboShopBean) {
        view.hideDialog();
        if (null != comboShopBean) {
            NewGoodsList goods = new NewGoodsList();
            goods.promotionsType = "03";
            goods.comboMeal = comboShopBean;
            goods.pageNum = pageNum;
            view.showGoodsDialog(goods);
        }
    }

    @Override
    public void respondDataFail(String message) {

    }

    @Override
    public void respondDutchListDataSuccess(List<NewGoodsList> goodsLists) {

    }
}
