/*
 * Gives typed access to the find-car-by-number screen: a fragment container, a history hint and
 * chips, the plate-number edit text and its keyboard, a find button, a hint and an included title
 * bar. The inflate methods build the layout and hand the root to bind. bind looks up each view by
 * id in order and either returns a complete holder or throws with the missing view's resource
 * name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;
import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.widget.keyboard.CarNumberEditText;
import com.taldalio.pelvivio.widget.keyboard.CarNumberKeyboard;

/**
 * @Desc 车辆寻找页面的布局，车牌号汉字软件键盘，车牌号历史选择
 */
public final class FindCarBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FragmentContainerView bluetoothConnect;
    @NonNull
    public final TextView carFindHistoryHint;
    @NonNull
    public final CarNumberEditText carNumberEditText;
    @NonNull
    public final CarNumberKeyboard carNumberKeyboard;
    @NonNull
    public final TextView findCarNow;
    @NonNull
    public final ChipGroup findHistoryChips;
    @NonNull
    public final TextView hint0;
    /**
     * Holds the binding of the included title layout, not the view itself; bind creates it from
     * the included root.
     */
    @NonNull
    public final TitleBarBinding includeTitle;

    public FindCarBinding2(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView bluetoothConnect,
                            @NonNull TextView carFindHistoryHint, @NonNull CarNumberEditText carNumberEditText,
                            @NonNull CarNumberKeyboard carNumberKeyboard, @NonNull TextView findCarNow,
                            @NonNull ChipGroup findHistoryChips, @NonNull TextView hint0,
                            @NonNull TitleBarBinding includeTitle) {
        this.rootView = rootView;
        this.bluetoothConnect = bluetoothConnect;
        this.carFindHistoryHint = carFindHistoryHint;
        this.carNumberEditText = carNumberEditText;
        this.carNumberKeyboard = carNumberKeyboard;
        this.findCarNow = findCarNow;
        this.findHistoryChips = findHistoryChips;
        this.hint0 = hint0;
        this.includeTitle = includeTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no parent-supplied layout params and is not
     * attached anywhere.
     */
    @NonNull
    public static FindCarBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is then called on it.
     */
    @NonNull
    public static FindCarBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach; attaching is done by addView afterwards, so
        // that bind receives the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.activity_find_car_by_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FindCarBinding2 bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it names the view that was not found; the
        // keyboard is looked up under R.id.carNumberKeyboardView.
        missingId: {
            id = R.id.bluetoothConnect;
            FragmentContainerView bluetoothConnect = rootView.findViewById(id);
            if (bluetoothConnect == null) {
                break missingId;
            }

            id = R.id.carFindHistoryHint;
            TextView carFindHistoryHint = rootView.findViewById(id);
            if (carFindHistoryHint == null) {
                break missingId;
            }

            id = R.id.carNumberEditText;
            CarNumberEditText carNumberEditText = rootView.findViewById(id);
            if (carNumberEditText == null) {
                break missingId;
            }

            id = R.id.carNumberKeyboardView;
            CarNumberKeyboard carNumberKeyboard = rootView.findViewById(id);
            if (carNumberKeyboard == null) {
                break missingId;
            }

            id = R.id.findCarNow;
            TextView findCarNow = rootView.findViewById(id);
            if (findCarNow == null) {
                break missingId;
            }

            id = R.id.findHistoryChips;
            ChipGroup findHistoryChips = rootView.findViewById(id);
            if (findHistoryChips == null) {
                break missingId;
            }

            id = R.id.hint0;
            TextView hint0 = rootView.findViewById(id);
            if (hint0 == null) {
                break missingId;
            }

            id = R.id.includeTitle;
            View includeTitle = rootView.findViewById(id);
            if (includeTitle == null) {
                break missingId;
            }
            // The included title is checked like the other views, then wrapped in its own binding
            // by TitleBarBinding.bind.
            TitleBarBinding binding_includeTitle = TitleBarBinding.bind(includeTitle);

            // The cast requires the given root to be the ConstraintLayout itself.
            return new FindCarBinding2((ConstraintLayout) rootView, bluetoothConnect, carFindHistoryHint,
                    carNumberEditText, carNumberKeyboard, findCarNow, findHistoryChips, hint0,
                    binding_includeTitle);
        }
        // Reached only through a break; the resource name makes the exception message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
