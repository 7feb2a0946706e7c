/*
 * A FlowCollector with two modes, chosen by which constructor builds it and recorded in kind. Mode
 * 0 handles the result of a user refresh: on success it saves the returned user with the given
 * access token, and it reports errors and loading through callbacks. Mode 1 passes listing view or
 * lead metrics to a ListingImporter when the result is an Error. Each constructor nulls the fields
 * the other mode uses, and emit reads them back with casts and !!.
 */
package accountsettings

import core.model.enums.MetricActionEnum
import core.model.enums.MetricEntityEnum
import core.model.enums.MetricSourceEnum
import kotlinx.coroutines.flow.FlowCollector
import app.core.AppPreferences
import app.listing.ListingModel
import app.listings2.ListingImporter
import app.dto.UiText
import app.dto.UserData
import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success
import app.util.toErrorMessage

class MetricEventCollector : FlowCollector<Any?> {
    private val kind: Int
    private val viewModel: Any?
    private val accessToken: String?
    private val action: Any?
    private val tracker: Any?
    private val sources: List<Any?>?
    private val onDone: (() -> Unit)?
    private val source: Any?
    private val entity: Any?
    private val onSuccess: (() -> Unit)?
    private val onError: ((UiText) -> Unit)?

    constructor(viewModel: AccountViewModel, accessToken: String, 
                onSuccess: () -> Unit, onError: (UiText) -> Unit, onDone: () -> Unit) {
        // Only the callbacks, token and view model are set. Calling the mode-1 path with these
        // nulls would fail on the casts.
        this.kind = 0
        this.viewModel = viewModel
        this.accessToken = accessToken
        this.onSuccess = onSuccess
        this.onError = onError
        this.onDone = onDone
        this.action = null
        this.tracker = null
        this.sources = null
        this.source = null
        this.entity = null
    }

    constructor(action: MetricActionEnum, tracker: ListingImporter,
                sources: List<Any?>, source: MetricSourceEnum, entity: MetricEntityEnum) {
        this.kind = 1
        this.action = action
        this.tracker = tracker
        this.sources = sources
        this.source = source
        this.entity = entity
        this.viewModel = null
        this.accessToken = null
        this.onSuccess = null
        this.onError = null
        this.onDone = null
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> handleResult(value as Result<*>)
            else -> {
                val result = value as Result<*>
                val entity = this.entity as MetricEntityEnum
                val source = this.source as MetricSourceEnum
                // This field is set only by the second constructor, so the !! holds for kind 1.
                val sources = this.sources!!
                val tracker = this.tracker as ListingImporter
                if (result is Error) {
                    // Only VIEW and LEAD are handled. Any other action throws
                    // NoWhenBranchMatchedException.
                    when (action as MetricActionEnum) {
                        MetricActionEnum.VIEW -> tracker.saveViews(sources as List<ListingModel>, source, entity)
                        // A lead records just the first listing, and an empty list makes first()
                        // throw NoSuchElementException.
                        MetricActionEnum.LEAD -> tracker.saveLead(sources.first() as ListingModel, source, entity)
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
        }
    }

    private suspend fun handleResult(value: Result<*>) {
        when (value) {
            is Success<*> -> {
                // Success data must be a UserData. The token passed to the constructor is attached
                // before the user is saved to AppPreferences.
                val userRefreshModel = (value.data as UserData).withAccessToken(accessToken!!)
                ((viewModel as AccountViewModel).preferenceManager as AppPreferences).saveUser(userRefreshModel)
                onSuccess!!()
            }
            is Error -> onError!!(value.exception.toErrorMessage())
            // Loading calls onDone, not a loading callback. Success and Error call only their own
            // callbacks.
            Loading -> onDone!!()
        }
    }
}
