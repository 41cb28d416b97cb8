/*
 * Decides which game module is active under an app's external storage folder and where its saves
 * live. scan lists the subfolders of "modules" and checks each one against path rules and a set of
 * required files. select checks a module id and stores it in a small text file. resolve reads that
 * file at startup and falls back to the base module when the stored module is missing or invalid.
 * On that fallback it rewrites the choice and an error note, both through writeAtomic, and it
 * places each non-base module's saves under its own folder in mod_saves.
 */
package com.telbeno.mbwarband;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class MBModManager {
    static final String BASE_MODULE = "Native";
    static final String MODULES_DIRECTORY = "modules";
    static final String SELECTED_FILE = "selected_module.txt";
    static final String ERROR_FILE = "mod_error.txt";
    static final String MOD_SAVES_DIRECTORY = "mod_saves";
    /**
     * scan stops adding entries once it holds 256, before sorting, so which folders survive past
     * the cap depends on the order listFiles returns.
     */
    private static final int MAX_MODULES = 256;
    /**
     * A 96-character identifier takes at most 288 bytes in UTF-8, so a valid selection plus its
     * newline always fits under this cap.
     */
    private static final int MAX_SELECTION_BYTES = 512;
    /**
     * Caps the size of module.ini only; the other required files just need to be non-empty.
     */
    private static final long MAX_MODULE_INI_BYTES = 4L * 1024L * 1024L;
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * A module folder counts as valid only when each of these is a non-empty regular file directly
     * inside it.
     */
    private static final String[] REQUIRED_FILES = new String[]{
            "module.ini", "menus.txt", "scripts.txt", "troops.txt", "item_kinds1.txt"
    };

    private MBModManager() {
    }

    /**
     * Null gives false, and so does a regular file at that path; after mkdirs the isDirectory
     * check confirms the folder is really there.
     */
    private static boolean ensureDirectory(File directory) {
        return directory != null && (directory.isDirectory() || directory.mkdirs() && directory.isDirectory());
    }

    /**
     * For a package named com.example.game this yields
     * "primary:Android/data/com.example.game/files/modules".
     */
    static String externalModulesDocumentId(String packageName) {
        return "primary:" + externalModulesRelativePath(packageName);
    }

    static String externalModulesRelativePath(String packageName) {
        if (packageName == null || packageName.length() == 0) {
            throw new IllegalArgumentException("package name is empty");
        }
        return "Android/data/" + packageName + "/files/modules";
    }

    /**
     * Loops because read may return fewer bytes than asked for. A file that shrinks after length
     * was taken throws, and an empty file yields "".
     */
    static String readSmallUtf8(File file) throws IOException {
        long length = file.length();
        if (length < 0 || length > MAX_SELECTION_BYTES) {
            throw new IOException("selection file is too large");
        }
        byte[] buffer = new byte[(int) length];
        FileInputStream input = new FileInputStream(file);
        try {
            int offset = 0;
            while (offset < buffer.length) {
                int count = input.read(buffer, offset, buffer.length - offset);
                if (count < 0) {
                    throw new IOException("short selection read");
                }
                offset += count;
            }
        } finally {
            input.close();
        }
        return new String(buffer, UTF8);
    }

    /**
     * File.equals compares path strings, so callers pass canonical files on both sides; otherwise
     * ".." segments or links would compare unequal.
     */
    private static void requireDirectChild(File parent, File child) throws IOException {
        File childParent = child.getParentFile();
        if (childParent == null || !childParent.equals(parent)) {
            throw new IOException("path escapes modules root");
        }
    }

    /**
     * Throws IllegalStateException when storage, the modules folder or a save folder cannot be
     * made. Example: the file holds "Foo\r\n", which is trimmed to "Foo"; if no valid Foo folder
     * exists, the result is Native, the file is rewritten as "Native\n" and mod_error.txt explains
     * why.
     */
    static Selection resolve(File externalRoot) {
        if (externalRoot == null || !ensureDirectory(externalRoot)) {
            throw new IllegalStateException("App-specific external storage is unavailable");
        }
        File modulesRoot = new File(externalRoot, MODULES_DIRECTORY);
        if (!ensureDirectory(modulesRoot)) {
            throw new IllegalStateException("Cannot create modules directory");
        }
        // The scan runs before the selection is read, so validModuleCount counts every valid
        // module even when the base game is chosen.
        List<Module> modules = scan(externalRoot);
        int validCount = 0;
        for (Module module : modules) {
            if (module.valid) validCount++;
        }
        File selectedFile = new File(modulesRoot, SELECTED_FILE);
        String selected = BASE_MODULE;
        String fallbackError = null;
        if (selectedFile.isFile()) {
            try {
                // Drops only the newline that writeSelection appends; spaces are part of a name.
                selected = readSmallUtf8(selectedFile).replaceFirst("\\r?\\n$", "");
            } catch (IOException e) {
                // A read failure falls back to the base game for this run only; unlike a broken
                // module, the stored choice is left untouched.
                fallbackError = "Cannot read selected module: " + e.getMessage();
                selected = BASE_MODULE;
            }
        }
        // An empty file, or one holding just a newline, trims to "" and maps to the base game.
        if (selected.length() == 0) {
            selected = BASE_MODULE;
        }
        File moduleDirectory = null;
        if (!BASE_MODULE.equals(selected)) {
            Module found = null;
            for (Module module : modules) {
                if (module.id.equals(selected)) {
                    found = module;
                    break;
                }
            }
            // writeSelection and writeError throw IllegalStateException on failure, and that
            // exception leaves resolve uncaught.
            if (found == null || !found.valid) {
                fallbackError = "Module '" + selected + "' is broken: "
                        + (found == null ? "folder was not found" : found.error)
                        + ". The base game was restored.";
                selected = BASE_MODULE;
                writeSelection(modulesRoot, selected);
                writeError(modulesRoot, fallbackError);
            } else {
                moduleDirectory = found.directory;
            }
        }
        // The base game keeps its saves directly in externalRoot; each module gets mod_saves/<id>
        // instead.
        File saveDirectory = externalRoot;
        if (!BASE_MODULE.equals(selected)) {
            File saveRoot = new File(externalRoot, MOD_SAVES_DIRECTORY);
            if (!ensureDirectory(saveRoot)) {
                throw new IllegalStateException("Cannot create per-module save root");
            }
            try {
                // Rejects a save folder that resolves anywhere other than directly under the
                // canonical mod_saves, for example through a link.
                saveDirectory = new File(saveRoot, selected).getCanonicalFile();
                requireDirectChild(saveRoot.getCanonicalFile(), saveDirectory);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot resolve per-module save directory", e);
            }
            if (!ensureDirectory(saveDirectory)) {
                throw new IllegalStateException("Cannot create per-module save directory");
            }
        }
        return new Selection(selected, moduleDirectory, saveDirectory, validCount, fallbackError);
    }

    /**
     * Allows 1 to 96 characters and rejects ".", "..", control characters, DEL and both slash
     * kinds. Spaces and non-ASCII pass, so "My Mod" is accepted while "a/b" is refused.
     */
    private static boolean safeIdentifier(String id) {
        if (id.length() == 0 || id.length() > 96 || ".".equals(id) || "..".equals(id)) return false;
        for (int i = 0; i < id.length(); i++) {
            char value = id.charAt(i);
            if (value < 0x20 || value == 0x7f || value == '/' || value == '\\') return false;
        }
        return true;
    }

    /**
     * Never returns null; a null root or an unusable modules folder gives an empty list. Invalid
     * folders are kept, with their reason, so callers can show them.
     */
    static List<Module> scan(File externalRoot) {
        ArrayList<Module> result = new ArrayList<Module>();
        if (externalRoot == null) return result;
        File modulesRoot = new File(externalRoot, MODULES_DIRECTORY);
        if (!ensureDirectory(modulesRoot)) return result;
        File[] entries = modulesRoot.listFiles();
        if (entries == null) return result;
        for (File entry : entries) {
            if (result.size() >= MAX_MODULES) break;
            if (!entry.isDirectory() || entry.getName().startsWith(".")) continue;
            String id = entry.getName();
            String error = validateModuleDirectory(modulesRoot, id, entry);
            result.add(new Module(id, entry, error == null, error));
        }
        // Case-insensitive order, with case-sensitive order breaking ties, so "ABC" always sorts
        // before "abc".
        Collections.sort(result, new Comparator<Module>() {
            @Override
            public int compare(Module left, Module right) {
                int folded = left.id.compareToIgnoreCase(right.id);
                return folded == 0 ? left.id.compareTo(right.id) : folded;
            }
        });
        return result;
    }

    /**
     * Reports failure by returning false instead of throwing. Native is accepted without scanning;
     * any other id is checked by a fresh scan at call time.
     */
    static boolean select(File externalRoot, String id) {
        if (externalRoot == null || id == null) return false;
        File modulesRoot = new File(externalRoot, MODULES_DIRECTORY);
        if (!ensureDirectory(modulesRoot)) return false;
        if (!BASE_MODULE.equals(id)) {
            Module target = null;
            for (Module module : scan(externalRoot)) {
                if (module.id.equals(id)) {
                    target = module;
                    break;
                }
            }
            if (target == null || !target.valid) return false;
        }
        try {
            writeSelection(modulesRoot, id);
            File error = new File(modulesRoot, ERROR_FILE);
            // Clears any earlier fallback note once a choice is made explicitly; the result of
            // delete is ignored.
            if (error.exists()) error.delete();
            return true;
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /**
     * Returns null for a valid folder, otherwise a short reason that ends up in Module.error and
     * in resolve's fallback message.
     */
    private static String validateModuleDirectory(File root, String id, File directory) {
        if (!safeIdentifier(id)) return "unsafe folder name";
        try {
            File canonicalRoot = root.getCanonicalFile();
            File canonicalDirectory = directory.getCanonicalFile();
            requireDirectChild(canonicalRoot, canonicalDirectory);
            if (!canonicalDirectory.equals(directory.getAbsoluteFile().getCanonicalFile())) {
                return "folder alias is not allowed";
            }
            for (String name : REQUIRED_FILES) {
                // Each required name is canonicalized and its parent checked, so a required file
                // that is a link leading out of the folder fails.
                File file = new File(canonicalDirectory, name).getCanonicalFile();
                if (!file.getParentFile().equals(canonicalDirectory)
                        || !file.isFile() || file.length() <= 0) {
                    return "missing or empty " + name;
                }
                if ("module.ini".equals(name) && file.length() > MAX_MODULE_INI_BYTES) {
                    return "module.ini is too large";
                }
            }
            return null;
        } catch (IOException e) {
            return "cannot validate folder";
        } catch (SecurityException e) {
            return "cannot validate folder";
        }
    }

    /**
     * Writes to a hidden ".<name>.tmp" beside the target and then renames it over the target. Any
     * IO or security failure becomes an IllegalStateException, and the finally block removes a
     * leftover temporary file.
     */
    static void writeAtomic(File target, String content) {
        File temporary = new File(target.getParentFile(), "." + target.getName() + ".tmp");
        byte[] bytes = content.getBytes(UTF8);
        try {
            FileOutputStream output = new FileOutputStream(temporary, false);
            try {
                output.write(bytes);
                output.flush();
                // Forces the bytes to storage before the rename publishes the file.
                output.getFD().sync();
            } finally {
                output.close();
            }
            // renameTo does not overwrite an existing file on every platform, so the old target is
            // deleted first.
            if (target.exists() && !target.delete()) {
                throw new IOException("cannot replace " + target.getName());
            }
            if (!temporary.renameTo(target)) {
                throw new IOException("cannot publish " + target.getName());
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + target.getName(), e);
        } catch (SecurityException e) {
            throw new IllegalStateException("cannot write " + target.getName(), e);
        } finally {
            if (temporary.exists()) temporary.delete();
        }
    }

    private static void writeError(File root, String message) {
        writeAtomic(new File(root, ERROR_FILE), message + "\n");
    }

    /**
     * Native skips the identifier check. The appended newline is the one resolve strips when it
     * reads the file back.
     */
    private static void writeSelection(File root, String id) {
        if (!BASE_MODULE.equals(id) && !safeIdentifier(id)) {
            throw new IllegalStateException("unsafe module identifier");
        }
        writeAtomic(new File(root, SELECTED_FILE), id + "\n");
    }

    /**
     * error is null exactly when valid is true, since scan builds both from one validation result.
     */
    static final class Module {
        final String id;
        final File directory;
        final boolean valid;
        final String error;

        Module(String id, File directory, boolean valid, String error) {
            this.id = id;
            this.directory = directory;
            this.valid = valid;
            this.error = error;
        }
    }

    /**
     * moduleDirectory is null for the base game. fallbackError is set when resolve could not use
     * the stored choice.
     */
    static final class Selection {
        final String id;
        final File moduleDirectory;
        final File saveDirectory;
        final int validModuleCount;
        final String fallbackError;

        Selection(String id, File moduleDirectory, File saveDirectory,
                  int validModuleCount, String fallbackError) {
            this.id = id;
            this.moduleDirectory = moduleDirectory;
            this.saveDirectory = saveDirectory;
            this.validModuleCount = validModuleCount;
            this.fallbackError = fallbackError;
        }

        boolean isBaseGame() {
            return MBModManager.BASE_MODULE.equals(id);
        }
    }
}
