/*
 * Keeps a local copy of bundled H5 web content current. It fetches a JSON manifest from the server
 * and picks the highest-numbered zip in the assets "h5" folder. On first use it copies that zip
 * into the cache "down" directory and unzips it into the "run" directory. It then looks up the
 * bundle's key in the manifest, and if that version's zip is missing from "down", it downloads the
 * zip and unzips it over "run". Both directories are shared by every step, and the download
 * finishes asynchronously, after the manifest callback has returned.
 */
package com.bellavan.pinpianyi.presenter.h5;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.baseutillib.widget.upanddownLoad.request.Easy;
import com.bellavan.baseutillib.widget.upanddownLoad.request.EasyDownloadListener;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.api.HttpConsManager;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.utils.FileUtils;

import java.io.File;
import java.io.IOException;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

@Deprecated
public class H5Presenter {
    /**
     * Holds the copied asset zips and the downloaded version zips; a zip being present here is
     * what marks its version as already handled.
     */
    File downFileDir = new File(MyApplication.getContext().getCacheDir().getAbsolutePath() + "/h5/down");
    /**
     * Every archive is unzipped into this one directory, so later archives overwrite files from
     * earlier ones.
     */
    File runFileDir = new File(MyApplication.getContext().getCacheDir().getAbsolutePath() + "/h5/run");
    /**
     * Prefix for downloaded archive names, e.g. version "4" gives "result-4.zip"; the local of the
     * same name in onNext hides it there.
     */
    String fileName = "result-";

    /**
     * Any setup exception is printed and swallowed, so callers never see a failure, and the real
     * work completes later in callbacks.
     */
    public void getH5Info() {
        try {
            initH5Info();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 判断有没文件夹，copyfile到手机  解压开，比较是为差量包 大于assets下就下载差量包到手机
     */
    private void initH5Info() throws Exception {
        if (!downFileDir.exists()) {
            downFileDir.mkdirs();
        }
        if (!runFileDir.exists()) {
            runFileDir.mkdirs();
        }
        // The directories are created before the request so the callbacks can write into them.
        NewRetrofitManager.getInstance().getAppLunch(HttpConsManager.getInstance().getDownH5Url())
                .compose(TransformUtils.flowableSchedulers()).subscribe(new Subscriber<String>() {
            @Override
            public void onSubscribe(Subscription s) {
                // Only one element is requested, so only the first manifest emitted is handled.
                s.request(1);
            }

            @Override
            public void onNext(String s) {
                try {
                    // Parse or IO failures are printed and dropped, so nothing is updated on this
                    // run.
                    JSONObject object = JSON.parseObject(s);
                    String fileName = getLocationFileLastName();
                    contrastLocationFile(fileName, object);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取文件夹下H5压缩的文件名
     */
    private String getLocationFileLastName() throws Exception {
        String[] fileNames = MyApplication.getContext().getAssets().list("h5");
        String fileName = "";
        int temp = 0;
        for (String name : fileNames) {
            // Reads only the one character after the first '-', e.g. "result-3.zip" gives 3; a
            // non-digit there throws NumberFormatException and aborts the update.
            int num = Integer.parseInt(name.substring(name.indexOf("-") + 1, name.indexOf("-") + 2));
            if (num > temp) {
                fileName = name;
                temp = num;
            }
        }
        return fileName;
    }

    /**
     * 本地包不在文件夹下面就copy到手机并解压开，再根据接口返回的版本判断是否需要下载差量包到手机
     */
    private void contrastLocationFile(String lastFileName, JSONObject object) throws Exception {
        File f = new File(downFileDir.getAbsoluteFile() + "/" + lastFileName);
        // The copy and unzip happen once per bundle name; later runs reuse the copied zip.
        if (!f.exists()) {
            String realPath = runFileDir.getAbsolutePath();
            FileUtils.copyFile(MyApplication.getContext().getAssets().open("h5/" + lastFileName), downFileDir.getAbsolutePath() + "/" + lastFileName);
            FileUtils.unZipFolder(downFileDir.getAbsolutePath() + "/" + lastFileName, realPath);
        }
        // The key is the text between the first '-' and the last '.', e.g. "result-3.zip" gives
        // "3".
        String cur = lastFileName.substring(lastFileName.indexOf("-") + 1, lastFileName.lastIndexOf("."));
        if (object.containsKey(cur)) {    //获取到版本对应的版本号的数据
            JSONObject body = object.getJSONObject(cur);
            String version = body.getString("version");
            String ossUrl = body.getString("ossUrl");
            File ver = new File(downFileDir.getAbsoluteFile() + "/" + fileName + version + ".zip");
            // The server's version string becomes part of the path, so a value that resolves
            // outside downFileDir stops here, before anything is stored or downloaded.
            if (!isInsideDir(downFileDir, ver)) {
                return;
            }
            // The version is saved before the download runs, so it is recorded even if the
            // download later fails.
            PreferencesUtils.putString(MyApplication.getContext(), "h5Version", version);
            if (!ver.exists()) {    //本地没有该版本的包就下载解压覆盖
                downDiffFile(version, ossUrl, downFileDir.getAbsolutePath());
            }
        }
    }

    private boolean isInsideDir(File dir, File file) throws IOException {
        // The trailing separator stops a sibling such as "down2" from matching the "down" prefix.
        String base = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * 下载差量包，完成后去掉.ppy后缀并解压到运行目录
     */
    private void downDiffFile(String version, String ossUrl, String realFileDir) {

        // The ".ppy" suffix marks an unfinished download; the existence check looks for ".zip", so
        // a partial file does not count as present.
        String realFileName = realFileDir + "/" + fileName + version + ".zip.ppy";
        Easy.load(MyApplication.getContext(), ossUrl).asDownload(realFileName).execute(new EasyDownloadListener() {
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
                File res = new File(realFileName);
                // Cutting at the last '.' turns "result-4.zip.ppy" into "result-4.zip".
                String resDirPath = res.getAbsolutePath().substring(0, realFileName.lastIndexOf("."));
                try {
                    // The rename happens before the unzip, so the resulting ".zip" makes later
                    // runs skip this version.
                    res.renameTo(new File(resDirPath));
                    FileUtils.unZipFolder(resDirPath, runFileDir.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void blockComplete(BaseDownloadTask task) {
            }

            @Override
            public void error(BaseDownloadTask task, Throwable throwable) {
            }

            @Override
            public void warn(BaseDownloadTask task) {
            }
        });
    }
}
