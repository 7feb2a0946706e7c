/*
 * Gives typed access to a layout whose LinearLayout root holds one required GridView. Each inflate
 * method builds the tree and passes it to bind, which resolves the grid and throws if it cannot be
 * found.
 */
package com.brarotia.brarotia_egypt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarotia.brarotia_egypt.R;

public final class MultiselectorgridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gridview;

  private MultiselectorgridBinding(@NonNull LinearLayout rootView, @NonNull GridView gridview) {
    this.rootView = rootView;
    this.gridview = gridview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiselectorgridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiselectorgridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached, taking layout params from parent if one is given. It is added
    // by hand when attachToParent is true, which needs parent to be non-null, so bind receives the
    // inflated root itself.
    View root = inflater.inflate(R.layout.multiselectorgrid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiselectorgridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gridview;
      // findChildViewById searches the children of rootView and yields null when none carries the
      // ID.
      GridView gridview = ViewBindings.findChildViewById(rootView, id);
      if (gridview == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the root is not a LinearLayout.
      return new MultiselectorgridBinding((LinearLayout) rootView, gridview);
    }
    // id still holds R.id.gridview, so the message names the grid by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
