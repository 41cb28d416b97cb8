/*
 * Draws the game's touch overlay and turns touches into engine actions. onSizeChanged places the
 * buttons through the layout policy and derives the quick-action ring and poll table geometry.
 * Each gesture is decided on its down in beginGesture. That call may capture the poll table, send
 * a confirm, press a button, open the ring or arm a context-prompt hold timer. endGesture sends
 * the matching releases and taps, then resets the shared per-gesture fields. The activity feeds in
 * the current presentation and the input-block state, and mayForward uses both to gate forwarded
 * actions.
 */
package com.telbeno.mbwarband;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

/**
 * Touch overlay drawn over the game: the combat buttons, the quick-action ring, the context prompt
 * area and the multiplayer poll table. Presses and releases reach the engine through nativeAction.
 */
final class MBTouchControlsView extends View {
    /**
     * Codes passed to nativeAction with a pressed flag. A tap sends the press and then the release
     * at once.
     */
    static final int ACTION_ATTACK = 1;
    static final int ACTION_BLOCK = 2;
    static final int ACTION_USE = 3;
    static final int ACTION_KICK = 4;
    static final int ACTION_ORDERS = 5;
    static final int ACTION_WEAPON_MODE = 6;
    static final int ACTION_PAUSE = 7;
    /** The engine opens the text editor on this action's press. */
    static final int ACTION_CHAT = 8;
    static final int ACTION_JUMP = 9;
    static final int ACTION_DROP = 10;
    static final int ACTION_CYCLE_WEAPON = 11;
    static final int ACTION_CYCLE_SHIELD = 12;
    static final int ACTION_ZOOM = 13;
    static final int ACTION_VIEW = 14;
    static final int ACTION_SHEATH = 15;
    static final int ACTION_BACK = 16;
    static final int ACTION_CONTEXT = 17;
    static final int ACTION_CONTEXT_HOLD = 18;
    static final int ACTION_CONFIRM = 19;
    static final int ACTION_POLL_YES = 20;
    static final int ACTION_POLL_NO = 21;

    /**
     * Indices into the parallel BUTTON_LABELS, BUTTON_ACTIONS, BUTTON_X and BUTTON_Y arrays.
     */
    static final int ATTACK_BUTTON = 0;
    static final int MORE_ACTIONS_BUTTON = 7;
    static final int CHAT_BUTTON = 8;
    private static final MBTouchStrings.Text[] BUTTON_LABELS = {
            MBTouchStrings.Text.ATTACK_LABEL, MBTouchStrings.Text.BLOCK_LABEL,
            MBTouchStrings.Text.USE_LABEL, MBTouchStrings.Text.KICK_LABEL,
            MBTouchStrings.Text.ORDERS_LABEL, MBTouchStrings.Text.WEAPON_MODE_LABEL,
            MBTouchStrings.Text.PAUSE_LABEL, MBTouchStrings.Text.MORE_ACTIONS_LABEL,
            MBTouchStrings.Text.CHAT_LABEL
    };
    /** MORE_ACTIONS sends nothing itself: it opens the ring. */
    private static final int[] BUTTON_ACTIONS = {
            ACTION_ATTACK, ACTION_BLOCK, ACTION_USE, ACTION_KICK, ACTION_ORDERS,
            ACTION_WEAPON_MODE, ACTION_PAUSE, 0, ACTION_CHAT
    };
    /** Requested button centres as fractions of the overlay; the layout policy packs them. */
    private static final float[] BUTTON_X = {0.90f, 0.78f, 0.90f, 0.78f, 0.06f, 0.78f, 0.50f, 0.90f, 0.16f};
    /**
     * Index i pairs with the same index in the label and action arrays. For example, attack at
     * index 0 asks for 90% of the width and 80% of the height.
     */
    private static final float[] BUTTON_Y = {0.80f, 0.88f, 0.58f, 0.66f, 0.12f, 0.44f, 0.08f, 0.36f, 0.12f};
    private static final MBTouchStrings.Text[] RING_LABELS = {
            MBTouchStrings.Text.JUMP_LABEL, MBTouchStrings.Text.DROP_LABEL,
            MBTouchStrings.Text.CYCLE_WEAPON_LABEL, MBTouchStrings.Text.CYCLE_SHIELD_LABEL,
            MBTouchStrings.Text.ZOOM_LABEL, MBTouchStrings.Text.VIEW_LABEL,
            MBTouchStrings.Text.SHEATH_LABEL, MBTouchStrings.Text.BACK_LABEL
    };
    /**
     * Parallel to RING_LABELS. The slot index also sets where radialActionCenter places each entry
     * around the ring.
     */
    private static final int[] RING_ACTIONS = {
            ACTION_JUMP, ACTION_DROP, ACTION_CYCLE_WEAPON, ACTION_CYCLE_SHIELD, ACTION_ZOOM,
            ACTION_VIEW, ACTION_SHEATH, ACTION_BACK
    };
    private static final float BUTTON_RADIUS_DP = 34f;
    private static final float MINIMUM_RADIUS_DP = 24f;
    private static final float BUTTON_GAP_DP = 8f;
    static final int RELEASED_COLOR = 0xA04A5A6E;
    private static final int PRESSED_COLOR = 0xE0B07010;
    private static final int RING_COLOR = 0xB0204A78;
    private static final int TABLE_COLOR = 0xE0202020;
    private static final int YES_COLOR = 0xFF2E7D32;
    private static final int NO_COLOR = 0xFFC62828;

