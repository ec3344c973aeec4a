/*
 * Shows the novice gift-bag offer as a full-width dialog and claims it through the server when its
 * button is tapped. The bean reaches the dialog either directly or, after the system recreates it
 * through the no-argument constructor, from its JSON copy in the arguments. onCreateDialog
 * restores the bean, inflates the layout and fills the amount texts from it. A tap sends the
 * bean's id. Success opens MyRedPacketActivity, notifies the OnViewListener and closes the dialog;
 * failure only logs and closes it.
 */
package com.bellavan.pinpianyi.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bellavan.baseutillib.tools.btn.NoDoubleClick;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.home.FloatingWindowVOBean;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.utils.LogUtils;
import com.bellavan.pinpianyi.view.person.redpacket.MyRedPacketActivity;

import org.reactivestreams.Subscription;

public class NewPeopleDialog extends DialogFragment implements View.OnClickListener {
    private View mView;
    private Context mContext;
    private LayoutInflater mInflater;
    private TextView mBalanceRedBagTv;
    private TextView mNewRedBagBtn;
    private TextView mPriceBagTv1;
    private Dialog mDialog;
    /**
     * Read by initView when the dialog is built and again by onClick for the id sent to the
     * server. It is null only until onCreateDialog restores it from the arguments.
     */
    private FloatingWindowVOBean.GiftBagInfoBean mGiftBagInfoBean;
    /**
     * Not kept in the arguments, so a dialog the system recreates has no listener until
     * setOnViewListener is called again.
     */
    private OnViewListener mListener;
    public static final String TAG = "NewPeopleDialog";
    private static final String GIFT_BAG_INFO = "giftBagInfo";


    /**
     * Called once the claim succeeds, after the red packet screen has been started and before the
     * dialog is dismissed.
     */
    public interface OnViewListener {
        void onGetGiftOk();
    }

    /**
     * For the system, which recreates the dialog (rotation, restored process) with the arguments
     * the other constructor set.
     */
    public NewPeopleDialog() {
    }

