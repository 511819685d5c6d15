/*
 * Holds an inflated fragment_participation layout together with one RecyclerView and two TextViews
 * found inside it. inflate builds the tree and hands it to bind. bind checks the three IDs in
 * order and constructs the binding only when all three are present; otherwise it throws a
 * NullPointerException naming the missing ID.
 */
package kr.welmeto.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.welmeto.sdk.R;

public final class FragmentParticipationBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final RecyclerView rvServiceParticipation;

@NonNull
public final TextView tvParticipationTitle;

@NonNull
public final TextView tvServiceEmptyParticipation;

private FragmentParticipationBinding(@NonNull ConstraintLayout rootView,
        @NonNull RecyclerView rvServiceParticipation, @NonNull TextView tvParticipationTitle,
        @NonNull TextView tvServiceEmptyParticipation) {
    this.rootView = rootView;
    this.rvServiceParticipation = rvServiceParticipation;
    this.tvParticipationTitle = tvParticipationTitle;
    this.tvServiceEmptyParticipation = tvServiceEmptyParticipation;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static FragmentParticipationBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static FragmentParticipationBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // With attachToRoot false the inflater returns the root itself, using parent only for layout
  // params; attaching then happens through addView, which needs a non-null parent.
  View root = inflater.inflate(R.layout.fragment_participation, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static FragmentParticipationBinding bind(@NonNull View rootView) {
  int id;
  missingId: {
    // The block exits at the first null, so if rv_service_participation and tv_participation_title
    // are both absent, only rv_service_participation is reported.
    id = R.id.rv_service_participation;
    RecyclerView rvServiceParticipation = ViewBindings.findChildViewById(rootView, id);
    if (rvServiceParticipation == null) {
      break missingId;
    }

    id = R.id.tv_participation_title;
    TextView tvParticipationTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvParticipationTitle == null) {
      break missingId;
    }

    id = R.id.tv_service_empty_participation;
    TextView tvServiceEmptyParticipation = ViewBindings.findChildViewById(rootView, id);
    if (tvServiceEmptyParticipation == null) {
      break missingId;
    }

    // The root must be a ConstraintLayout for this cast to succeed.
    return new FragmentParticipationBinding((ConstraintLayout) rootView, rvServiceParticipation,
        tvParticipationTitle, tvServiceEmptyParticipation);
  }
  // Reached only through a break; id holds the ID of the lookup that returned null.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