    private final String language;
    private final float density;
    private final MBInputStallPolicy stallPolicy = new MBInputStallPolicy();
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint label = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused output for centre calculations, so onDraw and beginGesture allocate nothing.
     */
    private final float[] point = new float[2];
    /**
     * Written by resolveLayout in onSizeChanged. They stay zero until the first size arrives, and
     * hitIndex reads them.
     */
    final float[] buttonX = new float[BUTTON_LABELS.length];
    final float[] buttonY = new float[BUTTON_LABELS.length];
    final float[] buttonRadius = new float[BUTTON_LABELS.length];
    final RectF pollTable = new RectF();
    final RectF pollYes = new RectF();
    final RectF pollNo = new RectF();
    /**
     * Where the ring opened, after clamping so the whole ring fits on screen.
     */
    float ringX;
    float ringY;
    private float ringRadius;
    private float ringInnerRadius;
    private float ringOuterRadius;
    private int presentation;
    private boolean inputBlocked;

    // The current gesture.
    private int pressedButton = -1;
    /**
     * True only when the button's press actually went to the engine. The release is then sent for
     * those presses alone.
     */
    private boolean pressForwarded;
    /**
     * A poll cell or confirm action, pressed on down and released on up. Zero means none.
     */
    private int directAction;
    private boolean tableCaptured;
    private boolean confirmationUsed;
    private boolean ringOpen;
    private boolean promptGesture;
    private boolean suppressedUntilRelease;

    /**
     * Posted on a prompt down and removed in endGesture. mayForward is checked when the timer
     * fires, because input may have become blocked during the hold.
     */
    private final Runnable contextHold = new Runnable() {
        @Override
        public void run() {
            // Once the hold has fired, the release is no longer a tap.
            suppressedUntilRelease = true;
            if (mayForward()) {
                tap(ACTION_CONTEXT_HOLD);
            }
        }
    };

    MBTouchControlsView(Context context, String language) {
        super(context);
        this.language = language;
        density = context.getResources().getDisplayMetrics().density;
        label.setColor(Color.WHITE);
        label.setTextAlign(Paint.Align.CENTER);
    }

    void setPresentation(int presentationId) {
        presentation = presentationId;
        invalidate();
    }

