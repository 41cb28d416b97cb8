/*
 * Turns logical button circles into on-screen circles. A requested UI scale is clamped, each
 * radius is scaled (with an optional minimum used only while packing), centers are clamped inside
 * the padded bounds, and a pairwise relaxer pushes overlapping circles apart. resolveLayout tries
 * the requested scale, then the minimum, then binary-searches between them; every packAtScale call
 * overwrites the same output arrays, so the last call decides the positions. hitIndex maps touches
 * back to those circles, densityAwareScale offers a scale based on screen size, and the two edge
 * transforms reshape a coordinate along one axis.
 */
package com.telbeno.mbwarband;

/**
 * Touch-button scaling and circular packing inside padded screen bounds.
 *
 * <p>The requested scale is clamped to {@value #MIN_SCALE}..{@value #MAX_SCALE}. A bounded pairwise relaxer pushes
 * overlapping buttons apart, and a binary search picks the largest scale that still packs without overlap.</p>
 */
public final class MBButtonLayoutPolicy {
    public static final float MIN_SCALE = 0.6f;
    public static final float MAX_SCALE = 1.4f;
    /**
     * Shortest edge in dp at or below which densityAwareScale stays at 1. Above it, the ratio to
     * this value is raised to LARGE_SCREEN_SCALE_EXPONENT.
     */
    private static final float PHONE_REFERENCE_SHORTEST_DP = 480f;
    private static final float MAX_DENSITY_AWARE_SCALE = 1.65f;
    private static final float LARGE_SCREEN_SCALE_EXPONENT = 0.8f;
    /**
     * Number of halvings of the MIN_SCALE..requested interval in resolveLayout. At a requested
     * 1.4, the final interval is 0.8 / 2^24, about 5e-8 wide.
     */
    private static final int SCALE_SEARCH_STEPS = 24;
    /**
     * Upper bound on relaxation passes per packAtScale call. Each pass visits every pair once, so
     * one call costs up to 768 * n(n-1)/2 pair checks.
     */
    private static final int PACKING_ITERATIONS = 768;
    /**
     * Tolerance added to squared distances, to bounds and to each correction. Circles that touch
     * within rounding count as separated, and each push overshoots slightly instead of stalling
     * just short.
     */
    private static final float PACKING_EPSILON = 0.02f;

    private MBButtonLayoutPolicy() {}

    /**
     * Push a coordinate away from the center toward its nearest edge; the inverse of
     * {@link #compactTowardNearestEdge}. The center and both edges map onto themselves.
     */
    public static float expandFromNearestEdge(float logicalCoordinate, float logicalSize,
                                              float localCompaction) {
        if (!finite(logicalSize) || logicalSize <= 0f) {
            return 0f;
        }
        // A non-finite coordinate is treated as the center, which maps to itself. An exponent
        // below 1 or non-finite is raised to 1, which leaves the clamped coordinate unchanged.
        float coordinate = finite(logicalCoordinate) ? logicalCoordinate : logicalSize * 0.5f;
        float safeExponent = finite(localCompaction) ? Math.max(1f, localCompaction) : 1f;
        // relative runs from -1 at the near edge through 0 at the center to 1 at the far edge,
        // after clamping to 0..size. Example: size 100, coordinate 75 and exponent 2 give relative
        // 0.5, magnitude 0.25 * 0.5 = 0.125 and a result of 62.5.
        float relative = ((Math.max(0f, Math.min(1f, coordinate / logicalSize)) - 0.5f) * 2f);
        float magnitude = (float) Math.pow(Math.abs(relative), safeExponent) * 0.5f;
        return logicalSize * (0.5f + Math.copySign(magnitude, relative));
    }

    /**
     * Pull a coordinate toward its nearest edge. The transformation is continuous and maps the center and both edges
     * onto themselves.
     */
    public static float compactTowardNearestEdge(float logicalCoordinate, float logicalSize,
                                                 float localExpansion) {
        if (!finite(logicalSize) || logicalSize <= 0f) {
            return 0f;
        }
        float coordinate = finite(logicalCoordinate) ? logicalCoordinate : logicalSize * 0.5f;
        float safeExponent = finite(localExpansion) ? Math.max(1f, localExpansion) : 1f;
        float relative = ((Math.max(0f, Math.min(1f, coordinate / logicalSize)) - 0.5f) * 2f);
        // The root undoes the power used in expandFromNearestEdge. Size 100, coordinate 62.5 and
        // exponent 2 give relative 0.25, root 0.5, magnitude 0.25 and a result of 75.
        float magnitude = (float) Math.pow(Math.abs(relative), 1f / safeExponent) * 0.5f;
        return logicalSize * (0.5f + Math.copySign(magnitude, relative));
    }

