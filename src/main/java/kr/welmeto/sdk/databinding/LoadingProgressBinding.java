package kr.welmeto.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.welmeto.sdk.R;

/**
 * Holds typed references to the views of the loading_progress layout. The root carries the
 * cl_base_loading id, so clBaseLoading is the root itself; an include may replace that id.
 */
public final class LoadingProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, kept under its id name.
   */
  @NonNull
  public final ConstraintLayout clBaseLoading;

  @NonNull
  public final ProgressBar pgLoading;

  /**
   * Private, so instances come only from bind.
   */
  private LoadingProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBaseLoading, @NonNull ProgressBar pgLoading) {
    this.rootView = rootView;
    this.clBaseLoading = clBaseLoading;
    this.pgLoading = pgLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; attaching is done below.
    View root = inflater.inflate(R.layout.loading_progress, parent, false);
    // Passing attachToParent true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; otherwise the cast throws ClassCastException, not the
   * missing-view error.
   */
  @NonNull
  public static LoadingProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its id before searching, so a break leaves the missing view in id.
    missingId: {
      // clBaseLoading is the root itself, not a child lookup, so it can never be the missing view.
      ConstraintLayout clBaseLoading = (ConstraintLayout) rootView;

      // pg_loading is the only lookup, so it is the only view whose absence throws.
      id = R.id.pg_loading;
      ProgressBar pgLoading = ViewBindings.findChildViewById(rootView, id);
      if (pgLoading == null) {
        break missingId;
      }

      return new LoadingProgressBinding((ConstraintLayout) rootView, clBaseLoading, pgLoading);
    }
    // Reached only after a break; id still holds the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full name, for example kr.welmeto.sdk:id/pg_loading.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
