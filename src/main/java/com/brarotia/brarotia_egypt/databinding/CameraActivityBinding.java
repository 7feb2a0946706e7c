/*
 * Gives typed fields for a camera screen whose root FrameLayout holds a loader with a spinner, a
 * relative container, two image views and a frame for video. inflate creates the tree and passes
 * it to bind. bind looks up each required child in a fixed order and builds the binding only if
 * all of them are found. frameContainer and getRoot both return the root itself.
 */
package com.brarotia.brarotia_egypt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarotia.brarotia_egypt.R;

/**
 * The type Camera activity binding.
 */
public final class CameraActivityBinding implements ViewBinding {
  /**
   * The same object as frameContainer; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cameraLoader;

  @NonNull
  public final ProgressBar cameraLoaderSpinner;

  @NonNull
  public final RelativeLayout frameCameraCont;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView frameView;

  @NonNull
  public final ImageView pictureView;

  @NonNull
  public final FrameLayout videoView;

  private CameraActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout cameraLoader,
      @NonNull ProgressBar cameraLoaderSpinner, @NonNull RelativeLayout frameCameraCont,
      @NonNull FrameLayout frameContainer, @NonNull ImageView frameView,
      @NonNull ImageView pictureView, @NonNull FrameLayout videoView) {
    this.rootView = rootView;
    this.cameraLoader = cameraLoader;
    this.cameraLoaderSpinner = cameraLoaderSpinner;
    this.frameCameraCont = frameCameraCont;
    this.frameContainer = frameContainer;
    this.frameView = frameView;
    this.pictureView = pictureView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate camera activity binding.
   *
   * @param inflater the inflater
   * @return the camera activity binding
   */
  @NonNull
  public static CameraActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate camera activity binding.
   *
   * @param inflater   the inflater
   * @param parent     the parent
   * @param attachToParent the attach to parent
   * @return the camera activity binding
   */
  @NonNull
  public static CameraActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here. Attaching happens below, so the inflated
    // root is what gets returned.
    View root = inflater.inflate(R.layout.camera_activity, parent, false);
    // A true value needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind camera activity binding.
   *
   * @param rootView the root view
   * @return the camera activity binding
   */
  @NonNull
  public static CameraActivityBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break it still names the view that
    // was not found.
    int id;
    // A null lookup breaks out to the shared error path below, and only a full set of views
    // reaches the return. For example, if camera_loader is found but camera_loader_spinner is not,
    // id still holds R.id.camera_loader_spinner and the exception names that resource.
    missingId: {
      id = R.id.camera_loader;
      FrameLayout cameraLoader = ViewBindings.findChildViewById(rootView, id);
      if (cameraLoader == null) {
        break missingId;
      }

      id = R.id.camera_loader_spinner;
      ProgressBar cameraLoaderSpinner = ViewBindings.findChildViewById(rootView, id);
      if (cameraLoaderSpinner == null) {
        break missingId;
      }

      id = R.id.frame_camera_cont;
      RelativeLayout frameCameraCont = ViewBindings.findChildViewById(rootView, id);
      if (frameCameraCont == null) {
        break missingId;
      }

      // This is the root cast, not a search, so it can never break out of the block.
      FrameLayout frameContainer = (FrameLayout) rootView;

      id = R.id.frame_view;
      ImageView frameView = ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.picture_view;
      ImageView pictureView = ViewBindings.findChildViewById(rootView, id);
      if (pictureView == null) {
        break missingId;
      }

      id = R.id.video_view;
      FrameLayout videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new CameraActivityBinding((FrameLayout) rootView, cameraLoader, cameraLoaderSpinner,
          frameCameraCont, frameContainer, frameView, pictureView, videoView);
    }
    // When several views are missing, only the first in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
