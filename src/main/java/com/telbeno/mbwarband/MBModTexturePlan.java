/*
 * Builds a sorted inventory of texture files under a root directory and drives their conversion to
 * one target format, writing completion markers when every file verifies. scan walks the tree with
 * limits on depth, entry count and file size, and rejects any path whose canonical form differs
 * from its absolute form or leaves the root. It then hashes each candidate, asks the Codec for its
 * state and folds all entries into one inventory digest. convert rechecks each hash, converts
 * pending files, rescans in the VERIFY phase and calls publish, which writes the inventory
 * manifest and then the empty marker. A scan or convert that fails with an IOException, and a
 * publish that does not complete, clears the markers of both targets.
 */
package com.telbeno.mbwarband;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Bounded, revalidated inventory of texture files under a directory, with
 * completion markers per target format.
 */
final class MBModTexturePlan {
    /**
     * Entry states returned by Codec.inspect, also reused as Progress phase values: convert passes
     * 0 through untouched, 1 is counted as pending and converted, and 2 is counted as verified.
     */
    static final int CONVERT = 1;
    static final int VERIFY = 2;
    static final int SCAN = 0;
    /**
     * Counts every directory child visited, including subdirectories and skipped files, not only
     * textures.
     */
    static final int MAX_ENTRIES = 100_000;
    private static final int MAX_DEPTH = 64;
    /**
     * 8 GiB per texture; a larger candidate fails the whole scan.
     */
    private static final long MAX_FILE_BYTES = 8L * 1024L * 1024L * 1024L;
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Target format codes; markerName maps each to its marker file name and rejects any other
     * value.
     */
    static final int ASTC = 1;
    static final int ETC1 = 2;

    /**
     * Snapshot of one texture at scan time: its canonical file, its slash-separated path relative
     * to the root, its size, the hex SHA-256 of its bytes and its inspected state.
     */
    static final class Entry {
        final File file;
        final String relative;
        final long bytes;
        final String sourceHash;
        final int state;

        Entry(File file, String relative, long bytes, String sourceHash, int state) {
            this.file = file;
            this.relative = relative;
            this.bytes = bytes;
            this.sourceHash = sourceHash;
            this.state = state;
        }
    }

    /**
     * Carries a short reason code and a relative file name; the message appends ": file" only when
     * the name is non-empty.
     */
    static final class Problem extends IOException {
        final String reason;
        final String file;

        Problem(String reason, String file) {
            super(reason + (file.isEmpty() ? "" : ": " + file));
            this.reason = reason;
            this.file = file;
        }
    }

    static final class Cancelled extends IOException {
        Cancelled() {
            super("cancelled");
        }
    }

    interface Cancellation {
        boolean isCancelled();
    }

    interface Progress {
        void update(int phase, int current, int total, String name);
    }

    /**
     * inspect must return a state from 0 to 2, and after convert the same file must inspect as
     * VERIFY or conversion fails.
     */
    interface Codec {
        int inspect(File file, int target) throws IOException;

        void convert(File file, int target) throws IOException;
    }

    final File root;
    final int target;
    final List<Entry> entries;
    /**
     * Number of CONVERT entries; pendingBytes is the sum of their sizes and verified counts the
     * VERIFY entries.
     */
    final int pending;
    final int verified;
    final long pendingBytes;
    final String inventory;
    /**
     * True only when nothing is pending and the marker files on disk already match this inventory,
     * which lets publish skip rewriting.
     */
    final boolean completionCurrent;

    private MBModTexturePlan(File root, int target, List<Entry> entries, int pending, int verified,
                             long pendingBytes, String inventory, boolean completionCurrent) {
        this.root = root;
        this.target = target;
        this.entries = Collections.unmodifiableList(entries);
        this.pending = pending;
        this.verified = verified;
        this.pendingBytes = pendingBytes;
        this.inventory = inventory;
        this.completionCurrent = completionCurrent;
    }

