/*
 * Gives typed access to the views of the activity_campaign layout, so callers don't have to look
 * each one up. Both inflate overloads build the view tree and pass its root to bind. A caller can
 * also pass an existing root to bind directly. bind finds every required child by id, in field
 * order. It returns a binding only when all of them are present, and otherwise throws, so no field
 * of a returned instance is null.
 */
package kr.welmeto.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.welmeto.sdk.R;

public final class ActivityCampaignBinding implements ViewBinding {
  /**
   * This is the same object as main, because bind assigns the one root view to both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCampaignClose;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvCampaign;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView tvCampaignTitle;

  private ActivityCampaignBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCampaignClose, @NonNull ConstraintLayout main,
      @NonNull RecyclerView rvCampaign, @NonNull TextView textView12,
      @NonNull TextView tvCampaignTitle) {
    this.rootView = rootView;
    this.ivCampaignClose = ivCampaignClose;
    this.main = main;
    this.rvCampaign = rvCampaign;
    this.textView12 = textView12;
    this.tvCampaignTitle = tvCampaignTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to resolve the root's layout params against,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built. Passing false stops the inflater
    // from attaching, so attaching happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.activity_campaign, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature. If attachToParent is true and parent is null, this
      // line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCampaignBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it naming the first absent child. For
    // example, if iv_campaign_close is found but rv_campaign is not, the exception below names
    // rv_campaign.
    missingId: {
      id = R.id.iv_campaign_close;
      ImageView ivCampaignClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCampaignClose == null) {
        break missingId;
      }

      // main is not looked up by id; it is the root itself. The cast throws a ClassCastException
      // if the root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rv_campaign;
      RecyclerView rvCampaign = ViewBindings.findChildViewById(rootView, id);
      if (rvCampaign == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.tv_campaign_title;
      TextView tvCampaignTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCampaignTitle == null) {
        break missingId;
      }

      return new ActivityCampaignBinding((ConstraintLayout) rootView, ivCampaignClose, main,
          rvCampaign, textView12, tvCampaignTitle);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
