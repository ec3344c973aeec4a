/*
 * Models a phone around a Robolectric app through one stack of Entry records, bottom first,
 * mirroring the activities and the lifecycle calls made on them. follow() is the loop everything
 * returns to: it drains the starts Robolectric recorded, passes each to start() (or to
 * askPermissions() for the system's permission request), reaps finished entries, then resumes and
 * focuses the new top; waitFor() and settle() run it on every tick. The window list is rebuilt
 * from WindowManagerGlobal on each query and each window is sized as it is listed; tree,
 * screenshot, search and finger methods all read that list, topmost last. Events and toasts pile
 * up between steps and are handed out once by takeEvents() and takeToasts().
 */
package com.bellavan.pinpianyi.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The phone of a run: the activity stack (following the activities the app starts, as Android would: in the order the
 * app started them, new ones on top, finished ones removed with their result handed to the caller, CLEAR_TOP /
 * CLEAR_TASK / singleTop / singleTask; the resumed top activity has window focus), the system's permission dialog
 * (answered by a step; a permission the manifest does not declare is denied without asking), the windows on screen
 * (activity, dialogs, popups), the finger (tap, typing, back), the clock (real time and Robolectric's clock advance
 * together) and the screen (PNG and view tree). FileDownloader's download service, which runs in a process of its
 * own, can't be bound on this JVM: the phone refuses to bind it, as SignContractTest does.
 */
final class Phone {

    /**
     * Slice length for waitFor and settle; settle's 15 quiet ticks in a row therefore mean 300 ms
     * of quiet.
     */
    private static final long TICK_MS = 20;

    /** One activity on the stack. */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        /**
         * Tracks the resume and pause calls this class made on the controller, so pause() never
         * pauses twice and follow() never resumes twice.
         */
        boolean resumed;
        /**
         * Set once window focus was given; pause() only takes focus back from an entry that has
         * it.
         */
        boolean focused;
        /** The system's permission request this activity made, while its dialog is shown over it. */
        Intent asking;

        /**
         * intent is the one the activity was started with; reapFinished hands it back as the
         * request key when the result goes to the caller.
         */
        Entry(ActivityController<? extends Activity> controller, Intent intent) {
            this.controller = controller;
            this.intent = intent;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = shadowOf(app);
    /**
     * Index 0 is the bottom; the last entry is the top activity, which every step reads.
     */
    private final List<Entry> stack = new ArrayList<>();
    /**
     * Filled by start, destroy and the permission methods and drained by takeEvents.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * How many of the shadow application's shown toasts have already been returned, used as the
     * start index of the next takeToasts.
     */
    private int toastsSeen;

    Phone() {
        shadowApp.declareComponentUnbindable(new ComponentName(app, FileDownloadService.SeparateProcessService.class));
        shadowApp.declareComponentUnbindable(new ComponentName(app, FileDownloadService.SharedMainProcessService.class));
    }

    // ---------------------------------------------------------------- activities

    /** Starts the manifest's LAUNCHER activity. */
    void launch() {
        // Null when no activity resolves for the launcher category.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            throw new IllegalStateException("the manifest has no MAIN/LAUNCHER activity for " + app.getPackageName());
        }
        start(launch);
        // Runs what the first activity posted and follows any activity it starts at once.
        follow();
    }

    Activity top() {
        // Null on an empty stack, for example after the last activity finished.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity();
    }

    String stackText() {
        // Example: two activities with a pending request on the top give "MainActivity >
        // LoginActivity > (permission dialog)".
        StringBuilder sb = new StringBuilder();
        for (Entry e : stack) {
            if (sb.length() > 0) {
                sb.append(" > ");
            }
            sb.append(e.activity().getClass().getSimpleName());
            if (e.asking != null) {
                sb.append(" > (permission dialog)");
            }
        }
        return sb.toString();
    }

    /** Things that happened since the last call (activities started or finished, intents for other apps). */
    List<String> takeEvents() {
        // A copy, so clearing the field leaves the caller's list intact.
        List<String> out = new ArrayList<>(events);
        events.clear();
        return out;
    }

