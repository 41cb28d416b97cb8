/*
 * Runs the launch from start to finish. onCreate prepares the external files folder, reads the
 * language and resolves the module. When valid modules exist it offers a chooser. A chosen
 * non-base module goes through TexturePreparation, which scans on a worker thread, asks for
 * confirmation, converts, and only then calls startEngine. startEngine starts the native engine
 * and stacks the touch overlay and the language button above it. The static current field lets
 * engine upcalls, which may arrive on any thread, find the live instance; they are replayed on the
 * UI thread. Saving a new language rewrites the language file and restarts the process.
 */
package com.telbeno.mbwarband;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.os.Process;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Launcher activity: prepares storage, picks the game language and module, prepares module
 * textures, then starts the native engine with the touch overlay over it.
 */
public final class MBGameActivity extends Activity {
    private static final String TAG = "MBGameActivity";
    static final String LANGUAGE_FILE = "language.txt";
    private static final String EXTERNAL_STORAGE_AUTHORITY = "com.android.externalstorage.documents";
    /**
     * Tags that tell Upcall.run which engine call a queued Upcall carries; dispatch pairs each one
     * with a single int value.
     */
    private static final int UPCALL_PRESENTATION = 1;
    private static final int UPCALL_INPUT_BLOCKED = 2;
    private static final int UPCALL_INVENTORY_FAILURE = 3;

    /** The activity the engine's upcalls reach; set while it exists. */
    private static volatile MBGameActivity current;

    static {
        // A load failure is only logged so the class still initialises; MBTouchControlsView and
        // MBModTextureCodec catch UnsatisfiedLinkError at their own native calls.
        try {
            System.loadLibrary("mbengine");
        } catch (UnsatisfiedLinkError error) {
            Log.e(TAG, "engine library unavailable", error);
        }
    }

