/*
 * Drives the login screen. It checks input, shows a progress dialog, and hands password, SMS-code,
 * one-key and WeChat logins to a LoginModel. That model is built with this presenter as its
 * callback, and each of its replies is turned into view calls. Login replies go through
 * loginSuccess, which saves the token according to the status code; for 2000 and 700106 it also
 * asks the model for store info. The store-info reply in respondStoreInfo stores shop fields and
 * ends with view.loginSuccess. A successful SMS-code request starts a one-second countdown on a
 * Timer whose ticks run on the Activity's UI thread and share the codeCount field.
 */
package com.bellavan.pinpianyi.presenter.login;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bellavan.baseutillib.db.db.assit.Encrypt;
import com.bellavan.baseutillib.tools.common.RegexUtils;
import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.pinpianyi.bean.login.Login;
import com.bellavan.pinpianyi.bean.person.PersonStoresInfo;
import com.bellavan.pinpianyi.model.login.ILoginPresenter;
import com.bellavan.pinpianyi.model.login.LoginModel;
import com.bellavan.pinpianyi.presenter.ad.AdvertisementPresenter;
import com.bellavan.pinpianyi.presenter.ad.IAdvertisementPresenter;
import com.bellavan.pinpianyi.presenter.updateapp.UploadToken;
import com.bellavan.pinpianyi.tools.TokenUtils;
import com.bellavan.pinpianyi.tools.buryingpoint.BuryingUserInfoSync;
import com.bellavan.pinpianyi.view.login.bean.LoginWechatBody;
import com.bellavan.pinpianyi.view.login.interfacce.ILoginWechatInterface;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 登录注册-登录
 */

public class LoginPresenter implements ILoginPresenter {
    /**
     * Created in the constructor with this presenter as its callback, so every model reply comes
     * back through the ILoginPresenter methods below.
     */
    private LoginModel loginModel;
    /**
     * Set only through setiLoginWechatInterface; toBindPhone calls it with no null check, so it
     * must be set before a WeChat login can answer.
     */
    private ILoginWechatInterface iLoginWechatInterface;
    private Context mContext;
    private ILoginView view;
    /**
     * Holds the running countdown Timer, or null once clearTimer has run.
     */
    private Timer timer;
    /**
     * Seconds left in the SMS countdown; starting at 61 makes the first tick, which fires at once,
     * show 60, and the finished task resets it to 61.
     */
    private int codeCount=61;
    private IAdvertisementPresenter advertisementPresenter;
    public LoginPresenter(Context mContext ,ILoginView view){
        this.mContext=mContext;
        this.view=view;
        loginModel=new LoginModel(this);
        advertisementPresenter = new AdvertisementPresenter();
    }

    public void setiLoginWechatInterface(ILoginWechatInterface iLoginWechatInterface) {
        this.iLoginWechatInterface = iLoginWechatInterface;
    }

    public Object getCacheAdInfo(){
        return advertisementPresenter.getAdInfoForLocationDataOk();
    }
    /**
     * Shows the dialog and sends the credentials straight to the model; unlike checkNumLogin, no
     * format check runs here.
     */
    public void CheckPwdLogin(String username, String pwd) {
        view.showDialog();
        loginModel.checkPwdLogin(username,pwd);
    }

    public void oneKeyLogin(String token, String carrier, String authCode, String sdkVersion){
        Map<String, Object> params = new HashMap<>();
        params.put("token",token);
        // osType is fixed to android; the other four values are passed through as given.
        params.put("osType","android");
        params.put("authCode",authCode);
        params.put("carrier",carrier);
        params.put("sdkVersion",sdkVersion);

        view.showDialog();
        loginModel.oneKeyLogin(params);
    }

