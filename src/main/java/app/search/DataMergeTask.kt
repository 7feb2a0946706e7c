/*
 * Runs one of four two-input merge steps chosen by kind. invoke makes a fresh task of the same
 * kind, stores its arguments in first and second, and runs invokeSuspend at once with a successful
 * Unit result, so the merged value comes back directly. Kind 0 picks a brand id, kind 1 copies
 * shared-preference entries into a preferences map, kind 2 pairs a spec id with listing info, and
 * any other kind fills a listing's upgrades from a product selection.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.search

import androidx.datastore.migrations.SharedPreferencesView
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.dto.MyListingInfo
import app.listing4.ApplicableProduct
import app.listing4.ListingDetail
import app.listing4.ProductSelection
import app.result.Result
import app.result.Success
import app.search4.CarSelection
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * kind picks the branch in both invoke and invokeSuspend; any value other than 0, 1 or 2 takes the
 * upgrade branch.
 */
class DataMergeTask(
    arity: Int,
    val kind: Int,
    completion: Continuation<Any?>?,
) : SuspendLambda(arity, completion), Function3<Any?, Any?, Continuation<Any?>?, Any?> {
    /**
     * Both stay null until invoke sets them, and their real types depend on kind.
     */
    var first: Any? = null
    var second: Any? = null

    /**
     * p3 becomes the new task's completion; the else branch always creates kind 3.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Continuation<Any?>?): Any? = when (kind) {
        0 -> {
            val task = DataMergeTask(3, 0, p3); task.first = p1; task.second = p2; task.invokeSuspend(kotlin.Result.success(Unit))
        }
        1 -> {
            val task = DataMergeTask(3, 1, p3); task.first = p1; task.second = p2; task.invokeSuspend(kotlin.Result.success(Unit))
        }
        2 -> {
            val task = DataMergeTask(3, 2, p3); task.first = p1; task.second = p2; task.invokeSuspend(kotlin.Result.success(Unit))
        }
        else -> {
            val task = DataMergeTask(3, 3, p3); task.first = p1; task.second = p2; task.invokeSuspend(kotlin.Result.success(Unit))
        }
    }

    public override fun invokeSuspend(result: kotlin.Result<Any?>): Any? = when (kind) {
        0 -> {
            @Suppress("UNCHECKED_CAST") val appFilters = first as List<Triple<*, *, *>>
            @Suppress("UNCHECKED_CAST") val carSelections = second as List<CarSelection>
            // invoke always passes success. Example: a filter ("brand", "12", x) gives 12, while
            // "abc" or no brand filter falls back to the first car's make id, or null if that list
            // is empty.
            result.throwOnFailure()
            // Brand from the filters, else the make of the first selected car
            (appFilters.firstOrNull { it.first == "brand" }?.second as String?)?.toIntOrNull()
                ?: carSelections.firstOrNull()?.make?.id
        }
        1 -> {
            result.throwOnFailure()
            val snapshot = first as SharedPreferencesView
            val tracker = (second as MutablePreferences).asMap()
            // These names are used to drop shared entries whose keys are already tracked, so
            // existing values win.
            val trackedKeys = tracker.keys.map { it.name }
            // Shared preferences that are not yet among the current keys
            val preferences = snapshot.a.all.let { all ->
                all.filterKeys { snapshot.b?.contains(it) ?: true }
                    .mapValues { (_, value) -> if (value is Set<*>) value.toSet() else value }
                    .filterKeys { it !in trackedKeys }
            }
            // The false flag leaves this copy unfrozen so the loop below can write to it.
            val output = MutablePreferences(tracker.toMutableMap(), false)
            // The value's runtime type picks the key type; values of any other type, such as
            // Double, are skipped.
            preferences.forEach { (key, value) ->
                when (value) {
                    is Boolean -> output[booleanPreferencesKey(key)] = value
                    is Float -> output[Preferences.Key<Float>(key)] = value
                    is Int -> output[intPreferencesKey(key)] = value
                    is Long -> output[longPreferencesKey(key)] = value
                    is String -> output[stringPreferencesKey(key)] = value
                    is Set<*> -> @Suppress("UNCHECKED_CAST") output[stringSetPreferencesKey(key)] = value as Set<String>
                }
            }
            // Built with true, so the returned copy is frozen.
            MutablePreferences(output.asMap().toMutableMap(), true)
        }
        2 -> {
            throwOnFailureOf(result)
            val specId = first as Int?
            val info = second as MyListingInfo
            Pair(specId, info)
        }
        else -> {
            result.throwOnFailure()
            // If either result is not a Success, first is returned unchanged.
            val listing = first as Result<*>
            val products = second as Result<*>
            // Fills each upgrade with the details of its matching product
            if (products is Success<*> && listing is Success<*>) {
                // Only the first product with a matching slug is used, and both credit fields come
                // from the whole selection, so every matched upgrade gets the same credit values.
                Success((listing.data as ListingDetail).copy(
                    upgradeOption = (listing.data as ListingDetail).upgradeOption.map { upgrade ->
                        val match: ApplicableProduct? = (products.data as ProductSelection).items.firstOrNull { it.slug == upgrade.slug }
                        // Upgrades whose slug has no matching product keep their original fields;
                        // a match is marked applicable and loses its hours left.
                        if (match != null) upgrade.copy(
                            productName = match.name,
                            productId = match.id,
                            isApplicable = true,
                            requiredQuantity = match.requiredQuantity,
                            expiryDays = match.expiryDays,
                            hoursLeft = null,
                            requiredCredits = (products.data as ProductSelection).requiredCredits,
                            availableCredits = (products.data as ProductSelection).credits,
                        ) else upgrade
                    },
                ))
            } else first
        }
    }

    /**
     * Same as calling throwOnFailure directly; only kind 2 goes through it.
     */
    private fun throwOnFailureOf(result: kotlin.Result<Any?>) = result.throwOnFailure()
}
