/*
 * Uploads a batch of photo files for a promotion application through the Easy upload helper and
 * reports the result to an INewProApplyView. The loading dialog shown before the upload is hidden
 * by each of the four listener callbacks, and only a successful upload calls upPhotoLoad.
 */
package com.bellavan.pinpianyi.presenter.promotion;

import android.content.Context;

import com.bellavan.baseutillib.widget.upanddownLoad.bean.RequestModel;
import com.bellavan.baseutillib.widget.upanddownLoad.request.Easy;
import com.bellavan.baseutillib.widget.upanddownLoad.request.EasyUploadListener;
import com.bellavan.baseutillib.widget.upanddownLoad.tools.EasyLog;
import com.bellavan.pinpianyi.bean.HeadRespond;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewProApplyPresenter {
    private INewProApplyView view;
    public NewProApplyPresenter(INewProApplyView view){
        this.view = view;
    }


    public void toCommitStoresInfo(){

    }

    public void upImgFile(Context context, ArrayList<File> files){
        // A null list is rejected with a toast before the dialog is shown; an empty list is not
        // checked and goes on to the upload.
        if (files == null){
            view.toast("上传照片信息发生错误");
            return;
        }
        view.showDialog();

        // 上传多个文件
        Easy.load(context, "http://files.example/home/api/upload")
                .asUploadFile(files)
                .executeAsync("bin", new EasyUploadListener<RequestModel<HeadRespond>>() {
                    // Shows the server's head text as a toast, then lets the view go on after the
                    // upload.
                    @Override
                    public void success(File file, final RequestModel<HeadRespond> model, Map<String, List<String>> map) {
                        view.toast(model.head.text);
                        view.upPhotoLoad();
                        view.hideDialog();
                    }

                    @Override
                    public void cancel(File file) {
                        EasyLog.d("======cancel======", "file: " + file.getPath());
                        view.hideDialog();
                    }

                    // Logs the file path with the message string e, and shows that message through
                    // view.error.
                    @Override
                    public void error(File file, Throwable throwable, int i, String e, String line) {
                        EasyLog.d("======error======", "file: " + file.getPath() + " error: " + e);
                        view.error("error:"+e);
                        view.hideDialog();
                    }

                    @Override
                    public void netError() {
                        // A network failure carries no file, so only a fixed message is shown.
                        view.error("上传错误");
                        view.hideDialog();
                    }
                });
    }
}
