/*
 * Runs BlockerManager.updateBlocker for two blocker types on fresh CoreComponents instances and
 * checks isNotBlocked and isUnblocked after each update. The account case reads the instance's
 * remote config, which the test changes between updates. The SDK-disabled case reads a feature
 * status JSON stored in the pref_moe preferences.
 */
package app.blocker

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.config.RemoteConfig
import app.model3.CoreComponents
import app.model3.InstanceInfo
import app.sdkstate.BlockerType
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sdk.init.SdkConfig

// The instance's blockers follow the account state of its remote config and the SDK's stored
// feature status.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BlockerManagerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Each test passes its own id, so the two tests build separate instances.
     */
    private fun instance(id: String) = CoreComponents(InstanceInfo(id, false), SdkConfig(id))

    @Test
    fun suspendedAccountBlocksUntilTheConfigAllowsIt() {
        val sdkInstance = instance("account")
        val manager = BlockerManager(sdkInstance)
        sdkInstance.updateRemoteConfig(RemoteConfig(isEnabled = false))

        manager.updateBlocker(context, BlockerType.ACCOUNT_SUSPENDED)
        assertFalse(manager.isNotBlocked(BlockerType.ACCOUNT_SUSPENDED))

        sdkInstance.updateRemoteConfig(RemoteConfig(isEnabled = true))
        // updateBlocker is called again after the config changes, and the check that follows reads
        // the state from that new call.
        manager.updateBlocker(context, BlockerType.ACCOUNT_SUSPENDED)
        assertTrue(manager.isUnblocked)
    }

    @Test
    fun storedDisabledFeatureStatusBlocksTheSdk() {
        // commit writes synchronously, so the stored status is in place before the manager is
        // built.
        context.getSharedPreferences("pref_moe", Context.MODE_PRIVATE).edit()
            .putString("feature_status", "{\"isEnabled\":false}").commit()
        val manager = BlockerManager(instance("feature"))

        manager.updateBlocker(context, BlockerType.SDK_DISABLED)

        assertFalse(manager.isNotBlocked(BlockerType.SDK_DISABLED))
    }
}