    void setInputBlocked(boolean blocked) {
        inputBlocked = blocked;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // The requested layout in pixels. For example, at density 2 every button asks for a 68 px
        // radius, and the policy packs them with a 16 px gap and no radius below 48 px.
        float[] logicalX = new float[BUTTON_X.length];
        float[] logicalY = new float[BUTTON_X.length];
        float[] logicalRadius = new float[BUTTON_X.length];
        for (int index = 0; index < BUTTON_X.length; index++) {
            logicalX[index] = BUTTON_X[index] * width;
            logicalY[index] = BUTTON_Y[index] * height;
            logicalRadius[index] = BUTTON_RADIUS_DP * density;
        }
        MBButtonLayoutPolicy.resolveLayout(width, height, 0, 0, 0, 0,
                MBButtonLayoutPolicy.densityAwareScale(width, height, density),
                BUTTON_GAP_DP * density, MINIMUM_RADIUS_DP * density,
                logicalX, logicalY, logicalRadius, buttonX, buttonY, buttonRadius);
        float moreRadius = buttonRadius[MORE_ACTIONS_BUTTON];
        // Ring geometry is derived from the packed More Actions radius r: ring centres at 2.6r and
        // outer bound 3.5r, so ring buttons are drawn with radius 0.9r. For example, r = 68 gives
        // 176.8 and 238, and the inner bound r is passed with them to radialActionIndex.
        ringInnerRadius = moreRadius;
        ringRadius = moreRadius * 2.6f;
        ringOuterRadius = ringRadius + moreRadius * 0.9f;
        // The table covers the middle 40% in each direction, and its cells fill the lower 40% with
        // a margin of 5% of the table height. For example, height 1000 gives a table from 300 to
        // 700 and cells from 540 to 680.
        pollTable.set(width * 0.3f, height * 0.3f, width * 0.7f, height * 0.7f);
        float cellTop = pollTable.top + pollTable.height() * 0.6f;
        float margin = pollTable.height() * 0.05f;
        pollYes.set(pollTable.left + margin, cellTop, pollTable.centerX() - margin,
                pollTable.bottom - margin);
        pollNo.set(pollTable.centerX() + margin, cellTop, pollTable.right - margin,
                pollTable.bottom - margin);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing order puts the ring over the buttons and the poll table over both.
        for (int index = 0; index < BUTTON_LABELS.length; index++) {
            drawCircle(canvas, buttonX[index], buttonY[index], buttonRadius[index],
                    index == pressedButton ? PRESSED_COLOR : RELEASED_COLOR, BUTTON_LABELS[index]);
        }
        if (ringOpen) {
            for (int slot = 0; slot < RING_ACTIONS.length; slot++) {
                MBBattleTouchPolicy.radialActionCenter(ringX, ringY, ringRadius, slot, point);
                drawCircle(canvas, point[0], point[1], ringOuterRadius - ringRadius, RING_COLOR,
                        RING_LABELS[slot]);
            }
        }
        if (pollVisible()) {
            fill.setColor(TABLE_COLOR);
            canvas.drawRect(pollTable, fill);
            drawCell(canvas, pollYes, YES_COLOR, MBTouchStrings.Text.POLL_YES);
            drawCell(canvas, pollNo, NO_COLOR, MBTouchStrings.Text.POLL_NO);
        }
    }

    private void drawCircle(Canvas canvas, float x, float y, float radius, int color,
            MBTouchStrings.Text text) {
        fill.setColor(color);
        canvas.drawCircle(x, y, radius, fill);
        drawLabel(canvas, x, y, radius * 0.55f, text);
    }

    private void drawCell(Canvas canvas, RectF cell, int color, MBTouchStrings.Text text) {
        fill.setColor(color);
        canvas.drawRect(cell, fill);
        drawLabel(canvas, cell.centerX(), cell.centerY(), cell.height() * 0.4f, text);
    }

    private void drawLabel(Canvas canvas, float x, float y, float size, MBTouchStrings.Text text) {
        label.setTextSize(size);
        // ascent is negative and descent positive, so subtracting half their sum moves the
        // baseline until the text is centred vertically on y.
        canvas.drawText(MBTouchStrings.get(language, text), x,
                y - (label.descent() + label.ascent()) * 0.5f, label);
    }

