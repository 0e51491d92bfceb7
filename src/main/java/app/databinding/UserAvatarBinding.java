/*
 * Holds the views of the user avatar layout (an avatar image, name, phone and description texts
 * and a divider) plus a profile value typed as ActionSheet. setProfile() is abstract, so a
 * concrete subclass stores the value; getProfile() returns it, and it stays null until then.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

import app.ui.sheet.ActionSheet;

public abstract class UserAvatarBinding extends ViewDataBinding {

    public final ImageFilterView avatarView;
    public final TextView nameText;
    public final TextView phoneText;
    public final View divider;
    public final TextView descText;
    protected ActionSheet profile;


    public UserAvatarBinding(Object obj, View view, int i, ImageFilterView imageFilterView, TextView textView, TextView textView2, View view2, TextView textView3) {
        super(obj, view, i);
        this.avatarView = imageFilterView;
        this.nameText = textView;
        this.phoneText = textView2;
        this.divider = view2;
        this.descText = textView3;
    }


    public abstract void setProfile(ActionSheet actionSheet);

    @Nullable
    public ActionSheet getProfile() {
        return profile;
    }
}
