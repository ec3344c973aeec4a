// Stand-in for HMS ScanKit's RemoteView (com.huawei.hms:scan, not served by the registries here): the camera
// preview that decodes codes. There is no camera here: the view is a plain dark frame, and the only codes it
// "sees" are those put in front of it with showToCamera (by a test or a run step); they are delivered to every
// view that is started, resumed and not paused, as the real preview does while scanning continuously.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RemoteView extends FrameLayout {
    private static final List<RemoteView> SCANNING = new CopyOnWriteArrayList<>();

    private final Rect boundingBox;
    private final int format;
    private OnResultCallback resultCallback;
    private OnLightVisibleCallBack lightCallback;
    private boolean started;
    private boolean resumed;
    private boolean paused;

    private RemoteView(Activity activity, Rect boundingBox, int format) {
        super(activity);
        this.boundingBox = boundingBox;
        this.format = format;
        setBackgroundColor(Color.DKGRAY);
    }

    /** Puts a code in front of the camera: every scanning view decodes it. */
    public static void showToCamera(String code) {
        for (RemoteView view : SCANNING) {
            view.deliver(code);
        }
    }

    private void deliver(final String code) {
        post(() -> {
            if (isScanning() && resultCallback != null) {
                resultCallback.onResult(new HmsScan[]{new HmsScan(code)});
            }
        });
    }

    private boolean isScanning() {
        return started && resumed && !paused;
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.resultCallback = callback;
    }

    public void setOnLightVisibleCallback(OnLightVisibleCallBack callback) {
        this.lightCallback = callback;
    }

    public void onCreate(Bundle savedInstanceState) {
        SCANNING.add(this);
    }

    public void onStart() {
        started = true;
    }

    public void onResume() {
        resumed = true;
        if (lightCallback != null) {
            // no torch on the stand-in camera
            lightCallback.onVisibleChanged(false);
        }
    }

    public void onPause() {
        resumed = false;
    }

    public void onStop() {
        started = false;
    }

    public void onDestroy() {
        SCANNING.remove(this);
    }

    public void pauseContinuouslyScan() {
        paused = true;
    }

    public void resumeContinuouslyScan() {
        paused = false;
    }

    public static class Builder {
        private Activity activity;
        private Rect boundingBox;
        private int format;

        public Builder setContext(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setBoundingBox(Rect rect) {
            this.boundingBox = rect;
            return this;
        }

        public Builder setFormat(int format) {
            this.format = format;
            return this;
        }

        public RemoteView build() {
            return new RemoteView(activity, boundingBox, format);
        }
    }
}
