/*
 * Tests the game-language button: where it is placed and when it is hidden, its dialog, saving
 * language.txt followed by a restart, and the failure path. They also cover two pure rules,
 * device-tag mapping and MBLanguageButtonPolicy. The languageButton helper launches the activity
 * and takes the view placed right after MBTouchControlsView. The saveLanguage helper clicks that
 * view, picks a dialog item and confirms.
 */
package com.telbeno.mbwarband;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The game-language button, its dialog, the save and the restart. */
@RunWith(RobolectricTestRunner.class)
public class MBLanguageTest {
    /** The button stands beside the overlay, and stays findable while hidden. */
    private static View languageButton() {
        // Every call launches a new MBGameActivity, so each test works against its own launch.
        View decor = MBTestSupport.launch().get().getWindow().getDecorView();
        MBTouchControlsView overlay = MBTouchControlsTest.find(decor, MBTouchControlsView.class);
        ViewGroup content = (ViewGroup) overlay.getParent();
        // The button must be the sibling right after the overlay. The content-description check
        // catches the case where some other child sits there.
        View button = content.getChildAt(content.indexOfChild(overlay) + 1);
        assertEquals(text(MBTouchStrings.Text.LANGUAGE_BUTTON_ACCESSIBILITY), button.getContentDescription());
        return button;
    }

    private static String text(MBTouchStrings.Text text) {
        // Expected texts are always taken in English.
        return MBTouchStrings.get("en", text);
    }

    private static void saveLanguage(int index) {
        languageButton().performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(text(MBTouchStrings.Text.LANGUAGE_DIALOG_TITLE), shadowOf(dialog).getTitle().toString());
        // The index picks the dialog entry, and the positive button confirms the choice.
        shadowOf(dialog).clickOnItem(index);
        MBTestSupport.click(dialog, AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    @Config(qualifiers = "w2400dp-h1080dp-land-mdpi")
    public void onAWideScreenTheButtonSitsInTheRightGutter() {
        View button = languageButton();

        assertEquals(View.VISIBLE, button.getVisibility());
        // At mdpi one dp is one pixel, so the expected values here are dp: a 48-wide button at y
        // 12.
        assertEquals(2136f, button.getX(), 0f);
        assertEquals(12f, button.getY(), 0f);
        assertEquals(48, button.getWidth());
    }

    @Test
    @Config(qualifiers = "w1080dp-h2400dp-port-mdpi")
    public void onAPortraitScreenTheButtonSitsBelowTheTop() {
        View button = languageButton();

        // x is the width minus a 12 margin minus the 48 width, giving 1020. y is 48 + 24, giving
        // 72.
        assertEquals(1080f - 12f - 48f, button.getX(), 0f);
        assertEquals(48f + 24f, button.getY(), 0f);
    }

    @Test
    @Config(qualifiers = "w100dp-h100dp-mdpi")
    public void onATinyScreenTheButtonIsHidden() {
        // The button is GONE on a 100×100 dp screen, yet languageButton still finds it in the
        // hierarchy.
        assertEquals(View.GONE, languageButton().getVisibility());
    }

    @Test
    public void savingALanguageWritesItAndRestartsTheGame() throws Exception {
        // Index 3 is the entry that saves "de".
        saveLanguage(3);

        File saved = new File(MBTestSupport.externalRoot(), "language.txt");
        assertEquals("de\n", MBTestSupport.read(saved));
        assertEquals(text(MBTouchStrings.Text.LANGUAGE_RESTART_REQUIRED), ShadowToast.getTextOfLatestToast());
        Intent restart = shadowOf(MBTestSupport.context()).getNextStartedActivity();
        assertEquals(MBRestartActivity.class.getName(), restart.getComponent().getClassName());
        // Saving starts MBRestartActivity and kills the current process. ShadowProcess only
        // records the kill.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // A fresh launch reads the saved file and starts the engine with it.
        MBTestSupport.launch();
        assertTrue(MBTestSupport.engineLog().endsWith(" language=de\n"));
    }

    @Test
    public void aFailedSaveSaysSoAndKeepsTheGameRunning() throws Exception {
        // Writing language.txt/keep turns language.txt into a directory, so writing the language
        // file fails.
        MBTestSupport.write(new File(MBTestSupport.externalRoot(), "language.txt/keep"), "x");

        saveLanguage(3);

        assertEquals(text(MBTouchStrings.Text.LANGUAGE_SAVE_FAILED), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(MBTestSupport.context()).getNextStartedActivity());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void deviceTagsMapToTheGameLanguages() {
        // Game codes differ from device tags: Czech becomes "cz" and Chinese becomes "cnt" or
        // "cns". Unsupported tags such as pt-BR, and null, fall back to "en".
        assertEquals("cz", MBTouchStrings.normalizeBcp47("cs"));
        assertEquals("cnt", MBTouchStrings.normalizeBcp47("zh-Hant"));
        assertEquals("cns", MBTouchStrings.normalizeBcp47("zh-CN"));
        assertEquals("en", MBTouchStrings.normalizeBcp47("pt-BR"));
        assertEquals("en", MBTouchStrings.normalizeBcp47(null));
    }

    @Test
    public void theButtonIsHiddenWhenItCannotBeShownOrDoesNotFit() {
        // Each hidden case differs from the final visible case in one argument only: the first
        // flag is false, the float is 0f, the last argument is 2340, or the fifth argument is 60
        // instead of 1080.
        assertFalse(MBLanguageButtonPolicy.resolve(false, true, true, 2400, 1080, 1f, 0, 0).visible);
        assertFalse(MBLanguageButtonPolicy.resolve(true, true, true, 2400, 1080, 0f, 0, 0).visible);
        assertFalse(MBLanguageButtonPolicy.resolve(true, true, true, 2400, 1080, 1f, 0, 2340).visible);
        assertFalse(MBLanguageButtonPolicy.resolve(true, true, true, 2400, 60, 1f, 0, 0).visible);
        assertTrue(MBLanguageButtonPolicy.resolve(true, true, true, 2400, 1080, 1f, 0, 0).visible);
    }
}
