/*
 * Returns whatever randomHolder holds, cast to java.util.Random, on each getRandom call.
 */
package app.random

import com.google.android.gms.common.api.internal.a1
import java.util.Random

class SeededRandomSource : RandomBase() {
    @JvmField
    val randomHolder = a1(2)

    override fun getRandom(): Random =
        randomHolder.get() as Random

}
