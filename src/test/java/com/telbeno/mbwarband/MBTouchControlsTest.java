/*
 * Robolectric tests drive the game activity's touch overlay with synthetic single-pointer events
 * and check the action lines the engine logged after its start line. Each test launches the
 * activity fresh and finds the overlay in its view tree, then touches at coordinates the overlay
 * exposes (button centres, ring centre, poll rectangles) or at fractions of its size. Static
 * engine upcalls on MBGameActivity (presentation, input blocking, inventory failures) are followed
 * by idling the main looper before the checks. Expected logs are built as a press line and a
 * release line for each action.
 */
package com.telbeno.mbwarband;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The overlay, the engine's upcalls and text entry. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class MBTouchControlsTest {
    private MBGameActivity activity;
    private MBTouchControlsView overlay;

    /**
     * Depth-first search: returns the view itself when it matches, otherwise the first match among
     * its children in child order, or null when nothing in the subtree matches.
     */
    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int index = 0; index < ((ViewGroup) view).getChildCount(); index++) {
                T found = find(((ViewGroup) view).getChildAt(index), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Before
    public void startTheGame() {
        activity = MBTestSupport.launch().get();
        // The tests assume the overlay is present; a null here would fail at the first touch.
        overlay = find(activity.getWindow().getDecorView(), MBTouchControlsView.class);
    }

    /** What the engine logged after its start line. */
    private static String actions() {
        String log = MBTestSupport.engineLog();
        // Drops everything up to and including the first newline, so an empty result means no
        // actions were logged; a log without a newline comes back whole, since indexOf gives -1.
        return log.substring(log.indexOf('\n') + 1);
    }

    private static String pressAndRelease(int action) {
        // For action 3 this yields "action 3 pressed\naction 3 released\n".
        return "action " + action + " pressed\naction " + action + " released\n";
    }

    private boolean touch(int action, float x, float y) {
        // Down and event times are both zero and meta state is 0; the return value tells whether
        // the overlay consumed the event.
        return overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    private void tapButton(int button) {
        tap(overlay.buttonX[button], overlay.buttonY[button]);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTapOnAttackSendsItsPressAndRelease() {
        assertTrue(touch(MotionEvent.ACTION_DOWN, overlay.buttonX[0], overlay.buttonY[0]));
        assertTrue(touch(MotionEvent.ACTION_UP, overlay.buttonX[0], overlay.buttonY[0]));

        assertEquals(pressAndRelease(MBTouchControlsView.ACTION_ATTACK), actions());
    }

    @Test
    public void aGestureAwayFromTheControlsIsLeftToTheGame() {
        // The down lands 5 pixels in from the bottom-left corner, away from every control; the up
        // over the attack button is not claimed either, because the gesture did not start on a
        // control.
        assertFalse(touch(MotionEvent.ACTION_DOWN, 5, overlay.getHeight() - 5));
        assertFalse(touch(MotionEvent.ACTION_UP, overlay.buttonX[0], overlay.buttonY[0]));

        assertEquals("", actions());
    }

    @Test
    public void blockedInputSendsNoOrders() {
        MBGameActivity.onInputBlocked(true);
        idle();

        tapButton(MBTouchControlsView.ATTACK_BUTTON);

        assertEquals("", actions());
    }

    @Test
    public void releasingRightOfTheRingCentreSendsCycleWeapon() {
        int more = MBTouchControlsView.MORE_ACTIONS_BUTTON;
        touch(MotionEvent.ACTION_DOWN, overlay.buttonX[more], overlay.buttonY[more]);
        // The release is 2.5 button radii right of the ring centre, on the same row.
        touch(MotionEvent.ACTION_UP, overlay.ringX + overlay.buttonRadius[more] * 2.5f, overlay.ringY);

        assertEquals(pressAndRelease(MBTouchControlsView.ACTION_CYCLE_WEAPON), actions());
    }

    @Test
    public void releasingInTheRingCentreSendsNothingAndShowsTheHint() {
        int more = MBTouchControlsView.MORE_ACTIONS_BUTTON;
        touch(MotionEvent.ACTION_DOWN, overlay.buttonX[more], overlay.buttonY[more]);
        touch(MotionEvent.ACTION_UP, overlay.ringX, overlay.ringY);

        assertEquals("", actions());
        assertEquals(MBTouchStrings.get("en", MBTouchStrings.Text.RADIAL_MENU_HINT),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTapOnThePromptSendsTheContextAction() {
        // Half the width and 77% of the height is where the prompt sits at the configured
        // 960x540dp landscape screen.
        tap(overlay.getWidth() * 0.5f, overlay.getHeight() * 0.77f);

        assertEquals(pressAndRelease(MBTouchControlsView.ACTION_CONTEXT), actions());
    }

    @Test
    public void holdingThePromptSendsTheHoldActionAndNoTap() {
        float x = overlay.getWidth() * 0.5f;
        float y = overlay.getHeight() * 0.77f;
        touch(MotionEvent.ACTION_DOWN, x, y);
        // Advancing the looper clock by 1500 ms lets a hold timer started at the down fire before
        // the release, which turns the tap into the hold action.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        touch(MotionEvent.ACTION_UP, x, y);

        assertEquals(pressAndRelease(MBTouchControlsView.ACTION_CONTEXT_HOLD), actions());
    }

    @Test
    public void onTheMultiplayerInfoScreenATapConfirmsInsteadOfOrdering() {
        MBGameActivity.onPresentation(MBBattleTouchPolicy.MULTIPLAYER_INFO_PRESENTATION_ID);
        idle();

        tapButton(MBTouchControlsView.ATTACK_BUTTON);

        assertEquals(pressAndRelease(MBTouchControlsView.ACTION_CONFIRM), actions());
    }

    @Test
    public void thePollTableVotesAndCapturesTouchesInsideIt() {
        MBGameActivity.onPresentation(MBBattleTouchPolicy.MULTIPLAYER_POLL_PRESENTATION_ID);
        idle();

        tap(overlay.pollYes.centerX(), overlay.pollYes.centerY());
        // A touch just below the table's top edge is consumed, yet the expected log shows it adds
        // no action beyond the yes vote.
        assertTrue(touch(MotionEvent.ACTION_DOWN, overlay.pollTable.centerX(), overlay.pollTable.top + 2));
        touch(MotionEvent.ACTION_UP, overlay.pollTable.centerX(), overlay.pollTable.top + 2);

        assertEquals(pressAndRelease(MBTouchControlsView.ACTION_POLL_YES), actions());
    }

    @Test
    public void inventoryFailuresShowTheirTextAndUnknownOnesNothing() {
        MBGameActivity.onInventoryTransferFailure(2);
        idle();
        assertEquals(MBTouchStrings.get("en", MBTouchStrings.Text.INVENTORY_NO_FREE_SLOT),
                ShadowToast.getTextOfLatestToast());

        MBGameActivity.onInventoryTransferFailure(9);
        idle();
        // The count stays at 1: failure code 9 shows no toast of its own.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void chatOpensTheEditorAndDoneSubmitsTheText() {
        tapButton(MBTouchControlsView.CHAT_BUTTON);
        MBTextInputView editor = find(activity.getWindow().getDecorView(), MBTextInputView.class);
        assertEquals(View.VISIBLE, editor.getVisibility());
        InputConnection connection = editor.onCreateInputConnection(new EditorInfo());
        // Commit "hi", delete one character before the cursor, then commit "!", so the submitted
        // text is "h!".
        connection.commitText("hi", 1);
        connection.deleteSurroundingText(1, 0);
        connection.commitText("!", 1);
        connection.performEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();

        assertTrue(actions().contains("text submit h!\n"));
        assertEquals(View.INVISIBLE, editor.getVisibility());

        tapButton(MBTouchControlsView.CHAT_BUTTON);
        // A new connection is taken after reopening, and this submit is checked without idling the
        // looper first.
        connection = editor.onCreateInputConnection(new EditorInfo());
        assertNotNull(connection);
        connection.commitText("x", 1);
        connection.performEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(actions().contains("text submit x\n"));
    }
}
