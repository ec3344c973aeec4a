/*
 * Drives the phone-number registration, password-reset, invite-code and change-mobile flows. Each
 * public action checks input on the UI side, shows a loading dialog, then either hands a parameter
 * map to RegisterModel or calls NewRetrofitManager directly. RegisterModel is built with this
 * presenter, so its results come back through the IRegisterPresenter callbacks below, which hide
 * the dialog and forward to IRegisterView. A successful code request starts a one-second countdown
 * driven by a Timer and the shared codeCount field, and clearTimer stops it early.
 */
package com.bellavan.pinpianyi.presenter.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.baseutillib.tools.common.RegexUtils;
import com.bellavan.pinpianyi.bean.login.Login;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.RespondBean;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.model.login.IRegisterPresenter;
import com.bellavan.pinpianyi.model.login.RegisterModel;
import com.bellavan.pinpianyi.tools.TokenUtils;
import com.bellavan.pinpianyi.view.home.MainActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.reactivestreams.Subscription;

/**
 * 注册-设置密码
 */

public class RegisterPresenter implements IRegisterPresenter {
    private  RegisterModel  registerModel;
    private IRegisterView view;
    private Activity activity;
    private String account,password;
    private Timer timer;
    /**
     * Starts at 61 because the first tick runs at once and decrements before displaying, so the
     * view first shows 60. It is reset to 61 only when a countdown reaches zero.
     */
    private int codeCount=61;

    public RegisterPresenter(Activity activity ,IRegisterView view) {
        this.view=view;
        this.activity=activity;
        // The model gets this presenter and reports back through its callback methods.
        registerModel =new RegisterModel(this);
    }
    public void getCheckNum(String username) {
        // Empty and malformed numbers get the same toast. Only a number that passes
        // RegexUtils.checkPhone shows the dialog and requests a code.
        if (!TextUtils.isEmpty(username)){
            if (RegexUtils.checkPhone(username)){
                view.showDialog();
                registerModel.requestServiceCheck(username);
            }else {
                view.toast("请输入正确的手机号");
            }
        }else {
            view.toast("请输入正确的手机号");
        }
    }
    public void getResetPwdCheckNum(String username) {
        // Same checks as getCheckNum, but the model is asked for a password-reset code.
        if (!TextUtils.isEmpty(username)){
            if (RegexUtils.checkPhone(username)){
                view.showDialog();
                registerModel.requestResetPwdCheck(username);
            }else {
                view.toast("请输入正确的手机号");
            }
        }else {
            view.toast("请输入正确的手机号");
        }
    }

    public void getResetPwdCommit(String username, String verifCode, String passWord,String token,String shareCode) {
        // Nothing is sent unless every field passes checkInputForm, which has already toasted the
        // first problem.
        if (checkInputForm(username,verifCode,passWord)){
            view.showDialog();
            Map<String, Object> params = new HashMap<>();
            params.put("account",username);
            params.put("smsCode",verifCode);
            params.put("newPassword",passWord);
            params.put("token",token);
            params.put("shareCode",shareCode);
            registerModel.reqCommitNewPwd(params);;
        }
    }
    
    /**
     * 保存邀请人信息
     */
    public void saveShareCode(String phone){
        view.showDialog();
        // %s takes the phone number, so a phone of 13800000000 gives
        // /ppy-mall/user/account/13800000000/saveShareCode. The request has no body.
        String api = "/ppy-mall/user/account/%s/saveShareCode";
        NewRetrofitManager.getInstance().putNoParamReq(String.format(api, phone))
                .compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Success reuses the reset-password view callback with an empty token.
                view.ResetPwdCommit2("");
            }

            @Override
            public void onError(int code, String message) {
                view.hideDialog();
                view.error(message);            }

