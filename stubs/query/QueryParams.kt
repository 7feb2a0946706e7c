// Stands in for the MoEngage core SDK's database query parts (its published packages were refused
// here): the columns, the where clause (shared.NetworkHandler under its where-clause shape) and the
// order of a query, and the error a failed read raises.
package query

import shared.NetworkHandler

class QueryParams(val projection: Array<String>?, val whereClause: NetworkHandler?, val orderBy: String? = null)

class DataException(message: String) : Exception(message)
