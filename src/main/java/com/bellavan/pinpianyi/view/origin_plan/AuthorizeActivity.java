/*
 * Shows and changes the shopping cart authorization setting. processData creates the presenter,
 * asks it for the current detail and wires the row click to send the switch's state. The detail
 * callback fills in the name and sets the switch on only when maintainCartFlag is 1. Dialog and
 * message callbacks go to the base loading dialog and short toasts.
 */
package com.bellavan.pinpianyi.view.origin_plan;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.person.AuthorizeDetailVO;
import com.bellavan.pinpianyi.presenter.origin_plan.AuthorizePresenter;
import com.bellavan.pinpianyi.presenter.origin_plan.IAuthorizeView;

public class AuthorizeActivity extends BaseActivity implements IAuthorizeView {
    
    @BindView(R.id.switchCompat)
    SwitchCompat switchCompat;

    @BindView(R.id.tvName)
    TextView tvName;
    
    @BindView(R.id.ll_change_type)
    LinearLayout ll_change_type;

    AuthorizePresenter mAuthorizePresenter;

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_authorize);
        ButterKnife.bind(this);
        setShownTitle("购物车授权");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
    }

    @Override
    protected void findId() {
        
    }


    @Override
    protected void addOnListener() {
        
    }
    
    @Override
    protected void processData() {
        mAuthorizePresenter=new AuthorizePresenter(this);
        mAuthorizePresenter.getAuthorizeDetail();
        // The value sent is the switch state at the moment of the click; this handler does not
        // toggle the switch itself.
        ll_change_type.setOnClickListener(v -> mAuthorizePresenter.authorizeShoppingCart(switchCompat.isChecked()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a loading dialog that a still-running request may have left open.
        hideLoadingDialog();
    }

    @Override
    public void getAuthorizeDetailBack(AuthorizeDetailVO data) {
        if(data!=null ) {
            // An empty or null name leaves the label's existing text unchanged.
            if(!TextUtils.isEmpty(data.bdName)){
                tvName.setText(data.bdName);
            }
            // Any flag other than 1, for example 0 or 2, turns the switch off, as does a null
            // response.
            if(data.maintainCartFlag==1){
                switchCompat.setChecked(true);
            }else{
                switchCompat.setChecked(false);
            }
        }else{
            switchCompat.setChecked(false);
        }
    }

    @Override
    public void showDialog() {
        showLoadingDialog();
    }

    @Override
    public void hideDialog() {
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
}
