/*
 * Sealed root of user actions; the when in handleIntent covers OnSearch and OnToggle.
 */
package feature.search

sealed interface FeatureIntent
