/*
 * Replays a list of steps against the app under Robolectric and prints what each step leaves on
 * screen. For each step, run dispatches the verb, idles the main looper, starts any activities the
 * app asked for, and prints the top activity's views, a showing dialog, the latest toast and all
 * posted notifications. A list of ActivityControllers acts as the back stack: start pauses and
 * stops the front activity before setting up the next, and top pops finished ones. Clicks and
 * screenshots use a showing dialog when there is one, and the front activity otherwise.
 */
package com.norbefen.money.cn;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app under Robolectric as a phone would (the manifest's Application, then its LAUNCHER activity),
 * prints what the screen shows and goes on as the steps say. Not a test: run it with
 * {@code mvn -B test -Dtest=AppRunner -Dsteps="start;click:tv_agree;png:target/screen.png"}.
 * Steps, separated by ';': start, click:ID_NAME_OR_TEXT, back, activity:CLASS, service:CLASS,
 * broadcast:ACTION_OR_RECEIVER_CLASS, wait:MILLIS, png:FILE.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {
    /**
     * Controllers of the started activities, oldest first, with the last one in front; entries may
     * already be finishing until top() removes them.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    @Test
    public void run() throws Exception {
        String steps = System.getProperty("steps", "start");
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("> " + step);
            // Both halves split at the first colon only, so an argument may itself contain colons.
            // For click:tv_agree the verb is click and the argument tv_agree; for back the
            // argument is empty.
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
            // A failing step is printed and the run goes on to the screen printout and later
            // steps; catching Throwable also covers errors such as ExceptionInInitializerError.
            try {
                switch (verb) {
                    case "start": start(launcherIntent()); break;
                    case "click": click(arg); break;
                    case "back": top().get().onBackPressed(); break;
                    case "activity": start(new Intent(app(), Class.forName(arg))); break;
                    // The service is created and given one start command with flags 0 and start id
                    // 1; its controller is not kept, so the runner never destroys it.
                    case "service": Robolectric.buildService(serviceClass(arg), new Intent(app(), Class.forName(arg))).create().startCommand(0, 1); break;
                    case "broadcast": broadcast(arg); break;
                    case "wait": ShadowLooper.idleMainLooper(Long.parseLong(arg), java.util.concurrent.TimeUnit.MILLISECONDS); break;
                    case "png": png(arg); break;
                    default: System.out.println("unknown step " + step);
                }
            } catch (Throwable t) {
                System.out.println("step failed: " + t);
                t.printStackTrace(System.out);
            }
            ShadowLooper.idleMainLooper();
            followStartedActivities();
            printScreen();
        }
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Asks the package manager for this package's MAIN/LAUNCHER activities and sets the first
     * match as the component, so start can load its class. With no match it throws, which run
     * reports as a failed step.
     */
    private Intent launcherIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(intent, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no LAUNCHER activity in the manifest");
        }
        return intent.setComponent(new ComponentName(app(), found.get(0).activityInfo.name));
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!stack.isEmpty()) {
            // The front activity is paused and stopped before the new one's setup takes it through
            // create, start and resume, the order in which a new screen covers an old one.
            top().pause().stop();
        }
        stack.add(Robolectric.buildActivity(type, intent).setup());
    }

    /**
     * Pops every finishing activity from the end, destroying each, and restarts and resumes
     * whichever one is then in front. With A, B where B has finished, B is destroyed and A comes
     * back. If none is left, it throws.
     */
    private ActivityController<? extends Activity> top() {
        while (!stack.isEmpty() && stack.get(stack.size() - 1).get().isFinishing()) {
            stack.remove(stack.size() - 1).pause().stop().destroy();
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).restart().resume();
            }
        }
        if (stack.isEmpty()) {
            throw new IllegalStateException("no activity on screen");
        }
        return stack.get(stack.size() - 1);
    }

    /** Starts what the app asked the system to start, as the system would. */
    private void followStartedActivities() throws ClassNotFoundException {
        // At most ten intents per step, so an activity that starts another each time it is created
        // cannot loop forever; an intent that nothing answers still uses up one of the ten.
        for (int i = 0; i < 10; i++) {
            Intent next = Shadows.shadowOf(app()).getNextStartedActivity();
            if (next == null) {
                return;
            }
            // An implicit intent is resolved through the package manager so that start gets a
            // class name; one that no activity answers is printed and dropped.
            if (next.getComponent() == null) {
                ResolveInfo info = app().getPackageManager().resolveActivity(next, 0);
                if (info == null) {
                    System.out.println("started, no activity answers: " + next);
                    continue;
                }
                next.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            }
            start(next);
            ShadowLooper.idleMainLooper();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends android.app.Service> serviceClass(String name) throws ClassNotFoundException {
        return (Class<? extends android.app.Service>) Class.forName(name);
    }

    /**
     * An argument that loads as a class becomes an explicit intent to that class; anything else is
     * sent as an action string.
     */
    private void broadcast(String arg) {
        Intent intent;
        try {
            intent = new Intent(app(), Class.forName(arg));
        } catch (ClassNotFoundException e) {
            intent = new Intent(arg);
        }
        app().sendBroadcast(intent);
    }

    /**
     * A showing dialog sits over the activity, so it becomes the root for clicks and screenshots;
     * top() throws when no activity is left.
     */
    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return top().get().getWindow().getDecorView();
    }

    private void click(String target) {
        View view = find(root(), target);
        if (view == null) {
            throw new IllegalArgumentException("no visible view " + target);
        }
        view.performClick();
    }

    /**
     * Depth-first in child order, returning the first view whose resource entry name or exact text
     * equals the target. A view that is not VISIBLE is skipped along with all its children, so
     * hidden or gone controls are never clicked.
     */
    private View find(View view, String target) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (target.equals(idName(view)) || (view instanceof TextView && target.contentEquals(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), target);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Null for a view without an id, and for an id the resources cannot name, which
     * getResourceEntryName reports by throwing.
     */
    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void printScreen() {
        if (stack.isEmpty()) {
            System.out.println("screen: (no activity)");
        } else {
            try {
                Activity activity = top().get();
                System.out.println("screen: " + activity.getClass().getName());
                print(activity.getWindow().getDecorView(), "  ");
            } catch (IllegalStateException e) {
                System.out.println("screen: (no activity)");
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + dialog.getClass().getName());
            print(dialog.getWindow().getDecorView(), "  ");
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            System.out.println("toast: " + toast);
        }
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : Shadows.shadowOf(manager).getAllNotifications()) {
            System.out.println("notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " / " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
    }

    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(view);
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Only views with an id or text get a line, but their children are still walked, each
        // level indented two more spaces.
        if (id != null || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + (id == null ? "" : " #" + id) + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private void png(String file) throws Exception {
        View view = root();
        // Each side is at least 1 because createBitmap rejects a zero width or height, as a view
        // not yet laid out would give. The class's NATIVE graphics mode is what lets draw put real
        // pixels into the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
