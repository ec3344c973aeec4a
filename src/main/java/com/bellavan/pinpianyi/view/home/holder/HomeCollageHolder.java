/*
 * Shows a group-buy card with a countdown, a limit text and a row of member avatars, and opens a
 * WeChat mini program when tapped. The constructor finds the views and sets up a horizontal avatar
 * list whose adapter draws URLs as round network images and the "point" entry as a local drawable.
 * onBindViewHolder either hides the whole card or fills it. When it fills the card, it sets a new
 * click listener bound to the current bean, trims the avatars and appends the marker.
 */
package com.bellavan.pinpianyi.view.home.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.baseutillib.tools.system.AppUtil;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.home.HomeCollageBean;
import com.bellavan.pinpianyi.pay.wxapi.WeiXinPay;
import com.bellavan.pinpianyi.tools.TokenUtils;
import com.bellavan.pinpianyi.widget.TimeTextView;

import java.util.ArrayList;
import java.util.List;

public class HomeCollageHolder implements HomeHolderInterface {
    Context context;
    ConstraintLayout csl_root;
    TextView tv_limit_users;
    TextView tv_limit_users2;

    TimeTextView tv_time;
    RecyclerView rv_users;

    BaseQuickAdapter mAdapter;

    public HomeCollageHolder(Context context, LinearLayout ll_root) {
        this.context = context;
        csl_root = ll_root.findViewById(R.id.csl_root);
        rv_users = ll_root.findViewById(R.id.rv_users);
        tv_limit_users = ll_root.findViewById(R.id.tv_limit_users);
        tv_limit_users2 = ll_root.findViewById(R.id.tv_limit_users2);
        tv_time = ll_root.findViewById(R.id.tv_time);

        rv_users.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Only the first cell shows tv_head. Every other cell hides it, because recycled views
        // keep the visibility they had before.
        rv_users.setAdapter(mAdapter=new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_home_collage) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageView iv_pic=helper.getView(R.id.iv_pic);
                TextView tv_head=helper.getView(R.id.tv_head);
                if ("point".equals(item)) {
                    iv_pic.setImageResource(R.drawable.ic_collage_point);
                }else {
                    ImageLoadUtils.loadNetImageGlideCricle(item, iv_pic);
                }
                if (helper.getAdapterPosition()==0){
                    tv_head.setVisibility(View.VISIBLE);
                }else {
                    tv_head.setVisibility(View.GONE);
                }

            }
        });



    }

    /**
     * The card is hidden when there is no bean, when the countdown is 0 or when there are no
     * avatar URLs. Nothing else is updated in that case, so the views keep their last content
     * until a later bind shows the card again.
     */
    public void onBindViewHolder(HomeCollageBean homeCollageBean) {
        //隐藏拼团模块
        if(homeCollageBean==null
                ||homeCollageBean.countDownTime==0L
                ||homeCollageBean.headImageUrls==null
                ||homeCollageBean.headImageUrls.size()==0){
            csl_root.setVisibility(View.GONE);
            return;
        }


        csl_root.setVisibility(View.VISIBLE);
        // The listener is replaced on each bind, so a tap always uses the bean from the latest
        // visible bind. The cast below requires the Context given to the constructor to be an
        // Activity.
        csl_root.setOnClickListener(v -> {
            if (AppUtil.appIsAvilible(context, "com.tencent.mm")) {
                String userPhone = PreferencesUtils.getString(context, "userPhone");
                // The mini program path gets the stored userPhone and the current token appended
                // as the query parameters appPhone and sessionId.
                WeiXinPay.getInstance((Activity) context).intentToSmallRoutine(homeCollageBean.actionParam, homeCollageBean.miniUrl + "?appPhone=" + userPhone + "&sessionId="+ TokenUtils.getToken());
            } else {
                // If WeChat is not installed, the tap only shows a short toast saying the feature
                // needs WeChat.
                ToastUtils.showShortToast("该功能只有安装了微信才能使用");
            }
        });

        tv_time.setTimes(homeCollageBean.countDownTime);
        tv_limit_users.setText(homeCollageBean.limitNumberText);
        tv_limit_users2.setText(homeCollageBean.limitNumberText);


        //设置头像，处理最后一个头像显示样式
        List<String> list = null;
        // Both branches copy, so the "point" added below never goes into the bean's own list and
        // binding the same bean again shows one marker.
        if (homeCollageBean.headImageUrls.size() > 3) {
            list = new ArrayList<>(homeCollageBean.headImageUrls.subList(0, 3));
        }else {
            list=new ArrayList<>(homeCollageBean.headImageUrls);
        }
        // The list holds at most three avatars plus the trailing marker. For example, five URLs
        // become the first three plus "point", which is four entries.
        list.add("point");
        mAdapter.setList(list);

        // A size above 2 means at least two avatars. With one URL the list is [url, point], so
        // tv_limit_users shows. With two URLs the size is 3, so tv_limit_users2 shows instead.
        if (list.size()>2){
            tv_limit_users.setVisibility(View.GONE);
            tv_limit_users2.setVisibility(View.VISIBLE);
        }else {
            tv_limit_users.setVisibility(View.VISIBLE);
            tv_limit_users2.setVisibility(View.GONE);
        }

    }
}
