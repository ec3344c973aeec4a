/*
 * Lets a screen get one image path from either the gallery or the camera and hands it to a
 * BackUrlListener. openAlbum and openCamera first check the permission they need. When it is
 * missing they show an explanation popup, and they go on to selPic or tackPhoto only after the
 * user agrees and the system grants it. Both of those open PictureSelector and run the picked
 * image through Luban compression. They then report one path, chosen in the order compressed file,
 * real path, plain path. If the user declines, is refused or cancels, the listener is never
 * called.
 */
package com.bellavan.pinpianyi.utils.album;

import android.Manifest;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.bellavan.baseutillib.tools.toast.ToastUtils4;
import com.bellavan.pinpianyi.utils.PermissionUtils;
import com.bellavan.pinpianyi.widget.HideMsgInfoPop;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * 相册工具
 */
public class SelectImageUtils {

    /**
     * Older name of the image callback (success), joined to BackUrlListener.
     */
    public interface Complete extends BackUrlListener {
        /**
         * Implementers supply only this method; the default backUrl below routes every
         * BackUrlListener call into it, so code written against either name receives the same
         * path.
         */
        void success(String path);

        @Override
        default void backUrl(String url) {
            success(url);
        }
    }

    /**
     * Older name of the image callback (onSuccess), joined to BackUrlListener.
     */
    public interface PathListener extends BackUrlListener {
        /**
         * Same adapter as Complete under another method name: backUrl forwards the path here
         * unchanged.
         */
        void onSuccess(String path);

        @Override
        default void backUrl(String url) {
            onSuccess(url);
        }
    }

