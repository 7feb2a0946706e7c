/*
 * FilterAttributeContinuation is a two-argument suspend lambda that adds one entry to the owner
 * view model's choiceFilters list, and caseId picks which of two bodies runs. Case 0 reads
 * "listing_filter_two" from savedState. It passes configStateFlow and a caseId 0
 * ListingsContinuation predicate to iv.n_2.m, then treats the result as DynamicFilters to add a
 * fuel choice. Case 1 passes filterKey to locationRepository.fetch and records the location as a
 * city choice. In both cases, label and filterKey are saved before the one call that may suspend,
 * so the resumed run continues where it stopped.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.search

import app.filters.ConditionPredicate
import location.Location2
import app.search4.DynamicFilters
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class FilterAttributeContinuation : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Resume point: 0 on first entry and 1 after the single awaited call. Any other value makes
     * invokeSuspend throw.
     */
    @JvmField
    var label: Int = 0

    /**
     * Fixed at 0 or 1 by the constructor used. create copies it, so a fresh instance runs the same
     * body.
     */
    @JvmField
    val caseId: Int

    @JvmField
    val owner: CarSearchViewModel

    /**
     * In case 1 it is the key passed to the repository. In case 0 it keeps the saved value across
     * the suspension, because locals are lost when the method returns COROUTINE_SUSPENDED.
     */
    @JvmField
    var filterKey: String? = null

    constructor(owner: CarSearchViewModel, completion: Continuation<*>?) : super(2, completion as Continuation<Any?>?) {
        this.caseId = 0
        this.owner = owner
    }

    constructor(owner: CarSearchViewModel, filterKey: String?, completion: Continuation<*>?) : super(2, completion as Continuation<Any?>?) {
        this.caseId = 1
        this.owner = owner
        this.filterKey = filterKey
    }

    /**
     * The value argument is ignored. Only owner, caseId and filterKey carry over, along with the
     * new completion.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        if (caseId == 0) FilterAttributeContinuation(owner, completion)
        else FilterAttributeContinuation(owner, filterKey, completion)

    /**
     * Always starts a new instance with a success result, so the label 0 path runs. It returns
     * COROUTINE_SUSPENDED or Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as FilterAttributeContinuation).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return if (caseId == 0) {
            val viewModel = owner
            val choices = viewModel.choiceFilters
            val suspended = COROUTINE_SUSPENDED
            val state = label
            val unit = Unit
            val stored: String?
            val loaded: Any?
            if (state != 0) {
                if (state != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // On resume, the key comes back from the field and the awaited value arrives in
                // result. getOrThrow rethrows if the call failed.
                stored = filterKey
                loaded = result.getOrThrow()
            } else {
                result.getOrThrow()
                // With no saved value the coroutine ends at once and nothing is added.
                stored = viewModel.savedState.get("listing_filter_two") as String? ?: return unit
                val flow = viewModel.configStateFlow
                val predicate = ListingsContinuation(2, 0, null)
                // Both fields must be set before the call, so that a resumed run finds the key and
                // takes the label 1 branch.
                filterKey = stored
                label = 1
                val first = iv.n_2.m(flow, predicate, this)
                if (first == suspended) {
                    return suspended
                }
                loaded = first
            }
            // Adds the stored fuel type as a choice unless it is already selected
            val fuelTypes = (loaded as DynamicFilters).fuelTypes
            if (fuelTypes != null) {
                // The first fuel type whose value equals the saved string wins. No match, or null
                // fuelTypes, adds nothing.
                val fuelType = fuelTypes.firstOrNull { it.value == stored }
                if (fuelType != null) {
                    val fuelValue = fuelType.value
                    if (!choices.any { it.first == "fuel" && it.second == fuelValue }) {
                        // A null value or label becomes an empty string in the triple.
                        choices.add(Triple("fuel", fuelValue ?: "", fuelType.label ?: ""))
                    }
                }
            }
            unit
        } else {
            val viewModel = owner
            val choices = viewModel.choiceFilters
            val suspended = COROUTINE_SUSPENDED
            val state = label
            val fetched: Any?
            if (state != 0) {
                if (state != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                fetched = result.getOrThrow()
            } else {
                result.getOrThrow()
                val repository = viewModel.locationRepository
                val key = filterKey
                label = 1
                // filterKey is passed as is, even when it is null.
                val location = repository.fetch(key, this)
                if (location == suspended) {
                    return suspended
                }
                fetched = location
            }
            // Replaces any previous city choice with the fetched location
            (fetched as Location2?)?.let { loc ->
                choices.removeAll(ConditionPredicate(21))
                choices.add(Triple("city", loc.id.toString(), loc.slug))
            }
            Unit
        }
    }
}
