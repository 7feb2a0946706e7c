/*
 * Reads stored credentials from the head of a shared preference-backed string queue, and holds the
 * process-wide weak reference to one cached instance. The constructor leaves store null;
 * TokenCallable assigns it under the instance lock before publishing the instance, so
 * readCredentials must not run before that.
 */
package messaging.internal;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.regex.Pattern;

import preferences.PreferenceQueue;

public final class TokenCache {

        /**
         * Read and replaced only inside TokenCallable's lock on TokenCache.class; the instance can
         * be collected once no strong reference remains.
         */
        public static WeakReference cachedInstance;
        public PreferenceQueue store;
        public final ScheduledThreadPoolExecutor executor;

        public TokenCache(SharedPreferences prefs, ScheduledThreadPoolExecutor executor) {
            this.executor = executor;
        }



        /**
         * Peeks at the head without removing it and splits it on "!" with limit -1. "a!b" gives
         * ("a","b"), and "a!" gives ("a",""). "a!b!c" gives null, and so does an empty or null
         * head.
         */
        public final synchronized Composer readCredentials() {
            Composer composer;
            PreferenceQueue queue = this.store;
            String s;
            synchronized ((ArrayDeque) queue.items) {
                s = (String) ((ArrayDeque) queue.items).peek();
            }
            Pattern pattern = Composer.pattern;
            if (TextUtils.isEmpty(s)) {
                return null;
            }
            String[] parts = s.split("!", -1);
            if (parts.length != 2) {
                composer = null;
            } else {
                composer = new Composer(parts[0], parts[1]);
            }
            return composer;
        }
    }
