/*
 * Lists the account's chain shops, each with its name, address and a main-shop mark. processData
 * makes one request for page 1 with 50 rows and passes the parsed rows to the adapter. The loading
 * dialog is shown before the request and hidden on both success and error. No paging or row click
 * is handled in this class.
 */
package com.bellavan.pinpianyi.view.changeshop;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.home.ChildShopBean;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.reactivestreams.Subscription;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Switch shop ("切换门店", from settings when the account has chain shops): lists the chain shops of
 * the account (/ppy-mall/user/chainList, as SettingPresenter asks for them), the main shop marked.
 */
public class SwitchShopActivity extends BaseActivity {
    RecyclerView rv_shops;
    BaseQuickAdapter<ChildShopBean, BaseViewHolder> adapter;

    @Override
    protected void loadActivityLayout() {
        setContentView(R.layout.activity_switch_shop);
        setShownTitle("切换门店");
        setBaseBackgroundColor(R.color.white);
    }

    @Override
    protected void findId() {
        rv_shops = findViewById(R.id.rv_shops);
        rv_shops.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<ChildShopBean, BaseViewHolder>(R.layout.item_switch_shop) {
            @Override
            protected void convert(BaseViewHolder holder, ChildShopBean item) {
                holder.setText(R.id.tv_shop_name, item.shopName);
                holder.setText(R.id.tv_shop_address, item.shopAddress);
                // The mark shows only when isMainFlag is exactly "1". A null value or any other
                // value hides it, and calling equals on the literal avoids a null dereference.
                holder.setGone(R.id.tv_main_flag, !"1".equals(item.isMainFlag));
            }
        };
        rv_shops.setAdapter(adapter);
    }

    @Override
    protected void addOnListener() {
    }

    @Override
    protected void processData() {
        Map<String, Object> map = new HashMap<>();
        // Only this first page of up to 50 shops is ever asked for; shops past the fiftieth are
        // not listed.
        map.put("pageNum", 1);
        map.put("pageSize", 50);
        showDialog();
        NewRetrofitManager.getInstance()
                .getData("/ppy-mall/user/chainList", map)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject o) {
                        hideDialog();
                        JSONObject body = o.getJSONObject("body");
                        // A missing body or pageData gives null, which is passed to setList
                        // unchanged. Otherwise the array is turned back into JSON text and parsed
                        // into ChildShopBean rows.
                        List<ChildShopBean> shops = body == null || body.getJSONArray("pageData") == null ? null
                                : JSONObject.parseArray(body.getJSONArray("pageData").toJSONString(), ChildShopBean.class);
                        adapter.setList(shops);
                    }

                    @Override
                    public void onError(int code, String error) {
                        hideDialog();
                        // The server's error text is shown as it is.
                        toast(error);
                    }

                    @Override
                    public void getSubscription(Subscription s) {
                    }
                });
    }
}
