/*
 * Deferred action whose behaviour is chosen by kind. Kind 0 records a maintenance-car submission
 * analytics event and then starts a coroutine for the form's view model. Kinds 1, 2 and every
 * other value only build and return a diagnostic text from the three stored objects and the flag,
 * so that text is concatenated only when invoke is called. first, second and third are untyped and
 * are cast per kind, so a constructor caller must pass the types that kind expects or invoke
 * throws ClassCastException.
 */
package app.dispatch2;

import android.os.Bundle;
import androidx.lifecycle.u0_2;
import app.carform.AddOrEditServiceViewModel;
import app.dto.ListingActions;
import app.push.FcmController;
import app.search.SuspendActionLambda;
import app.support3.AssetLoader;
import encryption.DataEncryptionType;
import encryption.EncryptionStatus;
import app.storage.AnalyticsEvents;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import app.analytics.AnalyticsLogger;
import kotlin.jvm.functions.Function0;
import campaign.trigger.CampaignDbMapper;

public final class DeferredLogMessage implements Function0 {
    public final int kind;
    public final boolean flag;
    public final Object first;
    public final Object second;
    public final Object third;

    public DeferredLogMessage(int i, Object obj, Object obj2, Object obj3, boolean z) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.flag = z;
    }

    /**
     * Shortcut for kind 2: the asset loader goes in first, the file name in second and the file
     * address in third.
     */
    public DeferredLogMessage(AssetLoader assetLoader, boolean z, String str, String str2) {
        this.kind = 2;
        this.first = assetLoader;
        this.flag = z;
        this.second = str;
        this.third = str2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                AnalyticsLogger analyticsLogger = (AnalyticsLogger) this.first;
                ListingActions appConfig = (ListingActions) this.second;
                AddOrEditServiceViewModel addOrEditServiceViewModel = (AddOrEditServiceViewModel) this.third;
                // The bundle starts from the listing data and gets page type and section tags
                // before the event is logged. The logging happens before the launch, so the event
                // is recorded even if the launched work later fails.
                Bundle bundleCreateBundle = AnalyticsEvents.createBundle(appConfig);
                bundleCreateBundle.putString("page_type", "maintenance_home");
                bundleCreateBundle.putString("website_section", "buy");
                analyticsLogger.logEvent(bundleCreateBundle, "submit_maintenance_car");
                // SuspendActionLambda receives the flag and the view model, and it is scheduled at
                // once with no added context.
                BuildersKt.launch(u0_2.h(addOrEditServiceViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendActionLambda(this.flag, addOrEditServiceViewModel, null));
                return Unit.INSTANCE;
            case 1:
                FcmController fcmController = (FcmController) this.first;
                String str = (String) this.second;
                String str2 = (String) this.third;
                // getClass() throws NullPointerException when the stored object is null, although
                // its value is not otherwise used.
                fcmController.getClass();
                return "FCM_8.2.0_FcmController processToken() oldId: = " + str + " token = " + str2 + "--updating[true/false]: " + this.flag;
            case 2:
                AssetLoader assetLoader = (AssetLoader) this.first;
                String str3 = (String) this.second;
                String str4 = (String) this.third;
                StringBuilder sb = new StringBuilder("InApp_9.9.1_InAppFileManager downloadAndSaveFiles() : isDownloadSuccess: ,");
                assetLoader.getClass();
                return sb.append(this.flag).append("  file: ").append(str3).append(", fileUrl: ").append(str4).toString();
            // Covers kind 3 and any kind outside 0 to 2.
            default:
                CampaignDbMapper campaignDbMapper = (CampaignDbMapper) this.first;
                EncryptionStatus encryptionStatus = (EncryptionStatus) this.second;
                DataEncryptionType dataEncryptionType = (DataEncryptionType) this.third;
                campaignDbMapper.getClass();
                return "Core_EncryptionHandler setUpStorage(): Storage encryption: saved storageEncryptionState : " + encryptionStatus + ", sharedPrefEncryptionVersion = " + dataEncryptionType + ", shouldEncryptStorage: " + this.flag;
        }
    }
}
