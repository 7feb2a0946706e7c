/*
 * Lazily builds a value from an int and a target object, with kind picking what to build. Most
 * kinds return a log message naming a class and method and including the int. Kind 0 computes a
 * clamped pager start index, kind 2 creates an ExpandableState, and kind 10 looks up an entry by
 * index. Nothing is built until invoke is called. The target must have the type that its kind
 * casts to.
 */
package app.lambdas;

import android.view.KeyEvent;

import androidx.datastore.preferences.protobuf.k;

import batch.BatchHelper;

import repository.LocalRepositoryImpl;

import app.misc.ActionRouter;

import campaign2.CampaignData;

import app.debugger.viewmodel.DebuggerViewModel;

import app.inapp3.CampaignEvaluator;

import androidx.compose.runtime.MutableIntState;

import app.search2.ExpandableState;
import androidx.compose.foundation.pager.PagerState;

import text.ValueSource;

import updates.UpdateCampaignState;

import widgets.WidgetInfo;

import app.listing6.MathUtils;

import kotlin.jvm.functions.Function0;


public final class LogMessageSupplier implements Function0 {
    public final int kind;
    public final int value;
    public final Object target;

    /**
     * Takes the int before the object; the other generic constructor takes the same values in the
     * opposite order. In both, the last argument sets kind.
     */
    public LogMessageSupplier(int i, Object obj, int i2) {
        this.kind = i2;
        this.value = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                PagerState galleryState = (PagerState) this.target;
                // The window starts half of value before the current index and is clamped. With
                // value 5, index 7 and 20 pages: half is 2, the upper bound is max(20 - 5, 0) =
                // 15, and the result is coerceIn(5, 0, 15) = 5. With fewer pages than value, the
                // upper bound is 0, so the result is 0.
                int half = this.value / 2;
                return MathUtils.coerceIn(((MutableIntState) galleryState.scrollPosition.indexState).getIntValue() - half, 0, MathUtils.coerceIn(galleryState.pageCount() - this.value, 0, Integer.MAX_VALUE));
            case 1:
                return ((DebuggerViewModel) this.target).tag + " enableDebuggerLogs(): logLevel = " + this.value;
            case 2:
                return new ExpandableState(this.value, 0.0f, (Function0) this.target);
            // The getClass call only rejects a null or wrongly typed target; the message uses
            // value alone.
            case 3:
                ((LocalRepositoryImpl) this.target).getClass();
                return "Core_DataLocalRepositoryImpl storeUsageMetaDataSyncVersion(): " + this.value;
            case 4:
                ((LocalRepositoryImpl) this.target).getClass();
                return "InApp_9.9.1_LocalRepositoryImpl markAllCampaignsInActive(): updated " + this.value + " campaigns as inactive.";
            case 5:
                ((BatchHelper) this.target).getClass();
                return "Core_BatchHelper getBatchData() : batch size = " + this.value;
            case 6:
                ((ActionRouter) this.target).getClass();
                return "InApp_9.9.1_ActionHandler requestNotificationPermissionAction() : requestCount:  " + this.value + " >= 2, redirecting user to Notification Settings page.";
            case 7:
                // The message pairs the campaign's id and supported orientations with value, the
                // current orientation.
                CampaignData campaignData = (CampaignData) this.target;
                StringBuilder sb = new StringBuilder("InApp_9.9.1_Evaluator isCampaignEligibleForDisplay() : Cannot show campaign: ");
                sb.append(campaignData.campaignId).append(" current screen orientation: ").append(this.value).append(" supported orientations : ");
                sb.append(campaignData.orientation);
                sb.append(" reason: in-app is not supported on current orientation.");
                return sb.toString();
            case 8:
                return "InApp_9.9.1_ViewEngineUtils setOnKeyListener() : action: " + ((KeyEvent) this.target).getAction() + " keyCode: " + this.value;
            case 9:
                UpdateCampaignState updateCampaignState = (UpdateCampaignState) this.target;
                updateCampaignState.getClass();
                return "InApp_9.9.1_UpdateCampaignState update() : State Updates: " + updateCampaignState.updates + ", Count: " + this.value;
            case 10:
                // Returns the entry at position value from the ValueSource held by the target; the
                // result is not built from a string template.
                return ((ValueSource) ((k) this.target).e).values.valueAt(this.value);
            default:
                // Any kind above 10 lands here and needs a WidgetInfo target.
                return " " + ((WidgetInfo) this.target).name + " create() : Minimum height for widget: " + this.value;
        }
    }

    /**
     * The evaluator argument is not stored; only the campaign data and the orientation int are
     * kept, with kind fixed at 7.
     */
    public LogMessageSupplier(CampaignEvaluator campaignEvaluator, CampaignData campaignData, int i) {
        this.kind = 7;
        this.target = campaignData;
        this.value = i;
    }

    public LogMessageSupplier(Object obj, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.value = i;
    }
}
