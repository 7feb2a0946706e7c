package app.pelrotro

import app.sdk.core.Logger
import com.moengage.core.internal.push.pushamp.PushAmpHandler

object PelroTroHandlerLoader {

    // Loaded by reflection; null if the implementation cannot be loaded.
    val pelroTroHandler: PushAmpHandler? = try {
        // Looked up by name so this module compiles without the implementation; any Throwable,
        // including linkage errors, yields null.
        Class.forName("com.moengage.pelrotro.internal.PelroTroHandlerImpl").newInstance() as PushAmpHandler
    } catch (e: Throwable) {
        // Level 3 is passed through unchanged.
        Logger.print(3) {
            "PelroTroHandlerLoader: failed to load PelroTroHandlerImpl"
        }
        null
    }
}
