/*
 * Plain JUnit tests on temporary folders. They cover MBStorageMigrator.copyMissing from a legacy
 * root to a destination, with its Result failure text and copy count. They also cover
 * MBRglConfigNormalizer.normalizeAll, including recovery from its backup and temp files and its
 * size limit.
 */
package com.telbeno.mbwarband;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The storage rules that the start rests on: MBStorageMigrator and MBRglConfigNormalizer. */
public class MBStorageTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void migrationRefusesALinkOutOfTheLegacyRoot() throws Exception {
        File legacy = folder.newFolder("legacy");
        File outside = MBTestSupport.write(new File(folder.getRoot(), "outside/secret.txt"), "x");
        // link.txt inside legacy points at a file outside it. Copying must fail with a message
        // containing "escapes" and leave no copy behind.
        Files.createSymbolicLink(new File(legacy, "link.txt").toPath(), outside.toPath());
        File destination = new File(folder.getRoot(), "new");

        MBStorageMigrator.Result result = MBStorageMigrator.copyMissing(legacy, destination);

        assertNotNull(result.failure);
        assertTrue(result.failure, result.failure.contains("escapes"));
        assertFalse(new File(destination, "link.txt").exists());
    }

    @Test
    public void migrationRefusesIdenticalRoots() throws Exception {
        File root = folder.newFolder("root");
        File alias = new File(folder.getRoot(), "alias");
        // alias is a link to root, so both paths name one directory. The copy is refused and
        // copies nothing.
        Files.createSymbolicLink(alias.toPath(), root.toPath());

        MBStorageMigrator.Result result = MBStorageMigrator.copyMissing(root, alias);

        assertFalse(result.succeeded());
        assertEquals(0, result.copiedFiles);
    }

    @Test
    public void migrationIntoASubdirectoryOfTheLegacyRootSkipsThatSubdirectory() throws Exception {
        File legacy = folder.newFolder("legacy");
        MBTestSupport.write(new File(legacy, "save.txt"), "s");
        // The destination lies inside legacy. The copy must not descend into the destination
        // itself, so no destination/new appears.
        File destination = new File(legacy, "new");

        MBStorageMigrator.Result result = MBStorageMigrator.copyMissing(legacy, destination);

        assertTrue(result.failure, result.succeeded());
        assertEquals("s", MBTestSupport.read(new File(destination, "save.txt")));
        assertFalse(new File(destination, "new").exists());
    }

    @Test
    public void normalizationRecoversAConfigLeftOnlyAsBackup() throws Exception {
        File root = folder.newFolder("root");
        // Only the .bak and .tmp files exist, with no rgl_config.txt. The config is rebuilt from
        // the backup, turning "a\r\n\r\nb" into "a\nb", and the partial .tmp is discarded.
        MBTestSupport.write(new File(root, ".rgl_config.normalize.bak"), "a\r\n\r\nb");
        MBTestSupport.write(new File(root, ".rgl_config.normalize.tmp"), "partial");

        MBRglConfigNormalizer.Result result = MBRglConfigNormalizer.normalizeAll(root);

        assertEquals(1, result.normalizedFiles);
        assertEquals("a\nb", MBTestSupport.read(new File(root, "rgl_config.txt")));
        assertFalse(new File(root, ".rgl_config.normalize.bak").exists());
        assertFalse(new File(root, ".rgl_config.normalize.tmp").exists());
    }

    @Test
    public void normalizationLeavesAnOversizeConfigAlone() throws Exception {
        File root = folder.newFolder("root");
        // One byte over 1 MiB of CR bytes. The file counts as failed and its length is left
        // unchanged.
        byte[] large = new byte[1024 * 1024 + 1];
        java.util.Arrays.fill(large, (byte) '\r');
        File config = MBTestSupport.write(new File(root, "rgl_config.txt"), large);

        MBRglConfigNormalizer.Result result = MBRglConfigNormalizer.normalizeAll(root);

        assertEquals(1, result.failedFiles);
        assertEquals(large.length, config.length());
    }
}
