/*
 * ListingsContinuation is one suspend lambda class whose caseId selects a small body. The bodies
 * are predicates over a received value, single edits to a DataStore MutablePreferences, and a
 * mapping of stored recent-search entities to RecentSearch models. No body suspends: each reads
 * receiver, rethrows a failed result through getOrThrow, and returns its value directly.
 * FilterAttributeContinuation builds a caseId 0 instance as its predicate over DynamicFilters. Any
 * caseId without its own branch runs the feedback-preferences body.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.search

import androidx.compose.runtime.Recomposer
import androidx.datastore.preferences.core.MutablePreferences
import app.core.AppPreferences
import app.coroutine3.FeedbackPreferences
import domain.make.Make
import model.Model
import app.variant.model.Variant
import app.talrozo.TalroZoPreferences
import app.search.model.RecentSearchEntity
import app.search4.CarSelection
import app.search4.DynamicFilters
import app.search4.OptionModel
import app.search4.RecentSearch
import core.model.SortFilter
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.SharingCommand

/**
 * arity goes straight to SuspendLambda, but instances made by create always use 2.
 */
class ListingsContinuation(
    arity: Int,
    @JvmField val caseId: Int,
    completion: Continuation<Any?>?,
) : SuspendLambda(arity, completion), Function2<Any?, Any?, Any?> {
    /**
     * Holds the first invoke argument. It stays null on an instance built directly by the
     * constructor until create puts the value into a copy.
     */
    @JvmField
    var receiver: Any? = null

    /**
     * Each invoke runs on this fresh copy, so the original instance is never mutated and can be
     * reused.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = ListingsContinuation(2, caseId, completion as Continuation<Any?>)
        continuation.receiver = value
        return continuation
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as ListingsContinuation).invokeSuspend(Result.success(Unit))

    // caseId selects which of the bodies below this instance runs
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (caseId) {
            0 -> {
                // A null or empty fuelTypes gives false, while a list with one entry gives true.
                val filters = receiver as DynamicFilters
                COROUTINE_SUSPENDED
                result.getOrThrow()
                val fuelTypes = filters.fuelTypes
                !(fuelTypes == null || fuelTypes.isEmpty())
            }

            1 -> {
                val preferences = receiver as MutablePreferences
                COROUTINE_SUSPENDED
                result.getOrThrow()
                // Deletes the key so later reads see it as absent.
                preferences.remove(AppPreferences.encodedPostAdFormKey)
                Unit
            }

            2 -> {
                val preferences = receiver as MutablePreferences
                COROUTINE_SUSPENDED
                result.getOrThrow()
                preferences.remove(AppPreferences.userJsonKey)
                Unit
            }

            3 -> {
                val preferences = receiver as MutablePreferences
                COROUTINE_SUSPENDED
                result.getOrThrow()
                // Hides the draft sheet until the session counter in case 5 turns it back on.
                preferences[AppPreferences.draftSheetShouldShowKey] = false
                Unit
            }

            4 -> {
                val preferences = receiver as MutablePreferences
                COROUTINE_SUSPENDED
                result.getOrThrow()
                // Turns off the notification reminder flag.
                preferences[AppPreferences.notifReminderShouldShowKey] = false
                Unit
            }

            5 -> {
                val preferences = receiver as MutablePreferences
                COROUTINE_SUSPENDED
                result.getOrThrow()
                val key = AppPreferences.draftSheetSessionsSinceDismissKey
                // A missing count reads as 0, so stored 0 to 3 become 1 to 4. At 4 or more the
                // count resets to 1 and the draft sheet is shown again; for example, a stored 4
                // becomes 1 with the sheet flag set to true.
                val n = (preferences[key] as Int?)?.toInt() ?: 0
                if (n < 4) preferences[key] = (n + 1).toInt()
                else {
                    preferences[key] = 1
                    preferences[AppPreferences.draftSheetShouldShowKey] = true
                }
                Unit
            }

            6 -> {
                val preferences = receiver as MutablePreferences
                COROUTINE_SUSPENDED
                result.getOrThrow()
                // Sets the first-open flag to true.
                preferences[AppPreferences.firstOpenRecordedKey] = true
                Unit
            }

            7 -> {
                val preferences = receiver as MutablePreferences
                COROUTINE_SUSPENDED
                result.getOrThrow()
                // Sets the migration flag to true.
                preferences[AppPreferences.migrationPerformedKey] = true
                Unit
            }

            8 -> {
                val preferences = receiver as MutablePreferences
                COROUTINE_SUSPENDED
                result.getOrThrow()
                val key = TalroZoPreferences.LAST_FETCH_KEY
                // Stores wall-clock milliseconds since the epoch.
                preferences[key] = System.currentTimeMillis()
                Unit
            }

            9 -> {
                COROUTINE_SUSPENDED
                result.getOrThrow()
                // True only when the received state equals ShutDown.
                receiver == Recomposer.State.ShutDown
            }

            10 -> {
                COROUTINE_SUSPENDED
                result.getOrThrow()
                // True for any value other than START, including null.
                receiver != SharingCommand.START
            }

            11 -> {
                // A receiver that is not a List makes this cast throw.
                val list = receiver as List<*>
                COROUTINE_SUSPENDED
                result.getOrThrow()
                // True when the list has at least one element.
                !list.isEmpty()
            }

            12 -> {
                // Maps each entity to one RecentSearch with the same id, condition, ranges and
                // choices, keeping list order.
                val searches = receiver as List<RecentSearchEntity>
                COROUTINE_SUSPENDED
                result.getOrThrow()
                searches.map { r ->
                    RecentSearch(
                        id = r.id,
                        condition = r.condition,
                        cars = r.cars.mapTo(ArrayList()) { s ->
                            val modelEntity = s.model
                            val makeEntity = s.make
                            // The make's id is reused as the model's makeId. Missing ids become -1
                            // and missing strings become empty.
                            val makeId = makeEntity.id
                            val make = Make(
                                id = makeId ?: -1,
                                label = makeEntity.label ?: "",
                                labelL1 = makeEntity.labelL1 ?: "",
                                value = makeEntity.value ?: "",
                                slug = makeEntity.slug ?: "",
                            )
                            // A car without a model entity gets a null model.
                            val model = modelEntity?.let { entity ->
                                Model(
                                    id = entity.id ?: -1,
                                    makeId = makeId ?: -1,
                                    label = entity.label ?: "",
                                    labelL1 = entity.labelL1 ?: "",
                                    value = entity.value ?: "",
                                    slug = entity.slug ?: "",
                                )
                            }
                            // The variant takes its model id from the model entity. It is -1 when
                            // the model or its id is missing.
                            val variant = s.variant?.let { variantEntity ->
                                val modelId = modelEntity?.id
                                Variant(
                                    variantEntity.id ?: -1,
                                    modelId ?: -1,
                                    variantEntity.label ?: "",
                                    variantEntity.labelL1 ?: "",
                                    variantEntity.label ?: "",
                                    variantEntity.labelL1 ?: "",
                                    variantEntity.slug ?: "",
                                )
                            }
                            CarSelection(
                                make = make,
                                model = model,
                                variant = variant,
                            )
                        },
                        sort = r.sort.let { sort ->
                            when (sort) {
                                // A when used as a value must cover every SortFilter constant, so
                                // any new constant needs a branch here.
                                SortFilter.POPULAR -> OptionModel.POPULAR
                                SortFilter.NEWEST -> OptionModel.NEWEST
                                SortFilter.OLDEST -> OptionModel.OLDEST
                                SortFilter.HIGHEST_PRICE -> OptionModel.HIGHEST_PRICE
                                SortFilter.LOWEST_PRICE -> OptionModel.LOWEST_PRICE
                                SortFilter.LATEST_MODEL_YEAR -> OptionModel.LATEST_MODEL_YEAR
                                SortFilter.OLDEST_MODEL_YEAR -> OptionModel.OLDEST_MODEL_YEAR
                                SortFilter.LOWEST_KM -> OptionModel.LOWEST_KM
                                SortFilter.HIGHEST_KM -> OptionModel.HIGHEST_KM
                            }
                        },
                        ranges = r.ranges,
                        choices = r.choices,
                    )
                }
            }

            // Kind 13 (firebase-sessions' log of a failed remote-config fetch) was a library
            // internal that nothing of the app builds.

            14 -> {
                val preferences = receiver as MutablePreferences
                COROUTINE_SUSPENDED
                result.getOrThrow()
                // Removes every key in this preferences edit, not just one.
                preferences.clear()
                Unit
            }

            15 -> {
                COROUTINE_SUSPENDED
                result.getOrThrow()
                // True for any receiver that is not a DataStore Final state, including null.
                !(receiver is androidx.datastore.core.Final<*>)
            }

            else -> {
                // Runs for any caseId without its own branch above, including 13.
                val preferences = receiver as MutablePreferences
                COROUTINE_SUSPENDED
                result.getOrThrow()
                // Both keys change in the same edit, so feedback is marked submitted and its
                // banner hidden together.
                preferences[FeedbackPreferences.submittedKey] = true
                preferences[FeedbackPreferences.showBannerKey] = false
                Unit
            }
        }
    }
}
