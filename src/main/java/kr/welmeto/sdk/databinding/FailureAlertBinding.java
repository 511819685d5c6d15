package kr.welmeto.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.welmeto.sdk.R;

/**
 * Holds typed references to the views of the failure_alert layout; FailureDialog fills the
 * reason text and the confirm button.
 */
public final class FailureAlertBinding implements ViewBinding {
  /**
   * The layout root; getRoot returns it for the dialog to show.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDialogReason;

  @NonNull
  public final TextView tvFailurePositive;

  /**
   * Private, so instances come only from bind, which has found both views.
   */
  private FailureAlertBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDialogReason,
      @NonNull TextView tvFailurePositive) {
    this.rootView = rootView;
    this.tvDialogReason = tvDialogReason;
    this.tvFailurePositive = tvFailurePositive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FailureAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params until the dialog adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FailureAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; attaching is done below.
    View root = inflater.inflate(R.layout.failure_alert, parent, false);
    // Passing attachToParent true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FailureAlertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.tv_dialog_reason;
      // Searches below rootView only; rootView itself is never matched.
      TextView tvDialogReason = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogReason == null) {
        break missingId;
      }

      id = R.id.tv_failure_positive;
      TextView tvFailurePositive = ViewBindings.findChildViewById(rootView, id);
      if (tvFailurePositive == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FailureAlertBinding((ConstraintLayout) rootView, tvDialogReason,
          tvFailurePositive);
    }
    // Reached only after a break; id still holds the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full name, for example kr.welmeto.sdk:id/tv_failure_positive.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
