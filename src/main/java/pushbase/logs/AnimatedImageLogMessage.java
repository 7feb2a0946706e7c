/*
 * Builds one of two log lines about the animated image style each time invoke is called, both
 * ending with the campaign's animated image URL.
 */
package pushbase.logs;

import kotlin.jvm.functions.Function0;
import notification.actions.ProfileInstallerHooks;
import payload.CampaignPayload;

public final class AnimatedImageLogMessage implements Function0 {
    public final int kind;
    public final ProfileInstallerHooks builder;
    public final CampaignPayload campaign;

    @Override
    public final Object invoke() {
        // Kind 0 reports that the animated big-picture style was applied; every other kind,
        // including negatives, reports that the URL format is not supported.
        switch (kind) {
            case 0:
                // The URL is read from the campaign when invoke runs, not when this object is
                // built, so later changes to that field show up in the message.
                return "PushBase_9.5.0_BigPictureNotificationBuilder applyAnimatedImageStyle(): Applied Big Picture with Animated Image : " + this.campaign.animatedImageUrl;
            default:
                return "PushBase_9.5.0_BigPictureNotificationBuilder applyAnimatedImageStyle(): Animated Image URL is not in a supported format , " + this.campaign.animatedImageUrl;
        }
    }

    public AnimatedImageLogMessage(ProfileInstallerHooks builder, CampaignPayload campaign, int kind) {
        this.kind = kind;
        this.builder = builder;
        this.campaign = campaign;
    }
}
