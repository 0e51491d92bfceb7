/*
 * Holds the title section and the code entry field of the phone verification screen, plus a public
 * phone string that callers set directly. inflate inflates the verification layout with no parent
 * and without attaching, using the default component unless one is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.widget.VerifyCodeEditText;

public abstract class EditPhoneVerifyBinding extends ViewDataBinding {

    @NonNull
    public final IncludedTitleBinding titleBinding;

    @NonNull
    public final VerifyCodeEditText codeInput;

    /**
     * Has no setter or change notification, so writing it refreshes no view.
     */
    public String phone;

    /**
     * The view references are stored once, and the subclass must supply them in this order.
     */
    public EditPhoneVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IncludedTitleBinding titleBinding
        , VerifyCodeEditText codeInput
        ) {
            super(_bindingComponent, _root, _localFieldCount);
        this.titleBinding = titleBinding;
        this.codeInput = codeInput;

    }

    @NonNull
    public static EditPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EditPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.activity_edit_phone_verify, null, false, component);
    }
}
