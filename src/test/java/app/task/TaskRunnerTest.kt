package app.task

import app.model3.CoreComponents
import app.model3.InstanceInfo
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import sdk.init.SdkConfig

// An SDK instance's task handler: a persistent job is refused while one with its tag is still
// running, and admitted again once that one has finished.
class TaskRunnerTest {

    @Test
    fun persistentJobIsRefusedWhileItsTagRuns() {
        val taskHandler = CoreComponents(InstanceInfo("app", false), SdkConfig("app")).taskHandler
        val release = CountDownLatch(1)
        val finished = CountDownLatch(1)
        assertTrue(taskHandler.submit(Job("SYNC", true) { release.await(); finished.countDown() }))
        assertFalse(taskHandler.submit(Job("SYNC", true) {}))

        release.countDown()
        assertTrue(finished.await(5, TimeUnit.SECONDS))
        // The tag is dropped just after the job's runnable returns.
        val ran = CountDownLatch(1)
        var admitted = false
        repeat(50) { if (!admitted) { admitted = taskHandler.execute(Job("SYNC", true) { ran.countDown() }); if (!admitted) Thread.sleep(20) } }
        assertTrue(admitted)
        assertTrue(ran.await(5, TimeUnit.SECONDS))
    }
}
