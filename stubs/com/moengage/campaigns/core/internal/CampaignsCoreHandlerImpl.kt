// Stands in for the MoEngage campaigns-core module's handler
// (com.moengage.campaigns.core.internal.CampaignsCoreHandlerImpl), whose artifact is not served.
// The core instantiates it by reflection (car/route/ServiceFactory kind 7) and asks it to migrate
// its tables; this stand-in has nothing of its own to migrate.
package com.moengage.campaigns.core.internal

import app.interactions.InteractionsDao
import app.model3.CoreComponents

class CampaignsCoreHandlerImpl {
    fun migrateDatabase(coreComponents: CoreComponents, unencryptedDao: InteractionsDao, encryptedDao: InteractionsDao) {}
}
