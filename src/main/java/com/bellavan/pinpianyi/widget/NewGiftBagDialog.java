/*
 * Builds a full-width dialog that pages through one or more pop-up windows: a gift bag with its
 * amounts, a list of expiring red packets, or a single tappable image. The host supplies the data
 * with setAppWindowData and the callbacks with setOnBtnClick, then shows the fragment.
 * onCreateDialog inflates one page per window entry, wraps each page in an ExposureLayout that
 * logs its exposure, binds its content and click events, and then sets which arrow and close
 * buttons show on the first page. setNextPage and setPrePage move the pager and recompute those
 * buttons. Page changes and dismissal are reported back through OnBtnClick.
 */
package com.bellavan.pinpianyi.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bellavan.baseutillib.tools.btn.NoDoubleClick;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.text.RoundTextView;
import com.bellavan.baseutillib.viewpager.NoScrollViewPager;
import com.bellavan.baseutillib.viewpager.ViewPagerAdapter;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.RedBagDialogAdapter;
import com.bellavan.pinpianyi.bean.appwindow.AppWindow;
import com.bellavan.pinpianyi.tools.AppH5IntentUtil;
import com.bellavan.pinpianyi.tools.buryingpoint.BuryingGetMethod;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewGiftBagDialog extends DialogFragment implements ViewPager.OnPageChangeListener{
    private Context mContext;
    private LayoutInflater mInflater;
    private Dialog mDialog;
    private NoScrollViewPager mViewPager;
    private ViewPagerAdapter mViewPagerAdapter;
    private RecyclerView mGiftBag2Rv;
    private ImageView mCloseIv;
    private ImageView mGiftDialogIv4;
    private ImageView mNextPageIv;
    private ImageView mPrePageIv;
    private ImageView mNextBtnSingleIv;
    private ImageView mPreBtnSingleIv;
    private TextView mNewRedBagBtn;
    private RoundTextView mPeriodRedBagBtn2;
    //控制礼包弹框的展现
    private AppWindow mAppWindow;
    /**
     * Window entries from setAppWindowData; loadUILayout builds one page for each entry whose type
     * is 1, 2 or 3, in list order.
     */
    private List<AppWindow.WindowListBean> mWindowList;
    //页面数
    private int count = 0;
    /**
     * Pages given to the ViewPagerAdapter, each one the ExposureLayout wrapper rather than the
     * inflated layout itself.
     */
    private List<View> mViewList;

    private View mView;
    /**
     * Reassigned each time a page of that type is inflated, so after loading they and the child
     * views found in them refer to the most recently built page of each type.
     */
    private View view1,view2,view3,view4;
    private TextView mTipBagTv1,mBigBagTv;
    private TextView mBalanceRedBagTv,mPriceBagTv1;
    /**
     * Updated by onPageSelected and passed to collectActionBtnClick when the image page is tapped.
     */
    private int currentPage = 0;

    private List<AppWindow.WindowListBean.ExpireRedsBean> mRedPacketItemList;
    private RedBagDialogAdapter mRedBagDialogAdapter;
    private TextView mRedBagBtn2;
    //是否已经领取
    private boolean isRedPacketAlreadyTake;
    /**
     * Set through setOnBtnClick; most handlers do nothing when it is null, and loadUILayout
     * reports page 0 only if it is already set when the dialog is created.
     */
    private OnBtnClick mOnBtnClick;
    //是否需要关闭
    private boolean mClose;
    /**
     * Stays null until setReciveRedBagSuccess; it is then passed to the H5 page opened by the gift
     * bag button.
     */
    private String mNoviceSpecifiedPriceId;
    private ExposureLayout mDialogExposureLayout;
    /**
     * Cleared and refilled on every loadUILayout, holding one wrapper per built page in the same
     * order as mViewList.
     */
    private final List<ExposureLayout> mPageExposureLayouts = new ArrayList<>();

    /**
     * Callbacks through which the host reacts to buttons, page changes and dismissal.
     */
    public interface OnBtnClick {
        /**
         * 领取按钮
         */
        void reciveBtnClick();
        /**
         * 查看按钮
         */
        void lookOverBtnClick();

        /**
         * Called with 0 once the pages are built and again with each position the pager selects.
         */
        void scrollPageSelected(int position);

        void collectActionBtnClick(int position);

        /**
         * Called from the fragment's onDismiss, so it fires on every dismissal, including one
         * started by the close button.
         */
        void onDismiss();

        /**
         * Called only from the close button, after the dialog is dismissed and only if
         * NoDoubleClick lets the click through.
         */
        void onDissmissDialog();

    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The order matters: initUI builds the pages and binds their buttons, so mWindowList must
        // already be set; initListener runs after it so it can skip buttons that already have
        // listeners; initVisibleNext runs last, once the views exist.
        Activity activity = getActivity();
        mContext = activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        mInflater = activity.getLayoutInflater();
        mView = mInflater.inflate(R.layout.dialog_gift_bag_layout, null);
        initUI(mView);

        builder.setView(mView);
        mDialog = builder.create();

        //全屏显示
        fullScreenDialog();
        initListener();

        //判断显示
        initVisibleNext();
        return mDialog;
    }


    /**
     * Does nothing if there is no window yet or the fragment is detached from its activity.
     */
    private void fullScreenDialog() {
        if (mDialog.getWindow() == null || getActivity() == null) {
            return;
        }
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(metrics);
        // Width becomes the full display width in pixels, for example 1080 on a 1080-pixel-wide
        // screen, while the height stays whatever the window attributes already hold.
        mDialog.getWindow().setLayout(metrics.widthPixels, mDialog.getWindow().getAttributes().height);
    }

    /**
     * 根据窗口个数判断翻页按钮和关闭按钮的显示
     */

    private void initVisibleNext(){
        // No window list or no close view means no button setup; with an empty list count becomes
        // 0 and neither branch below runs.
        if (mWindowList == null || mCloseIv == null){
            return;
        }

        //个数只有一个时
        count = mWindowList.size();
        // A single page gets no arrows and always shows the close button, whatever mClose says.
        if (count == 1){
            mCloseIv.setVisibility(View.VISIBLE);

            mNextBtnSingleIv.setVisibility(View.GONE);
            mPreBtnSingleIv.setVisibility(View.GONE);

            mNextPageIv.setVisibility(View.GONE);
            mPrePageIv.setVisibility(View.GONE);
        }

        //个数大于1时
        if (count > 1){
            // The loop only acts when i is 0, so this sets the first-page state once: only the
            // single next arrow shows, and close is hidden when mClose is true.
            for (int i = 0; i < mWindowList.size(); i++) {
                if (i == 0){
                    mCloseIv.setVisibility(mClose ? View.GONE : View.VISIBLE);

                    mNextBtnSingleIv.setVisibility(View.VISIBLE);
                    mPreBtnSingleIv.setVisibility(View.GONE);

                    mNextPageIv.setVisibility(View.GONE);
                    mPrePageIv.setVisibility(View.GONE);

                }
            }
        }
    }

    /**
     * The arrow and close views are found in initUI from the dialog layout, so they are used here
     * without null checks; the two page buttons are null when no page of their type exists.
     */
    private void initListener(){
        if (mNextBtnSingleIv != null){
            mNextBtnSingleIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setNextPage();
                }
            });
        }

        if (mPreBtnSingleIv != null){
            mPreBtnSingleIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPrePage();
                }
            });
        }

        mPrePageIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPrePage();
            }
        });

        mNextPageIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNextPage();
            }
        });

        // Without a callback set, the close button neither dismisses the dialog nor notifies
        // anyone.
        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBtnClick != null) {
                    mDialog.dismiss();
                    // The dismissal itself is not guarded, only the onDissmissDialog callback.
                    if (NoDoubleClick.noDoubleClick()){
                        mOnBtnClick.onDissmissDialog();
                    }

                }
            }
        });

        // setNewGiftRedBag has already given this button a listener when a type-1 page was built,
        // so this one is only attached when none is present.
        if (mNewRedBagBtn != null && !mNewRedBagBtn.hasOnClickListeners()){
            mNewRedBagBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnBtnClick != null) {
                        if (NoDoubleClick.noDoubleClick()) {
                            //点击查看
                            if (isRedPacketAlreadyTake){
                                AppH5IntentUtil.intentActivitiesH5(mContext, "0",mNoviceSpecifiedPriceId);
                            } else {
                                mOnBtnClick.reciveBtnClick();
                            }
                        }

                    }
                }
            });
        }


        // Same rule as above, with the listener from setPeriodData.
        if (mPeriodRedBagBtn2 != null && !mPeriodRedBagBtn2.hasOnClickListeners()){
            mPeriodRedBagBtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnBtnClick != null){
                        mOnBtnClick.lookOverBtnClick();
                    }
                }
            });
        }

    }

    /**
     * 下一页
     */
    public void setNextPage(){
        // ViewPager clamps out-of-range indexes, so the current item is read back afterwards to
        // get the page actually shown.
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);

        // Middle pages show both page arrows. With count 3, going from 0 to 1 gives 1 > 0 and 2 <
        // 3, so this branch runs; going on to 2 gives 3 < 3 false, so the else branch shows the
        // last-page state.
        if (mViewPager.getCurrentItem() > 0 && (mViewPager.getCurrentItem() + 1) < count) {
            mNextBtnSingleIv.setVisibility(View.GONE);
            mCloseIv.setVisibility(mClose ? View.GONE : View.VISIBLE);
            mPreBtnSingleIv.setVisibility(View.GONE);

            mNextPageIv.setVisibility(View.VISIBLE);
            mPrePageIv.setVisibility(View.VISIBLE);
        }else {
            // Last-page state: close is always visible here, even when mClose is true, and only
            // the single previous arrow shows.
            mCloseIv.setVisibility(View.VISIBLE);
            mNextBtnSingleIv.setVisibility(View.GONE);
            mPreBtnSingleIv.setVisibility(View.VISIBLE);

            mNextPageIv.setVisibility(View.GONE);
            mPrePageIv.setVisibility(View.GONE);
        }
    }

    /**
     * 上一页
     */
    public void setPrePage(){
        // Same read-back as setNextPage; on page 0 the pager stays at 0.
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);

        // Back on the first page the single next arrow returns and close follows mClose again.
        if (mViewPager.getCurrentItem() == 0){
            mCloseIv.setVisibility(mClose ? View.GONE : View.VISIBLE);

            mNextBtnSingleIv.setVisibility(View.VISIBLE);
            mPreBtnSingleIv.setVisibility(View.GONE);

            mNextPageIv.setVisibility(View.GONE);
            mPrePageIv.setVisibility(View.GONE);

        }else if (mViewPager.getCurrentItem() > 0 && (mViewPager.getCurrentItem() - 1) < count){
            mCloseIv.setVisibility(mClose ? View.GONE : View.VISIBLE);

            mNextBtnSingleIv.setVisibility(View.GONE);
            mPreBtnSingleIv.setVisibility(View.GONE);

            mNextPageIv.setVisibility(View.VISIBLE);
            mPrePageIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置领取红包成功状态
     * @param noviceSpecifiedPriceId 红包id
     */
    public void setReciveRedBagSuccess(String noviceSpecifiedPriceId){
        // Meant to be called by the host after reciveBtnClick succeeds; from then on the gift bag
        // button opens the H5 page with this id instead of asking the host again.
        mNoviceSpecifiedPriceId = noviceSpecifiedPriceId;
        if (mNewRedBagBtn != null) {
            mNewRedBagBtn.setText("查看礼包");
            isRedPacketAlreadyTake = true;
        }

        if (mBigBagTv != null){
            mTipBagTv1.setText("已发放至您的账户");
        }
    }

    public void setOnBtnClick(OnBtnClick onBtnClick){
        mOnBtnClick = onBtnClick;
    }

    /**
     * Called from onCreateDialog, so the inflater and context are already set when the pages are
     * built.
     */
    private void initUI(View view) {
        mViewPager = view.findViewById(R.id.resource_pager_vp);
        mCloseIv = view.findViewById(R.id.close_iv);

        mNextPageIv = view.findViewById(R.id.next_page_iv);
        mPrePageIv = view.findViewById(R.id.pre_page_iv);
        mNextBtnSingleIv = view.findViewById(R.id.next_btn_single_iv);
        mPreBtnSingleIv = view.findViewById(R.id.pre_btn_single_iv);

        mDialogExposureLayout = view.findViewById(R.id.exposureLayout);

        // Listens to its own pager so that selections reach onPageSelected.
        mViewPager.addOnPageChangeListener(this);
        loadUILayout();
    }

    /**
     * Does nothing when the window list is null or empty, leaving the pager without an adapter.
     */
    private void loadUILayout() {
        mViewList = new ArrayList<>();
        mPageExposureLayouts.clear();

        if (mWindowList != null && mWindowList.size() > 0){
            for (int i = 0; i < mWindowList.size(); i++) {
                final AppWindow.WindowListBean windowListBean = mWindowList.get(i);
                int windowType = windowListBean.getWindowType();
                // Entries of any other type are skipped and get no page.
                if (windowType == 1){
                    //大礼包弹窗
                    {
                        //大礼包样式
                        view1 = mInflater.inflate(R.layout.dialog_gift_layolut1, null);
                        mBalanceRedBagTv = view1.findViewById(R.id.balance_red_bag_tv);
                        mTipBagTv1 = view1.findViewById(R.id.tip_bag_tv);
                        mBigBagTv = view1.findViewById(R.id.big_bag_tv);
                        mNewRedBagBtn = view1.findViewById(R.id.new_red_bag_btn);
                        mPriceBagTv1 = view1.findViewById(R.id.price_bag_tv);
                       // The child views found above must be assigned before wrapPageView, because
                       // it binds content through these fields.
                       mViewList.add(wrapPageView(view1, windowListBean, 1));
                    }
                }else if (windowType == 2){
                    //2 红包到期弹窗
                    {
                        view2 = mInflater.inflate(R.layout.dialog_gift_layolut2, null);
                        mPeriodRedBagBtn2 = view2.findViewById(R.id.period_red_bag_btn);
                        mGiftBag2Rv = view2.findViewById(R.id.gift_bag2_rv);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                        mGiftBag2Rv.setLayoutManager(linearLayoutManager);
                        mGiftBag2Rv.setHasFixedSize(true);
                        mRedPacketItemList = new ArrayList<>();
                        // The adapter shares mRedPacketItemList, so setPeriodData fills this list
                        // and then notifies the adapter.
                        mRedBagDialogAdapter = new RedBagDialogAdapter(mRedPacketItemList);
                        mGiftBag2Rv.setAdapter(mRedBagDialogAdapter);
                        mViewList.add(wrapPageView(view2, windowListBean, 2));
                    }

                }else if (windowType == 3){
                    //3 单纯的图片
                    view4 = mInflater.inflate(R.layout.dialog_gift_layolut4, null);
                    mGiftDialogIv4 = view4.findViewById(R.id.gift_dialog_iv);
                    mViewList.add(wrapPageView(view4, windowListBean, 3));
                }
            }

            mViewPager.setScroll(false);
            mViewPager.setCurrentItem(0);
            mViewPagerAdapter = new ViewPagerAdapter(mViewList);
            // Keeps every page alive so their views, listeners and exposure wrappers are not
            // destroyed while paging.
            mViewPager.setOffscreenPageLimit(mViewList.size());
            mViewPager.setAdapter(mViewPagerAdapter);
            // Only the first page is reported here; later pages are reported from onPageSelected.
            if (mOnBtnClick != null){
                mOnBtnClick.scrollPageSelected(0);
            }
        }
    }

    /**
     * Exposure callbacks are bound before the content so that the click handlers bound next can
     * read the exposure id from the same wrapper.
     */
    private View wrapPageView(View pageContentView, AppWindow.WindowListBean windowListBean, int windowType) {
        ExposureLayout exposureLayout = new ExposureLayout(mContext);
        exposureLayout.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        exposureLayout.addView(pageContentView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mPageExposureLayouts.add(exposureLayout);
        bindPageExposure(exposureLayout, windowListBean);
        bindPageContent(windowType, exposureLayout, windowListBean);
        return exposureLayout;
    }

    private void bindPageExposure(ExposureLayout exposureLayout, AppWindow.WindowListBean windowListBean) {
        // Each new exposure gets a fresh id, stored on the wrapper, so the end-time update and the
        // click events below refer to it.
        exposureLayout.setExposureStartCallback(() -> {
            String exposureId = UidUtils.getUid(7001);
            exposureLayout.setExposureId(exposureId);
            HashMap<String, Object> exts = new HashMap<>();
            exts.put("type", windowListBean.getWindowType());
            exts.put("id", getId(windowListBean));
            PageEventUtils.viewExposure(exposureId, 7001, 31001, exts);
        });

        exposureLayout.setExposureCallback((startTime, endTime) -> {
            String exposureId = exposureLayout.getExposureId();
            // Skips the update when no exposure id has been stored yet.
            if (!TextUtils.isEmpty(exposureId)) {
                PageEventUtils.updateEndTimeById(exposureId);
            }
        });
    }

    /**
     * Builds the same type and id pair that the exposure event sends, so clicks and exposures
     * carry matching data.
     */
    private HashMap<String, Object> buildWindowExts(AppWindow.WindowListBean windowListBean) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", windowListBean.getWindowType());
        map.put("id", getId(windowListBean));
        return map;
    }

    /**
     * Types other than 1, 2 and 3 bind nothing.
     */
    private void bindPageContent(int windowTypeId, ExposureLayout exposureLayout, AppWindow.WindowListBean windowListBean) {
        if (windowTypeId == 1) {
            setNewGiftRedBag(windowListBean, exposureLayout);
        } else if (windowTypeId == 2) {
            setPeriodData(windowListBean, exposureLayout);
        } else if (windowTypeId == 3) {
            setSingleIv(windowListBean, exposureLayout);
        }
    }

    /**
     * windowTypeId为1时，被领取的红包
     */
    public void setNewGiftRedBag(AppWindow.WindowListBean windowListBean, ExposureLayout exposureLayout){
        //礼包部分
        AppWindow.WindowListBean.GiftBagBean bean = windowListBean.getGiftBag();
        // Without a gift bag both amount texts keep their layout defaults.
        if (bean != null){
            String bagNum = "%s";
            // The "%s" format adds nothing, so the text is just the converted total amount.
            String tempStr = String.format(bagNum,String.valueOf(PriceUtil.changeF2Y(bean.getTotalAmount())));
            mPriceBagTv1.setText(tempStr);

            String tempStrTotal = "";
            //拼接余额字段
            long tempPackAmount = bean.getAwardAmount();
            if (tempPackAmount > 0){
                tempStrTotal = tempStrTotal + "含余额" + PriceUtil.changeF2Y(bean.getAwardAmount()) + "元";
            }
            //拼接红包字段
            long tempBalanceAmount = bean.getPacketAmount();
            if (tempBalanceAmount > 0){
                if (tempStrTotal.length() > 0){
                    tempStrTotal = tempStrTotal + "和";
                }
                tempStrTotal = tempStrTotal + "红包" + PriceUtil.changeF2Y(bean.getPacketAmount()) + "元";
            }
            // With both amounts above 0 the text reads "含余额A元和红包B元"; with only the packet amount
            // it is "红包B元"; with neither it is empty.
            mBalanceRedBagTv.setText(tempStrTotal);
        }

        // initListener runs after initUI and keeps an existing listener, so this one,
        // which also records the click event, is the one in use.
        mNewRedBagBtn.setOnClickListener(v -> {
            // Records the click against the page's latest exposure before either opening the H5
            // page or asking the host to receive the bag.
            if (mOnBtnClick != null) {
                if (NoDoubleClick.noDoubleClick()) {
                    //点击查看
                    HashMap<String, Object> extMap = new HashMap<>();
                    extMap.putAll(buildWindowExts(windowListBean));
                    PageEventUtils.clickWithExposure(7002, exposureLayout.getExposureId(), extMap);

                    if (isRedPacketAlreadyTake){
                        AppH5IntentUtil.intentActivitiesH5(mContext, "0",mNoviceSpecifiedPriceId);
                    } else {
                        mOnBtnClick.reciveBtnClick();
                    }
                }
            }
        });

    }

    /**
     * Used for exposure and click data. A type-2 window with red packet ids 11 and 12 gives
     * "popWindow:11,popWindow:12,", keeping the trailing comma, and an unknown type gives "-1".
     */
    private String getId(AppWindow.WindowListBean windowListBean) {
        switch (windowListBean.getWindowType()) {
            case 1:
                return "popWindow:" + windowListBean.getGiftBag().getId();
            case 2:
                StringBuffer stringBuffer = new StringBuffer();
                for (AppWindow.WindowListBean.ExpireRedsBean expireRedsBean : windowListBean.getExpireReds()) {
                    stringBuffer.append("popWindow:" + expireRedsBean.getUserRedPacketId() + ",");
                }
                return stringBuffer.toString();
            case 3:
                return "popWindow:" + windowListBean.getWindowAction().getWindowId();
            default:
                return "-1";
        }
    }

    /**
     * windowTypeId为2时，待过期的红包
     * @param windowListBean AppWindow的WindowListBean类
     */
    public void setPeriodData(AppWindow.WindowListBean windowListBean, ExposureLayout exposureLayout){
        //列表展示部分
        List<AppWindow.WindowListBean.ExpireRedsBean> list = windowListBean.getExpireReds();
        // Empty or null lists leave the shared item list and adapter unchanged.
        if (list != null && list.size() > 0 && mRedBagDialogAdapter != null){
            mRedPacketItemList.clear();
            mRedPacketItemList.addAll(list);
            mRedBagDialogAdapter.notifyDataSetChanged();
        }

        // Kept by initListener for the same reason; it adds the click event
        // before lookOverBtnClick.
        mPeriodRedBagBtn2.setOnClickListener(v -> {
            // Unlike the listener initListener would add, this one uses NoDoubleClick and logs a
            // click event before calling lookOverBtnClick.
            if (mOnBtnClick != null){
                if (NoDoubleClick.noDoubleClick()) {
                    //点击查看
                    HashMap<String, Object> extMap = new HashMap<>();
                    extMap.putAll(buildWindowExts(windowListBean));
                    PageEventUtils.clickWithExposure(7002, exposureLayout.getExposureId(), extMap);
                    mOnBtnClick.lookOverBtnClick();
                }

            }
        });

    }


    /**
     * windowTypeId为3时，展示单张图片
     * @param windowListBean AppWindow的WindowListBean类
     */
    public void setSingleIv(AppWindow.WindowListBean windowListBean, ExposureLayout exposureLayout){
        // The image is loaded from the network into the view of the most recently inflated type-3
        // page, which is the page being bound here.
        AppWindow.WindowListBean.WindowActionBean windowAction = windowListBean.getWindowAction();
        ImageLoadUtils.loadNetImageGlide(windowAction.getPicUrl(),mGiftDialogIv4);

        mGiftDialogIv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBtnClick != null) {
                    // The host is told first; the click event and the jump follow.
                    mOnBtnClick.collectActionBtnClick(currentPage);
                    HashMap<String, Object> extMap = new HashMap<>();
                    extMap.put("type", windowAction.getActionType());
                    //跳转类型
                    extMap.put("actionType", windowAction.getActionType());
                    extMap.put("actionContent", windowAction.getActionContent());
                    extMap.put("actionParam", windowAction.getActionParam());
                    //小程序新参数
                    if ("newMiNi".equals(BuryingGetMethod.getIntentType(windowAction.getActionType()))){
                        extMap.put("miniUrl", windowAction.miniUrl);
                    }
                    extMap.put("id", windowAction.getWindowId());
                    // The id returned for the click event is passed on to the jump, linking the
                    // opened page to this click.
                    String clickId = PageEventUtils.clickJumpWithExposureReturnId(7002,
                            exposureLayout.getExposureId(), extMap);
                    AppH5IntentUtil.iconIntent(mContext,clickId,
                            windowAction.getActionType(),
                            windowAction.getActionContent(), windowAction.getWindowName(),
                            windowAction.getActionParam(), windowAction.getWindowId() + "",
                            windowAction.miniUrl);
                }
            }
        });
    }

    /**
     * Replaces the text paint's shader with a two-colour linear gradient and invalidates the view
     * so it is redrawn.
     */
    private void setTextGradient(TextView textView){
        LinearGradient linearGradient = new LinearGradient(0,0,
                0,0,
                Color.parseColor("#F8D8A6"),
                Color.parseColor("#FCF4E7"),
                Shader.TileMode.CLAMP);
        textView.getPaint().setShader(linearGradient);
        textView.invalidate();
    }

    /**
     * Must be called before the dialog is created, since onCreateDialog builds the pages and
     * button states from these values; when isClose is true the close button stays hidden until
     * the last page.
     */
    public void setAppWindowData(AppWindow appWindow){
        mAppWindow = appWindow;
        mWindowList = mAppWindow.getWindowList();
        mClose = appWindow.isClose();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Kept so the image page's click handler can report which page was showing.
        currentPage = position;
        mViewPager.setCurrentItem(position);
        if (mOnBtnClick != null){
            mOnBtnClick.scrollPageSelected(position);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The base class runs its own dismissal handling before the host callback.
        super.onDismiss(dialog);
        mOnBtnClick.onDismiss();
    }
}
