/*
 * Shows the store review status after registration and routes the user from there. processData
 * sets up pull-to-refresh, builds a RegistCheckPresenter and, when a token exists, requests the
 * store info; pulling down repeats that request. checkSuccess switches on the returned status
 * code, either sending the user back to login or toggling the checking and failure panels. The
 * confirm button, or the error image once it is enabled, opens FillInStoresActivity with the
 * token. Back must be pressed twice within two seconds to exit the app.
 */
package com.bellavan.pinpianyi.view.login;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellavan.baseutillib.tools.common.AppManager;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.widget.pulltorefresh.RefreshListenerAdapter;
import com.bellavan.baseutillib.widget.pulltorefresh.TwinklingRefreshLayout;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.BellaVanView;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.person.PersonStoresInfo;
import com.bellavan.pinpianyi.presenter.login.IRegistCheckView;
import com.bellavan.pinpianyi.presenter.login.RegistCheckPresenter;
import com.bellavan.pinpianyi.tools.TokenUtils;
import com.umeng.analytics.MobclickAgent;

public class RegistCheckActivity extends BaseActivity implements IRegistCheckView, View.OnClickListener {


    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.tv_check)
    TextView tvCheck;
    @BindView(R.id.ll_checking)
    LinearLayout llChecking;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.ll_check_fail)
    LinearLayout llCheckFail;
    @BindView(R.id.trl_regist_check)
    TwinklingRefreshLayout trlRegistCheck;
    @BindView(R.id.iv_error)
    ImageView ivError;
    private RegistCheckPresenter presenter;
    /**
     * Read once in processData and reused by each refresh and by commitAgain; while it is null, no
     * store-info request is sent.
     */
    private String token;


    @Override
    protected void loadActivityLayout() {
        setAllowFullScreen(true);
        setOpenStatusBar(true, R.color.color_main);
        setStatusTopIsShow(false);
        setContentView(R.layout.activity_regist_check);
        setRightTextVisibility(false);
        setTitleBarIsShow(false);
        setShownTitle(R.string.storage_check);
        setBackIconVisibility(false);
        setBackTvText("");
        ButterKnife.bind(this);

    }

    @Override
    protected void findId() {

    }


    @Override
    protected void addOnListener() {
        ivError.setOnClickListener(this);
        // The error image starts out non-clickable, and only the 700102 and 700101 branches of
        // checkSuccess enable it, so earlier taps on it do nothing.
        ivError.setClickable(false);

    }

    @Override
    protected void processData() {
        // The refresh listener reads presenter and token only when a pull happens, after both have
        // been assigned below.
        setRefresh();
        presenter = new RegistCheckPresenter(this, this);
        token = TokenUtils.getToken();
        if (token != null) {
            presenter.reqestStroesInfo(token);
        }
    }


    @Override
    public void checkSuccess(PersonStoresInfo personStoresInfo) {
        // Only a 2000 result is persisted, stored as the string "2000" under "userStatusCode".
        if (personStoresInfo.statusCode == 2000) {
            PreferencesUtils.putString(MyApplication.getContext(), "userStatusCode", personStoresInfo.statusCode + "");
        }
        // Codes not listed here leave the screen unchanged.
        switch (personStoresInfo.statusCode) {
            case 2000:
                // Opens LoginActivity with a long toast and finishes this screen, so the user
                // signs in again instead of staying here.
                startActivity(new Intent(this, LoginActivity.class));
                ToastUtils.showLongToast("店铺审核已通过，请重新登录");
                finish();
                break;
            case 700102:
                llCheckFail.setVisibility(View.VISIBLE);
                llChecking.setVisibility(View.GONE);
                tvCheck.setText("很遗憾,您的审核资料未通过");
                showErrorPic(personStoresInfo);
                // Enables the error image so that tapping it also reaches commitAgain.
                ivError.setClickable(true);
                break;
            case 700101:
                llCheckFail.setVisibility(View.VISIBLE);
                llChecking.setVisibility(View.GONE);
                tvCheck.setText("您的店铺信息未填写，请补充完整");
                ivError.setClickable(true);
                // Only the label changes; the button's action is still commitAgain.
                btnConfirm.setText("去填写");
                break;
            case 700103:
                // Shows the checking panel but still loads the error image; ivError's clickability
                // is left as it was.
                llCheckFail.setVisibility(View.GONE);
                llChecking.setVisibility(View.VISIBLE);
                tvCheck.setText("注册资料已提交");
                showErrorPic(personStoresInfo);
                break;
            case 700104:
                // Shows the failure panel without loading an image or changing clickability.
                llCheckFail.setVisibility(View.VISIBLE);
                llChecking.setVisibility(View.GONE);
                tvCheck.setText("您的店铺已被拉黑");
                break;
        }

    }

    /**
     * 资料审核显示
     * @param personStoresInfo
     */
    private void showErrorPic(PersonStoresInfo personStoresInfo) {
        // This is the only place ivError is made visible; the image at errorUrl is then loaded
        // into it.
        ivError.setVisibility(View.VISIBLE);

        ImageLoadUtils.loadNetImageGlide(personStoresInfo.errorUrl, ivError);

    }
    /**
     * 下拉刷新设置
     */
    private void setRefresh() {
        BellaVanView headerView = new BellaVanView(this);
        trlRegistCheck.setHeaderView(headerView);
        // Only pull-down refresh is used, with overscroll and load-more switched off.
        trlRegistCheck.setEnableRefresh(true);
        trlRegistCheck.setEnableOverScroll(false);
        trlRegistCheck.setEnableLoadmore(false);
        trlRegistCheck.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {

                // Repeats the initial request under the same token check as processData.
                if (token != null) {
                    presenter.reqestStroesInfo(token);
                }
            }

        });

    }

    @Override
    public void showDialog() {
        showLoadingDialog();
    }

    @Override
    public void hideDialog() {
        hideLoadingDialog();
        // Finishing the refresh here ties the pull-down header to the loading dialog, so the
        // header closes whenever the dialog is hidden.
        trlRegistCheck.finishRefreshing();
    }

    @Override
    public void error(String str) {
        ToastUtils.showShortToast(str);
    }

    @Override
    public void toast(String str) {
        ToastUtils.showShortToast(str);
    }


    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        commitAgain();
    }

    /**
     * 驳回再次提交
     */
    private void commitAgain() {
        Intent intent = new Intent(this, FillInStoresActivity.class);
        // Passes the token and a "return" flag of true to FillInStoresActivity, then finishes this
        // screen.
        intent.putExtra("token", token);
        intent.putExtra("return", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        commitAgain();
    }

    /**
     * Time of the last Back press that showed the exit hint; because it starts at 0, the first
     * press always shows the hint.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Example: a press at time t shows the hint and sets exitTime to t. A press at t+1500
            // is within 2000 ms and exits, while one at t+2500 shows the hint again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出拼便宜", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                // After finishing, AppManager exits the app and MobclickAgent is told the process
                // is ending.
                AppManager.getAppManager().AppExit();
                MobclickAgent.onKillProcess(this);
            }
            // Back key-downs are consumed either way, so the default back handling never runs for
            // them.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
