/*
 * Holds one fixed int constant named for the app name, for other code to use by name.
 */
package web.beacon.bridge;

public final class StringIds {
    public static final int stringAppNameId = 2131886690;
}
