/*
 * Presents a full-width bottom sheet with up to three contact actions: calling the dedicated sales
 * contact, opening online customer service and calling the customer service line. showAndGetData
 * is the main entry. It records the anchor view, then either uses the contact data cached in
 * AppGlobalData.mUserContactus or, when that is null, shows a progress dialog and asks the
 * presenter to fetch it; getContactUsOk then caches the result, fills the rows and shows the
 * sheet. Which rows appear depends on showType and on which contact fields are empty. Both call
 * actions close the sheet, then either open the dialer or, without CALL_PHONE, show a
 * HideMsgInfoPop explanation whose agree button requests the permission.
 */
package com.bellavan.pinpianyi.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils4;
import com.bellavan.baseutillib.widget.loading.ProgressDialog;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.person.UserContactus;
import com.bellavan.pinpianyi.presenter.customer.GetCustomerServicePresenter;
import com.bellavan.pinpianyi.presenter.customer.ICustomerService;
import com.bellavan.pinpianyi.tools.AppGlobalData;
import com.bellavan.pinpianyi.tools.PopUtils;
import com.bellavan.pinpianyi.utils.OnLineUtils;
import com.bellavan.pinpianyi.utils.PermissionUtils;
import com.tbruyelle.rxpermissions3.RxPermissions;

public class HideBottomInfoPop implements ICustomerService {
    private Context mContext;
    private PopupWindow mPopupWindow;
    private View mView;

    TextView tv_bd;
    TextView tv_on_line;
    TextView tv_customer;
    TextView tv_cancel;
    private LayoutInflater mInflater;
    ProgressDialog mProgressDialog;
    OnPopClickListener mOnPopClickListener;
    /**
     * Matched with contains, so a combined value such as "13" shows both the online service and
     * sales rows. An empty string shows every row whose data allows it.
     */
    String showType = "";//空=全部显示 1=在线客服，2=客服电话，3=专属销售
    private GetCustomerServicePresenter mPresenter;
    /**
     * Anchor recorded by showAndGetData. getContactUsOk shows the sheet on it, and the permission
     * explanation popups are shown on it too.
     */
    View mShowView;

    public void setShowType(String showType) {
        this.showType = showType;
    }

    /**
     * initPop must run before initView, because initView looks up the rows inside the inflated
     * mView.
     */
    public HideBottomInfoPop(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        initPop();
        initView();
    }

