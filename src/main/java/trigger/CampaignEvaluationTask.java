/*
 * Runs one of two background jobs on a module's trigger campaigns, chosen by index. Index 0 loads
 * the stored campaign paths for the module's action type and evaluates each one. Flagged paths
 * have their IDs collected and are reset, and every path is saved. It then resets the module's
 * paths, reports the flagged IDs as secondary-path-expired and marks setup complete. Any other
 * index deletes each campaign's file, then the stored campaigns and all saved paths for the action
 * type. In both branches a failure is caught as a Throwable and logged.
 */
package trigger;

import android.content.Context;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import campaign.event.ActionType;
import campaign.event.CampaignPathInfo;
import campaign.event.CampaignStatus;
import diagnostics.ProviderLogger;
import app.support2.EvaluationContext;
import app.common.IconFactory;
import app.sdk.core.Logger;
import app.model3.CoreComponents;
import app.inapp.triggerpaths.TriggerCampaignRepository;
import utils.ListUtils;

public final class CampaignEvaluationTask implements Runnable {
    /**
     * Selects the job: 0 evaluates stored paths, and any other value deletes the module's
     * campaigns.
     */
    public final int index;
    /**
     * Supplies the context, core components, action type, path store and the reset and setup
     * callbacks that both jobs rely on.
     */
    public final ModuleContext moduleContext;

    public CampaignEvaluationTask(ModuleContext moduleContext, int index) {
        this.index = index;
        this.moduleContext = moduleContext;
    }

    @Override
    public final void run() {
        int index = this.index;
        ModuleContext moduleContext = this.moduleContext;
        CoreComponents coreComponents = moduleContext.coreComponents;
        switch (index) {
            case 0:
                try {
                    LoadingIndicator loadingIndicator = moduleContext.loadingIndicator;
                    ActionType actionType = moduleContext.actionType;
                    // Each log call passes a message object, not a string, so the text is
                    // assembled only when that object is invoked.
                    Logger.log(coreComponents.getStorage(), 0, null, null, new CampaignHandlerLogMessage(moduleContext, 0), 7);
                    ProviderLogger logger = InAppRepositoryProvider.logger;
                    // An empty list skips the loop, but the module's paths are still reset and
                    // setup is still completed.
                    List triggerCampaigns = InAppRepositoryProvider.getTriggerCampaignRepository(moduleContext.context, coreComponents).getTriggerCampaigns(actionType);
                    // A single evaluation context is shared by every path in the loop.
                    EvaluationContext evaluationContext = new EvaluationContext(coreComponents, 1);
                    // LinkedHashSet drops a repeated campaign ID and keeps the order in which IDs
                    // were first found.
                    LinkedHashSet expiredCampaignIds = new LinkedHashSet();
                    Iterator it = triggerCampaigns.iterator();
                    while (it.hasNext()) {
                        CampaignPathInfo pathInfo = (CampaignPathInfo) it.next();
                        Logger.log(coreComponents.getStorage(), 0, null, null, new CampaignPathMessage(moduleContext, pathInfo, 1), 7);
                        // A true result flags the path, which is logged as a secondary path
                        // expiry. Its ID is collected and the path is reset before it is saved
                        // below.
                        if (evaluationContext.evaluate(pathInfo)) {
                            Logger.log(coreComponents.getStorage(), 0, null, null, new CampaignHandlerLogMessage(moduleContext, 1), 7);
                            expiredCampaignIds.add(pathInfo.campaignId);
                            moduleContext.resetCampaignPath(pathInfo);
                        }
                        // Every path is saved, flagged or not, so the store receives the whole
                        // list, each one after any reset.
                        loadingIndicator.savePath(pathInfo);
                    }
                    // This runs only after the loop, so it sees every path saved above.
                    loadingIndicator.resetPathsForModule(actionType);
                    // Expiry handling is skipped when no path was flagged, so an empty set is
                    // never reported.
                    if (!expiredCampaignIds.isEmpty()) {
                        loadingIndicator.handleExpiredPaths(actionType, CampaignStatus.SECONDARY_PATH_TIME_EXPIRED, expiredCampaignIds);
                    }
                    // Setup is marked complete only after paths are saved and expiries reported; a
                    // thrown error anywhere above skips it.
                    moduleContext.completeSetup();
                    Logger.log(coreComponents.getStorage(), 0, null, null, new CampaignHandlerLogMessage(moduleContext, 2), 7);
                    return;
                } catch (Throwable throwable) {
                    // Errors as well as exceptions are logged with the Throwable attached, and
                    // completeSetup is not called on this path.
                    Logger.log(coreComponents.getStorage(), 1, throwable, null, new CampaignHandlerLogMessage(moduleContext, 3), 4);
                    return;
                }
            // Deletion branch: the campaign files go first, then the stored campaigns, then the
            // saved paths for the action type.
            default:
                try {
                    Context context = moduleContext.context;
                    ActionType actionType = moduleContext.actionType;
                    Logger.log(coreComponents.getStorage(), 0, null, null, new CampaignProcessingMessage(moduleContext, 9), 7);
                    TriggerCampaignRepository triggerCampaignRepository = InAppRepositoryProvider.getTriggerCampaignRepository(context, coreComponents);
                    // Each campaign ID is mapped through IconFactory to a file, which is deleted.
                    // This runs before the campaigns themselves are deleted.
                    Iterator it = triggerCampaignRepository.getCampaignIds(actionType).iterator();
                    while (it.hasNext()) {
                        ListUtils.deleteFile(context, IconFactory.getFile(coreComponents, (String) it.next()));
                    }
                    triggerCampaignRepository.deleteCampaignsForModule(actionType);
                    // Saved paths for the action type are cleared last, after the stored
                    // campaigns.
                    moduleContext.loadingIndicator.deleteAllCampaignPaths(actionType);
                    Logger.log(coreComponents.getStorage(), 0, null, null, new CampaignProcessingMessage(moduleContext, 10), 7);
                    return;
                } catch (Throwable throwable) {
                    // A failure part way through leaves the earlier deletions in place; it is only
                    // logged.
                    Logger.log(coreComponents.getStorage(), 1, throwable, null, new CampaignProcessingMessage(moduleContext, 11), 4);
                    return;
                }
        }
    }
}
