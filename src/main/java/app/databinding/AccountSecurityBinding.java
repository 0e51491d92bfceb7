/*
 * Declares typed handles for the account security screen: an included title section, three rows, a
 * divider and three value texts. It also declares two bindable values, a user and a nullable
 * Boolean state. The setters are abstract and the getters only return the protected fields. The
 * single-argument inflate forwards the default binding component to the two-argument form, which
 * inflates the layout with no parent and without attaching it, so the caller adds the root view
 * itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.User;

public abstract class AccountSecurityBinding extends ViewDataBinding {

    @NonNull
    public final IncludedTitleBinding titleBinding;

    @NonNull
    public final LinearLayout rowOne;

    @NonNull
    public final LinearLayout rowTwo;

    @NonNull
    public final LinearLayout rowThree;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView valueOne;

    @NonNull
    public final TextView valueTwo;

    @NonNull
    public final TextView valueThree;

    /**
     * Returned as is by getUser; null is allowed, as the accessor's annotation states.
     */
    protected User user;

    protected Boolean state;

    public AccountSecurityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IncludedTitleBinding titleBinding
        , LinearLayout rowOne
        , LinearLayout rowTwo
        , LinearLayout rowThree
        , View divider
        , TextView valueOne
        , TextView valueTwo
        , TextView valueThree
        ) {
            super(_bindingComponent, _root, _localFieldCount);
        this.titleBinding = titleBinding;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.divider = divider;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;

    }

    /**
     * Abstract, so the concrete binding decides how a new user reaches the views; null is
     * accepted.
     */
    public abstract void setUser(@Nullable User User);

    @Nullable
    public User getUser() {
        return user;
    }
    public abstract void setState(@Nullable Boolean state);

    @Nullable
    public Boolean getState() {
        return state;
    }
    @NonNull
    public static AccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AccountSecurityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and a false attach flag mean the returned root has no parent, and the
        // layout id is what selects the concrete binding class.
        return inflateInternal(inflater, R.layout.activity_account_security, null, false, component);
    }
}
