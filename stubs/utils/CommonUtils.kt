// Stands in for the push/in-app SDK's core utilities (its published package is not served here)
// under the name the in-app delivery logger imports: a fresh id for a request or upload batch.
package utils

import java.util.UUID

object CommonUtils {
    fun generateRequestId(): String = UUID.randomUUID().toString()
}
