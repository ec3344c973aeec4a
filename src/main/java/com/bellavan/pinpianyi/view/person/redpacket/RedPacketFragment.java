/*
 * Shows a user's red packets in a pull-to-refresh list, set up from the arguments that newInstance
 * stores. initViews binds the views, creates the RedPacketPresenter, reads the arguments, builds
 * the adapter, applies the per-type style and installs the refresh handlers; onLazy then sends the
 * first request. The presenter reports back through the IRedPacketView callbacks
 * (adapterNotifyView, setRedPacketDataSuccess, isShowEmptyView, hideDialog and others), which
 * update the list, the empty view and the loading state. The adapter and every click handler read
 * the presenter's red packet list by position. In selection mode (type 3, resourceType "2"), picks
 * are reported to the hosting MyRedPacketActivity.
 */
package com.bellavan.pinpianyi.view.person.redpacket;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bellavan.baseutillib.threadpool.PoolThread;
import com.bellavan.baseutillib.threadpool.deliver.AndroidDeliver;
import com.bellavan.baseutillib.tools.system.EditTextSoftKeyUtil;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.widget.dialog.AdvertDialog;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiView;
import com.bellavan.baseutillib.widget.textview.TextViewColorUtil;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.MyRedPacketAdapter;
import com.bellavan.pinpianyi.base.LazyFragment;
import com.bellavan.pinpianyi.bean.redpacket.RedPacket;
import com.bellavan.pinpianyi.presenter.person.IRedPacketView;
import com.bellavan.pinpianyi.presenter.person.RedPacketPresenter;
import com.bellavan.pinpianyi.tools.buryingpoint.BuryingPointCountUtils;
import com.bellavan.pinpianyi.view.GroupActivity;
import com.bellavan.pinpianyi.view.home.SpellSortActivity;
import com.alromex.burying.utils.PageEventUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Serves as the view for RedPacketPresenter, as the TextWatcher on the redeem-code field, and as
 * the click listener for the input row, the input field, the redeem button and the empty-list
 * button.
 */
public class RedPacketFragment extends LazyFragment implements IRedPacketView, TextWatcher, View.OnClickListener {

    /**
     * type picks the branch in initStyle (0 to 4) and decides when views are recorded with
     * buryingPoint. resourceType "0" requests the personal list in initRequest, and "1" or "2"
     * requests the car list.
     */
    private int type;
    private String resourceType;
    private String resourceId;
    private String redPacketId;
    private LinearLayout llEmpty;
    private TextView tvEmpty, btnRedPacketRedeem,tvDefaultRed;
    private SmartRefreshLayout smartRlt;
    private RecyclerView mRecycleView;
    private LinearLayout llRedPacketInput;
    private EditText etRedPacketInput;
    private Button btn_empty_list_intent;

    private RedPacketPresenter packetPresenter;
    private AdvertDialog advertDialog;
    private MyRedPacketAdapter adapter;
    private BuryingPointCountUtils buryingPoint;
    /**
     * Stays true until the first adapterNotifyView, so tabStartBurying records nothing before data
     * has been shown once.
     */
    private boolean isFirst = true;
    private boolean isNotSelectRed;
    private boolean innerCar;

    /**
     * Puts the values into the argument bundle under the keys that processData reads back, so a
     * renamed key here must also be renamed there.
     */
    public static RedPacketFragment newInstance(int type, String resourceType, String redPacketId, String selectedCarId, boolean isNotSelectRed, boolean innerCar) {
        RedPacketFragment fragment = new RedPacketFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("resourceType", resourceType);
        bundle.putString("redPacketId", redPacketId);
        bundle.putBoolean("isNotSelectRed", isNotSelectRed);
        bundle.putBoolean("innerCar", innerCar);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext is set before findId and addOnListener because the presenter, the layout
        // manager and the refresh header are all built from it.
        View childView = inflater.inflate(R.layout.fragment_red_packet, container, false);
        mContext = getActivity();
        // Order matters: views must exist before listeners attach, and addOnListener must create
        // packetPresenter before processData, because initAdapter reads the presenter's list.
        findId(childView);
        addOnListener();
        processData();
        return childView;
    }

