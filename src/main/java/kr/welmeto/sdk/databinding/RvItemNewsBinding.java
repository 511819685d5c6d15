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
 * One card row of rv_item_news: thumbnail, ad type, title and points, all required.
 */
public final class RvItemNewsBinding implements ViewBinding {
  /**
   * The row root; a view holder keeps it as its itemView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView tvAdType;

  @NonNull
  public final TextView tvNewsPoint;

  @NonNull
  public final TextView tvNewsTitle;

  /**
   * Private, so instances come only from bind, which has found all four views.
   */
  private RvItemNewsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivThumbnail,
      @NonNull TextView tvAdType, @NonNull TextView tvNewsPoint, @NonNull TextView tvNewsTitle) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
    this.tvAdType = tvAdType;
    this.tvNewsPoint = tvNewsPoint;
    this.tvNewsTitle = tvNewsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no RecyclerView layout params, so list rows should use the three-argument
    // inflate.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; attaching is done below.
    View root = inflater.inflate(R.layout.rv_item_news, parent, false);
    // For a RecyclerView row pass false; RecyclerView adds the row itself, and a view with a
    // parent cannot be added again.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemNewsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.iv_thumbnail;
      // Searches below rootView only; rootView itself is never matched.
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_ad_type;
      TextView tvAdType = ViewBindings.findChildViewById(rootView, id);
      if (tvAdType == null) {
        break missingId;
      }

      id = R.id.tv_news_point;
      TextView tvNewsPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsPoint == null) {
        break missingId;
      }

      id = R.id.tv_news_title;
      TextView tvNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the row root is not a ConstraintLayout.
      return new RvItemNewsBinding((ConstraintLayout) rootView, ivThumbnail, tvAdType, tvNewsPoint,
          tvNewsTitle);
    }
    // Reached only after a break; id still holds the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full name, for example kr.welmeto.sdk:id/tv_news_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
