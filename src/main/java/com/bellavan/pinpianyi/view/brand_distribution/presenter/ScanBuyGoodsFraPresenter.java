/*
 * Loads one page of goods for a preferential item, optionally limited to a category, and passes
 * the parsed NewGoodsList items to a ScanBuyGoodsFraView. Paging is driven by the public pageIndex
 * field, which is sent as pageNum but never changed here. The page size is fixed at 15. Errors
 * close the dialog and toast the response text.
 */
package com.bellavan.pinpianyi.view.brand_distribution.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class ScanBuyGoodsFraPresenter {
    ScanBuyGoodsFraView mView;

    public int pageIndex = 1;
    int pageSize =15;

    public ScanBuyGoodsFraPresenter(ScanBuyGoodsFraView view){
        mView = view;
    }

    public void preferentialGoods(String preferentialId,String goodsCategory){
        mView.showDialog();
        Map<String,Object> map =new HashMap<>();
        // "-1" means no category. With goodsCategory "-1" only pageNum and pageSize are sent; any
        // other value, null included, is added under goodsCategory.
        if(!"-1".equals(goodsCategory)){
            map.put("goodsCategory",goodsCategory);
        }
        map.put("pageNum",pageIndex);
        map.put("pageSize",pageSize);
        NewRetrofitManager.getInstance().getData(String.format("/ppy-mall/consumer/preferential/%s/goods",preferentialId),map)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void getSubscription(Subscription s) {

                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        mView.hideDialog();
                        JSONObject body = jsonObject.getJSONObject("body");
                        // Only body.pageData becomes the list, so the view receives the current
                        // page alone.
                        List<NewGoodsList> newGoodsLists = JSONObject.parseArray(body.getString("pageData"), NewGoodsList.class);
                        mView.preferentialGoodsBack(newGoodsLists);
                    }

                    @Override
                    public void onError(int code, String response) {
                        mView.hideDialog();
                        mView.toast(response);
                    }
                });
    }
}
