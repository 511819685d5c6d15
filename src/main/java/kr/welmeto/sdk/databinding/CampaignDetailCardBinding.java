/*
 * Gives typed access to the campaign_detail_card layout: a RoundedTopCropImageView thumbnail and
 * three text views under a ConstraintLayout root. An instance can come from a fresh inflate. It
 * can also come from an included card's root passed to bind, as ActivitySimpleDetailBinding.bind
 * does. bind checks the four children in order and throws on the first missing one, so a caller
 * holding an instance can use every field without a null check.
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
import kr.welmeto.sdk.core.ui.view.RoundedTopCropImageView;

public final class CampaignDetailCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedTopCropImageView ivCampaignDetailThumb;

  @NonNull
  public final TextView tvCampaignDetailAdType;

  @NonNull
  public final TextView tvCampaignDetailPoint;

  @NonNull
  public final TextView tvCampaignDetailTitle;

  private CampaignDetailCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedTopCropImageView ivCampaignDetailThumb,
      @NonNull TextView tvCampaignDetailAdType, @NonNull TextView tvCampaignDetailPoint,
      @NonNull TextView tvCampaignDetailTitle) {
    this.rootView = rootView;
    this.ivCampaignDetailThumb = ivCampaignDetailThumb;
    this.tvCampaignDetailAdType = tvCampaignDetailAdType;
    this.tvCampaignDetailPoint = tvCampaignDetailPoint;
    this.tvCampaignDetailTitle = tvCampaignDetailTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignDetailCardBinding inflate(@NonNull LayoutInflater inflater) {
    // The view tree is inflated without a parent and left detached. The caller attaches getRoot()
    // where the card should appear.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignDetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false prevents attachment inside the inflater. Attaching happens only through the
    // explicit addView call below, and only when asked for.
    View root = inflater.inflate(R.layout.campaign_detail_card, parent, false);
    if (attachToParent) {
      // This throws a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignDetailCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress. For example, if the thumbnail and
    // tv_campaign_detail_ad_type are found but tv_campaign_detail_point is not, the break leaves
    // id at tv_campaign_detail_point and the exception names it.
    missingId: {
      id = R.id.iv_campaign_detail_thumb;
      RoundedTopCropImageView ivCampaignDetailThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivCampaignDetailThumb == null) {
        break missingId;
      }

      id = R.id.tv_campaign_detail_ad_type;
      TextView tvCampaignDetailAdType = ViewBindings.findChildViewById(rootView, id);
      if (tvCampaignDetailAdType == null) {
        break missingId;
      }

      id = R.id.tv_campaign_detail_point;
      TextView tvCampaignDetailPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvCampaignDetailPoint == null) {
        break missingId;
      }

      id = R.id.tv_campaign_detail_title;
      TextView tvCampaignDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCampaignDetailTitle == null) {
        break missingId;
      }

      // The cast means bind accepts only a ConstraintLayout root. When ActivitySimpleDetailBinding
      // calls it, the included card's top view must be one.
      return new CampaignDetailCardBinding((ConstraintLayout) rootView, ivCampaignDetailThumb,
          tvCampaignDetailAdType, tvCampaignDetailPoint, tvCampaignDetailTitle);
    }
    // The id is converted to its full resource name so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
