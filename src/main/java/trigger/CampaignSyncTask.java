/*
 * Runs one of two background jobs, chosen by index, that bring a module's saved campaign paths in
 * line with a list. Any index other than 0 takes a list of TriggerCampaignData. For each campaign
 * with no saved path it builds and saves one; if the expiry matches it leaves the path alone, and
 * otherwise it updates the expiry. It then submits an index-0 task with the collected IDs, resets
 * the module's paths and marks setup complete. Index 0 takes a list of campaign IDs and deletes
 * each active path whose campaign is missing from that list. Failures in either job are caught and
 * logged.
 */
package trigger;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.model3.CoreComponents;
import app.sdk.core.Logger;
import campaign.event.CampaignPathInfo;
import campaign.event.ActionType;
import campaign.event.TriggerCampaignData;
import diagnostics.ProviderLogger;
import app.inapp.triggerpaths.TriggerCampaignRepository;
import app.task.Job;
import app.ui2.DeferredAction;
import kotlin.NoWhenBranchMatchedException;
import paths.CampaignPathManager;

import org.json.JSONObject;

public final class CampaignSyncTask implements Runnable {
    public final int index;
    public final ModuleContext moduleContext;
    /**
     * Holds campaign ID strings for index 0, and TriggerCampaignData objects for any other index.
     */
    public final ArrayList campaignList;

    public CampaignSyncTask(ModuleContext moduleContext, ArrayList campaignList, int index) {
        this.index = index;
        this.moduleContext = moduleContext;
        this.campaignList = campaignList;
    }