    /**
     * The context stored here is replaced by the host activity in onCreateDialog, so the Activity
     * actually showing the dialog is the one used for the later Intent. The bean also goes into the
     * arguments, so a recreated dialog shows it too.
     */
    public NewPeopleDialog(Context context, FloatingWindowVOBean.GiftBagInfoBean giftBagInfoBean) {
        mContext = context;
        mGiftBagInfoBean = giftBagInfoBean;
        Bundle args = new Bundle();
        args.putString(GIFT_BAG_INFO, JSON.toJSONString(giftBagInfoBean));
        setArguments(args);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        mContext = activity;
        // A recreated instance comes through the no-argument constructor with a null bean, so the
        // JSON stored in the arguments is parsed back. A bean that is already set takes precedence
        // over the arguments.
        if (mGiftBagInfoBean == null && getArguments() != null) {
            mGiftBagInfoBean = JSON.parseObject(getArguments().getString(GIFT_BAG_INFO), FloatingWindowVOBean.GiftBagInfoBean.class);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        mInflater = activity.getLayoutInflater();
        // Inflated with a null parent because the AlertDialog builder supplies the container
        // through setView.
        mView = mInflater.inflate(R.layout.dialog_gift_layolut1, null);
        initView(mView);

        builder.setView(mView);
        mDialog = builder.create();
        // The window settings are applied to the created dialog before it is returned, so they are
        // in place when the fragment shows it.
        fullScreenDialog();
        return mDialog;
    }

    private void fullScreenDialog() {
        // The transparent background lets the layout's own shape show. The width is set to the
        // display width in pixels while the height already in the window attributes is kept, e.g.
        // a 1080-pixel-wide display gives a 1080-pixel-wide dialog.
        if (mDialog.getWindow() != null && getActivity() != null) {
            mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            mDialog.getWindow().setLayout(dm.widthPixels, mDialog.getWindow().getAttributes().height);
        }
    }

    private void initView(View view) {
        mBalanceRedBagTv = (TextView) view.findViewById(R.id.balance_red_bag_tv);
        mNewRedBagBtn = (TextView) view.findViewById(R.id.new_red_bag_btn);
        mPriceBagTv1 = (TextView) view.findViewById(R.id.price_bag_tv);

        setNewGiftRedBag(mGiftBagInfoBean);
        mNewRedBagBtn.setOnClickListener(this);
    }

    /**
     * initView reads the bean only once, so a bean set after onCreateDialog changes the id used on
     * the next tap but not the texts already shown. It is also not written to the arguments.
     */
    public void setGiftBagInfoBean(FloatingWindowVOBean.GiftBagInfoBean giftBagInfoBean){
        mGiftBagInfoBean = giftBagInfoBean;
    }

    private void setTextGradient(TextView textView) {
        LinearGradient linearGradient = new LinearGradient(0, 0, 0,
                0, Color.parseColor("#F8D8A6"), Color.parseColor("#FCF4E7"), Shader.TileMode.CLAMP);
        textView.getPaint().setShader(linearGradient);
        textView.invalidate();
    }

    /**
     * Does nothing for a null bean. Amounts pass through PriceUtil.changeF2Y. A positive award
     * amount adds "含余额…元" and a positive packet amount adds "红包…元"; when both are positive they
     * are joined by "和", e.g. "含余额A元和红包B元". When neither is positive the line is set to empty
     * text.
     */
    public void setNewGiftRedBag(FloatingWindowVOBean.GiftBagInfoBean
                                         giftBagRecordVOBean) {
        if (giftBagRecordVOBean != null) {
            mPriceBagTv1.setText(String.format("%s", String.valueOf(PriceUtil.changeF2Y(Long.valueOf(giftBagRecordVOBean.getTotalAmount())))
            ));

            String content = "";
            if (giftBagRecordVOBean.getAwardAmount() > 0) {
                content += "含余额" + PriceUtil.changeF2Y(Long.valueOf(giftBagRecordVOBean.getAwardAmount())) + "元";
            }
            if (giftBagRecordVOBean.getPacketAmount() > 0) {
                if (content.length() > 0) {
                    content += "和";
                }
                content += "红包" + PriceUtil.changeF2Y(Long.valueOf(giftBagRecordVOBean.getPacketAmount())) + "元";
            }
            mBalanceRedBagTv.setText(content);
        }
    }

    @Override
    public void onClick(View v) {
        // The request is sent only when NoDoubleClick.noDoubleClick() returns true, so rapid
        // repeated taps don't start several claims.
        if(NoDoubleClick.noDoubleClick()){
            reqReceiveRedPacket(mGiftBagInfoBean.getId());
        }
    }

    /**
     * 领取的接口
     */
    public void reqReceiveRedPacket(String identityMark) {
        // TransformUtils.flowableSchedulers decides the threads. Both callbacks touch the
        // fragment, so each checks isAdded before doing so.
        NewRetrofitManager.getInstance().putGetNewRedPacket("/ppy-mall/marketing/gift/novice", identityMark)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        LogUtils.i(TAG,"putGetNewRedPacket onSuccess");
                        // A dialog closed or recreated meanwhile is detached: nothing to start or close.
                        if (!isAdded()) {
                            return;
                        }
                        // The Intent uses the host activity stored by onCreateDialog. Starting the
                        // activity before dismiss means the fragment is still attached when
                        // startActivity runs.
                        Intent intent = new Intent(mContext, MyRedPacketActivity.class);
                        intent.putExtra("resourceType","0");
                        startActivity(intent);
                        if(mListener != null){
                            mListener.onGetGiftOk();
                        }
                        dismiss();
                    }

                    @Override
                    public void getSubscription(Subscription sub) {

                    }

                    @Override
                    public void onError(int failCode, String failDetail) {
                        LogUtils.i(TAG,failCode + failDetail);
                        // The user sees nothing beyond the dialog closing, and it closes only
                        // while the fragment is still attached.
                        if (isAdded()) {
                            dismiss();
                        }
                    }
                });
    }

    public void setOnViewListener(OnViewListener listener) {
        mListener = listener;
    }
}
