/*
 * Gives typed access to the seven required children of the activity_offer_wall layout, including a
 * TabLayout and a ViewPager2. Callers either use an inflate overload, which always finishes in
 * bind, or pass an existing root to bind themselves. bind resolves each child by id in a fixed
 * order. It builds the object only if every lookup succeeds, and otherwise throws a
 * NullPointerException. Code that receives an instance can therefore use every field without a
 * null check.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import kr.welmeto.sdk.R;

public final class ActivityOfferWallBinding implements ViewBinding {
  /**
   * This is the layout's root. Unlike the other fields, bind takes it straight from its argument
   * instead of looking it up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivService;

  @NonNull
  public final TabLayout tlTabs;

  @NonNull
  public final TextView tvOfferwallTitle;

  @NonNull
  public final ViewPager2 vpNews;

  private ActivityOfferWallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout clLoading,
      @NonNull ImageView ivClose, @NonNull ImageView ivService, @NonNull TabLayout tlTabs,
      @NonNull TextView tvOfferwallTitle, @NonNull ViewPager2 vpNews) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.clLoading = clLoading;
    this.ivClose = ivClose;
    this.ivService = ivService;
    this.tlTabs = tlTabs;
    this.tvOfferwallTitle = tvOfferwallTitle;
    this.vpNews = vpNews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfferWallBinding inflate(@NonNull LayoutInflater inflater) {
    // This is equivalent to passing no parent and no attachment. The caller must add getRoot() to
    // a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfferWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to build layout params. Passing false leaves any attaching to the
    // addView call below.
    View root = inflater.inflate(R.layout.activity_offer_wall, parent, false);
    if (attachToParent) {
      // This throws a NullPointerException when attachToParent is true but parent is null, even
      // though parent is marked nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfferWallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in field order. A missing view breaks out with id still holding that view's
    // id, so only the first absent view is reported, even when several are missing.
    missingId: {
      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.cl_loading;
      ConstraintLayout clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_service;
      ImageView ivService = ViewBindings.findChildViewById(rootView, id);
      if (ivService == null) {
        break missingId;
      }

      id = R.id.tl_tabs;
      TabLayout tlTabs = ViewBindings.findChildViewById(rootView, id);
      if (tlTabs == null) {
        break missingId;
      }

      id = R.id.tv_offerwall_title;
      TextView tvOfferwallTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferwallTitle == null) {
        break missingId;
      }

      id = R.id.vp_news;
      ViewPager2 vpNews = ViewBindings.findChildViewById(rootView, id);
      if (vpNews == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Any other root type fails here with a
      // ClassCastException, and only after all seven lookups have succeeded.
      return new ActivityOfferWallBinding((ConstraintLayout) rootView, clHeader, clLoading, ivClose,
          ivService, tlTabs, tvOfferwallTitle, vpNews);
    }
    // The resource name is included in full. For example, if cl_header is found but cl_loading is
    // not, the message ends with the package:id/cl_loading form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
