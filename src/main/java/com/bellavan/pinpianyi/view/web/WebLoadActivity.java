/*
 * Hosts a web page inside a bridge-enabled WebView and connects the page to native screens,
 * analytics, cart refreshes, app updates and file uploads. startThisAc packs url, title and
 * hasTitle into the Intent. loadActivityLayout creates the webView inside webContent. processData
 * decorates the URL, configures the title bar and then calls either initUpImg or init. init
 * applies the settings, may swap the remote URL for an offline copy under cache/h5/run, and
 * registers the bridge handlers. File-chooser callbacks are kept in mUMA, mUploadMessage or
 * mUploadMessageArray until onActivityResult, handleFile or onReceiveValue answers them. The
 * progress bar is shown through progressBarController and hidden by a timer that posts message
 * 10000 to webviewHandler.
 */
package com.bellavan.pinpianyi.view.web;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bellavan.baseutillib.tools.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.bellavan.baseutillib.tools.jsbridge.CallBackFunction;
import com.bellavan.baseutillib.tools.jsbridge.DefaultHandler;
import com.bellavan.baseutillib.compressor.Compressor;
import com.bellavan.baseutillib.db.db.utils.BeanUtils;
import com.bellavan.baseutillib.tools.btn.NoDoubleClick;
import com.bellavan.baseutillib.tools.common.TimeUtil;
import com.bellavan.baseutillib.tools.photo.PhotoUtil;
import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.baseutillib.tools.system.AppUtil;
import com.bellavan.baseutillib.tools.system.PermissionManager;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.widget.bigtxt.FontSizeManager;
import com.bellavan.baseutillib.widget.dialog.DownloadDialog;
import com.bellavan.baseutillib.widget.progressbar.ProgressBarController;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.api.HttpConsManager;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.burying.BuryingWebBean;
import com.bellavan.pinpianyi.bean.eventbus.PurCarRefresh;
import com.bellavan.pinpianyi.bean.person.ExamineInfoBean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.bean.purchase.PurCarData;
import com.bellavan.pinpianyi.bean.updateapp.AppVersionInfo;
import com.bellavan.pinpianyi.http.BaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.presenter.h5.H5Presenter;
import com.bellavan.pinpianyi.presenter.updateapp.IUpdateAppView;
import com.bellavan.pinpianyi.presenter.updateapp.UpdateAppPresenter;
import com.bellavan.pinpianyi.presenter.web.IWebRequestView;
import com.bellavan.pinpianyi.presenter.web.WebRequestPresenter;
import com.bellavan.pinpianyi.tools.AppH5IntentUtil;
import com.bellavan.pinpianyi.tools.NotificationUtils;
import com.bellavan.pinpianyi.tools.TakePictureManager;
import com.bellavan.pinpianyi.tools.TokenUtils;
import com.bellavan.pinpianyi.tools.WebParseManager;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.utils.LogUtils;
import com.bellavan.pinpianyi.utils.PermissionUtils;
import com.bellavan.pinpianyi.view.GroupActivity;
import com.bellavan.pinpianyi.view.SplashActivity;
import com.bellavan.pinpianyi.view.goodsdetail.GoodsDetailActivity;
import com.bellavan.pinpianyi.view.home.SpellSortActivity;
import com.bellavan.pinpianyi.view.home.gift.GiftCenterActivity;
import com.bellavan.pinpianyi.view.person.redpacket.MyRedPacketActivity;
import com.bellavan.pinpianyi.view.person.redpacket.RedTogetherPageActivity;
import com.bellavan.pinpianyi.view.purchase.PurchaseCarActivity;
import com.bellavan.pinpianyi.view.purchase.RegularPurchaseActivity;
import com.bellavan.pinpianyi.view.purchase.VoucherCenterActivity;
import com.bellavan.pinpianyi.view.seckill.SecKillActivity;
import com.bellavan.pinpianyi.widget.BuyGoodsPop;
import com.bellavan.pinpianyi.widget.HideBottomInfoPop;
import com.bellavan.pinpianyi.widget.HideMsgInfoPop;
import com.bellavan.pinpianyi.widget.UpdataVersionPop;
import com.alromex.burying.bean.BuryingStatus;
import com.alromex.burying.utils.JSONHelper;
import com.alromex.burying.utils.PageEventUtils;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.Flowable;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * h5显示界面
 *
 */