    private File root;
    private String language;
    private FrameLayout content;
    private MBTouchControlsView controls;
    private TextView languageButton;
    private TexturePreparation preparation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so dispatch can route engine upcalls to this instance; onDestroy clears it
        // only if it still points here.
        current = this;
        content = new FrameLayout(this);
        setContentView(content);
        // Everything after this works under root: migration target, config normalisation, the
        // language file, module resolution and the paths handed to nativeStart.
        root = getExternalFilesDir(null);
        MBStorageMigrator.Result migration = MBStorageMigrator.copyMissing(getFilesDir(), root);
        // A failed migration is logged and the launch goes on with whatever root holds.
        if (!migration.succeeded()) {
            Log.w(TAG, "storage migration failed: " + migration.failure);
        }
        // Files that fail to normalise are counted by the normaliser, but they only produce a
        // warning and never stop the launch.
        if (MBRglConfigNormalizer.normalizeAll(root).failedFiles > 0) {
            Log.w(TAG, "some rgl_config.txt files could not be normalized");
        }
        language = readLanguage();
        MBModManager.Selection selection;
        // Resolve failures end the launch through showOpenFailed, whose dialog only closes the
        // activity.
        try {
            selection = MBModManager.resolve(root);
        } catch (RuntimeException error) {
            Log.e(TAG, "cannot resolve the module", error);
            showOpenFailed();
            return;
        }
        // The resolver's message reaches the player as a toast, and the launch continues with the
        // selection it returned.
        if (selection.fallbackError != null) {
            toast(selection.fallbackError);
        }
        // With at least one valid module the player picks one. Otherwise the resolved selection
        // starts at once, with no texture step.
        if (selection.validModuleCount > 0) {
            chooseModule(selection);
        } else {
            startEngine(selection);
        }
    }

    @Override
    protected void onDestroy() {
        if (preparation != null) {
            // The worker sees this flag through isCancelled, because TexturePreparation passes
            // itself to the plan as its Cancellation.
            preparation.cancelled = true;
        }
        // A newer instance may already have replaced current; clearing only our own entry keeps
        // upcalls reaching that newer one.
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }

    /**
     * A readable language file wins after trimming and normalisation. If the file is missing or
     * reading throws, the first system locale's BCP 47 tag, for example "de-DE", is normalised
     * instead.
     */
    private String readLanguage() {
        File file = new File(root, LANGUAGE_FILE);
        if (file.isFile()) {
            try {
                return MBTouchStrings.normalize(MBModManager.readSmallUtf8(file).trim());
            } catch (IOException error) {
                Log.w(TAG, "cannot read " + LANGUAGE_FILE, error);
            }
        }
        return MBTouchStrings.normalizeBcp47(
                getResources().getConfiguration().getLocales().get(0).toLanguageTag());
    }

    private String text(MBModTextureStrings.Text text) {
        return MBModTextureStrings.get(language, text);
    }

    private String text(MBTouchStrings.Text text) {
        return MBTouchStrings.get(language, text);
    }

    private void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /** A dialog that ends the launch: its only button closes the activity. */
    private void showEnd(MBModTextureStrings.Text title, String message) {
        new AlertDialog.Builder(this)
                .setTitle(text(title))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(text(MBModTextureStrings.Text.CLOSE),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                .show();
    }

    private void showOpenFailed() {
        showEnd(MBModTextureStrings.Text.OPEN_FAILED, text(MBModTextureStrings.Text.OPEN_FAILED_NOTE));
    }

    /** Offers the base game, each valid module and, last, the folder that modules go in. */
    private void chooseModule(MBModManager.Selection selection) {
        // ids and items are parallel. Index 0 is the base module, shown under its translated
        // label, followed by each valid module's id. items has one extra last slot for the modules
        // folder path.
        final List<String> ids = new ArrayList<String>();
        ids.add(MBModManager.BASE_MODULE);
        for (MBModManager.Module module : MBModManager.scan(root)) {
            if (module.valid) {
                ids.add(module.id);
            }
        }
        // toArray copies into the larger array and nulls the slot after the last id, and that slot
        // is overwritten just below. Example: two valid modules give ids of size 3 and items of
        // size 4, with items[3] holding the folder path.
        String[] items = ids.toArray(new String[ids.size() + 1]);
        items[0] = text(MBModTextureStrings.Text.BASE_GAME);
        items[ids.size()] = MBModManager.externalModulesRelativePath(getPackageName());
        // indexOf preselects the resolved module; an id not in the list gives -1, so no row is
        // checked.
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setSingleChoiceItems(items, ids.indexOf(selection.id),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The folder row does not dismiss. The dialog cannot be cancelled,
                                // so after browsing the player still has to pick a module.
                                if (which == ids.size()) {
                                    openModulesFolder();
                                    return;
                                }
                                dialog.dismiss();
                                selectModule(ids.get(which));
                            }
                        })
                .show();
    }

    private void openModulesFolder() {
        // Builds a documents-provider URI in the external storage authority for the modules
        // folder's document id. A device with no viewer for it gets a toast instead of a crash.
        Intent intent = new Intent(Intent.ACTION_VIEW, DocumentsContract.buildDocumentUri(
                EXTERNAL_STORAGE_AUTHORITY,
                MBModManager.externalModulesDocumentId(getPackageName())));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException error) {
            toast(text(MBModTextureStrings.Text.OPEN_FAILED));
        }
    }

    private void selectModule(String id) {
        MBModManager.Selection selection;
        try {
            // A false from select is turned into an exception so it takes the same failure dialog
            // as a resolve error.
            if (!MBModManager.select(root, id)) {
                throw new IllegalStateException("module " + id + " cannot be selected");
            }
            // Resolved again after select so the Selection carries the module and save directories
            // for the id just chosen.
            selection = MBModManager.resolve(root);
        } catch (RuntimeException error) {
            Log.e(TAG, "cannot open the module", error);
            showOpenFailed();
            return;
        }
        // The base game needs no texture work.
        if (selection.isBaseGame()) {
            startEngine(selection);
        } else {
            // Kept in a field so onDestroy can cancel it. The progress dialog is created before
            // the thread starts so that update and finishOnUiThread always find one.
            preparation = new TexturePreparation(selection);
            preparation.showProgress(MBModTextureStrings.Text.SCANNING);
            new Thread(preparation, "mb-textures").start();
        }
    }

    private void startEngine(MBModManager.Selection selection) {
        File module = selection.moduleDirectory;
        // A null module directory, which the base game may have, is passed on as a null path.
        nativeStart(this, root.getPath(), module == null ? null : module.getPath(),
                selection.saveDirectory.getPath(), language);
        // Added after nativeStart so the overlay lies above the engine's view. The language
        // button, added next, lies above the overlay.
        controls = new MBTouchControlsView(this, language);
        content.addView(controls, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addLanguageButton();
        MBTextInputView.attach(this);
    }

    private void addLanguageButton() {
        // Drawn with the overlay's released-button colour so it matches the combat buttons.
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(MBTouchControlsView.RELEASED_COLOR);
        languageButton = new TextView(this);
        languageButton.setBackground(circle);
        languageButton.setText(language);
        languageButton.setTextColor(Color.WHITE);
        languageButton.setGravity(Gravity.CENTER);
        languageButton.setContentDescription(
                text(MBTouchStrings.Text.LANGUAGE_BUTTON_ACCESSIBILITY));
        languageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLanguageDialog();
            }
        });
        // Starts at zero size; placeLanguageButton sets the real size and position on each layout
        // change.
        content.addView(languageButton, new FrameLayout.LayoutParams(0, 0));
        // Re-runs placement whenever the content bounds change, for example on rotation, so the
        // button follows the new size and insets.
        content.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom,
                    int oldLeft, int oldTop, int oldRight, int oldBottom) {
                placeLanguageButton();
            }
        });
    }

    private void placeLanguageButton() {
        // Insets are null while the view is detached, and then zero top and right insets are used.
        WindowInsets insets = content.getRootWindowInsets();
        MBLanguageButtonPolicy.Placement placement = MBLanguageButtonPolicy.resolve(true, true, true,
                content.getWidth(), content.getHeight(), getResources().getDisplayMetrics().density,
                insets == null ? 0 : insets.getSystemWindowInsetTop(),
                insets == null ? 0 : insets.getSystemWindowInsetRight());
        languageButton.setVisibility(placement.visible ? View.VISIBLE : View.GONE);
        languageButton.setX(placement.x);
        languageButton.setY(placement.y);
        ViewGroup.LayoutParams params = languageButton.getLayoutParams();
        // Comparing first stops setLayoutParams, which requests another layout and so another
        // layout change, from running on every pass.
        if (placement.visible && params.width != placement.size) {
            params.width = placement.size;
            params.height = placement.size;
            languageButton.setLayoutParams(params);
        }
    }

    private void showLanguageDialog() {
        // A one-element array lets the item listener change the choice from inside the anonymous
        // class. Cancel simply drops it.
        final int[] chosen = {MBTouchStrings.indexOf(language)};
        new AlertDialog.Builder(this)
                .setTitle(text(MBTouchStrings.Text.LANGUAGE_DIALOG_TITLE))
                .setSingleChoiceItems(MBTouchStrings.displayNames(), chosen[0],
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                chosen[0] = which;
                            }
                        })
                .setPositiveButton(text(MBTouchStrings.Text.SAVE),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                saveLanguage(MBTouchStrings.codeAt(chosen[0]));
                            }
                        })
                .setNegativeButton(text(MBTouchStrings.Text.CANCEL), null)
                .show();
    }

    /** The language applies from the next start, so the game's process ends and restarts. */
    private void saveLanguage(String code) {
        try {
            // writeAtomic reports failure as IllegalStateException. The game then keeps running in
            // the current language and only a toast is shown.
            MBModManager.writeAtomic(new File(root, LANGUAGE_FILE), code + "\n");
        } catch (IllegalStateException error) {
            Log.w(TAG, "cannot save the game language", error);
            toast(text(MBTouchStrings.Text.LANGUAGE_SAVE_FAILED));
            return;
        }
        toast(text(MBTouchStrings.Text.LANGUAGE_RESTART_REQUIRED));
        // Order matters: the restart activity is requested before finishAffinity closes this
        // task's activities and killProcess ends the process that still holds the engine.
        startActivity(new Intent(this, MBRestartActivity.class));
        finishAffinity();
        Process.killProcess(Process.myPid());
    }

    /**
     * Static entry points for the engine. Each one reduces its argument to an int for dispatch.
     */
    static void onPresentation(int presentationId) {
        dispatch(UPCALL_PRESENTATION, presentationId);
    }

    static void onInputBlocked(boolean blocked) {
        // The boolean travels as 1 or 0, and Upcall.run turns it back with value != 0.
        dispatch(UPCALL_INPUT_BLOCKED, blocked ? 1 : 0);
    }

    static void onInventoryTransferFailure(int failure) {
        dispatch(UPCALL_INVENTORY_FAILURE, failure);
    }

    /** The engine calls from any thread; the work runs on the UI thread. */
    private static void dispatch(int upcall, int value) {
        // current is read once into a local, so an onDestroy on another thread cannot null it
        // between the check and the post.
        MBGameActivity activity = current;
        if (activity != null) {
            activity.runOnUiThread(activity.new Upcall(upcall, value));
        }
    }

    /**
     * An Upcall is one engine event, replayed on the UI thread against the activity that was
     * current when it was queued.
     */
    private final class Upcall implements Runnable {
        private final int upcall;
        private final int value;

        Upcall(int upcall, int value) {
            this.upcall = upcall;
            this.value = value;
        }

        @Override
        public void run() {
            // Inventory failures are toasted even before the overlay exists. Codes with no
            // message, where inventoryTransferFailure returns null, are dropped.
            if (upcall == UPCALL_INVENTORY_FAILURE) {
                MBTouchStrings.Text failure = MBTouchStrings.inventoryTransferFailure(value);
                if (failure != null) {
                    toast(text(failure));
                }
            } else if (controls == null) {
                // Presentation and input-block events that arrive before startEngine creates
                // controls are discarded, not queued.
                return;
            } else if (upcall == UPCALL_PRESENTATION) {
                controls.setPresentation(value);
            } else if (upcall == UPCALL_INPUT_BLOCKED) {
                controls.setInputBlocked(value != 0);
            }
        }
    }

    /**
     * Scans a chosen module's textures on a worker thread, asks before converting the pending
     * ones, and starts the engine with the module once every texture matches the device.
     */
    private final class TexturePreparation implements Runnable, MBModTexturePlan.Cancellation,
            MBModTexturePlan.Progress {
        /**
         * The same Runnable runs twice. While plan is null it probes and scans. After confirm
         * starts it again, plan is set and it converts.
         */
        private final MBModManager.Selection selection;
        /**
         * One codec serves the probe, the scan and the conversion.
         */
        private final MBModTextureCodec codec = new MBModTextureCodec();
        private MBModTexturePlan plan;
        private AlertDialog progressDialog;
        /**
         * Written on the UI thread by the cancel button and onDestroy, and read on the worker,
         * hence volatile.
         */
        volatile boolean cancelled;
        private long convertStarted;
        /**
         * The time estimate shown under the phase line. update replaces it only in the convert
         * phase.
         */
        private String timeLine;

        TexturePreparation(MBModManager.Selection selection) {
            this.selection = selection;
            timeLine = text(MBModTextureStrings.Text.TIME_AFTER_SCAN);
        }

        /**
         * Each phase gets a fresh dialog. finishOnUiThread dismisses the previous one before
         * confirm can open the convert phase.
         */
        void showProgress(MBModTextureStrings.Text phase) {
            progressDialog = new AlertDialog.Builder(MBGameActivity.this)
                    .setTitle(text(MBModTextureStrings.Text.PREPARING_TITLE))
                    .setMessage(text(phase) + "\n" + timeLine)
                    .setCancelable(false)
                    .setNegativeButton(text(MBTouchStrings.Text.CANCEL), null)
                    .show();
            // Replacing the listener keeps the dialog open until the current file is done.
            progressDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            cancelled = true;
                            // update skips its message once cancelled is set, so this stopping
                            // notice stays until the worker finishes.
                            progressDialog.setMessage(text(MBModTextureStrings.Text.STOPPING));
                        }
                    });
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public void update(int phase, int done, int total, String name) {
            if (phase == MBModTexturePlan.CONVERT) {
                // done counts textures that were already verified, so they are taken out of the
                // rate. Example: verified 40, done 50, total 140 and 20000 ms elapsed give
                // converted 10 and remaining 20000*90/10 = 180000 ms, so the estimate is 200000 ms
                // in all with 180000 ms left.
                int converted = done - plan.verified;
                long elapsed = SystemClock.elapsedRealtime() - convertStarted;
                long remaining = converted <= 0 ? 0L : elapsed * (total - done) / converted;
                timeLine = converted <= 0 ? text(MBModTextureStrings.Text.TIME_MEASURING)
                        : MBModTextureStrings.estimate(language, elapsed + remaining, remaining);
            }
            // SCAN maps to scanning and CONVERT to converting; any other phase is shown as
            // verifying.
            MBModTextureStrings.Text title = phase == MBModTexturePlan.SCAN
                    ? MBModTextureStrings.Text.SCANNING : phase == MBModTexturePlan.CONVERT
                    ? MBModTextureStrings.Text.CONVERTING : MBModTextureStrings.Text.VERIFYING;
            // The message is built on the worker thread, and only the dialog update is posted to
            // the UI thread.
            final String message = text(title) + " " + done + "/" + total + "\n" + timeLine;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!cancelled) {
                        progressDialog.setMessage(message);
                    }
                }
            });
        }

        @Override
        public void run() {
            try {
                // After the scan, pending textures stop the worker and hand over to confirm. A
                // module with none pending is published and the engine starts at once.
                if (plan == null) {
                    int target = codec.probeTarget();
                    plan = MBModTexturePlan.scan(selection.moduleDirectory, target, codec, this, this);
                    if (plan.pending > 0) {
                        finishOnUiThread(false, null);
                        return;
                    }
                    plan.publish(this);
                } else {
                    // Marks the start of the rate that update measures for its estimate.
                    convertStarted = SystemClock.elapsedRealtime();
                    plan.convert(codec, this, this);
                }
                finishOnUiThread(true, null);
            } catch (IOException | RuntimeException error) {
                Log.w(TAG, "texture preparation stopped", error);
                finishOnUiThread(false, error);
            }
        }

        /** Ends the step: the engine starts, the confirmation shows, or the launch ends. */
        private void finishOnUiThread(final boolean ready, final Exception error) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The three outcomes: ready starts the engine, an error ends the launch, and
                    // ready false with no error means the scan found pending textures.
                    progressDialog.dismiss();
                    if (ready) {
                        startEngine(selection);
                    } else if (error instanceof MBModTexturePlan.Cancelled) {
                        showEnd(MBModTextureStrings.Text.LAUNCH_CANCELLED,
                                text(MBModTextureStrings.Text.RESUME_NOTE));
                    } else if (error != null) {
                        showEnd(MBModTextureStrings.Text.FAIL_TITLE, text(reasonText(error))
                                + "\n\n" + text(MBModTextureStrings.Text.FAIL_NOTE));
                    } else {
                        confirm();
                    }
                }
            });
        }

        private void confirm() {
            // The device format line names ASTC directly and uses a translated label for the ETC1
            // case.
            String format = plan.target == MBModTexturePlan.ASTC ? "ASTC"
                    : text(MBModTextureStrings.Text.ETC1_ALPHA);
            new AlertDialog.Builder(MBGameActivity.this)
                    .setTitle(text(MBModTextureStrings.Text.CONFIRM_TITLE))
                    .setMessage(text(MBModTextureStrings.Text.TO_CONVERT) + plan.pending + "\n"
                            + text(MBModTextureStrings.Text.DEVICE_FORMAT) + format + "\n"
                            + text(MBModTextureStrings.Text.ALREADY_READY) + plan.verified + "\n\n"
                            + text(MBModTextureStrings.Text.REPLACE_WARNING) + "\n\n"
                            + text(MBModTextureStrings.Text.PROCESS_NOTE))
                    .setCancelable(false)
                    .setPositiveButton(text(MBModTextureStrings.Text.CONVERT),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Resetting the estimate and opening a new progress dialog
                                    // happen before the thread starts, so update never posts to a
                                    // missing dialog. Because plan is now set, the restarted run
                                    // converts.
                                    timeLine = text(MBModTextureStrings.Text.TIME_MEASURING);
                                    showProgress(MBModTextureStrings.Text.CONVERTING);
                                    new Thread(TexturePreparation.this, "mb-textures").start();
                                }
                            })
                    .setNegativeButton(text(MBTouchStrings.Text.CANCEL),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    showEnd(MBModTextureStrings.Text.LAUNCH_CANCELLED,
                                            text(MBModTextureStrings.Text.RESUME_NOTE));
                                }
                            })
                    .show();
        }
    }

    private static MBModTextureStrings.Text reasonText(Exception error) {
        // Non-Problem errors map only by kind. A Problem is mapped by its reason first, and
        // several reasons share a message; for example "too_many_files" and "texture_too_large"
        // both become LIMIT_EXCEEDED, and an unlisted reason becomes GENERIC_ERROR.
        if (!(error instanceof MBModTexturePlan.Problem)) {
            return error instanceof IOException ? MBModTextureStrings.Text.IO_ERROR
                    : MBModTextureStrings.Text.GENERIC_ERROR;
        }
        switch (((MBModTexturePlan.Problem) error).reason) {
            case "inventory_changed":
                return MBModTextureStrings.Text.INVENTORY_CHANGED;
            case "invalid_texture":
                return MBModTextureStrings.Text.INVALID_TEXTURE;
            case "unsafe_path":
                return MBModTextureStrings.Text.UNSAFE_PATH;
            case "too_many_files":
            case "texture_too_large":
                return MBModTextureStrings.Text.LIMIT_EXCEEDED;
            case "read_failed":
            case "write_failed":
                return MBModTextureStrings.Text.IO_ERROR;
            case "converter_missing":
                return MBModTextureStrings.Text.CONVERTER_MISSING;
            case "gpu_probe_failed":
                return MBModTextureStrings.Text.GPU_PROBE_FAILED;
            case "gpu_unavailable":
                return MBModTextureStrings.Text.GPU_UNAVAILABLE;
            case "missing_directory":
                return MBModTextureStrings.Text.OPEN_FAILED;
            default:
                return MBModTextureStrings.Text.GENERIC_ERROR;
        }
    }

    /**
     * Receives the activity and the root, module and save paths plus the language code. The module
     * path is null when the selection has no module directory.
     */
    private static native void nativeStart(Activity activity, String gameRoot,
            String moduleDirectory, String saveDirectory, String language);
}
