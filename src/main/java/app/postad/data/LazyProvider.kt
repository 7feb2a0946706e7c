@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.postad.data

import com.moengage.pushbase.push.PushMessageListener
import androidx.compose.runtime.mutableStateOf
import app.navigation.DpvFeature
import app.navigation.DpvGalleryViewRoute
import favorite.SavedAdRoute
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.Json

/** Produces one deferred value, chosen by [id]. */
class LazyProvider(private val id: Int) : () -> Any? {
    constructor(listener: PushMessageListener, id: Int) : this(id)

    /** Each branch is evaluated fresh on every call. */
    override fun invoke(): Any? =
        when (id) {
            0 -> ListSerializer(ListingImageSerializer)
            4 -> Dispatchers.IO
            13 -> mutableStateOf(true)
            14 -> mutableStateOf(false)
            16 -> ObjectSerializer("telvoza.presentation.navigation.MyDpvFeature", DpvFeature.INSTANCE, emptyArray())
            17 -> ObjectSerializer(
                "telvoza.presentation.navigation.MyDpvGalleryViewRoute",
                DpvGalleryViewRoute.INSTANCE,
                emptyArray(),
            )
            // PasswordChangeResponse's child serializer (its errors list), built by the plugin.
            21 -> ListSerializer(String.serializer())
            23 -> Json { ignoreUnknownKeys = true }
            24 -> ObjectSerializer(
                "feature.favorite.presentation.navigation.SavedAdRoute",
                SavedAdRoute,
                emptyArray(),
            )
            // The other ids were merged in by R8 and nothing of the app builds them: library
            // internals (1-3, 5, 6, 25-27: Compose foundation's LocalIndication default,
            // OverscrollConfiguration, ScrollState, text selection values, a gestures default,
            // lifecycle's SavedStateHandlesVM factory; 7-12, 28 and the last: the push SDK's log
            // lines), serialization-plugin child serializers of classes the tree lacks (18-20,
            // 22: list serializers of xx.d_2, xx.a_2, xx.k, y7.c1, named nowhere else) and 15,
            // which reads another holder's lazy (ws.g_2, named nowhere else) as lq.d_2; they are
            // dropped.
            else -> throw IllegalArgumentException("LazyProvider id $id")
        }
}
