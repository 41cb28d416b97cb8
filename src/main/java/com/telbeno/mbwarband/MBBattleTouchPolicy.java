package com.telbeno.mbwarband;

/**
 * Touch geometry and routing decisions for the mission quick controls and mission overlays.
 */
public final class MBBattleTouchPolicy {
    private static final int RADIAL_ACTION_COUNT = 8;
    private static final long CONTEXT_ACTION_HOLD_MILLIS = 1500L;
    /** Presentation id of the multiplayer info screen. */
    static final int MULTIPLAYER_INFO_PRESENTATION_ID = 4;
    /** Presentation id of the multiplayer poll screen. */
    static final int MULTIPLAYER_POLL_PRESENTATION_ID = 25;
    /** Context prompt bounds as fractions of the screen size. */
    private static final float PROMPT_BOTTOM = 0.86f;
    private static final float PROMPT_LEFT = 0.25f;
    private static final float PROMPT_RIGHT = 0.75f;
    private static final float PROMPT_TOP = 0.68f;

    private MBBattleTouchPolicy() {}

    /**
     * Clamps the menu center so a ring of the given inset stays on screen. Invalid input or a
     * non-positive screen size puts the center at the origin.
     */
    public static void clampRadialMenuCenter(float requestedX, float requestedY, float screenWidth,
            float screenHeight, float inset, float[] outCenter) {
        if (outCenter == null || outCenter.length < 2) {
            throw new IllegalArgumentException("radial menu center output needs two axes");
        }
        if (!MBButtonLayoutPolicy.finite(requestedX) || !MBButtonLayoutPolicy.finite(requestedY)
                || !MBButtonLayoutPolicy.finite(screenWidth)
                || !MBButtonLayoutPolicy.finite(screenHeight)
                || !MBButtonLayoutPolicy.finite(inset)
                || screenWidth <= 0f || screenHeight <= 0f || inset < 0f) {
            outCenter[0] = 0f;
            outCenter[1] = 0f;
            return;
        }
        float maxX = screenWidth - inset;
        float maxY = screenHeight - inset;
        // If the inset exceeds half the screen, that axis is centered instead. For example, width
        // 1000 with inset 100 clamps a request of 50 to 100, while inset 600 gives 500.
        outCenter[0] = inset <= maxX
                ? Math.max(inset, Math.min(maxX, requestedX)) : screenWidth * 0.5f;
        outCenter[1] = inset <= maxY
                ? Math.max(inset, Math.min(maxY, requestedY)) : screenHeight * 0.5f;
    }

    public static long contextActionHoldMillis() {
        return CONTEXT_ACTION_HOLD_MILLIS;
    }

    /** The context prompt takes the tap when it is hit, unless taps are suppressed until release. */
    public static boolean contextPromptOwnsTap(boolean suppressedUntilRelease,
            float x, float y, float width, float height) {
        return !suppressedUntilRelease && hitsContextPrompt(x, y, width, height);
    }

    public static boolean hitsContextPrompt(float x, float y, float width, float height) {
        if (!MBButtonLayoutPolicy.finite(x) || !MBButtonLayoutPolicy.finite(y)
                || !MBButtonLayoutPolicy.finite(width) || !MBButtonLayoutPolicy.finite(height)
                || width <= 0f || height <= 0f) {
            return false;
        }
        // Normalizing makes the prompt bounds screen fractions. On a 1920x1080 screen the prompt
        // spans x 480..1440 and y about 734..929, edges inclusive.
        float normalizedX = x / width;
        float normalizedY = y / height;
        return normalizedX >= PROMPT_LEFT && normalizedX <= PROMPT_RIGHT
                && normalizedY >= PROMPT_TOP && normalizedY <= PROMPT_BOTTOM;
    }

    /** A native order is forwarded only when none of the blocking conditions hold. */
    public static boolean mayForwardNativeOrder(boolean gestureConsumed,
            boolean countdownConfirmationUsed, boolean inputBlocked) {
        return !gestureConsumed && !countdownConfirmationUsed && !inputBlocked;
    }

