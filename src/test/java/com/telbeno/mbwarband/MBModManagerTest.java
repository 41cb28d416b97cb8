package com.telbeno.mbwarband;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The rules of module scanning and selection that the chooser rests on. */
public class MBModManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File module(File parent, String id) throws Exception {
        File directory = new File(parent, id);
        for (String name : new String[]{"module.ini", "menus.txt", "scripts.txt", "troops.txt",
                "item_kinds1.txt"}) {
            MBTestSupport.write(new File(directory, name), name);
        }
        return directory;
    }

    private static List<String> ids(List<MBModManager.Module> modules) {
        List<String> ids = new ArrayList<String>();
        for (MBModManager.Module module : modules) {
            ids.add(module.id + (module.valid ? "" : ":" + module.error));
        }
        return ids;
    }

    @Test
    public void unsafeFolderNamesAreInvalidAndCannotBeSelected() throws Exception {
        File root = folder.getRoot();
        module(new File(root, "modules"), "bad\u0001name");

        assertEquals("[bad\u0001name:unsafe folder name]", ids(MBModManager.scan(root)).toString());
        assertFalse(MBModManager.select(root, "bad\u0001name"));
        assertFalse(new File(root, "modules/selected_module.txt").exists());
    }

    @Test
    public void aModuleFolderThatIsALinkIsInvalid() throws Exception {
        File root = folder.newFolder("root");
        File elsewhere = module(folder.getRoot(), "elsewhere");
        new File(root, "modules").mkdirs();
        Files.createSymbolicLink(new File(root, "modules/L").toPath(), elsewhere.toPath());

        List<MBModManager.Module> modules = MBModManager.scan(root);

        assertEquals(1, modules.size());
        assertFalse(modules.get(0).valid);
        assertEquals(0, MBModManager.resolve(root).validModuleCount);
    }

    @Test
    public void modulesAreOrderedCaseFoldedWithAnExactTieBreak() throws Exception {
        File modules = new File(folder.getRoot(), "modules");
        for (String id : new String[]{"b", "C", "a", "A"}) {
            module(modules, id);
        }

        assertEquals("[A, a, b, C]", ids(MBModManager.scan(folder.getRoot())).toString());
    }

    @Test
    public void selectingClearsAnEarlierErrorNotice() throws Exception {
        File root = folder.getRoot();
        module(new File(root, "modules"), "A");
        File error = MBTestSupport.write(new File(root, "modules/mod_error.txt"), "old\n");

        assertTrue(MBModManager.select(root, "A"));

        assertFalse(error.exists());
        assertEquals("A", MBModManager.resolve(root).id);
    }
}
