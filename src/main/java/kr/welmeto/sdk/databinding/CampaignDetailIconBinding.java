package kr.welmeto.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.welmeto.sdk.R;

/**
 * Holds typed references to the views of the campaign_detail_icon layout;
 * ActivitySimpleDetailBinding binds it to an included copy of that layout.
 */
public final class CampaignDetailIconBinding implements ViewBinding {
  /**
   * The layout root; for an include this is the included root, not the including layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCampaignDetailIconThumb;

  @NonNull
  public final TextView tvCampaignDetailIconAdType;

  @NonNull
  public final TextView tvCampaignDetailIconPoint;

  @NonNull
  public final TextView tvCampaignDetailIconTitle;

  /**
   * Private, so instances come only from bind, which has found every view.
   */
  private CampaignDetailIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCampaignDetailIconThumb, @NonNull TextView tvCampaignDetailIconAdType,
      @NonNull TextView tvCampaignDetailIconPoint, @NonNull TextView tvCampaignDetailIconTitle) {
    this.rootView = rootView;
    this.ivCampaignDetailIconThumb = ivCampaignDetailIconThumb;
    this.tvCampaignDetailIconAdType = tvCampaignDetailIconAdType;
    this.tvCampaignDetailIconPoint = tvCampaignDetailIconPoint;
    this.tvCampaignDetailIconTitle = tvCampaignDetailIconTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignDetailIconBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignDetailIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; attaching is done below.
    View root = inflater.inflate(R.layout.campaign_detail_icon, parent, false);
    // Passing attachToParent true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of campaign_detail_icon, or of its included copy, not the view that
   * contains it.
   */
  @NonNull
  public static CampaignDetailIconBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.iv_campaign_detail_icon_thumb;
      // Searches below rootView only; rootView itself is never matched.
      ImageView ivCampaignDetailIconThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivCampaignDetailIconThumb == null) {
        break missingId;
      }

      id = R.id.tv_campaign_detail_icon_ad_type;
      TextView tvCampaignDetailIconAdType = ViewBindings.findChildViewById(rootView, id);
      if (tvCampaignDetailIconAdType == null) {
        break missingId;
      }

      id = R.id.tv_campaign_detail_icon_point;
      TextView tvCampaignDetailIconPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvCampaignDetailIconPoint == null) {
        break missingId;
      }

      id = R.id.tv_campaign_detail_icon_title;
      TextView tvCampaignDetailIconTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCampaignDetailIconTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new CampaignDetailIconBinding((ConstraintLayout) rootView, ivCampaignDetailIconThumb,
          tvCampaignDetailIconAdType, tvCampaignDetailIconPoint, tvCampaignDetailIconTitle);
    }
    // Reached only after a break; id still holds the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    // The message reads, for example, Missing required view with ID:
    // kr.welmeto.sdk:id/tv_campaign_detail_icon_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
