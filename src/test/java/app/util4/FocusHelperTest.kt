/*
 * Checks that FocusHelper.instantiateGlideModule, given a class's full name, returns an instance
 * of that class.
 */
package app.util4

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.module.GlideModule
import org.junit.Assert.assertTrue
import org.junit.Test

class FocusHelperTest {
    /**
     * A public nested class with a no-argument constructor and empty hooks. Its binary name joins
     * the outer class with '$', and the lookup must accept that.
     */
    class SampleGlideModule : GlideModule {
        override fun applyOptions(context: Context, builder: GlideBuilder) {}
        override fun registerComponents(context: Context, glide: Glide, registry: Registry) {}
    }

    @Test
    fun instantiateGlideModuleReturnsTheNamedModule() {
        val module: Any = FocusHelper.instantiateGlideModule(SampleGlideModule::class.java.name)
        assertTrue(module is SampleGlideModule)
    }
}
