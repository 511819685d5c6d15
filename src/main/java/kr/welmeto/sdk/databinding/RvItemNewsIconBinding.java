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
 * One icon row of rv_item_news_icon: icon, ad type, title and points, all required.
 */
public final class RvItemNewsIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIconThumbnail;

  @NonNull
  public final TextView tvAdIconType;

  @NonNull
  public final TextView tvIconNewsPoint;

  @NonNull
  public final TextView tvIconTitle;

  private RvItemNewsIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIconThumbnail, @NonNull TextView tvAdIconType,
      @NonNull TextView tvIconNewsPoint, @NonNull TextView tvIconTitle) {
    this.rootView = rootView;
    this.ivIconThumbnail = ivIconThumbnail;
    this.tvAdIconType = tvAdIconType;
    this.tvIconNewsPoint = tvIconNewsPoint;
    this.tvIconTitle = tvIconTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemNewsIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout_width and layout_height get no parent params to
    // resolve against until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemNewsIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; attaching is done below.
    View root = inflater.inflate(R.layout.rv_item_news_icon, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws. The one-argument
    // inflate always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemNewsIconBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.iv_icon_thumbnail;
      ImageView ivIconThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivIconThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_ad_icon_type;
      TextView tvAdIconType = ViewBindings.findChildViewById(rootView, id);
      if (tvAdIconType == null) {
        break missingId;
      }

      id = R.id.tv_icon_news_point;
      TextView tvIconNewsPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvIconNewsPoint == null) {
        break missingId;
      }

      id = R.id.tv_icon_title;
      TextView tvIconTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIconTitle == null) {
        break missingId;
      }

      // This cast requires the layout root to be a ConstraintLayout. Any other root throws
      // ClassCastException here, not the missing-view error.
      return new RvItemNewsIconBinding((ConstraintLayout) rootView, ivIconThumbnail, tvAdIconType,
          tvIconNewsPoint, tvIconTitle);
    }
    // Reached only after a break; id still holds the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, in the form package:id/name, so the layout that
    // lacks the view can be found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
