// Stand-in for the ByteDance/Volcengine speech engine (com.bytedance.speech.speechengine.SpeechEngine), a remote
// speech-recognition service that no registry here serves. Only what the app calls: createEngine, setOptionString,
// setOptionBoolean, initEngine, setListener, sendDirective and destroyEngine. It is a plain stand-in that connects to
// nothing and recognises no text: directive 1000 (start) reports message 1001 (started) and no result follows;
// directive 2001 (stop) ends a started session with message 1002 (stopped). Messages arrive on the main thread.
// Calls with a handle that was never created (or already destroyed) answer -1.
package com.bytedance.speech.speechengine;

import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class SpeechEngine {

    public interface SpeechListener {
        void onSpeechMessage(int type, byte[] data, int len);
    }

    private static final int DIRECTIVE_START = 1000;
    private static final int DIRECTIVE_STOP = 2001;
    private static final int MESSAGE_STARTED = 1001;
    private static final int MESSAGE_STOPPED = 1002;
    private static final int ERROR_INVALID_HANDLE = -1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Long, Map<String, Object>> engines = new HashMap<>();
    private final Map<Long, Boolean> running = new HashMap<>();
    private long nextHandle = 1;
    private SpeechListener listener;

    SpeechEngine() {
    }

    public synchronized long createEngine() {
        long handle = nextHandle++;
        engines.put(handle, new HashMap<>());
        running.put(handle, false);
        return handle;
    }

    public synchronized int setOptionString(long handle, String key, String value) {
        return setOption(handle, key, value);
    }

    public synchronized int setOptionBoolean(long handle, String key, boolean value) {
        return setOption(handle, key, value);
    }

    private int setOption(long handle, String key, Object value) {
        Map<String, Object> options = engines.get(handle);
        if (options == null) {
            return ERROR_INVALID_HANDLE;
        }
        options.put(key, value);
        return 0;
    }

    public synchronized int initEngine(long handle) {
        return engines.containsKey(handle) ? 0 : ERROR_INVALID_HANDLE;
    }

    public synchronized void setListener(SpeechListener listener) {
        this.listener = listener;
    }

    public synchronized int sendDirective(long handle, int directive, String data) {
        if (!engines.containsKey(handle)) {
            return ERROR_INVALID_HANDLE;
        }
        if (directive == DIRECTIVE_START) {
            running.put(handle, true);
            post(MESSAGE_STARTED, "");
        } else if (directive == DIRECTIVE_STOP && Boolean.TRUE.equals(running.get(handle))) {
            running.put(handle, false);
            post(MESSAGE_STOPPED, "");
        }
        return 0;
    }

    public synchronized void destroyEngine(long handle) {
        engines.remove(handle);
        running.remove(handle);
    }

    private void post(int type, String text) {
        final SpeechListener target = listener;
        if (target == null) {
            return;
        }
        final byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        mainHandler.post(() -> target.onSpeechMessage(type, bytes, bytes.length));
    }
}
