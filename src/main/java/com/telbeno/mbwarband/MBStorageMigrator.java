/*
 * Copies a legacy storage directory tree into a new root, copying only files the destination lacks
 * and never overwriting one. copyMissing canonicalizes both roots and walks the source through
 * copyDirectory. copyDirectory enforces depth and entry limits and checks that each canonical path
 * stays under its root, then either recurses or hands regular files to copyFileIfMissing. Each
 * file is written to a hidden temporary sibling, synced and then renamed, so a destination file
 * appears only when complete. Counts and the failure message collect in one Result shared by the
 * whole walk; an IOException or SecurityException stops the walk and is recorded rather than
 * thrown.
 */
package com.telbeno.mbwarband;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

final class MBStorageMigrator {
    /**
     * Counted across the whole walk rather than per directory; directories and skipped files count
     * too, so the 20001st entry seen anywhere aborts.
     */
    private static final int MAX_ENTRIES = 20000;
    /**
     * The root is listed at depth 0, and a directory 33 levels below it throws when entered.
     */
    private static final int MAX_DEPTH = 32;
    /**
     * One buffer is shared by every copy, and copyMissing is synchronized, so only one walk uses
     * it at a time.
     */
    private static final byte[] COPY_BUFFER = new byte[64 * 1024];

    static final class Result {
        int copiedFiles;
        int skippedFiles;
        int visitedEntries;
        long copiedBytes;
        /**
         * Null on success; otherwise the exception's simple name and message, e.g. "IOException:
         * legacy storage entry count exceeds limit". The counters keep whatever was done before
         * the failure.
         */
        String failure;

        boolean succeeded() {
            return failure == null;
        }
    }

    private MBStorageMigrator() {
    }

    /**
     * A missing source returns an empty successful Result, while identical roots or a
     * non-directory source are recorded as failures; the caller checks succeeded() instead of
     * catching.
     */
    static synchronized Result copyMissing(File source, File destination) {
        Result result = new Result();
        try {
            if (source == null || destination == null) {
                throw new IOException("storage root is null");
            }
            // Canonical forms resolve symlinks and "..", so the equality test and every later
            // prefix check compare real paths.
            File canonicalSource = source.getCanonicalFile();
            File canonicalDestination = destination.getCanonicalFile();
            if (canonicalSource.equals(canonicalDestination)) {
                throw new IOException("source and destination storage roots are identical");
            }
            if (!canonicalSource.exists()) {
                return result;
            }
            if (!canonicalSource.isDirectory()) {
                throw new IOException("legacy storage root is not a directory");
            }
            ensureDirectory(canonicalDestination);
            // The canonical roots serve as both the limit for descendant checks and the first
            // directory to list.
            copyDirectory(canonicalSource, canonicalSource,
                    canonicalDestination, canonicalDestination, 0, result);
        } catch (IOException | SecurityException exception) {
            result.failure = exception.getClass().getSimpleName() + ": " +
                    exception.getMessage();
        }
        return result;
    }

    private static void copyDirectory(
            File sourceRoot, File source, File destinationRoot, File destination,
            int depth, Result result) throws IOException {
        if (depth > MAX_DEPTH) {
            throw new IOException("legacy storage nesting exceeds limit");
        }
        // listFiles gives null on an I/O error or a non-directory; that is treated as a failure
        // rather than as an empty folder.
        File[] children = source.listFiles();
        if (children == null) {
            throw new IOException("cannot enumerate " + source);
        }
        for (File child : children) {
            result.visitedEntries++;
            if (result.visitedEntries > MAX_ENTRIES) {
                throw new IOException("legacy storage entry count exceeds limit");
            }

            // Canonicalizing the child resolves symlinks, so a link that points outside the legacy
            // root fails requireDescendant and aborts the whole migration rather than being
            // skipped.
            File sourceFile = child.getCanonicalFile();
            requireDescendant(sourceRoot, sourceFile, "legacy source");
            // A new root inside the legacy root is not copied into itself.
            if (sourceFile.equals(destinationRoot)) {
                continue;
            }
            // The destination path is built from the child's plain name and then canonicalized, so
            // an existing symlink in the destination that leads outside its root also fails.
            File destinationFile = new File(destination, child.getName()).getCanonicalFile();
            requireDescendant(destinationRoot, destinationFile, "migration destination");

            // Entries that are neither directory nor regular file are counted but otherwise
            // ignored.
            if (sourceFile.isDirectory()) {
                ensureDirectory(destinationFile);
                copyDirectory(
                        sourceRoot, sourceFile, destinationRoot, destinationFile,
                        depth + 1, result);
            } else if (sourceFile.isFile()) {
                copyFileIfMissing(sourceFile, destinationFile, result);
            }
        }
    }

    private static void copyFileIfMissing(File source, File destination, Result result)
            throws IOException {
        // Existing files are never overwritten, whatever their contents.
        if (destination.exists()) {
            result.skippedFiles++;
            return;
        }

        File parent = destination.getParentFile();
        ensureDirectory(parent);
        // For "save.dat" the temporary is ".save.dat.migration.tmp" in the same directory as the
        // target.
        File temporary = new File(parent, "." + destination.getName() + ".migration.tmp");
        // A leftover temporary must be removed before writing; if it cannot be, the file fails and
        // the walk stops.
        if (temporary.exists() && !temporary.delete()) {
            throw new IOException("cannot remove stale migration temporary file");
        }

        long copiedBytes = 0;
        try {
            try (FileInputStream input = new FileInputStream(source);
                    FileOutputStream output = new FileOutputStream(temporary, false)) {
                int count;
                while ((count = input.read(COPY_BUFFER)) >= 0) {
                    // read can return 0 without reaching end of stream; only -1 ends the loop.
                    if (count == 0) {
                        continue;
                    }
                    output.write(COPY_BUFFER, 0, count);
                    copiedBytes += count;
                }
                output.flush();
                // Contents are forced to disk before the rename, so the published name never
                // refers to partly written data.
                output.getFD().sync();
            }
            // The target may have appeared while copying; it is then counted as skipped and the
            // finally block deletes the temporary.
            if (destination.exists()) {
                result.skippedFiles++;
                return;
            }
            if (!temporary.renameTo(destination)) {
                throw new IOException("cannot publish migrated file " + destination.getName());
            }
            result.copiedFiles++;
            result.copiedBytes += copiedBytes;
        } finally {
            // Runs on every exit path; after a successful rename the temporary no longer exists,
            // so nothing is deleted.
            if (temporary.exists() && !temporary.equals(destination)) {
                temporary.delete();
            }
        }
    }

    private static void ensureDirectory(File directory) throws IOException {
        if (directory == null) {
            throw new IOException("directory parent is null");
        }
        // The second exists check covers mkdirs returning false because the directory appeared in
        // the meantime.
        if (!directory.exists() && !directory.mkdirs() && !directory.exists()) {
            throw new IOException("cannot create directory " + directory);
        }
        if (!directory.isDirectory()) {
            throw new IOException("path is not a directory " + directory);
        }
    }

    /**
     * Appending a separator makes "/data/app" reject "/data/app2/x"; the root itself also fails,
     * since its path lacks the trailing separator.
     */
    private static void requireDescendant(File root, File path, String label)
            throws IOException {
        String rootPath = root.getPath();
        if (!rootPath.endsWith(File.separator)) {
            rootPath += File.separator;
        }
        if (!path.getPath().startsWith(rootPath)) {
            throw new IOException(label + " escapes its root");
        }
    }
}
