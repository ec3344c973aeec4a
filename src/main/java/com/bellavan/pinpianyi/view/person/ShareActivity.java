/*
 * Shows a share page for an invitation code in a WebView and starts a share when that page reaches
 * one of two marked addresses. processData reads the code from the intent and loads the page only
 * when a code is present. MyViewClient watches for finished loads whose URL equals the page
 * address plus "#we" or "#fri", and passes share type 0 or 1 to shareInviteFirend.
 * shareInviteFirend posts the share to the main thread. onDestroy tears the WebView down.
 */
package com.bellavan.pinpianyi.view.person;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellavan.baseutillib.share.WeChatShareUtil;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;

public class ShareActivity extends BaseActivity {
    @BindView(R.id.web_share_friend)
    WebView webShareFriend;
    /**
     * Bound to the main looper, so each share call posted here runs on the UI thread, whatever
     * thread the WebView callback arrived on.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stays null when the intent carries no "shareCode" extra. In that case nothing is loaded, and
     * onPageFinished returns early.
     */
    private String shareCode = null;

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.color_main);
        setContentView(R.layout.activity_share);
        setShownTitle(R.string.share_friend_title);
        ButterKnife.bind(this);
    }

    @Override
    protected void findId() {

    }

    @Override
    protected void addOnListener() {

    }

    @Override
    protected void processData() {
        shareCode = getIntent().getStringExtra("shareCode");
        if (shareCode != null) {
            initWebView();
        }

    }

    private void initWebView() {
        String url = "";
        if (shareCode != null) {
            url = "https://m.groupbuy.example/activity.html?code=" + shareCode;
        }

        // JavaScript is enabled before the load so the loaded page can run its scripts.
        webShareFriend.getSettings().setJavaScriptEnabled(true);
        webShareFriend.loadUrl(url);
        webShareFriend.setWebViewClient(new MyViewClient());
    }

    /**
     * Builds an invitation address from shareCode, which differs from the displayed page's
     * address. The two branches pass the same title and description and differ only in the 0 or 1
     * given to shareToContact.
     */
    private void shareInviteFirend(final int type) {
        final String shareUrl = "https://m.groupbuy.example/invitationReg.html?code=" + shareCode;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (type == 0) {
                    WeChatShareUtil.getInstance().shareToContact(ShareActivity.this,0, shareUrl,
                            "好邻购-便利店人工智能采购拼单", "您的好友分享了一个好邻购红包给你，赶快注册领取吧！");
                } else {
                    WeChatShareUtil.getInstance().shareToContact(ShareActivity.this,1, shareUrl,
                            "好邻购-便利店人工智能采购拼单", "您的好友分享了一个好邻购红包给你，赶快注册领取吧！");
                }
            }
        });
    }

    /**
     * onPageFinished rebuilds the expected page address from the current shareCode. For code A1, a
     * finished URL equal to the A1 page address plus "#fri" leads to shareInviteFirend(1).
     */
    private class MyViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (shareCode == null) {
                return;
            }
            String shareUrl = "https://m.groupbuy.example/activity.html?code=" + shareCode;
            String wxUrl = shareUrl + "#we";
            String pyqUrl = shareUrl + "#fri";
            // Matching is by exact string equality. A URL with any other fragment, or with extra
            // parameters, triggers no share.
            if (url != null && url.equals(wxUrl)) {
                shareInviteFirend(0);
            } else if (url != null && url.equals(pyqUrl)) {
                shareInviteFirend(1);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Loading is stopped and child views are removed before destroy. The field is then nulled
        // so the destroyed WebView is no longer referenced.
        webShareFriend.stopLoading();
        webShareFriend.removeAllViews();
        webShareFriend.destroy();
        webShareFriend = null;
    }
}
