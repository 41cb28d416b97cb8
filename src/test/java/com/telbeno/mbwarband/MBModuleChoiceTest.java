/*
 * Tests the module chooser that launch shows, and the fallback from a broken selected module.
 * Module folders are created under externalRoot()/modules, and validModule writes every REQUIRED
 * file. launchToChooser launches and returns the latest dialog. Tests then click an entry and
 * check selected_module.txt, mod_error.txt, the toast, any started intent and the engine log,
 * where an empty log means the engine was not started.
 */
package com.telbeno.mbwarband;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListAdapter;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Falling back from a broken module and choosing a module. */
@RunWith(RobolectricTestRunner.class)
public class MBModuleChoiceTest {
    /**
     * The files written by validModule. The tests show that a folder lacking module.ini is left
     * out of the chooser and treated as broken.
     */
    private static final String[] REQUIRED = {
            "module.ini", "menus.txt", "scripts.txt", "troops.txt", "item_kinds1.txt"
    };

    static File module(String id, String... files) throws Exception {
        File directory = new File(MBTestSupport.externalRoot(), "modules/" + id);
        for (String name : files) {
            // Each file holds its own name as content, so none of them is empty.
            MBTestSupport.write(new File(directory, name), name);
        }
        return directory;
    }

    static File validModule(String id) throws Exception {
        return module(id, REQUIRED);
    }

    static AlertDialog launchToChooser() {
        MBTestSupport.launch();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static List<String> items(AlertDialog dialog) {
        ListAdapter adapter = dialog.getListView().getAdapter();
        List<String> items = new ArrayList<String>();
        for (int index = 0; index < adapter.getCount(); index++) {
            // toString of each adapter item is compared as the entry's label.
            items.add(adapter.getItem(index).toString());
        }
        return items;
    }

    @Test
    public void chooserListsTheBaseGameAndValidModulesOnly() throws Exception {
        validModule("A");
        // B has every required file except module.ini.
        module("B", "menus.txt", "scripts.txt", "troops.txt", "item_kinds1.txt");

        List<String> items = items(launchToChooser());

        // B is left out, leaving three entries: the base game, A, and a last entry labelled with
        // the modules folder's path. The empty log shows the engine does not start while the
        // chooser is open.
        assertEquals(3, items.size());
        assertEquals(MBModTextureStrings.get("en", MBModTextureStrings.Text.BASE_GAME), items.get(0));
        assertEquals("A", items.get(1));
        assertEquals("Android/data/com.telbeno.mbwarband/files/modules", items.get(2));
        assertEquals("", MBTestSupport.engineLog());
    }

    @Test
    public void choosingAModuleSelectsItAndStartsTheEngineWithIt() throws Exception {
        File directory = validModule("A");
        File root = MBTestSupport.externalRoot();

        shadowOf(launchToChooser()).clickOnItem(1);
        // The engine log does not appear synchronously after this click, so the test polls the
        // main looper until it does.
        MBTestSupport.idleUntil(() -> !MBTestSupport.engineLog().isEmpty());

        assertEquals("A\n", MBTestSupport.read(new File(root, "modules/selected_module.txt")));
        // A module starts with its own folder as module and mod_saves/<id> as saves, compared by
        // canonical path.
        assertTrue(MBTestSupport.engineLog().contains(" module=" + directory.getPath() + " saves="
                + new File(root, "mod_saves/A").getCanonicalPath() + " "));
    }

    @Test
    public void choosingTheBaseGameStartsItWithNoModule() throws Exception {
        validModule("A");
        File root = MBTestSupport.externalRoot();

        shadowOf(launchToChooser()).clickOnItem(0);

        // The base game is recorded as "Native", and its saves stay in the root.
        assertEquals("Native\n", MBTestSupport.read(new File(root, "modules/selected_module.txt")));
        assertTrue(MBTestSupport.engineLog().contains(" module=(none) saves=" + root.getPath() + " "));
    }

    @Test
    public void theLastEntryOpensTheModulesFolder() throws Exception {
        validModule("A");

        shadowOf(launchToChooser()).clickOnItem(2);

        Intent intent = shadowOf(MBTestSupport.context()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The folder opens through the external-storage documents provider. Its document id is
        // URL-encoded, with %3A for ':' and %2F for '/'.
        assertEquals("content://com.android.externalstorage.documents/document/"
                + "primary%3AAndroid%2Fdata%2Fcom.telbeno.mbwarband%2Ffiles%2Fmodules",
                intent.getData().toString());
    }

    @Test
    public void withNoAppForTheFolderItSaysSo() throws Exception {
        validModule("A");
        // With checkActivities on, Robolectric throws ActivityNotFoundException when no activity
        // resolves an intent, which drives the launcher's no-app path.
        shadowOf(MBTestSupport.context()).checkActivities(true);

        shadowOf(launchToChooser()).clickOnItem(2);

        assertEquals(MBModTextureStrings.get("en", MBModTextureStrings.Text.OPEN_FAILED),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBrokenSelectedModuleFallsBackToTheBaseGame() throws Exception {
        module("B", "menus.txt", "scripts.txt", "troops.txt", "item_kinds1.txt");
        File root = MBTestSupport.externalRoot();
        // B is selected although it is broken.
        MBTestSupport.write(new File(root, "modules/selected_module.txt"), "B\n");

        MBTestSupport.launch();

        String error = MBTestSupport.read(new File(root, "modules/mod_error.txt"));
        assertTrue(error, error.startsWith("Module 'B' is broken: missing or empty module.ini"));
        // The toast shows the error file's text without its trailing whitespace, and the engine
        // then starts with no module.
        assertEquals(error.trim(), ShadowToast.getTextOfLatestToast());
        assertTrue(MBTestSupport.engineLog().contains(" module=(none) "));
    }

    @Test
    public void aFailedResolveShowsOpenFailedAndCloses() throws Exception {
        // A plain file named modules, where a folder is expected, makes resolving fail.
        MBTestSupport.write(new File(MBTestSupport.externalRoot(), "modules"), "not a folder");

        MBGameActivity activity = MBTestSupport.launch().get();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(MBModTextureStrings.get("en", MBModTextureStrings.Text.OPEN_FAILED_NOTE),
                shadowOf(dialog).getMessage().toString());
        MBTestSupport.click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        // Confirming the note finishes the activity without the engine ever starting.
        assertEquals("", MBTestSupport.engineLog());
    }
}
