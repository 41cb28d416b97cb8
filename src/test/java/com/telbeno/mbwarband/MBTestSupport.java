/*
 * Shared helpers for the Robolectric tests. They give access to the application and its external
 * files directory, which the tests use as the game root, and they launch MBGameActivity with the
 * package's launch intent. They also read rgl_log.txt, write UTF-8 files after creating parent
 * folders, and drive the main looper for dialog clicks and for waits on asynchronous work.
 */
package com.telbeno.mbwarband;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the launcher as Android does and reads what the engine stand-in logged. */
final class MBTestSupport {
    private MBTestSupport() {
    }

    static Application context() {
        return RuntimeEnvironment.getApplication();
    }

    static File externalRoot() {
        // A null type gives the top-level external files directory.
        return context().getExternalFilesDir(null);
    }

    static ActivityController<MBGameActivity> launch() {
        Intent intent = context().getPackageManager()
                .getLaunchIntentForPackage(context().getPackageName());
        // setup() runs create, start, post-create, resume and visible, so the launcher's start
        // path has run by the time this returns.
        return Robolectric.buildActivity(MBGameActivity.class, intent).setup();
    }

    static String engineLog() {
        File log = new File(externalRoot(), "rgl_log.txt");
        try {
            // A missing log gives "", which the tests read as the engine not having started.
            return log.isFile() ? read(log) : "";
        } catch (IOException error) {
            throw new UncheckedIOException(error);
        }
    }

    static File write(File file, String content) throws IOException {
        return write(file, content.getBytes(StandardCharsets.UTF_8));
    }

    static File write(File file, byte[] content) throws IOException {
        // The result of mkdirs is ignored, because Files.write throws if the parent folder is
        // still missing.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content);
        return file;
    }

    static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Running the posted tasks makes the click's effects visible before this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for work that a worker thread posts. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // The wait gives up after 20 s. Each round idles the looper and then sleeps 10 ms so other
        // threads can progress.
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
