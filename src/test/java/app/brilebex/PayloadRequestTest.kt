package app.brilebex

import androidx.test.core.app.ApplicationProvider
import app.device.model.DeviceDataPayload
import app.model3.CoreComponents
import app.model3.InstanceInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sdk.init.SdkConfig
import util.CoreUtils

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PayloadRequestTest {
    // The in-app requests read the core request's fields (app id, default params) through the
    // request they wrap, down to the instance's base request.
    @Test
    fun wrappedRequestCarriesTheCoreFields() {
        val instance = CoreComponents(InstanceInfo("inapp", false), SdkConfig("app-1"))
        val base = CoreUtils.getBaseRequest(ApplicationProvider.getApplicationContext(), instance)
        val request = PayloadRequest(PayloadRequest(base, "req-1", DeviceDataPayload()), mapOf("a" to 1), BrileBexData())
        assertEquals("app-1", request.appId)
        assertEquals("app-1", request.defaultParams.json.getString("app_id"))
        assertSame(base, request.baseRequest!!.baseRequest)
        assertEquals("req-1", (request.baseRequest as PayloadRequest).payload)
    }
}
