/*
 * Declares typed fields for the protocol-policy dialog layout, five views and a nullable callback,
 * and two inflate methods that build it through ViewDataBinding.inflateInternal. setPolicy is
 * abstract, so storing the callback and refreshing the views is left to the concrete binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.view.login.ConfirmDialog;

import com.taldalio.pelvivio.R;

public abstract class ProtocolDialogBinding extends ViewDataBinding {
    public final View agreeButton;
    @NonNull
    public final View refuseButton;
    @NonNull
    public final TextView titleText;

    public ProtocolDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, View agreeButton,
                                    View refuseButton, TextView titleText, TextView contentText, TextView closeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreeButton = agreeButton;
        this.refuseButton = refuseButton;
        this.titleText = titleText;
        this.contentText = contentText;
        this.closeText = closeText;
    }

    /**
     * getPolicy returns null until a setPolicy implementation assigns this field.
     */
    @Nullable
    protected ConfirmDialog.Callback policy;

    public abstract void setPolicy(@Nullable ConfirmDialog.Callback Policy);

    @Nullable
    public ConfirmDialog.Callback getPolicy() {
        return policy;
    }
    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView closeText;

    @NonNull
    public static ProtocolDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default DataBindingComponent, which is null unless one was set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance as an Object.
     */
    @Deprecated
    @NonNull
    public static ProtocolDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root, for example as a dialog's content view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_protocol_policy, null, false, component);
    }
}
