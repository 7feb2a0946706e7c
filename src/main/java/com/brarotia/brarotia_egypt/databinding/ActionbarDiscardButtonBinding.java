/*
 * Gives typed access to a layout whose root FrameLayout holds a required TextView. The root is
 * reachable twice, through getRoot and through actionbarDiscard, which refer to the same object.
 * Each inflate method builds the view tree and hands it to bind, which looks up the text view and
 * throws at once if it is absent.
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

public final class ActionbarDiscardButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout actionbarDiscard;

  @NonNull
  public final TextView actionbarDiscardTextview;

  private ActionbarDiscardButtonBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout actionbarDiscard, @NonNull TextView actionbarDiscardTextview) {
    this.rootView = rootView;
    this.actionbarDiscard = actionbarDiscard;
    this.actionbarDiscardTextview = actionbarDiscardTextview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarDiscardButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarDiscardButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.actionbar_discard_button, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    // Attaching here, and not in inflate, keeps the returned root the inflated view itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarDiscardButtonBinding bind(@NonNull View rootView) {
    // Not a lookup: the root doubles as this field, so a root that is not a FrameLayout throws
    // ClassCastException here.
    FrameLayout actionbarDiscard = (FrameLayout) rootView;

    int id = R.id.actionbar_discard_textview;
    TextView actionbarDiscardTextview = ViewBindings.findChildViewById(rootView, id);
    // findChildViewById searches the children of rootView and returns null when none carries the
    // ID. The message then gives the full resource name of the missing view.
    if (actionbarDiscardTextview == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new ActionbarDiscardButtonBinding((FrameLayout) rootView, actionbarDiscard,
        actionbarDiscardTextview);
  }
}
