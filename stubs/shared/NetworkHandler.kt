// Stands in for an R8-merged holder of the MoEngage in-app SDK (its published packages were refused
// here) under the name the in-app repository uses for two of its shapes: a query's where clause
// (kind 14: selection with its arguments) and the repository's network side (the API manager and
// the response parser).
package shared

import api.ApiManager
import parser.ResponseParser

class NetworkHandler private constructor(
    val selection: String?,
    val selectionArgs: Array<String>?,
    val apiManager: ApiManager?,
    val responseParser: ResponseParser?,
) {
    constructor(kind: Int, selection: String, selectionArgs: Array<String>) : this(selection, selectionArgs, null, null)

    constructor(apiManager: ApiManager, responseParser: ResponseParser) : this(null, null, apiManager, responseParser)
}
