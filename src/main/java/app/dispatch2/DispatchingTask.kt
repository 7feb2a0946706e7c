/*
 * Bundles up to three captured values with a case number and, when invoked with no arguments, runs
 * the small UI action that number selects. The actions include validating and committing a typed
 * year, launching listing fetches, logging analytics and popping the back stack, converting a
 * picked date, forwarding a maintenance car or a removed photo, toggling the app language, and
 * dismissing a balloon. The creator must pair each case number with values of the types that
 * branch casts to. Any case number not matched by a branch falls through to the balloon-dismiss
 * branch.
 */
package app.dispatch2

import accountsettings.AccountViewModel
import app.analytics.AnalyticsLogger
import app.balloon.BalloonController
import android.content.Context
import app.carfilter.ModelSearchSource
import app.carfilter.TrimSearchSource
import app.carform.AddOrEditServiceViewModel
import app.carform.YearInputUiState
import app.dto.ListingActions
import app.dto.StringResource
import app.home2.toggleAppLanguage
import app.maintenance.MaintenanceAction
import app.postad.PostAdUiState
import app.storage.AnalyticsEvents
import com.brarotia.brarotia_egypt.R
import data.maintenance.UserMaintenanceCar
import app.tracking.StringResources
import form.event.OnRemovePhotoEvent
import qy.AdImage
import app.form.ui.PhotosUiModel
import postlisting.presentation.PostAdForm
import tracking.IconResources
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.config.CountryConfiguration
import app.postad.logEvent
import app.render.BackStackUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import postlisting.presentation.fetchListingExplicit
import postlisting.presentation.fetchListingStateExplicit