    /** Fixed separation direction for a pair of exactly coincident buttons, one of eight axes. */
    private static float contactDirectionX(int firstIndex, int secondIndex) {
        // The index mix, masked to three bits, selects one of eight unit vectors 45 degrees apart,
        // so the same pair always separates along the same axis. contactDirectionY must keep the
        // same case order so that each case still forms a unit vector.
        switch (((firstIndex + 1) * 11 + (secondIndex + 1) * 7) & 7) {
            case 0: return 1f;
            case 1: return (float) Math.sqrt(0.5d);
            case 2: return 0f;
            case 3: return -(float) Math.sqrt(0.5d);
            case 4: return -1f;
            case 5: return -(float) Math.sqrt(0.5d);
            case 6: return 0f;
            default: return (float) Math.sqrt(0.5d);
        }
    }

    private static float contactDirectionY(int firstIndex, int secondIndex) {
        switch (((firstIndex + 1) * 11 + (secondIndex + 1) * 7) & 7) {
            case 0: return 0f;
            case 1: return (float) Math.sqrt(0.5d);
            case 2: return 1f;
            case 3: return (float) Math.sqrt(0.5d);
            case 4: return 0f;
            case 5: return -(float) Math.sqrt(0.5d);
            case 6: return -1f;
            default: return -(float) Math.sqrt(0.5d);
        }
    }

    /**
     * The other methods use this to substitute defaults or reject input instead of computing with
     * NaN or infinities.
     */
    public static boolean finite(float value) {
        return !Float.isNaN(value) && !Float.isInfinite(value);
    }

    /**
     * Scale that grows with the shortest screen edge in dp beyond the phone reference, capped at
     * {@value #MAX_DENSITY_AWARE_SCALE}; smaller screens and invalid input stay at 1.
     */
    public static float densityAwareScale(float availableWidth, float availableHeight, float density) {
        if (!finite(availableWidth) || !finite(availableHeight) || !finite(density)
                || availableWidth <= 0f || availableHeight <= 0f || density <= 0f) {
            return 1f;
        }
        // Example: a 1920 x 1080 area at density 1.5 is 720 dp on its short edge. 720 / 480 = 1.5,
        // and 1.5^0.8 is about 1.38. The 1.65 cap is reached near 898 dp.
        float dp = Math.min(availableWidth, availableHeight) / density;
        if (!finite(dp) || dp <= PHONE_REFERENCE_SHORTEST_DP) {
            return 1f;
        }
        return Math.min(MAX_DENSITY_AWARE_SCALE,
                (float) Math.pow(dp / PHONE_REFERENCE_SHORTEST_DP,
                        LARGE_SCREEN_SCALE_EXPONENT));
    }

    public static float requestedScale(float uiScale) {
        if (!finite(uiScale)) {
            return 1f;
        }
        // Example: 2.0 becomes 1.4 and 0.3 becomes 0.6. A NaN or infinite request was already
        // mapped to 1 above.
        return Math.max(MIN_SCALE, Math.min(MAX_SCALE, uiScale));
    }

    public static float clampCenter(float value, float minCenter, float maxCenter) {
        // A non-finite value is replaced by the midpoint of the range, so it ends up centered when
        // the range is valid.
        if (!finite(value)) {
            value = (minCenter + maxCenter) * 0.5f;
        }
        if (!finite(minCenter) || !finite(maxCenter)) {
            return 0f;
        }
        // An inverted range means the circle is wider than the space, and the midpoint keeps it
        // centered instead of pinned to one side.
        if (minCenter > maxCenter) {
            return (minCenter + maxCenter) * 0.5f;
        }
        return Math.max(minCenter, Math.min(maxCenter, value));
    }

    private static boolean validArrays(float[] centerX, float[] centerY, float[] radius) {
        // Empty arrays count as invalid, so layout and hit testing treat input with no buttons the
        // same way as mismatched lengths.
        return centerX != null
                && centerY != null
                && radius != null
                && centerX.length == centerY.length
                && centerX.length == radius.length
                && centerX.length > 0;
    }

    private static boolean validOutputArrays(float[] centerX, float[] outX, float[] outY,
                                              float[] outRadius) {
        // Only the output lengths are checked against centerX here. validArrays must pass first
        // for the centerY and radius lengths to match as well.
        return centerX != null
                && outX != null
                && outY != null
                && outRadius != null
                && outX.length == centerX.length
                && outY.length == centerX.length
                && outRadius.length == centerX.length;
    }

