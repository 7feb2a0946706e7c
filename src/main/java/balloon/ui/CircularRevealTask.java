/*
 * Runnable with two separate jobs, chosen by which constructor built it. The view constructor sets
 * mode 0: if the view is attached, it runs a circular reveal that shrinks from the larger side to
 * zero radius, and an AnimatorDispatcher reports back to the owner. The ScreenLogger constructor
 * sets mode 1: it logs the screen, clears the logger's pending screen, and submits a measurement
 * task to the screen tracker once that tracker is initialized and active.
 */
package balloon.ui;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;

import java.util.Objects;

import app.campaign2.MeasurementRuntime;
import app.campaign2.MeasurementTask;
import app.campaign2.ScreenInfo;
import app.campaign2.ScreenLogger;
import app.campaign2.ScreenTracker;
import app.transition.AnimatorDispatcher;

public final class CircularRevealTask implements Runnable {
    // 0 runs a circular reveal on a view, 1 logs a screen
    public final int mode;
    public final Object target;
    public final long delay;
    public final Object owner;

    public CircularRevealTask(View target, long delay, NavLambdaH owner) {
        this.mode = 0;
        this.target = target;
        this.delay = delay;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                View view = (View)this.target;
                // createCircularReveal throws IllegalStateException on a detached view, so the
                // task does nothing in that case.
                if (view.isAttachedToWindow()) {
                    // The center is the integer midpoint of the view's own width and height,
                    // e.g. a width of 200 gives 100.
                    int n = view.getWidth();
                    int n2 = view.getHeight();
                    // The start radius is the larger dimension and the end radius is 0. For a 200
                    // by 100 view, the circle shrinks from radius 200 to nothing.
                    Animator animator = ViewAnimationUtils.createCircularReveal(view, (int)(n / 2), (int)(n2 / 2), (float)Math.max(view.getWidth(), view.getHeight()), (float)0.0f);
                    // Here delay is the animation duration in milliseconds, not a wait before
                    // starting.
                    animator.setDuration(this.delay);
                    animator.start();
                    animator.addListener(new AnimatorDispatcher((NavLambdaH)this.owner, 3));
                }
                return;
            }
            default: {
                ScreenLogger screenLogger = (ScreenLogger)this.owner;
                screenLogger.logScreen((ScreenInfo)this.target, false, this.delay);
                // Cleared only after logScreen, which receives the screen directly from this task.
                screenLogger.pendingScreen = null;
                ScreenTracker screenTracker = ((MeasurementRuntime)screenLogger.runtime).getScreenTracker();
                screenTracker.ensureInitialized();
                screenTracker.ensureActive();
                screenTracker.submit(new MeasurementTask(screenTracker, null));
            }
        }
    }

    public CircularRevealTask(ScreenLogger owner, ScreenInfo screenInfo, long delay) {
        this.mode = 1;
        this.target = screenInfo;
        this.delay = delay;
        // A null owner throws NullPointerException here, when the task is built rather than when
        // it runs.
        Objects.requireNonNull(owner);
        this.owner = owner;
    }
}
