/*
 * Gives typed access to the fragment_accumulation layout: a RecyclerView and two text views under
 * a ConstraintLayout root. inflate produces the view tree and passes its root to bind. bind
 * resolves the three children by id in order and throws a NullPointerException naming the first
 * one that is absent. A returned instance always has every field set.
 */
package kr.welmeto.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.welmeto.sdk.R;

public final class FragmentAccumulationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvServiceAccumulation;

  @NonNull
  public final TextView tvAccumilationTitle;

  @NonNull
  public final TextView tvServiceEmptyAccumulation;

  private FragmentAccumulationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvServiceAccumulation, @NonNull TextView tvAccumilationTitle,
      @NonNull TextView tvServiceEmptyAccumulation) {
    this.rootView = rootView;
    this.rvServiceAccumulation = rvServiceAccumulation;
    this.tvAccumilationTitle = tvAccumilationTitle;
    this.tvServiceEmptyAccumulation = tvServiceEmptyAccumulation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccumulationBinding inflate(@NonNull LayoutInflater inflater) {
    // The view tree is created with no parent and left unattached, so the caller must place
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccumulationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The parent is still passed so the root's
    // layout params can be built.
    View root = inflater.inflate(R.layout.fragment_accumulation, parent, false);
    if (attachToParent) {
      // This throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccumulationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first. For example, if rv_service_accumulation is found but
    // tv_accumilation_title is not, id is left at tv_accumilation_title for the message.
    missingId: {
      id = R.id.rv_service_accumulation;
      RecyclerView rvServiceAccumulation = ViewBindings.findChildViewById(rootView, id);
      if (rvServiceAccumulation == null) {
        break missingId;
      }

      id = R.id.tv_accumilation_title;
      TextView tvAccumilationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccumilationTitle == null) {
        break missingId;
      }

      id = R.id.tv_service_empty_accumulation;
      TextView tvServiceEmptyAccumulation = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceEmptyAccumulation == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A different root type throws a ClassCastException
      // here, after all lookups have passed.
      return new FragmentAccumulationBinding((ConstraintLayout) rootView, rvServiceAccumulation,
          tvAccumilationTitle, tvServiceEmptyAccumulation);
    }
    // The numeric id is turned into its resource name so the error names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
