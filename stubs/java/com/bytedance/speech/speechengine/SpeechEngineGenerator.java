// Stand-in for the ByteDance/Volcengine speech SDK entry point (com.bytedance.speech.speechengine.SpeechEngineGenerator),
// which no registry here serves. Only what the app calls: PrepareEnvironment(Context, Application) and getInstance(),
// which hands out the one stand-in SpeechEngine (it recognises no text, see SpeechEngine).
package com.bytedance.speech.speechengine;

import android.app.Application;
import android.content.Context;

public class SpeechEngineGenerator {

    private static SpeechEngine instance;

    public static synchronized boolean PrepareEnvironment(Context context, Application application) {
        return context != null || application != null;
    }

    public static synchronized SpeechEngine getInstance() {
        if (instance == null) {
            instance = new SpeechEngine();
        }
        return instance;
    }
}
