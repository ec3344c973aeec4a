/*
 * Drives the first-run walkthrough across the main screen's four tabs by chaining GuideManager
 * steps. One shared instance keeps a weak reference to the main activity and its tab manager. The
 * start dialog leads to the message hint. Each step's next callback finds the target view in a tab
 * fragment for the following step, first switching tabs and waiting 500 ms when that step is on
 * another tab. Closing a step with type 1 sends the user back to the first tab, while the
 * send-order and cart gun hints stand alone and take their own activity.
 */
package com.bellavan.pinpianyi.view.guide;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.baseutillib.tools.SPUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.view.home.MainActivity;
import com.bellavan.pinpianyi.view.home.MeFragment;
import com.bellavan.pinpianyi.view.home.NewSpellSort2Fragment;
import com.bellavan.pinpianyi.view.home.PurchaseCarV3Fragment;
import com.bellavan.pinpianyi.view.home.SpellSortFragment;
import com.bellavan.pinpianyi.view.home.TabFragmentManager;
import com.alromex.burying.utils.PageEventUtils;

import java.lang.ref.WeakReference;

public class GuideUtils {
    /**
     * Source of the tab fragments and buttons; index 0 must hold a SpellSortFragment, 1 a
     * NewSpellSort2Fragment, 2 a PurchaseCarV3Fragment and 3 a MeFragment, or the casts below
     * throw ClassCastException.
     */
    private TabFragmentManager mTabFragmentManager;
    /**
     * Weak, so the shared instance does not keep the activity alive; get() returns null once the
     * activity has been collected.
     */
    private WeakReference<MainActivity> mContextWeakReference;

    /**
     * Shared instance; it stays bound to the activity it was first built with until reseat clears
     * it.
     */
    private static GuideUtils mInstance;

    /**
     * Leaves the activity reference and tab manager null, so only callers that never reach them
     * can use an instance built this way.
     */
    private GuideUtils(){}

    private GuideUtils(MainActivity activity) {
        this.mContextWeakReference = new WeakReference<>(activity);
        this.mTabFragmentManager = activity.getTabFragmentManager();
    }

    /**
     * The activity is used only when no instance exists yet; later calls return the existing
     * instance, even when a different activity is passed.
     */
    public static GuideUtils getInstance(MainActivity activity) {
        if (mInstance == null) {
            synchronized(GuideUtils.class) {
                if (mInstance == null) {
                    mInstance = new GuideUtils(activity);
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns the existing instance if there is one; otherwise it builds one with no activity.
     */
    public static GuideUtils getInstance() {
        if (mInstance == null) {
            synchronized(GuideUtils.class) {
                if (mInstance == null) {
                    mInstance = new GuideUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * Clears the shared instance so the next getInstance(activity) binds to a new activity;
     * references already held still point to the old instance.
     */
    public void reseat(){
        mInstance = null;
    }

    public void showGuideStartDialog() {
        // get() must not be null here; a destroyed activity ends the call before any dialog is
        // built.
        if (mContextWeakReference.get().isDestroy()) {
            return;
        }
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_guide_start)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        // Start dismisses, stores has_show_msg as true, and opens the message hint
                        // on the home tab in continue mode, which leads into the whole sequence.
                        holder.setOnClickListener(R.id.vStart, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                SpellSortFragment spellSortFragment = (SpellSortFragment) mTabFragmentManager.mTabFragments[0];
                                SPUtils.getInstance().put("has_show_msg", true);
                                showMsgGuide(spellSortFragment.rootView.findViewById(R.id.vMsgContent), true);
                                // Records the click through PageEventUtils; the start and dismiss
                                // buttons send different first codes with the same second code.
                                PageEventUtils.clickEvent(null, 35003, 35002, null);
                            }
                        });
                        // Dismiss only closes the dialog, so neither the has_show_msg flag nor any
                        // step follows.
                        holder.setOnClickListener(R.id.vDismiss, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                PageEventUtils.clickEvent(null, 35004, 35002, null);
                            }
                        });
                    }
                })
                .setDimAmount(0.5f)
                .setShowBottom(false)
                .show(mContextWeakReference.get().getSupportFragmentManager());
    }