    /**
     * @return index of the circular button whose hit area holds the touch closest to its center, or -1; the boundary
     *         is inclusive
     */
    public static int hitIndex(float x, float y, float[] centerX, float[] centerY, float[] radius) {
        return hitIndex(x, y, centerX, centerY, radius, null);
    }

    /**
     * Same as {@link #hitIndex(float, float, float[], float[], float[])}, considering only the buttons marked
     * enabled; a null mask enables all of them.
     */
    public static int hitIndex(float x, float y, float[] centerX, float[] centerY, float[] radius,
                               boolean[] enabled) {
        if (!finite(x) || !finite(y) || !validArrays(centerX, centerY, radius)) {
            return -1;
        }
        // A mask whose length differs from the button count yields no hit, rather than guessing
        // which buttons it covers.
        if (enabled != null && enabled.length != centerX.length) {
            return -1;
        }
        int best = -1;
        float bestScore = Float.POSITIVE_INFINITY;
        for (int index = 0; index < centerX.length; index++) {
            if (enabled != null && !enabled[index]) {
                continue;
            }
            float currentRadius = radius[index];
            // Buttons with non-finite geometry or a non-positive radius are skipped without ending
            // the search.
            if (!finite(centerX[index]) || !finite(centerY[index]) || !finite(currentRadius)
                    || currentRadius <= 0f) {
                continue;
            }
            float dx = x - centerX[index];
            float dy = y - centerY[index];
            // score is squared distance over squared radius, so 1 marks the rim and overlapping
            // buttons compare by relative depth. A touch 3 from a radius-5 center scores 0.36 and
            // beats one 8 from a radius-10 center at 0.64. The <= lets a later index win ties.
            float score = (dx * dx + dy * dy) / (currentRadius * currentRadius);
            if (score <= 1f && score <= bestScore) {
                best = index;
                bestScore = score;
            }
        }
        return best;
    }

    /** @return scale that the layout resolves to for the given buttons */
    public static float effectiveScale(float availableWidth, float availableHeight,
                                       int paddingLeft, int paddingTop,
                                       int paddingRight, int paddingBottom,
                                       float uiScale,
                                       float separationGap,
                                       float[] centerX, float[] centerY, float[] radius) {
        // Scratch output arrays are allocated and dropped, so only the resolved scale comes back.
        if (!validArrays(centerX, centerY, radius)) {
            return MIN_SCALE;
        }
        int count = centerX.length;
        return resolveLayout(availableWidth, availableHeight, paddingLeft,
                paddingTop, paddingRight, paddingBottom,
                uiScale, separationGap, centerX, centerY,
                radius, new float[count], new float[count], new float[count]);
    }

