/*
 * Rewrites the rgl_config.txt at the external files root, and the one in each direct subdirectory
 * of mod_saves, so every run of CR and LF bytes becomes a single LF. Each candidate is resolved
 * canonically, checked to lie under the root, recovered from any interrupted earlier replace,
 * size-limited, read, normalized and replaced through a temporary file and backup only when its
 * bytes change. Outcomes are tallied in Result, and one IOException stops the remaining files and
 * adds a single failure.
 */
package com.telbeno.mbwarband;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Normalizes rgl_config.txt files so every run of CR and LF bytes becomes a
 * single LF, replacing changed files through a recoverable backup.
 */
final class MBRglConfigNormalizer {
    /**
     * 1 MiB; larger files are counted as failed, which also keeps readFully's int cast in range.
     */
    private static final long MAX_CONFIG_BYTES = 1024L * 1024L;

    /**
     * failedFiles is also incremented once for a null root or for any exception that stops the
     * run.
     */
    static final class Result {
        int normalizedFiles;
        int unchangedFiles;
        int failedFiles;
    }

    private MBRglConfigNormalizer() {
    }

    static Result normalizeAll(File externalRoot) {
        Result result = new Result();
        if (externalRoot == null) {
            result.failedFiles++;
            return result;
        }
        try {
            File root = externalRoot.getCanonicalFile();
            normalizeCandidate(root, new File(root, "rgl_config.txt"), result);
            // A missing or unreadable mod_saves directory gives null, leaving only the root file
            // processed.
            File[] slots = new File(root, "mod_saves").listFiles();
            if (slots == null) {
                return result;
            }
            for (File slot : slots) {
                if (slot != null && slot.isDirectory()) {
                    normalizeCandidate(root, new File(slot, "rgl_config.txt"), result);
                }
            }
        } catch (IOException | SecurityException error) {
            result.failedFiles++;
        }
        return result;
    }

    static byte[] normalizeConfig(byte[] input) {
        return collapseLineEndingRuns(input);
    }

    /**
     * Consecutive endings merge, so "a\r\n\r\nb" becomes "a\nb" and blank lines vanish; a trailing
     * run becomes one LF, and null or empty input gives an empty array.
     */
    static byte[] collapseLineEndingRuns(byte[] input) {
        if (input == null || input.length == 0) {
            return new byte[0];
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream(input.length);
        boolean lineEnding = false;
        for (byte value : input) {
            int unsigned = value & 0xff;
            if (unsigned == '\n' || unsigned == '\r') {
                if (!lineEnding) {
                    output.write('\n');
                }
                lineEnding = true;
            } else {
                output.write(unsigned);
                lineEnding = false;
            }
        }
        return output.toByteArray();
    }

    private static void normalizeCandidate(File root, File target, Result result)
            throws IOException {
        // Resolving the path first means a link is followed before the descendant check.
        File canonical = target.getCanonicalFile();
        requireDescendant(root, canonical);
        // Recovery runs before the existence test, so a file missing mid-replace is first restored
        // from its backup.
        recoverInterruptedReplace(canonical);
        if (!canonical.exists()) {
            return;
        }
        // A non-regular or oversized file is counted as failed without aborting the other files.
        if (!canonical.isFile() || canonical.length() < 0L
                || canonical.length() > MAX_CONFIG_BYTES) {
            result.failedFiles++;
            return;
        }
        byte[] original = readFully(canonical);
        byte[] normalized = normalizeConfig(original);
        if (sameBytes(original, normalized)) {
            result.unchangedFiles++;
            return;
        }
        replaceAtomically(canonical, normalized);
        result.normalizedFiles++;
    }

    /**
     * Reads exactly length bytes, retrying zero-length reads; an early end of file raises an
     * IOException.
     */
    private static byte[] readFully(File file) throws IOException {
        byte[] bytes = new byte[(int) file.length()];
        FileInputStream input = new FileInputStream(file);
        try {
            int offset = 0;
            while (offset < bytes.length) {
                int read = input.read(bytes, offset, bytes.length - offset);
                if (read == 0) {
                    continue;
                }
                if (read < 0) {
                    break;
                }
                offset += read;
            }
            if (offset != bytes.length) {
                throw new IOException("short rgl_config read");
            }
            return bytes;
        } finally {
            input.close();
        }
    }

    /**
     * Restores the backup when the target is missing; once the target exists, any backup is stale
     * and deleted, and the temporary file is always removed.
     */
    private static void recoverInterruptedReplace(File target) throws IOException {
        File parent = target.getParentFile();
        File temporary = new File(parent, ".rgl_config.normalize.tmp");
        File backup = new File(parent, ".rgl_config.normalize.bak");
        if (!target.exists() && backup.isFile() && !backup.renameTo(target)) {
            throw new IOException("cannot recover interrupted rgl_config normalization");
        }
        if (target.exists()) {
            deleteIfPresent(backup);
        }
        deleteIfPresent(temporary);
    }

    private static void deleteIfPresent(File file) throws IOException {
        // Missing is already the desired state; an existing file must be removed.
        if (file.exists() && !file.delete()) {
            throw new IOException("cannot remove stale rgl_config temporary file");
        }
    }

    /**
     * Writes and syncs the temporary file, renames the original to the backup, then renames the
     * temporary file over the target and deletes the backup.
     */
    private static void replaceAtomically(File target, byte[] bytes) throws IOException {
        File parent = target.getParentFile();
        File temporary = new File(parent, ".rgl_config.normalize.tmp");
        File backup = new File(parent, ".rgl_config.normalize.bak");
        deleteIfPresent(temporary);
        deleteIfPresent(backup);
        FileOutputStream output = new FileOutputStream(temporary, false);
        try {
            output.write(bytes);
            output.flush();
            output.getFD().sync();
        } finally {
            output.close();
        }

        // Move the original aside first so an interrupted replace can be
        // recovered from the backup.
        boolean staged = false;
        try {
            if (!target.renameTo(backup)) {
                throw new IOException("cannot stage original rgl_config");
            }
            staged = true;
            if (!temporary.renameTo(target)) {
                throw new IOException("cannot publish normalized rgl_config");
            }
            deleteIfPresent(backup);
            deleteIfPresent(temporary);
        } catch (Throwable error) {
            // The backup is moved back only when no target exists, so an already published file is
            // not replaced.
            if (staged && !target.exists()) {
                backup.renameTo(target);
            }
            deleteIfPresent(temporary);
            throw error;
        }
    }

    /**
     * The appended separator rejects siblings sharing the root's prefix, and the root path itself
     * does not pass.
     */
    private static void requireDescendant(File root, File target) throws IOException {
        String rootPath = root.getPath();
        if (!rootPath.endsWith(File.separator)) {
            rootPath += File.separator;
        }
        if (!target.getPath().startsWith(rootPath)) {
            throw new IOException("rgl_config path escapes external files root");
        }
    }

    /**
     * Equal bytes mean the file is left untouched and counted as unchanged.
     */
    private static boolean sameBytes(byte[] left, byte[] right) {
        if (left.length != right.length) {
            return false;
        }
        for (int index = 0; index < left.length; index++) {
            if (left[index] != right[index]) {
                return false;
            }
        }
        return true;
    }
}
