/*
 * Holds the views of the settings layout: an included title binding, eight rows with eight
 * dividers, a switch and a status text, plus the title and checked values the layout reads. The
 * setters for those values are abstract, so a concrete subclass must store them and schedule a
 * rebind, while the getters return the protected fields as they stand. The static inflate methods
 * build the layout without attaching it to a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

public abstract class ActivitySetBinding extends ViewDataBinding {

    public final IncludedTitleBinding includeTitle;
    public final LinearLayout rowFirst;
    public final LinearLayout rowSecond;
    public final LinearLayout rowThird;
    public final LinearLayout rowFourth;
    public final LinearLayout rowFifth;
    public final LinearLayout rowSixth;
    public final LinearLayout rowSeventh;
    public final LinearLayout rowEighth;
    public final View divider1;
    public final View divider2;
    public final View divider3;
    public final View divider4;
    public final View divider5;
    public final View divider6;
    public final View divider7;
    public final View divider8;
    public final Switch switchView;
    public final TextView statusText;
    /**
     * Both start as null and stay null until a subclass's setter assigns them.
     */
    protected String title;
    protected Boolean checked;


    public ActivitySetBinding(Object obj, View view, int i, IncludedTitleBinding includedTitleBinding, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7, LinearLayout linearLayout8, View view2, View view3, View view4, View view5, View view6, View view7, View view8, View view9, Switch aSwitch, TextView textView) {
        // The int is passed on to ViewDataBinding as its local field count.
        super(obj, view, i);
        this.includeTitle = includedTitleBinding;
        this.rowFirst = linearLayout;
        this.rowSecond = linearLayout2;
        this.rowThird = linearLayout3;
        this.rowFourth = linearLayout4;
        this.rowFifth = linearLayout5;
        this.rowSixth = linearLayout6;
        this.rowSeventh = linearLayout7;
        this.rowEighth = linearLayout8;
        this.divider1 = view2;
        this.divider2 = view3;
        this.divider3 = view4;
        this.divider4 = view5;
        this.divider5 = view6;
        this.divider6 = view7;
        this.divider7 = view8;
        this.divider8 = view9;
        this.switchView = aSwitch;
        this.statusText = textView;
    }

    public static ActivitySetBinding inflate(LayoutInflater layoutInflater) {
        // Delegates to the overload with the component from DataBindingUtil.getDefaultComponent().
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySetBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (ActivitySetBinding) ViewDataBinding.inflateInternal(layoutInflater, com.taldalio.pelvivio.R.layout.activity_set, null, false, obj);
    }

    public abstract void setChecked(Boolean checked);

    @Nullable
    public Boolean getChecked() {
        return checked;
    }
    public abstract void setTitle(String title);

    @Nullable
    public String getTitle() {
        return title;
    }
}
