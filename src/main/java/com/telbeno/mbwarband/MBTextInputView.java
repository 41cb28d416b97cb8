/*
 * Hosts an invisible one-pixel EditText that receives soft-keyboard and hardware key input and
 * forwards each edit to a native text session. The static attach, show and hide methods post a
 * UiAction to the activity's UI thread, which finds the tagged view in the decor view or adds one.
 * Showing begins a native session, wraps its token in a NativeSink held by an
 * MBTextInputViewLogic, focuses the view and raises the keyboard; hiding and window detach end the
 * session. IME calls arrive through BridgeInputConnection and key events through the onKey
 * overrides; both route into the logic object, then mirror its editorText into this view's buffer
 * or restart input when an edit is rejected.
 */
package com.telbeno.mbwarband;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.TextAttribute;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Invisible editor that forwards IME text edits to the native text session.
 */
public final class MBTextInputView extends EditText {
    /**
     * findAttached searches the decor view for this tag, so each activity window reuses one view
     * instead of adding another on every call.
     */
    private static final String VIEW_TAG = "com.telbeno.mbwarband.MBTextInputView."
            + "text-editor";

    /**
     * Requests plain single-line text with suggestions turned off, so the keyboard sends
     * characters as typed.
     */
    private static final int INPUT_TYPE =
            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;

    /**
     * IME_ACTION_DONE is the action that performEditorAction maps to submit; the other flags keep
     * the keyboard from opening a fullscreen editor or learning the text.
     */
    private static final int IME_OPTIONS = EditorInfo.IME_ACTION_DONE
            | EditorInfo.IME_FLAG_NO_EXTRACT_UI
            | EditorInfo.IME_FLAG_NO_PERSONALIZED_LEARNING;

    /**
     * Operation codes carried by UiAction to pick what runs on the UI thread.
     */
    private static final int UI_ATTACH = 1;
    private static final int UI_SHOW = 2;
    private static final int UI_HIDE = 3;

    /**
     * session and sessionToken are set together in showOnUiThread and cleared together in
     * endSession; a token of 0 means no native session exists.
     */
    private MBTextInputViewLogic session;
    private long sessionToken;

