/*
 * Starts a balloon's highlight animation on its root view. A task built with mode 0 only posts a
 * fresh mode-1 task to the main looper with zero delay, so the animation work runs later on the
 * main thread. Any other mode picks an animation resource and starts it. An explicit
 * highlightAnimationRes on the builder wins. Otherwise the highlightAnimation ordinal picks a
 * bundled resource, and for some kinds so do the arrow orientation and arrow visibility.
 */
package balloon.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.brarotia.brarotia_egypt.R;

import kotlin.NoWhenBranchMatchedException;

public final class BalloonAnimationTask implements Runnable {
    // 0 posts the task again on the main thread, any other value starts the highlight animation
    public final int mode;
    /**
     * Read for its builder settings, its context when loading resources, and the root view of its
     * binding.
     */
    public final Balloon balloon;

    public BalloonAnimationTask(Balloon balloon, int mode) {
        this.mode = mode;
        this.balloon = balloon;
    }

    public final void run() {
        switch(mode) {
            case 0:
                // Posts a new task with mode 1 rather than this one, because this one would only
                // keep posting itself.
                new Handler(Looper.getMainLooper()).postDelayed(new BalloonAnimationTask(this.balloon, 1), 0L);
                return;
            default:
                // Integer.MIN_VALUE marks that no explicit animation resource was set, so the
                // kind-based choice below applies.
                int animResource = this.balloon.builder.highlightAnimationRes;
                Animation animation = null;
                if (animResource == Integer.MIN_VALUE) {
                    // Ordinal 1 picks a heartbeat, 2 a shake and 3 a fade. Any other ordinal, 0
                    // included, leaves animation null, so nothing starts.
                    switch(this.balloon.builder.highlightAnimation.ordinal()) {
                        case 1:
                            if (this.balloon.builder.isArrowVisible) {
                                // Orientation ordinals 0 to 3 select the top, bottom, right and
                                // left variants. An unexpected ordinal throws
                                // NoWhenBranchMatchedException.
                                switch(this.balloon.builder.arrowOrientation.ordinal()) {
                                    case 0:
                                        animResource = R.anim.balloon_heartbeat_top;
                                        break;
                                    case 1:
                                        animResource = R.anim.balloon_heartbeat_bottom;
                                        break;
                                    case 2:
                                        animResource = R.anim.balloon_heartbeat_right;
                                        break;
                                    case 3:
                                        animResource = R.anim.balloon_heartbeat_left;
                                        break;
                                    default:
                                        throw new NoWhenBranchMatchedException();
                                }
                            } else {
                                // Without a visible arrow, the heartbeat uses the center variant
                                // whatever the orientation is.
                                animResource = R.anim.balloon_heartbeat_center;
                            }

                            animation = AnimationUtils.loadAnimation(this.balloon.context, animResource);
                            break;
                        case 2:
                            // Unlike heartbeat, shake always follows the arrow orientation, even
                            // when the arrow is hidden.
                            switch(this.balloon.builder.arrowOrientation.ordinal()) {
                                case 0:
                                    animResource = R.anim.balloon_shake_top;
                                    break;
                                case 1:
                                    animResource = R.anim.balloon_shake_bottom;
                                    break;
                                case 2:
                                    animResource = R.anim.balloon_shake_right;
                                    break;
                                case 3:
                                    animResource = R.anim.balloon_shake_left;
                                    break;
                                default:
                                    throw new NoWhenBranchMatchedException();
                            }

                            animation = AnimationUtils.loadAnimation(this.balloon.context, animResource);
                            break;
                        case 3:
                            animation = AnimationUtils.loadAnimation(this.balloon.context, R.anim.balloon_fade);
                            break;
                        default:
                            break;
                    }
                } else {
                    animation = AnimationUtils.loadAnimation(this.balloon.context, animResource);
                }

                // Null here means no highlight kind matched, so the root view is left unanimated.
                if (animation != null) {
                    ((FrameLayout) this.balloon.binding.root).startAnimation(animation);
                }
        }
    }
}