    private static boolean layoutIsValid(float availableWidth, float availableHeight,
                                          float paddingLeft, float paddingTop,
                                          float paddingRight, float paddingBottom,
                                          float separationGap, float[] centerX,
                                          float[] centerY, float[] radius) {
        // Bounds widen by PACKING_EPSILON, and the overlap test adds it to the squared distance,
        // matching the tolerance packAtScale stops at. Doubles avoid float rounding in the
        // squares.
        float left = paddingLeft - PACKING_EPSILON;
        float top = paddingTop - PACKING_EPSILON;
        float right = availableWidth - paddingRight + PACKING_EPSILON;
        float bottom = availableHeight - paddingBottom + PACKING_EPSILON;
        for (int index = 0; index < centerX.length; index++) {
            if (!finite(centerX[index]) || !finite(centerY[index]) || !finite(radius[index])
                    || radius[index] <= 0f
                    || centerX[index] - radius[index] < left
                    || centerX[index] + radius[index] > right
                    || centerY[index] - radius[index] < top
                    || centerY[index] + radius[index] > bottom) {
                return false;
            }
            // Each pair is checked once, against earlier indices only.
            for (int previous = 0; previous < index; previous++) {
                double dx = (double) centerX[index] - centerX[previous];
                double dy = (double) centerY[index] - centerY[previous];
                double allowed = (double) radius[index] + radius[previous] + separationGap;
                if (dx * dx + dy * dy + PACKING_EPSILON < allowed * allowed) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean packAtScale(float availableWidth, float availableHeight,
                                        float paddingLeft, float paddingTop,
                                        float paddingRight, float paddingBottom,
                                        float scale, float separationGap,
                                        float minimumPhysicalRadius,
                                        float[] logicalCenterX, float[] logicalCenterY,
                                        float[] logicalRadius, float[] outX, float[] outY,
                                        float[] outRadius) {
        if (!validArrays(logicalCenterX, logicalCenterY, logicalRadius)
                || !finite(availableWidth) || !finite(availableHeight)
                || !validOutputArrays(logicalCenterX, outX, outY, outRadius)
                || availableWidth <= 0f || availableHeight <= 0f
                || !finite(scale) || scale <= 0f) {
            return false;
        }
        float left = paddingLeft;
        float top = paddingTop;
        float right = availableWidth - paddingRight;
        float bottom = availableHeight - paddingBottom;
        boolean radiiFit = true;
        for (int index = 0; index < logicalCenterX.length; index++) {
            // The packing radius never drops below the minimum physical radius.
            outRadius[index] = Math.max(logicalRadius[index] * scale, minimumPhysicalRadius);
            // If a circle's diameter exceeds the padded width or height, its center range inverts
            // and this scale cannot pack. The loop still fills every output before failing.
            if (!finite(outRadius[index]) || outRadius[index] <= 0f
                    || left + outRadius[index] > right - outRadius[index]
                    || top + outRadius[index] > bottom - outRadius[index]) {
                radiiFit = false;
            }
            // The starting centers are the logical centers, clamped so each circle lies inside the
            // padded area.
            outX[index] = clampCenter(logicalCenterX[index], left + outRadius[index],
                    right - outRadius[index]);
            outY[index] = clampCenter(logicalCenterY[index], top + outRadius[index],
                    bottom - outRadius[index]);
        }
        if (!radiiFit) {
            return false;
        }
        for (int iteration = 0; iteration < PACKING_ITERATIONS; iteration++) {
            boolean changed = false;
            // Odd iterations visit the pairs in reverse index order.
            boolean reversed = (iteration & 1) != 0;
            for (int first = 0; first < logicalCenterX.length; first++) {
                for (int candidate = first + 1; candidate < logicalCenterX.length; candidate++) {
                    // In reverse passes both indices are mirrored, so pairs run from the last
                    // button backwards and the push order alternates between passes.
                    int movedIndex = reversed ? logicalCenterX.length - 1 - first : first;
                    int otherIndex = reversed ? logicalCenterX.length - 1 - candidate : candidate;
                    double dx = (double) outX[movedIndex] - outX[otherIndex];
                    double dy = (double) outY[movedIndex] - outY[otherIndex];
                    double distanceSquared = dx * dx + dy * dy;
                    double allowed = outRadius[movedIndex] + outRadius[otherIndex] + separationGap;
                    if (distanceSquared + PACKING_EPSILON >= allowed * allowed) {
                        continue;
                    }
                    // Example: radii 10 and 10 with gap 4 and centers 15 apart give allowed 24 and
                    // correction 9.02. Each center then moves 4.51 along the line between them,
                    // leaving them 24.02 apart unless a bounds clamp cuts a move short.
                    double distance = Math.sqrt(distanceSquared);
                    float unitX;
                    float unitY;
                    // Near-coincident centers have no usable direction, so a fixed axis from
                    // contactDirectionX/Y is used. It is looked up by the ordered pair and negated
                    // when the moved index is the higher one, so both visit orders push the two
                    // circles the same way.
                    if (distance > 1e-4d) {
                        unitX = (float) (dx / distance);
                        unitY = (float) (dy / distance);
                    } else {
                        int low = Math.min(movedIndex, otherIndex);
                        int high = Math.max(movedIndex, otherIndex);
                        unitX = contactDirectionX(low, high);
                        unitY = contactDirectionY(low, high);
                        if (movedIndex > otherIndex) {
                            unitX = -unitX;
                            unitY = -unitY;
                        }
                        distance = 0d;
                    }
                    float correction = (float) (allowed - distance) + PACKING_EPSILON;
                    float half = correction * 0.5f;
                    // Each circle takes half the correction and is clamped back inside the padded
                    // area. A clamp can absorb part of the push, which later passes then work off.
                    outX[movedIndex] = clampCenter(outX[movedIndex] + unitX * half,
                            left + outRadius[movedIndex], right - outRadius[movedIndex]);
                    outY[movedIndex] = clampCenter(outY[movedIndex] + unitY * half,
                            top + outRadius[movedIndex], bottom - outRadius[movedIndex]);
                    outX[otherIndex] = clampCenter(outX[otherIndex] - unitX * half,
                            left + outRadius[otherIndex], right - outRadius[otherIndex]);
                    outY[otherIndex] = clampCenter(outY[otherIndex] - unitY * half,
                            top + outRadius[otherIndex], bottom - outRadius[otherIndex]);
                    changed = true;
                }
            }
            // A pass with no pushes means every pair already meets the gap. Otherwise the full
            // check lets a pass that happened to finish the job stop early.
            if (!changed || layoutIsValid(availableWidth, availableHeight,
                    paddingLeft, paddingTop, paddingRight, paddingBottom, separationGap,
                    outX, outY, outRadius)) {
                return true;
            }
        }
        // After the pass limit, the result counts only if it meets every bound and gap.
        return layoutIsValid(availableWidth, availableHeight,
                paddingLeft, paddingTop, paddingRight, paddingBottom, separationGap,
                outX, outY, outRadius);
    }

    public static float resolveLayout(float availableWidth, float availableHeight,
                                       int paddingLeft, int paddingTop,
                                       int paddingRight, int paddingBottom,
                                       float uiScale,
                                       float separationGap,
                                       float[] logicalCenterX, float[] logicalCenterY,
                                       float[] logicalRadius, float[] outX, float[] outY,
                                       float[] outRadius) {
        return resolveLayout(availableWidth, availableHeight, paddingLeft, paddingTop,
                paddingRight, paddingBottom, uiScale, separationGap, 0f,
                logicalCenterX, logicalCenterY, logicalRadius, outX, outY, outRadius);
    }

    public static float resolveLayout(float availableWidth, float availableHeight,
                                       int paddingLeft, int paddingTop,
                                       int paddingRight, int paddingBottom,
                                       float uiScale,
                                       float separationGap,
                                       float minimumPhysicalRadius,
                                       float[] logicalCenterX, float[] logicalCenterY,
                                       float[] logicalRadius, float[] outX, float[] outY,
                                       float[] outRadius) {
        float requested = requestedScale(uiScale);
        // Negative padding is treated as zero. A non-finite or negative gap or minimum radius is
        // also treated as zero.
        float left = Math.max(0, paddingLeft);
        float top = Math.max(0, paddingTop);
        float right = Math.max(0, paddingRight);
        float bottom = Math.max(0, paddingBottom);
        float gap = finite(separationGap) ? Math.max(0f, separationGap) : 0f;
        float minimumRadius = finite(minimumPhysicalRadius)
                ? Math.max(0f, minimumPhysicalRadius) : 0f;
        // On invalid arrays the outputs are left untouched and MIN_SCALE is returned.
        if (!validArrays(logicalCenterX, logicalCenterY, logicalRadius)
                || !validOutputArrays(logicalCenterX, outX, outY, outRadius)) {
            return MIN_SCALE;
        }

        // Use the requested scale if it packs. If even the minimum scale does not pack, keep the best-effort
        // minimum-scale placement; otherwise binary-search the largest scale that packs.
        if (packAtScale(availableWidth, availableHeight, left, top, right, bottom, requested,
                gap, minimumRadius, logicalCenterX, logicalCenterY, logicalRadius, outX, outY,
                outRadius)) {
            writeVisualRadii(requested, logicalRadius, outRadius);
            return requested;
        }
        // If even MIN_SCALE fails, the best-effort placement from this call stays in the outputs.
        if (!packAtScale(availableWidth, availableHeight, left, top, right, bottom, MIN_SCALE, gap,
                minimumRadius, logicalCenterX, logicalCenterY, logicalRadius, outX, outY, outRadius)) {
            writeVisualRadii(MIN_SCALE, logicalRadius, outRadius);
            return MIN_SCALE;
        }
        // At this point the requested scale has failed and MIN_SCALE packs, so low stays on the
        // packing side and high on the failing side.
        float low = MIN_SCALE;
        float high = requested;
        for (int step = 0; step < SCALE_SEARCH_STEPS; step++) {
            float candidate = (low + high) * 0.5f;
            if (packAtScale(availableWidth, availableHeight, left, top, right, bottom, candidate,
                    gap, minimumRadius, logicalCenterX, logicalCenterY, logicalRadius, outX, outY,
                    outRadius)) {
                low = candidate;
            } else {
                high = candidate;
            }
        }
        // The last probe may have failed and overwritten the outputs, so the layout is repacked at
        // the accepted scale before it is returned.
        packAtScale(availableWidth, availableHeight, left, top, right, bottom, low, gap,
                minimumRadius, logicalCenterX, logicalCenterY, logicalRadius, outX, outY, outRadius);
        writeVisualRadii(low, logicalRadius, outRadius);
        return low;
    }

    private static void writeVisualRadii(float scale, float[] logicalRadius, float[] outRadius) {
        // Only radii change here. Centers keep their packed positions, so the visual circles can
        // be smaller than the circles that were packed apart.
        for (int index = 0; index < outRadius.length; index++) {
            // Visual radii leave out the minimum-radius floor used while packing.
            outRadius[index] = logicalRadius[index] * scale;
        }
    }
}
