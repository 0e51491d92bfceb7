/*
 * Holds three fixed int constants under layout role names, for other code to use by name.
 */
package web.beacon.bridge;

public final class LayoutIds {
    public static final int layoutRootId = 2131492899;
    public static final int layoutContentId = 2131493109;
    public static final int layoutFooterId = 2131493124;
}
