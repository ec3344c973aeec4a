/*
 * Pages background banners in a ViewPager, one page per MainBgBean, and opens a screen when a page
 * is tapped, chosen by the bean's actionType. instantiateItem inflates the page, loads its picture
 * and adds it to the container. destroyItem removes that same view, and isViewFromObject can
 * compare by identity because the page view itself is the key object. The context passed to the
 * constructor is used both to inflate pages and to start activities.
 */
package com.bellavan.pinpianyi.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.system.DensityUtil;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.api.HttpConsManager;
import com.bellavan.pinpianyi.bean.home.MainBgBean;
import com.bellavan.pinpianyi.view.goodsdetail.GoodsDetailActivity;
import com.bellavan.pinpianyi.view.person.RechangeActivity;
import com.bellavan.pinpianyi.view.person.redpacket.MyRedPacketActivity;
import com.bellavan.pinpianyi.view.web.WebLoadActivity;

import java.util.List;

public class MainBgViewPagerAdapter  extends PagerAdapter{
    List<MainBgBean> bgList;
    Context mcontext;


    public MainBgViewPagerAdapter(FragmentActivity activity, List<MainBgBean> bgList) {
        this.bgList=bgList;
        mcontext=activity;
    }

    @Override
    public int getCount() {
        return bgList.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View view=View.inflate(mcontext, R.layout.item_vp_view,null);
        ImageView iv_vp=view.findViewById(R.id.iv_vp);
        String imgurl=bgList.get(position%bgList.size()).picUrl;
        // A null picUrl leaves the image view at its layout size with no picture. Otherwise the
        // view is forced to full width and 250dp height before loading.
        if(imgurl!=null){
            iv_vp.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(view.getContext(),250)));
            ImageLoadUtils.loadNetImageGlide(imgurl,iv_vp);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is looked up again at tap time, so the tap acts on the list contents at
                // that moment rather than when the page was created.
                MainBgBean mainBgBean=bgList.get(position%bgList.size());
                String actionType=mainBgBean.actionType ;
                // An empty or null actionType makes the tap do nothing. Type "0" passes
                // actionContent as url with the banner name as title. Type "1" uses actionContent
                // as the goods id. Type "3" builds an in-app address.
                if(!TextUtils.isEmpty(actionType)){
                    Intent intent=new Intent();
                    if(actionType.equals("0")){//跳转网页
                        intent.putExtra("url",mainBgBean.actionContent);
                        intent.putExtra("title",mainBgBean.bannerName);
                        intent.setClass(mcontext, WebLoadActivity.class);
                    }else if(actionType.equals("1")){//商品详情
                        intent.putExtra("goodsId",mainBgBean.actionContent);
                        intent.setClass(mcontext, GoodsDetailActivity.class);
                    }else if(actionType.equals("2")){//免费领取红包
                        // For type 2 only content "2" and "3" set a target; any other value leaves
                        // the intent without a class, and it is not started.
                        if(mainBgBean.actionContent.equals("2")){


                            intent.setClass(mcontext, MyRedPacketActivity.class);
                            intent.putExtra("resourceType","0");
                        }else if(mainBgBean.actionContent.equals("3")){
                            intent.setClass(mcontext, RechangeActivity.class);
                        }
                    }else if(actionType.equals("3")){//内部网页
                        String url = mainBgBean.actionContent;
                        if (TextUtils.isEmpty(url)) {
                            // An empty address returns before any intent is started.
                            return;
                        }
                        // The first character of the content is dropped before it is appended to
                        // the base address, so "/act/x" becomes base + "act/x". The extra key here
                        // is requestUrl, whereas type "0" uses url.
                        intent.putExtra("requestUrl", HttpConsManager.getInstance().getHeadUrl(MyApplication.getContext()) + url.substring(1));
                        intent.putExtra("title",mainBgBean.bannerName);
                        intent.setClass(mcontext, WebLoadActivity.class);
                    }
                    // Only an intent that received a target class is started, so unknown action
                    // types are ignored as well.
                    if(intent.getComponent()!=null){
                        mcontext.startActivity(intent);
                    }
                }

            }
        });
        container.addView(view);
        return view;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }
}
