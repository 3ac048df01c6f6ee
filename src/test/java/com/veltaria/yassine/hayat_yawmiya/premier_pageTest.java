/*
 * Robolectric tests for the chapter menu. They check that each button starts its own chapter
 * activity, and they count interstitial loads from the "onAdLoaded" lines logged under the "AdMob"
 * tag.
 */
package com.veltaria.yassine.hayat_yawmiya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class premier_pageTest {

    @Test
    public void eachChapterButtonOpensItsChapter() throws Exception {
        Activity menu = Screens.menu();

        for (int chapter = 1; chapter <= 19; chapter++) {
            Intent next = Screens.tap(menu, Screens.CHAPTER_BUTTONS[chapter - 1]);
            // Chapter 1 is MainActivity, chapter 2 is MainActivity2, and every other chapter is
            // Main + number + Activity, for example 7 gives Main7Activity.
            String expected = chapter == 1 ? "MainActivity" : chapter == 2 ? "MainActivity2" : "Main" + chapter + "Activity";
            assertEquals(getClass().getPackage().getName() + "." + expected, next.getComponent().getClassName());
        }
    }

    @Test
    public void interstitialShowsOnceAfterChapterOpensThenNextIsRequested() throws Exception {
        Activity menu = Screens.menu();
        // Exactly one load by the time the menu has started and idled.
        assertEquals(1, adsLoaded());

        assertNotNull(Screens.tap(menu, R.id.btnlogine3));
        // Shown and cleared: a second tap before the replacement arrives only opens its chapter.
        assertNotNull(Screens.tap(menu, R.id.btnlogine4));
        Screens.idle();

        // After idling, exactly one more load: the replacement for the ad shown on the first tap.
        assertEquals(2, adsLoaded());
    }

    private static long adsLoaded() {
        return ShadowLog.getLogsForTag("AdMob").stream().filter(log -> log.msg.equals("onAdLoaded")).count();
    }
}
