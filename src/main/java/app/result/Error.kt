/*
 * Failure outcome holding its exception; as Result<Nothing> it fits any Result type.
 */
package app.result

data class Error(val exception: Throwable) : Result<Nothing> {

    companion object {
        @JvmStatic
        fun checkException(exception: Throwable) {
        }
    }
}