    /**
     * 打开相册
     */
    public static void openAlbum(FragmentActivity activity, View rootView, BackUrlListener listener) {
        //判断SD卡是否有权限
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        // READ_MEDIA_IMAGES is used from Android 13 (API 33) on and READ_EXTERNAL_STORAGE below
        // it; the same variable is both checked here and requested in onAgree, so the two stay in
        // step. When it is already held the popup is skipped and the picker opens at once.
        if (!PermissionUtils.havePermission(permission)) {//无权限
            HideMsgInfoPop hideMsgInfoPop = new HideMsgInfoPop(activity);
            hideMsgInfoPop.setTitle("授权说明");
            hideMsgInfoPop.setContent("在您开启存储权限后，您允许我们自您设备存储空间内读取或写入图片、视频、文件、崩溃日志信息等必要信息，用于向您提供信息发布或在本地记录崩溃日志信息等功能。确认继续？");
            hideMsgInfoPop.setDisagreeStyle("取消", 0);
            hideMsgInfoPop.setAgreeStyle("继续", 0);
            hideMsgInfoPop.show(rootView);
            // Nothing is requested until the user taps the agree button, so the system permission
            // dialog on this path always follows the explanation.
            hideMsgInfoPop.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
                @Override
                public void onAgree() {
                    // RxPermissions emits one boolean for the single permission requested; true
                    // opens the picker, false only shows a toast and the listener is dropped.
                    new RxPermissions(activity)
                            .request(permission)
                            .subscribe(granted -> {
                                if (granted) {
                                    selPic(activity, listener);
                                } else {
                                    ToastUtils4.showToast("请打开对应权限");
                                }
                            });
                }

                // Cancelling ends the flow with no callback, so callers must not rely on the
                // listener to run follow-up work.
                @Override
                public void onDisagree() {

                }
            });
        } else {
            selPic(activity, listener);
        }
    }

    private static void selPic(FragmentActivity activity, BackUrlListener listener) {
        // Opens the gallery limited to images in single-choice mode and returns as soon as one
        // image is tapped, so the result normally holds one item.
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(PpyImageEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDirectReturnSingle(true)//点击自动返回
                .setCompressEngine((CompressFileEngine) (context, source, call) ->
                        Luban.with(context)
                                .load(source)
                                .setCompressListener(new OnNewCompressListener() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(String source, File compressFile) {
                                        // Reports the compressed file's absolute path for the
                                        // given source, which the picker records as that item's
                                        // compress path.
                                        call.onCallback(source, compressFile.getAbsolutePath());
                                    }

                                    @Override
                                    public void onError(String source, Throwable e) {
                                        // On compression failure null is passed as the compressed
                                        // path; onResult chooses by isCompressed, so an item
                                        // without a compressed file takes the real-path or
                                        // plain-path branch.
                                        call.onCallback(source, null);
                                    }
                                }).launch())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // A null or empty list sends nothing; otherwise only the first item is
                        // used.
                        if (result != null && result.size() > 0) {
                            LocalMedia localMedia = result.get(0);
                            String url;
                            // Path priority is compressed file, then real path when it is
                            // non-empty, then getPath; for example an uncompressed image whose
                            // real path is empty returns getPath.
                            if (localMedia.isCompressed()) {
                                url = localMedia.getCompressPath();
                            } else {
                                if (!TextUtils.isEmpty(localMedia.getRealPath())) {
                                    url = localMedia.getRealPath();
                                } else {
                                    url = localMedia.getPath();
                                }
                            }
                            listener.backUrl(url);
                        }
                    }

                    // Backing out of the picker calls nothing, the same as declining the
                    // permission popup.
                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * 开启相机
     */
    public static void openCamera(FragmentActivity activity, View rootView, BackUrlListener listener) {
        // Same gate as openAlbum but for CAMERA, which is checked on every API level, with its own
        // explanation text.
        if (!PermissionUtils.havePermission(Manifest.permission.CAMERA)) {
            HideMsgInfoPop hideMsgInfoPop = new HideMsgInfoPop(activity);
            hideMsgInfoPop.setTitle("授权说明");
            hideMsgInfoPop.setContent("在您开启相机/摄像头权限后，您启用的拍照或摄像功能使得我们因此授权访问您的相机，以便于您通过相机拍摄上传店铺信息、营业执照、门头照等信息或进行人脸识别认证时提供生物识别信息，这些信息可协助平台快速通过您的店铺认证申请，为您提供下单服务。确认继续？");
            hideMsgInfoPop.setDisagreeStyle("取消", 0);
            hideMsgInfoPop.setAgreeStyle("继续", 0);
            hideMsgInfoPop.show(rootView);
            hideMsgInfoPop.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
                @Override
                public void onAgree() {
                    new RxPermissions(activity)
                            .request(Manifest.permission.CAMERA)
                            .subscribe(granted -> {
                                if (granted) {
                                    tackPhoto(activity, listener);
                                } else {
                                    ToastUtils4.showToast("请打开对应权限");
                                }
                            });
                }

                @Override
                public void onDisagree() {

                }
            });
        } else {
            tackPhoto(activity, listener);
        }
    }

    /**
     * Opens the camera for a still image instead of the gallery; the photo goes through the same
     * Luban step and the same path choice as selPic.
     */
    private static void tackPhoto(FragmentActivity activity, BackUrlListener listener) {
        PictureSelector.create(activity).openCamera(SelectMimeType.ofImage())
                .setCompressEngine((CompressFileEngine) (context, source, call) -> Luban.with(context).load(source)
                        .setCompressListener(new OnNewCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String source, File compressFile) {
                                call.onCallback(source, compressFile.getAbsolutePath());
                            }

                            @Override
                            public void onError(String source, Throwable e) {
                                call.onCallback(source, null);
                            }
                        }).launch())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null && result.size() > 0) {
                            LocalMedia localMedia = result.get(0);
                            String url;
                            if (localMedia.isCompressed()) {
                                url = localMedia.getCompressPath();
                            } else {
                                if (!TextUtils.isEmpty(localMedia.getRealPath())) {
                                    url = localMedia.getRealPath();
                                } else {
                                    url = localMedia.getPath();
                                }
                            }
                            // The listener gets one path per capture; an empty result or onCancel
                            // leaves it uncalled.
                            listener.backUrl(url);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }
}
