/*
 * Holds a single mutable listener reference, null until assigned.
 */
package pushbase.internal;

import com.moengage.pushbase.push.PushMessageListener;

public final class PushMessageListenerHolder {
    public PushMessageListener listener;
}
