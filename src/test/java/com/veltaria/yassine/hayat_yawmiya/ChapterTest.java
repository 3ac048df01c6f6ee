package com.veltaria.yassine.hayat_yawmiya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;

import com.github.barteksc.pdfviewer.PDFView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ChapterTest {

    /**
     * Runs after every test, including failed ones, so no dialog shown during a test is left open.
     */
    @After
    public void closeDialogs() {
        Screens.closeDialogs();
    }

    @Test
    public void chapterShowsItsPdfAtFirstPageLogsOutlineAndClosesLoadingAfterSixSeconds() throws Exception {
        Activity chapter = Screens.chapter(Screens.menu(), 1);
        Dialog loading = ShadowDialog.getLatestDialog();

        assertTrue(loading instanceof ProgressDialog);
        assertTrue(loading.isShowing());
        assertEquals("Page 1 / 3", chapter.getTitle().toString());
        // One log line per bookmark: dashes give the depth and the number is the zero-based page.
        // "Chapter 1" points at page 0 and its two parts at pages 1 and 2.
        assertEquals(List.of("- Chapter 1, p 0", "-- Part 1, p 1", "-- Part 2, p 2"), outline(chapter));

        // Waits in real time past the six-second mark, then idles the main looper so anything the
        // timer posted there runs before the check.
        Thread.sleep(6500);
        Screens.idle();
        assertFalse(loading.isShowing());
    }

    @Test
    public void leavingAChapterWithinSixSecondsClosesItsLoadingDialog() throws Exception {
        Activity menu = Screens.menu();
        for (int n = 1; n <= 19; n++) {
            // Unlike Screens.chapter, this does not idle after setup, so the activity is torn down
            // while its loading dialog is still showing.
            ActivityController<? extends Activity> chapter = Screens.build(Screens.tap(menu, Screens.CHAPTER_BUTTONS[n - 1])).setup();
            Dialog loading = ShadowDialog.getLatestDialog();

            // Goes through the lifecycle in order, long before six seconds pass. The dialog must
            // already be closed once destroy returns.
            chapter.pause().stop().destroy();

            assertFalse("chapter " + n, loading.isShowing());
        }
    }

    @Test
    public void eachChapterReopensAtItsOwnPageLastRead() throws Exception {
        Activity menu = Screens.menu();
        for (int n = 1; n <= 19; n++) {
            Activity chapter = Screens.chapter(menu, n);
            assertEquals("- Chapter " + n + ", p 0", outline(chapter).get(0));
            // n % 3 cycles through pages 1, 2, 0. For example, chapter 4 jumps to page 1 and shows
            // "Page 2 / 3".
            pdf(chapter).jumpTo(n % 3);
            assertEquals("Page " + (n % 3 + 1) + " / 3", chapter.getTitle().toString());
        }

        // The test never pauses the earlier chapter activities, so it expects each page to be kept
        // as it changes, not when the screen is left. For example, chapter 3 must reopen at "Page
        // 1 / 3", since 3 % 3 = 0.
        for (int n = 1; n <= 19; n++) {
            assertEquals("chapter " + n, "Page " + (n % 3 + 1) + " / 3", Screens.chapter(menu, n).getTitle().toString());
        }
    }

    @Test
    public void settingsSwitchNightAndDayMode() throws Exception {
        Activity menu = Screens.menu();
        for (int n = 1; n <= 19; n++) {
            Activity chapter = Screens.chapter(menu, n);

            // Item 0 of the settings list turns night mode on and item 1 turns it back off. Each
            // choice is also checked by its toast text.
            choose(chapter, 0);
            assertTrue("chapter " + n, pdf(chapter).isNightMode());
            assertEquals("تم تفعيل الوضع الليلي", ShadowToast.getTextOfLatestToast());

            choose(chapter, 1);
            assertFalse("chapter " + n, pdf(chapter).isNightMode());
            assertEquals("تم تفعيل الوضع الصباحي", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void saveStoresCurrentPage() throws Exception {
        Activity menu = Screens.menu();
        for (int n = 1; n <= 19; n++) {
            Activity chapter = Screens.chapter(menu, n);
            pdf(chapter).jumpTo(1);
            // Clears the file after the jump, so a stored 1 can only come from the save button.
            // commit() finishes the clear before the click.
            chapter.getSharedPreferences("savePage" + n, Context.MODE_PRIVATE).edit().clear().commit();

            saveButton(chapter).performClick();

            assertEquals("ثم حفظ الصفحة.", ShadowToast.getTextOfLatestToast());
            // -1 means the key is absent. The expected value is the zero-based page 1.
            assertEquals("chapter " + n, 1, chapter.getSharedPreferences("savePage" + n, Context.MODE_PRIVATE).getInt("page" + n, -1));
        }
    }

    private static PDFView pdf(Activity chapter) {
        return chapter.findViewById(R.id.pdf);
    }

    /**
     * Collects the message of every line logged during the test under the activity's simple class
     * name, such as "MainActivity2", in log order.
     */
    private static List<String> outline(Activity chapter) {
        return ShadowLog.getLogsForTag(chapter.getClass().getSimpleName()).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    private static void choose(Activity chapter, int item) {
        chapter.findViewById(R.id.flBtnSetting).performClick();
        // The latest alert dialog is the list the settings button just opened. clickOnItem picks
        // an entry by its position.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    private static Button saveButton(Activity chapter) {
        // The save button is found by type rather than id: it is the first Button among the PDF
        // view's siblings. The test fails if there is none.
        ViewGroup screen = (ViewGroup) pdf(chapter).getParent();
        for (int i = 0; i < screen.getChildCount(); i++) {
            if (screen.getChildAt(i) instanceof Button) {
                return (Button) screen.getChildAt(i);
            }
        }
        throw new AssertionError("no save button");
    }
}
