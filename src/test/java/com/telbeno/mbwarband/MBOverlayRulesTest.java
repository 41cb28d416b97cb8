/*
 * Plain JUnit tests of static rules with no Android runtime. They cover MBButtonLayoutPolicy's
 * layout packing and hit test, MBBattleTouchPolicy's ring slots, and the edit limits of
 * MBTextInputViewLogic. Each test traces concrete numbers through one rule.
 */
package com.telbeno.mbwarband;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** The layout, hit and ring rules the overlay rests on, and the text session's limits. */
public class MBOverlayRulesTest {
    @Test
    public void buttonsThatDoNotFitArePackedAtASmallerScale() {
        float[] x = {50f, 150f};
        float[] y = {50f, 50f};
        float[] radius = {40f, 40f};
        float[] outX = new float[2];
        float[] outY = new float[2];
        float[] outRadius = new float[2];

        // Two buttons of radius 40 at x 50 and 150 are placed in a 200×100 area, with 1.4 passed
        // as a scale. The result 1.25 gives radius 50, so the two buttons fill the 200 width and
        // the 100 height exactly. The 0.05 tolerances allow for float error.
        float scale = MBButtonLayoutPolicy.resolveLayout(200f, 100f, 0, 0, 0, 0, 1.4f, 0f,
                x, y, radius, outX, outY, outRadius);

        assertEquals(1.25f, scale, 0.01f);
        assertEquals(40f * scale, outRadius[0], 0.001f);
        assertTrue(Math.abs(outX[1] - outX[0]) >= outRadius[0] + outRadius[1] - 0.05f);
        assertTrue(outY[0] - outRadius[0] >= -0.05f && outY[0] + outRadius[0] <= 100.05f);
    }

    @Test
    public void hitIndexSkipsMaskedButtonsAndRefusesAMaskOfTheWrongLength() {
        float[] x = {0f, 10f};
        float[] y = {0f, 0f};
        float[] radius = {20f, 20f};

        // The point (9,0) is 9 from button 0 and 1 from button 1, so it lies inside both.
        assertEquals(1, MBButtonLayoutPolicy.hitIndex(9f, 0f, x, y, radius, null));
        assertEquals(0, MBButtonLayoutPolicy.hitIndex(9f, 0f, x, y, radius, new boolean[]{true, false}));
        // A one-element mask for two buttons is refused and returns -1. The point (30,30) is
        // outside both buttons and also returns -1.
        assertEquals(-1, MBButtonLayoutPolicy.hitIndex(9f, 0f, x, y, radius, new boolean[]{true}));
        assertEquals(-1, MBButtonLayoutPolicy.hitIndex(30f, 30f, x, y, radius, null));
    }

    @Test
    public void ringSlotsWrapNearTwoPiAndIgnoreTheCentre() {
        // The point (-0.01,-100) lies just counter-clockwise of straight up yet maps to slot 0, so
        // angles near 2π wrap to the first slot. Right gives 2 and up-left gives 7. Distance 5 is
        // inside the 20 argument and distance 200 is beyond the 150 one, and both give -1.
        assertEquals(0, MBBattleTouchPolicy.radialActionIndex(-0.01f, -100f, 0f, 0f, 20f, 150f));
        assertEquals(7, MBBattleTouchPolicy.radialActionIndex(-50f, -50f, 0f, 0f, 20f, 150f));
        assertEquals(2, MBBattleTouchPolicy.radialActionIndex(100f, 0f, 0f, 0f, 20f, 150f));
        assertEquals(-1, MBBattleTouchPolicy.radialActionIndex(5f, 0f, 0f, 0f, 20f, 150f));
        assertEquals(-1, MBBattleTouchPolicy.radialActionIndex(200f, 0f, 0f, 0f, 20f, 150f));
    }

    @Test
    public void textSessionsRefuseTooLongTextAndUnsupportedCharacters() {
        List<String> sent = new ArrayList<String>();
        MBTextInputViewLogic logic = new MBTextInputViewLogic((delete, text, submit) -> sent.add(text));
        StringBuilder full = new StringBuilder();
        // Fills the editor to one code point below the limit.
        for (int index = 0; index < MBTextInputViewLogic.MAX_EDIT_CODE_POINTS - 1; index++) {
            full.append('a');
        }

        assertTrue(logic.commitText(full.toString()));
        // "bc" would reach the limit plus one, so it is refused. "b" then reaches the limit
        // exactly, and after that "c" is refused.
        assertFalse(logic.commitText("bc"));
        assertTrue(logic.commitText("b"));
        assertFalse(logic.commitText("c"));
        assertFalse(logic.deleteBeforeCursor(MBTextInputViewLogic.MAX_EDIT_CODE_POINTS + 1));
        // Deleting 2 leaves the limit minus 2, while a deletion longer than the limit is refused.
        assertTrue(logic.deleteBeforeCursor(2));
        // A newline, a surrogate-pair emoji and U+FFFF are all refused.
        assertFalse(logic.commitText("\n"));
        assertFalse(logic.commitText("\uD83D\uDE00"));
        assertFalse(logic.commitText("\uFFFF"));
        // Only accepted edits are sent: two commits and one delete.
        assertEquals(3, sent.size());
        assertEquals(MBTextInputViewLogic.MAX_EDIT_CODE_POINTS - 2, logic.editorText().length());
    }
}
