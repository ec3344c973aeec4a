/*
 * The run first reads its settings from system properties and clears old numbered screenshots. It
 * then launches the app inside a running backend and repeats the same three moves for the launch
 * and for each step: act, settle, report. Settling lasts until the backend has gone quiet or
 * SETTLE_MAX_MS has passed. report returns how many requests the backend holds, and that count is
 * carried into the next report so each report prints only the requests that are new since the last
 * one. A failing step is reported as failed and its exception rethrown, which ends the run.
 */
package com.bellavan.pinpianyi.run;

import android.app.Activity;

import com.bellavan.pinpianyi.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One run of the app on a phone-sized Robolectric device (started by {@link RunApp}; not a test of its own: the
 * class name keeps it out of Surefire's test set). It starts the backend stand-in on {@code app.data}, points the app
 * at it through HttpConsManager ({@link AppBackend}), launches the manifest's LAUNCHER activity, follows the app's own
 * flow, and after the launch and after each step of {@code app.steps} writes {@code NN-<step>.png} and prints the
 * current activity, what happened, the view tree and the requests the backend received meanwhile.
 * Steps: {@code click:<id-name>}, {@code click:text=<shown text>} (the view showing exactly that text, for list rows
 * and popup buttons that share or lack ids), {@code type:<id-name>=<text>}, {@code swipe:<id-name>=left|right},
 * {@code permission:allow|deny} (answers the system's permission dialog the app raised), {@code back},
 * {@code wait:<ms>}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppSession {

    /**
     * Upper bound for each settle after the launch and after every step.
     */
    private static final long SETTLE_MAX_MS = 10_000;
    /**
     * 300 ms in nanoseconds: how long the backend must have seen no activity before the app counts
     * as settled.
     */
    private static final long QUIET_NS = 300_000_000L;

    @Test
    public void run() throws Exception {
        String data = System.getProperty("app.data", "").trim();
        // With no data folder, a fresh empty temp folder is used, so the backend has nothing to
        // answer with.
        File folder = data.isEmpty() ? Files.createTempDirectory("no-data").toFile() : new File(data);
        if (!folder.isDirectory()) {
            throw new IllegalArgumentException("app.data: no folder " + folder.getAbsolutePath());
        }
        File screens = new File(System.getProperty("app.screens", "target/screens"));
        List<String> steps = new ArrayList<>();
        // Splitting an empty property gives one empty token, which the isEmpty check drops; runs
        // of spaces between steps are absorbed by the regex.
        for (String s : System.getProperty("app.steps", "").trim().split("\\s+")) {
            if (!s.isEmpty()) {
                steps.add(s);
            }
        }
        // Deleting the old numbered PNGs first keeps a longer earlier run's screenshots from
        // mixing with this run's.
        deleteOldScreens(screens);

        try (BackendStandIn backend = new BackendStandIn(folder).start()) {
            System.out.println("[run] backend stand-in at " + backend.baseUrl() + " answering from "
                    + folder.getAbsolutePath() + (data.isEmpty() ? " (no app.data given: every request gets 404)" : ""));
            AppBackend.pointAppAt(backend.baseUrl());
            Phone phone = new Phone();
            // Number of backend requests already printed; each report prints from this index on.
            int seen = 0;

            phone.launch();
            phone.settle(SETTLE_MAX_MS, () -> quiet(backend));
            // The launch is reported as step 00, so the first real step becomes 01.
            seen = report(phone, backend, seen, 0, "launch", null, screens);

            for (int i = 0; i < steps.size(); i++) {
                String step = steps.get(i);
                String how;
                try {
                    // Exceptions from both the step and the settle that follows it land in the
                    // failure branch.
                    how = doStep(phone, step);
                    phone.settle(SETTLE_MAX_MS, () -> quiet(backend));
                } catch (RuntimeException e) {
                    System.out.println("[run] step " + step + " failed: " + e);
                    // The count this report returns is ignored, because the rethrow ends the run
                    // anyway.
                    report(phone, backend, seen, i + 1, step, "failed", screens);
                    throw e;
                }
                seen = report(phone, backend, seen, i + 1, step, how, screens);
                // With no top activity, later steps could not find any view, so the loop stops
                // instead.
                if (phone.top() == null) {
                    System.out.println("[run] the app has no activity left; the remaining steps are not run");
                    break;
                }
            }
        }
    }

    private static boolean quiet(BackendStandIn backend) {
        // Both conditions must hold: for example, a request that finished 200 ms ago is still
        // inside the 300 ms window, so the app is not yet quiet.
        return backend.inFlight() == 0 && System.nanoTime() - backend.lastActivityNanos() > QUIET_NS;
    }

    /**
     * The step is split at its first colon only, so "type:name=a:b" gives verb "type" and argument
     * "name=a:b"; a step without a colon, such as "back", is all verb. The result is the
     * description returned by tap or swipe, or null for the other verbs.
     */
    private static String doStep(Phone phone, String step) {
        int colon = step.indexOf(':');
        String verb = colon < 0 ? step : step.substring(0, colon);
        String arg = colon < 0 ? "" : step.substring(colon + 1);
        switch (verb) {
            case "click":
                // "text=" is five characters long, so the shown text starts at index 5.
                return phone.tap(arg.startsWith("text=") ? phone.findText(arg.substring(5)) : phone.find(arg));
            case "type": {
                int eq = arg.indexOf('=');
                // The split is at the first '=', so the typed text may itself contain '='; eq <= 0
                // rejects both a missing '=' and an empty id-name.
                if (eq <= 0) {
                    throw new IllegalArgumentException("type:<id-name>=<text>, not " + step);
                }
                phone.type(phone.find(arg.substring(0, eq)), arg.substring(eq + 1));
                return null;
            }
            case "swipe": {
                int eq = arg.indexOf('=');
                if (eq <= 0) {
                    throw new IllegalArgumentException("swipe:<id-name>=left|right, not " + step);
                }
                // Only the exact word "left" passes true; any other direction text passes false.
                return phone.swipe(phone.find(arg.substring(0, eq)), "left".equals(arg.substring(eq + 1)));
            }
            case "permission":
                if (!arg.equals("allow") && !arg.equals("deny")) {
                    throw new IllegalArgumentException("permission:allow|deny, not " + step);
                }
                phone.answerPermissions(arg.equals("allow"));
                return null;
            case "back":
                phone.back();
                return null;
            case "wait":
                // A non-numeric wait value makes parseLong throw NumberFormatException, a
                // RuntimeException, so the step is reported as failed.
                phone.waitFor(Long.parseLong(arg));
                return null;
            default:
                throw new IllegalArgumentException("unknown step " + step
                        + " (click:<id-name>, click:text=<shown text>, type:<id-name>=<text>, swipe:<id-name>=left|right,"
                        + " permission:allow|deny, back, wait:<ms>)");
        }
    }

    /**
     * Prints one step's block: events, activity and back stack, then toasts; then the screenshot
     * and view tree, but only while an activity exists; then the requests from index seen onward.
     * It returns the new total count.
     */
    private static int report(Phone phone, BackendStandIn backend, int seen, int n, String step, String how,
                              File screens) throws Exception {
        Activity top = phone.top();
        System.out.println();
        // %02d pads step numbers, so step 3 prints as "03"; from step 100 on the number takes
        // three digits.
        System.out.println("=== " + String.format("%02d", n) + " " + step + (how != null ? " (" + how + ")" : "")
                + " ===");
        for (String e : phone.takeEvents()) {
            System.out.println("  " + e);
        }
        System.out.println("activity: " + (top == null ? "(none)" : top.getClass().getName())
                + "   stack: " + phone.stackText());
        for (String t : phone.takeToasts()) {
            System.out.println("toast: \"" + t + "\"");
        }
        if (top != null) {
            File png = phone.screenshot(new File(screens, String.format("%02d-%s.png", n, fileName(step))));
            System.out.println("screenshot: " + png.getPath());
            System.out.print(phone.tree());
        }
        List<BackendStandIn.Request> requests = backend.requests();
        System.out.println("requests: " + (requests.size() - seen));
        for (int i = seen; i < requests.size(); i++) {
            BackendStandIn.Request r = requests.get(i);
            System.out.println("  " + r);
            // Bodies are printed only when non-empty; headers are always printed.
            if (!r.body.isEmpty()) {
                System.out.println("    body: " + cut(r.body, 600));
            }
            StringBuilder h = new StringBuilder();
            // Headers are flattened to "name=v1,v2; name2=v", with no separator before the first
            // one.
            for (Map.Entry<String, List<String>> e : r.headers.entrySet()) {
                h.append(h.length() == 0 ? "" : "; ").append(e.getKey()).append('=')
                        .append(String.join(",", e.getValue()));
            }
            System.out.println("    headers: " + cut(h.toString(), 600));
        }
        return requests.size();
    }

    /**
     * Every character outside letters, digits, '_', '.' and '-' becomes '_', and the result is cut
     * to 60 characters; for example "click:text=OK" gives "click_text_OK".
     */
    private static String fileName(String step) {
        String s = step.replaceAll("[^A-Za-z0-9_.-]", "_");
        return s.length() > 60 ? s.substring(0, 60) : s;
    }

    private static String cut(String s, int max) {
        // Newlines are escaped before measuring, so the reported length counts each as two
        // characters; for example, a 700-character text prints its first 600 characters followed
        // by "...(700 chars)".
        String t = s.replace("\n", "\\n");
        return t.length() > max ? t.substring(0, max) + "...(" + t.length() + " chars)" : t;
    }

    private static void deleteOldScreens(File dir) {
        // listFiles returns null when the folder does not exist yet, as on a first run; the null
        // check covers that.
        File[] old = dir.listFiles((d, name) -> name.matches("\\d\\d-.*\\.png"));
        if (old != null) {
            for (File f : old) {
                f.delete();
            }
        }
    }
}
