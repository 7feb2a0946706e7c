package app.search.ui

import android.app.Application
import app.search4.CarSelection
import app.variant.model.Variant
import domain.make.Make
import model.Model
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CarSearchComponentsTest {
    @Test
    fun searchTitleNamesMakeModelAndTrimInTheReadersLanguage() {
        val selection = CarSelection(
            Make(id = 1, label = "Toyota", labelL1 = "تويوتا", slug = "toyota"),
            Model(id = 2, makeId = 1, label = "Corolla", labelL1 = "كورولا", slug = "corolla"),
            Variant(id = 3, modelId = 2, label = "GLi", labelL1 = "جي ال اي", slug = "gli"),
        )
        val context = RuntimeEnvironment.getApplication()
        assertEquals("Toyota Corolla GLi", CarSearchComponents.describeSelection(selection, "", context, true, true))
        assertEquals("تويوتا كورولا جي ال اي", CarSearchComponents.describeSelection(selection, "l1", context, true, true))
    }
}
