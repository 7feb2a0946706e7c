/*
 * Tracks which of three blocker types currently apply, keeping them in a synchronized set with an
 * isUnblocked flag derived from it. The constructor seeds the set from remote and init
 * configuration. Each updateBlocker call then re-checks one blocker against its source (remote
 * config, a stored feature-status JSON, or stored registration state) and recomputes isUnblocked.
 * isNotBlocked answers per-blocker queries under the same lock, and checkUserRegistration also
 * obtains this instance's cached session handler once the user is registered.
 */
package app.blocker

import android.content.Context
import app.model3.CoreComponents
import app.model3.FeatureStatus
import app.sdkstate.BlockerType
import app.sessioncache.SessionHandlerCache
import app.usersession.SessionHandler
import core.utils.JsonConfig
import app.support2.ModuleRegistry
import java.util.Collections

internal class BlockerManager(private val sdkInstance: CoreComponents) {

    /**
     * The three types that the when in updateBlocker handles; this class never reads this set
     * itself.
     */
    val allBlockers = setOf(
        BlockerType.ACCOUNT_SUSPENDED,
        BlockerType.SDK_DISABLED,
        BlockerType.USER_STATE_CONTEXT_INVALID
    )

    /**
     * True exactly when activeBlockers is empty, so readers need not scan the set; it is
     * reassigned at the end of init and of every updateBlocker call.
     */
    var isUnblocked: Boolean
    /**
     * A synchronized set makes single operations thread-safe, but the read-modify-recompute
     * sequence in updateBlocker also holds lock.
     */
    val activeBlockers: MutableSet<BlockerType> = Collections.synchronizedSet(mutableSetOf())
    private val lock = Any()

    init {
        // SDK_DISABLED is never seeded here; it only enters the set once
        // updateBlocker(SDK_DISABLED) reads a stored status that is not enabled.
        if (!sdkInstance.remoteConfig.isEnabled) activeBlockers.add(BlockerType.ACCOUNT_SUSPENDED)
        if (sdkInstance.initConfig.userRegistrationConfig.isRegistrationEnabled) {
            // When registration is enabled, this blocker starts active and stays so until
            // updateBlocker confirms registration.
            activeBlockers.add(BlockerType.USER_STATE_CONTEXT_INVALID)
        }
        isUnblocked = activeBlockers.isEmpty()
    }

    /**
     * Updates the block status for the given [blocker].
     *
     * If a blocker is enabled, it is added to the list of blockers
     * and if a blocker is disabled, it is removed from the list of blockers
     */
    fun updateBlocker(context: Context, blocker: BlockerType) {
        // Holding lock makes evaluating, changing the set and recomputing isUnblocked one step, so
        // callers that take the same lock never see isUnblocked disagree with the set.
        synchronized(lock) {
            sdkInstance.logger.log { "BlockerManager updateBlocker() : blocker: $blocker " }
            when (blocker) {
                BlockerType.ACCOUNT_SUSPENDED -> {
                    // Repeated calls with an unchanged config are harmless, because adding a
                    // present element or removing an absent one leaves the set unchanged.
                    if (sdkInstance.remoteConfig.isEnabled) {
                        sdkInstance.logger.log { "BlockerManager updateBlocker() : Account Suspension check : will enable blocker." }
                        activeBlockers.remove(blocker)
                    } else {
                        sdkInstance.logger.log { "BlockerManager updateBlocker() : Account Suspension check : will disable blocker." }
                        activeBlockers.add(blocker)
                    }
                }

                BlockerType.SDK_DISABLED -> {
                    // Null when the "feature_status" preference was never stored.
                    val featureStatusJson = ModuleRegistry.getDeviceModule(context, sdkInstance).storage.preferences
                        .getString("feature_status", null)
                    // A missing or undecodable status counts as enabled.
                    val featureStatus = featureStatusJson?.let {
                        JsonConfig.second.decodeFromString(FeatureStatus.serializer(), it)
                    } ?: FeatureStatus(true)
                    if (featureStatus.isEnabled) {
                        sdkInstance.logger.log { "BlockerManager updateBlocker() : SDK Disabled check : will enable blocker." }
                        activeBlockers.remove(blocker)
                    } else {
                        sdkInstance.logger.log { "BlockerManager updateBlocker() : SDK Disabled check : will disable blocker." }
                        activeBlockers.add(blocker)
                    }
                }

                BlockerType.USER_STATE_CONTEXT_INVALID -> {
                    // checkUserRegistration returns false only when registration is enabled and no
                    // registered flag is stored; in every other case, including registration being
                    // disabled, the blocker is cleared.
                    if (checkUserRegistration(context) == false) {
                        sdkInstance.logger.log { "BlockerManager updateBlocker() : Session & User Registration invalid: will disable blocker." }
                        activeBlockers.add(blocker)
                    } else {
                        sdkInstance.logger.log { "BlockerManager updateBlocker() : Session & User Registration valid: will enable blocker." }
                        activeBlockers.remove(blocker)
                    }
                }
            }
            // Runs after whichever branch ran, so the flag reflects the set after this update.
            isUnblocked = activeBlockers.isEmpty()
        }
    }

    /**
     * Only reads membership as left by init or the last updateBlocker; it does not re-check any
     * source.
     */
    fun isNotBlocked(blocker: BlockerType): Boolean {
        synchronized(lock) {
            return activeBlockers.contains(blocker).not()
        }
    }

    /**
     * Returns true when registration is disabled in init config or the stored
     * "user_registration_state" flag is true. It returns false only when registration is enabled
     * and that flag is false or absent, since the read defaults to false. On the registered path
     * it asks SessionHandlerCache for this instance's handler, passing a factory that builds a
     * SessionHandler.
     */
    fun checkUserRegistration(context: Context): Boolean {
        with(sdkInstance) {
            if (initConfig.userRegistrationConfig.isRegistrationEnabled) {
                val isUserRegistered = ModuleRegistry.getDeviceModule(context, sdkInstance).storage.preferences
                    .getBoolean("user_registration_state", false)
                return if (isUserRegistered) {
                    SessionHandlerCache.handlers.getOrCreate(instanceMeta.instanceId) {
                        SessionHandler(context, sdkInstance)
                    }
                    logger.log { "BlockerManager checkNudgeBlockers(): User Registered, session handler ready." }
                    true
                } else {
                    logger.log { "BlockerManager checkNudgeBlockers(): User Registration skipped." }
                    false
                }
            } else logger.log { "BlockerManager checkNudgeBlockers(): User Registration not enabled in Initialization config." }
            // Reached only when registration is not enabled, because both inner branches return.
            return true
        }
    }

    companion object
}
