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
 * Holds typed references to the two buttons of the privacy_agreement_alert layout; the
 * agreement texts are static and need no fields.
 */
public final class PrivacyAgreementAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvNegative;

  /**
   * tv_positive is the agree button that the start example finds and clicks.
   */
  @NonNull
  public final TextView tvPositive;

  /**
   * Private, so instances come only from bind, which has found both buttons.
   */
  private PrivacyAgreementAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvNegative, @NonNull TextView tvPositive) {
    this.rootView = rootView;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyAgreementAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params until the dialog adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyAgreementAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; attaching is done below.
    View root = inflater.inflate(R.layout.privacy_agreement_alert, parent, false);
    // Passing attachToParent true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyAgreementAlertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.tv_negative;
      // Searches below rootView only; rootView itself is never matched.
      TextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tv_positive;
      TextView tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new PrivacyAgreementAlertBinding((ConstraintLayout) rootView, tvNegative, tvPositive);
    }
    // Reached only after a break; id still holds the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full name, for example kr.welmeto.sdk:id/tv_positive.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
