package app.support2

import app.model3.CoreComponents
import app.model3.InstanceInfo
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import sdk.init.SdkConfig

// Registering an SDK instance: the incoming instance becomes the default (current) one and takes
// the place of the default registered before it.
class InstanceRegistryTest {

    private fun instance(id: String) = CoreComponents(InstanceInfo(id, false), SdkConfig(id))

    @Test
    fun newDefaultInstanceReplacesTheEarlierOne() {
        val first = instance("first")
        val second = instance("second")
        assertTrue(InstanceRegistry.register(first))
        assertTrue(InstanceRegistry.register(second))

        assertSame(second, InstanceRegistry.findInstance(null))
        assertSame(second, InstanceRegistry.findInstance("second"))
        assertNull(InstanceRegistry.findInstance("first"))
    }
}
