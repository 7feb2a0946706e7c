/*
 * Runs one of several SDK lifecycle and startup tasks as a Runnable, chosen by the kind set at
 * construction. Kinds 0 and 1 both take SdkLifecycle.lock and re-check
 * LifecycleManager.isAppForeground. Kind 0's work runs only when the flag is set and kind 1's only
 * when it is clear, and the two never interleave. Kind 2 hands stored app locales to the platform
 * once, kind 3 migrates locale storage, and kind 4 runs kind 5's SDK initialization on a
 * background thread. Kind 6 registers the FCM token, and every other kind schedules a periodic
 * flush for each registered instance.
 */
package core.lifecycle;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import com.moengage.core.internal.push.PushManager;
import com.moengage.core.internal.push.base.PushBaseHandler;
import com.moengage.core.internal.push.fcm.FcmHandler;
import com.moengage.core.internal.push.pushamp.PushAmpHandler;
import com.moengage.core.internal.push.pushkit.PushKitHandler;

import app.support2.ActivityEventTracker;
import app.support2.InstanceRegistry;

import app.dto.LazyValueProvider;

import java.util.Collection;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.model3.CoreComponents;

import app.dto2.DeferredProvider;

import kotlinx.coroutines.flow.Flow;

import app.sdk.core.Logger;

import io.SdkBridge;

import scheduling.PushTaskScheduler;
import scheduling.SyncPeriodType;

import config.ConfigRefresher;

import session.SessionTracker;

import inapp.InAppHandlerHolder;

import app.pelrotro.PelroTroHandlerLoader;

import app.lambdas2.SecurityHandlerFactory;

import locales.AppLocalesStorage;
import locales.LocaleHelper;
import locales.LocaleTagConverter;

import localestore.LocaleStorage;

import androidx.core.os.LocaleListCompat;
import localelist.LocaleListPlatform;

import initializer.SdkInitializer;

import measurement.InitOptions;

import app.util.helpers.DataStoreExt;

