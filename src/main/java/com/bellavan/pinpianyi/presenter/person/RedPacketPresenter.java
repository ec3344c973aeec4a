/*
 * Presents red packets for two screens: a paged "my red packets" list, and a cart or checkout list
 * where at most one packet is chosen. Requests go out through RedPacketModel, which calls back
 * into the IRedPacketPresenter methods here. Each callback hides the dialog, fills the one shared
 * redPacketList in place and asks the view to refresh its adapter. Before a paged request the view
 * sets the header-refresh or load-more flag, which tells the success callback whether to clear the
 * list or report the end. For the cart list, getCarRedPacketData stores the previous choice, and
 * screenSelectRedPacket then reconciles it with the server's recommendation, filling defaultRedId
 * and selectRedPacket.
 */
package com.bellavan.pinpianyi.presenter.person;

import android.content.Context;
import android.text.TextUtils;

import com.bellavan.pinpianyi.bean.redpacket.RedPacket;
import com.bellavan.pinpianyi.model.redpacket.IRedPacketPresenter;
import com.bellavan.pinpianyi.model.redpacket.RedPacketModel;
import com.bellavan.pinpianyi.widget.PriceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RedPacketPresenter implements IRedPacketPresenter {

    private IRedPacketView view;
    private RedPacketModel redPacketModel;
    //footLoadingMore
    private boolean isFootLoadMore = false;
    //headerRefresh
    private boolean isHeaderRefresh = false;
    private int pageNo = 1;
    private int pageSize = 10;
    private Context mContext;
    /**
     * The same list object backs every handler and is returned by getRedPacketList. It is cleared
     * and refilled rather than replaced, so a reference held by the adapter stays current.
     */
    private List<RedPacket> redPacketList;
    /**
     * Id of the packet the server marked as selected in the cart list. It is recorded by
     * screenSelectRedPacket and later used by useRecommendSave to reselect that packet.
     */
    private String defaultRedId;
    private String resourceType;
    /**
     * Set only when the previous choice is found in a fresh cart list. Otherwise it keeps whatever
     * was stored before.
     */
    private RedPacket selectRedPacket;
    private int type;
    /**
     * Previous choice from getCarRedPacketData, where "0" or "-1" means nothing was chosen; read
     * when the cart list arrives.
     */
    private String beforeSelectRedId;
    /**
     * When true, the cart list is shown with every packet unselected, but the recommendation is
     * still recorded in defaultRedId.
     */
    private boolean isNotSelectRed;

    public RedPacketPresenter(Context mContext, IRedPacketView view) {
        this.view = view;
        this.mContext = mContext;
        redPacketList = new ArrayList<>();
        redPacketModel = new RedPacketModel(this);
    }


    public List<RedPacket> getRedPacketList() {
        return redPacketList;
    }

    public String getDefaultRedId() {
        return defaultRedId;
    }

    /**
     * 获取所有红包信息
     */
    public void getRedPacketData(boolean isShowProDialog, int type) {
        if (isShowProDialog) {
            view.showDialog();
        }
        // Maps the screen tab to the request's type code: 0→1, 1→2, 2→3, and anything else falls
        // back to 1. For example, type 1 requests code 2, using the current pageNo and pageSize.
        this.type = type;
        int typeRed;
        switch (type) {
            case 0:
                typeRed = 1;
                break;
            case 1:
                typeRed = 2;
                break;
            case 2:
                typeRed = 3;
                break;
            default:
                typeRed = 1;
                break;
        }
        redPacketModel.requestRedPacketList(pageNo, pageSize, typeRed);
    }


    /**
     * 获得购物车红包的列表
     *
     * @param beforeSelectRedId 之前选中的红包id（"0"或"-1"表示没有选中）
     */
    public void getCarRedPacketData(int type, String resourceType, String beforeSelectRedId, boolean isNotSelectRed) {
        view.showDialog();
        // These values are stored before the request because respondCarOrSureRedList and
        // screenSelectRedPacket read them when the response arrives.
        this.type = type;
        this.resourceType = resourceType;
        this.beforeSelectRedId = beforeSelectRedId;
        this.isNotSelectRed = isNotSelectRed;
        redPacketModel.reqPurchaseCarList(type);
    }

    /**
     * 兑换红包
     *
     * @param exchangeCode 兑换码
     */
    public void exchangeRedPacket(String exchangeCode) {

        // An empty code stops here with a toast, before any dialog or request.
        if (TextUtils.isEmpty(exchangeCode)) {
            view.toast("兑换码不能为空");
            return;
        }
        view.showDialog();
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("exchangeCode", exchangeCode);
        redPacketModel.requestRedPacketExchange(objectMap);
    }


    /**
     * 操作了子项数据 刷新列表
     */
    public void selectRedPacketTag(String id) {

        // Single-choice marking by selectStatus. Every packet is reset to "0", then the matching
        // one becomes "1". If several ids match, the last one wins; if none match, all stay "0".
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (redPacketList.size() <= 0) {
            return;
        }
        int selectPos = -1;
        for (int i = 0; i < redPacketList.size(); i++) {
            if (redPacketList.get(i).userRedPacketId.equals(id)) {
                selectPos = i;
            }
            redPacketList.get(i).selectStatus = "0";
        }
        if (selectPos != -1) {
            redPacketList.get(selectPos).selectStatus = "1";
        }
        view.adapterNotifyView();
    }

    public void clearCheckBoxSelect() {

        for (RedPacket redPacket : redPacketList) {
            redPacket.selectStatus = "0";
        }
        view.adapterNotifyView();
    }

    @Override
    public void respondDataFail(String toast) {
        view.hideDialog();
        view.toast(toast);
    }

    @Override
    public void respondError(String error) {
        view.hideDialog();
        view.toast(error);
    }

    /**
     * 推荐保存
     */
    public void useRecommendSave() {
        // Re-applies the server's recommendation. The packet whose id equals defaultRedId gets
        // selected = true and every other packet gets false. The top banner and the recommended
        // packet are updated only when such a packet is still in the list.
        if (!TextUtils.isEmpty(defaultRedId)) {
            RedPacket selectPacket = null;
            for (RedPacket packet : redPacketList) {
                if (defaultRedId.equals(packet.userRedPacketId)) {
                    packet.selected = true;
                    selectPacket = packet;
                } else {
                    packet.selected = false;
                }
            }
            if (selectPacket != null) {
                //只单选一个时
                String redTopContent = "已选中最优惠红包，下单可抵扣¥" + PriceUtil.changeF2Y(selectPacket.useRedPacketAmount);
                view.setTopSelectRed(redTopContent);
                view.setRecommendRedPacket(selectPacket);
            }
            view.adapterNotifyView();
        }

    }

    /**
     * 选中多个红包点击其中之一
     *
     * @param pos 选中是第几个
     */
    public void selectOtherRedPacket(int pos) {

        // Clears the selected flag on every packet and refreshes, so nothing is left chosen.
        for (RedPacket packet : redPacketList) {
            packet.selected = false;
        }
        view.adapterNotifyView();
    }

    /**
     * 我的红包数据
     */
    @Override
    public void respondRedPacketListSuccess(List<RedPacket> mListData) {
        view.hideDialog();

        // A header refresh replaces the list instead of appending to it. pageNo goes back to 1
        // here; moving to later pages happens through setPageNo.
        if (isHeaderRefresh) {
            if (redPacketList != null && redPacketList.size() > 0) {
                redPacketList.clear();
            }
            pageNo = 1;
            isHeaderRefresh = false;
        }
        // An empty page during load-more means there is nothing further. The user is told, and the
        // empty result still falls through to the append.
        if (isFootLoadMore) {
            if (mListData != null && mListData.size() == 0) {
                view.toast("已经到底了");

            }
            isFootLoadMore = false;
        }
        if (mListData != null && redPacketList != null) {
            redPacketList.addAll(mListData);
        }
        view.setRedPacketDataSuccess();
        view.adapterNotifyView();
    }


    /**
     * 红包兑换成功
     */
    @Override
    public void respondRedPExchangeSuccess(RedPacket exchangeRedPacket) {
        view.hideDialog();
        // The exchanged packet goes to the head of the list so it shows first. Because it was just
        // added, the list is non-empty below and the empty view is hidden.
        if (redPacketList.size() > 0) {
            redPacketList.add(0, exchangeRedPacket);
        } else {
            redPacketList.add(exchangeRedPacket);
        }
        String redPrice = PriceUtil.changeF2Y(exchangeRedPacket.packetAmount);
        view.setRedExchangeSuccess(redPrice);
        view.adapterNotifyView();
        if (redPacketList.size() > 0) {
            view.isShowEmptyView(false);
        } else {
            view.isShowEmptyView(true);
        }

    }

    /**
     * 是否使用红包
     */
    @Override
    public void respondCarOrSureRedList(List<RedPacket> carRedList) {
        view.hideDialog();
        // The cart list always replaces the current list. A null or empty response shows the empty
        // view and skips selection processing.
        if (redPacketList.size() > 0) {
            redPacketList.clear();
        }
        if (carRedList != null && carRedList.size() > 0) {
            redPacketList.addAll(carRedList);

            screenSelectRedPacket(redPacketList);
            view.adapterNotifyView();
            view.isShowEmptyView(false);
        } else {
            view.isShowEmptyView(true);
        }
    }

    /**
     * Reconciles the server's flags with the user's earlier choice. With no earlier choice
     * ("0"/"-1"), the first packet the server marked selected becomes defaultRedId and gets the
     * "best packet" banner. Otherwise all flags are cleared, the recommendation id is kept (the
     * last marked packet wins), and the earlier choice is reselected. The banner says "best" only
     * when that choice equals the recommendation. If the earlier id is absent, the banner is set
     * to an empty string.
     */
    private void screenSelectRedPacket(List<RedPacket> carRedList) {
        if (!isNotSelectRed) {
            String redContent = "";
            if ("0".equals(beforeSelectRedId) || "-1".equals(beforeSelectRedId)) {
                for (RedPacket redPacket : carRedList) {
                    if (redPacket.selected) {
                        defaultRedId = redPacket.userRedPacketId;
                        redContent = "已选中最优惠红包，下单可抵扣¥" + PriceUtil.changeF2Y(redPacket.useRedPacketAmount);

                        break;
                    }
                }
            } else {
                int packetPos = -1;
                for (int i = 0; i < carRedList.size(); i++) {
                    if (carRedList.get(i).selected) {
                        defaultRedId = carRedList.get(i).userRedPacketId;
                    }
                    carRedList.get(i).selected = false;
                    if (carRedList.get(i).userRedPacketId.equals(beforeSelectRedId)) {
                        packetPos = i;
                    }
                }
                if (packetPos != -1) {
                    RedPacket selectRedInfo = carRedList.get(packetPos);
                    selectRedInfo.selected = true;
                    selectRedPacket = selectRedInfo;
                    String selectPrice = PriceUtil.changeF2Y(selectRedInfo.useRedPacketAmount);
                    if (!beforeSelectRedId.equals(defaultRedId)) {
                        redContent = "下单可抵扣¥" + selectPrice;
                    } else {
                        redContent = "已选中最优惠红包，下单可抵扣¥" + selectPrice;

                    }
                }
            }
            view.setTopSelectRed(redContent);
        } else {
            // With no packet to be chosen, only the recommendation id is kept and every flag is
            // cleared.
            for (RedPacket redPacket : carRedList) {
                if (redPacket.selected) {
                    defaultRedId = redPacket.userRedPacketId;
                }
                redPacket.selected = false;
            }
        }
        view.adapterNotifyView();
    }

    @Override
    public void respondNoUseCarOrSureRedList(List<RedPacket> carRedList) {
        view.hideDialog();
        if (redPacketList.size() > 0) {
            redPacketList.clear();
        }
        if (carRedList != null && carRedList.size() > 0) {
            redPacketList.addAll(carRedList);
            view.adapterNotifyView();
            view.isShowEmptyView(false);
        } else {
            view.isShowEmptyView(true);
        }
    }

    public RedPacket getSelectRedPacket() {
        return selectRedPacket;
    }

    public void setSelectRedPacket(RedPacket selectRedPacket) {
        this.selectRedPacket = selectRedPacket;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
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


}
