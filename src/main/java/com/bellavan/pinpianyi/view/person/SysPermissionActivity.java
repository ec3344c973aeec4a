/*
 * Lists six permission entries, each with a label and purpose text, and shows for each whether the
 * app currently holds it. Rows are filled in convert, which checks the live permission or
 * notification state every time a row is bound. Tapping any row opens the app's system settings
 * page. onResume rebinds every row, so the status is current when the user comes back from
 * settings.
 */
package com.bellavan.pinpianyi.view.person;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.SysPermissionManBean;
import com.bellavan.pinpianyi.tools.NotificationUtils;
import com.bellavan.pinpianyi.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

public class SysPermissionActivity extends BaseActivity {

    @BindView(R.id.rv_permissions)
    RecyclerView rv_permissions;
    List<SysPermissionManBean> arrayList = new ArrayList<>();
    BaseQuickAdapter<SysPermissionManBean, BaseViewHolder> mAdapter;

    /**
     * Launches this screen with no extras, from any Context.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SysPermissionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_sys_permission);
        ButterKnife.bind(this);
        setShownTitle("系统权限管理");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
    }

    @Override
    protected void findId() {
        // Clearing first keeps a repeated findId call from duplicating the rows.
        arrayList.clear();
        arrayList.add(new SysPermissionManBean(Manifest.permission.RECORD_AUDIO, "麦克风", "为您提供语言搜索或联系客服"));
        arrayList.add(new SysPermissionManBean(Manifest.permission.READ_EXTERNAL_STORAGE, "相册", "帮助您实现图片和文件的保存和读取"));
        arrayList.add(new SysPermissionManBean(Manifest.permission.CAMERA, "相机", "进行扫码,拍摄,用户购物直接拍摄上传图片等"));
        arrayList.add(new SysPermissionManBean(Manifest.permission.ACCESS_FINE_LOCATION, "位置", "根据您位置提供配送服务"));
        // "tz" is not a manifest permission. convert spots it and checks notification status
        // through NotificationUtils instead.
        arrayList.add(new SysPermissionManBean("tz", "通知", "根据您的需求向您推送系统、活动、物流进度等信息"));
        arrayList.add(new SysPermissionManBean(Manifest.permission.CALL_PHONE, "电话", "您主动联系我们的客服电话或销售，以便于通过入口按钮，快速联系我们"));
        rv_permissions.setLayoutManager(new LinearLayoutManager(this));
        // convert runs on every bind, so the status text always reflects the state at bind time,
        // not the state when the list was built.
        mAdapter = new BaseQuickAdapter<SysPermissionManBean, BaseViewHolder>(R.layout.layout_sys_permission_item, arrayList) {
            @Override
            protected void convert(BaseViewHolder helper, final SysPermissionManBean item) {
                TextView tv_permission_name = helper.getView(R.id.tv_permission_name);
                TextView tv_permission_des = helper.getView(R.id.tv_permission_des);
                TextView tv_is_open = helper.getView(R.id.tv_is_open);
                tv_permission_name.setText(item.permissionNameTxt);
                tv_permission_des.setText(item.permissionDes);
                String permissionName = item.permissionName;
                boolean aBboolean = false;
                if ("tz".equals(item.permissionName)) {
                    aBboolean = NotificationUtils.isNotifyEnabled(getContext());
                } else {
                    // On SDK 33 and above, the storage row is checked against READ_MEDIA_IMAGES
                    // instead. Only the local permissionName changes; the item keeps
                    // READ_EXTERNAL_STORAGE.
                    if (item.permissionName.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        if (Build.VERSION.SDK_INT >= 33) {
                            permissionName = Manifest.permission.READ_MEDIA_IMAGES;
                        }
                    }
                    aBboolean = PermissionUtils.havePermission(permissionName);
                }
                if (aBboolean) {
                    tv_is_open.setText("已开启");
                } else {
                    tv_is_open.setText("去设置");
                }
                // Every row opens the same application-details settings screen for this package.
                // Nothing is requested at runtime here.
                helper.itemView.setOnClickListener(view -> {
                    Intent localIntent = new Intent();
                    localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(localIntent);
                });
            }
        };
        rv_permissions.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mAdapter stays null until findId builds it, hence the guard. notifyDataSetChanged makes
        // convert run again for each visible row.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void addOnListener() {

    }

    @Override
    protected void processData() {

    }
}