public class WebLoadActivity extends BaseActivity implements View.OnClickListener, IWebRequestView,
        WebParseManager.WebParseListener, IUpdateAppView {
    /**
     * Request code for the album opened by albumSelect. onActivityResult tests it first, and only
     * while mUMA is set, so it takes precedence over REQ_CAMERA, which has the same value 1.
     */
    private static final int FCR = 1;
    /**
     * Directory that openCamera creates when missing and writes the captured photo into.
     */
    private static final String PATH = Environment.getExternalStorageDirectory() + "/DCIM";

    /**
     * 返回箭头按钮
     */
    @BindView(R.id.rl_web_back_icon)
    RelativeLayout rlWebBackIcon;

    /**
     * Container that receives the programmatically created webView; popups such as the update and
     * permission dialogs are also shown against it.
     */
    @BindView(R.id.web_content)
    FrameLayout webContent;
    /**
     * Built in code with the application context rather than bound from the layout;
     * onDetachedFromWindow destroys it and sets it to null.
     */
    private BridgeWebView webView;

    /**
     * 进度条
     */
    @BindView(R.id.progressBar)
    ProgressBar progressBar;


    /**
     * h5请求的具体url
     */
    private String url;


    /**
     * Non-null switches finish() to the branch that can restart the app through SplashActivity.
     */
    private String tPush;

    /**
     * Requests the real page URL and goods details and adds goods to the cart; results come back
     * through setH5Url and setGoodsInfo.
     */
    private WebRequestPresenter presenter;
    /**
     * Checks for updates and downloads them, reporting back through this activity's IUpdateAppView
     * methods until updateApp replaces it with a presenter that has its own view.
     */
    private UpdateAppPresenter upDatePresenter;
    /**
     * 更新弹窗
     */
    UpdataVersionPop mUpdataVersionPop;


    /**
     * 下载过程的dialog
     */
    private DownloadDialog downloadDialog;
    /**
     * File name that openCamera builds from the current milliseconds plus ".png".
     */
    private String imageName;

    /**
     * Referrer id from the Intent, used as the fallback source in goodsDetail, burying and
     * setGoodsInfo, and passed on to sortCodeMethod.
     */
    private String eventId;


    @BindView(R.id.activity_guide)
    RelativeLayout activityGuide;

    /**
     * @param context
     * @param title
     * @param url     需要拼接好的url
     */
    public final static void startThisAc(Context context, String title, String url, boolean hasTitle) {
        // An empty or null URL only shows a toast; no activity is started.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showLongToast("连接不能为空");
            return;
        }
        Intent intent = new Intent(context, WebLoadActivity.class);
        // The same two helpers run again in processData only when the URL lacks "DeviceOS".
        url = AppH5IntentUtil.addH5Env(url);
        url = AppH5IntentUtil.addOtherParams(url);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("hasTitle", hasTitle);
        context.startActivity(intent);
    }

    /**
     * Same as the four-argument form with hasTitle set to true.
     */
    public final static void startThisAc(Context context, String title, String url) {
        WebLoadActivity.startThisAc(context, title, url, true);
    }


    @Override
    protected void loadActivityLayout() {
        // On M and above the status bar is white with dark text; older versions get a translucent
        // black bar and keep the default text colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setOpenStatusBar(true, R.color.white);
            setStatusBarTextColor(true);

        } else {
            setOpenStatusBar(true, R.color.trans_black);
        }
        setBackTvTextColor(R.color.black);
        setBackIconResource(R.drawable.ic_back_arrow_title);
        setTitleBackground(R.color.white);
        setTitleTextColor(R.color.black);
        setContentView(R.layout.activity_web);
        setBackIconVisibility(true);

        ButterKnife.bind(this);

        // Must come after ButterKnife.bind, because webContent is only assigned by the binding.
        webView = new BridgeWebView(getApplicationContext());
        webContent.addView(webView);
        openPageClose(R.drawable.ic_close_7);

    }

    @Override
    protected void findId() {
        // Lets finish() start SplashActivity at most once, since finish clears this flag when it
        // does so.
        launcher = true;
    }

    @Override
    protected void processData() {
        // Both presenters must exist before the URL handling below, because getH5Url and the
        // update popup use them.
        presenter = new WebRequestPresenter(this);
        upDatePresenter = new UpdateAppPresenter(this, this);
        // The value returned by viewExposure is appended unchanged as the referrerid parameter.
        String contenArgs = PageEventUtils.viewExposure(28016, 0, BuryingStatus.TYPE_PAGE.getValue(), null);
        url = getIntent().getStringExtra("url");
        // A URL "/p" becomes "/p?referrerid=R", and "/p?a=1" becomes "/p?a=1&referrerid=R", where
        // R is contenArgs.
        if (url.contains("?")) {
            url = url + "&referrerid=" + contenArgs;
        } else {
            url = url + "?referrerid=" + contenArgs;
        }
        // sessionId is added only when absent. Because the referrerid step has already inserted a
        // '?', this check takes the '&' branch.
        if (!url.contains("sessionId")) {
            if (!url.contains("?")) {
                url = url + "?sessionId=" + TokenUtils.getToken();
            } else {
                url = url + "&sessionId=" + TokenUtils.getToken();
            }
        }
        if (!url.contains("DeviceOS")) {
            url = AppH5IntentUtil.addH5Env(url);
            url = AppH5IntentUtil.addOtherParams(url);
        }
        // scale is 1 when large font is enabled and 0 otherwise; the '&' separator is correct here
        // because a '?' is already present.
        int isBigFont = FontSizeManager.isBigFontEnabled(this)?1:0;
        url = url+ "&scale="+isBigFont;
        eventId = getIntent().getStringExtra("eventId");
        LogUtils.i("h5ulr--------->" + url);
        boolean isShowTitle = getIntent().getBooleanExtra("hasTitle", true);
        // 0 means no colour was supplied, in which case the status bar set up in
        // loadActivityLayout is kept.
        int statusBarColor = getIntent().getIntExtra("statusBarColor", 0);
        String title = getIntent().getStringExtra("title");
        String chat = getIntent().getStringExtra("chat");//拍照上传
        String requestUrl = getIntent().getStringExtra("requestUrl");
        tPush = getIntent().getStringExtra("tPush");//推送通知点击只返回一层
        if (statusBarColor != 0) {
            setOpenStatusBar(true, statusBarColor);
            setStatusBarTextColor(false);

        }
        //相比titlebar的显示与隐藏更加灵活
        setTitleBarIsShow(isShowTitle);
        // Without a title bar, the status area above it is hidden and the status bar is made
        // transparent so the page fills the top.
        if (!isShowTitle) {
            setStatusTopIsShow(false);
            setOpenStatusBar(true, R.color.transparent);

        }
        // The literal title "noTitle" is a flag rather than text: the title bar is hidden and a
        // standalone back icon is shown instead.
        if (title != null && title.equals("noTitle")) {
            setTitleBarIsShow(false);

            //显示左上角返回键,隐藏没意义的原有titlebar
            rlWebBackIcon.setVisibility(View.VISIBLE);
            rlWebBackIcon.setOnClickListener(this);

        } else {
            //隐藏titlebar下面的分割线
            setBottomLineVisible(false);
            if (!TextUtils.isEmpty(title)) {
                setShownTitle(title);
            } else {
                setShownTitle("");
            }
        }

        // A "chat" extra selects the upload-oriented setup, which registers no bridge handlers;
        // otherwise init does the full setup.
        if (!TextUtils.isEmpty(url)) {
            if (chat != null) {
                initUpImg(url);//拍照上传
            } else {
                init(url);//常规加载h5
            }
        }

        // The resolved URL comes back through setH5Url, which runs init again on the same webView.
        if (requestUrl != null) {
            presenter.getH5Url(requestUrl);//根据api数据生成需要加载的url
        }

        // The observer is tied to this activity's lifecycle; when isRefreshH5 is set, it calls the
        // page's "refresh" handler and ignores the reply.
        LiveDataBus.get().with("addGoods_ok").observe(this, aBoolean -> {
            if (isRefreshH5) {
                webView.callHandler("refresh", "refresh",data -> {
                });
            }
            isRefreshH5 = true;
        });
        //    购物车状态更新
        LiveDataBus.get().with("addGoods_new_ok").observe(this, aBoolean -> {
            if (isRefreshH5) {
                webView.callHandler("refresh", "refresh",data -> {
                });
            }
            isRefreshH5 = true;
        });

        // Prepares the update popup that findNewVersion shows later.
        initDownLoad();
    }



    private void initDownLoad() {

        // downNow sets the popup to state 1 and starts the download. Progress, completion and
        // failure arrive through setDownProgress, setDownCompleted and setDownError, which update
        // or dismiss this popup.
        mUpdataVersionPop = new UpdataVersionPop(this);
        mUpdataVersionPop.setOnPopClickListener(new UpdataVersionPop.OnPopClickListener() {
            @Override
            public void downNow(AppVersionInfo appVersionInfo) {
                mUpdataVersionPop.setState(1);
                upDatePresenter.getUpdateDownApp(WebLoadActivity.this);
            }

            @Override
            public void closeUpdata() {

            }
        });
    }

    /**
     * Configures the WebView, chooses a local or remote copy of h5Url and registers every bridge
     * handler. The settings and both clients are applied before loadUrl; the handlers are
     * registered after it. setH5Url can call this a second time on the same view.
     */
    private void init(String h5Url) {
        String agent = webView.getSettings().getUserAgentString();
        // The marker is appended directly to the existing user agent, with no separator.
        webView.getSettings().setUserAgentString(agent + "PPYWebView/SecondOn");
        webView.getSettings().setAllowFileAccess(true);

        webView.getSettings().setAllowContentAccess(true);

        //配置默认处理
        webView.setDefaultHandler(new DefaultHandler());

        // Progress goes to progressBarController. File selection is routed to albumSelect, and
        // onActivityResult later answers the stored mUMA.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                progressBarController.setCurrentValue(newProgress);
            }

            //扩展浏览器上传文件
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // A chooser that is still pending is answered with null before being replaced, so
                // each callback WebView hands out receives one reply.
                if (mUMA != null) {
                    mUMA.onReceiveValue(null);
                    mUMA = null;
                }
                mUMA = filePathCallback;
                albumSelect();

                // Returning true tells WebView that the app will answer the callback itself.
                return true;
            }
        });

        WebSettings webSettings = webView.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        // 开启DOM storage API 功能
        webSettings.setDomStorageEnabled(true);

        //  启用数据库
        webSettings.setDatabaseEnabled(true);

        // 设置数据库路径
        String dir = this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(dir);

        // On KITKAT and above this is overridden further down by LOAD_CACHE_ELSE_NETWORK, since
        // the later call wins.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.requestFocus();
        webView.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Each override below calls super first and then adds its own behaviour.
        webView.setWebViewClient(new MyWebChomeClient(webView) {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Closes the loading dialog that showDialog may have opened.
                hideDialog();
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);

                // Restarts the progress bar; the controller reports back through the listener
                // declared further down, whose start() shows the bar and cancels any pending hide.
                progressBarController.preloading();
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                // After super runs, the load is cancelled, so a page with a certificate error does
                // not continue loading.
                sslErrorHandler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

            }
        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String s, String s1, String s2, String s3, long l) {

            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        //目前暂时只对官网开启
        boolean isH5app = h5Url.contains("https://h5.shop-one.example") || h5Url.contains("https://h5.shop-two.example");
        if (isH5app) {
            boolean isContains = false; //在不在里面
            try {
                //当前地址带的path
                String h5path = Uri.parse(h5Url).getPath();
                if (h5path != null && h5path.length() > 0)
                    h5path = h5path.substring(1);
                String constPath = MyApplication.getContext().getCacheDir().getAbsolutePath() + "/h5/run";
                //获取本地的路径
                String[] paths = new File(constPath).list();
                // When the directory does not exist, list() returns null and this loop throws; the
                // catch below then falls back to loading the remote URL.
                for (String path : paths) {
                    if (path.equals(h5path)) {
                        isContains = true;
                        break;
                    }
                }
                if (isContains) {
                    String cacheH5Path = MyApplication.getContext().getCacheDir().getAbsolutePath() + "/h5/run";
                    String localUrl;
                    if (h5Url.contains("https://h5.shop-one.example")) {
                        localUrl = "file://" + h5Url.replace("https://h5.shop-one.example", cacheH5Path);
                    } else {
                        localUrl = "file://" + h5Url.replace("https://h5.shop-two.example", cacheH5Path);
                    }
                    webView.loadUrl(localUrl);
                }
                // Without a local copy, H5Presenter.getH5Info is called and the remote page is
                // loaded.
                if (!isContains) {

                    H5Presenter presenter = new H5Presenter();
                    presenter.getH5Info();
                    webView.loadUrl(h5Url);
                }
            } catch (Exception e) {
                //截取path的时候可能出现为null的情况
                webView.loadUrl(h5Url);
            }
        } else {
            webView.loadUrl(h5Url);
        }


        // The payload must be JSON whose "data" field is itself a JSON string. Its "logData" is
        // saved in mLogData for setGoodsInfo's analytics before the whole payload is passed to
        // sortCodeMethod.
        WebParseManager.getInstance().respondH5ToAndroid("hybridInteractionCall", webView, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JSONObject object = JSONObject.parseObject(data);
                String mStr = object.getString("data");
                JSONObject objec1 = JSONObject.parseObject(mStr);
                mLogData = objec1.getString("logData");
                WebParseManager.getInstance().sortCodeMethod(WebLoadActivity.this, data, WebLoadActivity.this,eventId);
            }
        });


        //    获取token值给h5（只给本应用的页面，见isOwnPage）
        webView.registerHandler("getTokeInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Only pages accepted by isOwnPage receive the token; any other page receives
                // null.
                function.onCallBack(isOwnPage() ? TokenUtils.getToken() : null);
            }
        });
        // 打开红包可使用储值表界面
        webView.registerHandler("openRedPacketAvailableGoodsList", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // packetId must be an Integer and the other two fields Strings. A missing or
                    // mistyped field throws, and the empty catch then opens nothing.
                    Map obj = JSONHelper.jsonToMap(data);
                    Intent intent = new Intent(WebLoadActivity.this, RedTogetherPageActivity.class);
                    intent.putExtra("topText", (String) obj.get("redPacketGoodsText"));
                    intent.putExtra("redPacketId", (Integer) obj.get("packetId") + "");
                    intent.putExtra("endTime", (String) obj.get("availableEndTime"));
                    startActivity(intent);
                } catch (Exception e) {

                }
            }
        });
        // 获取消息通知状态
        webView.registerHandler("getNotificationStatus", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The boolean is sent as the text "true" or "false".
                function.onCallBack(NotificationUtils.isNotifyEnabled(WebLoadActivity.this) + "");
            }
        });


