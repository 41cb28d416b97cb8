package com.telbeno.mbwarband;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** A chosen module's textures are prepared before it launches. */
@RunWith(RobolectricTestRunner.class)
public class MBTexturePreparationTest {
    static byte[] dds(String fourCC, int dataBytes) {
        byte[] bytes = new byte[128 + dataBytes];
        System.arraycopy("DDS ".getBytes(StandardCharsets.US_ASCII), 0, bytes, 0, 4);
        System.arraycopy(fourCC.getBytes(StandardCharsets.US_ASCII), 0, bytes, 84, 4);
        for (int index = 128; index < bytes.length; index++) {
            bytes[index] = (byte) index;
        }
        return bytes;
    }

    static boolean converted(File file) {
        byte[] head = new byte[9];
        try (InputStream input = new FileInputStream(file)) {
            input.read(head);
        } catch (IOException error) {
            throw new UncheckedIOException(error);
        }
        return Arrays.equals("MBTXC001\u0001".getBytes(StandardCharsets.US_ASCII), head);
    }

    private static String text(MBModTextureStrings.Text text) {
        return MBModTextureStrings.get("en", text);
    }

    private static AlertDialog awaitDialog(MBModTextureStrings.Text title) throws Exception {
        MBTestSupport.idleUntil(() -> text(title).equals(
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void launchAndChoose() {
        shadowOf(MBModuleChoiceTest.launchToChooser()).clickOnItem(1);
    }

    @Test
    public void pendingTexturesAreConvertedAfterConfirmationAndTheModuleStarts() throws Exception {
        File module = MBModuleChoiceTest.validModule("A");
        File first = MBTestSupport.write(new File(module, "textures/a.dds"), dds("DXT5", 64));
        File second = MBTestSupport.write(new File(module, "textures/b.dds"), dds("DXT5", 32));
        File plain = MBTestSupport.write(new File(module, "textures/plain.dds"), dds("\0\0\0\0", 16));
        launchAndChoose();

        AlertDialog confirm = awaitDialog(MBModTextureStrings.Text.CONFIRM_TITLE);
        String message = shadowOf(confirm).getMessage().toString();
        assertTrue(message, message.startsWith("Textures to convert: 2\nDevice format: ASTC\n"
                + "Already ready: 0\n"));
        MBTestSupport.click(confirm, AlertDialog.BUTTON_POSITIVE);
        MBTestSupport.idleUntil(() -> !MBTestSupport.engineLog().isEmpty());

        assertTrue(converted(first));
        assertTrue(converted(second));
        assertFalse(converted(plain));
        assertTrue(new File(module, ".mb_textures_astc_v1").isFile());
        assertTrue(new File(module, ".mb_textures_astc_v1.inventory").isFile());
        assertTrue(MBTestSupport.engineLog().contains(" module=" + module.getPath() + " "));

        launchAndChoose();
        MBTestSupport.idleUntil(() -> MBTestSupport.engineLog().split("start ").length == 3);
        assertNotEquals(text(MBModTextureStrings.Text.CONFIRM_TITLE),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void aLinkOutOfTheModuleFailsWithTheUnsafePathText() throws Exception {
        File module = MBModuleChoiceTest.validModule("A");
        File outside = MBTestSupport.write(
                new File(MBTestSupport.externalRoot(), "outside.dds"), dds("DXT5", 8));
        Files.createSymbolicLink(new File(module, "link.dds").toPath(), outside.toPath());
        launchAndChoose();

        AlertDialog failure = awaitDialog(MBModTextureStrings.Text.FAIL_TITLE);

        assertEquals(text(MBModTextureStrings.Text.UNSAFE_PATH) + "\n\n"
                + text(MBModTextureStrings.Text.FAIL_NOTE), shadowOf(failure).getMessage().toString());
        assertEquals("", MBTestSupport.engineLog());
    }

    @Test
    public void cancellingDuringConversionKeepsConvertedFilesAndStartsNothing() throws Exception {
        File module = MBModuleChoiceTest.validModule("A");
        File[] textures = new File[60];
        for (int index = 0; index < textures.length; index++) {
            textures[index] = MBTestSupport.write(
                    new File(module, "textures/t" + index + ".dds"), dds("DXT5", 256 * 1024));
        }
        launchAndChoose();
        awaitDialog(MBModTextureStrings.Text.CONFIRM_TITLE)
                .getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Only the click runs: the main looper stays paused, so the cancel below follows the
        // first converted file at once instead of after the worker's queued progress updates.
        shadowOf(Looper.getMainLooper()).runOneTask();
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        long deadline = System.currentTimeMillis() + 20000;
        while (!converted(textures[0])) {
            assertTrue(System.currentTimeMillis() < deadline);
        }

        progress.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        assertEquals(text(MBModTextureStrings.Text.STOPPING), shadowOf(progress).getMessage().toString());
        AlertDialog cancelled = awaitDialog(MBModTextureStrings.Text.LAUNCH_CANCELLED);
        assertEquals(text(MBModTextureStrings.Text.RESUME_NOTE), shadowOf(cancelled).getMessage().toString());
        int kept = countConverted(textures);
        assertTrue(kept > 0 && kept < textures.length);
        assertFalse(new File(module, ".mb_textures_astc_v1").exists());
        assertFalse(new File(module, ".mb_textures_astc_v1.inventory").exists());
        assertEquals("", MBTestSupport.engineLog());
    }

    private static int countConverted(File[] textures) {
        int count = 0;
        for (File texture : textures) {
            count += converted(texture) ? 1 : 0;
        }
        return count;
    }
}