    private void initView() {
        // The presenter reports back through getContactUsOk, since this class implements
        // ICustomerService.
        mPresenter = new GetCustomerServicePresenter(this);
        tv_bd = (TextView) mView.findViewById(R.id.tv_bd);
        tv_on_line = (TextView) mView.findViewById(R.id.tv_on_line);
        tv_customer = (TextView) mView.findViewById(R.id.tv_customer);
        tv_cancel = (TextView) mView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(v -> dismiss());
        tv_bd.setOnClickListener(v -> callBd());
        tv_on_line.setOnClickListener(v ->jumpToOnLineService());
        tv_customer.setOnClickListener(v ->callCustomer());
    }
    /**
     * Closes the sheet first, so its dismiss listener restores the background before the
     * explanation popup dims it again. Without CALL_PHONE, the number is dialed only after the
     * user agrees and the system grants the permission. A denial shows a toast, and disagreeing
     * does nothing.
     */
    private void callCustomer() {
        dismiss();
        if (!PermissionUtils.havePermission(Manifest.permission.CALL_PHONE)) {
            HideMsgInfoPop pop = new HideMsgInfoPop(mContext);
            pop.setTitle("授权说明");
            pop.setContent("在您开启拨打电话权限后，您将获得可使用系统提供的拨打电话功能，快速拨打您需要联系的司机、客服等电话，以提升您的体验。确认继续？");
            pop.setDisagreeStyle("取消", 0);
            pop.setAgreeStyle("继续",0);
            pop.show(mShowView);
            pop.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
                @Override
                public void onAgree() {
                    // The context is cast to AppCompatActivity for the permission request; the
                    // subscriber receives one granted flag.
                    new RxPermissions((AppCompatActivity) mContext)
                            .request(Manifest.permission.CALL_PHONE)
                            .subscribe(granted -> {
                                if (granted) {
                                    callPhone();
                                } else {
                                    ToastUtils4.showToast("请打开对应权限");
                                }
                            });
                }

                @Override
                public void onDisagree() {

                }
            });
        } else {
            callPhone();
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in rather than placing the call. With no
     * cached contact data, a fixed number is used; otherwise the cached customer service number is
     * used as it is, even when empty.
     */
    private void callPhone() {
        String tel=AppGlobalData.mUserContactus==null?"400-080-7070":AppGlobalData.mUserContactus.customerServiceTelephone;
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        mContext.startActivity(intent);
    }

    /**
     * Closes the sheet, then hands the context and the same anchor view to OnLineUtils.
     */
    private void jumpToOnLineService() {
        dismiss();
        OnLineUtils.jumpToOnLineService(mContext,mShowView);
    }

    /**
     * Same permission flow as callCustomer, but dials the sales phone from the cached contact
     * data. This path reads that data without a null check, so it depends on showAndGetData having
     * filled the cache.
     */
    private void callBd() {
        dismiss();

        if (!PermissionUtils.havePermission(Manifest.permission.CALL_PHONE)) {
            HideMsgInfoPop pop = new HideMsgInfoPop(mContext);
            pop.setTitle("授权说明");
            pop.setContent("在您开启拨打电话权限后，您将获得可使用系统提供的拨打电话功能，快速拨打您需要联系的司机、客服等电话，以提升您的体验。确认继续？");
            pop.setDisagreeStyle("取消", 0);
            pop.setAgreeStyle("继续", 0);
            pop.show(mShowView);
            pop.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
                @Override
                public void onAgree() {
                    new RxPermissions((AppCompatActivity) mContext)
                            .request(Manifest.permission.CALL_PHONE)
                            .subscribe(granted -> {
                                if (granted) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AppGlobalData.mUserContactus.bdPhone));
                                    mContext.startActivity(intent);
                                    dismiss();
                                } else {
                                    ToastUtils4.showToast("请打开对应权限");
                                }
                            });
                }

                @Override
                public void onDisagree() {

                }
            });
        } else {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AppGlobalData.mUserContactus.bdPhone));
            mContext.startActivity(intent);
            dismiss();
        }
    }



    /**
     * The sheet spans the width from ScreenUtils.getWidth and wraps its height. Being focusable
     * and outside-touchable lets a tap outside close it, and every close path restores the window
     * alpha to 1.0 through the dismiss listener.
     */
    private void initPop() {
        mView = mInflater.inflate(R.layout.item_hide_bottom_pop, null);
        mPopupWindow = new PopupWindow(mView, ScreenUtils.getWidth(mContext),
                LinearLayout.LayoutParams.WRAP_CONTENT);

        mPopupWindow.setAnimationStyle(R.style.timepopwindow_anim_style);

        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PopUtils.changeBgAlpha((Activity) mContext, 1.0f);
            }
        });
    }

    public void show(View view) {
        if (mPopupWindow != null) {
            // Shown at the bottom of the anchor's window, then the activity background is dimmed
            // to half alpha until the dismiss listener resets it.
            mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            PopUtils.changeBgAlpha((Activity) mContext, 0.5f);
        }
    }

    /**
     * The progress dialog is created once and reused on later calls. With cached data, the sheet
     * is filled and shown at once with no request.
     */
    public void showAndGetData(View showView) {
        mShowView=showView;
        if (AppGlobalData.mUserContactus == null) {
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog((Activity) mContext);
            }
            mProgressDialog.show();
            mPresenter.getContactUs();
        } else {
            initPageData(AppGlobalData.mUserContactus);
            show(showView);
        }
    }

    /**
     * Sets each row's visibility and text from the data and showType. Example: showType "3" with
     * an empty sales phone puts placeholder text in the sales row, while an empty showType with
     * the same data hides that row.
     */
    private void initPageData(UserContactus mUserContactus) {
        if (showType.contains("3") || TextUtils.isEmpty(showType)) {
            if (TextUtils.isEmpty(mUserContactus.bdPhone)) {
                if (showType.contains("3")) {
                    tv_bd.setText("暂无专属销售");
                } else {
                    tv_bd.setVisibility(View.GONE);
                }
            } else {
                tv_bd.setVisibility(View.VISIBLE);
                tv_bd.setText("联系专属销售【" + mUserContactus.bdName + "】");
            }

        } else {
            tv_bd.setVisibility(View.GONE);
        }
        // The online row checks the link first: an empty link hides it whatever showType says.
        if (TextUtils.isEmpty(mUserContactus.customerServiceLink)) {
            tv_on_line.setVisibility(View.GONE);
        } else if (showType.contains("1") || TextUtils.isEmpty(showType)) {
            tv_on_line.setVisibility(View.VISIBLE);
            tv_on_line.setText("在线客服");
        } else {
            tv_on_line.setVisibility(View.GONE);
        }
        // Example: showType "2" with an empty phone shows the row with placeholder text, while a
        // filled phone becomes the row's text itself.
        if (showType.contains("2") || TextUtils.isEmpty(showType)) {

            if (TextUtils.isEmpty(mUserContactus.customerServiceTelephone)) {
                if (showType.contains("2")) {
                    tv_customer.setVisibility(View.VISIBLE);
                    tv_customer.setText("暂无客服电话");
                } else {
                    tv_customer.setVisibility(View.GONE);
                }
            } else {
                tv_customer.setVisibility(View.VISIBLE);
                tv_customer.setText(mUserContactus.customerServiceTelephone);
            }

        } else {
            tv_customer.setVisibility(View.GONE);
        }
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public void setOnPopClickListener(OnPopClickListener popClickListener) {
        mOnPopClickListener = popClickListener;
    }

    @Override
    public void getContactUsOk(UserContactus mUserContactus) {
        // Caching the result globally lets later popups skip the request. The progress dialog
        // closes before the rows are filled and the sheet is shown at mShowView.
        AppGlobalData.mUserContactus = mUserContactus;
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        initPageData(AppGlobalData.mUserContactus);
        show(mShowView);
    }

    public void setType(String type) {

    }

    public interface OnPopClickListener {
        void onAgree();

        void onDisagree();
    }
}