//    打开消息通知设置
        webView.registerHandler("openNotification", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                NotificationUtils.startNotificationSetting(WebLoadActivity.this);

            }
        });

        //    返回版本号
        webView.registerHandler("version", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack(AppUtil.getVersionName(MyApplication.getContext()));
            }
        });

        //    礼物记录
        webView.registerHandler("giftList", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                //页面+动作  礼物列表
                GiftCenterActivity.startAc(WebLoadActivity.this);
            }
        });

        //    改变h5的标题
        webView.registerHandler("changeTitle", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The raw payload is used as the title without any parsing.
                setShownTitle(data);
            }
        });

        //    设置菜单数据
        webView.registerHandler("setMenuList", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Intent intent = new Intent();

                intent.setClass(WebLoadActivity.this, GroupActivity.class);
                // Opens the same GroupActivity as "explosiveList", but with queryType 2 instead of
                // 1.
                intent.putExtra("queryType", 2);
                startActivity(intent);
            }
        });


        //   爆品资源位
        webView.registerHandler("explosiveList", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                //页面+动作 --- 爆品列表
                Intent intent = new Intent();
                intent.setClass(WebLoadActivity.this, GroupActivity.class);
                intent.putExtra("queryType", 1);
                startActivity(intent);
            }
        });

        //常用进货单
        webView.registerHandler("buyList", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                //页面+动作 --- 常用进货单
                Intent intent = new Intent(WebLoadActivity.this, RegularPurchaseActivity.class);
                startActivity(intent);
            }
        });

        //兑换券
        webView.registerHandler("redeem", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
            }
        });

        //优惠券中心
        webView.registerHandler("couponCenter", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                final Intent intent = new Intent(WebLoadActivity.this, VoucherCenterActivity.class);
                startActivity(intent);
            }
        });
        // The raw payload is forwarded as actionParam for SpellSortActivity to interpret.
        webView.registerHandler("classificationList", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                final Intent intent = new Intent(WebLoadActivity.this, SpellSortActivity.class);
                intent.putExtra("actionParam", data);
                startActivity(intent);
            }

        });

        // Closes the activity through the overridden finish() instead of going back in web
        // history.
        webView.registerHandler("goBack", (s, f) -> finish());

        webView.registerHandler("setTopBgColor", (s, f) -> {
        });
        // Returns the same base address that the "request" handler puts in front of relative
        // paths.
        webView.registerHandler("server", (data, function) -> {
            //将当前app的服务器地址返回给h5
            function.onCallBack(HttpConsManager.getInstance().getHeadUrl(MyApplication.getContext()));
        });

        // The payload must carry "id"; if "referrerEventId" is empty, eventId is used instead.
        // FLAG_ACTIVITY_NEW_TASK is set on the Intent.
        webView.registerHandler("goodsDetail", (data, function) -> {
            //商品详情
            String id = JSONObject.parseObject(data).getString("id");
            String eventIdGoods = JSONObject.parseObject(data).getString("referrerEventId");
            Intent intent = new Intent(this, GoodsDetailActivity.class);
            intent.putExtra("goodsId", id);
            intent.putExtra("intentSource",  eventId);
            intent.putExtra("launchHomeMode",  "finish");
            intent.putExtra("referrerEventId", TextUtils.isEmpty(eventIdGoods)?eventId:eventIdGoods);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });

        //秒杀列表
        webView.registerHandler("secKillList", (data, function) -> {
            SecKillActivity.startAc(this, "", "");
        });

        //红包列表
        webView.registerHandler("redpacket", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // When viewCanClick returns false, only a toast is shown and the red packet screen
                // is not opened.
                if (! GlobalUtils.viewCanClick()) {
                    toast("您的店铺还未入驻成功，请耐心等待");
                    return ;
                }
                // resourceId is the current milliseconds followed by a fixed suffix.
                String evendId = System.currentTimeMillis()  + "-20001-button:my_redpacket";
                Intent intent = new Intent(WebLoadActivity.this, MyRedPacketActivity.class);
                //0首页    1我的红包
                intent.putExtra("resourceType", "0");
                intent.putExtra("resourceId", evendId);
                startActivity(intent);
            }
        });


        webView.registerHandler("refresh", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                // Because the event is sticky, a subscriber that registers later, such as this
                // activity in onResume, still receives it.
                EventBus.getDefault().postSticky(new PurCarRefresh("refresh"));

            }
        });
        //    联系平台弹框
        webView.registerHandler("contact", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {

                // The contact popup is anchored to the webView.
                HideBottomInfoPop hideBottomInfoPop = new HideBottomInfoPop(WebLoadActivity.this);
                hideBottomInfoPop.showAndGetData(webView);


            }
        });

        // Parses the payload into BuryingWebBean. A null bean or empty eventId is ignored. The
        // referrer falls back to eventId, and extend is converted to a map when present. Any
        // exception is printed and otherwise dropped.
        webView.registerHandler("burying", (s, f) -> {
            try {
                BuryingWebBean java_bean = JSONObject.parseObject(s, BuryingWebBean.class);
                if (java_bean == null || TextUtils.isEmpty(java_bean.eventId)) return;
                String inCome;
                if (!TextUtils.isEmpty(java_bean.referrerEventId)) {
                    inCome = java_bean.referrerEventId;
                } else {
                    inCome = eventId;
                }
                HashMap map = null;
                if (java_bean.extend != null)
                    map = BeanUtils.convertToMap(java_bean.extend);
                PageEventUtils.saveH5Event(java_bean.eventId, java_bean.eventType, inCome, BuryingStatus.TYPE_CLICK_JUMP_PAGE.getValue(), map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        webView.registerHandler("toCart", (s, f) -> {
            startActivity(new Intent(this, PurchaseCarActivity.class));
        });

        webView.registerHandler("updateApp", (s, f) -> {
            upDatePresenter.getVersionInfoData();
        });

        // Fetches the cart and posts carBean as a sticky event; failures are ignored and the page
        // gets no reply.
        webView.registerHandler("updateCar", (data, function) -> {
            NewRetrofitManager.getInstance().getNullParam("/ppy-mall/user/cart/v2").compose(TransformUtils.flowableSchedulers())
                    .subscribe(new BaseSubscriber<PurCarData>(this) {
                        @Override
                        protected void subHasError(Throwable e) {

                        }

                        @Override
                        protected void subSuccess(PurCarData baseBean) {
                            EventBus.getDefault().postSticky(baseBean.carBean);
                        }
                    });
        });

        // Lets the page make requests through the app's HTTP client. The payload needs "method"
        // (get, post, put or delete, in lowercase), "url" (a path appended to the server base) and
        // "data" (a string map). For example, {"method":"get","url":"/a","data":{"k":"v"}} sends a
        // GET to base+"/a" with k=v. The reply is the result serialised as JSON, or a getErrorMsg
        // object with code 6000.
        webView.registerHandler("request", (data, function) -> {
            // Pages not accepted by isOwnPage get an error and no request is sent.
            if (!isOwnPage()) {
                function.onCallBack(getErrorMsg(6000,"异常请求"));
                return;
            }
            JSONObject jsonObject = JSON.parseObject(data);
            String method = jsonObject.getString("method");
            // This local url shadows the activity's url field.
            String url = jsonObject.getString("url");
            String params = jsonObject.getString("data");
            Map<String, String> requestMap = JSONObject.parseObject(params, new TypeReference<Map<String, String>>() {
            });
            Flowable flowable = null;
            switch (method) {
                case "get":
                    flowable = NewRetrofitManager.getInstance().getData(HttpConsManager.getInstance().getHeadUrl(MyApplication.getContext()) + url, requestMap);
                    break;
                case "post":
                    flowable = NewRetrofitManager.getInstance().postParamsData(HttpConsManager.getInstance().getHeadUrl(MyApplication.getContext()) + url, requestMap);
                    break;
                case "put":
                    flowable = NewRetrofitManager.getInstance().putParamReq(HttpConsManager.getInstance().getHeadUrl(MyApplication.getContext()) + url, requestMap);
                    break;
                case "delete":
                    flowable = NewRetrofitManager.getInstance().delData(HttpConsManager.getInstance().getHeadUrl(MyApplication.getContext()) + url, requestMap);
                    break;
                default:
                    break;
            }

            // Any method other than the four lowercase names leaves flowable null and is reported
            // to the page.
            if (flowable == null) {
                function.onCallBack(getErrorMsg(6000,"请求方法未匹配到"));
            } else {
                flowable.compose(TransformUtils.flowableSchedulers())
                        .subscribe(new BaseSubscriber<Object>(this) {
                            @Override
                            protected void subHasError(Throwable e) {
                                function.onCallBack(getErrorMsg(6000,"异常请求"));
                            }

                            @Override
                            protected void subSuccess(Object o) {
                                function.onCallBack(JSONObject.toJSONString(o));
                            }
                        });
            }
        });

    }
    /**
     * 当前页面是否本应用的h5：h5网关（HttpConsManager.getH5HeadUrl）、官网或其离线包。
     * 只有这些页面能拿到token、发带登录态的请求
     */
    private boolean isOwnPage() {
        // The check uses the URL the webView currently shows, so it follows navigation. Every
        // prefix ends in '/', so a host that only begins with the same text does not match.
        String page = webView.getUrl();
        return page != null && (page.startsWith(HttpConsManager.getInstance().getH5HeadUrl() + "/")
                || page.startsWith("https://h5.shop-one.example/") || page.startsWith("https://h5.shop-two.example/")
                || page.startsWith("file://" + MyApplication.getContext().getCacheDir().getAbsolutePath() + "/h5/run/"));
    }

    /**
     * 错误返回
     */
    final String getErrorMsg (int code, String errorMsg){
        // Builds a JSON object with the keys statusCode and msg, such as statusCode 6000 with msg
        // "异常请求".
        Map<String,Object> errorMap = new HashMap<>();
        errorMap.put("statusCode", code);
        errorMap.put("msg", errorMsg);
        return JSONObject.toJSONString(errorMap);
    }

    /**
     * Used by openCamera. onActivityResult forwards this code to takePictureManager, because only
     * REQ_CHOOSE and FCR get their own branches.
     */
    private static final int REQ_CAMERA = 1;
    /**
     * Used by openAlbum; onActivityResult resolves the result to a file path and passes it to
     * handleFileVideo.
     */
    private static final int REQ_CHOOSE = 2;

    /**
     * Set and cleared together with hideProgressBarTimer by runTimer and stopTimer.
     */
    private HideBarTimeTask hideBarTimeTask;
    private Timer hideProgressBarTimer;
    /**
     * Set true in findId; finish() sets it false when it starts SplashActivity.
     */
    private boolean launcher = false;
    /**
     * Created on each openPic call and receives every activity result that is not REQ_CHOOSE or
     * the mUMA-owned FCR result.
     */
    private TakePictureManager takePictureManager;

    @Override
    protected void addOnListener() {

    }

    /**
     * 当前版本的自定义进度条控制器
     */
    private static class MyProgressBarController extends ProgressBarController {
        /**
         * Instantiates a new Progress bar controller.
         *
         * @param controllerListener the controller listener
         */
        public MyProgressBarController(ControllerListener controllerListener) {
            super(controllerListener);
        }

    }
    /**
     * stop() schedules the bar to hide after 500 ms. start() shows the bar and cancels any
     * scheduled hide, so a new load that begins within 500 ms keeps the bar visible.
     */
    private ProgressBarController progressBarController = new MyProgressBarController(new ProgressBarController.ControllerListener() {
        @Override
        public void stop() {
            runTimer(500);
        }

        @Override
        public void setProgress(int progress) {
            progressBar.setProgress(progress);
        }

        @Override
        public void start() {
            if (progressBar.getVisibility() == View.GONE) {
                progressBar.setVisibility(View.VISIBLE);
            }
            stopTimer();
        }
    });
    /**
     * Cancels any earlier schedule first, so only one hide is pending. Timer(true) runs as a
     * daemon thread, and the task reaches the views only through webviewHandler on the main
     * thread.
     */
    private void runTimer(int delayTime) {
        stopTimer();
        hideProgressBarTimer = new Timer(true);
        hideBarTimeTask = new HideBarTimeTask();
        hideProgressBarTimer.schedule(hideBarTimeTask, delayTime);
    }
    boolean isRefreshH5 = true;

    /**
     * Cancels both the task and the timer, purges cancelled tasks and clears the fields, so it is
     * safe to call when nothing is scheduled.
     */
    private void stopTimer() {
        if (null != hideBarTimeTask) {
            hideBarTimeTask.cancel();
            hideBarTimeTask = null;
        }
        if (null != hideProgressBarTimer) {
            hideProgressBarTimer.cancel();
            hideProgressBarTimer.purge();
            hideProgressBarTimer = null;
        }
    }

    /**
     * Created with the no-argument Handler constructor while the activity is being built, so
     * messages run on the thread that constructed the activity.
     */
    private Handler webviewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 10000 is the what code that HideBarTimeTask sends. The bar is reset to 0 so the next
            // load starts from empty.
            if (msg.what == 10000) {
                progressBar.setVisibility(View.GONE);
                progressBar.setProgress(0);
            }
        }
    };

    /**
     * Receives sticky PurCarRefresh events only between onResume and onPause, when this object is
     * registered.
     */
    @Subscribe(sticky = true)
    public void onEventRefreshData(PurCarRefresh event) {
    }

    @Override
    public void onClick(View v) {
        // Only the standalone back icon shown for "noTitle" pages is handled here.
        switch (v.getId()) {
            case R.id.rl_web_back_icon:
                finish();
                break;
        }
    }

    /**
     * Called when presenter.getH5Url resolves a requestUrl; init runs again and registers the
     * handlers on the same webView once more.
     */
    @Override
    public void setH5Url(String realUrl) {
        //初始化真实的url
        init(realUrl);

    }

    @Override
    public void reqGoodsInfoListener(String goodsId) {
        // The goods details come back through setGoodsInfo.
        presenter.getGoodsDetailData(goodsId);
    }

    @Override
    public void setGoodsInfo(NewGoodsList newGoodsList) {

        // On a buy click, NoDoubleClick decides whether the add-to-cart request is sent. The
        // analytics event below is recorded whenever mLogData is non-empty, whether or not the
        // request was sent.
        BuyGoodsPop buyGoodsPop = BuyGoodsPop.newInstance(newGoodsList);
        buyGoodsPop.setOnBuyGoodsClickListener(goodsBean -> {
            if (NoDoubleClick.noDoubleClick()) {
                // The goods bean carries the fully decorated page URL built in processData.
                goodsBean.parmas = url;
                presenter.addGoodsToCar(goodsBean);//加入购物车的网络请求
            }

            if (!(mLogData == null || mLogData.equals(""))) {

                JSONObject obj = JSONObject.parseObject(mLogData);
                HashMap map = new HashMap<>();
                map.put("addCartCount", goodsBean.carCount);
                map.put("goodsPrice", obj.getString("goodsPrice"));
                map.put("position", obj.getString("position"));
                map.put("pageSize", obj.getString("pageSize"));
                map.put("tabId", obj.getString("tabId"));
                map.put("tabName", obj.getString("tabName"));
                map.put("webPageUrl", obj.getString("webPageUrl"));
                map.put("titleId", obj.getString("titleId"));
                map.put("titleName", obj.getString("titleName"));

                // The event id has the form "<millis>-28005-goods:<goodsId>"; the referrer is the
                // page's referrerEventId, or eventId when that is empty.
                String addCar = System.currentTimeMillis() + "-28005-goods:" + newGoodsList.goodsId;
                String inCome2 = obj.getString("referrerEventId");

                PageEventUtils.saveH5Event(addCar, 28005, TextUtils.isEmpty(inCome2)?eventId:inCome2, BuryingStatus.TYPE_CLICK.getValue(), map);
            }
        });
        buyGoodsPop.show(getSupportFragmentManager(), "regular");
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
    public void error(String errorResult) {
        ToastUtils.showShortToast(errorResult);
    }

    @Override
    public void toast(String errorResult) {
        ToastUtils.showShortToast(errorResult);

    }

    @Override
    public void toOpenSystemManager() {

    }

    /**
     * Reached after the "updateApp" bridge handler calls getVersionInfoData.
     */
    @Override
    public void findNewVersion(AppVersionInfo versionInfo) {
        //发现新版本
        mUpdataVersionPop.setAppVersionInfo(versionInfo);
        mUpdataVersionPop.show(webContent);
    }

    @Override
    public void noFindNewVersion() {
        toast("已是最新版本哦!");
    }

    /**
     * 更新app
     *
     * @param url
     */
    private void updateApp(String url) {

        upDatePresenter = new UpdateAppPresenter(this, new IUpdateAppView() {
            @Override
            public void error(String errorResult) {

            }

            @Override
            public void findNewVersion(AppVersionInfo versionInfo) {

            }

            @Override
            public void noFindNewVersion() {

            }

            @Override
            public void setDownCompleted(String path) {
                // downloadDialog can already be null if the user has finished an earlier dialog.
                if (downloadDialog != null) {
                    downloadDialog.setBottomStatusText("下载成功", false);
                    downloadDialog.setShowDownloadOk(path, new DownloadDialog.DownloadAllComplete() {
                        @Override
                        public void downloadComplete() {
                            downloadDialog = null;
                            finish();
                        }
                    });
                }
            }

            @Override
            public void setDownError() {
                if (downloadDialog != null) {
                    downloadDialog.setShowDownloadError("重新下载", new DownloadDialog.DownloadOnBackKey() {
                        @Override
                        public void downloadOnBackKey() {
                            downloadDialog = null;
                            finish();
                        }
                    });
                }
            }

            @Override
            public void setDownProgress(int progress, int total) {
                if (downloadDialog != null) {
                    downloadDialog.setUpDateProgress(total, progress);
                }
            }

            @Override
            public void getExamineInfoViewOk(ExamineInfoBean result) {

            }

            @Override
            public void showDialog() {

            }

            @Override
            public void hideDialog() {

            }

            @Override
            public void toast(String errorResult) {

            }

            @Override
            public void toOpenSystemManager() {

            }


        });
        if (!TextUtils.isEmpty(url)) {
            AppVersionInfo versionInfo = new AppVersionInfo();
            versionInfo.appDownloadUrl = url;
            // The current time from TimeUtil is used as the version value.
            versionInfo.appVersion = TimeUtil.getCurrentYMDHM();
            upDatePresenter.setVersionInfo(versionInfo);
            downloadDialog();
        }

    }

    /**
     * 弹出下载的dialog
     */
    private void downloadDialog() {
        // getUpdateDownApp is called on entry and again once a new dialog has been shown. If a
        // dialog already exists, the field is only cleared.
        upDatePresenter.getUpdateDownApp(this);
        if (downloadDialog == null) {
            downloadDialog = new DownloadDialog(this);
            downloadDialog.builder()
                    .setMsg("下载")
                    .setAgainUpdateBtn("重新下载", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            upDatePresenter.getUpdateDownApp(WebLoadActivity.this);
                            // Restarts the download and arms the 30-second timeout message.
                            downloadOverTime();

                        }
                    }).show();
            // The dialog can be closed neither by touching outside it nor by the back key, and the
            // retry button starts hidden.
            downloadDialog.setDialogOnTouchClose(false);
            downloadDialog.setOnBackKeyClose(false);
            downloadDialog.setAgainUpdateBtnShow(false);
            upDatePresenter.getUpdateDownApp(this);

        } else {
            downloadDialog = null;
        }
    }

    /**
     * 下载超时的弹窗
     */
    private void downloadOverTime() {
        try {
            // After 30000 ms, an existing dialog is switched to a forced error. Because
            // webviewHandler posts the runnable, onDestroy's removeCallbacksAndMessages cancels
            // it.
            webviewHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (downloadDialog != null) {
                        downloadDialog.setDownloadErrorForce("下载时间变得漫长了", WebLoadActivity.this);
                    }
                }
            }, 30000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the WebView for photo upload pages. It applies similar settings to init, attaches a
     * client that only restarts the progress bar, loads url, and then installs a chooser client
     * that routes image requests to the camera and video requests to the album.
     */
    private void initUpImg(String url) {

        WebView webSetings = webView;
        WebSettings webSettings = webSetings.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);  //设置可以访问文件

        // Hardware layers are used from KITKAT onward and software layers below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            webSetings.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSetings.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            webSetings.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webSetings.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }


        // 开启DOM storage API 功能
        webSetings.getSettings().setDomStorageEnabled(true);
        //  启用数据库
        webSetings.getSettings().setDatabaseEnabled(true);
        String dir = this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        //设置数据库路径
        webSetings.getSettings().setDatabasePath(dir);

        webSetings.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetings.requestFocus();
        webSetings.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= 21) {    //这个方法在<21 的情况下会报错误
            webSetings.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }


        //webview加载处理
        webSetings.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBarController.preloading();
            }
        });
        webSetings.loadUrl(url);
        //WebView上传文件，文件选择监听
        webSetings.setWebChromeClient(mWebChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBarController.setCurrentValue(newProgress);
            }

            // The single-argument form is treated as an image request.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                openFileChooser(uploadMsg, "image/*");
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                // If an earlier mUploadMessage is still pending, that one is answered with null
                // and the new request is dropped without being stored.
                if (acceptType.equals("image/*")) {//img为图片选择，视频为video

                    if (WebLoadActivity.this.mUploadMessage != null) {
                        WebLoadActivity.this.mUploadMessage.onReceiveValue(null);
                        return;
                    }
                    mUploadMessage = uploadMsg;
                    takeAPicture();//拍照
                } else if (acceptType.equals("vido/*")) {
                    if (WebLoadActivity.this.mUploadMessage != null) {
                        WebLoadActivity.this.mUploadMessage.onReceiveValue(null);
                        return;
                    }
                    mUploadMessage = uploadMsg;
                    openAlbum();


                } else {//文件流等文件

                    // Other types get no picker; any pending callback is cleared.
                    onReceiveValue();
                }


            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                if (acceptType.equals("image/*")) {

                    if (WebLoadActivity.this.mUploadMessage != null) {
                        WebLoadActivity.this.mUploadMessage.onReceiveValue(null);
                        return;
                    }
                    mUploadMessage = uploadMsg;
                    takeAPicture();

                } else if (acceptType.equals("vido/*")) {
                    if (WebLoadActivity.this.mUploadMessage != null) {
                        WebLoadActivity.this.mUploadMessage.onReceiveValue(null);
                        return;
                    }
                    mUploadMessage = uploadMsg;
                    openAlbum();
                } else {
                    onReceiveValue();


                }

            }

            //For Android 5.0+
            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (null != fileChooserParams && null != fileChooserParams.getAcceptTypes() && fileChooserParams.getAcceptTypes().length > 0 && fileChooserParams.getAcceptTypes()[0].equals("image/*")) {
                        if (mUploadMessageArray != null) {
                            mUploadMessageArray.onReceiveValue(null);
                        }
                        mUploadMessageArray = filePathCallback;

                        takeAPicture();
                    } else if (null != fileChooserParams && null != fileChooserParams.getAcceptTypes() && fileChooserParams.getAcceptTypes().length > 0 && fileChooserParams.getAcceptTypes()[0].equals("video/*")) {
                        // Unlike the image branch, a previous mUploadMessageArray is not answered
                        // before being replaced here.
                        mUploadMessageArray = filePathCallback;
                        openAlbum();
                    } else {
                        onReceiveValue();
                    }
                }
                // The method returns true on every path, so WebView expects the app to answer
                // filePathCallback.
                return true;
            }
        });

    }

    /**
     * Offers camera (item 0) or album (item 1); cancelling the dialog clears the pending upload
     * callback.
     */
    private void selectImage() {
        String[] selectPicTypeStr = {"拍摄", "从相册中选择"};
        new AlertDialog.Builder(this)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        onReceiveValue();
                    }
                })
                .setItems(selectPicTypeStr, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                takeAPicture();
                                break;
                            case 1:
                                openAlbum();
                                break;
                        }
                    }
                })
                .show();
    }

    /**
     * Callback stored by init's chooser; it is answered only in the FCR branch of
     * onActivityResult.
     */
    private ValueCallback<Uri[]> mUMA;
    /**
     * Single-Uri callback used below LOLLIPOP by initUpImg's chooser.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Uri-array callback used from LOLLIPOP onward by initUpImg's chooser.
     */
    private ValueCallback<Uri[]> mUploadMessageArray;
    WebChromeClient mWebChromeClient;

    /**
     * 拍照
     */
    private void takeAPicture() {
        // Without camera permission, an explanation popup comes first. Disagreeing, dismissing or
        // a denied system request clears the callback; a granted request opens the camera.
        if (!PermissionUtils.havePermission(Manifest.permission.CAMERA)) {
            HideMsgInfoPop hideMsgInfoPop = new HideMsgInfoPop(this);
            hideMsgInfoPop.setTitle("授权说明");
            hideMsgInfoPop.setContent("在您开启相机/摄像头权限后，您授权我们访问您的相机，以便于您使用相机拍摄上传照片或视频来确定商品情况，平台客服将针对性提供更好的售前或售后服务。确认继续？");
            hideMsgInfoPop.setDisagreeStyle("取消", 0);
            hideMsgInfoPop.setAgreeStyle("继续", 0);
            hideMsgInfoPop.show(webContent);
            hideMsgInfoPop.setOnDismissListener(() -> {
                onReceiveValue();
            });
            hideMsgInfoPop.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
                @Override
                public void onDisagree() {
                    onReceiveValue();
                }

                @Override
                public void onAgree() {
                    RxPermissions rxPermissions = new RxPermissions(WebLoadActivity.this);
                    rxPermissions.request(Manifest.permission.CAMERA).subscribe(aBoolean -> {
                        if (aBoolean) {
                            openPic();
                        } else {
                            onReceiveValue();
                        }
                    });
                }
            });
        } else {
            openPic();
        }

    }

    /**
     * The camera result goes to handleFile, and a failure clears the callback.
     */
    private void openPic() {
        try {
            takePictureManager = new TakePictureManager(this);
            takePictureManager.startTakeWayByCarema();
            takePictureManager.setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {
                @Override
                public void successful(int requestCode, boolean isCrop, File imgPath, Uri imgUri, Intent
                        data) {
                    handleFile(imgPath);
                }

                @Override
                public void failed(int requestCode, List<String> deniedList) {
                    onReceiveValue();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 打开相册
     */
    private void openAlbum() {
        // Follows the same explain-then-request flow as takeAPicture but for storage permission,
        // then opens a single-image picker with REQ_CHOOSE.
        if (!PermissionUtils.havePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            HideMsgInfoPop hideMsgInfoPop = new HideMsgInfoPop(this);
            hideMsgInfoPop.setTitle("授权说明");
            hideMsgInfoPop.setContent("在您开启存储权限后，您允许我们自您设备存储空间内读取或写入图片、视频、文件、崩溃日志信息等必要信息，用于向您提供信息发布或在本地记录崩溃日志信息等功能。确认继续？");
            hideMsgInfoPop.setDisagreeStyle("取消", 0);
            hideMsgInfoPop.setAgreeStyle("继续", 0);
            hideMsgInfoPop.show(webContent);
            hideMsgInfoPop.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
                @Override
                public void onDisagree() {
                    onReceiveValue();

                }

                @Override
                public void onAgree() {
                    RxPermissions rxPermissions = new RxPermissions(WebLoadActivity.this);
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                        if (aBoolean) {
                            // hasSDcard clears the callback itself when storage is missing, so
                            // returning here is enough.
                            if (!hasSDcard()) {
                                return;
                            }
                            Intent intent1 = new Intent();
                            intent1.setType("image/*");
                            intent1.setAction(Intent.ACTION_PICK);
                            intent1.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent1, REQ_CHOOSE);
                        } else {
                            onReceiveValue();
                        }
                    });
                }
            });
        } else {
            if (!hasSDcard()) {
                return;
            }
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_PICK);
            intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQ_CHOOSE);
        }
    }

    //打开相机进行拍照
    private void openCamera() {
        // Writes the photo to PATH under a name built from the current milliseconds; the result
        // returns with REQ_CAMERA.
        if (!hasSDcard()) {
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imageName = System.currentTimeMillis() + ".png";
        File path = new File(PATH);
        if (!path.exists()) {
            path.mkdirs();
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(PATH, imageName)));

        startActivityForResult(intent, REQ_CAMERA);
    }

    //判断手机是否有SD卡
    private boolean hasSDcard() {
        // Besides returning false when external storage is not mounted, it shows a toast and
        // clears the pending callback. Callers rely on this.
        boolean hasSDcard = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (hasSDcard) {
            return true;
        } else {
            Toast.makeText(this, "请插入手机存储卡再使用本功能", Toast.LENGTH_SHORT).show();
            onReceiveValue();
            return false;
        }
    }


    /**
     * 把相册选中的文件回传给网页
     *
     * @param file 选中的文件
     */
    private void handleFileVideo(File file) {

        try {
            if (file.isFile()) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (mUploadMessageArray == null) {
                        return;
                    }
                    Uri imgUri[] = new Uri[1];
                    imgUri[0] = Uri.fromFile(file);
                    mUploadMessageArray.onReceiveValue(imgUri);
                    mUploadMessageArray = null;
                } else {
                    if (mUploadMessage == null) {
                        return;
                    }
                    Uri imgUri = Uri.fromFile(file);
                    mUploadMessage.onReceiveValue(imgUri);
                    mUploadMessage = null;

                }
            } else {

                onReceiveValue();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Compresses the photo first and delivers the compressed file instead of the original. The
     * API-level routing and nulling are the same as in handleFileVideo.
     */
    private void handleFile(File file) {
       File fileWhere = null;

        try {
            fileWhere = new Compressor(this).compressToFile(file);
            if (fileWhere.isFile()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (mUploadMessageArray == null) {
                        return;
                    }

                    Uri imgUri[] = new Uri[1];
                    imgUri[0] = Uri.fromFile(fileWhere);
                    mUploadMessageArray.onReceiveValue(imgUri);
                    mUploadMessageArray = null;
                } else {
                    if (mUploadMessage == null) {
                        return;
                    }
                    Uri imgUri = Uri.fromFile(fileWhere);
                    mUploadMessage.onReceiveValue(imgUri);
                    mUploadMessage = null;
                }
            } else {
                onReceiveValue();
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Returns the path for a missing scheme or a file scheme. For a content scheme it reads the
     * first row's DATA column through the ContentResolver; other schemes, an empty cursor or a
     * missing column give null.
     */
    public String getAbsolutePath(final Context context, final Uri uri) {
        if(null == uri)
            return null;
        final String scheme = uri.getScheme();
        String data = null;
        if(null == scheme)
            data = uri.getPath();
        else if(ContentResolver.SCHEME_FILE.equals(scheme) )
            data = uri.getPath();
        else if(ContentResolver.SCHEME_CONTENT.equals(scheme))
        {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            {
                if(null != cursor)
                {
                    if(cursor.moveToFirst())
                    {
                        int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if(index > -1)
                            data = cursor.getString(index);
                    }
                    cursor.close();
                }
            }
        }
        return data;
    }


    /**
     * Answers null, which tells WebView the chooser was cancelled. The callback is chosen by API
     * level, and mUMA is not touched here.
     */
    private void onReceiveValue() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (mUploadMessageArray != null) {
                mUploadMessageArray.onReceiveValue(null);
                mUploadMessageArray = null;
            }
        } else {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
        }
    }

    @Override
    public void getExamineInfoViewOk(ExamineInfoBean result) {

    }

    @Override
    public void setDownCompleted(String path) {
        mUpdataVersionPop.dismiss();
        AppUtil.openAppFile(new File(path), this);
    }

    @Override
    public void setDownError() {
        toast("下载失败,请重试");
        mUpdataVersionPop.dismiss();

    }

    @Override
    public void setDownProgress(int progress, int total) {
        mUpdataVersionPop.setProgress((int) (((double) progress * 1.00 / (double) total * 1.00) * 100));
    }

    private File createImageFile() throws IOException {
        // The name is "img_" + yyyyMMdd_HHmmss + "_", and createTempFile adds random digits and
        // ".jpg" in the public Pictures directory.
        String imageFileName = "img_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";
        return File.createTempFile(imageFileName, ".jpg", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps back through web history first and finishes only when there is none;
        // returning true stops the base class from handling it.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (webView.canGoBack()) {
                    webView.goBack();//返回webView上一页面
                } else {
                    finish();//关闭当前页面
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // With RESULT_OK and a data Uri, the page receives a one-element array; anything else is
        // answered with null. When mUMA is null, code 1 instead falls through to
        // takePictureManager.
        if (requestCode == FCR && mUMA != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mUMA.onReceiveValue(resultCode == RESULT_OK && intent != null && intent.getData() != null
                    ? new Uri[]{intent.getData()} : null);
            mUMA = null;
            return;
        }
        // REQ_CHOOSE results are resolved to a path here; every other code is handed to
        // takePictureManager, if one exists.
        if (requestCode != REQ_CHOOSE) {
            if (takePictureManager != null) {
                takePictureManager.attachToActivityForResult(requestCode, resultCode, intent);
            }
        } else {
            if (intent != null && intent.getData() != null) {
                String videoPath = getAbsolutePath(this, intent.getData());
                if (videoPath != null) {
                    handleFileVideo(new File(videoPath));
                } else {
                    onReceiveValue();
                }
            } else {
                onReceiveValue();
            }
        }


    }

    /**
     * Detaches the view, stops loading, disables JavaScript and clears history and cache
     * (including disk, because of true). The view itself is destroyed later, in
     * onDetachedFromWindow.
     */
    private void destroyWebView() {
        if (webView != null) {
            if (webContent != null) {
                webContent.removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearCache(true);
            webView.removeAllViews();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // webView is set to null after destroy, so later calls that use it need the view to still
        // exist.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    @Override
    protected void onDestroy() {
        destroyWebView();
        //在webview之前销毁防止，onDetachedFromWindow中webview已经被destroy了
        super.onDestroy();
        // Removes the pending hide message and any 30-second download timeout runnable.
        webviewHandler.removeCallbacksAndMessages(null);

    }

    /**
     * 选择照片
     */
    private void albumSelect() {
        // Asks for read-storage permission and opens the album with request code FCR; the result
        // is handled by the mUMA branch of onActivityResult.
        requestRunPermission(new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionManager.PermissionListener() {
            @Override
            public void onGranted() {
                PhotoUtil.openAlbum(WebLoadActivity.this, FCR);
            }

            @Override
            public void onDenied(List<String> deniedList) {
                cancelPermissionDialog(deniedList, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});

            }

            @Override
            public void onNoAsked(List<String> neverAskList) {
                userRefusePermissionsDialog(neverAskList);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Mirrors onKeyDown: web history first, then finish.
        if (webView.canGoBack()) {
            webView.goBack();//返回webView上一页面
        } else {
            finish();//关闭当前页面
        }
    }

    /**
     * logData from the last "hybridInteractionCall"; read in setGoodsInfo to fill the add-to-cart
     * analytics map.
     */
    String mLogData;

    @Override
    public void finish() {
        // With tPush set, the app is restarted through SplashActivity when the "isMainExist"
        // preference is null and launcher is still true. Every other case simply finishes.
        if (tPush != null) {

            if (PreferencesUtils.getString(this, "isMainExist") != null) {
                super.finish();
            } else {
                super.finish();
                if (launcher) {
                    launcher = false;
                    Intent intent = new Intent(this, SplashActivity.class);
                    //主页不存在时重新启动应用
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                Log.i("aaaaaa", "zhelijfe");
            }
        } else {
            super.finish();
        }
    }

    /**
     * Runs on the Timer thread and only posts message 10000, leaving the view changes to
     * webviewHandler.
     */
    class HideBarTimeTask extends TimerTask {
        @Override
        public void run() {
            Message message = Message.obtain();
            message.what = 10000;
            webviewHandler.sendMessage(message);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onPause keeps the EventBus registration
        // balanced, and sticky events are delivered again on each resume.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }


    /**
     * A WebViewClient that closes the loading dialog when a page finishes and also shows a toast
     * on a load error.
     */
    public class Callback extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // Uses the older four-argument onReceivedError signature.
            hideLoadingDialog();
            Toast.makeText(getApplicationContext(), "加载出错了，再试试!", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideLoadingDialog();
        }

    }

}
