package pushbase.logs

import app.model3.CoreComponents
import app.model3.InstanceInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import sdk.init.SdkConfig

// The push images kept in memory: removing one URL drops only that image; a blank URL removes
// nothing.
class ImageMemoryCacheTest {

    @Test
    fun removesOnlyTheGivenUrl() {
        @Suppress("UNCHECKED_CAST")
        val images = ImageMemoryCache.images as HashMap<String, Any>
        images["https://cdn.example/a.png"] = Any()
        images["https://cdn.example/b.png"] = Any()
        val cache = ImageMemoryCache(CoreComponents(InstanceInfo("app", false), SdkConfig("app")))

        cache.removeImageFromCache(" ")
        assertEquals(2, images.size)
        cache.removeImageFromCache("https://cdn.example/a.png")
        assertEquals(setOf("https://cdn.example/b.png"), images.keys)
        images.clear()
    }
}