    /**
     * 首页搜索指示
     */
    public void showFirstGuide(View view) {
        // Highlights the given view; next takes ll_search_head from the home fragment's root view
        // as the anchor for the dialog step.
        new GuideManager(mContextWeakReference.get(), GuideManager.TYPE_HOME_FIRST)
                .addView(view, 1)
                .setOnGuideClickListener(new OnGuideClickListener() {
                    @Override
                    public void onNextClick() {
                        SpellSortFragment spellSortFragment = (SpellSortFragment) mTabFragmentManager.mTabFragments[0];
                        showSecondGuide(spellSortFragment.rootView.findViewById(R.id.ll_search_head));
                    }

                    @Override
                    public void onCloseClick(int type) {
                        if (type == 1){
                            changeTab(0);
                        }
                    }
                }).show();
    }

    /**
     * 首页第二步指示
     */
    public void showSecondGuide(View view) {
        new GuideManager(mContextWeakReference.get(), GuideManager.TYPE_HOME_SECOND)
                .addView(view, 1)
                .setOnGuideClickListener(new OnGuideClickListener() {
                    @Override
                    public void onNextClick() {
                        // Switches to the category tab first, then waits 500 ms so that tab has
                        // time to show before rv_goods_type is looked up and highlighted.
                        changeTab(1);
                        NewSpellSort2Fragment newSpellSort2Fragment = (NewSpellSort2Fragment) mTabFragmentManager.mTabFragments[1];
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showThirdGuide(newSpellSort2Fragment.rootView.findViewById(R.id.rv_goods_type));
                            }
                        }, 500);
                    }

