/*
 * Plain int constants for the four steps of the assisted key test. The private VALUES array lists
 * them in declaration order.
 */
package com.ixtetro.icontrol;

// Int-based states of the assisted key test
public final class AssistStatus {
    public static final int SHOWTESTKEY = 1;
    public static final int SHOWIFNEEDASSIST = 2;
    public static final int WAITTINGKEY = 3;
    public static final int ASSISTFAIL = 4;
    private static final int VALUES[] = {SHOWTESTKEY, SHOWIFNEEDASSIST, WAITTINGKEY, ASSISTFAIL};

    protected AssistStatus() {
    }
}
