package com.bellavan.pinpianyi.run;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app the way a phone would, with Robolectric as the phone (see {@link AppSession}). Run it with
 * <pre>mvn -B -q test-compile exec:exec@run-app -Dapp.data=&lt;folder&gt; -Dapp.steps="click:tab_user_tv wait:2000 back"</pre>
 * System properties: {@code app.data} (data folder of the backend stand-in; empty: every request gets 404),
 * {@code app.steps} (space-separated steps: {@code click:<id-name>}, {@code click:text=<shown text>},
 * {@code type:<id-name>=<text>}, {@code swipe:<id-name>=left|right}, {@code permission:allow|deny}, {@code back},
 * {@code wait:<ms>}; see {@link AppSession}), {@code app.screens} (where NN-step.png are written, default
 * target/screens).
 */
public final class RunApp {

    private RunApp() {
    }

    public static void main(String[] args) {
        // AppSession runs as a JUnit class, so its runner and annotations apply just as they do
        // under mvn test.
        Result result = JUnitCore.runClasses(AppSession.class);
        for (Failure f : result.getFailures()) {
            // The full trace goes to stderr so the failing step can be seen; stdout keeps only the
            // one-line verdict.
            System.err.println(f.getTrace());
        }
        System.out.println(result.wasSuccessful() ? "RunApp: ok" : "RunApp: failed");
        // Exit code is 0 only when every test passed, so the exec goal fails the build otherwise;
        // exit also ends any threads still running.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