                    @Override
                    public void onCloseClick(int type) {
                        if (type == 1){
                            changeTab(0);
                        }
                    }
                }).show();
    }

    /**
     * 分类界面商品分类指示
     */
    public void showThirdGuide(View view) {
        new GuideManager(mContextWeakReference.get(), GuideManager.TYPE_CLASSIFICATION)
                .addView(view, 1)
                .setOnGuideClickListener(new OnGuideClickListener() {
                    @Override
                    public void onNextClick() {
                        // Moves to the cart tab and scrolls it to the top before the delayed
                        // lookup, so ll_float_view is highlighted from the top position.
                        changeTab(2);
                        PurchaseCarV3Fragment purchaseCarV2Fragment = (PurchaseCarV3Fragment) mTabFragmentManager.mTabFragments[2];
                        purchaseCarV2Fragment.scrollToTop();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showForthGuide(purchaseCarV2Fragment.rootView.findViewById(R.id.ll_float_view));
                            }
                        }, 500);
                    }

                    @Override
                    public void onCloseClick(int type) {
                        if (type == 1){
                            changeTab(0);
                        }
                    }
                }).show();
    }

    /**
     * 购物车指示
     */
    public void showForthGuide(View view) {
        new GuideManager(mContextWeakReference.get(), GuideManager.TYPE_ORDER)
                .addView(view, 1)
                .setOnGuideClickListener(new OnGuideClickListener() {
                    @Override
                    public void onNextClick() {
                        // Same pattern for the me tab: switch, scroll to top, wait 500 ms, then
                        // highlight the fragment's tv_wallet field.
                        changeTab(3);
                        MeFragment meFragment = (MeFragment) mTabFragmentManager.mTabFragments[3];
                        meFragment.scrollToTop();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showFiveGuide(meFragment.tv_wallet);
                            }
                        }, 500);
                    }

                    @Override
                    public void onCloseClick(int type) {
                        if (type == 1){
                            changeTab(0);
                        }
                    }
                }).show();
    }

    /**
     * 个人中心钱包红包栏指示
     */
    public void showFiveGuide(View view) {
        new GuideManager(mContextWeakReference.get(), GuideManager.TYPE_ME_FIRST)
                .addView(view, 1)
                .setOnGuideClickListener(new OnGuideClickListener() {
                    @Override
                    public void onNextClick() {
                        // Stays on the me tab; this and the later steps read views through
                        // getView(), so the fragment must still have its view.
                        MeFragment meFragment = (MeFragment) mTabFragmentManager.mTabFragments[3];
                        showSixGuide(meFragment.getView().findViewById(R.id.vOrderContent));
                    }

                    @Override
                    public void onCloseClick(int type) {
                        if (type == 1){
                            changeTab(0);
                        }
                    }
                }).show();
    }

    /**
     * 个人中心订单栏指示
     */
    public void showSixGuide(View view) {
        new GuideManager(mContextWeakReference.get(), GuideManager.TYPE_ME_SECOND)
                .addView(view, 1)
                .setOnGuideClickListener(new OnGuideClickListener() {
                    @Override
                    public void onNextClick() {
                        MeFragment meFragment = (MeFragment) mTabFragmentManager.mTabFragments[3];
                        showSevenGuide(meFragment.getView().findViewById(R.id.vUserInfo));
                    }

                    @Override
                    public void onCloseClick(int type) {
                        if (type == 1){
                            changeTab(0);
                        }
                    }
                }).show();
    }

    /**
     * 个人中心头像指示
     */
    public void showSevenGuide(View view) {
        new GuideManager(mContextWeakReference.get(), GuideManager.TYPE_ME_THIRD)
                .addView(view, 1)
                .setOnGuideClickListener(new OnGuideClickListener() {
                    @Override
                    public void onNextClick() {
                        MeFragment meFragment = (MeFragment) mTabFragmentManager.mTabFragments[3];
                        showEightGuide(meFragment.getView().findViewById(R.id.iv_setting));
                    }

                    @Override
                    public void onCloseClick(int type) {
                        if (type == 1){
                            changeTab(0);
                        }
                    }
                }).show();
    }

    /**
     * 个人中心联系我们指示
     */
    public void showEightGuide(View view){
        new GuideManager(mContextWeakReference.get(), GuideManager.TYPE_ME_FORTH)
                .addView(view, 1)
                .setOnGuideClickListener(new OnGuideClickListener() {
                    @Override
                    public void onNextClick() {
                        // Next on the last step returns to the first tab and ends the sequence.
                        changeTab(0);
                    }

                    @Override
                    public void onCloseClick(int type) {
                        if (type == 1){
                            changeTab(0);
                        }
                    }
                }).show();
    }

    public void showSendOrder(Activity activity, View view) {
        // Uses the given activity rather than the stored one. GuideManager's send-order branch
        // passes neither next nor removal events on, so the callbacks set here are not reached
        // from it.
        new GuideManager(activity, GuideManager.TYPE_SEND_ORDER)
                .addView(view, 1)
                .setOnGuideClickListener(new OnGuideClickListener() {
                    @Override
                    public void onNextClick() {
                        changeTab(0);
                    }

                    @Override
                    public void onCloseClick(int type) {
                        if (type == 1){
                            changeTab(0);
                        }
                    }
                }).show();
    }

    public void showGunFirstInfo(Activity activity, RecyclerView recyclerView, int showType) {
        // Only showType is passed to GuideManager and no view is added for highlighting.
        new GuideManager(activity, GuideManager.TYPE_CART_GUN_ADD_MSG)
                .setShowType(showType)
                .setOnGuideClickListener(new OnGuideClickListener() {
                    @Override
                    public void onNextClick() {
                        changeTab(0);
                    }

                    @Override
                    public void onCloseClick(int type) {
                        if (type == 1){
                            changeTab(0);
                        }
                    }
                })
                .show();
    }

    /**
     * 消息指示
     */
    public void showMsgGuide(View view, boolean isContinue) {
        // Shown with no delay; next opens the search step only when isContinue is true, and close
        // does nothing, so a standalone hint ends after one step.
        new GuideManager(mContextWeakReference.get(), GuideManager.TYPE_HOME_MSG)
                .addView(view, 1)
                .setOnGuideClickListener(new OnGuideClickListener() {
                    @Override
                    public void onNextClick() {
                        if (isContinue) {
                            SpellSortFragment spellSortFragment = (SpellSortFragment) mTabFragmentManager.mTabFragments[0];
                            showFirstGuide(spellSortFragment.rootView.findViewById(R.id.ll_search_head));
                        }
                    }

                    @Override
                    public void onCloseClick(int type) {

                    }
                }).show(0, isContinue);
    }

    /**
     * 切换tab界面
     * @param position 数组下标
     */
    private void changeTab(int position) {
        // position must be a valid index into mTabButtons; the callers here use 0 through 3.
        mTabFragmentManager.change(mTabFragmentManager.mTabButtons[position], true);
    }
}
