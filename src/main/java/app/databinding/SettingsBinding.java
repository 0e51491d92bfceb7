/*
 * Binds the settings layout so that a nullable Boolean checked chooses the values given to three
 * text views, and a String title fills valueText. The constructor maps 24 slots, passes the
 * included title binding and 18 other views to the superclass, and keeps the root and the four
 * text views that executeBindings updates. setChecked and setTitle each mark their own dirty bit,
 * invalidateAll marks the full bit, and executeBindings updates only the views whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.taldalio.pelvivio.R;

public class SettingsBinding extends ActivitySetBinding {

    public static final IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 5 to 23. Slots 1 to 4 (the text views updated in executeBindings) and slot
     * 0 (the root) are not in this table.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.includeTitle, 5);
        sViewsWithIds.put(R.id.layoutShake, 6);
        sViewsWithIds.put(R.id.switchShake, 7);
        sViewsWithIds.put(R.id.line, 8);
        sViewsWithIds.put(R.id.layoutPreference, 9);
        sViewsWithIds.put(R.id.line2, 10);
        sViewsWithIds.put(R.id.layoutAccount, 11);
        sViewsWithIds.put(com.luck.picture.lib.R.id.line3, 12);
        sViewsWithIds.put(R.id.layoutCache, 13);
        sViewsWithIds.put(R.id.line4, 14);
        sViewsWithIds.put(R.id.layoutUpdate, 15);
        sViewsWithIds.put(R.id.line5, 16);
        sViewsWithIds.put(R.id.layoutService, 17);
        sViewsWithIds.put(R.id.line6, 18);
        sViewsWithIds.put(R.id.layoutFeedback, 19);
        sViewsWithIds.put(R.id.line7, 20);
        sViewsWithIds.put(R.id.layoutAbout, 21);
        sViewsWithIds.put(R.id.line8, 22);
        sViewsWithIds.put(R.id.tvSignOut, 23);
    }
    /**
     * Bit 0x1 tracks checked, 0x2 tracks title, and 0x4 is the full-bind bit set by invalidateAll.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView leftTitleText;
    @NonNull
    public final TextView rightTitleText;
    @NonNull
    public final TextView toggleLabelText;

    public SettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The include at slot 5 is wrapped with IncludedTitleBinding.bind only when mapBindings
        // found it; otherwise the superclass receives null for it.
        super(bindingComponent, root, 0
            , (bindings[5] != null) ? app.databinding.IncludedTitleBinding.bind((android.view.View) bindings[5]) : null
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[15]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[22]
            , (android.widget.Switch) bindings[7]
            , (android.widget.TextView) bindings[23]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.valueText = (android.widget.TextView) bindings[1];
        this.valueText.setTag(null);
        this.leftTitleText = (android.widget.TextView) bindings[2];
        this.leftTitleText.setTag(null);
        this.rightTitleText = (android.widget.TextView) bindings[3];
        this.rightTitleText.setTag(null);
        this.toggleLabelText = (android.widget.TextView) bindings[4];
        this.toggleLabelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setChecked(@Nullable Boolean Checked) {
        this.checked = Checked;
        synchronized(this) {
            // OR keeps any pending title or full-bind bit, so several setters called before one
            // pass are all applied.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Field
        final java.lang.Boolean Checked = checked;
        final java.lang.String Title = title;
        // Initialize
        boolean value$true = false;
        boolean value$false = false;
        java.lang.Boolean checked = null;

        // Mask 0x5 is checked's bit 0x1 plus the full bit 0x4, and mask 0x6 below is title's bit
        // 0x2 plus 0x4. For example, after only setChecked(true) the flags are 0x1, so the
        // visibility branch runs and valueText is left alone.
        if ((dirtyFlags & 0x5L) != 0) {

                checked = Checked;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // safeUnbox turns a null checked into false, so a null value takes the same path as
            // false.
            value$true = androidx.databinding.ViewDataBinding.safeUnbox(checked);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // value$false is always the opposite of value$true. With checked true, rightTitleText
            // receives true, and leftTitleText and toggleLabelText receive false.
            value$false = androidx.databinding.ViewDataBinding.safeUnbox(!value$true);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs when title's bit or the full bit is set; a null title is passed on as is.
            TextViewBindingAdapter.setText(this.valueText, Title);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            app.binding.ViewBindings.setGone(this.leftTitleText, value$false);
            app.binding.ViewBindings.setGone(this.rightTitleText, value$true);
            app.binding.ViewBindings.setGone(this.toggleLabelText, value$false);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (44 == variableId) {
            // Because of the cast, a non-Boolean value for id 44 throws ClassCastException instead
            // of returning false.
            setChecked((Boolean) variable);
        } else if (6 == variableId) {
            setTitle((String) variable);
        } else {
            return false;
        }
        return true;
    }
}
