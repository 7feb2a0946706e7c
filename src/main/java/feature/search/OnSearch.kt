/*
 * Intent carrying the query text; a blank query shows every item.
 */
package feature.search

data class OnSearch(val query: String) : FeatureIntent
