/*
 * Wraps a layout whose root is a LinearLayout and which exposes no child views, so the binding
 * holds only that root. Both inflate methods end in bind, and a view that is already inflated can
 * be passed to bind directly.
 */
package com.brarotia.brarotia_egypt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarotia.brarotia_egypt.R;

public final class ActionbarCustomViewDoneDiscardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActionbarCustomViewDoneDiscardBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarCustomViewDoneDiscardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarCustomViewDoneDiscardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build the root's layout params from
    // parent. The root is added by hand below, so bind receives the inflated root and not parent.
    View root = inflater.inflate(R.layout.actionbar_custom_view_done_discard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarCustomViewDoneDiscardBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at runtime, so a null root is rejected here with the
    // argument's name. Any root that is not a LinearLayout fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActionbarCustomViewDoneDiscardBinding((LinearLayout) rootView);
  }
}