// Runs one of several small callbacks, selected by caseId.
class DispatchingTask(
    val receiver: Any?,
    val argument: Any?,
    val extra: Any?,
    val caseId: Int,
) : Function0<Any?> {

    /**
     * Dispatches on caseId; each branch casts receiver, argument and extra to the types it
     * expects, so a mismatched caseId and argument set fails with a ClassCastException. Each
     * returns Unit.
     */
    override fun invoke(): Any? =
        when (caseId) {
            // Checks the year typed into the MutableState against the view model's bounds and
            // stores the outcome as the error message. Only when the year is valid does it commit
            // the year, reset both queries and return to the add-or-edit maintenance car screen.
            0 -> {
                val viewModel = this.receiver as AddOrEditServiceViewModel
                val router = this.argument as NavController
                val state = this.extra as MutableState<*>
                val yearString = state.value as String
                val parsed = yearString.toIntOrNull()

                // The first failing check wins. With minYear 1990 and currentYear 2024, "abc"
                // gives the invalid-year error, "1985" the greater-than error carrying 1990,
                // "2030" the less-than error carrying 2024, and "2000" gives null. Both bounds are
                // inclusive, so 1990 and 2024 pass.
                val errorResource = when {
                    parsed == null -> StringResource(R.string.error_please_input_valid_year)
                    parsed < viewModel.minYear ->
                        StringResource(
                            R.string.error_year_must_be_grater_than,
                            listOf(viewModel.minYear),
                        )
                    parsed > viewModel.currentYear ->
                        StringResource(
                            R.string.error_year_must_be_less_than,
                            listOf(viewModel.currentYear),
                        )

                    else -> null
                }

                // The compare-and-set loop retries until its update lands, so a concurrent change
                // to yearInput is not silently overwritten. The stored year is kept and only
                // errorMessage is replaced, so a valid input also clears an earlier error.
                val yearInput = viewModel.yearInput
                do {
                    val current = yearInput.value
                } while (!yearInput.compareAndSet(current, YearInputUiState(year = current.year, errorMessage = errorResource)))

                // errorResource is null only when the string parsed, so the second parse here
                // yields the same year.
                if (errorResource == null) {
                    val year = yearString.toIntOrNull()
                    if (year != null) {
                        viewModel.setYear(year)
                        viewModel.setYear((state.value as String).toInt())
                        // The make and model search queries are reset to empty only after the year
                        // has been set.
                        viewModel.setMakeQuery("")
                        viewModel.setModelQuery("")
                        // With inclusive set to false, every entry above
                        // AddOrEditMaintenanceCarRoute is popped and that route itself stays on
                        // top.
                        router.popBackStack(AddOrEditMaintenanceCarRoute::class, false)
                    }
                }
                Unit
            }

            1 -> {
                val scope = this.receiver as CoroutineScope
                val router = this.argument as ModelSearchSource
                val finder = this.extra as PostAdUiState
                // Starts the listing fetch again in the given scope, as the first page.
                scope.launch { fetchListingExplicit(router, finder) }
                Unit
            }

            // Works like case 1, but passes the State holder itself to fetchListingStateExplicit
            // rather than its current value.
            2 -> {
                val scope = this.receiver as CoroutineScope
                val router = this.argument as TrimSearchSource
                val state = this.extra as State<PostAdUiState?>
                scope.launch { fetchListingStateExplicit(router, state) }
                Unit
            }

            // Logs select_car first, then pops back to the PostAdForm entry and keeps that entry
            // on the stack.
            3 -> {
                val router = this.receiver as AnalyticsLogger
                val listingActions = this.argument as ListingActions
                val navController = this.extra as NavController
                router.logEvent(listingActions, "select_car")
                navController.popBackStack(PostAdForm::class, false)
                Unit
            }

            8 -> {
                val request = this.receiver as DatePickerState
                val eventName = this.argument as Function0<*>
                val eventData = this.extra as Function1<LocalDate, *>
                // With no date selected, eventData is skipped, but eventName still runs in both
                // cases. The millis are converted at UTC, so 86,400,000 ms becomes 1970-01-02
                // whatever the device time zone is.
                request.selectedDateMillis?.let {
                    val isoLocalDate = Instant.ofEpochMilli(it)
                        .atZone(ZoneOffset.UTC)
                        .toLocalDate()
                    eventData.invoke(isoLocalDate)
                }
                eventName.invoke()
                Unit
            }

            9 -> {
                // Generic types are erased at runtime, so this cast only checks that the receiver
                // is some Function5.
                val router = this.receiver as Function5<Int?, String, String, String, Int?, Unit>
                val info = this.argument as UserMaintenanceCar
                val name = this.extra as String
                // The car's id is passed as the first argument. A missing model or make, or a
                // missing logo, becomes an empty string, and kmsDriven is passed on unchanged.
                val year = info.id
                val modelLogo = info.model?.logo ?: ""
                val brandLogo = info.make?.logo ?: ""
                router.invoke(year, name, modelLogo, brandLogo, info.kmsDriven)
                Unit
            }

            10 -> {
                val classifier = this.receiver as AnalyticsLogger
                val listingActions = this.argument as ListingActions
                val message = this.extra as MutableState<Any?>
                // The delete click is logged before the state changes. Afterwards, anything
                // reading that MutableState sees REMOVE_CAR.
                IconResources.logButtonClick(classifier, listingActions, "maintenance_home", "delete")
                message.value = MaintenanceAction.REMOVE_CAR
                Unit
            }

            13 -> {
                val receiver = this.receiver as Function1<OnRemovePhotoEvent, *>
                val listener = this.argument as PhotosUiModel?
                val input = this.extra as AdImage
                // A null PhotosUiModel yields an empty formKey. The event always carries the image
                // to remove.
                receiver.invoke(OnRemovePhotoEvent(listener?.formKey ?: "", input))
                Unit
            }

            14 -> {
                val logger = this.receiver as AccountViewModel
                val urlLoader = this.argument as Context
                val callback = this.extra as CountryConfiguration
                // Logs the contact_sales support event before opening the fixed form URL through
                // the given Context.
                logger.logContactSupport("contact_sales")
                BackStackUtils.openUrl(urlLoader, "https://docs.google.com/forms/d/EXAMPLE_FORM_ID/viewform")
                Unit
            }

            15 -> {
                val owner = this.receiver as AnalyticsLogger
                val text = this.argument as ListingActions
                val style = this.extra as () -> Any?
                StringResources.logClick(text, "other_vehicles", owner)
                style.invoke()
                Unit
            }

            17 -> {
                val classifier = this.receiver as ListingActions
                val message = this.argument as Context
                val callback = this.extra as (Context) -> Unit
                // Hands the ListingActions, the Context and the callback straight to
                // toggleAppLanguage, which performs the language switch.
                toggleAppLanguage(classifier, message, callback)
                Unit
            }

            // Kind 21, AssetLoader's getVideo log line, stands as a plain lambda at its only call.
            // Kinds 4-7, 11, 16, 20, 22 and 24-29 were the push and in-app SDK's log messages
            // (PushBase MemoryCache/ClickHandler, FcmController, InAppCache, LocalRepositoryImpl,
            // ActionHandler, CampaignResponseHandler, DeliveryLogger) and
            // kinds 12, 18 and 23 library internals (okhttp's CertificatePinner check, a lock and
            // counter release, WorkManager's WorkProgressUpdater); nothing of the app builds them.
            else -> {
                val controller = this.receiver as BalloonController
                val analyticsLogger = this.argument as AnalyticsLogger
                val pageEventManager = this.extra as ListingActions
                // Dismisses the balloon first, then logs click_done_tap_target using the base
                // bundle with page_type set to home.
                controller.dismiss()
                val bundle = AnalyticsEvents.baseBundle(pageEventManager).apply {
                    putString("page_type", "home")
                }
                analyticsLogger.logEvent(bundle, "click_done_tap_target")
                Unit
            }

        }
}
