package messaging.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import com.google.android.gms.common.api.Status;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The SMS retriever's receiver: hands the retrieved message to primary, or calls secondary on a
 * timeout. R8 merged it with two library receivers (kind 1, Play services' update receiver, and
 * kind 2, Firebase Messaging's connectivity receiver), which the libraries hold themselves and
 * nothing of the app builds; those kinds were dropped.
 */
public final class FirebaseMessagingReceiver extends BroadcastReceiver {

    // 0: SMS retriever
    public final int kind;
    public Object secondary;
    public Object primary;

    public FirebaseMessagingReceiver(Function1<? super String, ?> onMessage, Function0<?> onTimeout) {
        this.kind = 0;
        this.secondary = onTimeout;
        this.primary = onMessage;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 0:
                // Ignores null intents and any other action, so stray broadcasts are dropped
                // silently.
                if (intent != null && "com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
                    BaseBundle extras = intent.getExtras();
                    Integer num = null;
                    Object statusExtra;
                    if (extras != null) {
                        statusExtra = extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");
                    } else {
                        statusExtra = null;
                    }
                    Status status;
                    if (statusExtra instanceof Status) {
                        status = (Status) statusExtra;
                    } else {
                        status = null;
                    }
                    if (status != null) {
                        num = status.getStatusCode();
                    }
                    // Status code 0 passes the message text to the handler; code 15 only calls the
                    // logger. Any other code, or a missing status, does nothing.
                    if (num != null && num.intValue() == 0) {
                        // extras is non-null here, because a non-null num can only come from a
                        // status read out of extras.
                        String string = extras.getString("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                        if (string != null) {
                            ((Function1<String, ?>) this.primary).invoke(string);
                        }
                    } else if (num != null && num.intValue() == 15) {
                        ((Function0<?>) this.secondary).invoke();
                    }
                }
                return;
        }
    }
}
