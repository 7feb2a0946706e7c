/*
 * Runnable that, when run, makes its view visible and plays a circular reveal over it for the
 * stored duration. A view that is no longer attached to a window is left untouched.
 */
package app.animation;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;

public final class CircularRevealRunnable implements Runnable {
    public final View view;
    public final long duration;

    public CircularRevealRunnable(View view, long duration) {
        this.view = view;
        this.duration = duration;
    }

    @Override
    public final void run() {
        View view = this.view;
        // The guard matters because ViewAnimationUtils.createCircularReveal throws
        // IllegalStateException on a detached view.
        if (view.isAttachedToWindow()) {
            // For a 200x100 view the circle starts at (100, 50) with radius 0 and ends at radius
            // 200.
            view.setVisibility(View.VISIBLE);
            // Reveal grows from the view's centre to cover its larger side.
            Animator createCircularReveal = ViewAnimationUtils.createCircularReveal(view, view.getWidth() / 2, view.getHeight() / 2, 0.0f, Math.max(view.getWidth(), view.getHeight()));
            createCircularReveal.setDuration(duration);
            createCircularReveal.start();
        }
    }
}