    public void checkNumLogin(String username, String code) {
        // Only a passing check shows the dialog and calls the model; a failing check has already
        // shown a toast.
        if (regexCheckNumLogin(username,code)){
            view.showDialog();
            loginModel.checkNumLogin(username,code);
        }
    }
    /**
     * Accepts an 11-character username that passes RegexUtils.checkPhone and a password of 6 to 15
     * characters, e.g. a 16-character password fails; each failure toasts a message and returns
     * false.
     */
    private boolean regexCheck(String username,String pwd){
        if (!(username.length()==11)){
            view.toast("请输入正确的手机号");
        }else {
            if (RegexUtils.checkPhone(username)){
                if ((pwd.length()>=6)&&(pwd.length()<16)){
                    return true;
                }else {
                    view.toast("请输入密码6-12位的密码");
                }
            }else {
                view.toast("请输入正确的手机号");
            }

        }
        return false;
    }
    private boolean regexCheckNumLogin(String username,String pwd){
        // An empty or non-11-character number fails before checkPhone runs, so checkPhone only
        // ever sees 11-character input.
        if (TextUtils.isEmpty(username)||!(username.length()==11)){
            view.toast("请输入正确的手机号");
        }else {
            if (RegexUtils.checkPhone(username)){
                // The code must be exactly four characters, e.g. 1234 passes and 12345 toasts the
                // 4-digit message.
                if (pwd.length()==4){
                    return true;
                }else {
                    view.toast("请输入4位数的验证码");
                }
            }else {
                view.toast("请输入正确的手机号");
            }

        }
        return false;
    }

    /**
     * 获取短信验证码
     * @param account
     * @param useType
     */
    public void getCheckNum(String account, int useType) {
        Map<String,Object> map;
        if (!TextUtils.isEmpty(account)){
            if (RegexUtils.checkPhone(account)){
                view.showDialog();
                map=new HashMap<>();
                map.put("mobile",account);
                // Milliseconds since the epoch; the same value is sent as signTime and is part of
                // the signed string.
                long reqTime = new Date().getTime();
                map.put("signTime",reqTime);
                // signData is the lowercase MD5 hex of mobile, then signTime, then a fixed key,
                // concatenated in that order; changing the order or case changes the signature.
                map.put("signData", Encrypt.getMD5EncString(account+reqTime+ "SIGN_KEY_PLACEHOLDER").toLowerCase());
                map.put("specialChannelFlag",true);
                loginModel.requestServiceCheck("/ppy-mall/user/account/sendRegisterSmsCode",map);
            }else {
                view.toast("请输入正确的手机号");
            }
        }else {
            view.toast("请输入正确的手机号");
        }

    }

    /**
  * @note: 验证码校验
  */
    public void checkSmsCaptcha(String account, String smsCaptcha) {
        view.showDialog();
        Map<String,String> params = new  HashMap<>();
        params.put("account",account);
        params.put("smsCaptcha",smsCaptcha);
        loginModel.checkSmsCaptcha(params);
    }
    @Override
    public void checkSmsCaptchaSuccess(boolean data){
        view.hideDialog();
        view.checkSmsCaptchaView(data);
    }
    @Override
    public void loginSuccess(Login token) {
        // Runs for every login reply before the status switch, including replies that only switch
        // the page.
        UploadToken.upLoadToken();
        // Status codes other than those listed match no case and make no view call.
        switch (token.statusCode){
            /*未设置密码*/
            case 4113:
                saveLoca(token);
                view.hideDialog();
                view.toSetPwd();
                break;

            case 4100:
                saveLoca(token);
                view.hideDialog();
                view.toRegisterPage(token);;
                break;
            case 700101:
                saveLoca(token);
                view.hideDialog();
                view.toFillInStoresPage();
                break;
            case 700102:
                saveLoca(token);
                view.hideDialog();
                view.intentReviewFailPage();
                break;
            case 700103:
                saveLoca(token);
                view.hideDialog();
                view.intentReviewPage();
                break;
            case 700104:
                saveLoca(token);
                view.hideDialog();
                view.error(token.message);
                break;
            case 700105:
                // 700105 is the only listed code that skips saveLoca, so no token or street name
                // is stored before switching to SMS-code login.
                view.hideDialog();
                view.switchCheckNumlogin();
                break;

            case 2000:
            case 700106:
                saveLoca(token);
                view.hideDialog();
                // The store-info request needs the token; its reply arrives in respondStoreInfo,
                // which ends the login.
                if (token.token!=null){
                    loginModel.reqStoresInfo(token.token);
                }
                break;
        }
    }
    private void saveLoca(Login token) {
        // A null token leaves the stored token untouched, while streetName is still saved when
        // present.
        if (token.token!=null){
            // Only 2000 and 700102 use the one-argument saveToken and also record the status code
            // as a string, e.g. "2000"; every other code's token goes through saveToken(token,
            // false).
            if (token.statusCode==2000 || token.statusCode==700102)
            {
                TokenUtils.saveToken(token.token);
                PreferencesUtils.putString(mContext, "userStatusCode",token.statusCode+"");
            }else {
                TokenUtils.saveToken(token.token,false);
            }
        }
        if (token.streetName!=null){
            PreferencesUtils.putString(mContext,"streetName",token.streetName);
        }
    }

