/*
 * Drives a three-step guide. setStep and setViewModel store their value, flag a bit and request a
 * rebind. executeBindings then passes the view model to all three included layouts and passes a
 * per-layout flag, computed from the step number, to ViewBindings.setGone. The three includes are
 * observed as local fields 0 to 2, so their own changes set bits through onFieldChange, and each
 * one is executed at the end of every pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.sheet.ActionSheet;
import app.binding.ViewBindings;

import com.taldalio.pelvivio.R;

public class FragmentGuideBindingImpl extends FragmentGuideBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root at 0 and the three includes at 1, 2 and 3, which the constructor
        // casts to their binding types.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"include_fragment_guide_1", "include_fragment_guide_2", "include_fragment_guide_3"},
            new int[] {1, 2, 3},
            new int[] {R.layout.include_fragment_guide_1,
                R.layout.include_fragment_guide_2,
                R.layout.include_fragment_guide_3});
        // No view is found by id; every slot comes from the include list.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final ConstraintLayout constraintRoot;

    public FragmentGuideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FragmentGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields, one per included binding.
        super(bindingComponent, root, 3
            , (UserAvatarBinding) bindings[1]
            , (FooterBinding) bindings[2]
            , (CarInfoBinding) bindings[3]
            );
        setContainedBinding(this.includeGuide1);
        setContainedBinding(this.includeGuide2);
        setContainedBinding(this.includeGuide3);
        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the all-in bit shared by both masks in executeBindings, so the next pass
                // rebinds both step and view model.
                mDirtyFlags = 0x20L;
        }
        includeGuide1.invalidateAll();
        includeGuide2.invalidateAll();
        includeGuide3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any included binding with pending work keeps this binding pending too.
        if (includeGuide1.hasPendingBindings()) {
            return true;
        }
        if (includeGuide2.hasPendingBindings()) {
            return true;
        }
        if (includeGuide3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ActionSheet ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is the view model bit; together with 0x20 it forms mask 0x30.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setStep(@Nullable java.lang.Integer Step) {
        this.mStep = Step;
        synchronized(this) {
            // 0x8 is the step bit; together with 0x20 it forms mask 0x28.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field ids do not follow the include order: 1 is includeGuide3 and 2 is
            // includeGuide2, so their bits are 0x2 and 0x4 respectively.
            case 0 :
                return onChangeIncludeGuide1((UserAvatarBinding) object, fieldId);
            case 1 :
                return onChangeIncludeGuide3((CarInfoBinding) object, fieldId);
            case 2 :
                return onChangeIncludeGuide2((FooterBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of any property
    public final boolean onChangeIncludeGuide1(UserAvatarBinding IncludeGuide1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeIncludeGuide2(FooterBinding IncludeGuide2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeIncludeGuide3(CarInfoBinding IncludeGuide3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are swapped out under the lock, so setters running during the pass mark
            // work for the next one.
            mDirtyFlags = 0;
        }
        java.lang.Integer step = mStep;
        ActionSheet viewModel = mViewModel;
        boolean stepGoneIntGuide3 = false;
        boolean stepGoneIntGuide2 = false;
        boolean stepGoneIntGuide1 = false;

        // safeUnbox turns a null step into 0, so a null step makes all three flags true. With step
        // 2, only stepGoneIntGuide2 is false.
        if ((dirtyFlags & 0x28L) != 0) {
                // read step != 3
                stepGoneIntGuide3 = ViewDataBinding.safeUnbox(step) != 3;
                // read step != 2
                stepGoneIntGuide2 = ViewDataBinding.safeUnbox(step) != 2;
                // read step != 1
                stepGoneIntGuide1 = ViewDataBinding.safeUnbox(step) != 1;
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // includeGuide1 takes the view model through setProfile, and the other two take it
            // through setViewModel.
            this.includeGuide1.setProfile(viewModel);
            this.includeGuide2.setViewModel(viewModel);
            this.includeGuide3.setViewModel(viewModel);
        }
        // The nested-change bits 0x1, 0x2 and 0x4 are in neither mask, so those changes reach
        // views only through the executeBindingsOn calls below.
        if ((dirtyFlags & 0x28L) != 0) {

            ViewBindings.setGone(this.includeGuide1.getRoot(), stepGoneIntGuide1);
            ViewBindings.setGone(this.includeGuide2.getRoot(), stepGoneIntGuide2);
            ViewBindings.setGone(this.includeGuide3.getRoot(), stepGoneIntGuide3);
        }
        // These run on every pass, in include order, whichever bits were set.
        executeBindingsOn(includeGuide1);
        executeBindingsOn(includeGuide2);
        executeBindingsOn(includeGuide3);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeGuide1
        flag 1 (0x2L): includeGuide3
        flag 2 (0x4L): includeGuide2
        flag 3 (0x8L): step
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (7 == variableId) {
            setViewModel((ActionSheet) variable);
        } else if (50 == variableId) {
            setStep((java.lang.Integer) variable);
        } else {
            return false;
        }
        return true;
    }
}
