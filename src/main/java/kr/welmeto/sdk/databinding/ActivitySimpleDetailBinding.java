/*
 * Binds the activity_simple_detail layout, whose views include a close icon, four text views, a
 * plain View and three included layouts. Each included layout becomes a nested binding:
 * CampaignDetailCardBinding, CampaignDetailIconBinding or LoadingProgressBinding. Each one is
 * built by passing the included view found here to that class's bind. inflate always defers to
 * bind. bind checks the children in field order and either returns a fully populated binding or
 * throws for the first missing id. The nested bind calls run in the middle of that sequence, so a
 * failure inside an included layout surfaces before the later text views and view3 are checked.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.welmeto.sdk.R;

public final class ActivitySimpleDetailBinding implements ViewBinding {
  /**
   * This holds the same object as tvSimpleDetailTitle, because bind casts the one root view into
   * both fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ImageView ivSimpleDetailClose;

  /**
   * This nested binding exposes the card's thumbnail and its ad type, point and title text views.
   * All four are resolved when bind builds it.
   */
  @NonNull
  public final CampaignDetailCardBinding layoutCampaignDetailCard;

  @NonNull
  public final CampaignDetailIconBinding layoutCampaignDetailIcon;

  @NonNull
  public final LoadingProgressBinding layoutOfferwallLoading;

  @NonNull
  public final TextView tvCampaignDetailDes;

  @NonNull
  public final TextView tvCampaignDetailDesDetail;

  @NonNull
  public final TextView tvCta;

  @NonNull
  public final TextView tvDetailTitle;

  /**
   * This is not looked up by id. bind assigns the root layout here, so it is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout tvSimpleDetailTitle;

  /**
   * This is typed only as View, so widget-specific calls on it need a cast.
   */
  @NonNull
  public final View view3;

  private ActivitySimpleDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView ivSimpleDetailClose,
      @NonNull CampaignDetailCardBinding layoutCampaignDetailCard,
      @NonNull CampaignDetailIconBinding layoutCampaignDetailIcon,
      @NonNull LoadingProgressBinding layoutOfferwallLoading,
      @NonNull TextView tvCampaignDetailDes, @NonNull TextView tvCampaignDetailDesDetail,
      @NonNull TextView tvCta, @NonNull TextView tvDetailTitle,
      @NonNull ConstraintLayout tvSimpleDetailTitle, @NonNull View view3) {
    this.rootView = rootView;
    this.constraintLayout2 = constraintLayout2;
    this.ivSimpleDetailClose = ivSimpleDetailClose;
    this.layoutCampaignDetailCard = layoutCampaignDetailCard;
    this.layoutCampaignDetailIcon = layoutCampaignDetailIcon;
    this.layoutOfferwallLoading = layoutOfferwallLoading;
    this.tvCampaignDetailDes = tvCampaignDetailDes;
    this.tvCampaignDetailDesDetail = tvCampaignDetailDesDetail;
    this.tvCta = tvCta;
    this.tvDetailTitle = tvDetailTitle;
    this.tvSimpleDetailTitle = tvSimpleDetailTitle;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimpleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent and no attachment, so the caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Passing false keeps the inflater from attaching,
    // leaving that to the explicit step below.
    View root = inflater.inflate(R.layout.activity_simple_detail, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id before the lookup. For example, if constraintLayout2 and
    // iv_simple_detail_close are found but layout_campaign_detail_card is not, the break leaves id
    // set to layout_campaign_detail_card and the message names it.
    missingId: {
      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.iv_simple_detail_close;
      ImageView ivSimpleDetailClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSimpleDetailClose == null) {
        break missingId;
      }

      id = R.id.layout_campaign_detail_card;
      // The included card is found as a plain View. It is then handed to
      // CampaignDetailCardBinding.bind as that binding's root.
      View layoutCampaignDetailCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCampaignDetailCard == null) {
        break missingId;
      }
      // CampaignDetailCardBinding.bind throws its own NullPointerException if the card lacks any
      // of its four children. A broken card layout therefore fails here, before the icon, loading
      // and text views are checked.
      CampaignDetailCardBinding binding_layoutCampaignDetailCard = CampaignDetailCardBinding.bind(layoutCampaignDetailCard);

      id = R.id.layout_campaign_detail_icon;
      View layoutCampaignDetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutCampaignDetailIcon == null) {
        break missingId;
      }
      // The icon layout follows the same pattern as the card: it is found as a plain View, then
      // wrapped.
      CampaignDetailIconBinding binding_layoutCampaignDetailIcon = CampaignDetailIconBinding.bind(layoutCampaignDetailIcon);

      id = R.id.layout_offerwall_loading;
      View layoutOfferwallLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutOfferwallLoading == null) {
        break missingId;
      }
      // The loading layout is wrapped in the same way. If its lookup fails, id names
      // layout_offerwall_loading.
      LoadingProgressBinding binding_layoutOfferwallLoading = LoadingProgressBinding.bind(layoutOfferwallLoading);

      id = R.id.tv_campaign_detail_des;
      TextView tvCampaignDetailDes = ViewBindings.findChildViewById(rootView, id);
      if (tvCampaignDetailDes == null) {
        break missingId;
      }

      id = R.id.tv_campaign_detail_des_detail;
      TextView tvCampaignDetailDesDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvCampaignDetailDesDetail == null) {
        break missingId;
      }

      id = R.id.tv_cta;
      TextView tvCta = ViewBindings.findChildViewById(rootView, id);
      if (tvCta == null) {
        break missingId;
      }

      id = R.id.tv_detail_title;
      TextView tvDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTitle == null) {
        break missingId;
      }

      // There is no lookup and no update to id here; the root itself is reused, cast to
      // ConstraintLayout. A different root type throws a ClassCastException at this point.
      ConstraintLayout tvSimpleDetailTitle = (ConstraintLayout) rootView;

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // rootView is cast again here. Both casts refer to the same object, so rootView and
      // tvSimpleDetailTitle are identical by reference.
      return new ActivitySimpleDetailBinding((ConstraintLayout) rootView, constraintLayout2,
          ivSimpleDetailClose, binding_layoutCampaignDetailCard, binding_layoutCampaignDetailIcon,
          binding_layoutOfferwallLoading, tvCampaignDetailDes, tvCampaignDetailDesDetail, tvCta,
          tvDetailTitle, tvSimpleDetailTitle, view3);
    }
    // The message uses whatever id was set when the break happened, which is always a top-level id
    // from this layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
