/*
 * Wraps an inflated rv_item_etc layout and exposes only its root, because bind resolves no child
 * views. inflate creates the view and optionally attaches it to a parent, and bind casts it to
 * ConstraintLayout.
 */
package kr.welmeto.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import kr.welmeto.sdk.R;

public final class RvItemEtcBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

private RvItemEtcBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static RvItemEtcBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static RvItemEtcBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.rv_item_etc, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static RvItemEtcBinding bind(@NonNull View rootView) {
  // A null root is rejected here, because casting null succeeds and would otherwise leave getRoot
  // returning null.
  if (rootView == null) {
    throw new NullPointerException("rootView");
  }

  // With no child IDs to resolve, the only requirement on the view is that it is a
  // ConstraintLayout; otherwise the cast throws ClassCastException.
  return new RvItemEtcBinding((ConstraintLayout) rootView);
}
}
