/*
 * Wraps an inflated rv_item_news_header layout and offers access to its root view only. inflate
 * builds the view, adds it to parent when attachToParent is true, and passes it to bind, which
 * casts it to ConstraintLayout.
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

public final class RvItemNewsHeaderBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

private RvItemNewsHeaderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static RvItemNewsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static RvItemNewsHeaderBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.rv_item_news_header, parent, false);
  if (attachToParent) {
    // parent must be non-null here, since addView is called on it whenever attachToParent is true.
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static RvItemNewsHeaderBinding bind(@NonNull View rootView) {
  // Explicit null check: casting null would not fail, so without it the binding could be created
  // with a null root.
  if (rootView == null) {
    throw new NullPointerException("rootView");
  }

  // No child lookups take place, so any ConstraintLayout root yields a binding; other view types
  // throw ClassCastException.
  return new RvItemNewsHeaderBinding((ConstraintLayout) rootView);
}
}
