/*
 * Shows the signing rules page in a WebView and leads on to SignGradeActivity. The
 * ContractStateDetailBean comes from the launching Intent when present. Otherwise SignPresenter
 * fetches it and contractStateDetailBack delivers it, and both paths end in loadData. The sign
 * button hands the same bean on, so SignGradeActivity need not fetch it again.
 */
package com.bellavan.pinpianyi.view.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.view.sign.bean.ContractStateDetailBean;
import com.bellavan.pinpianyi.view.sign.presenter.SignPresenter;
import com.bellavan.pinpianyi.view.sign.presenter.SignView;

/**
 * 激励计划页  签约中间页  返利标准配置
 */
public class SignActivity extends BaseActivity implements SignView {
    /**
     * Null until the Intent supplies it or the fetch returns. Tapping sign before then passes null
     * on, and SignGradeActivity then fetches the bean itself.
     */
    ContractStateDetailBean mContractStateDetailBean;

    @BindView(R.id.web_info)
    WebView web_info;

    @BindView(R.id.tv_sign)
    TextView tv_sign;
    SignPresenter mSignPresenter;

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true,R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_sign);
        ButterKnife.bind(this);
        setShownTitle("签约");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
    }

    @Override
    protected void findId() {
        mContractStateDetailBean= getIntent().getParcelableExtra("contractStateDetail");
        if (mContractStateDetailBean==null){
            // The presenter is created only on this path, so it stays null when the bean came with
            // the Intent.
            mSignPresenter = new SignPresenter(this);
            mSignPresenter.contractStateDetail();
        }else {
            loadData();
        }
    }

    @Override
    public void contractStateDetailBack(ContractStateDetailBean mContractStateDetailBean) {
        this.mContractStateDetailBean=mContractStateDetailBean;
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        WebSettings webSettings = web_info.getSettings();
        // Turns on JavaScript for the rules page loaded from activityRulesUrl.
        webSettings.setJavaScriptEnabled(true);
        web_info.loadUrl(mContractStateDetailBean.activityRulesUrl);
        // Loading each requested link into the same view and returning true keeps navigation
        // inside this WebView.
        web_info.setWebViewClient(new WebViewClient() { // 设置可以拦截URL
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? request.getUrl().toString() : request.toString());
                return true;
            }
        });
    }


    @Override
    protected void addOnListener() {

        tv_sign.setOnClickListener(v->{

           SignGradeActivity.startAc(this,mContractStateDetailBean);
        });
    }

    @Override
    protected void processData() {

    }

    /**
     * @param mContext
     */
    public static void startAc(Context mContext,ContractStateDetailBean mContractStateDetailBean){
        // Puts the bean in the Intent as a Parcelable; passing null is allowed and makes findId
        // fetch it instead.
        Intent i=new Intent(mContext, SignActivity.class);
        i.putExtra("contractStateDetail",mContractStateDetailBean);
        mContext.startActivity(i);
    }
}
