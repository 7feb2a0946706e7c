/*
 * Holds a response body's source so it can be used with use; closing the body closes that source.
 */
package app.work

import px.k

internal data class SourceResponseBody(val source: k) : AutoCloseable {

    override fun close() {
        source.close()
    }
}
