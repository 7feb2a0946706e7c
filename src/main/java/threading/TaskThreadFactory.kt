package threading

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * Makes the SDK's worker threads, named "[tag]-N" with N counting up from [firstIndex], so that the
 * threads of one SDK instance can be told apart from another's.
 */
class TaskThreadFactory(private val tag: String, firstIndex: Int) : ThreadFactory {
    private val next = AtomicInteger(firstIndex)

    override fun newThread(runnable: Runnable): Thread = Thread(runnable, "$tag-${next.getAndIncrement()}")
}
