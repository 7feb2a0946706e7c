/*
 * Returns log lines for the notification builder's styling, icon, auto-dismiss and action-button
 * steps, chosen by kind.
 */
package pushbase.logs;

import app.session.NotificationBuilder;
import kotlin.jvm.functions.Function0;
import payload.CampaignPayload;

public final class NotificationBuilderLogMessage implements Function0 {
    public final int kind;
    public final NotificationBuilder builder;

    @Override
    public final Object invoke() {
        // Kind 0 is big-text style, 1 a large-icon failure, 2 the auto-dismiss time and 3 the
        // start of adding action buttons; any other kind gives the bare action-button prefix.
        switch (kind) {
            case 0:
                return "PushBase_9.5.0_NotificationBuilder applyBigTextStyle() : Applying Big Text Style for the notification";
            case 1:
                return "PushBase_9.5.0_NotificationBuilder setNotificationLargeIcon(): Setting Large Icon Failed.";
            case 2:
                // Reads autoDismissTime from the builder's payload when invoke runs, so the value
                // logged is the one current at that time; the payload must be a CampaignPayload or
                // the cast throws.
                return "PushBase_9.5.0_NotificationBuilder addAutoDismissIfAny() : Dismiss time: " + ((CampaignPayload) this.builder.payload).config.autoDismissTime;
            case 3:
                return "PushBase_9.5.0_NotificationBuilder addActionButtonToNotification() : Adding action buttons";
            default:
                return "PushBase_9.5.0_NotificationBuilder addActionButtonToNotification() : ";
        }
    }

    public NotificationBuilderLogMessage(NotificationBuilder builder, int kind) {
        this.kind = kind;
        this.builder = builder;
    }
}
