/*
 * Holds two fixed int constants under title and message names, for other code to use by name.
 */
package web.beacon.bridge;

public final class StyleIds {
    public static final int stringTitleId = 2131820603;
    public static final int stringMessageId = 2131820650;
}