    @Override
    public final void run() {
        int index = this.index;
        ArrayList campaigns = this.campaignList;
        switch (index) {
            case 0: {
                ModuleContext moduleContext = this.moduleContext;
                CoreComponents coreComponents = moduleContext.coreComponents;
                try {
                    LoadingIndicator loadingIndicator = moduleContext.loadingIndicator;
                    ActionType actionType = moduleContext.actionType;
                    // Map from each campaign ID to its active path for this action type.
                    Map activeCampaignsPathInfo = loadingIndicator.getActiveCampaignsPathInfo(actionType);
                    ArrayList nonActivePaths = new ArrayList();
                    for (Map.Entry entry : (Set<Map.Entry>) activeCampaignsPathInfo.entrySet()) {
                        String campaignId = (String) entry.getKey();
                        CampaignPathInfo campaignPathInfo = (CampaignPathInfo) entry.getValue();
                        // Example: with active IDs A, B and C and a list of A and C, only B's path
                        // is collected for deletion. An empty list collects every active path.
                        if (!campaigns.contains(campaignId)) {
                            nonActivePaths.add(campaignPathInfo);
                        }
                    }
                    // The message object lists the collected paths through the list's toString.
                    Logger.log(coreComponents.getStorage(), 0, null, null, new ArrayListMessage(moduleContext, nonActivePaths, 1), 7);
                    // Deleting in a second pass keeps the deletions out of the loop over the map's
                    // entries.
                    Iterator it = nonActivePaths.iterator();
                    while (it.hasNext()) {
                        moduleContext.deleteCampaignPath((CampaignPathInfo) it.next());
                    }
                    return;
                } catch (Throwable throwable) {
                    // A failure stops the deletions where they are; paths already deleted stay
                    // deleted.
                    Logger.log(coreComponents.getStorage(), 1, throwable, null, new CampaignHandlerLogMessage(moduleContext, 4), 4);
                    return;
                }
            }
            default: {
                ModuleContext moduleContext = this.moduleContext;
                CoreComponents coreComponents = moduleContext.coreComponents;
                try {
                    ProviderLogger logger = InAppRepositoryProvider.logger;
                    Context context = moduleContext.context;
                    LoadingIndicator loadingIndicator = moduleContext.loadingIndicator;
                    TriggerCampaignRepository triggerCampaignRepository = InAppRepositoryProvider.getTriggerCampaignRepository(context, coreComponents);
                    // Collects every incoming ID, including those already saved, so the follow-up
                    // cleanup keeps their paths.
                    ArrayList campaignIds = new ArrayList();
                    for (TriggerCampaignData triggerCampaignData : (ArrayList<TriggerCampaignData>) campaigns) {
                        String campaignId = triggerCampaignData.getCampaignId();
                        JSONObject trigger = triggerCampaignData.getTriggerJson();
                        long expiryTime = triggerCampaignData.getExpiryTime();
                        Logger.log(coreComponents.getStorage(), 0, null, null, new CampaignUpdateMessage(moduleContext, campaignId, trigger, expiryTime), 7);
                        campaignIds.add(campaignId);
                        // Looking up by action type and campaign ID selects one of three outcomes:
                        // a new path, an unchanged one, or an updated expiry.
                        CampaignPathInfo existingPathInfo = loadingIndicator.getCampaignPathInfo(moduleContext.actionType, campaignId);
                        if (existingPathInfo == null) {
                            Logger.log(coreComponents.getStorage(), 0, null, null, new CampaignProcessingMessage(moduleContext, 19), 7);
                            // Builds the path's node set from the campaign's trigger JSON.
                            Set campaignPath = new CampaignPathManager(coreComponents, 5).buildCampaignPath(trigger);
                            Logger.log(coreComponents.getStorage(), 0, null, null, new DeferredAction(6, moduleContext, campaignPath), 7);
                            ActionType actionType = moduleContext.actionType;
                            // Without trigger_wait_time the wait stays -1; with it, wait_period is
                            // multiplied by 1000, so 30 becomes 30000. A missing or non-numeric
                            // wait_period throws JSONException, which ends the whole sync in the
                            // catch below.
                            boolean has = trigger.has("trigger_wait_time");
                            long waitPeriod = -1;
                            if (has) {
                                waitPeriod = trigger.getJSONObject("trigger_wait_time").getLong("wait_period") * 1000;
                            } else if (has) {
                                throw new NoWhenBranchMatchedException();
                            }
                            // The new path carries the campaign's expiry time and the computed
                            // wait period.
                            CampaignPathInfo newPathInfo = new CampaignPathInfo(actionType, campaignId, expiryTime, campaignPath, -1, waitPeriod, null);
                            // Saved to the path store first and then persisted through the
                            // repository.
                            loadingIndicator.savePath(newPathInfo);
                            triggerCampaignRepository.saveCampaign(newPathInfo);
                            Logger.log(coreComponents.getStorage(), 0, null, null, new CampaignProcessingMessage(moduleContext, 20), 7);
                        } else if (existingPathInfo.campaignExpiryTime == expiryTime) {
                            Logger.log(coreComponents.getStorage(), 0, null, null, new CampaignIdMessage(moduleContext, campaignId, 2), 7);
                        } else {
                            Logger.log(coreComponents.getStorage(), 0, null, null, new CampaignIdMessage(moduleContext, campaignId, 3), 7);
                            // Both the path object returned by the store and the repository entry
                            // receive the new expiry, so they agree.
                            existingPathInfo.campaignExpiryTime = expiryTime;
                            triggerCampaignRepository.updateCampaignExpiry(expiryTime, existingPathInfo.campaignId);
                        }
                    }
                    Logger.log(coreComponents.getStorage(), 0, null, null, new CampaignProcessingMessage(moduleContext, 21), 7);
                    Logger.log(coreComponents.getStorage(), 0, null, null, new ArrayListMessage(moduleContext, campaignIds, 0), 7);
                    // The cleanup is submitted as a separate job, not run inline, and gets only
                    // the IDs seen here, so it deletes any active path outside this list.
                    coreComponents.getDeviceInfo().submit(new Job("TAG_TRG_EVL_DELETE_EXPIRED_CAMPAIGN_PATH", false, new CampaignSyncTask(moduleContext, campaignIds, 0)));
                    // Resets paths for the module's own action type.
                    loadingIndicator.resetPathsForModule(moduleContext.actionType);
                    // Reached only when every campaign was handled; an exception skips both the
                    // reset and setup completion.
                    moduleContext.completeSetup();
                    return;
                } catch (Throwable throwable) {
                    // Any JSON or storage error lands here, and the rest of the list is abandoned.
                    Logger.log(coreComponents.getStorage(), 1, throwable, null, new CampaignProcessingMessage(moduleContext, 22), 4);
                    return;
                }
            }
        }
    }
}
