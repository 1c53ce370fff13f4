/*
 * Carries a titled, described set of IndexGroup records with type, flags and count fields.
 */
package com.elnotra.e.protocol;

public final class RemoteCode {
    public String description;
    public int count;
    public int flags;
    public IndexGroup[] groups;
    public int type;
    public String title;

    /**
     * Maps 1 to 1, 2 to 3, and 5, 10 or 11 to 2; every other value, including 0 and negatives,
     * maps to 4.
     */
    public static int mapType(int type) {
        switch (type) {
            case 1:
                return 1;
            case 2:
                return 3;
            case 5:
            case 10:
            case 11:
                return 2;
        }
        return 4;
    }
}
