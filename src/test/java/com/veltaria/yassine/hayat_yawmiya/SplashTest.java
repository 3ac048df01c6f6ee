/*
 * Robolectric tests for the screen the manifest launches. They check its spinner and three
 * buttons, and where each tap leads. Taps go through Screens.tap, which returns the intent the
 * click asked to start instead of running it. Play leads to the chapter menu, rate leads to the
 * store listing with a web fallback, and leave finishes the screen.
 */
package com.veltaria.yassine.hayat_yawmiya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private static final String LISTING = "details?id=com.veltaria.yassine.hayat_yawmiya";

    @Test
    public void startShowsSpinnerTurningOnceAndThreeButtons() throws Exception {
        // Only create() runs here, so the animation is read before start and resume, which are
        // driven further down.
        ActivityController<? extends Activity> start = Screens.build(Screens.launcher()).create();
        Activity splash = start.get();

        assertTrue(splash instanceof Splash);
        Animation spin = splash.findViewById(R.id.textView).getAnimation();
        assertTrue(spin instanceof RotateAnimation);
        assertEquals(1500, spin.getDuration());
        start.start().resume().visible();
        assertTrue("one turn, then it stops", spin.hasEnded());
        // Each of the three buttons must be visible and carry a non-empty label.
        for (int id : new int[] {R.id.playBtn, R.id.restartBtn, R.id.addPointsBtn}) {
            Button button = splash.findViewById(id);
            assertEquals(View.VISIBLE, button.getVisibility());
            assertFalse(button.getText().toString().isEmpty());
        }
    }

    @Test
    public void playOpensChapterMenu() throws Exception {
        Intent next = Screens.tap(Screens.launch(), R.id.playBtn);

        // Only the target class is compared. The menu activity is never started.
        assertEquals(premier_page.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void rateOpensStoreListing() throws Exception {
        Intent next = Screens.tap(Screens.launch(), R.id.restartBtn);

        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(Uri.parse("market://" + LISTING), next.getData());
    }

    @Test
    public void rateOpensWebListingWhereNoStoreAppAnswers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Uri web = Uri.parse("http://play.google.com/store/apps/" + LISTING);
        // Registers a fake browser that answers ACTION_VIEW for the web listing only. The market
        // address gets no resolver.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        // With checks on, startActivity throws ActivityNotFoundException for an intent nothing
        // resolves. The market intent therefore fails, and the recorded intent must be the web
        // fallback.
        shadowOf(app).checkActivities(true);

        Intent next = Screens.tap(Screens.launch(), R.id.restartBtn);

        assertEquals(web, next.getData());
    }

    @Test
    public void leaveFinishesStartScreen() throws Exception {
        Activity splash = Screens.launch();

        Screens.tap(splash, R.id.addPointsBtn);

        // isFinishing() turns true once finish() is called. The activity is not destroyed here.
        assertTrue(splash.isFinishing());
    }
}
