/*
 * Binds the activity_service layout: a root ConstraintLayout holding a nested ConstraintLayout, a
 * close icon, a text view, a TabLayout, a ViewPager2 and an included loading layout. bind resolves
 * the plain children by id. It passes the included layout's top view to
 * LoadingProgressBinding.bind, so callers reach the loading views through a nested binding object.
 * Both inflate overloads end in bind. bind either returns a binding with every field set or throws
 * for the first missing view.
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

public final class ActivityServiceBinding implements ViewBinding {
  /**
   * This holds the same object as main; bind assigns the root to both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView ivServiceClose;

  /**
   * This is a nested binding built from the view whose id is layout_offerwall_loading, not a plain
   * view.
   */
  @NonNull
  public final LoadingProgressBinding layoutOfferwallLoading;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TabLayout tlServiceTab;

  @NonNull
  public final ViewPager2 vpService;

  private ActivityServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView ivServiceClose,
      @NonNull LoadingProgressBinding layoutOfferwallLoading, @NonNull ConstraintLayout main,
      @NonNull TextView textView, @NonNull TabLayout tlServiceTab, @NonNull ViewPager2 vpService) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.ivServiceClose = ivServiceClose;
    this.layoutOfferwallLoading = layoutOfferwallLoading;
    this.main = main;
    this.textView = textView;
    this.tlServiceTab = tlServiceTab;
    this.vpService = vpService;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and left detached, so the caller must attach
    // getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches the view. Attachment happens only through
    // the explicit addView call that follows.
    View root = inflater.inflate(R.layout.activity_service, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup. After a break it names the view that was absent, and
    // the code below reports that id.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.iv_service_close;
      ImageView ivServiceClose = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceClose == null) {
        break missingId;
      }

      id = R.id.layout_offerwall_loading;
      // This is found as a plain View, because its only use is as the root handed to
      // LoadingProgressBinding.bind.
      View layoutOfferwallLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutOfferwallLoading == null) {
        break missingId;
      }
      // This runs only after the null check above. Nothing here catches exceptions, so any
      // exception from the nested bind propagates out of this bind unchanged.
      LoadingProgressBinding binding_layoutOfferwallLoading = LoadingProgressBinding.bind(layoutOfferwallLoading);

      // main is taken from the root instead of being looked up, so id is not updated and this step
      // cannot cause the missing-view exception. A root that is not a ConstraintLayout throws a
      // ClassCastException instead.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tl_service_tab;
      TabLayout tlServiceTab = ViewBindings.findChildViewById(rootView, id);
      if (tlServiceTab == null) {
        break missingId;
      }

      id = R.id.vp_service;
      ViewPager2 vpService = ViewBindings.findChildViewById(rootView, id);
      if (vpService == null) {
        break missingId;
      }

      // The root is cast a second time for rootView. This is the same object as main, so the two
      // fields are identical by reference.
      return new ActivityServiceBinding((ConstraintLayout) rootView, constraintLayout, ivServiceClose,
          binding_layoutOfferwallLoading, main, textView, tlServiceTab, vpService);
    }
    // The message uses the id left by whichever lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
