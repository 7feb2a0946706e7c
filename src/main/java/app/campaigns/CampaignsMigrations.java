package app.campaigns;

import com.moengage.campaigns.core.internal.CampaignsCoreHandlerImpl;

import app.sdk.core.Logger;

import app.util5.GridRenderer;

import app.model3.CoreComponents;

import app.interactions.InteractionsDao;

import car.route.ServiceFactory;

import fu.q_2;

public abstract class CampaignsMigrations {
    public static final q_2 handlerLazy = GridRenderer.createUnsafeLazy(new ServiceFactory(7));

    public static void migrate(CoreComponents coreComponents, InteractionsDao interactionsDao, InteractionsDao interactionsDao2) {
        Logger.log(coreComponents.getStorage(), 0, null, null, new ServiceFactory(5), 7);
        // The handler is absent when the campaigns module is not bundled
        CampaignsCoreHandlerImpl handler = (CampaignsCoreHandlerImpl) handlerLazy.getValue();
        if (handler != null) {
            handler.migrateDatabase(coreComponents, interactionsDao, interactionsDao2);
        }
    }
}
