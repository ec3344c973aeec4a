/*
 * Shows a PDF either as a contract template to be signed or as an already signed contract,
 * depending on whether the launching intent carries a contract path. Without a path, a presenter
 * fills the template for the rule id plus the shop name and address kept in preferences, and the
 * user must pick a service start date before moving on to signing. With a path, the file is
 * downloaded into the cache directory and rendered, and the next button leads to the grade screen
 * instead. processData sets startTime and conPath once, and the click listeners read them again to
 * choose the same mode.
 */
package com.bellavan.pinpianyi.view.sign;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.impl.UnitDateFormatter;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.baseutillib.widget.upanddownLoad.request.Easy;
import com.bellavan.baseutillib.widget.upanddownLoad.request.EasyDownloadListener;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.view.sign.presenter.SignTempPresenter;
import com.bellavan.pinpianyi.view.sign.presenter.SignTempView;

import java.io.File;

public class SignTempActivity extends BaseActivity implements SignTempView {

    @BindView(R.id.pwfView)
    PDFView pwfView;
    @BindView(R.id.ll_set_time)
    LinearLayout ll_set_time;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_sel_time)
    TextView tv_sel_time;
    @BindView(R.id.v_line)
    View v_line;
    @BindView(R.id.tv_start_time_hide)
    TextView tv_start_time_hide;

    /**
     * Template-mode entry: no conPath extra is put, so processData takes the template branch; an
     * empty or null time leaves the start date for the user to pick.
     */
    public static void startAc(Context context, int ruleId, String time) {
        Intent intent = new Intent(context, SignTempActivity.class);
        intent.putExtra("ruleId", ruleId);
        intent.putExtra("startTime", time);
        context.startActivity(intent);
    }

    /**
     * Contract-mode entry: a non-empty conFilePath switches the screen to show that file, and an
     * isActivity of 0 hides the next button.
     */
    public static void startAc(Context context, int ruleId, String conFilePath, String time, int isActivity) {
        Intent intent = new Intent(context, SignTempActivity.class);
        intent.putExtra("ruleId", ruleId);
        intent.putExtra("conPath", conFilePath);
        intent.putExtra("startTime", time);
        intent.putExtra("isActivity", isActivity);
        context.startActivity(intent);
    }


    /**
     * startTime and conPath come only from the intent; cacheFile is set by downLoadFilePath and
     * read again when the download completes.
     */
    SignTempPresenter mSignTempPresenter;
    String startTime;
    String conPath;
    String cacheFile;

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        // 设置activity 状态栏字体色
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_sign_temp);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout and the annotated fields stay null otherwise.
        ButterKnife.bind(this);
        // This title is provisional; processData replaces it with the mode-specific title.
        setShownTitle("模版");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);

    }

    @Override
    protected void processData() {
        // A missing ruleId extra becomes 0, and the same default is used again when the next
        // button is tapped.
        int ruleId = getIntent().getIntExtra("ruleId", 0);
        conPath = getIntent().getStringExtra("conPath");
        startTime = getIntent().getStringExtra("startTime");
        // A start time passed in is shown as already chosen, and the hint text switches to say
        // that no change is needed.
        tv_sel_time.setText(TextUtils.isEmpty(startTime) ? "" : startTime);
        tv_start_time_hide.setText(TextUtils.isEmpty(startTime) ? "服务期限开始时间" : "当前服务期限无需更改");
        if (!TextUtils.isEmpty(conPath)) {//有合同地址时展示签约合同
            setShownTitle("签约合同");
            tv_next.setText("更改等级");
            ll_set_time.setVisibility(View.GONE);
            v_line.setVisibility(View.GONE);
            // A missing isActivity extra reads as -1, so only an explicit 0 hides the next button.
            int isActivity = getIntent().getIntExtra("isActivity", -1);
            if (isActivity == 0) {
                tv_next.setVisibility(View.GONE);
            }
        } else {
            setShownTitle("模版");
            tv_next.setText("签名");
            ll_set_time.setVisibility(View.VISIBLE);
            v_line.setVisibility(View.VISIBLE);
        }
        // Shop name and address come from preferences, not from the intent, and are handed to the
        // presenter only in template mode.
        String shopName = PreferencesUtils.getString(this, "shopName");
        String shopAddress = PreferencesUtils.getString(this, "shopAddress");
        mSignTempPresenter = new SignTempPresenter(this);
        if (TextUtils.isEmpty(conPath)) {
            mSignTempPresenter.fillContractRule(ruleId, shopName, shopAddress);
        } else {
            downLoadFilePath(conPath);
        }
    }

    @Override
    public void downLoadFilePath(String filePath) {
        // The slice starts at the last slash and keeps it, so a path ending in "docs/c.pdf" gives
        // "/c.pdf", which joins straight onto the cache directory path.
        String fileName = filePath.substring(filePath.lastIndexOf("/"), filePath.length());
        cacheFile = getCacheDir().getAbsolutePath() + fileName;
        // Called directly from processData when a contract path is present; the download runs
        // asynchronously and only completed and error act.
        Easy.load(MyApplication.getContext(), filePath).asDownload(cacheFile).execute(new EasyDownloadListener() {
            @Override
            public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            public void completed(BaseDownloadTask task) {
                // The dialog is hidden on both completion and error, so neither outcome leaves it
                // showing.
                hideDialog();
                try {
                    // The PDF is read from the cacheFile field at completion time, which holds the
                    // path this call computed.
                    pwfView.fromFile(new File(cacheFile)).load();
                } catch (Exception ex) {
                }
            }

            @Override
            public void blockComplete(BaseDownloadTask task) {

            }

            @Override
            public void warn(BaseDownloadTask task) {

            }

            @Override
            public void error(BaseDownloadTask task, Throwable e) {
                hideDialog();
            }
        });
    }

    @Override
    protected void findId() {

    }

    @Override
    protected void addOnListener() {
        ll_set_time.setOnClickListener(v -> {
            // A start time that came in through the intent locks the date; the picker opens only
            // when none was given.
            if (!TextUtils.isEmpty(startTime)) {
                return;
            }
            //重新设置时间
            DatePicker picker = new DatePicker(SignTempActivity.this);
            DateWheelLayout wheelLayout = picker.getWheelLayout();
            wheelLayout.setDateMode(0);
            wheelLayout.setDateFormatter(new UnitDateFormatter());
            // Selectable dates run from today to ten years ahead, with today preselected.
            wheelLayout.setRange(DateEntity.today(), DateEntity.yearOnFuture(10), DateEntity.today());
            picker.setOnDatePickedListener((year, month, day) -> {
                // Month and day are not zero-padded, so single-digit values appear as one digit in
                // the text that is later stored as signTime.
                tv_sel_time.setText(year + "-" + month + "-" + day);

            });
            wheelLayout.setResetWhenLinkage(false);
            picker.show();
        });
        tv_next.setOnClickListener(v -> {
            int ruleId = getIntent().getIntExtra("ruleId", 0);
            // The mode is decided again from conPath: contract mode goes to the grade screen with
            // the original startTime.
            if (!TextUtils.isEmpty(conPath)) {
                SignGradeActivity.startAc(SignTempActivity.this, ruleId, startTime);
            } else {
                // The date is read from the label, so it is either the intent's startTime or the
                // last date picked.
                String signTime = tv_sel_time.getText().toString();
                if (TextUtils.isEmpty(signTime)) {
                    toast("请选择服务期限开始时间");
                    return;
                }
                // The chosen date and rule id reach the next step only through preferences,
                // because SignPhoneActivity.startAc receives just the context.
                PreferencesUtils.putString(this, "signTime", signTime);
                PreferencesUtils.putInt(this, "selRuledId", ruleId);
                SignPhoneActivity.startAc(SignTempActivity.this);
            }

        });
    }
}
