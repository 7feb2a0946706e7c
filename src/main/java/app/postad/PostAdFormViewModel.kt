/*
 * Runs the sell-car form screen. It loads the form's field models into uiState, then sends each
 * user intent through the affected field's reduce method. After that come the follow-on steps:
 * resetting child fields, price estimates, photo uploads, description generation, analytics and
 * submission. uiState stays null until the first successful form load; while it is null,
 * handleIntent ignores intents and every state update does nothing. Each field change builds an
 * ArrayList copy of formUiModels and writes it back through updateFormFields, so the list in a
 * state is replaced rather than changed in place. One-off screen effects go out through the
 * intents flow, and the price request and description generation each keep one Job that a newer
 * request cancels.
 */
package app.postad

import app.dto.ListingActions
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.dto.FlowType
import app.dto.MyListingInfo
import app.form.ui.FeaturesUiModel
import app.listing.ui.ImageFailed
import app.listing.ui.PendingImage
import qy.ShowSnackbar
import app.result.Error
import app.result.Result
import app.result.Loading
import app.result.Success
import app.update.UpdateUserRepository
import app.util.toErrorMessage
import android.net.Uri
import java.io.File
import java.util.concurrent.CancellationException
import summary.PriceRangeSummary
import summary.ResultCountSummary
import kotlin.reflect.typeOf
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.form.ui.CarTypeUiModel
import app.form.ui.DescriptionInputUiModel
import app.form.ui.FormUiModel
import app.form.ui.NumberInputUiModel
import app.form.ui.PhoneInputUiModel
import app.form.ui.PriceIndicatorUiModel
import app.form.ui.SingleSelectionUiModel
import app.analytics.AnalyticsLogger
import app.storage.AnalyticsEvents
import app.core.AppPreferences
import app.recaptcha.RecaptchaProvider
import app.config.AppConfigurationProvider
import app.listing5.PostAdRepository
import qy.ScrollToIndex
import qy.UiAction
import form.event.DismissStaleDraftBottomSheet
import form.event.DismissOtpInputBottomSheet
import form.event.VerifyOtp
import form.event.EnableGenerateDescription
import form.event.Intent2
import form.event.OnBrandSelected
import form.event.OnColorSelected
import form.event.OnDescriptionInputEvent
import form.event.OnFeatureSelectionChanged
import form.event.OnGenerateDescription
import form.event.OnImageCaptured
import form.event.OnLocationSelected
import form.event.OnModelSelected
import form.event.OnNewImagesSelected
import form.event.OnParentStateChanged
import form.event.OnPhoneInputEvent
import form.event.OnSelectionChangedEvent
import form.event.OnStopGenerateDescription
import form.event.OnToggleStateChanged
import form.event.OnTrimSelected
import form.event.OnYearSelected
import form.event.DismissErrorDialog
import form.event.HideCameraPermissionRationale
import form.event.HideGalleryPermissionRationale
import form.event.OnContinueDraft
import form.event.OnRetryClicked
import form.event.OnRetryUploadImage
import form.event.OnSubmit
import form.event.ShowCameraPermissionRationale
import form.event.ShowGalleryPermissionRationale
import form.event.HideImageUploadBottomSheet
import form.event.HideOtherColorInputBottomSheet
import form.event.ShowImageUploadBottomSheet
import form.event.ShowOtherColorInputBottomSheet
import form.event.RouteIntent
import kotlinx.serialization.json.Json
import postlisting.presentation.PostAdForm

/**
 * The savedStateHandle is read once, to decode the navigation route into myListingInfo. The other
 * dependencies are kept as properties for the intent handlers and helpers below.
 */