            @Override
            public void getSubscription(Subscription s) {

            }
        });
    }
    
    public void getResetPwdCommit2(String username, String verifCode, String passWord,String token,String shareCode) {
        // Posts straight through NewRetrofitManager rather than the model, and runs no input
        // checks before sending.
        view.showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("account",username);
        params.put("smsCode",verifCode);
        params.put("newPassword",passWord);
        NewRetrofitManager.getInstance().postSignBefore("/ppy-mall/user/account/resetPassword", params)
                .compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The reply carries its data under body. When body is present, its token goes to
                // the view. Otherwise the whole reply is re-read as a RespondBean so that its msg
                // can be shown.
                JSONObject jsonObject1 = jsonObject.getJSONObject("body");
                if (jsonObject1 !=null){
                    view.ResetPwdCommit2(jsonObject1.getString("token"));
                }else {
                    RespondBean respondBean = JSONObject.parseObject(jsonObject.toJSONString(), RespondBean.class);
                    view.error(respondBean.msg);
                }
            }

            @Override
            public void onError(int code, String message) {
                view.error(message);
            }

            @Override
            public void getSubscription(Subscription s) {

            }
        });
    }
    /*校验验证码*/
    public void checkNumIsTrue(String shareCode, String account, String verificationCode, String password) {
        // An empty password skips the format check and is still sent. A non-empty one must pass
        // RegexUtils.checkPassword before any request goes out.
        if (!TextUtils.isEmpty(password) && !RegexUtils.checkPassword(password)){
            view.toast("密码需为6-12位英文和数字组合");
            return;
        }
        // Kept in fields before the request, so they outlive this call.
        this.account=account;
        this.password=password;
        view.showDialog();
        Map<String, Object> params = new HashMap<>();
        //        account	手机号	√	String
        //        verificationCode	验证码	√	String
        //        password	密码
        params.put("account",account);
        params.put("verificationCode",verificationCode);
        params.put("password",password);
        params.put("shareCode",shareCode);
        registerModel.reqCommitRegisterInfo(params);
    }

    /**
     * 修改手机号
     * @param account
     * @param verificationCode
     */
    public void modifyMobile(String account,String verificationCode){

        // Sends the new number with no validation and no loading dialog.
        Map<String,Object> modifyInfo = new HashMap<>();
        modifyInfo.put("newAccount",account);
        modifyInfo.put("verificationCode",verificationCode);
        registerModel.modifyMobile(modifyInfo);

    }

    @Override
    public void modifyMobileSuccess(boolean data) {
        view.modifyMobileSuccess(data);
    }

    // 账号:11位 验证码:4位 密码:6-12位
    public boolean checkInputForm(String username,String verifCode,String passWord){
        // Checks run in a fixed order: phone length 11, code length 4, password length 6 to 12,
        // password pattern, then phone pattern. Only the first failure is toasted. For example, a
        // 10-digit number fails the first check and returns false without looking at the code or
        // password.
        if (TextUtils.isEmpty(username) || !(username.length()==11)){
            view.toast("请输入正确的手机号");
        }else {
            if (TextUtils.isEmpty(verifCode) || verifCode.length()!=4){
                view.toast("请输入4位验证码");
            }else {
                if (TextUtils.isEmpty(passWord) ||(passWord.length())<6 || (passWord.length()>12)){
                    view.toast("请输入密码6-12位的密码");
                }else {
                    if (!RegexUtils.checkPassword(passWord)) {
                        view.toast("密码需为6-12位英文和数字组合");
                        return false;
                    }
                    if (RegexUtils.checkPhone(username)){
                        return true;
                    }else {
                        view.toast("请输入正确的手机号");
                    }
                }
            }
        }
        return false;
    }
    /**
     * 60秒倒计时
     */
    public void countdownTimer(final Activity activity){
        // Cancelling any earlier timer first keeps two countdowns from ticking at once. codeCount
        // is not reset here, so a restart continues from its current value.
        clearTimer();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer callbacks run on a background thread, so each tick moves to the UI thread.
                // This means codeCount and the view are only touched there.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With the initial 61, ticks show 60 down to 0 over about a minute. The
                        // tick after 0 re-enables the send button and resets the count.
                        if (codeCount<=0){
                            view.againStartDownTime();
                            codeCount=61;
                            // Runnable has no cancel, so this calls the enclosing TimerTask's
                            // cancel and stops further ticks. The timer field stays set until
                            // clearTimer runs.
                            cancel();
                        }else {
                            --codeCount;
                            view.updateTime(""+codeCount);
                        }
                    }
                });
            }
        }, 0,1000);// 每秒执行一次
    }
    public void clearTimer(){
        if (timer!=null){
            // Nulling the field makes repeated calls harmless.
            timer.cancel();
            timer=null;
        }
    }

    @Override
    public void returnCheckNumSuccess(String success) {
        // The countdown starts only on this success callback, not when the request is sent.
        countdownTimer(activity);
        view.hideDialog();
        // The success message is shown through view.error rather than toast.
        view.error("验证码获取成功");
    }

    @Override
    public void respondCommitSucess(String user) {
        view.hideDialog();
        // A null user only hides the dialog.
        if (user!=null){
            view.setRegitstSuccess(user);
        }
    }

    @Override
    public void respondTokenSuccess(Login token) {
        view.hideDialog();
        // The token is passed on and saved only when both the Login object and its token are
        // non-null.
        if (token!=null && token.token!=null){
            view.setRegitstSuccess(token.token);
            TokenUtils.saveToken(token.token);
        }
    }

    @Override
    public void respondCheckIsTrueFail(String data) {
        view.toast(data);
        view.hideDialog();
    }

    @Override
    public void respondResetCheckNumFail(String s) {
        view.hideDialog();
        // The null check guards equals. One exact server message switches to the
        // account-does-not-exist dialog instead of a toast.
        if (s!=null && s.equals("账号不存在!")){
            view.setAccountNoExistDialog();
        }else {
            view.toast(s);
        }
    }

    @Override
    public void resetCheckNum(String s) {
        view.hideDialog();
        view.setCheckNumIsTrueSuccess(s);
        countdownTimer(activity);
        view.toast("验证码获取成功");
    }

    @Override
    public void respondResetPwdSuccess(String s) {
        view.hideDialog();
        // An empty token is not saved, but the app still goes to MainActivity.
        if (!TextUtils.isEmpty(s)){
            TokenUtils.saveToken(s);
        }
        view.toast("操作成功");
        Intent intent=new Intent(activity, MainActivity.class);
        // NEW_TASK with CLEAR_TASK clears the back stack, so MainActivity becomes the only
        // activity and back cannot return to the reset screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    @Override
    public void respondDataFail(String data) {
        // The failure text itself is shown as a toast.
        view.toast(data);
        view.hideDialog();
    }

    @Override
    public void respondError(String e) {
        view.error(e);
        view.hideDialog();
    }
}
