/*
 * Computes where the language button goes, or hides it. It is hidden when the preference,
 * availability or options state is off, when the dimensions or scale are unusable, or when the
 * scaled button and margins do not fit. resolve prefers the gutter beside a centered 4:3 area,
 * measured by sideGutter, and otherwise places the button at the right edge.
 */
package com.telbeno.mbwarband;

/**
 * Placement policy for the language button.
 */
public final class MBLanguageButtonPolicy {
    private static final float BASE_SIZE_DP = 48f;
    private static final float BASE_MARGIN_DP = 12f;
    private static final Placement HIDDEN = new Placement(false, 0, 0, 0, false);

    public static final class Placement {
        public final boolean visible;
        /** Touch-target left edge. */
        public final int x;
        /** Touch-target top edge. */
        public final int y;
        public final int size;
        public final boolean inSideGutter;

        private Placement(boolean visible, int x, int y, int size, boolean inSideGutter) {
            this.visible = visible;
            this.x = x;
            this.y = y;
            this.size = size;
            this.inSideGutter = inSideGutter;
        }
    }

    private MBLanguageButtonPolicy() {}

    /**
     * Side placement is used when the gutter beside a 4:3 content area fits the button, both margins and the right
     * inset; otherwise the button sits inside the right inset, one button and two margins below the top padding.
     */
    public static Placement resolve(boolean preferenceEnabled, boolean availabilityResolved,
                                    boolean optionsReady, int width, int height, float scale,
                                    int paddingTop, int rightInset) {
        if (!preferenceEnabled || !availabilityResolved || !optionsReady
                || width <= 0 || height <= 0 || scale <= 0f || Float.isInfinite(scale)) {
            return HIDDEN;
        }
        // Example: scale 1.5 gives a 72 px button with 18 px margins. Rounding never drops either
        // value below 1.
        int size = Math.max(1, Math.round(BASE_SIZE_DP * scale));
        int margin = Math.max(1, Math.round(BASE_MARGIN_DP * scale));
        int top = Math.max(0, paddingTop);
        int right = Math.max(0, rightInset);
        if (size + 2 * margin > width - right || size + 2 * margin > height - top) {
            return HIDDEN;
        }

        float gutter = sideGutter(width, height);
        boolean side = gutter >= size + right + 2f * margin;
        int buttonRight = width - right;
        int buttonX;
        if (side) {
            // This centers the button in the right gutter. At 2400 x 1080 with scale 1 and no
            // insets, the content is 1440 wide, the gutter is 480, and buttonX = 1920 + (480 - 48)
            // / 2 = 2136.
            float contentWidth = Math.min(width, height * 4f / 3f);
            buttonX = Math.round((width + contentWidth) * 0.5f + (gutter - right - size) * 0.5f);
        } else {
            buttonX = buttonRight - margin - size;
        }
        int buttonY = side
                ? top + margin
                : top + size + 2 * margin;
        if (buttonY + size + margin > height) {
            return HIDDEN;
        }
        return new Placement(true, buttonX, buttonY, size, side);
    }

    public static float sideGutter(int width, int height) {
        if (width <= 0 || height <= 0) {
            return 0f;
        }
        // Example: 1600 x 1200 is exactly 4:3 and leaves no gutter, while 2400 x 1080 leaves 480
        // on each side.
        return Math.max(0f, (width - Math.min(width, height * 4f / 3f)) * 0.5f);
    }
}
