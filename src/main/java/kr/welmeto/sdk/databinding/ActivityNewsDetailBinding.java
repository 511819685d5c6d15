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

import com.google.android.material.progressindicator.LinearProgressIndicator;

import kr.welmeto.sdk.R;
import kr.welmeto.sdk.core.ui.webview.CustomWebView;

/**
 * Holds typed references to the views of the activity_news_detail layout: the close button,
 * the reward progress, its texts and the news web view.
 */
public final class ActivityNewsDetailBinding implements ViewBinding {
  /**
   * The layout root itself; getRoot returns it and bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDetailClose;

  @NonNull
  public final LinearProgressIndicator pgPointReceiveState;

  @NonNull
  public final TextView tvNewsWriting;

  @NonNull
  public final TextView tvProgressPercent;

  /**
   * If wv_detail is not a CustomWebView in the layout, bind fails with a ClassCastException.
   */
  @NonNull
  public final CustomWebView wvDetail;

  /**
   * Private, so instances come only from bind, which has found every view.
   */
  private ActivityNewsDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDetailClose, @NonNull LinearProgressIndicator pgPointReceiveState,
      @NonNull TextView tvNewsWriting, @NonNull TextView tvProgressPercent,
      @NonNull CustomWebView wvDetail) {
    this.rootView = rootView;
    this.ivDetailClose = ivDetailClose;
    this.pgPointReceiveState = pgPointReceiveState;
    this.tvNewsWriting = tvNewsWriting;
    this.tvProgressPercent = tvProgressPercent;
    this.wvDetail = wvDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; attaching is done below.
    View root = inflater.inflate(R.layout.activity_news_detail, parent, false);
    // Passing attachToParent true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.iv_detail_close;
      // Searches below rootView only; rootView itself is never matched, even if it has this id.
      ImageView ivDetailClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailClose == null) {
        break missingId;
      }

      id = R.id.pg_point_receive_state;
      LinearProgressIndicator pgPointReceiveState = ViewBindings.findChildViewById(rootView, id);
      if (pgPointReceiveState == null) {
        break missingId;
      }

      id = R.id.tv_news_writing;
      TextView tvNewsWriting = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsWriting == null) {
        break missingId;
      }

      id = R.id.tv_progress_percent;
      TextView tvProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressPercent == null) {
        break missingId;
      }

      id = R.id.wv_detail;
      CustomWebView wvDetail = ViewBindings.findChildViewById(rootView, id);
      if (wvDetail == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityNewsDetailBinding((ConstraintLayout) rootView, ivDetailClose,
          pgPointReceiveState, tvNewsWriting, tvProgressPercent, wvDetail);
    }
    // Reached only after a break; id still holds the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives package:type/name, for example kr.welmeto.sdk:id/wv_detail.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