public final class CompletionCallback implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 6 have their own cases; every other value,
     * negatives included, falls to the flush branch.
     */
    public final int kind;

    public final Context context;

    /**
     * The argument order is context first, then kind.
     */
    public CompletionCallback(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Context context = this.context;
                // Reading the foreground flag while holding the shared lock keeps the check and
                // the work it guards atomic against other holders of the same lock.
                synchronized (SdkLifecycle.lock) {
                    if (LifecycleManager.isAppForeground) {
                        Flow flow = Logger.companion;
                        SdkBridge.log$default(0, null, null, new InAppWidget(16), 7);
                        PushTaskScheduler.scheduleAppOpen(context);
                        PushManager.a.getClass();
                        // Each push handler is optional and skipped when null. A throw from one is
                        // logged with its throwable and skips the handlers after it, but the steps
                        // after the catch still run.
                        try {
                            PushBaseHandler pushBaseHandler = PushManager.b;
                            if (pushBaseHandler != null) {
                                pushBaseHandler.onAppOpen(context);
                            }
                            FcmHandler fcmHandler = PushManager.c;
                            if (fcmHandler != null) {
                                fcmHandler.registerForPushToken(context);
                            }
                            PushKitHandler pushKitHandler = (PushKitHandler) PushManager.d.getValue();
                            if (pushKitHandler != null) {
                                pushKitHandler.onAppOpen(context);
                            }
                        } catch (Throwable th) {
                            Flow flow2 = Logger.companion;
                            SdkBridge.log$default(1, th, null, new LazyValueProvider(14), 4);
                        }
                        // These steps sit outside the try, so an exception here leaves run(); the
                        // synchronized block still releases the lock.
                        InAppHandlerHolder.initialize(context);
                        PushManager.a.getClass();
                        FcmHandler fcmHandler2 = PushManager.c;
                        if (fcmHandler2 != null) {
                            fcmHandler2.setupOnAppForeground(context);
                        }
                        PushAmpHandler pelroTroHandler = PelroTroHandlerLoader.pelroTroHandler;
                        if (pelroTroHandler != null) {
                            pelroTroHandler.setupOnAppForeground(context);
                        }
                        ConfigRefresher.refresh();
                        SessionTracker.start();
                        SdkBridge.log$default(0, null, null, new InAppWidget(19), 7);
                    }
                }
                return;
            case 1:
                Context context5 = this.context;
                synchronized (SdkLifecycle.lock) {
                    // The opposite check to kind 0: this work runs only while the app is not in
                    // the foreground.
                    if (!LifecycleManager.isAppForeground) {
                        Flow flow3 = Logger.companion;
                        SdkBridge.log$default(0, null, null, new ActivityEventTracker(26), 7);
                        ScheduledExecutorService scheduledExecutorService = PushTaskScheduler.executor;
                        // The scheduler is stopped before the sync schedule is set. A failure in
                        // either is logged, and the SDK setup below still runs.
                        try {
                            SdkBridge.log$default(0, null, null, new SecurityHandlerFactory(17), 7);
                            PushTaskScheduler.stop();
                            PushTaskScheduler.syncScheduler.schedule(context5);
                        } catch (Throwable th2) {
                            Flow flow4 = Logger.companion;
                            SdkBridge.log$default(1, th2, null, new SecurityHandlerFactory(17), 4);
                        }
                        // ensureInitialized is called before registerComponents, and both run
                        // under the lock.
                        SdkLifecycle.ensureInitialized(context5);
                        SdkLifecycle.registerComponents(context5);
                        SdkBridge.log$default(0, null, null, new InAppWidget(5), 7);
                    }
                }
                return;
            case 2:
                Context context6 = this.context;
                // On API 33+, hands the stored locales to the system once, then enables the metadata holder service
                if (Build.VERSION.SDK_INT >= 33) {
                    ComponentName componentName = new ComponentName(context6, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // Value 1 is PackageManager.COMPONENT_ENABLED_STATE_ENABLED. The holder
                    // service is enabled at the end of this block, so later runs skip the whole
                    // handoff.
                    if (context6.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        LocaleListCompat localeListCompat;
                        if (Build.VERSION.SDK_INT >= 33) {
                            Object appLocales = AppLocalesStorage.getAppLocales();
                            if (appLocales != null) {
                                LocaleList localeList = LocaleHelper.getApplicationLocales(appLocales);
                                localeListCompat = new LocaleListCompat(new LocaleListPlatform(localeList));
                            } else {
                                localeListCompat = LocaleListCompat.EMPTY;
                            }
                        } else {
                            LocaleListCompat localeListCompat2 = AppLocalesStorage.requestedLocales;
                            localeListCompat = localeListCompat2 == null ? LocaleListCompat.EMPTY : localeListCompat2;
                        }
                        // The stored tag goes to the locale system service only when the platform
                        // has no app locales yet, so an existing per-app choice is not
                        // overwritten.
                        if (localeListCompat.impl.localeList.isEmpty()) {
                            String languageTag = LocaleStorage.getLanguageTag(context6);
                            Object systemService = context6.getSystemService("locale");
                            if (systemService != null) {
                                LocaleHelper.setApplicationLocales(systemService, LocaleTagConverter.fromTag(languageTag));
                            }
                        }
                        // Enables the holder service with flag 1, PackageManager.DONT_KILL_APP, so
                        // the change does not stop the app process.
                        context6.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // Set on every API level, including below 33 where the block above is skipped.
                AppLocalesStorage.initialized = true;
                return;
            case 3:
                Context context7 = this.context;
                AppLocalesStorage.migrate(context7);
                return;
            case 4:
                Context context8 = this.context;
                // The pool has core size 0, a maximum of 1, zero keep-alive and an unbounded
                // queue. One worker runs the queued task, then exits as soon as it is idle, so no
                // thread stays alive afterwards.
                ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
                threadPoolExecutor.execute(new CompletionCallback(context8, 5));
                return;
            case 5:
                Context compatContext = this.context;
                // Passes InitOptions(0), the default configuration and false. When reached through
                // kind 4, this runs on that pool's thread.
                SdkInitializer.initialize(compatContext, new InitOptions(0), SdkInitializer.DEFAULT_CONFIG, false);
                return;
            case 6:
                Context context9 = this.context;
                Flow flow6 = Logger.companion;
                SdkBridge.log$default(0, null, null, new DeferredProvider(29), 7);
                DataStoreExt.registerFcmToken(context9);
                return;
            default:
                Context context10 = this.context;
                // One try wraps the whole loop. A failure while scheduling one instance is logged
                // and skips every instance after it.
                try {
                    Flow flow7 = Logger.companion;
                    SdkBridge.log$default(0, null, null, new SecurityHandlerFactory(19), 7);
                    ScheduledExecutorService scheduledExecutorService2 = PushTaskScheduler.executor;
                    Collection<CoreComponents> values = (Collection<CoreComponents>) InstanceRegistry.getInstances().values();
                    for (CoreComponents it : values) {
                        // Each registered instance gets an APP_FOREGROUND_PERIODIC_FLUSH job; an
                        // empty registry schedules nothing.
                        PushTaskScheduler.scheduleFlush(context10, it, SyncPeriodType.APP_FOREGROUND_PERIODIC_FLUSH, true);
                    }
                } catch (Throwable th5) {
                    Flow flow8 = Logger.companion;
                    SdkBridge.log$default(1, th5, null, new SecurityHandlerFactory(18), 4);
                }
                return;
        }
    }
}
