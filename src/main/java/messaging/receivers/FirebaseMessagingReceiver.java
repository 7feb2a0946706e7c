package messaging.receivers;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.y_2;
import com.google.android.gms.common.api.internal.z0;
import com.google.android.gms.common.api.internal.z_2;
import com.google.firebase.messaging.FirebaseMessaging;

import app.password.LoginFieldHandler;

import trace.EmptyState;

import app.metrics.DebugLogger;

/**
 * One receiver class serving three roles, picked by kind; primary and secondary hold different
 * objects per role, so casts below depend on kind.
 */
public final class FirebaseMessagingReceiver extends BroadcastReceiver {

    // 0: SMS retriever, 1: Play services package change, 2: connectivity change
    public final int kind;
    public Object secondary;
    public Object primary;

    /**
     * Connectivity role; primary must be set to an EmptyState before registerConnectivityReceiver
     * does anything.
     */
    public FirebaseMessagingReceiver() {
        this.kind = 2;
    }

    public FirebaseMessagingReceiver(LoginFieldHandler loginFieldHandler, DebugLogger debugLogger) {
        this.kind = 0;
        this.secondary = debugLogger;
        this.primary = loginFieldHandler;
    }

    /**
     * Play services role; primary is filled later with the Context that registered this receiver,
     * if any.
     */
    public FirebaseMessagingReceiver(y_2 dialogCallback) {
        this.kind = 1;
        this.secondary = dialogCallback;
    }

    /**
     * Does nothing when primary is null. The registering Context is kept in secondary so the
     * receiver can unregister itself after one sync.
     */
    public void registerConnectivityReceiver() {
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Connectivity change received registered");
        }
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        EmptyState state = (EmptyState) this.primary;
        if (state != null) {
            Context appContext = ((FirebaseMessaging) state.messaging).b;
            this.secondary = appContext;
            appContext.registerReceiver(this, intentFilter);
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Each branch casts primary and secondary according to kind, so a receiver built by one
        // constructor must never run another branch.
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
                        num = status.a;
                    }
                    // Status code 0 passes the message text to the handler; code 15 only calls the
                    // logger. Any other code, or a missing status, does nothing.
                    if (num != null && num.intValue() == 0) {
                        // extras is non-null here, because a non-null num can only come from a
                        // status read out of extras.
                        String string = extras.getString("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                        if (string != null) {
                            ((LoginFieldHandler) this.primary).invoke(string);
                        }
                    } else if (num != null && num.intValue() == 15) {
                        ((DebugLogger) this.secondary).invoke();
                    }
                }
                return;
            case 1:
                // Only a change to the com.google.android.gms package triggers the reset; other
                // packages and missing data are ignored.
                Uri data = intent.getData();
                if ("com.google.android.gms".equals(data != null ? data.getSchemeSpecificPart() : null)) {
                    y_2 dialogCallback = (y_2) this.secondary;
                    z_2 manager = (z_2) ((z0) dialogCallback.b).c;
                    // Clears the stored value and posts message 3 before the dialog closes, so the
                    // manager is reset even if no dialog is showing.
                    manager.b.set(null);
                    Handler handler = manager.f.w;
                    handler.sendMessage(handler.obtainMessage(3));
                    AlertDialog alertDialog = (AlertDialog) dialogCallback.a;
                    if (alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                    // Synchronized so unregistering and clearing primary happen together; with
                    // primary null, a second delivery cannot unregister twice.
                    synchronized (this) {
                        Context context2 = (Context) this.primary;
                        if (context2 != null) {
                            context2.unregisterReceiver(this);
                        }
                        this.primary = null;
                    }
                    return;
                }
                return;
            default:
                EmptyState state = (EmptyState) this.primary;
                // Waits until connectivity is back; while still offline the receiver stays
                // registered for the next change.
                if (state != null && state.isConnected()) {
                    if (Log.isLoggable("FirebaseMessaging", 3)) {
                        Log.d("FirebaseMessaging", "Connectivity changed. Starting background sync.");
                    }
                    EmptyState syncState = (EmptyState) this.primary;
                    ((FirebaseMessaging) syncState.messaging).getClass();
                    // Starts the sync with a zero delay, then unregisters, so one registration
                    // starts at most one sync.
                    FirebaseMessaging.b(syncState, 0L);
                    Context registeredContext = (Context) this.secondary;
                    if (registeredContext != null) {
                        registeredContext.unregisterReceiver(this);
                    }
                    // Clearing primary makes any later callback a no-op, even if unregistering did
                    // not happen because secondary was null.
                    this.primary = null;
                }
                return;
        }
    }
}
