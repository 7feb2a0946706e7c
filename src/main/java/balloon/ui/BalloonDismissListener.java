/*
 * Runs when the popup is dismissed. It stops any animation on the balloon's root view, then
 * dismisses the balloon, then runs the optional dismiss action.
 */
package balloon.ui;

import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public final class BalloonDismissListener implements PopupWindow.OnDismissListener {
    public final Balloon balloon;
    public final DismissAction dismissAction;

    public BalloonDismissListener(Balloon balloon, DismissAction dismissAction) {
        this.balloon = balloon;
        this.dismissAction = dismissAction;
    }

    public final void onDismiss() {
        Balloon balloon = this.balloon;
        FrameLayout balloonContent = (FrameLayout) balloon.binding.root;
        View view = balloonContent;
        Animation animation = view.getAnimation();
        // Cancel and reset come before clearAnimation, so a running highlight animation is stopped
        // and rewound rather than left mid-frame.
        if (animation != null) {
            animation.cancel();
            animation.reset();
        }

        view.clearAnimation();
        balloon.dismiss();
        DismissAction dismissAction = this.dismissAction;
        // A null action is allowed. A non-null action must be a NavLambdaT, or the cast throws
        // ClassCastException.
        if (dismissAction != null) {
            ((NavLambdaT) dismissAction).function.invoke();
        }
    }
}