    /** Toast texts shown since the last call. */
    List<String> takeToasts() {
        List<String> out = new ArrayList<>();
        List<android.widget.Toast> toasts = shadowApp.getShownToasts();
        // Only toasts past toastsSeen are read, so each text is returned once.
        for (int i = toastsSeen; i < toasts.size(); i++) {
            View v = toasts.get(i).getView();
            String text = null;
            if (v != null) {
                // A toast with a custom view reports the first TextView found inside it.
                TextView tv = findFirstText(v);
                text = tv != null ? String.valueOf(tv.getText()) : null;
            }
            if (text == null) {
                // this toast's own text (getTextOfLatestToast would give the latest toast's for every one)
                text = ReflectionHelpers.getField(shadowOf(toasts.get(i)), "text");
            }
            out.add(text);
        }
        // Moved to the end of the list, so the next call starts after the toasts just read.
        toastsSeen = toasts.size();
        return out;
    }

    private static TextView findFirstText(View v) {
        // Depth-first in child order; the view itself wins when it is a TextView.
        if (v instanceof TextView) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = findFirstText(g.getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Runs what is due on the main thread and follows activity starts and finishes until nothing changes. */
    void follow() {
        // At most 100 rounds, so an app that keeps starting activities still lets the run go on; a
        // round that changes nothing ends it sooner.
        for (int round = 0; round < 100; round++) {
            ShadowLooper.shadowMainLooper().idle();
            boolean changed = false;
            // Robolectric hands the latest start first: start them in the order the app gave them (startActivities
            // puts the last one on top)
            List<Intent> started = new ArrayList<>();
            Intent next;
            while ((next = shadowApp.getNextStartedActivity()) != null) {
                // Example: startActivity(A) then startActivity(B) are read back as B then A;
                // inserting at index 0 gives [A, B], so B ends on top.
                started.add(0, next);
            }
            for (Intent intent : started) {
                start(intent);
                changed = true;
                // The new activity's posted work runs before the next intent starts another on top
                // of it.
                ShadowLooper.shadowMainLooper().idle();
            }
            changed |= reapFinished();
            if (!stack.isEmpty()) {
                Entry top = stack.get(stack.size() - 1);
                // A top left stopped after the one above it was reaped gets restart().resume();
                // while its permission dialog is shown it stays paused.
                if (!top.resumed && top.asking == null && !top.activity().isFinishing()) {
                    top.controller.restart().resume();
                    top.resumed = true;
                    changed = true;
                }
                // Focus waits until the decor view is attached; if it is not yet, a later round
                // gives it.
                if (top.resumed && !top.focused && !top.activity().isFinishing() && hasWindow(top)) {
                    top.controller.windowFocusChanged(true);
                    top.focused = true;
                    changed = true;
                }
            }
            if (!changed) {
                return;
            }
        }
    }

    private void start(Intent intent) {
        // The permission request is the system's own activity, so it is handled before any lookup
        // in the app's manifest.
        if (REQUEST_PERMISSIONS.equals(intent.getAction())) {
            askPermissions(intent);
            return;
        }
        ActivityInfo info = resolve(intent);
        // A null from resolve, meaning nothing matched, is logged as another app's intent too.
        if (info == null || !app.getPackageName().equals(info.packageName)) {
            events.add("intent for another app (not followed): " + intent);
            return;
        }
        Class<? extends Activity> cls;
        try {
            // false: the class is loaded without running its static initialisers.
            cls = Class.forName(info.name, false, Phone.class.getClassLoader()).asSubclass(Activity.class);
        } catch (ClassNotFoundException | ClassCastException e) {
            events.add("activity not in the build (not followed): " + info.name);
            return;
        }
        int flags = intent.getFlags();
        boolean singleTop = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
                || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
        // singleTask and singleInstance are both treated as clearing everything above an existing
        // instance, as the clearTop line shows.
        boolean singleTask = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
        boolean clearTop = (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || singleTask;
        // CLEAR_TASK counts only together with NEW_TASK.
        boolean clearTask = (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0
                && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0;

        int existing = -1;
        // Searched from the top down, so the nearest live instance of the same class is the one
        // reused.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).activity().getClass() == cls && !stack.get(i).activity().isFinishing()) {
                existing = i;
                break;
            }
        }
        // Example: stack A > B > C and B started with CLEAR_TOP: C is destroyed, then B, and a
        // fresh B goes on A; with SINGLE_TOP as well, the old B gets the intent instead.
        if (!clearTask && existing >= 0 && (clearTop || (singleTop && existing == stack.size() - 1))) {
            while (stack.size() - 1 > existing) {
                destroy(stack.remove(stack.size() - 1));
            }
            Entry e = stack.get(existing);
            if (singleTop || singleTask) {
                pause(e);
                // The reused entry is left paused; the next round of follow() resumes and focuses
                // it.
                e.controller.newIntent(intent);
                events.add("new intent to " + cls.getSimpleName());
                return;
            }
            destroy(stack.remove(existing));
        }

        Entry previous = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (previous != null) {
            // Paused before the new activity is set up and stopped only after it is resumed: old
            // onPause, new onCreate to onResume, then old onStop.
            pause(previous);
        }
        Entry entry = new Entry(Robolectric.buildActivity(cls, intent), intent);
        stack.add(entry);
        events.add("started " + cls.getName());
        entry.controller.setup();
        // focused stays false here; follow() gives focus once the window is attached.
        entry.resumed = true;
        // A caller that already finished itself is not stopped here; reapFinished destroys it.
        if (previous != null && !previous.activity().isFinishing()) {
            previous.controller.stop();
        }
        if (clearTask) {
            // Entries below the new one are removed from the bottom up, leaving it alone on the
            // stack.
            while (stack.size() > 1) {
                destroy(stack.remove(0));
            }
        }
        // The new window gets its size before a step reads positions from it.
        sizeWindows();
    }

    /**
     * Explicit components are looked up directly; implicit intents go through resolveActivity.
     */
    private ActivityInfo resolve(Intent intent) {
        PackageManager pm = app.getPackageManager();
        ComponentName component = intent.getComponent();
        if (component != null) {
            try {
                return pm.getActivityInfo(component, 0);
            } catch (PackageManager.NameNotFoundException e) {
                // an activity class the manifest does not declare: Android would refuse it; follow it anyway,
                // so that a missing manifest line shows up in the output instead of a dead end
                events.add("activity not declared in the manifest: " + component.getClassName());
                ActivityInfo info = new ActivityInfo();
                info.packageName = component.getPackageName();
                info.name = component.getClassName();
                return info;
            }
        }
        ResolveInfo ri = pm.resolveActivity(intent, 0);
        return ri != null ? ri.activityInfo : null;
    }

    private boolean reapFinished() {
        boolean changed = false;
        // Walked from the top down, so removing an entry leaves the indices still to visit
        // unchanged.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.get(i);
            if (!e.activity().isFinishing() && !e.activity().isDestroyed()) {
                continue;
            }
            stack.remove(i);
            destroy(e);
            changed = true;
            // After the removal, i == size means the entry was the top. Example: A > B > C where B
            // and C both finished: C's result goes to B, then B's to A.
            if (i > 0 && i == stack.size()) {
                // the finished activity was on top: hand its result to the one below, as Android does for
                // startActivityForResult (an activity that was not started for a result has none to receive)
                Entry caller = stack.get(i - 1);
                ShadowActivity finished = shadowOf(e.activity());
                try {
                    shadowOf(caller.activity()).receiveResult(e.intent, finished.getResultCode(),
                            finished.getResultIntent());
                } catch (RuntimeException notForResult) {
                    // started with startActivity: nothing to deliver
                }
            }
        }
        return changed;
    }

    private void destroy(Entry e) {
        // The name is read first, so the event can be written after the entry is torn down.
        String name = e.activity().getClass().getSimpleName();
        pause(e);
        // Already destroyed by the time it is reaped: only the event is logged.
        if (!e.activity().isDestroyed()) {
            e.controller.stop().destroy();
        }
        events.add("finished " + name);
    }

    /** Pauses the activity if it is resumed, taking its window focus first. */
    private static void pause(Entry e) {
        // Focus loss is sent only to an attached window, the same test as when focus was given.
        if (e.focused && hasWindow(e)) {
            e.controller.windowFocusChanged(false);
        }
        e.focused = false;
        if (e.resumed) {
            e.controller.pause();
            e.resumed = false;
        }
    }

    /** Whether the activity's window is on screen (window focus goes to a window). */
    private static boolean hasWindow(Entry e) {
        // peekDecorView does not create the decor, so an activity that never set content counts as
        // windowless.
        View decor = e.activity().getWindow().peekDecorView();
        return decor != null && decor.getViewRootImpl() != null;
    }

    // ---------------------------------------------------------------- permissions

    // Activity.requestPermissions starts the system's dialog with these (PackageManager's hidden names)
    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    /**
     * The request carries the names under this key; the result intent built in answerPermissions
     * carries the names and the results under these two keys.
     */
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    /**
     * The top activity asked for permissions: the system's dialog covers it (it is paused) until a step answers, or,
     * when there is nothing to ask (each permission granted already or not declared in the manifest, which a phone
     * always denies), the answer comes at once.
     */
    private void askPermissions(Intent request) {
        // The stack must not be empty: the request always comes from the top activity.
        Entry requester = stack.get(stack.size() - 1);
        String[] names = request.getStringArrayExtra(PERMISSION_NAMES);
        List<String> ask = new ArrayList<>();
        for (String p : names) {
            if (declared(p) && app.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                ask.add(p);
            }
        }
        // Set even when nothing needs asking, because answerPermissions reads the request back
        // from it.
        requester.asking = request;
        if (ask.isEmpty()) {
            // Example: asking for an already granted permission and one the manifest lacks answers
            // GRANTED and DENIED without any dialog.
            answerPermissions(false);
            return;
        }
        // Paused so it sits under the dialog; follow() leaves it paused while asking is set.
        pause(requester);
        events.add("permission dialog over " + requester.activity().getClass().getSimpleName() + " asks for "
                + String.join(", ", ask) + " (answer with permission:allow or permission:deny)");
    }

    /** Answers the permission dialog shown over the top activity and hands the result to that activity. */
    void answerPermissions(boolean allow) {
        // Called by a step or by back(); fails when no request is pending on the top entry.
        Entry requester = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (requester == null || requester.asking == null) {
            throw new IllegalStateException("no permission dialog is shown");
        }
        String[] names = requester.asking.getStringArrayExtra(PERMISSION_NAMES);
        int[] results = new int[names.length];
        StringBuilder said = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            boolean granted = app.checkSelfPermission(names[i]) == PackageManager.PERMISSION_GRANTED
                    || (allow && declared(names[i]));
            if (granted) {
                // Recorded on the shadow application, so later checkSelfPermission calls match the
                // answer given.
                shadowApp.grantPermissions(names[i]);
            } else {
                shadowApp.denyPermissions(names[i]);
            }
            results[i] = granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            said.append(said.length() == 0 ? "" : ", ").append(names[i]).append(granted ? " granted" : " denied")
                    .append(declared(names[i]) ? "" : " (not in the manifest)");
        }
        Intent request = requester.asking;
        // Cleared before the result is delivered, so tree, stackText and back no longer see a
        // dialog.
        requester.asking = null;
        events.add("permissions answered to " + requester.activity().getClass().getSimpleName() + ": " + said);
        shadowOf(requester.activity()).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra(PERMISSION_NAMES, names).putExtra(PERMISSION_RESULTS, results));
        // Resumed only if it was paused for the dialog and did not finish while handling the
        // result; with nothing to ask it was never paused.
        if (!requester.resumed && !requester.activity().isFinishing()) {
            requester.controller.resume();
            requester.resumed = true;
        }
    }

    private boolean declared(String permission) {
        try {
            String[] declared = app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions;
            // requestedPermissions holds the manifest's uses-permission names and is null when
            // there are none.
            return declared != null && Arrays.asList(declared).contains(permission);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // ---------------------------------------------------------------- clock

    /** Lets time pass (real and Robolectric's clock together) while the app runs and activities are followed. */
    void waitFor(long ms) {
        long done = 0;
        while (done < ms) {
            // Example: waitFor(50) runs slices of 20, 20 and 10 ms.
            long step = Math.min(TICK_MS, ms - done);
            // Real sleep lets background threads progress; the looper clock then advances by the
            // same step.
            sleep(step);
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(step));
            follow();
            done += step;
        }
    }

    /**
     * Lets the app settle after a step: time passes until no thread of the app's is running (an IO thread handling an
     * answer, a timer's tick; one that waits or sleeps is not), the main thread has nothing due and {@code quiet} says
     * the network is quiet, or at most maxMs.
     */
    void settle(long maxMs, BooleanSupplier quiet) {
        long done = 0;
        int quietTicks = 0;
        // Any busy tick resets the count, so the quiet must last 15 ticks in a row; maxMs bounds
        // the wait either way.
        while (done < maxMs && quietTicks < 15) {
            waitFor(TICK_MS);
            done += TICK_MS;
            if (!appRunning() && ShadowLooper.shadowMainLooper().isIdle() && quiet.getAsBoolean()) {
                quietTicks++;
            } else {
                quietTicks = 0;
            }
        }
        // Windows a late dialog added are sized before the next step reads them.
        sizeWindows();
    }

    /**
     * Whether a thread the app started (in the main thread's group) other than the main thread is running its code:
     * runnable and not in a native method (one that waits for a socket, a file watch or the like is not running).
     */
    private static boolean appRunning() {
        // The calling thread counts as main and is skipped.
        Thread main = Thread.currentThread();
        // Ten spare slots, because threads can start between activeCount and enumerate, which
        // drops any that do not fit.
        Thread[] threads = new Thread[main.getThreadGroup().activeCount() + 10];
        int n = main.getThreadGroup().enumerate(threads);
        for (int i = 0; i < n; i++) {
            if (threads[i] != main && threads[i].getState() == Thread.State.RUNNABLE) {
                StackTraceElement[] at = threads[i].getStackTrace();
                // An empty trace means the thread has just ended; a native top frame means it is
                // blocked.
                if (at.length > 0 && !at[0].isNativeMethod()) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // The interrupt flag is restored instead of thrown, so waitFor keeps stepping.
            Thread.currentThread().interrupt();
        }
    }

    // ---------------------------------------------------------------- windows

    /** A window on screen: its root view and where it is. */
    static final class Window {
        final View root;
        /**
         * Null when WindowManagerGlobal held no params at that index.
         */
        final WindowManager.LayoutParams params;
        /**
         * Screen rectangle set by place; the root's own layout stays at its origin.
         */
        final Rect frame = new Rect();
        final boolean isActivity;

        Window(View root, WindowManager.LayoutParams params, boolean isActivity) {
            this.root = root;
            this.params = params;
            this.isActivity = isActivity;
        }
    }

    /** The windows of the top activity, bottom first: its own window, then its dialogs and popups. */
    List<Window> windows() {
        List<Window> out = new ArrayList<>();
        Activity top = top();
        if (top == null) {
            return out;
        }
        View topDecor = top.getWindow().peekDecorView();
        // Decor views of activities below the top, still attached while covered, are kept out of
        // the list.
        List<View> others = new ArrayList<>();
        for (Entry e : stack) {
            View d = e.activity().getWindow().peekDecorView();
            if (d != null && d != topDecor) {
                others.add(d);
            }
        }
        Object global = ReflectionHelpers.callStaticMethod(
                classFor("android.view.WindowManagerGlobal"), "getInstance");
        // mViews and mParams are parallel lists in order of addition, so later entries are windows
        // added later and are drawn on top.
        List<View> views = ReflectionHelpers.getField(global, "mViews");
        List<WindowManager.LayoutParams> params = ReflectionHelpers.getField(global, "mParams");
        if (topDecor != null) {
            out.add(new Window(topDecor, top.getWindow().getAttributes(), true));
        }
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            if (v == topDecor || others.contains(v) || v.getVisibility() != View.VISIBLE || !v.isAttachedToWindow()) {
                continue;
            }
            // A dialog of an activity further down is skipped; a window whose context has no
            // activity is kept.
            if (activityOf(v.getContext()) != null && activityOf(v.getContext()) != top) {
                continue;
            }
            out.add(new Window(v, i < params.size() ? params.get(i) : null, false));
        }
        for (Window w : out) {
            // Listing the windows also measures and lays them out, which is why sizeWindows only
            // calls this method.
            place(w);
        }
        return out;
    }

    /** The activity a window's context belongs to (a dialog's context wraps its activity), or null. */
    private static Activity activityOf(Context context) {
        // Unwraps ContextWrapper layers until an Activity or a plain context is reached.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /**
     * WindowManagerGlobal is a hidden framework class, so it is reached by name.
     */
    private static Class<?> classFor(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Measures all windows at the phone's screen size and places them, as the window manager would. */
    void sizeWindows() {
        windows();
    }

    /** Measures and lays out one window and sets its frame on the screen. */
    private static void place(Window w) {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        int sw = dm.widthPixels;
        int sh = dm.heightPixels;
        if (w.isActivity) {
            // The activity's window always fills the whole screen exactly.
            w.frame.set(0, 0, sw, sh);
            w.root.measure(View.MeasureSpec.makeMeasureSpec(sw, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(sh, View.MeasureSpec.EXACTLY));
        } else {
            WindowManager.LayoutParams lp = w.params;
            // Without params a window is as wide as the screen and as tall as its content.
            int wSpec = spec(lp != null ? lp.width : ViewGroup.LayoutParams.MATCH_PARENT, sw);
            int hSpec = spec(lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT, sh);
            w.root.measure(wSpec, hSpec);
            int gravity = lp != null && lp.gravity != 0 ? lp.gravity : Gravity.CENTER;
            // Example: a 1080x1920 screen and an 800x600 dialog centred give the frame (140, 660,
            // 940, 1260).
            Gravity.apply(gravity, w.root.getMeasuredWidth(), w.root.getMeasuredHeight(), new Rect(0, 0, sw, sh),
                    lp != null ? lp.x : 0, lp != null ? lp.y : 0, w.frame);
        }
        // Laid out at its own origin, so getLocationInWindow stays window-relative; screenshot
        // adds the frame offset.
        w.root.layout(0, 0, w.frame.width(), w.frame.height());
    }

    private static int spec(int size, int screen) {
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) {
            return View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.EXACTLY);
        }
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.AT_MOST);
        }
        // Fixed sizes are capped at the screen: 1500 on a 1080-wide screen measures as exactly
        // 1080.
        return View.MeasureSpec.makeMeasureSpec(Math.min(size, screen), View.MeasureSpec.EXACTLY);
    }

    // ---------------------------------------------------------------- screen

    /** Draws the windows, bottom first (dimming behind dialogs that ask for it), into a PNG. */
    File screenshot(File file) throws IOException {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        Bitmap bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White first, so areas no window covers stay white.
        canvas.drawColor(Color.WHITE);
        for (Window w : windows()) {
            WindowManager.LayoutParams lp = w.params;
            if (!w.isActivity && lp != null && (lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                // Dims everything painted so far; dimAmount 0.6 gives alpha 153.
                canvas.drawColor(Color.argb((int) (255 * lp.dimAmount), 0, 0, 0));
            }
            int save = canvas.save();
            canvas.translate(w.frame.left, w.frame.top);
            w.root.draw(canvas);
            canvas.restoreToCount(save);
        }
        // Assumes the file has a parent directory.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The view tree of every window on screen: type, id, text, position; GONE views are left out. */
    String tree() {
        StringBuilder sb = new StringBuilder();
        for (Window w : windows()) {
            // The activity window is named by top()'s class; dialogs and popups by root class and
            // window title.
            sb.append(w.isActivity ? "window: activity " + top().getClass().getName()
                    : "window: " + w.root.getClass().getSimpleName()
                    + (w.params != null && w.params.getTitle() != null ? " \"" + w.params.getTitle() + "\"" : ""))
                    .append(" at ").append(w.frame.toShortString()).append('\n');
            tree(sb, w.root, 1);
        }
        Intent asking = stack.isEmpty() ? null : stack.get(stack.size() - 1).asking;
        if (asking != null) {
            // The permission dialog is no window here, so it is noted as text only.
            sb.append("window: the system's permission dialog (not drawn) asking for ")
                    .append(String.join(", ", asking.getStringArrayExtra(PERMISSION_NAMES))).append('\n');
        }
        return sb.toString();
    }

    private void tree(StringBuilder sb, View v, int depth) {
        // A GONE view is left out with its whole subtree; INVISIBLE ones stay and are marked.
        if (v.getVisibility() == View.GONE) {
            return;
        }
        for (int i = 0; i < depth; i++) {
            sb.append("  ");
        }
        Class<?> c = v.getClass();
        // Anonymous classes have an empty simple name, so the full name is used.
        sb.append(c.getSimpleName().isEmpty() ? c.getName() : c.getSimpleName());
        String id = idName(v.getId());
        if (id != null) {
            sb.append(" @").append(id);
        }
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            if (text != null && text.length() > 0) {
                sb.append(" \"").append(oneLine(text)).append('"');
            }
            CharSequence hint = ((TextView) v).getHint();
            if (v instanceof EditText && hint != null && hint.length() > 0) {
                sb.append(" hint=\"").append(oneLine(hint)).append('"');
            }
        }
        if (v.getContentDescription() != null && v.getContentDescription().length() > 0) {
            sb.append(" desc=\"").append(oneLine(v.getContentDescription())).append('"');
        }
        if (v instanceof Checkable && ((Checkable) v).isChecked()) {
            sb.append(" checked");
        }
        if (v.getVisibility() == View.INVISIBLE) {
            sb.append(" invisible");
        }
        if (!v.isEnabled()) {
            sb.append(" disabled");
        }
        // Position is relative to the parent view, size in pixels.
        sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append("]\n");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                tree(sb, g.getChildAt(i), depth + 1);
            }
        }
    }

    private static String oneLine(CharSequence s) {
        String t = s.toString().replace("\n", "\\n");
        // Example: a 200-character text becomes 117 characters plus "...", 120 in all.
        return t.length() > 120 ? t.substring(0, 117) + "..." : t;
    }

    /** "name" for an id of the app, "android:name" for a framework id, null for none or a generated one. */
    String idName(int id) {
        // The top byte of a resource id is its package; a generated view id has 0 there.
        if (id == View.NO_ID || (id >>> 24) == 0) {
            return null;
        }
        try {
            Resources res = app.getResources();
            String pkg = res.getResourcePackageName(id);
            String name = res.getResourceEntryName(id);
            // Example: an app id gives "btn_ok", a framework id "android:text1".
            return pkg.equals(app.getPackageName()) ? name : pkg + ":" + name;
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- finger

    /** The first shown view whose text is that text, looking at the top window first (on screen before scrolled away). */
    View findText(String text) {
        List<Window> ws = windows();
        // Topmost window first; the first window with any match decides, preferring a match whose
        // centre is on screen.
        for (int i = ws.size() - 1; i >= 0; i--) {
            List<View> found = new ArrayList<>();
            findShownText(ws.get(i).root, text, found);
            for (View v : found) {
                if (onScreen(v)) {
                    return v;
                }
            }
            if (!found.isEmpty()) {
                return found.get(0);
            }
        }
        throw new IllegalArgumentException("no view with the text \"" + text + "\" is shown on this screen");
    }

    private static void findShownText(View v, String text, List<View> found) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // The view's text is trimmed, the searched text is not.
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                findShownText(g.getChildAt(i), text, found);
            }
        }
    }

    /** The first shown view with that id, looking at the top window first. */
    View find(String idName) {
        String pkg = app.getPackageName();
        String name = idName;
        int colon = idName.indexOf(':');
        // colon > 0 splits "pkg:name" at the first colon; a leading colon leaves the string whole.
        if (colon > 0) {
            pkg = idName.substring(0, colon);
            name = idName.substring(colon + 1);
        }
        int id = app.getResources().getIdentifier(name, "id", pkg);
        // A bare name falls back to the framework's ids; with an explicit package there is no
        // fallback.
        if (id == 0 && colon < 0) {
            id = app.getResources().getIdentifier(name, "id", "android");
        }
        if (id == 0) {
            throw new IllegalArgumentException("no id named " + idName + " in the app's resources");
        }
        List<Window> ws = windows();
        for (int i = ws.size() - 1; i >= 0; i--) {
            View found = findShown(ws.get(i).root, id);
            if (found != null) {
                return found;
            }
        }
        throw new IllegalArgumentException("no view @" + idName + " is shown on this screen");
    }

    private static View findShown(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The view itself matches even off screen; only children are ranked.
        if (v.getId() == id) {
            return v;
        }
        View offScreen = null;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findShown(g.getChildAt(i), id);
                // An on-screen match returns at once; otherwise the first off-screen match is
                // kept.
                if (f != null && onScreen(f)) {
                    return f;
                }
                if (offScreen == null) {
                    offScreen = f;
                }
            }
        }
        return offScreen;
    }

    /** Whether the view's centre is inside its window (not on a pager's other page, not scrolled away). */
    private static boolean onScreen(View view) {
        View root = view.getRootView();
        int[] loc = new int[2];
        view.getLocationInWindow(loc);
        float x = loc[0] + view.getWidth() / 2f;
        float y = loc[1] + view.getHeight() / 2f;
        // The root's size comes from place, so this needs windows() to have run since the last
        // layout change.
        return x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight();
    }

    /**
     * A tap at the centre of the view, sent through its window like a finger's; a view whose centre is outside its
     * window (scrolled away) or that has no size is clicked directly instead (or, if it takes no clicks, the view
     * around it that does, where a finger's tap would land).
     */
    String tap(View view) {
        View root = view.getRootView();
        int[] loc = new int[2];
        view.getLocationInWindow(loc);
        float x = loc[0] + view.getWidth() / 2f;
        float y = loc[1] + view.getHeight() / 2f;
        if (view.getWidth() == 0 || view.getHeight() == 0 || x < 0 || y < 0 || x >= root.getWidth()
                || y >= root.getHeight()) {
            View target = view;
            // Climbs to the first clickable ancestor; if none is clickable, the outermost view
            // reached is clicked.
            while (!target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            target.performClick();
            return "performClick (view not on screen)";
        }
        long down = SystemClock.uptimeMillis();
        MotionEvent ev = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
        ev.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        root.dispatchTouchEvent(ev);
        ev.recycle();
        // Looper time passes between down and up, so work the down posted runs before the up
        // arrives.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(50));
        // The up keeps the down's start time, so both belong to one gesture.
        ev = MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0);
        ev.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        root.dispatchTouchEvent(ev);
        ev.recycle();
        return "tap at " + (int) x + "," + (int) y;
    }

    /**
     * A finger drawn across the view from one side to the other (left: from its right edge to its left edge, the way
     * a pager is turned to the next page), sent through its window.
     */
    String swipe(View view, boolean left) {
        View root = view.getRootView();
        int[] loc = new int[2];
        view.getLocationInWindow(loc);
        float y = loc[1] + view.getHeight() / 2f;
        float from = loc[0] + view.getWidth() * (left ? 0.9f : 0.1f);
        float to = loc[0] + view.getWidth() * (left ? 0.1f : 0.9f);
        long down = SystemClock.uptimeMillis();
        int steps = 10;
        // Twelve events: a down at i 0, moves for i 1 to 10, an up at i 11 at the end point.
        // Example: width 1000 at x 0 going left: down at 900, moves 820, 740 and so on to 100, up
        // at 100.
        for (int i = 0; i <= steps + 1; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i > steps ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float x = from + (to - from) * Math.min(i, steps) / steps;
            MotionEvent ev = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
            ev.setSource(InputDevice.SOURCE_TOUCHSCREEN);
            root.dispatchTouchEvent(ev);
            ev.recycle();
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(10));
        }
        // After the up, 500 ms of looper time let work the gesture started run before the next
        // step.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(500));
        return "swipe " + (left ? "left" : "right") + " across " + (int) from + "->" + (int) to;
    }

    /** Types into the view (or the first text field inside it): focus, then the text replaces what was there. */
    void type(View view, String text) {
        EditText field = view instanceof EditText ? (EditText) view : firstEditText(view);
        if (field == null) {
            throw new IllegalArgumentException("@" + idName(view.getId()) + " is no text field");
        }
        // Focus first, as a finger's tap would give, then the text replaces the old one with the
        // cursor at its end.
        field.requestFocus();
        field.setText(text);
        if (field.getText() != null) {
            field.setSelection(field.getText().length());
        }
    }

    private static EditText firstEditText(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = firstEditText(g.getChildAt(i));
                // A nested field is used only while shown; the view itself is taken without that
                // check.
                if (e != null && e.isShown()) {
                    return e;
                }
            }
        }
        return null;
    }

    /** The back key: to the permission dialog (denies), the top dialog or popup if one is shown, else the activity. */
    void back() {
        // A pending permission request takes the back key and is answered with a denial.
        if (!stack.isEmpty() && stack.get(stack.size() - 1).asking != null) {
            answerPermissions(false);
            return;
        }
        List<Window> ws = windows();
        Window top = ws.isEmpty() ? null : ws.get(ws.size() - 1);
        if (top == null) {
            return;
        }
        if (top.isActivity) {
            // An activity that finishes here stays on the stack until follow() reaps it.
            top().onBackPressed();
            return;
        }
        long now = SystemClock.uptimeMillis();
        // Down and up go straight to the window's root, so the dialog or popup handles the key
        // itself.
        top.root.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        top.root.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
    }
}
