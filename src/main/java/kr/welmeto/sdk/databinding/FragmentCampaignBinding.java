/*
 * Wraps an inflated fragment_campaign layout and exposes thirteen of its child views as final
 * fields, so callers reach them without repeated lookups. Both inflate overloads build the view
 * tree and pass it to bind. bind resolves each required ID in a fixed order and calls the private
 * constructor only when all of them are found. If a lookup fails, no instance is created and a
 * NullPointerException naming the first missing ID is thrown instead.
 */
package kr.welmeto.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.welmeto.sdk.R;

public final class FragmentCampaignBinding implements ViewBinding {
/**
 * Exposed only through getRoot; it is the same view given to bind, cast to ConstraintLayout.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ConstraintLayout clFab;

@NonNull
public final ConstraintLayout clSort;

@NonNull
public final ConstraintLayout clTopBar;

@NonNull
public final ImageView imageView;

@NonNull
public final ProgressBar pgCampaignLoading;

@NonNull
public final RecyclerView rvAll;

@NonNull
public final RecyclerView rvSubCategory;

@NonNull
public final TextView tvAllState;

@NonNull
public final TextView tvAvailablePoint;

@NonNull
public final TextView tvReceiveRewardPoint;

@NonNull
public final TextView tvSortTitle;

@NonNull
public final TextView tvTotal;

@NonNull
public final View view4;

/**
 * Reached only from bind after all thirteen lookups returned non-null, which is what lets every
 * public field carry the NonNull marking.
 */
private FragmentCampaignBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout clFab, @NonNull ConstraintLayout clSort,
        @NonNull ConstraintLayout clTopBar, @NonNull ImageView imageView,
        @NonNull ProgressBar pgCampaignLoading, @NonNull RecyclerView rvAll,
        @NonNull RecyclerView rvSubCategory, @NonNull TextView tvAllState,
        @NonNull TextView tvAvailablePoint, @NonNull TextView tvReceiveRewardPoint,
        @NonNull TextView tvSortTitle, @NonNull TextView tvTotal, @NonNull View view4) {
    this.rootView = rootView;
    this.clFab = clFab;
    this.clSort = clSort;
    this.clTopBar = clTopBar;
    this.imageView = imageView;
    this.pgCampaignLoading = pgCampaignLoading;
    this.rvAll = rvAll;
    this.rvSubCategory = rvSubCategory;
    this.tvAllState = tvAllState;
    this.tvAvailablePoint = tvAvailablePoint;
    this.tvReceiveRewardPoint = tvReceiveRewardPoint;
    this.tvSortTitle = tvSortTitle;
    this.tvTotal = tvTotal;
    this.view4 = view4;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static FragmentCampaignBinding inflate(@NonNull LayoutInflater inflater) {
  // Delegates with no parent and no attaching, so the root gets no layout params from a container
  // and is returned detached.
  return inflate(inflater, null, false);
}

@NonNull
public static FragmentCampaignBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Passing parent with attachToRoot false lets the inflater give the root layout params suited to
  // that parent, while still returning the root itself rather than the parent.
  View root = inflater.inflate(R.layout.fragment_campaign, parent, false);
  // When attachToParent is true, parent must be non-null, because addView is called on it
  // directly.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static FragmentCampaignBinding bind(@NonNull View rootView) {
  // Declared outside the labeled block so the code after the block can still read the ID that
  // failed.
  int id;
  missingId: {
    // Each step stores its ID before the lookup and the block exits on the first null, so the
    // reported ID is the earliest missing one in this order: if both rv_all and tv_total are
    // absent, rv_all is named.
    id = R.id.cl_fab;
    ConstraintLayout clFab = ViewBindings.findChildViewById(rootView, id);
    if (clFab == null) {
      break missingId;
    }

    id = R.id.cl_sort;
    ConstraintLayout clSort = ViewBindings.findChildViewById(rootView, id);
    if (clSort == null) {
      break missingId;
    }

    id = R.id.cl_top_bar;
    ConstraintLayout clTopBar = ViewBindings.findChildViewById(rootView, id);
    if (clTopBar == null) {
      break missingId;
    }

    id = R.id.imageView;
    ImageView imageView = ViewBindings.findChildViewById(rootView, id);
    if (imageView == null) {
      break missingId;
    }

    id = R.id.pg_campaign_loading;
    ProgressBar pgCampaignLoading = ViewBindings.findChildViewById(rootView, id);
    if (pgCampaignLoading == null) {
      break missingId;
    }

    id = R.id.rv_all;
    RecyclerView rvAll = ViewBindings.findChildViewById(rootView, id);
    if (rvAll == null) {
      break missingId;
    }

    id = R.id.rv_sub_category;
    RecyclerView rvSubCategory = ViewBindings.findChildViewById(rootView, id);
    if (rvSubCategory == null) {
      break missingId;
    }

    id = R.id.tv_all_state;
    TextView tvAllState = ViewBindings.findChildViewById(rootView, id);
    if (tvAllState == null) {
      break missingId;
    }

    id = R.id.tv_available_point;
    TextView tvAvailablePoint = ViewBindings.findChildViewById(rootView, id);
    if (tvAvailablePoint == null) {
      break missingId;
    }

    id = R.id.tv_receive_reward_point;
    TextView tvReceiveRewardPoint = ViewBindings.findChildViewById(rootView, id);
    if (tvReceiveRewardPoint == null) {
      break missingId;
    }

    id = R.id.tv_sort_title;
    TextView tvSortTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvSortTitle == null) {
      break missingId;
    }

    id = R.id.tv_total;
    TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
    if (tvTotal == null) {
      break missingId;
    }

    id = R.id.view4;
    View view4 = ViewBindings.findChildViewById(rootView, id);
    if (view4 == null) {
      break missingId;
    }

    // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
    // with a ClassCastException.
    return new FragmentCampaignBinding((ConstraintLayout) rootView, clFab, clSort, clTopBar,
        imageView, pgCampaignLoading, rvAll, rvSubCategory, tvAllState, tvAvailablePoint,
        tvReceiveRewardPoint, tvSortTitle, tvTotal, view4);
  }
  // Reached only through a break; getResourceName turns the numeric ID into its full
  // package:type/entry name for the message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