    /** The down decides for the whole gesture; the overlay consumes it when it owns the touch. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Coordinates are those of the first pointer; other pointers' downs do not start gestures.
        float x = event.getX();
        float y = event.getY();
        if (action == MotionEvent.ACTION_DOWN) {
            beginGesture(x, y, event.getPointerId(0));
        }
        // Computed after beginGesture, so the down event and the moves that follow see the state
        // that the down decided.
        boolean wantsGesture = tableCaptured || confirmationUsed || pressedButton >= 0 || promptGesture;
        boolean consume = stallPolicy.shouldConsume(action, wantsGesture, false);
        // Ends only after the consume decision, so that decision still sees the gesture's flags.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            endGesture(x, y, action == MotionEvent.ACTION_UP);
        }
        return consume;
    }

    private void beginGesture(float x, float y, int pointerId) {
        tableCaptured = MBBattleTouchPolicy.shouldCaptureMissionOverlayTouch(
                pollVisible(), pollTable.contains(x, y), pointerId);
        confirmationUsed = MBBattleTouchPolicy.shouldConfirmMultiplayerWelcomeTap(presentation);
        if (tableCaptured) {
            // A touch inside the table but outside both cells leaves directAction at 0. The
            // gesture is still captured and consumed, but nothing is sent.
            directAction = pollYes.contains(x, y) ? ACTION_POLL_YES
                    : pollNo.contains(x, y) ? ACTION_POLL_NO : 0;
        } else if (confirmationUsed) {
            directAction = ACTION_CONFIRM;
        }
        if (directAction != 0) {
            send(directAction, true);
        }
        // Hit-testing runs even when the table or confirm owns the gesture. Button presses then go
        // through mayForward, which receives those flags, but opening the ring does not.
        pressedButton = MBButtonLayoutPolicy.hitIndex(x, y, buttonX, buttonY, buttonRadius);
        if (pressedButton == MORE_ACTIONS_BUTTON) {
            MBBattleTouchPolicy.clampRadialMenuCenter(buttonX[pressedButton], buttonY[pressedButton],
                    getWidth(), getHeight(), ringOuterRadius, point);
            ringX = point[0];
            ringY = point[1];
            ringOpen = true;
        } else if (pressedButton >= 0 && mayForward()) {
            send(BUTTON_ACTIONS[pressedButton], true);
            pressForwarded = true;
        } else if (pressedButton < 0) {
            // The context prompt is checked only when no button was hit.
            promptGesture = MBBattleTouchPolicy.hitsContextPrompt(x, y, getWidth(), getHeight());
            if (promptGesture) {
                postDelayed(contextHold, MBBattleTouchPolicy.contextActionHoldMillis());
            }
        }
        invalidate();
    }

    private void endGesture(float x, float y, boolean released) {
        // Cancelled first so the hold cannot fire after the gesture ends.
        removeCallbacks(contextHold);
        if (directAction != 0) {
            send(directAction, false);
        }
        if (pressForwarded) {
            // pressedButton still holds the pressed index here because it is reset further down.
            send(BUTTON_ACTIONS[pressedButton], false);
        }
        // The ring acts only on ACTION_UP; a cancel closes it silently. A release outside every
        // slot shows the hint toast instead.
        if (ringOpen && released) {
            int slot = MBBattleTouchPolicy.radialActionIndex(x, y, ringX, ringY,
                    ringInnerRadius, ringOuterRadius);
            if (slot < 0) {
                Toast.makeText(getContext(), MBTouchStrings.get(language,
                        MBTouchStrings.Text.RADIAL_MENU_HINT), Toast.LENGTH_LONG).show();
            } else if (mayForward()) {
                tap(RING_ACTIONS[slot]);
            }
        }
        if (promptGesture && released && MBBattleTouchPolicy.contextPromptOwnsTap(
                suppressedUntilRelease, x, y, getWidth(), getHeight()) && mayForward()) {
            tap(ACTION_CONTEXT);
        }
        // Every per-gesture field is reset so the next down starts clean.
        pressedButton = -1;
        pressForwarded = false;
        directAction = 0;
        tableCaptured = false;
        confirmationUsed = false;
        ringOpen = false;
        promptGesture = false;
        suppressedUntilRelease = false;
        invalidate();
    }

    private boolean pollVisible() {
        return presentation == MBBattleTouchPolicy.MULTIPLAYER_POLL_PRESENTATION_ID;
    }

    private boolean mayForward() {
        return MBBattleTouchPolicy.mayForwardNativeOrder(tableCaptured, confirmationUsed, inputBlocked);
    }

    private static void tap(int action) {
        send(action, true);
        send(action, false);
    }

    private static void send(int action, boolean pressed) {
        try {
            // Without the library, presses are dropped while drawing goes on.
            nativeAction(action, pressed);
        } catch (UnsatisfiedLinkError ignored) {
            // Engine library unavailable; the overlay keeps drawing.
        }
    }

    private static native void nativeAction(int action, boolean pressed);
}
