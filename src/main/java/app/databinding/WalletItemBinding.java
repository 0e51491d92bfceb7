/*
 * Declares typed fields for one wallet list row, three text views and a nullable wallet item, and
 * inflates the item_wallet_list layout through ViewDataBinding.inflateInternal. setWalletItem is
 * abstract, so how the item reaches the views is left to the concrete binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.WalletItem;

public abstract class WalletItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView titleText;

    public WalletItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText,
                                TextView amountText, TextView dateText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.amountText = amountText;
        this.dateText = dateText;
    }

    /**
     * getWalletItem returns null until a setWalletItem implementation assigns this field.
     */
    @Nullable
    protected WalletItem walletItem;

    public abstract void setWalletItem(@Nullable WalletItem WalletItem);

    @Nullable
    public WalletItem getWalletItem() {
        return walletItem;
    }

    @NonNull
    public static WalletItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default DataBindingComponent, which is null unless one was set app-wide.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance as an Object.
     */
    @Deprecated
    @NonNull
    public static WalletItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated row is added to root, which must then be non-null;
        // when root is given, the row's layout params come from it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_wallet_list, root, attachToRoot, component);
    }
}
