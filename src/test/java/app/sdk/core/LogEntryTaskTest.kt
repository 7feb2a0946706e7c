package app.sdk.core

import androidx.test.core.app.ApplicationProvider
import app.model3.CoreComponents
import app.model3.InstanceInfo
import java.io.IOException
import java.net.UnknownHostException
import logs.LogDetails
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sdk.init.SdkConfig

// The SDK's log batching: entries gather until the thirtieth, which queues all thirty as one
// batch; an entry without a tag is dropped; a failure caused by an unknown host keeps no stack
// trace, another failure keeps its own; a level without a name is "verbose".
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LogEntryTaskTest {
    @Test
    fun everyThirtiethEntryQueuesABatch() {
        val batcher = EventBatcher(ApplicationProvider.getApplicationContext(), CoreComponents(InstanceInfo("logs", false), SdkConfig("logs")))
        batcher.flagHolder.value = true // no drain is posted: the batches stay queued
        LogEntryTask(batcher, 1, " ", listOf("dropped"), null).run()
        LogEntryTask(batcher, 1, "Net", listOf("offline"), IOException(UnknownHostException("api"))).run()
        LogEntryTask(batcher, 9, "Net", listOf("failed"), IllegalStateException("boom")).run()
        assertEquals(2, batcher.pendingCount)
        val (offline, failed) = batcher.pendingEvents.map { it.details as LogDetails }
        assertEquals("" to true, offline.stackTrace to ("IllegalStateException: boom" in failed.stackTrace))
        assertEquals(listOf("error", "verbose"), batcher.pendingEvents.map { it.level })

        repeat(28) { LogEntryTask(batcher, 3, "Tag", listOf(it), null).run() }

        assertEquals(listOf(30), batcher.queue.map { it.size })
        assertEquals(0 to 0, batcher.pendingCount to batcher.pendingEvents.size)
    }
}
