/*
 * Shows one wallet record in a list row. setWalletItem stores the record and raises a dirty bit,
 * and executeBindings later writes three text views from it. A full invalidation and a wallet
 * change both pass the same 0x3 mask, so either one redraws every view. A null item clears the two
 * plain texts, while the custom amount adapter still receives null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.taldalio.pelvivio.bean.WalletItem;

import app.binding.WalletViewBindings;

public class ItemWalletBindingImpl extends WalletItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    // 0x1: wallet item variable, 0x2: full rebind
    public long mDirtyFlags = -1L;

    public ItemWalletBindingImpl(final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Four slots are needed: the root at 0 and the three text views at 1 to 3. This layout has
        // no id-only views and no includes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemWalletBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.amountText.setTag(null);
        this.dateText.setTag(null);
        this.setRootTag(root);
        // binding
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void setWalletItem(final WalletItem walletItem) {
        this.walletItem = walletItem;
        synchronized(this) {
            // Bit 0x1 alone is enough to redraw, since executeBindings tests 0x3.
            mDirtyFlags |= 0x1L;
        }
        // 52 is the wallet item's property id and matches the id setVariable accepts.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
                dirtyFlags = mDirtyFlags;
                // Reading and clearing in one locked step means a set during rendering schedules a
                // new pass.
                mDirtyFlags = 0;
        }

        String amountTextJava1 = null;
        String dateTextGetTypeText1 = null;
        final WalletItem walletItem2 = this.walletItem;
        final boolean flag = ((dirtyFlags & 0x3L)) != 0;
        // This guards the getter calls. With a null item, both strings stay null and the two text
        // views are cleared.
        final boolean flag0 = flag && (((walletItem2) != (null)));

        if(flag0) {
            // The pay time goes to amountText and the type text to dateText, as the setText calls
            // below show.
            amountTextJava1 = walletItem2.getPayTime();
            dateTextGetTypeText1 = walletItem2.getTypeText();
        }
        if(flag) {
            // The adapter gets the item itself, null included, and decides what titleText shows.
            WalletViewBindings.walletAmount(this.titleText, walletItem2);
            TextViewBindingAdapter.setText(this.amountText, amountTextJava1);
            TextViewBindingAdapter.setText(this.dateText, dateTextGetTypeText1);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (52 == variableId) {
            setWalletItem((WalletItem) variable);
        } else {
            return false;
        }
        return true;
    }
}
