/*
 * Builds coroutine launchers from executors registered under four qualifier annotations, and
 * checks the field ranges of Timestamp. A component container calls create(), which looks up the
 * Executor registered under the qualifier for the instance's kind and wraps it with
 * CoroutineLauncher.fromExecutor. The four shared companion instances cover kinds 0 to 3.
 * Timestamp's constructor calls checkRange before storing its fields.
 */
package app.timestamp

import registry.AppOptions
import com.google.firebase.components.Dependency
import com.google.firebase.components.ComponentFactory
import strings.StringResources
import dispatchers.CoroutineLauncher
import java.util.concurrent.Executor
import qualifiers.BackgroundExecutor
import qualifiers.BlockingExecutor
import qualifiers.LiteExecutor
import qualifiers.LightweightExecutor
import app.core2.ButtonUtils

class ExecutorRegistrar(@JvmField val kind: Int) : ComponentFactory {
    override fun create(container: AppOptions): Any? {
        // Kind 0 uses the background qualifier, 1 the blocking one, 2 the lite one, and any other
        // value the lightweight one.
        when (kind) {
            0 -> {
                return CoroutineLauncher.fromExecutor(container.get(Dependency(BackgroundExecutor::class.java, Executor::class.java)) as Executor)
            }
            1 -> {
                return CoroutineLauncher.fromExecutor(container.get(Dependency(BlockingExecutor::class.java, Executor::class.java)) as Executor)
            }
            2 -> {
                return CoroutineLauncher.fromExecutor(container.get(Dependency(LiteExecutor::class.java, Executor::class.java)) as Executor)
            }
            else -> {
                return CoroutineLauncher.fromExecutor(container.get(Dependency(LightweightExecutor::class.java, Executor::class.java)) as Executor)
            }
        }
    }

    companion object {
        @JvmField
        val BACKGROUND: ExecutorRegistrar = ExecutorRegistrar(0)

        @JvmField
        val BLOCKING: ExecutorRegistrar = ExecutorRegistrar(1)

        @JvmField
        val LITE: ExecutorRegistrar = ExecutorRegistrar(2)

        @JvmField
        val LIGHTWEIGHT: ExecutorRegistrar = ExecutorRegistrar(3)

        /**
         * Takes nanoseconds first and seconds second; swapping them would check each value against
         * the wrong bounds.
         */
        @JvmStatic
        fun checkRange(nanoseconds: Int, seconds: Long) {
            // Nanoseconds must lie between 0 and 999,999,999, so 1,000,000,000 or -1 throws
            // IllegalArgumentException.
            if (nanoseconds < 0 || nanoseconds >= 1000000000) {
                throw IllegalArgumentException(ButtonUtils.concatInt(nanoseconds, "Timestamp nanoseconds out of range: "))
            }
            // The seconds bound is inclusive below and exclusive above: -62135596800 and
            // 253402300799 pass, while 253402300800 throws.
            if (-62135596800L > seconds || seconds >= 253402300800L) {
                throw IllegalArgumentException(StringResources.concatLong(seconds, "Timestamp seconds out of range: "))
            }
        }
    }
}