    /**
     * Return the center of one radial action. Index zero sits straight above the center and the remaining actions
     * follow evenly around the circle.
     */
    public static void radialActionCenter(float centerX, float centerY, float radius, int actionIndex,
            float[] outCenter) {
        if (outCenter == null || outCenter.length < 2) {
            throw new IllegalArgumentException("radial center output needs two axes");
        }
        if (!MBButtonLayoutPolicy.finite(centerX) || !MBButtonLayoutPolicy.finite(centerY)
                || !MBButtonLayoutPolicy.finite(radius) || radius < 0f
                || actionIndex < 0 || actionIndex >= RADIAL_ACTION_COUNT) {
            outCenter[0] = 0f;
            outCenter[1] = 0f;
            return;
        }
        // With y growing downward, -π/2 points straight up, and each index adds 45°. Index 2 sits
        // at angle 0, straight right.
        double angle = -Math.PI / 2.0 + actionIndex * Math.PI * 2.0 / RADIAL_ACTION_COUNT;
        outCenter[0] = centerX + (float) (Math.cos(angle) * radius);
        outCenter[1] = centerY + (float) (Math.sin(angle) * radius);
    }

    /** Return one of eight ring slots, or -1 when outside the active ring. */
    public static int radialActionIndex(float x, float y, float centerX, float centerY,
            float innerRadius, float outerRadius) {
        if (!MBButtonLayoutPolicy.finite(x) || !MBButtonLayoutPolicy.finite(y)
                || !MBButtonLayoutPolicy.finite(centerX) || !MBButtonLayoutPolicy.finite(centerY)
                || !MBButtonLayoutPolicy.finite(innerRadius)
                || !MBButtonLayoutPolicy.finite(outerRadius)
                || innerRadius < 0f || outerRadius <= innerRadius) {
            return -1;
        }
        double dx = x - centerX;
        double dy = y - centerY;
        double distance = Math.sqrt(dx * dx + dy * dy);
        // Touches inside the inner radius count as outside the ring; both radii are inclusive.
        if (distance < innerRadius || distance > outerRadius) {
            return -1;
        }
        // Shifting by π/2 makes straight up angle 0, the same origin radialActionCenter uses.
        double angle = Math.atan2(dy, dx) + Math.PI / 2.0;
        // Java's % keeps the sign of the dividend, so a negative result is lifted into [0, 2π)
        // below.
        angle %= Math.PI * 2.0;
        if (angle < 0.0) {
            angle += Math.PI * 2.0;
        }
        // Adding half a slot centers each slot on its action. A touch straight right gives (π/2 +
        // π/8) / (π/4) = 2.5, so slot 2. Angles just under 2π reach slot 8, which the mask wraps
        // to 0; the mask only works while RADIAL_ACTION_COUNT is a power of two.
        return ((int) Math.floor((angle + Math.PI / RADIAL_ACTION_COUNT)
                / (Math.PI * 2.0 / RADIAL_ACTION_COUNT))) & (RADIAL_ACTION_COUNT - 1);
    }

    /** An overlay captures the touch only while it is visible and the touch lands inside it. */
    public static boolean shouldCaptureMissionOverlayTouch(boolean tableVisible, boolean touchInsideTable) {
        return tableVisible && touchInsideTable;
    }

    /** The pointer id does not affect the decision. */
    public static boolean shouldCaptureMissionOverlayTouch(boolean tableVisible, boolean touchInsideTable,
            int pointerId) {
        // Ignores pointerId and returns the same result as the two-argument overload.
        return shouldCaptureMissionOverlayTouch(tableVisible, touchInsideTable);
    }

    /** Only the multiplayer info presentation is confirmed by a tap. */
    public static boolean shouldConfirmMultiplayerWelcomeTap(int presentationId) {
        return presentationId == MULTIPLAYER_INFO_PRESENTATION_ID;
    }
}
