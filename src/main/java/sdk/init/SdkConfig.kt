package sdk.init

import app.config.FcmConfig
import app.config.InAppConfig
import app.config.LogConfig
import app.config.MoEngageEnvironmentConfig
import app.config.NetworkRequestConfig
import app.config.NotificationConfig
import app.config.ProjectConfig
import app.config.PushConfig
import app.config.PushKitConfig
import app.config.UserRegistrationConfig
import com.moengage.core.DataCenter
import com.moengage.core.internal.model.initialisation.InitialisationConfigSource
import config.DataSyncConfig
import integration.IntegrationPartner

/**
 * The SDK's configuration, built by the application before the SDK is initialised. [appId] is the
 * workspace id; every other setting starts at the SDK's default and may be replaced before
 * initialisation.
 */
class SdkConfig(var appId: String) {
    var dataCenter: DataCenter = DataCenter.DATA_CENTER_1

    internal var pushConfig: PushConfig =
        PushConfig(20, NotificationConfig(), FcmConfig(true), PushKitConfig(false))

    private var log: LogConfig = LogConfig()

    /** Log level and whether logs are printed in release builds too. */
    val logConfig: LogConfig
        get() = log

    fun setLogConfig(logConfig: LogConfig) {
        log = logConfig
    }

    var inAppConfig: InAppConfig = InAppConfig(emptyList(), false)

    var userRegistrationConfig: UserRegistrationConfig = UserRegistrationConfig(false)

    internal var projectConfig: ProjectConfig = ProjectConfig("")

    /** Payload encryption and the custom base domain of the SDK's requests. */
    internal var networkRequestConfig: NetworkRequestConfig = NetworkRequestConfig()

    /** The partner SDK (such as Segment or mParticle) through which the app integrates, if any. */
    var integrationPartner: IntegrationPartner? = null

    /** Live, test, or (by default) whatever the build's debug flag says. */
    var environmentConfig: MoEngageEnvironmentConfig = MoEngageEnvironmentConfig()

    /** Whether this configuration was built in code or read from the resources' settings. */
    var initConfigSource: InitialisationConfigSource = InitialisationConfigSource.DEFAULT

    var syncConfig: DataSyncConfig = DataSyncConfig()
}
