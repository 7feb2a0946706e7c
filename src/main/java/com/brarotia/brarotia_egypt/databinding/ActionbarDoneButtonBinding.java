/*
 * Gives typed access to a layout whose root FrameLayout contains a required TextView.
 * actionbarDone is the root under a second name, the same object getRoot returns. Each inflate
 * method creates the tree and passes it to bind, which resolves the text view or throws with that
 * view's resource name.
 */
package com.brarotia.brarotia_egypt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarotia.brarotia_egypt.R;

public final class ActionbarDoneButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout actionbarDone;

  @NonNull
  public final TextView actionbarDoneTextview;

  private ActionbarDoneButtonBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout actionbarDone, @NonNull TextView actionbarDoneTextview) {
    this.rootView = rootView;
    this.actionbarDone = actionbarDone;
    this.actionbarDoneTextview = actionbarDoneTextview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarDoneButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarDoneButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.actionbar_done_button, parent, false);
    // Requires a non-null parent when true. The root was inflated detached with parent's layout
    // params, so adding it here still returns the inflated root rather than parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarDoneButtonBinding bind(@NonNull View rootView) {
    // The root itself fills this field, so the root must be a FrameLayout or the cast throws.
    FrameLayout actionbarDone = (FrameLayout) rootView;

    int id = R.id.actionbar_done_textview;
    TextView actionbarDoneTextview = ViewBindings.findChildViewById(rootView, id);
    // A null result means no child below the root has this ID, so the binding cannot be built and
    // construction stops here.
    if (actionbarDoneTextview == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new ActionbarDoneButtonBinding((FrameLayout) rootView, actionbarDone,
        actionbarDoneTextview);
  }
}