    /**
     * The view is transparent, untouchable and hidden from accessibility and autofill, but stays
     * focusable so it can hold IME focus.
     */
    public MBTextInputView(Context context) {
        super(context);
        setSingleLine(true);
        setInputType(INPUT_TYPE);
        setImeOptions(IME_OPTIONS);
        setTextIsSelectable(false);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setClickable(false);
        setLongClickable(false);
        setContextClickable(false);
        setCursorVisible(false);
        setSaveEnabled(false);
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
        }
        setBackground(null);
        setTextColor(Color.TRANSPARENT);
        setHintTextColor(Color.TRANSPARENT);
        setHighlightColor(Color.TRANSPARENT);
        setPadding(0, 0, 0, 0);
        setTextSize(1.0f);
        setAlpha(0.0f);
        // It starts INVISIBLE; showOnUiThread makes it VISIBLE before requesting focus, because an
        // invisible view cannot take focus.
        setVisibility(INVISIBLE);
    }

    public static void attach(Activity activity) {
        dispatch(activity, UI_ATTACH);
    }

    public static void show(Activity activity) {
        dispatch(activity, UI_SHOW);
    }

    public static void hide(Activity activity) {
        dispatch(activity, UI_HIDE);
    }

    /**
     * A null activity is ignored; otherwise the work is queued for the UI thread, so the view may
     * not have changed yet when this returns.
     */
    private static void dispatch(Activity activity, int operation) {
        if (activity == null) return;
        activity.runOnUiThread(new UiAction(activity, operation));
    }

    private static MBTextInputView findAttached(Activity activity) {
        Window window = activity.getWindow();
        if (window == null) return null;
        View decor = window.getDecorView();
        View view = decor.findViewWithTag(VIEW_TAG);
        return view instanceof MBTextInputView ? (MBTextInputView) view : null;
    }

    /**
     * Returns null only when no view exists yet and the activity is finishing or destroyed; a new
     * view is added as a 1x1 content view in the top-left corner.
     */
    private static MBTextInputView ensureAttached(Activity activity) {
        MBTextInputView existing = findAttached(activity);
        if (existing != null) return existing;
        if (activity.isFinishing() || activity.isDestroyed()) return null;
        MBTextInputView view = new MBTextInputView(activity);
        view.setTag(VIEW_TAG);
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(1, 1, Gravity.TOP | Gravity.LEFT);
        activity.addContentView(view, params);
        return view;
    }

    private boolean isCurrentSession(MBTextInputViewLogic candidate) {
        // An old logic object, one that reports itself inactive, or a zero token all fail, so
        // callbacks from an ended session are refused.
        return candidate != null && candidate == session && candidate.isActive() && sessionToken != 0L;
    }

    private InputMethodManager inputMethodManager() {
        Object service = getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        return service instanceof InputMethodManager ? (InputMethodManager) service : null;
    }

    /**
     * The token must equal the current one, so a NativeSink left over from an ended session cannot
     * reach native code; a missing native library yields false, the same as a rejected edit.
     */
    private boolean applyNative(long expectedToken, int deleteBeforeUnits, String text, boolean submit) {
        if (expectedToken == 0L || expectedToken != sessionToken || session == null) return false;
        try {
            return nativeApplyTextEdit(expectedToken, deleteBeforeUnits, text, submit);
        } catch (UnsatisfiedLinkError ignored) {
            return false;
        }
    }

    /**
     * A return of 0 signals failure, and showOnUiThread then leaves without creating a session.
     */
    private long beginNativeSession() {
        try {
            return nativeBeginTextSession();
        } catch (UnsatisfiedLinkError ignored) {
            return 0L;
        }
    }

    private void endNativeSession(long token) {
        if (token == 0L) return;
        try {
            nativeEndTextSession(token);
        } catch (UnsatisfiedLinkError ignored) {
            // Native library unavailable; nothing to end.
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        MBTextInputViewLogic active = session;
        if (!isCurrentSession(active)) return null;
        syncEditor(active);
        InputConnection baseConnection = super.onCreateInputConnection(outAttrs);
        if (baseConnection == null) return null;
        int composingStart = active.composingStart();
        if (composingStart >= 0) {
            baseConnection.setComposingRegion(composingStart, active.editorText().length());
        }
        int end = active.editorText().length();
        baseConnection.setSelection(end, end);
        outAttrs.inputType = INPUT_TYPE;
        outAttrs.imeOptions = IME_OPTIONS;
        outAttrs.initialSelStart = active.editorText().length();
        outAttrs.initialSelEnd = outAttrs.initialSelStart;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new Api33BridgeInputConnection(baseConnection, this, active);
        }
        return new BridgeInputConnection(baseConnection, this, active);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        MBTextInputViewLogic active = session;
        if (isCurrentSession(active) && handleInputKeyEvent(active, event)) return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        MBTextInputViewLogic active = session;
        if (isCurrentSession(active) && handleInputKeyEvent(active, event)) return true;
        return super.onKeyMultiple(keyCode, repeatCount, event);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        MBTextInputViewLogic active = session;
        // Back and gamepad buttons keep their default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK
                && !KeyEvent.isGamepadButton(keyCode)
                && isCurrentSession(active)
                && handleInputKeyEvent(active, event)) {
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        MBTextInputViewLogic active = session;
        if (isCurrentSession(active) && handleInputKeyEvent(active, event)) return true;
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Returns true when the key is consumed. ACTION_MULTIPLE commits its whole character string.
     * Up events for delete, enter or printable keys are consumed so they don't reach default
     * editing after the down event was handled. Forward delete is consumed with no effect. Dead
     * keys are swallowed. For example, 'a' down gives unicode 97 and commits "a".
     */
    private boolean handleInputKeyEvent(MBTextInputViewLogic active, KeyEvent event) {
        if (!isCurrentSession(active) || event == null) return false;
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        if (action == KeyEvent.ACTION_MULTIPLE) {
            CharSequence characters = event.getCharacters();
            if (characters == null || characters.length() == 0) return false;
            return finishKeyOperation(active, active.commitKeyText(characters.toString()));
        }

        boolean deleteKey = keyCode == KeyEvent.KEYCODE_DEL
                || keyCode == KeyEvent.KEYCODE_FORWARD_DEL;
        boolean enterKey = keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER;
        // The meta state applies shift and similar modifiers; 0 means the key produces no
        // character.
        int unicode = event.getUnicodeChar(event.getMetaState());
        boolean hasCharacter = unicode != 0;
        if (action == KeyEvent.ACTION_UP) {
            return deleteKey || enterKey || hasCharacter;
        }
        if (action != KeyEvent.ACTION_DOWN) return false;

        if (keyCode == KeyEvent.KEYCODE_DEL) {
            return finishKeyOperation(active, active.deleteBeforeCursor(1));
        }
        if (keyCode == KeyEvent.KEYCODE_FORWARD_DEL) {
            return true;
        }
        if (enterKey) {
            return finishKeyOperation(active, active.submit());
        }
        if (!hasCharacter) return false;
        if ((unicode & KeyCharacterMap.COMBINING_ACCENT) != 0) return true;
        if (!Character.isValidCodePoint(unicode)) return true;
        return finishKeyOperation(active,
                active.commitKeyText(new String(Character.toChars(unicode))));
    }

    /**
     * Always reports the key as consumed; an accepted edit is mirrored into the buffer, and a
     * rejected one resyncs and restarts input.
     */
    private boolean finishKeyOperation(MBTextInputViewLogic active, boolean applied) {
        if (applied) syncEditor(active);
        else restartAfterReject(active);
        return true;
    }

    /**
     * Restarting input makes the IME drop its own idea of the text and reconnect through
     * onCreateInputConnection with the logic's text.
     */
    private void restartAfterReject(MBTextInputViewLogic active) {
        if (!isCurrentSession(active)) return;
        syncEditor(active);
        InputMethodManager imm = inputMethodManager();
        if (imm != null) imm.restartInput(this);
    }

    /**
     * An existing session is reused; only when none exists is a native session begun. If focus or
     * the input method service is unavailable the new session is ended, so no native session stays
     * open while the view is hidden.
     */
    private void showOnUiThread() {
        if (session == null) {
            long token = beginNativeSession();
            if (token == 0L) return;
            sessionToken = token;
            session = new MBTextInputViewLogic(new NativeSink(this, token));
            syncEditor(session);
        }
        setVisibility(VISIBLE);
        if (!requestFocus()) {
            endSession();
            setVisibility(INVISIBLE);
            return;
        }
        InputMethodManager imm = inputMethodManager();
        if (imm == null) {
            endSession();
            clearFocus();
            setVisibility(INVISIBLE);
            return;
        }
        // Restarting first makes the IME take a fresh connection built for the current session
        // before the keyboard is shown.
        imm.restartInput(this);
        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
    }

    private void hideOnUiThread() {
        // Ending the session first makes isCurrentSession fail for any callbacks that fire while
        // focus and the keyboard are dropped.
        endSession();
        InputMethodManager imm = inputMethodManager();
        if (imm != null && getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        clearFocus();
        setVisibility(INVISIBLE);
    }

    /**
     * The whole buffer is replaced with the logic's text, composing spans are dropped and the
     * cursor goes to the end; finishOperation reapplies the composing region afterwards.
     */
    private void syncEditor(MBTextInputViewLogic active) {
        if (!isCurrentSession(active)) return;
        Editable editable = getText();
        if (editable == null) return;
        BaseInputConnection.removeComposingSpans(editable);
        editable.replace(0, editable.length(), active.editorText());
        int end = editable.length();
        Selection.setSelection(editable, end);
    }

    /**
     * The fields are cleared before close and the native end call, so anything triggered during
     * them already sees no session.
     */
    private void endSession() {
        MBTextInputViewLogic finishing = session;
        long token = sessionToken;
        session = null;
        sessionToken = 0L;
        if (finishing != null) finishing.close();
        clearEditor();
        endNativeSession(token);
    }

    private void clearEditor() {
        Editable editable = getText();
        if (editable == null) return;
        BaseInputConnection.removeComposingSpans(editable);
        editable.clear();
        Selection.setSelection(editable, 0);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Leaving the window ends the session, so the native session is closed with the view.
        endSession();
        super.onDetachedFromWindow();
    }

    private static native long nativeBeginTextSession();

    private static native boolean nativeApplyTextEdit(
            long token, int deleteBeforeUnits, String text, boolean submit);

    private static native void nativeEndTextSession(long token);

    /**
     * Holds the token given at creation, so after endSession or a new session its applies are
     * refused by applyNative.
     */
    private static final class NativeSink implements MBTextInputViewLogic.Sink {
        private final MBTextInputView owner;
        private final long token;

        NativeSink(MBTextInputView owner, long token) {
            this.owner = owner;
            this.token = token;
        }

        @Override
        public boolean apply(int deleteBeforeUnits, String text, boolean submit) {
            return owner.applyNative(token, deleteBeforeUnits, text, submit);
        }
    }

    private static final class UiAction implements Runnable {
        private final Activity activity;
        private final int operation;

        UiAction(Activity activity, int operation) {
            this.activity = activity;
            this.operation = operation;
        }

        @Override
        public void run() {
            // Attach and show skip a finishing or destroyed activity; hide still runs so a session
            // can be ended, and it never creates a view.
            if (operation != UI_HIDE && (activity.isFinishing() || activity.isDestroyed())) return;
            if (operation == UI_ATTACH) {
                ensureAttached(activity);
            } else if (operation == UI_SHOW) {
                MBTextInputView view = ensureAttached(activity);
                if (view != null) view.showOnUiThread();
            } else if (operation == UI_HIDE) {
                MBTextInputView view = findAttached(activity);
                if (view != null) view.hideOnUiThread();
            }
        }
    }

    /**
     * Wraps the EditText's own connection without letting the IME change it directly: each edit
     * goes to the logic object first, and the base buffer changes only through syncEditor and
     * super calls after the logic accepts.
     */
    private static class BridgeInputConnection extends InputConnectionWrapper {
        final MBTextInputView owner;
        final MBTextInputViewLogic logic;

        BridgeInputConnection(
                InputConnection target, MBTextInputView owner, MBTextInputViewLogic logic) {
            super(target, false);
            this.owner = owner;
            this.logic = logic;
        }

        private boolean current() {
            return owner.isCurrentSession(logic);
        }

        /**
         * Returns false for a rejected edit after restarting input. On success the buffer is
         * mirrored, then the composing region is reapplied or, when composingStart is -1,
         * composition is finished, and the cursor goes to the end.
         */
        private boolean finishOperation(boolean committed) {
            if (!current()) return false;
            if (!committed) {
                owner.restartAfterReject(logic);
                return false;
            }
            owner.syncEditor(logic);
            int composingStart = logic.composingStart();
            if (composingStart >= 0) {
                super.setComposingRegion(composingStart, logic.editorText().length());
            } else {
                super.finishComposingText();
            }
            int end = logic.editorText().length();
            super.setSelection(end, end);
            return true;
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            if (!current()) return false;
            return finishOperation(logic.commitText(text == null ? null : text.toString()));
        }

        @Override
        public boolean commitCompletion(CompletionInfo text) {
            // A completion is committed as plain text.
            if (!current() || text == null) return false;
            return commitText(text.getText(), 1);
        }

        @Override
        public boolean setComposingText(CharSequence text, int newCursorPosition) {
            if (!current()) return false;
            return finishOperation(
                    logic.setComposingText(text == null ? null : text.toString()));
        }

        @Override
        public boolean setComposingRegion(int start, int end) {
            if (!current()) return false;
            return finishOperation(logic.setComposingRegion(start, end));
        }

        @Override
        public boolean finishComposingText() {
            if (!current()) return false;
            return finishOperation(logic.finishComposingText());
        }

        @Override
        public boolean setSelection(int start, int end) {
            if (!current()) return false;
            // The selection is always kept at the end of the buffer.
            int bufferEnd = logic.editorText().length();
            return super.setSelection(bufferEnd, bufferEnd);
        }

        @Override
        public boolean performEditorAction(int actionCode) {
            if (!current()) return false;
            // Other actions go to the wrapped connection unchanged.
            if (actionCode != EditorInfo.IME_ACTION_DONE) return super.performEditorAction(actionCode);
            return finishOperation(logic.submit());
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            if (!current()) return false;
            if (owner.handleInputKeyEvent(logic, event)) return true;
            return super.sendKeyEvent(event);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // afterLength is checked only for sign; just the text before the cursor is deleted.
            if (!current() || beforeLength < 0 || afterLength < 0) return false;
            return finishOperation(logic.deleteBeforeCursor(beforeLength));
        }

        @Override
        public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
            // Handled the same way as deleteSurroundingText, passing beforeLength unchanged.
            if (!current() || beforeLength < 0 || afterLength < 0) return false;
            return finishOperation(logic.deleteBeforeCursor(beforeLength));
        }
    }

    /**
     * Android 13 adds overloads that carry a TextAttribute; these drop the attribute and call the
     * base overloads, so the same session checks and logic apply.
     */
    private static final class Api33BridgeInputConnection extends BridgeInputConnection {
        Api33BridgeInputConnection(
                InputConnection target, MBTextInputView owner, MBTextInputViewLogic logic) {
            super(target, owner, logic);
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition, TextAttribute attr) {
            return commitText(text, newCursorPosition);
        }

        @Override
        public boolean setComposingText(CharSequence text, int newCursorPosition, TextAttribute attr) {
            return setComposingText(text, newCursorPosition);
        }

        @Override
        public boolean setComposingRegion(int start, int end, TextAttribute attr) {
            return setComposingRegion(start, end);
        }
    }
}
