/*
 * Binds the choose-aaid layout, whose RelativeLayout root holds a RecyclerView, to typed fields.
 * Both inflate methods end in bind. bind treats the root itself as fragmentPinCapture and looks up
 * only the RecyclerView, throwing a NullPointerException that names the id if it is absent.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.R;

public final class HyprCommonFragmentFidoclientChooseAaidBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout fragmentPinCapture;

  @NonNull
  public final RecyclerView recyclerViewChooseAaid;

  private HyprCommonFragmentFidoclientChooseAaidBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fragmentPinCapture, @NonNull RecyclerView recyclerViewChooseAaid) {
    this.rootView = rootView;
    this.fragmentPinCapture = fragmentPinCapture;
    this.recyclerViewChooseAaid = recyclerViewChooseAaid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonFragmentFidoclientChooseAaidBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonFragmentFidoclientChooseAaidBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because the root is then added to it.
    View root = inflater.inflate(R.layout.hypr_common_fragment_fidoclient_choose_aaid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonFragmentFidoclientChooseAaidBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than looked up, so fragmentPinCapture and rootView are the same
      // object. A root that is not a RelativeLayout fails here with a ClassCastException before
      // any search.
      RelativeLayout fragmentPinCapture = (RelativeLayout) rootView;

      id = R.id.recycler_view_choose_aaid;
      RecyclerView recyclerViewChooseAaid = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewChooseAaid == null) {
        break missingId;
      }

      return new HyprCommonFragmentFidoclientChooseAaidBinding((RelativeLayout) rootView,
          fragmentPinCapture, recyclerViewChooseAaid);
    }
    // Only the RecyclerView lookup can break out of the block, so id always names that view here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
