/*
 * Returns a fixed log line for the big-picture notification builder, chosen by kind; none of the
 * lines uses runtime data.
 */
package pushbase.logs;

import kotlin.jvm.functions.Function0;
import notification.actions.ProfileInstallerHooks;

public final class BigPictureLogMessage implements Function0 {
    public final int kind;
    public final ProfileInstallerHooks builder;

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 cover adding the big-picture style, 2 a blank image URL, and 3 to 5
        // reasons the animated image is skipped (blank URL, Android version, device maker); any
        // other kind gives the cannot-fetch message.
        switch (kind) {
            case 0:
                return "PushBase_9.5.0_BigPictureNotificationBuilder buildNotificationWithBigPicture: Attempting to add big picture style.";
            case 1:
                return "PushBase_9.5.0_BigPictureNotificationBuilder buildNotificationWithBigPicture: No valid image style found.";
            case 2:
                return "PushBase_9.5.0_BigPictureNotificationBuilder applyImageStyleIfExists(): Image Url is null or blank";
            case 3:
                return "PushBase_9.5.0_BigPictureNotificationBuilder applyAnimatedImageStyle(): Animated Image URL is null or blank.";
            case 4:
                return "PushBase_9.5.0_BigPictureNotificationBuilder applyAnimatedImageStyle(): Animated Image not supported on current Android version.";
            case 5:
                return "PushBase_9.5.0_BigPictureNotificationBuilder applyAnimatedImageStyle(): Animated Image not supported on current OEM";
            default:
                return "PushBase_9.5.0_BigPictureNotificationBuilder applyAnimatedImageStyle():  Cannot fetch animated image url";
        }
    }

    /**
     * kind is not range-checked, so a value such as 9 or -1 still gives the default cannot-fetch
     * message.
     */
    public BigPictureLogMessage(ProfileInstallerHooks builder, int kind) {
        this.kind = kind;
        this.builder = builder;
    }
}
