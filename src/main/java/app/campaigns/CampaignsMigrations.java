/*
 * Passes a campaigns database migration on to the campaigns core handler when one is available. It
 * logs first, then looks up the handler and calls migrateDatabase with both DAOs unchanged. When
 * no handler is available, the method returns after logging and does nothing else.
 */
package app.campaigns;

import com.moengage.campaigns.core.internal.CampaignsCoreHandlerImpl;

import app.sdk.core.Logger;

import kotlin.LazyKt;

import app.model3.CoreComponents;

import app.interactions.InteractionsDao;

import car.route.ServiceFactory;

import kotlin.Lazy;

public abstract class CampaignsMigrations {
    /**
     * Kotlin's lazy runs its initializer once, on first access, and keeps that result, a null
     * included, for every later call.
     */
    public static final Lazy handlerLazy = LazyKt.lazy(new ServiceFactory(7));

    public static void migrate(CoreComponents coreComponents, InteractionsDao interactionsDao, InteractionsDao interactionsDao2) {
        Logger.log(coreComponents.getStorage(), 0, null, null, new ServiceFactory(5), 7);
        // The handler is absent when the campaigns module is not bundled
        CampaignsCoreHandlerImpl handler = (CampaignsCoreHandlerImpl) handlerLazy.getValue();
        if (handler != null) {
            handler.migrateDatabase(coreComponents, interactionsDao, interactionsDao2);
        }
    }
}
