/*
 * Tests MBModTexturePlan and MBModTextureStrings. The native mbengine library is loaded before
 * each test, so MBModTextureCodec runs on DDS data built by MBTexturePreparationTest.dds. A plan
 * is made by scan and then used by convert or publish. The tests show that convert stops on a file
 * changed since the scan, and that publish removes the completion marker of the other target. The
 * duration and estimate formatting rules are checked with worked values.
 */
package com.telbeno.mbwarband;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The planner's rules that texture preparation rests on, with the engine's codec. */
@RunWith(RobolectricTestRunner.class)
public class MBModTexturePlanTest {
    /**
     * NEVER never asks for cancellation, and QUIET drops every progress callback.
     */
    private static final MBModTexturePlan.Cancellation NEVER = () -> false;
    private static final MBModTexturePlan.Progress QUIET = (phase, current, total, name) -> { };

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final MBModTextureCodec codec = new MBModTextureCodec();

    @Before
    public void loadEngine() {
        // System.loadLibrary ignores repeat loads of a library already loaded by the same class
        // loader, so loading before each test is harmless.
        System.loadLibrary("mbengine");
    }

    @Test
    public void aFileChangedBetweenScanAndConvertStopsTheConversion() throws Exception {
        File root = folder.getRoot();
        File first = MBTestSupport.write(new File(root, "a.dds"), MBTexturePreparationTest.dds("DXT1", 8));
        File changed = MBTestSupport.write(new File(root, "b.dds"), MBTexturePreparationTest.dds("DXT3", 8));
        MBModTexturePlan plan = MBModTexturePlan.scan(root, MBModTexturePlan.ASTC, codec, NEVER, QUIET);
        // Rewriting b.dds with different content after the scan changes it between scan and
        // convert.
        MBTestSupport.write(changed, MBTexturePreparationTest.dds("DXT3", 9));

        try {
            plan.convert(codec, NEVER, QUIET);
            fail("conversion went on");
        } catch (MBModTexturePlan.Problem problem) {
            assertEquals("inventory_changed", problem.reason);
            assertEquals("b.dds", problem.file);
        }
        // a.dds still ends up converted, but no ASTC completion marker is written.
        assertTrue(MBTexturePreparationTest.converted(first));
        assertFalse(new File(root, ".mb_textures_astc_v1").exists());
    }

    @Test
    public void publishingClearsAStaleMarkerOfTheOtherTarget() throws Exception {
        File root = folder.getRoot();
        MBTestSupport.write(new File(root, "plain.dds"), MBTexturePreparationTest.dds("\0\0\0\0", 8));
        // A leftover ETC1 marker and its inventory belong to the other target.
        File stale = MBTestSupport.write(new File(root, ".mb_textures_etc1_v1"), "");
        MBTestSupport.write(new File(root, ".mb_textures_etc1_v1.inventory"), "MB_MOD_TEXTURES 1\n2\nx\n");

        MBModTexturePlan plan = MBModTexturePlan.scan(root, MBModTexturePlan.ASTC, codec, NEVER, QUIET);
        // The ETC1 marker does not count as completion for an ASTC plan.
        assertFalse(plan.completionCurrent);
        plan.publish(NEVER);

        assertFalse(stale.exists());
        // After publish, a new scan finds ASTC completion current.
        assertTrue(MBModTexturePlan.scan(root, MBModTexturePlan.ASTC, codec, NEVER, QUIET).completionCurrent);
    }

    @Test
    public void durationsRoundUpAndTheEstimateNamesTotalThenRemaining() {
        // Inputs are milliseconds rounded up to whole seconds. 1 ms shows 0:01, and 59001 ms is
        // 59.001 s, which rounds to 60 s and shows 1:00. 3661000 ms is 3661 s, shown with hours as
        // 1:01:01.
        assertEquals("0:00", MBModTextureStrings.duration(0));
        assertEquals("0:01", MBModTextureStrings.duration(1));
        assertEquals("1:00", MBModTextureStrings.duration(59001));
        assertEquals("1:01:01", MBModTextureStrings.duration(3661000));
        // The first argument, 125000 ms, is the total (2:05) and the second, 5000 ms, is what
        // remains (0:05).
        assertEquals("Total processing: \u2248 2:05 \u00b7 remaining \u2248 0:05",
                MBModTextureStrings.estimate("en", 125000, 5000));
    }
}
