/*
 * Maps three dialog button view ids from R.id to the role names primary, secondary and tertiary,
 * so callers need not use the resource names.
 */
package web.beacon.bridge;

public final class ViewIds {
    public static final int primaryViewId = R.id.beacon_dialog_button_positive;
    public static final int secondaryViewId = R.id.beacon_dialog_button_negative;
    public static final int tertiaryViewId = R.id.beacon_dialog_button_neutral;
}
