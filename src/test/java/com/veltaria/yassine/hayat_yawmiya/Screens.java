package com.veltaria.yassine.hayat_yawmiya;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Starts screens as Android does: the launcher from the manifest, then the intents that taps send. */
final class Screens {

    /** The menu's chapter buttons; chapter n is at index n - 1. */
    static final int[] CHAPTER_BUTTONS = {
            R.id.btnlogin, R.id.btnlogine, R.id.btnlogine1, R.id.btnlogine2, R.id.btnlogine3,
            R.id.btnlogine4, R.id.btnlogine6, R.id.btnlogine7, R.id.btnlogine8, R.id.btnlogine9,
            R.id.btnlogine10, R.id.btnlogine11, R.id.btnlogine12, R.id.btnlogine13, R.id.btnlogine14,
            R.id.btnlogine15, R.id.btnlogine16, R.id.btnlogine17, R.id.btnlogine18};

    private Screens() {
    }

    static Intent launcher() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    static Activity launch() throws Exception {
        return start(launcher());
    }

    static ActivityController<? extends Activity> build(Intent intent) throws Exception {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent);
    }

    static Activity start(Intent intent) throws Exception {
        Activity activity = build(intent).setup().get();
        idle();
        return activity;
    }

    /** Taps a view and returns the intent of the activity it started, or null. */
    static Intent tap(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    static Activity menu() throws Exception {
        return start(tap(launch(), R.id.playBtn));
    }

    static Activity chapter(Activity menu, int chapter) throws Exception {
        return start(tap(menu, CHAPTER_BUTTONS[chapter - 1]));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Closes what a test left open, so a loading dialog's timer ends on a closed dialog. */
    static void closeDialogs() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
    }
}
