package com.ixtetro.icontrol;

// Int-based states of the remote matching process
final class MatchStatus {
    /**
     * These are plain ints, not an enum; MatchMessageHandler compares them with ==.
     */
    public static final int MATCHING = 1;
    public static final int PERFECT = 2;
    public static final int NONE = 3;
    private static final int VALUES[] = new int[]{MATCHING, PERFECT, NONE};

    protected MatchStatus() {
    }
}
