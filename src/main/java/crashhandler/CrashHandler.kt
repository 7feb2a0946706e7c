/*
 * Installed as an uncaught-exception handler: it inspects the crashing thread's name, and for
 * threads carrying the SDK's name prefix it picks the affected SDK instances, records the crash
 * once per distinct stack trace and triggers a report. Work flows uncaughtException,
 * dispatchToInstances, reportIfEnabled, recordCrash, each step catching its own errors so one
 * failure does not stop the rest. The previous default handler is called afterwards.
 */
package crashhandler

import android.content.Context
import app.support2.InstanceRegistry
import app.support2.ModuleRegistry
import app.sdk.core.Logger
import app.model3.CoreComponents

internal class CrashHandler(
    private val context: Context,
    private val defaultHandler: Thread.UncaughtExceptionHandler?,
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            Logger.print { "${TAG}uncaughtException(): Thread found: $thread" }

            // Crashes on other threads are left entirely to the default handler.
            if (thread.name.startsWith("MoEngage")) {
                Logger.print { "${TAG}uncaughtException(): crash due to SDK." }
                val tName = thread.name
                dispatchToInstances(tName, throwable)
            }
        } catch (crashException: Throwable) {
            Logger.print(1, crashException) { "${TAG}uncaughtException(): " }
        } finally {
            // Runs in finally so the default handler still sees the crash even when SDK handling
            // throws.
            defaultHandler?.uncaughtException(thread, throwable)
        }
    }

    private fun dispatchToInstances(
        tName: String,
        e: Throwable,
    ) {
        try {
            Logger.print { "${TAG}dispatchToInstances() : $tName" }
            // A name containing Instance is split on hyphens and its third part taken as the
            // instance id, e.g. parts prefix, Instance, id give id; names without Instance are
            // sent to every registered instance.
            val instanceId =
                if (tName.contains(THREAD_PREFIX)) tName.split(THREAD_PREFIX_SPLIT_STRING)[2] else null

            if (instanceId != null) {
                // Only the first instance whose uuid equals the id is reported; no match means
                // nothing is reported.
                val entry =
                    InstanceRegistry.instances.entries.firstOrNull { (_, instance) ->
                        instance.uuidLazy.value == instanceId
                    }
                if (entry != null) {
                    reportIfEnabled(entry.value, e)
                }
            } else {
                InstanceRegistry.instances.forEach { (_, instance) ->
                    reportIfEnabled(instance, e)
                }
            }
        } catch (exception: Throwable) {
            Logger.print(1, exception) { "${TAG}dispatchToInstances() : " }
        }
    }

    private fun reportIfEnabled(
        sdkInstance: CoreComponents,
        e: Throwable,
    ) {
        try {
            sdkInstance.logger.log { "${TAG}reportIfEnabled() : " }

            // The remote crash config gates both recording and reporting for each instance.
            if (sdkInstance.remoteConfig.crashConfig.isEnabled.not()) {
                sdkInstance.logger.log { "${TAG}reportIfEnabled(): SDK not enabled" }
                return
            }

            recordCrash(sdkInstance, e)

            CrashReporter.create(context, sdkInstance).report()
        } catch (ex: Throwable) {
            sdkInstance.logger.log(1, ex) { "${TAG}reportIfEnabled(): " }
        }
    }

    private fun recordCrash(
        sdkInstance: CoreComponents,
        e: Throwable,
    ) {
        try {
            sdkInstance.logger.log { "${TAG}recordCrash(): " }

            val logController =
                ModuleRegistry.getDeviceModule(
                    context,
                    sdkInstance,
                )

            val stacktrace = e.stackTraceToString()
            // Do not record a crash whose stack trace was already recorded.
            val isPresent = logController.hasCrashLogs(listOf(stacktrace))
            // Checks both the device module's crash logs and the local repository; a match in
            // either skips recording.
            if (isPresent || logController.repository.localRepository.isCrashLogPresent(stacktrace)) {
                sdkInstance.logger.log { "${TAG}recordCrash(): Skipping crash log, already reported" }
                return
            }

            logController.reportCrash(e)
        } catch (ex: Throwable) {
            sdkInstance.logger.log(1, ex) { "${TAG}recordCrash(): " }
        }
    }

    companion object {
        private const val THREAD_PREFIX = "Instance"
        private const val THREAD_PREFIX_SPLIT_STRING = "-"
        private const val TAG = "Core_CrashHandler "
    }
}