    private void findId(View childView) {
        llRedPacketInput = childView.findViewById(R.id.ll_red_packet_input);
        etRedPacketInput = childView.findViewById(R.id.et_red_packet_input);
        btnRedPacketRedeem = childView.findViewById(R.id.btn_red_packet_redeem);
        tvDefaultRed = childView.findViewById(R.id.tv_default_red);
        mRecycleView = childView.findViewById(R.id.m_recycle_view);
        llEmpty = childView.findViewById(R.id.ll_empty);
        tvEmpty = childView.findViewById(R.id.tv_empty);
        smartRlt = childView.findViewById(R.id.smartRlt);
        btn_empty_list_intent = (Button) childView.findViewById(R.id.btn_empty_list_intent);
        // This button's taps go to onClick, which opens GroupActivity.
        btn_empty_list_intent.setOnClickListener(this);
    }

    private void addOnListener() {
        buryingPoint = new BuryingPointCountUtils();
        packetPresenter = new RedPacketPresenter(mContext, this);
        // The redeem button gets no click listener here; afterTextChanged attaches one only once
        // the field holds text, so the button does nothing until the user types.
        etRedPacketInput.addTextChangedListener(this);
        llRedPacketInput.setOnClickListener(this);
        etRedPacketInput.setOnClickListener(this);
    }

