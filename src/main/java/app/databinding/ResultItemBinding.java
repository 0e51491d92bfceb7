/*
 * View binding for a result row that pairs an icon with a result text inside a LinearLayout. It
 * offers only bind, which checks the icon first and then the text, and throws with the name of the
 * first id it cannot find.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.luck.picture.lib.R;

public final class ResultItemBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView iconView;

    public final TextView resultView;

    public ResultItemBinding(LinearLayout rootView, ImageView iconView,
            TextView resultView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.resultView = resultView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ResultItemBinding bind(View rootView) {
        int id;
        missingId: {
            // R here is another package's class, so the icon id belongs to that package; the text
            // id below is qualified with the app's own R.
            id = R.id.icon;
            ImageView iconView = rootView.findViewById(id);
            if (iconView != null) {
                id = com.taldalio.pelvivio.R.id.tvResult;
                TextView resultView = rootView.findViewById(id);
                if (resultView != null) {
                    // The root must be a LinearLayout, or the cast throws ClassCastException.
                    return new ResultItemBinding((LinearLayout) rootView, iconView, resultView);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Names whichever lookup returned null, the icon or the result text.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
