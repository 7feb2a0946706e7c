package app.sdk.core

import java.util.concurrent.CopyOnWriteArraySet

/**
 * The SDK's logger, one per SDK instance and tagged with the instance id. Levels run from 1
 * (error) to 5 (verbose), 3 (info) being the default. A message is built only when some adapter
 * takes its level, and a failing adapter or message never reaches the caller.
 */
class Logger(val tag: String, logAdapters: Set<LogAdapter>) {
    val adapters: MutableSet<LogAdapter> = CopyOnWriteArraySet(logAdapters)

    /** Adapters that watch this instance's log, such as the debugger's. */
    val listeners: MutableSet<LogAdapter> = CopyOnWriteArraySet()

    fun log(
        level: Int = 3,
        throwable: Throwable? = null,
        attributes: List<Any?>? = null,
        message: () -> String,
    ) {
        dispatch(adapters + listeners + listenerRegistry.value.listeners, level, tag, throwable, attributes, message)
    }

    class AdapterRegistry {
        val adapters: MutableSet<LogAdapter> = CopyOnWriteArraySet()
    }

    class ListenerRegistry {
        val listeners: MutableSet<LogAdapter> = CopyOnWriteArraySet()
    }

    companion object {
        /** App-wide adapters, which take the log lines that belong to no instance. */
        @JvmField
        val adapterRegistry: Lazy<AdapterRegistry> = lazy { AdapterRegistry() }

        /** Adapters that take every instance's log lines as well. */
        @JvmField
        val listenerRegistry: Lazy<ListenerRegistry> = lazy { ListenerRegistry() }

        /** Writes to Logcat; registered in debuggable builds. */
        @JvmField
        val defaultFilter: LogAdapter = LogcatAdapter()

        /** Logs a line that belongs to no instance. */
        @JvmStatic
        fun print(level: Int = 3, throwable: Throwable? = null, message: () -> String) {
            dispatch(adapterRegistry.value.adapters + listenerRegistry.value.listeners, level, "", throwable, null, message)
        }

        /**
         * [Logger.log] on [logger] with defaults: bit 1 of [defaults] takes the default level, bit 2
         * no throwable, bit 4 no attributes.
         */
        @JvmStatic
        fun log(
            logger: Logger,
            level: Int,
            throwable: Throwable?,
            attributes: List<Any?>?,
            message: () -> String,
            defaults: Int,
        ) {
            logger.log(
                if (defaults and 1 != 0) 3 else level,
                if (defaults and 2 != 0) null else throwable,
                if (defaults and 4 != 0) null else attributes,
                message,
            )
        }

        private fun dispatch(
            targets: Collection<LogAdapter>,
            level: Int,
            tag: String,
            throwable: Throwable?,
            attributes: List<Any?>?,
            message: () -> String,
        ) {
            try {
                val takers = targets.filter { it.isLoggable(level) }
                if (takers.isEmpty()) return
                val text = message()
                takers.forEach { it.log(level, tag, text, attributes ?: emptyList(), throwable) }
            } catch (_: Throwable) {
            }
        }
    }

    private class LogcatAdapter : LogAdapter {
        override fun isLoggable(level: Int): Boolean = true

        override fun log(level: Int, tag: String, message: String, args: List<Any?>, throwable: Throwable?) {
            val line = if (tag.isEmpty()) message else "$tag $message"
            when (level) {
                1 -> android.util.Log.e("MoEngage", line, throwable)
                2 -> android.util.Log.w("MoEngage", line, throwable)
                3 -> android.util.Log.i("MoEngage", line, throwable)
                4 -> android.util.Log.d("MoEngage", line, throwable)
                else -> android.util.Log.v("MoEngage", line, throwable)
            }
        }
    }
}
