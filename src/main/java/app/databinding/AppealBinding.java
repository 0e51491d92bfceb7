/*
 * Holds direct references to the views of the activity_appeal layout: three text inputs with their
 * enclosing layouts, a label, a submit view and an included title. inflate creates the tree and
 * passes it to bind. bind finds each required view by id in a fixed order and throws on the first
 * one that is missing. The included title is wrapped in an IncludedTitleBinding, so its children
 * are reached through includeTitle.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldalio.pelvivio.R;

public final class AppealBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText contactInput;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText reasonInput;

  @NonNull
  public final IncludedTitleBinding includeTitle;

  @NonNull
  public final LinearLayout contactLayout;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final LinearLayout reasonLayout;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TextView reasonLabel;

  /**
   * Stores the views without checking them; only bind verifies that each one exists.
   */
  public AppealBinding(@NonNull ConstraintLayout rootView, @NonNull EditText contactInput,
      @NonNull EditText nameInput, @NonNull EditText reasonInput,
      @NonNull IncludedTitleBinding includeTitle, @NonNull LinearLayout contactLayout,
      @NonNull LinearLayout nameLayout, @NonNull LinearLayout reasonLayout,
      @NonNull TextView submitButton, @NonNull TextView reasonLabel) {
    this.rootView = rootView;
    this.contactInput = contactInput;
    this.nameInput = nameInput;
    this.reasonInput = reasonInput;
    this.includeTitle = includeTitle;
    this.contactLayout = contactLayout;
    this.nameLayout = nameLayout;
    this.reasonLayout = reasonLayout;
    this.submitButton = submitButton;
    this.reasonLabel = reasonLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppealBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only provides layout params at inflation; attaching happens afterwards. Passing
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_appeal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppealBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set for the error below.
    int id;
    missingId: {
      // Field names differ from the layout ids (edContact, edName, edReason, layoutContact and so
      // on), and error messages report the id name, not the field name.
      id = R.id.edContact;
      EditText contactInput = rootView.findViewById(id);
      if (contactInput == null) {
        break missingId;
      }

      id = R.id.edName;
      EditText nameInput = rootView.findViewById(id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.edReason;
      EditText reasonInput = rootView.findViewById(id);
      if (reasonInput == null) {
        break missingId;
      }

      id = R.id.includeTitle;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // Created before the remaining checks, so a later missing view discards it along with the
      // rest.
      IncludedTitleBinding binding_includeTitle = IncludedTitleBinding.bind(includeTitle);

      id = R.id.layoutContact;
      LinearLayout contactLayout = rootView.findViewById(id);
      if (contactLayout == null) {
        break missingId;
      }

      id = R.id.layoutName;
      LinearLayout nameLayout = rootView.findViewById(id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.layoutReason;
      LinearLayout reasonLayout = rootView.findViewById(id);
      if (reasonLayout == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView reasonLabel = rootView.findViewById(id);
      if (reasonLabel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException instead of the
      // missing-view error.
      return new AppealBinding((ConstraintLayout) rootView, contactInput, nameInput, reasonInput,
          binding_includeTitle, contactLayout, nameLayout, reasonLayout, submitButton,
          reasonLabel);
    }
    // The message carries the resource name of the first id that findViewById could not resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
