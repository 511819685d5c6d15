/*
 * Binds an inflated rv_item_service layout to four TextViews plus its ConstraintLayout root.
 * inflate creates the view tree and passes it to bind. bind checks tv_badge, tv_service_date,
 * tv_service_point and tv_service_title in that order, and builds the binding only when all four
 * exist. Otherwise it throws a NullPointerException that names the first missing ID.
 */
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

public final class RvItemServiceBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final TextView tvBadge;

@NonNull
public final TextView tvServiceDate;

@NonNull
public final TextView tvServicePoint;

@NonNull
public final TextView tvServiceTitle;

private RvItemServiceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvBadge,
        @NonNull TextView tvServiceDate, @NonNull TextView tvServicePoint,
        @NonNull TextView tvServiceTitle) {
    this.rootView = rootView;
    this.tvBadge = tvBadge;
    this.tvServiceDate = tvServiceDate;
    this.tvServicePoint = tvServicePoint;
    this.tvServiceTitle = tvServiceTitle;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static RvItemServiceBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static RvItemServiceBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Passing parent with attachToRoot false gives the root parent-matched layout params while still
  // returning the root itself for binding.
  View root = inflater.inflate(R.layout.rv_item_service, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static RvItemServiceBinding bind(@NonNull View rootView) {
  int id;
  missingId: {
    // id is updated before each lookup, so after a break it names the view that was not found;
    // with tv_badge and tv_service_title both absent, tv_badge is reported.
    id = R.id.tv_badge;
    TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
    if (tvBadge == null) {
      break missingId;
    }

    id = R.id.tv_service_date;
    TextView tvServiceDate = ViewBindings.findChildViewById(rootView, id);
    if (tvServiceDate == null) {
      break missingId;
    }

    id = R.id.tv_service_point;
    TextView tvServicePoint = ViewBindings.findChildViewById(rootView, id);
    if (tvServicePoint == null) {
      break missingId;
    }

    id = R.id.tv_service_title;
    TextView tvServiceTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvServiceTitle == null) {
      break missingId;
    }

    // Reached only after all four lookups succeed; the root must be a ConstraintLayout or the cast
    // throws ClassCastException.
    return new RvItemServiceBinding((ConstraintLayout) rootView, tvBadge, tvServiceDate,
        tvServicePoint, tvServiceTitle);
  }
  // getResourceName converts the failing ID into its package:type/entry name for the exception
  // message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