    private void processData() {
        // Without arguments, the adapter, style and refresh handlers are never set up, and the
        // fields keep their defaults.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            resourceType = getArguments().getString("resourceType");
            resourceId = getArguments().getString("resourceId");
            redPacketId = getArguments().getString("redPacketId");
            isNotSelectRed = getArguments().getBoolean("isNotSelectRed");
            innerCar = getArguments().getBoolean("innerCar");
            // The adapter must exist before initStyle, because type 3 attaches an item click
            // listener to it.
            initAdapter();
            initStyle(type);
            initRefresh();
        }
    }

    @Override
    protected void onLazy() {
        // Uses the type and resourceType read in processData; the refresh handlers call the
        // presenter directly instead.
        initRequest(type, resourceType);
    }

    private void initRequest(int type, String resourceType) {
        // A resourceType other than "0", "1" or "2" sends no request, so the list stays empty.
        switch (resourceType) {
            case "0":
                // Passes true here, while the pull-to-refresh and load-more handlers pass false
                // for the same call.
                packetPresenter.getRedPacketData(true, type);//获取我的红包列表
                break;
            case "1":
            case "2":
                packetPresenter.getCarRedPacketData(type, resourceType, redPacketId, isNotSelectRed);//获取红包列表
                break;
        }
    }

    /**
     * Types 0 to 2 enable both refresh and load more, and only type 0 shows the code input row.
     * Types 3 and 4 disable both gestures, and type 3 also makes a tap on the whole row select a
     * packet. Any other value leaves the layout defaults.
     */
    private void initStyle(int type) {
        switch (type) {
            case 0:
                llRedPacketInput.setVisibility(View.VISIBLE);
                tvEmpty.setText(getResources().getString(R.string.red_packet_empty_text));
                smartRlt.setEnableRefresh(true);
                smartRlt.setEnableLoadMore(true);
                break;
            case 1:
                tvEmpty.setText(getResources().getString(R.string.red_packet_empty_text));
                llRedPacketInput.setVisibility(View.GONE);
                smartRlt.setEnableRefresh(true);
                smartRlt.setEnableLoadMore(true);
                break;
            case 2:
                tvEmpty.setText(getResources().getString(R.string.red_packet_empty_text));
                llRedPacketInput.setVisibility(View.GONE);
                smartRlt.setEnableRefresh(true);
                smartRlt.setEnableLoadMore(true);
                break;
            case 3:
                llRedPacketInput.setVisibility(View.GONE);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        RedPacket redPacket = packetPresenter.getRedPacketList().get(position);
                        // Acts only when resourceType is "2"; the same toggle runs for a tap on
                        // rl_red_content, so the two copies must be changed together.
                        if (type == 3 && "2".equals(resourceType)) {
                            // Tapping the selected packet unselects it: it hides the default-red
                            // banner, tells the activity to show the recommend option, calls
                            // selectOtherRedPacket(position) and clears the presenter's selection.
                            // Tapping an unselected packet makes it the selection and passes the
                            // activity an Intent with it under "redPacket".
                            if (redPacket.selected) {
                                redPacket.selected = false;
                                tvDefaultRed.setVisibility(View.GONE);
                                ((MyRedPacketActivity) mContext).isUseRecommendShow(true);
                                packetPresenter.selectOtherRedPacket(position);
                                packetPresenter.setSelectRedPacket(null);
                            } else {
                                Intent intent = new Intent();
                                packetPresenter.setSelectRedPacket(redPacket);
                                intent.putExtra("redPacket", redPacket);
                                ((MyRedPacketActivity) mContext).setResultInfo(intent);
                            }
                        }
                    }
                });
                tvEmpty.setText(getResources().getString(R.string.red_packet_empty_text));
                smartRlt.setEnableRefresh(false);
                smartRlt.setEnableLoadMore(false);
                break;
            case 4:
                llRedPacketInput.setVisibility(View.GONE);
                tvEmpty.setText(getResources().getString(R.string.red_packet_empty_text));
                smartRlt.setEnableRefresh(false);
                smartRlt.setEnableLoadMore(false);
                break;
        }
    }

    private void initAdapter() {
        // The adapter is built over packetPresenter.getRedPacketList(), and the click handlers
        // index that same list by adapter position, so both must keep the same order.
        adapter = new MyRedPacketAdapter(type, resourceType, packetPresenter.getRedPacketList(), resourceId);
        mRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecycleView.setAdapter(adapter);
        // Only taps on these three child ids reach onItemChildClick.
        adapter.addChildClickViewIds(R.id.tv_btn_use, R.id.rl_red_content, R.id.ll_btn_open_instruction);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RedPacket redPacket = packetPresenter.getRedPacketList().get(position);
                switch (view.getId()) {
                    case R.id.ll_btn_open_instruction:
                        // Toggles the row's instruction panel. notifyDataSetChanged redraws every
                        // row, not only the tapped one.
                        redPacket.openInstruction = !redPacket.openInstruction;
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.tv_btn_use:
                        // Only availableGoodsType 1 (all goods) opens SpellSortActivity; any other
                        // value takes the partial-goods branch.
                        if (redPacket.availableGoodsType == 1) {//全部商品可用
                            startActivity(new Intent(mContext, SpellSortActivity.class));
                            //埋点逻辑
                            HashMap<String, Object> pageData = new HashMap<>();
                            pageData.put("targetUri", "category_list_page");
                            // For the personal list the event also carries the packet id and
                            // amount, under the keys redpacketId and redpacketAmount; the
                            // partial-goods branch names the same values packetId and
                            // packetAmount.
                            if ("0".equals(resourceType)) {
                                pageData.put("redpacketId", redPacket.packetId);
                                pageData.put("redpacketAmount", redPacket.packetAmount);
                                PageEventUtils.clickJumpPageEvent(view, 20003, 20002, pageData);
                            } else {
                                PageEventUtils.clickJumpPageEvent(view, 20003, 20002, pageData);
                            }
                        } else {//部分商品可用
                            // Sends the packet's goods text, id and end time to
                            // RedTogetherPageActivity under the extras topText, redPacketId and
                            // endTime.
                            Intent redTogether = new Intent(mContext, RedTogetherPageActivity.class);
                            redTogether.putExtra("topText", redPacket.redPacketGoodsText);
                            redTogether.putExtra("redPacketId", redPacket.packetId);
                            redTogether.putExtra("endTime", redPacket.availableEndTime);
                            startActivity(redTogether);
                            //埋点逻辑
                            if ("0".equals(resourceType)) {
                                HashMap<String, Object> pageData = new HashMap<>();
                                pageData.put("packetId", redPacket.packetId);
                                pageData.put("packetAmount", redPacket.packetAmount);
                                pageData.put("targetUri", "category_goods_page");
                                PageEventUtils.clickJumpPageEvent(view, 20003, 20002, pageData);
                            } else {
                                String cartOpen = System.currentTimeMillis() + "-20014-button:collect_bills";
                            }
                            // Makes the same livePageUpCurrentData call as tabEndBurying, after
                            // the new page has been started.
                            if (buryingPoint != null) {
                                buryingPoint.livePageUpCurrentData();
                            }
                        }
                        break;
                    case R.id.rl_red_content:
                        // Same selection toggle as the row tap set up for type 3 in initStyle.
                        if (type == 3 && "2".equals(resourceType)) {
                            if (redPacket.selected) {
                                redPacket.selected = false;
                                tvDefaultRed.setVisibility(View.GONE);
                                ((MyRedPacketActivity) mContext).isUseRecommendShow(true);
                                packetPresenter.selectOtherRedPacket(position);
                                packetPresenter.setSelectRedPacket(null);
                            } else {
                                Intent intent = new Intent();
                                packetPresenter.setSelectRedPacket(redPacket);
                                intent.putExtra("redPacket", redPacket);
                                ((MyRedPacketActivity) mContext).setResultInfo(intent);
                            }
                        }
                        break;
                }
            }
        });
    }

    private void initRefresh() {
        // Uses the custom header, an 800 ms rebound, a header height of 60 and a footer height of
        // 30, and turns off over-scroll bounce.
        smartRlt.setRefreshHeader(new PinPianYiView(mContext));
        smartRlt.setBackgroundColor(getResources().getColor(R.color.bg_main_2));
        smartRlt.setReboundDuration(800);
        smartRlt.setHeaderHeight(60f);
        smartRlt.setFooterHeight(30f);
        smartRlt.setEnableOverScrollBounce(false);
        smartRlt.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@androidx.annotation.NonNull RefreshLayout smartRlt) {  //下拉刷新时触发
                // A pull resets paging to page 1 with the header flag set. Load more sets the
                // footer flag and asks for the next page; if the presenter is on page 2, it
                // requests page 3. Both requests pass false and the fragment's type, and
                // hideDialog ends whichever animation is running.
                packetPresenter.setHeaderRefresh(true);
                packetPresenter.setPageNo(1);
                packetPresenter.getRedPacketData(false, type);
            }
        });
        smartRlt.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@androidx.annotation.NonNull RefreshLayout smartRlt) { //上推加载
                packetPresenter.setFootLoadMore(true);
                int pageNo = packetPresenter.getPageNo();
                packetPresenter.setPageNo(pageNo + 1);
                packetPresenter.getRedPacketData(false, type);
            }
        });
    }

    //获取选中的红包
    public RedPacket getRedPcket(){
        // Returns null if called before addOnListener has created the presenter.
        if(packetPresenter!=null){
            return packetPresenter.getSelectRedPacket();
        }
        return null;
    }

    //是否使用推荐红包
    public void useRecommendSave() {
        // Acts only when the list has at least one packet: it shows the default-red banner, then
        // lets the presenter apply the recommended packet.
        if (packetPresenter != null && packetPresenter.getRedPacketList() != null && packetPresenter.getRedPacketList().size() > 0) {
            tvDefaultRed.setVisibility(View.VISIBLE);
            packetPresenter.useRecommendSave();
        }
    }

    public void tabStartBurying() {
        // Skips recording until data has been shown once. After that it records for type 0, or for
        // type 4 with resourceType "1", which is the same condition adapterNotifyView uses.
        if (!isFirst) {
            if (type == 0) {
                if(buryingPoint!=null){
                    buryingPoint.recordViewShowCount(mRecycleView);
                }
            } else if (type == 4 && "1".equals(resourceType)) {
                if(buryingPoint!=null){
                    buryingPoint.recordViewShowCount(mRecycleView);
                }
            }
        }
    }

    public void tabEndBurying(){
        if(buryingPoint!=null){
            buryingPoint.livePageUpCurrentData();
        }
    }


    @Override
    public void setRedPacketDataSuccess() {
        // An empty list shows llEmpty; isShowEmptyView lets the presenter set the same view
        // directly.
        if (packetPresenter.getRedPacketList().size() > 0) {
            llEmpty.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setRedExchangeSuccess(String amount) {
        // Shows the amount the presenter returns, followed by the fixed "元红包已入账" text.
        AdDialogShow(amount);
    }

    public void AdDialogShow(String amount) {
        // The dialog is kept in a field so the close button and the timeout can each dismiss it
        // and null it; the null checks keep a second dismiss from running after the first.
        advertDialog = new AdvertDialog(mContext);
        advertDialog.builder(2)
                .setMsg(amount + "元红包已入账")
                .setDialogCloseBtn(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (advertDialog != null) {
                            advertDialog.dismissDialog();
                            advertDialog = null;
                        }
                    }
                })
                .show();
        advertDialog.setDialogOnTouchClose(true);
        // Closes itself after 5 * 1000 = 5000 ms if not dismissed first.
        advertDialog.setDialogDownTime(5 * 1000, new AdvertDialog.DialogCloseListener() {
            @Override
            public void dialogCloseNull() {
                if (advertDialog != null) {
                    advertDialog.dismissDialog();
                    advertDialog = null;
                }
            }
        });
    }

    @Override
    public void adapterNotifyView() {
        // Refreshes the rows, then, for the same type and resourceType cases as tabStartBurying,
        // records visible views on the app's PoolThread after an 800 ms delay, with an
        // AndroidDeliver set as its deliverer.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            if (type == 0) {
                if (buryingPoint != null) {
                    PoolThread executor = MyApplication.getInstance().getExecutor();
                    executor.setDeliver(new AndroidDeliver());
                    executor.setDelay(800L, TimeUnit.MILLISECONDS);
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            buryingPoint.recordViewShowCount(mRecycleView);
                        }
                    });
                }
            } else if (type == 4 && "1".equals(resourceType)) {
                if (buryingPoint != null) {
                    PoolThread executor = MyApplication.getInstance().getExecutor();
                    executor.setDeliver(new AndroidDeliver());
                    executor.setDelay(800L, TimeUnit.MILLISECONDS);
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            buryingPoint.recordViewShowCount(mRecycleView);
                        }
                    });
                }
            }
        }
        // Cleared on every call, even when the adapter is null, so later tab switches start
        // recording.
        isFirst = false;
    }

    @Override
    public void isShowEmptyView(boolean result) {
        llEmpty.setVisibility(result ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTopSelectRed(String text) {
        // The banner appears only in type 3 with non-empty text, styled by TextViewColorUtil; in
        // every other case it is hidden.
        if(!text.equals("")&&type==3){
            tvDefaultRed.setVisibility(View.VISIBLE);
            tvDefaultRed.setText(TextViewColorUtil.getSpannableStrTow(text));
        }else {
            tvDefaultRed.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the recommended packet to the host, which must be a MyRedPacketActivity for the cast
     * to succeed.
     */
    @Override
    public void setRecommendRedPacket(RedPacket redPacket) {
        ((MyRedPacketActivity) mContext).setRecommendRedPacket(redPacket);
    }

    @Override
    public void showDialog() {
        showLoadingDialog(mContext);
    }

    @Override
    public void hideDialog() {
        // Ends both the refresh and the load-more animations, whichever one started the request,
        // and hides the loading dialog.
        smartRlt.finishLoadMore();
        smartRlt.finishRefresh();
        hideLoadingDialog();
    }

    @Override
    public void error(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void toast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void redpacketExchange(List<RedPacket> redPackets) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field removes the redeem listener and shows the no-data shape. A field holding
        // only spaces still enables the button, and onClick trims that to an empty string before
        // exchangeRedPacket.
        if (s.length() == 0) {
            btnRedPacketRedeem.setOnClickListener(null);
            btnRedPacketRedeem.setBackgroundResource(R.drawable.shape_circle_no_data);
        } else {
            btnRedPacketRedeem.setOnClickListener(this);
            btnRedPacketRedeem.setBackgroundResource(R.drawable.selector_login_button_commit);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_red_packet_redeem:
                // Sends the trimmed code to the presenter, which reports back through
                // setRedExchangeSuccess, error or toast.
                String redPacketID = etRedPacketInput.getText().toString().trim();
                packetPresenter.exchangeRedPacket(redPacketID);
                break;
            case R.id.btn_empty_list_intent:
                Intent intent = new Intent();
                intent.setClass(mContext, GroupActivity.class);
                // Opens GroupActivity with queryType 3 when the list is empty.
                intent.putExtra("queryType", 3);
                startActivity(intent);
                break;
            case R.id.ll_red_packet_input:
                // Tapping the input row or the field itself focuses the field, shows its cursor
                // and opens the soft keyboard.
                etRedPacketInput.requestFocus();
                etRedPacketInput.setFocusable(true);//设置输入框可聚集
                etRedPacketInput.setFocusableInTouchMode(true);//设置触摸聚焦
                etRedPacketInput.setCursorVisible(true);//设置输入框中的光标可见
                EditTextSoftKeyUtil.openSoftKey(etRedPacketInput);
                break;
            case R.id.et_red_packet_input:
                etRedPacketInput.requestFocus();
                etRedPacketInput.setFocusable(true);//设置输入框可聚集
                etRedPacketInput.setFocusableInTouchMode(true);//设置触摸聚焦
                etRedPacketInput.setCursorVisible(true);//设置输入框中的光标可见
                EditTextSoftKeyUtil.openSoftKey(etRedPacketInput);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Closes the soft keyboard and clears buryingPoint's shared map data before the base class
        // tears down.
        if(etRedPacketInput!=null){
            EditTextSoftKeyUtil.closeSoftKey(etRedPacketInput);
        }
        if(buryingPoint!=null){
            buryingPoint.livePageClearCommonMapData();
        }
        super.onDestroy();
    }
}