class PostAdFormViewModel(
    val formRepository: IFormRepository,
    val postAdRepository: PostAdRepository,
    val context: Context,
    val json: Json,
    val analytics: AnalyticsLogger,
    val userManager: ListingActions,
    val updateProfileRepository: UpdateUserRepository,
    val updateUserRepository: UpdateUserRepository,
    val preferenceManager: AppPreferences,
    val iRecaptcha: RecaptchaProvider,
    val appConfigurationProvider: AppConfigurationProvider,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * There is no replay or buffer here, so emit suspends until every current collector has taken
     * the value, and a value emitted with no collector is lost. Every emit below runs inside a
     * viewModelScope coroutine for that reason.
     */
    val intents = MutableSharedFlow<UiAction>()
    /**
     * A read-only view of intents, which the screen collects for snackbars and scroll requests.
     */
    val intentsFlow = intents.asSharedFlow()

    /**
     * Stays null until a form response first succeeds, in init or in reloadForm. Nearly every
     * helper below returns early or does nothing while it is null.
     */
    val uiState = MutableStateFlow<PostAdUiState?>(null)

    /**
     * Decoded from the PostAdForm navigation route. The type map tells navigation how to read the
     * nullable MyListingInfo argument through SerializableNavArgType. It is null when the form
     * opens for a new ad, and its id is what postAd receives on submit.
     */
    val myListingInfo =
        savedStateHandle.toRoute<PostAdForm>(
            typeMap = mapOf(typeOf<MyListingInfo?>() to SerializableNavArgType(Json))
        ).myListingInfo


    /**
     * The estimate fetched for the current lastSignature. It is cleared whenever the signature
     * changes, so an old car's range is never shown for a new one. refreshPriceIndicator reads it
     * to decide what the indicator shows.
     */
    var priceEstimate: PriceRangeSummary? = null
    /**
     * The one estimate request allowed at a time. refreshPriceIndicator treats its isActive as the
     * loading flag, and a new signature or an incomplete selection cancels it.
     */
    var priceJob: Job? = null
    /**
     * The running description generation, if any. A new generate request, the stop intent and any
     * description input each cancel it, so at most one generation runs.
     */
    var descriptionJob: Job? = null
    var lastIndex: Int? = null
    var lastQuery: String? = null

    /**
     * Set once the phone number event has been logged. That event fires at most once for the life
     * of this ViewModel, however often the number is edited.
     */
    var phoneNumberTracked = false
    /**
     * The draft that updateDraft saves. While it is null, updateDraft does nothing.
     */
    var draftAd: MyListingInfo? = null
    /** The ad posted last (its id and disposition), which the phone check may still hold back. */
    var pendingAd: ResultCountSummary? = null

    /**
     * getSelectedAdId reads the first AdIdParam in this list. With the list null, no draft id is
     * found, so the draft intents do nothing.
     */
    var formFields: ArrayList<FormParam>? = null
    /**
     * Seeded with myListingInfo once the form has loaded for an existing ad, just before
     * fillFromListing runs.
     */
    val imagesState = mutableStateOf<MyListingInfo?>(null)
    val featuresState = mutableStateOf<FeaturesUiModel?>(null)
    /** The saved draft that the form's draft card offers (PostAdScreen); null offers none. */
    val draftState = mutableStateOf<qy.PostAdDraftCard?>(null)


    /**
     * The page view is logged at once. The form load runs in a coroutine, and if it fails, uiState
     * stays null until reloadForm succeeds.
     */
    init {
        analytics.logEvent(
            AnalyticsEvents.pageBundle(userManager, "sell", "sell_car_form", null),
            "page_view"
        )
        viewModelScope.launch {
            val result = formRepository.getFormResponse()
            if (result is Async.Success) {
                uiState.value = PostAdUiState(formUiModels = result.value)
                // Opened on one of the user's ads (the route's myListingInfo), the form shows its values.
                myListingInfo?.let { imagesState.value = it; fillFromListing() }
            }
        }
    }

    /**
     * The "brand-model-year" key of the last estimate requested. It is reset whenever the
     * selection becomes incomplete, so the next complete selection always starts a new request,
     * even for the same car.
     */
    var lastSignature: String = ""


    /**
     * Returns the first field with this key, or null. Callers cast the result to the model type
     * they expect for that key.
     */
    fun findField(
        key: String,
        fields: List<FormUiModel>
    ): FormUiModel? = fields.find { it.formKey == key }

    /**
     * Reduces each named field with OnParentStateChanged carrying parentValue and returns the new
     * field paired with its index. The list itself is not changed, and keys with no field are
     * skipped. Example: keys ["model","year"] where only "model" exists, at index 3, give the
     * single pair (3, reduced model field).
     */
    fun updateDependentFields(
        fields: ArrayList<FormUiModel>,
        keys: List<String>,
        parentValue: String
    ): List<Pair<Int, FormUiModel>> =
        keys.mapNotNull { key ->
            val index = fields.indexOfFirst { it.formKey == key }
            if (index < 0) return@mapNotNull null
            index to fields[index].reduce(
                OnParentStateChanged(triggerValue = parentValue, fieldKey = key)
            )
        }

    /**
     * Decides whether description generation is offered. It requires a car type field and the
     * condition, transmission and fuel_type fields, each present and valid. The casts assume the
     * fields under these keys have these model types; a different type would throw.
     */
    fun isFormValid(fields: ArrayList<FormUiModel>): Boolean {
        val carTypeField =
            fields.find { it is CarTypeUiModel } as? CarTypeUiModel
        val conditionField =
            fields.find { it.formKey == "condition" } as SingleSelectionUiModel?
        val kmField =
            fields.find { it.formKey == "km" } as NumberInputUiModel?
        val transmissionField =
            fields.find { it.formKey == "transmission" } as SingleSelectionUiModel?
        val fuelField =
            fields.find { it.formKey == "fuel_type" } as SingleSelectionUiModel?

        // Mileage only has to be positive for the condition the km field asks it for
        val isKmValid = kmField?.let {
            // triggerRegex is compared for case-insensitive equality with the selected condition's
            // label, not matched as a pattern. Example: triggerRegex "used" with condition "Used"
            // makes mileage required. An unset km value then counts as 0, so isKmValid is false.
            val isRequired = it.triggerRegex.equals(
                conditionField?.getSelectedValueLabel() ?: "", ignoreCase = true
            )
            if (isRequired) (it.selectedValue ?: 0L) > 0L else true
        } ?: true

        // A missing km field counts as valid, but if any of the other four fields is missing, the
        // form is not valid.
        return carTypeField != null && carTypeField.isValid() &&
                conditionField != null && conditionField.isValid() &&
                transmissionField != null && transmissionField.isValid() &&
                fuelField != null && fuelField.isValid() &&
                isKmValid
    }

    /**
     * Keeps the price indicator in step with the car selection and the typed price. It returns at
     * once unless the form has a car type field, a "price" number input and an indicator. It then
     * either hides the indicator, starts a new estimate request, or refreshes against the current
     * one.
     */
    fun updatePriceIndicator(fields: ArrayList<FormUiModel>) {
        val carTypeField =
            fields.find { it is CarTypeUiModel } as? CarTypeUiModel
                ?: return

        val priceField =
            fields.find { it is NumberInputUiModel && it.formKey == "price" }
                    as? NumberInputUiModel
                ?: return

        val indicatorIndex =
            fields.indexOfFirst { it is PriceIndicatorUiModel }
                .takeIf { it != -1 }
                ?: return

        val indicator = fields[indicatorIndex] as PriceIndicatorUiModel

        // The year must parse as an Int; a non-numeric year counts as missing, the same as no
        // year.
        val brandSlug = carTypeField.brand?.slug
        val modelSlug = carTypeField.model?.slug
        val year =
            carTypeField.year?.toIntOrNull()

        // An unset price counts as 0, which the loading branch of refreshPriceIndicator treats as
        // no price.
        val currentPrice = priceField.selectedValue ?: 0L

        // With the selection incomplete, any pending request is dropped and the signature
        // forgotten. The indicator is then zeroed and hidden, but only written when it is
        // currently showable, so repeated edits do not emit the same hidden state again.
        if (brandSlug == null || modelSlug == null || year == null) {
            priceJob?.cancel()
            lastSignature = ""
            if (indicator.isShowable) {
                val updatedFields = ArrayList(fields)
                updatedFields[indicatorIndex] =
                    indicator.copy(
                        data = PriceRangeSummary(0L, 0L, 0L),
                        currentPrice = 0L,
                        isShowable = false
                    )
                updateFormFields(updatedFields)
            }
            return
        }

        // With brand "toyota", model "corolla" and year 2020 the signature is
        // "toyota-corolla-2020"; any of the three changing starts a new estimate request.
        val signature = "$brandSlug-$modelSlug-$year"

        // A new car combination clears the old estimate and cancels the old request. The indicator
        // shows as loading with the current price before the request starts.
        if (signature != lastSignature) {
            lastSignature = signature
            priceEstimate = null

            priceJob?.cancel()

            val updatedFields = ArrayList(fields)
            updatedFields[indicatorIndex] =
                indicator.copy(
                    currentPrice = currentPrice,
                    isLoading = true,
                    isShowable = true
                )

            updateFormFields(updatedFields)

            // The estimate request passes whether the user is signed in, taken from
            // userManager.isReady().
            priceJob = viewModelScope.launch {
                // A failed request leaves no estimate, which hides the indicator.
                priceEstimate = (postAdRepository.getPriceEstimate(
                    brandSlug = brandSlug,
                    modelSlug = modelSlug,
                    year = year,
                    isLoggedIn = userManager.isReady()
                ) as? Success)?.data
            }
            // The refresh runs once the request's job has ended (run inside it, it took its own job for
            // a request still pending and left a failed one loading); it rereads uiState, so it sees any
            // price typed while the request was in flight rather than the fields captured here.
            priceJob?.invokeOnCompletion { refreshPriceIndicator() }
            return
        }

        // Same car, different price: no new request is made. The indicator is re-derived from the
        // cached estimate or the running job. Example: typing 250000 after the estimate arrived
        // just moves currentPrice against the same range.
        if (indicator.currentPrice != currentPrice) {
            refreshPriceIndicator()
        }
    }

    /**
     * The single entry point for form intents. Any intent that arrives before the form has loaded
     * is dropped, because currentState is null.
     */
    fun handleIntent(intent: Intent2) {
        val currentState = uiState.value ?: return

        when (intent) {

            is RouteIntent -> {
                // Features are fetched with the year as it is in the state before this trim is
                // applied. No features are fetched without a numeric year.
                if (intent is OnTrimSelected) {
                    val year = uiState.value?.findModelTypeModel()?.year?.toIntOrNull()
                    if (year != null) {
                        val variantId = intent.trim.id
                        fetchFeatures(variantId, year)
                    }
                }

                // Fields are changed in this copy and published once through updateFormFields.
                val fields = ArrayList(currentState.formUiModels)
                val index =
                    fields.indexOfFirst { it.formKey == intent.fieldKey }
                // An intent for a key not on the form stops here, before any upload or analytics.
                if (index == -1) return

                val updatedField =
                    fields[index].reduce(intent)
                fields[index] = updatedField

                // Each direct child is reduced with the updated field's selected label as its
                // trigger value; the children's own childFieldKeys are not followed. Child keys
                // not on the form are skipped.
                updatedField.childFieldKeys.forEach { childKey ->
                    val childIndex =
                        fields.indexOfFirst { it.formKey == childKey }
                    if (childIndex >= 0) {
                        fields[childIndex] =
                            fields[childIndex].reduce(
                                OnParentStateChanged(
                                    triggerValue = updatedField.getSelectedValueLabel(),
                                    fieldKey = childKey
                                )
                            )
                    }
                }
                // Validity is computed after the children have been reset, so a cleared child
                // field counts against the form.
                val isFormValid = isFormValid(fields)
                val descriptionField =
                    fields.find { it is DescriptionInputUiModel } as DescriptionInputUiModel?
                if (descriptionField != null) {
                    // indexOf finds the description field by equality, which is the same element
                    // that find returned above.
                    fields[fields.indexOf(descriptionField)] =
                        descriptionField.reduce(
                            EnableGenerateDescription(descriptionField.formKey, isFormValid)
                        )
                }
                // The new fields are published before updatePriceIndicator runs. That method works
                // on the same list and may publish again with the indicator changed.
                updateFormFields(fields)
                updatePriceIndicator(fields)

                // Side effects run after the state is written. Intent types not listed here only
                // change fields.
                when (intent) {
                    is OnNewImagesSelected -> {
                        val fieldKey = intent.fieldKey
                        val images = intent.images
                        viewModelScope.launch {
                            // Picked images without a local file are dropped before upload.
                            // Uploading suspends, so it runs in its own coroutine.
                            uploadImages(fieldKey, images.mapNotNull { image -> image.file?.let { PendingImage(image.id, it) } })
                        }
                    }

                    is OnImageCaptured -> {
                        val fieldKey = intent.fieldKey
                        val images = listOf(intent.image)
                        viewModelScope.launch {
                            uploadImages(fieldKey, images.mapNotNull { image -> image.file?.let { PendingImage(image.id, it) } })
                        }
                    }

                    is OnRetryUploadImage -> {
                        // A failed photo's retry sends it up again from the local file it was picked from.
                        val image = intent.image
                        // The stored imageUri is parsed and its path opened as a File. If there is
                        // no URI or no path, an empty list is uploaded.
                        val file = image.imageUri?.let { Uri.parse(it).path }?.let { File(it) }
                        viewModelScope.launch {
                            uploadImages(intent.fieldKey, listOfNotNull(file?.let { PendingImage(image.id, it) }))
                        }
                    }

                    is OnBrandSelected -> {
                        analytics.logEvent(
                            userManager,
                            eventName = "select_car",
                            params = mapOf(
                                "brand" to
                                        intent.brand.id
                            )
                        )
                    }

                    is OnModelSelected -> {
                        analytics.logEvent(
                            userManager,
                            eventName = "select_car",
                            params = mapOf(
                                "model" to
                                        intent.model.slug
                            )
                        )
                    }

                    is OnTrimSelected -> {
                        analytics.logEvent(
                            userManager,
                            eventName = "select_car",
                            params = mapOf(
                                "class" to
                                        intent.trim.id
                            )
                        )
                    }

                    is OnYearSelected -> {
                        analytics.logEvent(
                            userManager,
                            eventName = "select_car",
                            params = mapOf(
                                "year" to
                                        intent.year
                            )
                        )
                    }

                    is OnLocationSelected -> {
                        val location = intent.location
                        val hierarchy = location.hierarchy
                        val title = location.title
                        // Example: a hierarchy whose only entry has slug "cairo", with title "Nasr
                        // City", logs city "cairo" and neighborhood "Nasr City". An empty
                        // hierarchy logs the title as the city and no neighborhood.
                        val city =
                            hierarchy.firstOrNull()?.slug
                                ?: title

                        val neighborhood =
                            hierarchy.getOrNull(1)?.slug
                                ?: title.takeIf { hierarchy.isNotEmpty() }

                        analytics.logEvent(
                            userManager,
                            eventName = "select_location",
                            params = buildMap {
                                put("city", city)
                                if (neighborhood != null) {
                                    put("neighborhood", neighborhood)
                                }
                            }
                        )
                    }

                    is OnFeatureSelectionChanged -> {
                        // The selected slugs are logged comma-joined, as separate events for
                        // features and for highlighted points. Other keys are not logged.
                        when (intent.fieldKey) {

                            "features" -> {

                                val value =
                                    intent.selectedFeaturesSlug
                                        .joinToString(",")
                                val params =
                                    AnalyticsEvents.baseBundle(userManager).apply {
                                        putString("website_section", "sell")
                                        putString("page_type", "sell_car_form")
                                        putString("page_section", "select_features")
                                        putString("value", value)
                                    }
                                analytics.logEvent(
                                    params,
                                    "select_features"
                                )
                            }

                            "highlighted_points" -> {

                                val value =
                                    intent.selectedFeaturesSlug
                                        .joinToString(",")
                                val params =
                                    AnalyticsEvents.baseBundle(userManager).apply {
                                        putString("website_section", "sell")
                                        putString("page_type", "sell_car_form")
                                        putString("page_section", "highlighted_points")
                                        putString("value", value)
                                    }
                                analytics.logEvent(
                                    params,
                                    "select_highlighted_points"
                                )

                            }
                        }
                    }

                    is OnSelectionChangedEvent -> {
                        // The option id is logged when present, otherwise the label localized for
                        // the user's language.
                        val value =
                            intent.selectedValue
                                .id
                                ?: intent.selectedValue
                                    .getLocalizedLabel(userManager.getKey())
                        // Only these keys are logged. "imported", "in_egypt", "taxi" and
                        // "disabled" share logSelection, and any other key logs nothing.
                        when (intent.fieldKey) {

                            "imported",
                            "in_egypt",
                            "taxi",
                            "disabled" -> {
                                analytics.logSelection(
                                    userManager,
                                    fieldKey = intent.fieldKey,
                                    value
                                )
                            }

                            "condition" -> {
                                analytics.logEvent(
                                    userManager,
                                    eventName = "select_condition",
                                    params = mapOf(
                                        "condition" to
                                                value
                                    )
                                )
                            }

                            "transmission" -> {
                                analytics.logEvent(
                                    userManager,
                                    eventName = "select_transmission",
                                    params = mapOf(
                                        "transmission" to
                                                value
                                    )
                                )
                            }

                            "fuel_type" -> {
                                analytics.logEvent(
                                    userManager,
                                    eventName = "select_fuel_type",
                                    params = mapOf(
                                        "fuel_type" to
                                                value
                                    )
                                )
                            }

                            "has_whatsapp" -> {
                                analytics.logEvent(
                                    userManager,
                                    eventName = "contact_information",
                                    action = "enable Whatsapp",
                                    label = value
                                )
                            }
                        }
                    }

                    is OnColorSelected -> {
                        val value =
                            intent.selectedColor
                                .id
                                ?: intent.selectedColor
                                    .getLocalizedLabel(userManager.getKey())
                        analytics.logEvent(
                            userManager,
                            eventName = "select_color",
                            params = mapOf(
                                "color" to
                                        value
                            )
                        )
                    }

                    is OnGenerateDescription -> {
                        analytics.logEvent(
                            userManager,
                            eventName = "generate_description"
                        )

                        val fieldKey = intent.fieldKey
                        // Only fields that pass isValid are sent to the generator. Invalid fields
                        // are left out rather than blocking the request. The return leaves
                        // handleIntent when the form state is gone.
                        val formParams = getValidFormFields()
                            ?.mapNotNull { it.toFormParam(json) }
                            ?.toCollection(ArrayList())
                            ?: return
                        // Any earlier generation is cancelled first, so only the newest request
                        // can report to the field.
                        descriptionJob?.cancel()
                        descriptionJob =
                            viewModelScope.launch {
                                // The field is put into its loading state before the request. The
                                // repository result, whether success or error, then replaces it.
                                onAiStateChanged(fieldKey, Loading)
                                try {
                                    onAiStateChanged(fieldKey, postAdRepository.generateDescription("description", formParams.toListing()))
                                } catch (e: CancellationException) {
                                    // A stopped generation leaves the field's generating state (DescriptionInputUiModel).
                                    onAiStateChanged(fieldKey, Error(e))
                                    // Rethrowing lets the coroutine finish as cancelled after the
                                    // field has been told.
                                    throw e
                                }
                            }
                    }

                    is OnStopGenerateDescription -> {
                        // The stop button cancels the job, and the catch above reports that to the
                        // field.
                        descriptionJob?.cancel()
                    }

                    is OnDescriptionInputEvent -> {
                        // Editing the description also cancels a running generation.
                        descriptionJob?.cancel()
                    }

                    is OnPhoneInputEvent -> {
                        // Example: a trimmed input of 11 characters logs the event and sets the
                        // flag, so later edits log nothing. Shorter inputs are not logged.
                        val isPhoneNumber =
                            !phoneNumberTracked &&
                                    intent.inputText
                                        .trim()
                                        .length >= 10
                        if (isPhoneNumber) {
                            phoneNumberTracked = true
                            analytics.logEvent(
                                userManager,
                                eventName = "contact_information",
                                action = "Phone Number"
                            )
                        }
                    }

                    is OnToggleStateChanged -> {
                        // Toggles are logged as "yes" or "no". Only the keys below are logged.
                        val value =
                            if (intent.isToggleOn)
                                "yes"
                            else
                                "no"

                        when (intent.fieldKey) {

                            "has_whatsapp" -> {
                                analytics.logEvent(
                                    userManager,
                                    eventName = "contact_information",
                                    action = "enable Whatsapp",
                                    label = value
                                )
                            }

                            "imported",
                            "taxi",
                            "disabled" -> {
                                analytics.logSelection(
                                    userManager,
                                    fieldKey = intent.fieldKey,
                                    value = value
                                )
                            }
                        }
                    }
                }
            }

            // The submit path first validates, then posts. A failure marks the invalid fields and
            // scrolls to the first one; a success posts the ad.
            OnSubmit -> {
                // Required visible fields are validated; the first invalid one is remembered
                var isValid = false
                val state = uiState.value
                if (state != null) {
                    var firstInvalidIndex: Int? = null
                    isValid = true
                    // Only fields that are visible and mandatory are validated. validate returns
                    // whether there is an error and an updated field; a null updated field keeps
                    // the field as it was.
                    val validatedFields = state.formUiModels.mapIndexed { index, field ->
                        if (field.isShowable && field.isMandatory) {
                            val (hasError, validatedField) = field.validate()
                            if (hasError) {
                                if (firstInvalidIndex == null) {
                                    firstInvalidIndex = index
                                }
                                isValid = false
                                validatedField ?: field
                            } else field
                        } else field
                    }
                    // The list is only rewritten when something failed, so that the error states
                    // show.
                    if (!isValid) {
                        updateFormFields(ArrayList(validatedFields))
                    }
                    // Emitting happens in a coroutine because emit can suspend. Nothing is emitted
                    // when every field passed.
                    viewModelScope.launch {
                        firstInvalidIndex?.let { intents.emit(ScrollToIndex(it)) }
                    }
                }
                if (isValid) {
                    // The click_submit_ad bundle carries the selected values from buildFormParams,
                    // leaving out empty ones.
                    val formParams = buildFormParams()
                    val params =
                        AnalyticsEvents.baseBundle(userManager).apply {
                            putString("website_section", "sell")
                            putString("page_type", "sell_car_form")
                            putString("page_section", "sell_car")
                            formParams?.forEach { (key, value) ->
                                if (value.isNotEmpty()) {
                                    putString(key, value)
                                }
                            }
                        }
                    analytics.logEvent(params, "click_submit_ad")
                    // The ad is built from the fields that pass isValid. The return leaves
                    // handleIntent if the form state has gone.
                    val validFields = getValidFormFields() ?: return
                    val submitParams = validFields
                        .mapNotNull { it.toFormParam(json) }
                        .toCollection(ArrayList())
                    // The progress flag wraps the request. It is cleared before the result is
                    // handled, whichever way it went.
                    uiState.update { it?.copy(postAdInProgress = true) }
                    viewModelScope.launch {
                        // An edited ad goes out under its id; a signed-out post needs a recaptcha token.
                        val result = postAdRepository.postAd(
                            myListingInfo?.id,
                            submitParams.toListing(),
                            userManager.isReady(),
                            iRecaptcha.token(FlowType.postAd) ?: ""
                        )
                        uiState.update { it?.copy(postAdInProgress = false) }
                        when (result) {
                            // A signed-in user's ad goes on to its phone check (verifyPhoneNumber); a
                            // signed-out one's waits for the login that the pending sheet asks for.
                            is Success -> {
                                // The response is kept whether or not the user is signed in, for
                                // the phone check or for the later login.
                                pendingAd = result.data
                                if (userManager.isReady()) verifyPhoneNumber()
                                else {
                                    uiState.update { it?.copy(showAdIsPendingBottomSheet = true) }
                                    // The pending ad shown is logged (app/jobs/ContinuationTask's pending_ad_impression).
                                    analytics.logEvent(AnalyticsEvents.baseBundle(userManager).apply { putString("website_section", "sell"); putString("page_type", "sell_car_form"); putInt("listing_id", result.data.count) }, "pending_ad_impression")
                                }
                            }
                            is Error -> intents.emit(ShowSnackbar(result.exception.toErrorMessage()))
                            Loading -> {}
                        }
                    }
                }
            }

            // The first argument is the visibility, and the second chooses the gallery rationale
            // over the camera rationale.
            ShowGalleryPermissionRationale -> updatePermissionRationale(true, true)

            HideGalleryPermissionRationale -> updatePermissionRationale(false, true)

            ShowCameraPermissionRationale -> updatePermissionRationale(true, false)

            HideCameraPermissionRationale -> updatePermissionRationale(false, false)

            // The upload tap is logged before the sheet opens.
            ShowImageUploadBottomSheet -> {
                val params =
                    AnalyticsEvents.baseBundle(userManager).apply {
                        putString("website_section", "sell")
                        putString("page_type", "sell_car_form")
                        putString("page_section", "car_images")
                    }
                analytics.logEvent(params, "click_upload_image")
                updateImagesState(true, false)
            }

            HideImageUploadBottomSheet -> updateImagesState(false, false)

            // The other-colour sheet shares updateImagesState with the image sheet, chosen by its
            // second argument.
            ShowOtherColorInputBottomSheet -> updateImagesState(true, true)

            HideOtherColorInputBottomSheet -> updateImagesState(false, true)

            DismissStaleDraftBottomSheet -> {
                uiState.update { it?.copy(showStaleDraftBottomSheet = false) }
            }

            // Hides the code sheet only; the pending ad and its state stay as they are.
            DismissOtpInputBottomSheet -> uiState.update { it?.copy(showOtpInputBottomSheet = false) }

            // The code sheet's code is checked for the form's number, as the phone change checks its own.
            is VerifyOtp -> viewModelScope.launch {
                // Each result the verification flow emits is passed to onOtpVerificationResult.
                // The collection lasts until that flow completes.
                updateProfileRepository.verifyMobileNumber(userManager.getCount() ?: 0, getPhoneNumber() ?: "", intent.otp)
                    .collect { onOtpVerificationResult(it as Result<*>) }
            }

            is OnRetryClicked -> {
                // Photos whose upload failed go up again from the local file they were picked from.
                val photos = uiState.value?.findPhotosUiModel() ?: return
                // Only photos in the ImageFailed state whose URI has a local path are sent again.
                // Any other failed photo stays as it is.
                val failed = photos.photos.filter { it.state == ImageFailed }.mapNotNull { photo ->
                    photo.imageUri?.let { Uri.parse(it).path }?.let { PendingImage(photo.id, File(it)) }
                }
                viewModelScope.launch {
                    uploadImages(photos.formKey, failed)
                }
            }

            DismissErrorDialog -> {
                uiState.update { it?.copy(showErrorDialog = false) }
            }

            OnContinueDraft -> {
                // The draft is only continued with a non-empty id from formFields.
                val adId = getSelectedAdId()
                if (!adId.isNullOrEmpty()) {
                    viewModelScope.launch {
                        continueDraft(adId)
                    }
                }
            }

            is OnDraftAction -> {
                // Unlike OnContinueDraft, this only needs an id that is not null.
                val adId = getSelectedAdId()
                if (adId != null) {
                    val action = intent.action
                    viewModelScope.launch {
                        applyDraftAction(adId, action)
                    }
                }
            }
        }
    }


    /**
     * Fetches the form again, which is the retry path when the load in init failed.
     */
    fun reloadForm() {
        viewModelScope.launch {
            val result = formRepository.getFormResponse()
            if (result is Async.Success) {
                // A failed reload leaves the current fields as they are; unlike init, this keeps
                // the rest of the state. After a failed first load it builds the form as init does.
                val firstLoad = uiState.value == null
                // An existing state is copied, so its sheet flags and progress flags are kept;
                // only the fields are replaced.
                uiState.update { state ->
                    state?.copy(formUiModels = ArrayList(result.value))
                        ?: PostAdUiState(formUiModels = result.value)
                }
                if (firstLoad) myListingInfo?.let { imagesState.value = it; fillFromListing() }
            }
        }
    }


    /**
     * Re-derives the indicator from priceEstimate, priceJob and the current price field. It reads
     * uiState rather than taking fields, so it is safe to call from the request's completion and
     * it sees the newest price.
     */
    fun refreshPriceIndicator() {

        val state = uiState.value ?: return

        val fields =
            ArrayList(state.formUiModels)

        val indicatorIndex =
            fields.indexOfFirst { it is PriceIndicatorUiModel }

        if (indicatorIndex == -1) return

        val indicator =
            fields[indicatorIndex] as PriceIndicatorUiModel

        val priceField =
            fields.find { it is NumberInputUiModel && it.formKey == "price" }
                    as? NumberInputUiModel

        // A missing or unset price counts as 0.
        val value = priceField?.selectedValue ?: 0L

        val estimate = priceEstimate

        // An estimate with a zero average is treated as no estimate, so the indicator falls through
        // to the loading or hidden branches.
        if (estimate != null && estimate.avg > 0L) {

            val updated =
                indicator.copy(
                    data = estimate,
                    currentPrice = value,
                    isLoading = false,
                    isShowable = true
                )

            // The data class equality check skips publishing when nothing changed.
            if (updated != indicator) {
                fields[indicatorIndex] = updated
                updateFormFields(fields)
            }

            return
        }

        // The indicator counts as loading only while the estimate job is still running.
        val loading =
            priceJob?.isActive == true

        if (loading) {

            // While loading, the indicator is only updated once a positive price exists; with no
            // price it is left as it is.
            if (value > 0L) {

                val updated =
                    indicator.copy(
                        currentPrice = value,
                        isLoading = true,
                        isShowable = true
                    )

                if (updated != indicator) {
                    fields[indicatorIndex] = updated
                    updateFormFields(fields)
                }
            }

            return
        }

        // An indicator that is already hidden and not loading is left alone, so no identical state
        // is published.
        if (!indicator.isShowable && !indicator.isLoading) {
            return
        }

        // With no usable estimate and no running request, the indicator is zeroed and hidden.
        fields[indicatorIndex] =
            indicator.copy(
                currentPrice = 0L,
                isLoading = false,
                isShowable = false
            )

        updateFormFields(fields)
    }

    /**
     * Collects the chosen car, price, colour, location, condition, transmission and fuel as
     * strings for the submit analytics. Unset fields are left out, and the map is null when
     * nothing is set.
     */
    fun buildFormParams(): Map<String, String>? {

        val state = uiState.value ?: return null
        val fields = state.formUiModels

        val language = userManager.getKey()

        val carType = state.findModelTypeModel()
        val location = state.findLocationModel()
        val price = state.findModelPriceModel()
        val color = state.findColorSelectionModel()


        val condition = findField("condition", fields) as SingleSelectionUiModel?
        val transmission = findField("transmission", fields) as SingleSelectionUiModel?
        val fuelType = findField("fuel_type", fields) as SingleSelectionUiModel?


        val params = buildMap {

            // Brand and variant ids are turned into strings, the model goes in as its slug, and
            // the year as its stored text.
            carType?.let {
                it.brand?.id?.let { v -> put("brand", v.toString()) }
                it.model?.slug?.let { v -> put("model", v) }

                it.variant?.id?.let { v -> put("class", v.toString()) }
                it.year?.let { v -> put("year", v) }
            }

            // The option id is preferred, the localized label is the fallback
            condition?.selectedValue
                ?.let { it.id?.toString() ?: it.getLocalizedLabel(language) }
                ?.let { put("condition", it) }

            // The price is written as its Long value in decimal.
            price?.selectedValue?.let { put("price", it.toString()) }

            color?.selectedValue
                ?.let { it.id?.toString() ?: it.getLocalizedLabel(language) }
                ?.let { put("color", it) }

            // City and neighborhood are derived the same way as in the location analytics in
            // handleIntent.
            location?.selectedValue?.let { selected ->
                (selected.hierarchy.firstOrNull()?.slug ?: selected.title)
                    ?.let { put("city", it) }
                (selected.hierarchy.getOrNull(1)?.slug
                    ?: selected.title.takeIf { selected.hierarchy.isNotEmpty() })
                    ?.let { put("neighborhood", it) }
            }

            transmission?.selectedValue
                ?.let { it.id?.toString() ?: it.getLocalizedLabel(language) }
                ?.let { put("transmission", it) }

            fuelType?.selectedValue
                ?.let { it.id?.toString() ?: it.getLocalizedLabel(language) }
                ?.let { put("fuel_type", it) }
        }

        // An empty map becomes null, so the submit handler adds no values at all.
        return if (params.isNotEmpty()) params else null
    }

    /**
     * Returns the id of the first AdIdParam in formFields. It is null when formFields is null or
     * holds no such entry.
     */
    fun getSelectedAdId(): String? {
        return formFields
            .orEmpty()
            .filterIsInstance<AdIdParam>()
            .firstOrNull()
            ?.id
    }

    /** The form's phone number in international form (E.164), or null when the form has no phone field. */
    fun getPhoneNumber(): String? = uiState.value?.formUiModels?.filterIsInstance<PhoneInputUiModel>()?.firstOrNull()?.getFormattedNumber

    /**
     * A new list of the fields that currently pass isValid, or null before the form has loaded.
     * Both generation and submission build their parameters from it.
     */
    fun getValidFormFields(): ArrayList<FormUiModel>? = uiState.value?.formUiModels
        ?.filter { it.isValid() }
        ?.let { ArrayList(it) }

    /**
     * Saves draftAd in a coroutine, passing on whether the stale-draft dialog should show. It does
     * nothing while draftAd is null.
     */
    fun updateDraft(showStaleDraftDialog: Boolean) {
        val draft = draftAd ?: return
        viewModelScope.launch {
            saveDraft(draft, showStaleDraftDialog)
        }
    }

    /** Uploads [images] for the field [fieldKey], passing each upload state on to the field. */
    suspend fun uploadImages(fieldKey: String, images: List<PendingImage>) {
        // Suspends until the repository's upload flow completes, so callers launch it in its own
        // coroutine. Whether the user is signed in is passed through isReady.
        postAdRepository.uploadImages(images, userManager.isReady()).collect { onUploadStateChanged(fieldKey, it) }
    }

    /**
     * Sets only the rationale flag chosen by isGallery, and does nothing while uiState is null.
     */
    fun updatePermissionRationale(
        isVisible: Boolean,
        isGallery: Boolean
    ) {
        uiState.update { state ->
            if (isGallery)
                state?.copy(showGalleryPermissionRationale = isVisible)
            else
                state?.copy(showCameraPermissionRationale = isVisible)
        }
    }

    /**
     * isOtherColorInput chooses between the other-colour input sheet and the image upload sheet;
     * only that one flag changes.
     */
    fun updateImagesState(
        isVisible: Boolean,
        isOtherColorInput: Boolean
    ) {
        uiState.update { state ->
            if (isOtherColorInput)
                state?.copy(showOtherColorInputBottomSheet = isVisible)
            else
                state?.copy(showImageUploadBottomSheet = isVisible)
        }
    }

    /**
     * Replaces the whole field list in the state. It does nothing before the first load, because
     * the state is null.
     */
    fun updateFormFields(formUiModels: ArrayList<FormUiModel>) {

        uiState.update { state ->
            state?.copy(formUiModels = formUiModels)
        }


    }


}