    /**
     * Runs the scan in the SCAN phase; on an IOException it clears all markers so a failed scan
     * cannot leave an old completion claim, and attaches any clearing error as suppressed. Runtime
     * exceptions pass through without clearing.
     */
    static MBModTexturePlan scan(File root, int target, Codec codec, Cancellation cancellation,
                                 Progress progress) throws IOException {
        try {
            return scan(root, target, codec, cancellation, progress, SCAN);
        } catch (IOException e) {
            try {
                clearCompletion(root);
            } catch (IOException completionError) {
                e.addSuppressed(completionError);
            }
            throw e;
        }
    }

    private static MBModTexturePlan scan(File root, int target, Codec codec, Cancellation cancellation,
                                          Progress progress, int phase) throws IOException {
        // The target is validated before any file system access.
        if (target != ASTC && target != ETC1) {
            throw new IllegalArgumentException("target");
        }
        check(cancellation);
        // The canonical root is used so requireSafe's prefix test compares like with like against
        // canonical child paths.
        File canonical = root.getCanonicalFile();
        if (!canonical.isDirectory()) {
            throw new Problem("missing_directory", "");
        }
        ArrayList<File> files = new ArrayList<File>();
        // The one-element array lets every recursive call share a single running entry count.
        enumerate(canonical, canonical, 0, new int[1], files, cancellation);
        // Sorting by path makes the inventory digest independent of the order listFiles returns.
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File left, File right) {
                return left.getPath().compareTo(right.getPath());
            }
        });
        ArrayList<Entry> recorded = new ArrayList<Entry>();
        int pending = 0;
        int verified = 0;
        long pendingBytes = 0;
        for (int index = 0; index < files.size(); index++) {
            check(cancellation);
            File file = files.get(index);
            String relative = relative(canonical, file);
            // Progress is reported before and after each file, so for three files the first one
            // reports 0 of 3 and then 1 of 3.
            progress.update(phase, index, files.size(), relative);
            requireSafe(canonical, file);
            // Size and modification time are taken before hashing and inspection and compared
            // again afterwards, so a file changed while being read fails the scan.
            long size = file.length();
            long modified = file.lastModified();
            String hash = hash(file, cancellation);
            int state = codec.inspect(file, target);
            check(cancellation);
            if (state < SCAN || state > VERIFY) {
                throw new Problem("invalid_texture", relative);
            }
            if (size != file.length() || modified != file.lastModified()) {
                throw new Problem("inventory_changed", relative);
            }
            recorded.add(new Entry(file, relative, size, hash, state));
            if (state == CONVERT) {
                pending++;
                pendingBytes += size;
            } else if (state == VERIFY) {
                verified++;
            }
            progress.update(phase, index + 1, files.size(), relative);
        }
        String inventory = inventory(target, recorded);
        // A plan with pending work is never current, and the marker is only read when nothing is
        // pending.
        boolean current = pending == 0 && isCompletionCurrent(canonical, target, inventory);
        return new MBModTexturePlan(canonical, target, recorded, pending, verified, pendingBytes, inventory, current);
    }

    /**
     * Removes the marker and its .inventory file for both targets, not just the current one; a
     * marker path that exists but is not a regular file, or cannot be deleted, raises
     * write_failed.
     */
    static void clearCompletion(File root) throws IOException {
        File canonical = root.getCanonicalFile();
        for (int markerTarget : new int[]{ASTC, ETC1}) {
            for (String suffix : new String[]{"", ".inventory"}) {
                File marker = new File(canonical, markerName(markerTarget) + suffix);
                requireSafe(canonical, marker);
                if (marker.exists() && (!marker.isFile() || !marker.delete())) {
                    throw new Problem("write_failed", marker.getName());
                }
            }
        }
    }

    /**
     * Clears markers first so an interrupted conversion never leaves a completion claim. Progress
     * starts at the verified count out of pending plus verified: with 3 pending and 5 verified it
     * runs from 5 of 8 to 8 of 8.
     */
    MBModTexturePlan convert(Codec codec, Cancellation cancellation, Progress progress) throws IOException {
        clearCompletion(root);
        try {
            int current = verified;
            int total = pending + verified;
            ArrayList<Entry> refreshed = new ArrayList<Entry>();
            for (Entry entry : entries) {
                check(cancellation);
                // Entries that needed no work are kept as scanned, without rehashing.
                if (entry.state == SCAN) {
                    refreshed.add(entry);
                    continue;
                }
                requireSafe(root, entry.file);
                String hash = hash(entry.file, cancellation);
                // A hash differing from the scan-time hash means the file changed since the plan
                // was built.
                if (!entry.sourceHash.equals(hash)) {
                    throw new Problem("inventory_changed", entry.relative);
                }
                int state = codec.inspect(entry.file, target);
                // These entries were CONVERT or VERIFY at scan time, so a SCAN state now also
                // counts as invalid.
                if (state < CONVERT || state > VERIFY) {
                    throw new Problem("invalid_texture", entry.relative);
                }
                if (state == CONVERT) {
                    progress.update(CONVERT, current, total, entry.relative);
                    check(cancellation);
                    codec.convert(entry.file, target);
                    check(cancellation);
                    if (codec.inspect(entry.file, target) != VERIFY) {
                        throw new Problem("verification_failed", entry.relative);
                    }
                }
                requireSafe(root, entry.file);
                // The refreshed entry records the size and hash after conversion with state
                // VERIFY, so its digest describes the converted files.
                refreshed.add(new Entry(entry.file, entry.relative, entry.file.length(),
                        hash(entry.file, cancellation), VERIFY));
                // Only entries pending at scan time advance the counter, because already verified
                // ones were counted in its starting value.
                if (entry.state == CONVERT) {
                    current++;
                }
                progress.update(CONVERT, current, total, entry.relative);
            }
            check(cancellation);
            // A fresh scan must yield exactly the digest of the refreshed entries, which shows
            // that no file was added, removed or altered after conversion.
            MBModTexturePlan verifiedPlan = scan(root, target, codec, cancellation, progress, VERIFY);
            if (!inventory(target, refreshed).equals(verifiedPlan.inventory)) {
                throw new Problem("inventory_changed", "");
            }
            if (verifiedPlan.pending != 0) {
                throw new Problem("verification_failed", "");
            }
            verifiedPlan.publish(cancellation);
            return verifiedPlan;
        } catch (IOException error) {
            clearCompletion(root);
            throw error;
        } catch (RuntimeException error) {
            clearCompletion(root);
            throw error;
        }
    }

    /**
     * Refuses while work is pending and returns early when the markers already match. Otherwise it
     * writes the manifest and then the empty marker, each through a synced temporary file renamed
     * into place, so the marker appears only after its inventory is fully written.
     */
    void publish(Cancellation cancellation) throws IOException {
        if (pending != 0) {
            throw new Problem("verification_failed", "");
        }
        if (completionCurrent) {
            check(cancellation);
            return;
        }
        clearCompletion(root);
        File marker = new File(root, markerName(target));
        File inventoryFile = new File(root, markerName(target) + ".inventory");
        File temporary = null;
        boolean completed = false;
        try {
            check(cancellation);
            // Temporary names start with ".mb_textures_tmp_", which isGenerated excludes from
            // later scans.
            temporary = File.createTempFile(".mb_textures_tmp_", ".inventory", root);
            writeSynced(temporary, manifestText(target, inventory).getBytes(UTF8));
            check(cancellation);
            requireSafe(root, inventoryFile);
            if (!temporary.renameTo(inventoryFile)) {
                throw new Problem("write_failed", inventoryFile.getName());
            }
            temporary = File.createTempFile(".mb_textures_tmp_", ".flag", root);
            writeSynced(temporary, new byte[0]);
            check(cancellation);
            requireSafe(root, marker);
            if (!temporary.renameTo(marker)) {
                throw new Problem("write_failed", marker.getName());
            }
            check(cancellation);
            completed = true;
        } finally {
            // A leftover temporary file is deleted whether or not publishing succeeded.
            if (temporary != null && temporary.exists()) {
                temporary.delete();
            }
            // Any failure, including cancellation, removes partly written markers.
            if (!completed) {
                clearCompletion(root);
            }
        }
    }

    /**
     * Depth is checked before listing, the root being depth 0, so nesting beyond 64 levels fails
     * with too_many_files. Children that are neither directories nor regular files fail the scan
     * instead of being skipped.
     */
    private static void enumerate(File root, File directory, int depth, int[] counter,
                                   List<File> files, Cancellation cancellation) throws IOException {
        check(cancellation);
        if (depth > MAX_DEPTH) {
            throw new Problem("too_many_files", relative(root, directory));
        }
        requireSafe(root, directory);
        File[] children = directory.listFiles();
        // listFiles returns null when the directory cannot be read.
        if (children == null) {
            throw new Problem("read_failed", relative(root, directory));
        }
        for (File child : children) {
            check(cancellation);
            if (++counter[0] > MAX_ENTRIES) {
                throw new Problem("too_many_files", "");
            }
            requireSafe(root, child);
            String name = child.getName();
            if (child.isDirectory()) {
                enumerate(root, child, depth + 1, counter, files, cancellation);
            } else if (!child.isFile()) {
                throw new Problem("unsafe_path", relative(root, child));
            } else if (!isGenerated(name) && isTextureCandidate(child)) {
                if (child.length() > MAX_FILE_BYTES) {
                    throw new Problem("texture_too_large", relative(root, child));
                }
                files.add(child);
            }
        }
    }

    /**
     * Accepts a .dds name in any letter case; otherwise it reads up to eight leading bytes and
     * accepts either of two header signatures. A file too short for a signature reads -1, which
     * matches no expected byte.
     */
    private static boolean isTextureCandidate(File file) throws IOException {
        String name = file.getName().toLowerCase(Locale.ROOT);
        if (name.endsWith(".dds")) {
            return true;
        }
        FileInputStream input = new FileInputStream(file);
        try {
            int first = input.read();
            if (first == 'D') {
                return input.read() == 'D' && input.read() == 'S' && input.read() == ' ';
            }
            if (first != 'M') {
                return false;
            }
            for (byte byteValue : new byte[]{'B', 'T', 'X', 'C', '0', '0', '1'}) {
                if (input.read() != byteValue) {
                    return false;
                }
            }
            return true;
        } finally {
            input.close();
        }
    }

    /**
     * Excludes the marker and inventory files of both targets, publish's temporary files and any
     * name containing ".mbtex.tmp.".
     */
    private static boolean isGenerated(String name) {
        return name.contains(".mbtex.tmp.") || name.equals(markerName(ASTC)) || name.equals(markerName(ETC1))
                || name.equals(markerName(ASTC) + ".inventory") || name.equals(markerName(ETC1) + ".inventory")
                || name.startsWith(".mb_textures_tmp_");
    }

    /**
     * The marker must be an empty regular file, and the inventory file must equal the manifest
     * text byte for byte with nothing after it.
     */
    private static boolean isCompletionCurrent(File root, int target, String inventory) throws IOException {
        File marker = new File(root, markerName(target));
        File inventoryFile = new File(root, markerName(target) + ".inventory");
        requireSafe(root, marker);
        requireSafe(root, inventoryFile);
        byte[] expected = manifestText(target, inventory).getBytes(UTF8);
        if (!marker.isFile() || marker.length() != 0 || !inventoryFile.isFile()
                || inventoryFile.length() != expected.length) {
            return false;
        }
        FileInputStream input = new FileInputStream(inventoryFile);
        try {
            for (byte value : expected) {
                // Masking turns a signed byte into the 0–255 range that read returns, so byte -1
                // compares against 255.
                if (input.read() != (value & 0xff)) {
                    return false;
                }
            }
            return input.read() == -1;
        } finally {
            input.close();
        }
    }

    static String markerName(int target) {
        if (target == ASTC) {
            return ".mb_textures_astc_v1";
        }
        if (target == ETC1) {
            return ".mb_textures_etc1_v1";
        }
        throw new IllegalArgumentException("target");
    }

    /**
     * Strips the root path and its separator and uses '/' everywhere, so the same tree gives the
     * same inventory on any platform; the root itself maps to an empty string.
     */
    private static String relative(File root, File file) {
        if (root.equals(file)) {
            return "";
        }
        return file.getPath().substring(root.getPath().length() + 1).replace(File.separatorChar, '/');
    }

    /**
     * Rejects a path whose absolute and canonical forms differ, as with a symbolic link or a ".."
     * step, or whose canonical path is neither the root nor under the root plus a separator. The
     * separator keeps a sibling such as "/data/tex2" from matching the root "/data/tex".
     */
    private static void requireSafe(File root, File file) throws IOException {
        File absolute = file.getAbsoluteFile();
        File canonical = file.getCanonicalFile();
        String rootPath = root.getPath() + File.separator;
        if (!absolute.equals(canonical) || (!canonical.equals(root) && !canonical.getPath().startsWith(rootPath))) {
            throw new Problem("unsafe_path", file.getName());
        }
    }

    /**
     * Streams the file through SHA-256 in 128 KiB chunks, checking cancellation after each read,
     * and returns 64 lowercase hex characters.
     */
    private static String hash(File file, Cancellation cancellation) throws IOException {
        MessageDigest digest = digest();
        FileInputStream input = new FileInputStream(file);
        try {
            byte[] buffer = new byte[128 * 1024];
            int count;
            while ((count = input.read(buffer)) != -1) {
                check(cancellation);
                digest.update(buffer, 0, count);
            }
        } finally {
            input.close();
        }
        return hex(digest.digest());
    }

    private static void check(Cancellation cancellation) throws Cancelled {
        if (cancellation.isCancelled()) {
            throw new Cancelled();
        }
    }

    /**
     * Digests a header naming the target, then one line per entry in sorted order. The length
     * prefix keeps field boundaries unambiguous even when a path contains ':', as in
     * "9:a/b:c.dds:1024:<hash>".
     */
    private static String inventory(int target, List<Entry> entries) {
        MessageDigest digest = digest();
        update(digest, "mb-textures-v1\n" + target + "\n");
        for (Entry entry : entries) {
            update(digest, entry.relative.length() + ":" + entry.relative + ":" + entry.bytes + ":"
                    + entry.sourceHash + "\n");
        }
        return hex(digest.digest());
    }

    private static void update(MessageDigest digest, String value) {
        digest.update(value.getBytes(UTF8));
    }

    /**
     * Three lines: a format header, the target code and the inventory digest.
     */
    private static String manifestText(int target, String inventory) {
        return "MB_MOD_TEXTURES 1\n" + target + "\n" + inventory + "\n";
    }

    /**
     * The sync forces the bytes to storage before the caller renames the file into place.
     */
    private static void writeSynced(File file, byte[] bytes) throws IOException {
        FileOutputStream output = new FileOutputStream(file, false);
        try {
            output.write(bytes);
            output.flush();
            output.getFD().sync();
        } finally {
            output.close();
        }
    }

    private static MessageDigest digest() {
        try {
            return MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException error) {
            // SHA-256 is required on every Java platform, so this path is not expected to run.
            throw new AssertionError(error);
        }
    }

    /**
     * Writes the high nibble, then the low nibble, of each byte, so 0xA3 becomes "a3".
     */
    private static String hex(byte[] bytes) {
        char[] table = "0123456789abcdef".toCharArray();
        char[] out = new char[bytes.length * 2];
        for (int index = 0; index < bytes.length; index++) {
            out[index * 2] = table[(bytes[index] >>> 4) & 0x0f];
            out[index * 2 + 1] = table[bytes[index] & 0x0f];
        }
        return new String(out);
    }
}