    /**
     * 获取短信验证码
     * @param success
     */
    @Override
    public void returnCheckNumSuccess(String success) {
        view.hideDialog();
        view.getCheckNumOk();
        // mContext is cast to Activity, so it must be an Activity here; the countdown and toast
        // are skipped once that Activity is destroyed.
        if (mContext!=null && !((Activity)mContext).isDestroyed()){
            countdownTimer((Activity)mContext);
            view.error("获取验证码成功");
        }
    }

    @Override
    public void respondCodeError(int status ,String msg) {
        view.hideDialog();
        // 4100 opens the account-does-not-exist dialog instead of showing the message.
        if (status == 4100){
            view.setAccountNoExistDialog();
        }else{
            view.error(msg);
        }
    }

    @Override
    public void respondStoreInfo(PersonStoresInfo personStoresInfo) {
        view.hideDialog();
        // shopId is parsed with Integer.parseInt, so a non-numeric shopId throws
        // NumberFormatException before uid and shopName are stored.
        if (personStoresInfo!=null && personStoresInfo.shopId!=null){
            PreferencesUtils.putInt(mContext,"userId",Integer.parseInt(personStoresInfo.shopId));
        }
        if (personStoresInfo!=null){
            PreferencesUtils.putString(mContext,"userUid",personStoresInfo.uid);
            PreferencesUtils.putString(mContext,"shopName",personStoresInfo.shopName);
        }
        // The sync and view.loginSuccess run even when personStoresInfo is null.
        BuryingUserInfoSync.sync();
        view.loginSuccess();
    }

    /**
     * 60秒倒计时
     */
    public void countdownTimer(final Activity activity){
        // Cancelling any earlier timer first keeps two tasks from decrementing codeCount at the
        // same time.
        clearTimer();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Each tick is posted to the UI thread, so codeCount and the view are touched only
                // there, not on the Timer thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Trace: 61 ticks count 60 down to 0; the 62nd tick sees 0, tells the view
                        // to restart, resets to 61 and calls cancel(), which is the enclosing
                        // TimerTask's since Runnable has no such method.
                        if (codeCount<=0){
                            view.againStartDownTime();
                            codeCount=61;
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
        // Calling this again is a no-op because timer is set to null after cancel.
        if (timer!=null){
            timer.cancel();
            timer=null;
        }
    }

    @Override
    public void respondDataFail(String data) {
        view.toast(data);
        view.hideDialog();
    }

    @Override
    public void respondError(String e) {
        view.error(e);
        view.hideDialog();
    }

    @Override
    public void loginWechat(String code) {
        view.showDialog();
        // Passes this presenter as the reply target, which is how toBindPhone gets called.
        loginModel.loginWechat(code,LoginPresenter.this);
    }

    @Override
    public void toBindPhone(LoginWechatBody loginWehcatBody) {
        view.hideDialog();
        iLoginWechatInterface.bindPhone(loginWehcatBody);
    }
}
