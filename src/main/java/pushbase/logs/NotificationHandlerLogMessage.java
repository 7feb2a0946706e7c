/*
 * Supplies log text for the notification handler's steps, chosen by a kind number from 0 to 25
 * plus a default. One kind, 8, does work instead of returning text: it looks up the push listener
 * for the handler's SDK instance, logs through that listener and returns Unit. The three-argument
 * constructor always sets kind 8, while the two-argument constructor takes whatever kind the
 * caller passes. The handler is read only in that branch, through its sdkInstance.
 */
package pushbase.logs;

import android.content.Context;
import android.os.Bundle;

import app.sdk.core.Logger;
import kotlin.Unit;
import com.moengage.pushbase.push.PushMessageListener;
import kotlin.jvm.functions.Function0;
import app.sdk.core.Logger.ListenerRegistry;
import push.listener.PushListenerLogSupplier;

public final class NotificationHandlerLogMessage implements Function0 {
    public final int kind;
    /**
     * The handler is needed only by kind 8, which reads its sdkInstance to find the listener.
     */
    public final CompletionCallback handler;

    /**
     * Takes any kind; values not matched in invoke, such as 26, 99 or -1, fall to the inbox-only
     * default.
     */
    public NotificationHandlerLogMessage(CompletionCallback handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final Object invoke() {
        // Kinds 1 to 3, 24, 25 and the default belong to handleNotification; 12 and 13 to
        // buildNotification; 15, 17 and 18 to postNotificationProcessing; 16 and 21 to 23 to click
        // handling; the rest each name their own step.
        switch (kind) {
            case 0:
                return "PushBase_9.5.0_NotificationHandler notifyNotificationCleared() : Notifying notification Clear/dismiss";
            case 1:
                return "PushBase_9.5.0_NotificationHandler handleNotification() : Build image notification.";
            case 2:
                // Kinds 2 and 3 cover a notification update: no re-post needed, or the update is
                // posted silently.
                return "PushBase_9.5.0_NotificationHandler handleNotification() : re-posting not required.";
            case 3:
                return "PushBase_9.5.0_NotificationHandler handleNotification() : Posting Notification Update as silent";
            case 4:
                return "PushBase_9.5.0_NotificationHandler postSummaryNotificationIfRequired(): ";
            case 5:
                return "PushBase_9.5.0_NotificationHandler handleSelfHandledNotification() : Processing self-handled notification.";
            case 6:
                return "PushBase_9.5.0_NotificationHandler handleSelfHandledNotification() : Error processing self-handled notification.";
            case 7:
                return "PushBase_9.5.0_NotificationHandler cancelAlarmForPreviousNotification() : ";
            case 8:
                ListenerRegistry registry = PushListenerProvider.registry;
                // Fetches the listener bound to the handler's SDK instance and reads its
                // PushMessageListener.
                PushMessageListener forInstance = PushListenerProvider.forInstance(this.handler.sdkInstance).listener;
                // getClass throws NullPointerException if that listener field is null, which stops
                // the branch before anything is logged.
                forInstance.getClass();
                // Logs through the listener's own storage with a PushListenerLogSupplier of kind
                // 0, so the logged text comes from that supplier and not from this class.
                Logger.log(forInstance.a.getStorage(), 0, null, null, new PushListenerLogSupplier(forInstance, 0), 7);
                // Returns Unit, not a String, so a caller cannot assume that every kind of this
                // class yields text.
                return Unit.INSTANCE;
            case 9:
                return "PushBase_9.5.0_NotificationHandler notifyPostNotificationReceived() : Passing onPostNotificationReceived() callback if required";
            case 10:
                // concat joins two fixed parts, giving the same text as plain concatenation; kind
                // 17 is built the same way.
                return "PushBase_9.5.0_NotificationHandler processInboxOnlyCampaign() : ".concat("Campaign need not be shown in notification drawer. Will be saved in inbox.");
            case 11:
                return "PushBase_9.5.0_NotificationHandler notifyNotificationReceived() : Notifying notification received if required.";
            case 12:
                return "PushBase_9.5.0_NotificationHandler buildNotification() : ";
            case 13:
                return "PushBase_9.5.0_NotificationHandler buildNotification() : Applying Big Text Style";
            case 14:
                // Logged when showing multiple notifications is turned off and the update is
                // therefore cancelled.
                return "PushBase_9.5.0_NotificationHandler handleShowMultipleNotification() : showMultipleNotification is disabled, cancelling notification update.";
            case 15:
                return "PushBase_9.5.0_NotificationHandler postNotificationProcessing() : ";
            case 16:
                return "PushBase_9.5.0_NotificationHandler onNotificationClick() : Will process notification click.";
            case 17:
                return "PushBase_9.5.0_NotificationHandler postNotificationProcessing() : ".concat("Will add campaign to inbox if needed");
            case 18:
                return "PushBase_9.5.0_NotificationHandler postNotificationProcessing() : completed postNotificationProcessing()";
            case 19:
                return "PushBase_9.5.0_NotificationHandler removeExistingNotificationFromDrawerIfAny() : ";
            case 20:
                return "PushBase_9.5.0_NotificationHandler processServerDrivenConfig() : Processing server driven config";
            case 21:
                // Kinds 21 and 22 separate a click the application redirected itself from one the
                // SDK goes on to process.
                return "PushBase_9.5.0_NotificationHandler onNotificationClick() : Application handled redirection, will not process further.";
            case 22:
                return "PushBase_9.5.0_NotificationHandler onNotificationClick() : SDK processing notification click";
            case 23:
                return "PushBase_9.5.0_NotificationHandler onNotificationClick() : ";
            case 24:
                return "PushBase_9.5.0_NotificationHandler handleNotification() : Will process notification payload.";
            case 25:
                return "PushBase_9.5.0_NotificationHandler handleNotification() : ";
            // Covers every kind not matched above: the campaign is saved only to the inbox and
            // handling returns.
            default:
                return "PushBase_9.5.0_NotificationHandler handleNotification() : Campaign should only be saved in inbox, will save and return.";
        }
    }

    /**
     * Always sets kind 8; the context and bundle are accepted but not stored, so invoke depends
     * only on the handler.
     */
    public NotificationHandlerLogMessage(CompletionCallback handler, Context context, Bundle bundle) {
        this.kind = 8;
        this.handler = handler;
    }
}
