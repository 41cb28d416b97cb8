package com.telbeno.mbwarband;

/**
 * Decides on the down event whether a whole touch gesture is consumed, and clears that decision on up or cancel.
 */
final class MBInputStallPolicy {
    static final int ACTION_DOWN = 0;
    static final int ACTION_UP = 1;
    static final int ACTION_CANCEL = 3;

    private boolean consumingGesture;

    void reset() {
        consumingGesture = false;
    }

    /**
     * The down event decides for the whole gesture. Up and cancel return that decision before
     * clearing it, so the closing event is consumed as well.
     */
    boolean shouldConsume(int action, boolean wantsGesture, boolean alreadyConsumed) {
        if (action == ACTION_DOWN) {
            consumingGesture = wantsGesture && !alreadyConsumed;
        }
        boolean consume = consumingGesture;
        if (action == ACTION_UP || action == ACTION_CANCEL) {
            consumingGesture = false;
        }
        return consume;
    }
}
