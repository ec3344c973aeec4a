/*
 * Caches advertisements for the current user and picks which one to show. A network fetch through
 * the model ends in getAdInfoForNetDataOk. That method replaces the user's stored goods and launch
 * ads in LiteDBManager and keeps each ad's stored readTime. getAdInfoForLocationDataOk later reads
 * those rows back and returns one ad. The user id comes from preferences key "userId", with 0 if
 * absent, and it scopes every query, delete and insert. Both methods use readTime as a
 * once-per-day marker.
 */
package com.bellavan.pinpianyi.presenter.ad;

import com.bellavan.baseutillib.tools.common.TimeUtil;
import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.bean.ad.AdGoodsListBean;
import com.bellavan.pinpianyi.bean.ad.AdLaunchListBean;
import com.bellavan.pinpianyi.bean.ad.RedPacketRemind;
import com.bellavan.pinpianyi.model.ad.AdvertisementModel;
import com.bellavan.pinpianyi.tools.LiteDBManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe: 广告
 */
public class AdvertisementPresenter implements IAdvertisementPresenter {

    /**
     * Set through setView; getAdInfoForNetDataOk checks it for null before use.
     */
    IAdvertisementView mView;
    AdvertisementModel model = new AdvertisementModel(this);

    @Override
    public void getAdInfoForNetData() {
        model.getAdInfoForNet();
    }

    /**
     * Model failures are not passed on here, so the view hears nothing about them.
     */
    @Override
    public void respondError(String errorMsg) {

    }

    @Override
    public void respondDataFail(String failMsg) {

    }

    @Override
    public void setView(IAdvertisementView mView) {
        this.mView = mView;
    }

    @Override
    public void redPacketRemindOk(RedPacketRemind redPacketRemind) {
        mView.redPacketRemindOk(redPacketRemind);
    }

    @Override
    public void getAdInfoForNetDataOk(List<AdGoodsListBean> goodsList, List<AdLaunchListBean> launchList, boolean hideHomePage) {
        if (mView != null) {
            mView.hideHomePage(hideHomePage);
        }

        // The old rows are read before the deletes below so their readTime values can be copied
        // onto the fresh lists. Deleting first would lose them and make every ad count as unseen.
        int userId = PreferencesUtils.getInt(MyApplication.getContext(), "userId", 0);
        List<AdGoodsListBean> oldGoodsList = LiteDBManager.getInstance().getQueryAll(AdGoodsListBean.class, "userId=?", userId);
        List<AdLaunchListBean> oldLaunchList = LiteDBManager.getInstance().getQueryAll(AdLaunchListBean.class, "userId=?", userId);
        Date nowDate = new Date();

        // Each goods ad gets a new window from now until TimeUtil.plusDay(7), so a refetch
        // restarts it. Launch ads keep the times they arrived with.
        if (goodsList != null) {
            for (AdGoodsListBean bean : goodsList) {
                bean.userId = userId;
                bean.startTime = nowDate;
                bean.endTime = TimeUtil.plusDay(7);
                // 保留已存储记录的阅读时间
                for (AdGoodsListBean item : oldGoodsList) {
                    if (bean.goodsId == item.goodsId) {
                        bean.readTime = item.readTime;
                        break;
                    }
                }
            }
        }

        if (launchList != null) {
            for (AdLaunchListBean bean : launchList) {
                bean.userId = userId;
                // Matching on launchId carries readTime over, so a launch ad already shown today
                // is not shown again after a refresh.
                for (AdLaunchListBean item : oldLaunchList) {
                    if (bean.launchId == item.launchId) {
                        bean.readTime = item.readTime;
                        break;
                    }
                }
            }
        }

        // The delete and then insert replace the whole set for this user, so ads missing from the
        // new lists drop out of the cache.
        LiteDBManager.getInstance().deleteWhere(AdGoodsListBean.class, "userId", userId);
        LiteDBManager.getInstance().deleteWhere(AdLaunchListBean.class, "userId", userId);

        LiteDBManager.getInstance().insertAll((ArrayList) goodsList);
        LiteDBManager.getInstance().insertAll((ArrayList) launchList);
    }

    /**
     * 获取本地广告图信息
     */
    @Override
    public Object getAdInfoForLocationDataOk() {
        try {
            int userId = PreferencesUtils.getInt(MyApplication.getContext(), "userId", 0);
            List<AdGoodsListBean> goodsList = LiteDBManager.getInstance().getQueryAll(AdGoodsListBean.class, "userId=?", userId);
            List<AdLaunchListBean> launchList = LiteDBManager.getInstance().getQueryAll(AdLaunchListBean.class, "userId=?", userId);
            // Launch ads are checked before goods ads, so a goods ad is returned only when no
            // launch ad qualifies.
            for (AdLaunchListBean bean : launchList) {
                // Launch ad times are stored as text in this pattern and are parsed again on every
                // check.
                Date startDate = TimeUtil.formatSting(bean.startTime, "yyyy-MM-dd HH:mm:ss");
                Date endDate = TimeUtil.formatSting(bean.endTime, "yyyy-MM-dd HH:mm:ss");
                Date nowDate = new Date();
                // Both bounds are strict, so at exactly the start or end instant the ad counts as
                // outside its window.
                if (nowDate.after(startDate)                            // 在此之后
                        && nowDate.before(endDate)) {                   // 在此之前
                    // An ad is shown at most once per calendar day. It qualifies if readTime is
                    // null or falls on a different day string, and the new readTime is saved
                    // before returning so a second call the same day skips it. For example, an ad
                    // read at 23:50 and asked for again at 00:10 the next day gives different day
                    // strings, so it is returned again.
                    if (bean.readTime == null) {
                        bean.readTime = nowDate;
                        LiteDBManager.getInstance().update(bean);
                        return bean;
                    } else {
                        String nowDateStr = TimeUtil.formatDate(nowDate, "yyyy-MM-dd");
                        String readDateStr = TimeUtil.formatDate(bean.readTime, "yyyy-MM-dd");
                        if (!nowDateStr.equals(readDateStr)) {
                            bean.readTime = nowDate;
                            LiteDBManager.getInstance().update(bean);
                            return bean;
                        }
                    }
                }
            }

            // Goods ads hold Date times directly, set when the network list was stored.
            for (AdGoodsListBean bean : goodsList) {
                Date nowDate = new Date();
                if (nowDate.after(bean.startTime)           // 在此之后
                        && nowDate.before(bean.endTime)) {  // 在此之前
                    if (bean.readTime == null) {
                        bean.readTime = nowDate;
                        LiteDBManager.getInstance().update(bean);
                        return bean;
                    } else {
                        String nowDateStr = TimeUtil.formatDate(nowDate, "yyyy-MM-dd");
                        String readDateStr = TimeUtil.formatDate(bean.readTime, "yyyy-MM-dd");
                        if (!nowDateStr.equals(readDateStr)) {
                            bean.readTime = nowDate;
                            LiteDBManager.getInstance().update(bean);
                            return bean;
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        // Null means no ad qualifies now, or an exception was thrown while reading or updating the
        // cache.
        return null;
    }


    @Override
    public void sendToServiecAction(String analyzeType, String recordId, String recordType) {
        // The three strings go to the model as one map keyed by their parameter names.
        Map<String, String> map = new HashMap<>();
        map.put("analyzeType", analyzeType);
        map.put("recordId", recordId);
        map.put("recordType", recordType);

        model.sendToServiecAction(map);
    }
}
