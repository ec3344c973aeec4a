/*
 * Runs the newer search screen: it builds request maps, fetches goods, guess-you-like goods,
 * associative words and page base info, and parses each JSON "body" into public lists that the
 * view reads after a no-argument callback. Paging is driven from outside through the public
 * pageNum and likePageNo fields, where page 1 clears the matching list and later pages append. An
 * empty search result chains into a guess-you-like request. Cart adds, cart reductions and
 * reminders go through AddGoodsModel and RemindModel, which report back through the IAddGoodsModel
 * and IRemindModel methods implemented here, each of which hides the loading dialog.
 */
package com.bellavan.pinpianyi.presenter.search;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.bean.home.BrandList;
import com.bellavan.pinpianyi.bean.home.CategoryList;
import com.bellavan.pinpianyi.bean.home.SerachRecommendBean;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.bean.purchase.SubGoodsList;
import com.bellavan.pinpianyi.bean.search.AssociativeWordsBean;
import com.bellavan.pinpianyi.bean.search.SearchHistory;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.model.purchase.AddGoodsModel;
import com.bellavan.pinpianyi.model.purchase.IAddGoodsModel;
import com.bellavan.pinpianyi.model.purchase.IRemindModel;
import com.bellavan.pinpianyi.model.purchase.RemindModel;
import com.bellavan.pinpianyi.tools.EventBusManager;
import com.bellavan.pinpianyi.tools.LiteDBManager;
import com.bellavan.pinpianyi.tools.RedPointManager;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.view.search.bean.SearchPageBaseBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class Search2Presenter implements IAddGoodsModel, IRemindModel {
    ISearch2View mView;
    /**
     * Rebuilt by getTagList. When the history query returns null, the array from the previous call
     * (or null) is returned unchanged.
     */
    private String[] tagList;
    private AddGoodsModel addGoodsModel;
    private RemindModel remindModel;

    public Search2Presenter(ISearch2View view) {
        mView = view;
        addGoodsModel = new AddGoodsModel(this);
        remindModel = new RemindModel(this);
    }

    /**
     * Reads every stored SearchHistory row, sorts it by timeTemp descending, and copies the
     * keywords out in that order. The array holds every stored row, with no cap on its length.
     */
    public String[] getTagList() {
        List<SearchHistory> top10 = LiteDBManager.getInstance().getQueryAll(SearchHistory.class);
        if (top10 != null) {
            // newest search first
            Collections.sort(top10, new Comparator<SearchHistory>() {
                @Override
                public int compare(SearchHistory o1, SearchHistory o2) {
                    // Equal timestamps compare as equal.
                    if (o1.timeTemp > o2.timeTemp) {
                        return -1;
                    } else if (o1.timeTemp < o2.timeTemp) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
            // The array is sized from the full query result, so an empty history gives a
            // zero-length array rather than null.
            tagList = new String[top10.size()];
            for (int i = 0; i < top10.size(); i++) {
                tagList[i] = top10.get(i).keyword;
            }
        }
        return tagList;
    }
    /**
     * Never advanced here: the caller sets it before getSearchData. Value 1 marks a fresh search,
     * which clears the goods list and reloads the recommendations.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    /**
     * Accumulates all loaded search pages and is cleared only when a page-1 response arrives.
     */
    public List<NewGoodsList> mGoodsLists = new ArrayList<>();
    public List<NewGoodsList> mLikeGoodsLists = new ArrayList<>();
    /**
     * Recommended words for the view, holding at most eight entries after trimming in
     * getSearchData.
     */
    public List<SerachRecommendBean> mRecommendBeans = new ArrayList<>();
    public List<BrandList> mBrandLists = new ArrayList<>();
    public List<CategoryList> mCategoryLists = new ArrayList<>();
    /**
     * Replaced as a whole on each associativeWords response.
     */
    public List<AssociativeWordsBean> mAssociative = new ArrayList<>();

    /**
     * Sends the current pageNum and pageSize together with the keyword, sort type and sold-out
     * flag. On success it appends to mGoodsLists and, on page 1 only, also refreshes the brand,
     * category and recommended-word lists, then calls recommendKey.
     */
    public void getSearchData(String keyword, String manu, String category, String categoryId, int type, String brandId, boolean showSoldOutGoods) {
        Map<String, Object> param = new HashMap<>();
        param.put("pageNum", pageNum);
        param.put("pageSize", pageSize);
        param.put("goodsName", keyword);
        param.put("sortType", type);
        param.put("showSoldOutGoods", showSoldOutGoods);
        // Optional filters are added only when non-empty, so an empty string and null both leave
        // the key out of the request.
        if (!TextUtils.isEmpty(manu)) {
            param.put("goodsTag", manu);
        }
        if (!TextUtils.isEmpty(category)) {
            param.put("goodsCategory", category);
        }
        if (!TextUtils.isEmpty(categoryId)) {
            param.put("categoryId", categoryId);
        }
        if (!TextUtils.isEmpty(brandId)) {
            param.put("brandId", brandId);
        }
        NewRetrofitManager.getInstance().getData("/ppy-mall/search/goods", param).compose(TransformUtils.<JSONObject>flowableSchedulers()).subscribe(new NewBaseSubscriber<JSONObject>(1) {

            @Override
            public void onSuccess(JSONObject response) {
                mView.hideDialog();
                // The payload sits as a JSON string under "body", and the goods rows are under its
                // "pageData" array.
                JSONObject jsonObject = JSONObject.parseObject(response.getString("body"));
                List<NewGoodsList> newSubGoodsLists = JSONObject.parseArray(jsonObject.getJSONArray("pageData").toJSONString(), NewGoodsList.class);
                if (newSubGoodsLists != null) {
                    if (pageNum == 1) {
                        mGoodsLists.clear();
                    }
                    mGoodsLists.addAll(newSubGoodsLists);
                }
                // When nothing has loaded at all, the dialog is shown again and the guess-you-like
                // list is fetched from its first page. getLikeData hides that dialog when it
                // finishes.
                if (mGoodsLists.size() != 0) {
                    mView.showSearchGoodsList(newSubGoodsLists);
                } else {
                    mView.showDialog();
                    likePageNo = 1;
                    getLikeData();
                }
                //推荐
                if (pageNum == 1) {
                    mRecommendBeans.clear();
                    mBrandLists.clear();
                    mCategoryLists.clear();
                    String brandList = jsonObject.getString("brandList");
                    String categoryList = jsonObject.getString("categoryList");
                    String wordList = jsonObject.getString("wordList");
                    List<BrandList> brandJavaList = JSONObject.parseArray(brandList, BrandList.class);
                    List<CategoryList> categoryJavaList = JSONObject.parseArray(categoryList, CategoryList.class);
                    List<SerachRecommendBean> searchJavaList = JSONObject.parseArray(wordList, SerachRecommendBean.class);
                    if (categoryJavaList != null) {
                        mCategoryLists.addAll(categoryJavaList);
                    }
                    if (brandJavaList != null) {
                        mBrandLists.addAll(brandJavaList);
                    }
                    if (searchJavaList != null) {
                        // Trimming keeps the list at eight entries or fewer. For example, 12 words
                        // give the first 7 plus a literal placeholder entry, so 8 in total.
                        // Exactly 8 words are kept as they are.
                        if (searchJavaList.size() > 8) {
                            for (int i = 0; i < 7; i++) {
                                mRecommendBeans.add(searchJavaList.get(i));
                            }
                            mRecommendBeans.add(new SerachRecommendBean("更多"));
                        } else {
                            mRecommendBeans.addAll(searchJavaList);
                        }
                    }
                    mView.recommendKey();
                }
            }

            @Override
            public void getSubscription(Subscription s) {

            }

            @Override
            public void onError(int errorType, String message) {
                mView.error(message);
                mView.hideDialog();
            }
        });
    }

    /**
     * Page counter for the guess-you-like list. Callers advance it, and getSearchData resets it to
     * 1 when a search finds no goods.
     */
    public int likePageNo = 1;
    public int likePageSize = 15;

    /**
     * Fetches one guess-you-like page of likePageSize rows. Page 1 replaces mLikeGoodsLists and
     * later pages append to it, after which respondLikeData tells the view to reread the list.
     */
    public void getLikeData() {
        NewRetrofitManager.getInstance().getGoodsListData("/ppy-mall/search/goods/guess", likePageNo, likePageSize)
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber<JSONObject>(1) {

                    @Override
                    public void onSuccess(JSONObject t) {
                        mView.hideDialog();
                        String body = t.getString("body");
                        JSONObject jsonObject = JSON.parseObject(body);
                        if (!TextUtils.isEmpty(body)) {

                            List<NewGoodsList> newPromotionGoodsList = JSONObject.parseArray(jsonObject.getJSONArray("pageData").toJSONString(), NewGoodsList.class);
                            if (likePageNo == 1) {
                                mLikeGoodsLists.clear();
                            }
                            mLikeGoodsLists.addAll(newPromotionGoodsList);
                            mView.respondLikeData();
                        }
                    }

                    @Override
                    public void onError(int errorType, String message) {
                        mView.error(message);
                        mView.hideDialog();
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }

    /**
     * Asks for completions of the typed text. The list is cleared before the response is copied
     * in, so a null parse leaves it empty, and the view is notified either way.
     */
    public void associativeWords(String words) {
        Map<String, Object> param = new HashMap<>();
        param.put("words", words);
        NewRetrofitManager.getInstance().getData("/ppy-mall/search/goods/associativeWordsNew", param)
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber<JSONObject>(1) {

                    @Override
                    public void onSuccess(JSONObject response) {
                        String body = response.getString("body");
                        List<AssociativeWordsBean> searchJavaList = JSONObject.parseArray(body, AssociativeWordsBean.class);
                        mAssociative.clear();
                        if (searchJavaList != null) {
                            mAssociative.addAll(searchJavaList);
                        }
                        mView.associativeWordsOK();
                    }

                    @Override
                    public void onError(int errorType, String message) {
                        mView.error(message);
                        mView.hideDialog();
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }

    /**
     * Sends carCount as the quantity to add, with a fixed channel label, sharedUserId 1 and
     * cartAdd false. The outcome returns through respondAddGoodsToCarSuccess or the failure
     * callbacks.
     */
    public void addGoodsToCar(NewGoodsList newGoodsList) {
        GlobalUtils.showOriginMsg(newGoodsList);
        mView.showDialog();
        Map<String, Object> param = new HashMap<>();
        param.put("channel", "搜索结果页");
        param.put("goodsId", newGoodsList.goodsId);
        param.put("goodsCount", newGoodsList.carCount);
        param.put("preGoods", newGoodsList.preGoods);
        param.put("sharedUserId", 1);
        param.put("cartAdd", false);
        addGoodsModel.requestAddGoods(param);
    }

    /**
     * Sends the feedback type, goods id and search word to RemindModel. Success returns through
     * respondRemindSuccess, which only hides the dialog.
     */
    public void remind(int feedBackType, int goodsId, String searchWord) {
        mView.showDialog();
        Map<String, Object> param = new HashMap<>();
        param.put("feedBackType", feedBackType);
        param.put("goodsId", goodsId);
        param.put("searchWord", searchWord);
        remindModel.remind(param);
    }

    /**
     * Builds a removal request from twofoldnessBuyCount. For combo goods it also sends the
     * sub-goods ids, which form an empty list when subGoodsList is null.
     */
    public void reduceOriginGoodsToCar(NewGoodsList newGoodsList) {
        mView.showDialog();
        Map<String, Object> param = new HashMap<>();
        int goodsCount = newGoodsList.twofoldnessBuyCount;
        // A combo with a count of 0 is sent as 1. For example, comboGoods true and
        // twofoldnessBuyCount 0 give goodsCount 1, while a non-combo with 0 still sends 0.
        if (newGoodsList.comboGoods && goodsCount == 0) {
            goodsCount = 1;
        }
        param.put("goodsCount", goodsCount);
        param.put("goodsId", newGoodsList.goodsId);
        param.put("preGoods", newGoodsList.preGoods);
        if (newGoodsList.comboGoods) {
            List<String> goodsIdList = new ArrayList<>();
            if (newGoodsList.subGoodsList != null) {
                for (SubGoodsList subGoodsList : newGoodsList.subGoodsList) {
                    goodsIdList.add(subGoodsList.goodsId);
                }
            }
            param.put("goodsIdList", goodsIdList);
        }
        addGoodsModel.requestDelGoods(param);
    }

    @Override
    public void respondGoodsInfo(NewGoodsList goodsList) {

    }

    /**
     * Hides the dialog, pushes the returned cart through EventBusManager, sets the red-point badge
     * to goodsTypeCount, and signals the view with 0 rather than the count.
     */
    @Override
    public void respondAddGoodsToCarSuccess(CarV2Bean response) {
        mView.hideDialog();
        // The success toast is skipped when GlobalUtils.isOriginShop() is true, while the cart
        // event and badge update still happen.
        if (!GlobalUtils.isOriginShop()) {
            mView.toast("加入购物车成功");
        }
        EventBusManager.sendOriginCarInfo(response);
        RedPointManager.setRedPointNum(true, String.valueOf(response.goodsTypeCount));
        mView.sendAddGoodsEvent(0);
    }

    @Override
    public void respondRemindSuccess() {
        mView.hideDialog();
    }

    @Override
    public void respondDataFail(String message) {
        mView.hideDialog();
        mView.error(message);
    }

    @Override
    public void respondError(String error) {
        mView.hideDialog();
        mView.error(error);
    }

    @Override
    public void v2AddGoodsOk() {

    }

    /**
     * Can call searchPageBaseInfoBack twice: once at once with the cached copy, if one exists, and
     * again with the fresh server copy.
     */
    public void searchPageBaseInfo() {
        // show the cached info first, then refresh it from the server
        String rank = PreferencesUtils.getString(MyApplication.context, "cache_rank");
        if (!TextUtils.isEmpty(rank)) {
            SearchPageBaseBean oldSearchPageBaseBean = JSONObject.parseObject(rank, SearchPageBaseBean.class);
            mView.searchPageBaseInfoBack(oldSearchPageBaseBean);
        }
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/searchPage/baseInfo").
                compose(TransformUtils.<JSONObject>flowableSchedulers()).subscribe(new NewBaseSubscriber<JSONObject>(1) {
            @Override
            public void onSuccess(JSONObject response) {
                String body = response.getString("body");
                // The raw body is cached before it is parsed, so the next call shows exactly what
                // the server last sent. A failed request leaves the old cache in place.
                PreferencesUtils.putString(MyApplication.context, "cache_rank", body);
                SearchPageBaseBean searchPageBaseBean = JSONObject.parseObject(body, SearchPageBaseBean.class);
                mView.searchPageBaseInfoBack(searchPageBaseBean);
            }

            @Override
            public void onError(int errorType, String message) {
                mView.error(message);
            }

            @Override
            public void getSubscription(Subscription s) {

            }
        });
    }

}
