/*
 * Robolectric tests of the launcher's start path. Each test seeds files in the app's internal
 * files directory and in its external files directory, launches MBGameActivity through
 * MBTestSupport, and then checks the files left on external storage and the start line written to
 * rgl_log.txt. The restart test steps the main looper by hand, which shows the relaunch is delayed
 * rather than immediate.
 */
package com.telbeno.mbwarband;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import java.io.File;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Starting the game and restarting it. */
@RunWith(RobolectricTestRunner.class)
public class MBGameStartTest {
    @Test
    public void startMigratesNormalizesAndStartsTheEngine() throws Exception {
        // The internal files directory is the legacy source. The external files directory is the
        // destination root that the engine is started with.
        File legacy = MBTestSupport.context().getFilesDir();
        File root = MBTestSupport.externalRoot();
        MBTestSupport.write(new File(legacy, "savegames/slot1.sav"), "legacy save");
        MBTestSupport.write(new File(legacy, "kept.txt"), "legacy");
        // kept.txt exists in both roots, so the expected "current" shows that migration never
        // overwrites a file already present at the destination.
        MBTestSupport.write(new File(root, "kept.txt"), "current");
        // CRLF endings are expected as LF afterwards, both in the root config and in the config
        // under mod_saves.
        MBTestSupport.write(new File(root, "rgl_config.txt"), "a = 1\r\nb = 2\r\n");
        MBTestSupport.write(new File(root, "mod_saves/A/rgl_config.txt"), "c = 3\r\n");
        MBTestSupport.write(new File(root, "language.txt"), "de\n");

        MBTestSupport.launch();

        assertEquals("legacy save", MBTestSupport.read(new File(root, "savegames/slot1.sav")));
        assertEquals("current", MBTestSupport.read(new File(root, "kept.txt")));
        assertEquals("a = 1\nb = 2\n", MBTestSupport.read(new File(root, "rgl_config.txt")));
        assertEquals("c = 3\n", MBTestSupport.read(new File(root, "mod_saves/A/rgl_config.txt")));
        String log = MBTestSupport.engineLog();
        // With no module chosen, the line reports module=(none) and places saves in the root
        // itself.
        assertTrue(log, log.contains("start root=" + root.getPath() + " module=(none) saves="
                + root.getPath() + " language=de\n"));
    }

    @Test
    @Config(qualifiers = "de-rAT")
    public void withoutLanguageFileTheDeviceLocaleChoosesTheLanguage() throws Exception {
        MBTestSupport.launch();

        assertTrue(MBTestSupport.engineLog().contains(" language=de\n"));
    }

    @Test
    public void restartRelaunchesTheLauncherInANewClearedTask() {
        MBRestartActivity restart = Robolectric.buildActivity(MBRestartActivity.class).setup().get();
        // After 600 ms nothing has started, but 50 ms more must start it. The relaunch therefore
        // fires after 600 ms and no later than 650 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNull(shadowOf(MBTestSupport.context()).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));

        Intent next = shadowOf(MBTestSupport.context()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MBGameActivity.class.getName(), next.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // The mask checks that both flags are set and ignores any other flags on the intent.
        assertEquals(flags, next.getFlags() & flags);
        assertTrue(restart.isFinishing());
    }
}
