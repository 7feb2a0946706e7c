/*
 * Supplies, on each call, a new TransitionRunner built from the messaging instance, callbacks,
 * options, context, executor and one shared TokenCache. The cache is looked up through
 * TokenCache's weak reference under the class lock. If it was never made or has been collected, it
 * is rebuilt from the app's private preferences file with its queue set up. Concurrent calls
 * therefore share one cache while any strong reference to it survives.
 */
package messaging.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;

import common.AppOptions;

import feedback.FeedbackCallbacks;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import preferences.PreferenceQueue;

public final class TokenCallable implements Callable {

    public final Context context;

    public final ScheduledThreadPoolExecutor executor;
    public final FirebaseMessaging messaging;
    public final FeedbackCallbacks callbacks;

    public final AppOptions options;

    public TokenCallable(Context context, ScheduledThreadPoolExecutor executor, FirebaseMessaging messaging, FeedbackCallbacks callbacks, AppOptions options) {
        this.context = context;
        this.executor = executor;
        this.messaging = messaging;
        this.callbacks = callbacks;
        this.options = options;
    }

    @Override
    public final Object call() {
        TokenCache cache;
        // The class lock makes checking and replacing the weak reference atomic, so two calls
        // cannot each build a cache.
        synchronized (TokenCache.class) {
            TokenCallable callable = this;
            WeakReference weakReference = TokenCache.cachedInstance;
            cache = null;
            if (weakReference != null) {
                // The referent may already be collected, which leaves cache null and leads to a
                // rebuild.
                cache = (TokenCache) weakReference.get();
            }
            if (cache == null) {
                // Mode 0 is Context.MODE_PRIVATE.
                SharedPreferences prefs = callable.context.getSharedPreferences("com.google.android.gms.appid", 0);
                TokenCache token = new TokenCache(prefs, callable.executor);
                // This is the same monitor that the synchronized readCredentials uses, so a reader
                // on another thread sees the assigned store.
                synchronized (token) {
                    token.store = PreferenceQueue.create(prefs, token.executor);
                }
                // Only a weak reference is stored, so the cache lives only as long as something
                // returned from here still holds it.
                TokenCache.cachedInstance = new WeakReference(token);
                cache = token;
            }
        }
        return new TransitionRunner(this.messaging, this.callbacks, cache, this.options, this.context, this.executor);
    }
}
