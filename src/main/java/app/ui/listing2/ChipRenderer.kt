/*
 * Builds a listing-details screen in Jetpack Compose, and also holds helpers for autofill, view
 * tags and kotlinx.serialization. ListingDetailsScreen keeps a visibility flag and a sheet state
 * for each of its bottom sheets, and hands the flags to ListingScreenContent so the content can
 * open them. A sheet is composed only while its flag is true and the data it needs is a Success;
 * its own LaunchedEffects close it when the matching request succeeds. populateAutofillStructure
 * fills a ViewStructure from a semantics node in two passes: first the node's own properties, then
 * its merged ones. The serializer helpers resolve type-argument serializers in order, and
 * builtinSerializerOrNull indexes into that list.
 */
package app.ui.listing2

import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewStructure
import android.view.autofill.AutofillId
import androidx.collection.MutableObjectList
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AndroidFillableData
import androidx.compose.ui.autofill.ContentDataType
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import autofill.AutofillStructure
import com.brarotia.brarotia_egypt.R
import compat.ViewStructureCompat
import details.ListingResponse
import helpers.ApplyPackageBottomSheet
import helpers.autofillHints
import info.InfoBottomSheet
import java.lang.reflect.Type
import java.net.UnknownHostException
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.MapEntrySerializer
import kotlinx.serialization.builtins.PairSerializer
import kotlinx.serialization.builtins.TripleSerializer
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.HashMapSerializer
import kotlinx.serialization.internal.HashSetSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.internal.LinkedHashSetSerializer
import kotlinx.serialization.modules.SerializersModule
import menu.buildOptionsMenu
import model.ListingPackage
import network.NoConnectivityException
import node.Node
import options.toOptions
import platform.builtinSerializersByClass
import platform.kClassOf
import platform.notRegisteredMessage
import platform.serializerWithTypeArgs
import androidx.compose.ui.spatial.RectManager
import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success
import roles.classNameForRole
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import session.LocalSession
import sheet.ListingScreenX
import skeleton.ActionsSkeleton
import skeleton.DescriptionSkeleton
import skeleton.DetailsSkeleton
import skeleton.ImageSkeleton
import skeleton.SellerSkeleton
import skeleton.SpecsSkeleton
import skeleton.TitleSkeleton
import state.ListingUiState
import systembar.StatusBarEffect
import theme.ChipBackground
import app.theme.LocalAppColors
import app.theme.LocalAppShapes
import app.theme.LocalAppTypography
import utils.OptionsBottomSheet
import utils.rawClassOf
import utils.serializerByJavaType
import utils.serializerByKType

/**
 * Has no fields, so all state lives in Compose remember slots or in the arguments each function is
 * given.
 */
object ChipRenderer {

    @JvmStatic
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ListingInfoSheet(
        sheetState: SheetState,
        deleteListingReasons: List<Any?>,
        isPreviewMode: Boolean,
        onDismiss: () -> Unit,
        onDelete: (Any?) -> Unit,
    ) {
        // The selection starts at the first reason, or null when the list is empty; because
        // remember has no key, a later change to deleteListingReasons does not reset it while this
        // sheet stays composed.
        val selectedReason = remember { mutableStateOf(deleteListingReasons.firstOrNull()) }
        // Free-text reason, starting empty; it is kept here so its value survives recompositions
        // of the handler below.
        val otherReason = remember { mutableStateOf("") }

        ListingScreenX(
            sheetState = sheetState,
            onDismissRequest = onDismiss,
        ) {
            // Receives the MutableState holders themselves rather than their values, so the
            // handler can read and change the selection stored in this function.
            ListingScreenHandler(
                deleteListingReasons,
                selectedReason,
                otherReason,
                onDismiss,
                isPreviewMode,
                onDelete,
            )
        }
    }

    @JvmStatic
    @Composable
    fun SelectableChip(
        modifier: Modifier,
        text: String,
        selected: Boolean,
        onClick: () -> Unit,
    ) {
        // Remembered so the same source is reused across recompositions; with indication = null
        // below, a tap shows no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        val backgroundColor = if (selected) LocalAppColors.current.chipSelected else ChipBackground
        val shape = LocalAppShapes.current.small
        // Only a selected chip gets a border; the plain Modifier adds nothing when passed to
        // then().
        val border = if (selected) {
            Modifier.border(1.dp, LocalAppColors.current.chipBorder, LocalAppShapes.current.small)
        } else {
            Modifier
        }
        // Background and border come before the horizontal padding, so they cover the full chip;
        // clickable comes after it, so the 8dp side padding lies outside the touch target.
        Box(
            modifier = modifier
                .background(backgroundColor, shape)
                .then(border)
                .padding(horizontal = 8.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { onClick() },
                ),
            contentAlignment = Alignment.Center,
        ) {
            // Colour and font weight both follow selected, so a selected chip differs in
            // background, border, text colour and boldness.
            val textColor = if (selected) {
                LocalAppColors.current.chipSelectedText
            } else {
                LocalAppColors.current.chipText
            }
            val textStyle = if (selected) {
                LocalAppTypography.current.bold.body
            } else {
                LocalAppTypography.current.regular.body
            }
            // The chip's height comes from this 12dp vertical text padding, not from a fixed size.
            Text(
                text = text,
                modifier = Modifier.padding(vertical = 12.dp),
                color = textColor,
                textAlign = TextAlign.Center,
                style = textStyle,
            )
        }
    }

    @JvmStatic
    @Composable
    fun ListingDetailsLoading() {
        // The placeholders are stacked in a scrollable column, so they stay reachable on short
        // screens while the real details load.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
        ) {
            ImageSkeleton()
            TitleSkeleton()
            DetailsSkeleton(4)
            SpecsSkeleton()
            DescriptionSkeleton(null)
            SellerSkeleton()
            ActionsSkeleton()
        }
    }

    @JvmStatic
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ListingDetailsScreen(
        uiState: ListingUiState,
        isRefreshing: Boolean,
        onNavigate: (Any) -> Unit,
        onAction: (Any) -> Unit,
        uiEvents: Flow<Any>,
    ) {
        // Each of these four values is a Result that is checked with is Success or is Loading
        // before its data is used.
        val featureResult = uiState.featureResult
        val deleteResult = uiState.deleteResult
        val deleteReasons = uiState.deleteReasons
        val details = uiState.details

        val context: Context = LocalContext.current
        val listState = rememberLazyListState()
        val scope = rememberCoroutineScope()
        // Shared with trackScrollDirection and ListingScreenContent as a holder, so both read and
        // write the same index.
        val scrollIndex = remember { mutableIntStateOf(0) }
        val showTitle = remember { mutableStateOf(false) }
        val snackbarHostState = remember { SnackbarHostState() }
        val isScrolled = remember { mutableStateOf(false) }
        val showOptionsSheet = remember { mutableStateOf(false) }
        // Each sheet has its own state and visibility flag. Hiding a sheet animates it through its
        // state, while removing it from composition depends on clearing its flag.
        val optionsSheetState = rememberModalBottomSheetState()
        val showInfoSheet = remember { mutableStateOf(false) }
        val infoSheetState = rememberModalBottomSheetState()
        val showDeleteSheet = remember { mutableStateOf(false) }
        // skipPartiallyExpanded = true makes the delete and package sheets open straight to full
        // height, with no half-open stop.
        val deleteSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val selectedPackage = remember { mutableStateOf<ListingPackage?>(null) }
        val showPackageSheet = remember { mutableStateOf(false) }
        val packageSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

        StatusBarEffect(isScrolled.value)

        // The two trackers run as separate coroutines keyed on listState, so they restart only if
        // a new list state object replaces this one.
        LaunchedEffect(listState) {
            trackScrollDirection(listState, showTitle, scrollIndex)
        }
        LaunchedEffect(listState) {
            trackHeaderScroll(listState, isScrolled)
        }

        // If the flag is set before details succeed, nothing is drawn but the flag stays true, so
        // the sheet appears as soon as details become a Success.
        if (showOptionsSheet.value) {
            if (details is Success) {
                // The cast assumes a successful details result carries a ListingResponse; any
                // other type throws ClassCastException here.
                val listing = (details.data as ListingResponse).data.listing
                val isOwner = listing.isOwner
                val options = buildOptionsMenu(toOptions(listing.optionIds), isOwner)
                OptionsBottomSheet(
                    optionsSheetState,
                    options,
                    {
                        // hide() animates the sheet out. The flag is cleared only after the
                        // animation finishes and the sheet is really hidden; clearing it first
                        // would drop the sheet mid-animation, and if the hide is interrupted while
                        // the sheet is still visible, it stays composed.
                        scope.launch { optionsSheetState.hide() }.invokeOnCompletion {
                            if (!optionsSheetState.isVisible) {
                                showOptionsSheet.value = false
                            }
                        }
                    },
                    { option ->
                        onListingOptionSelected(
                            option,
                            scope,
                            optionsSheetState,
                            onNavigate,
                            showOptionsSheet,
                            context,
                            uiState,
                            showDeleteSheet,
                        )
                    },
                )
            }
        }

        // Shows the listing's title and message; its dismiss callback follows the same
        // hide-then-clear-flag order as the options sheet.
        if (showInfoSheet.value) {
            if (details is Success) {
                val listing = (details.data as ListingResponse).data.listing
                InfoBottomSheet(
                    infoSheetState,
                    listing.title,
                    listing.message,
                    {
                        scope.launch { infoSheetState.hide() }.invokeOnCompletion {
                            if (!infoSheetState.isVisible) {
                                showInfoSheet.value = false
                            }
                        }
                    },
                )
            }
        }

        if (showDeleteSheet.value) {
            // Needs both the reasons list and loaded details; while either is loading or failed,
            // the flag may be true with no sheet shown.
            if (deleteReasons is Success && details is Success) {
                // The unchecked cast trusts that reasons data is a list; isPreviewMode is true
                // exactly while the delete request is Loading.
                @Suppress("UNCHECKED_CAST")
                ListingInfoSheet(
                    sheetState = deleteSheetState,
                    deleteListingReasons = deleteReasons.data as List<Any?>,
                    isPreviewMode = deleteResult is Loading,
                    onDismiss = {
                        scope.launch { deleteSheetState.hide() }.invokeOnCompletion {
                            if (!deleteSheetState.isVisible) {
                                showDeleteSheet.value = false
                            }
                        }
                    },
                    onDelete = { reason -> deleteListing(onAction, uiState, reason) },
                )
            }
        }

        if (showPackageSheet.value) {
            val listingPackage = selectedPackage.value
            if (listingPackage != null) {
                // Unknown package types get no title resource, so title falls back to an empty
                // string on the next lines.
                val titleRes = when (listingPackage.type) {
                    "refresh" -> R.string.apply_pump
                    "signature-listing" -> R.string.apply_premium
                    "turbo" -> R.string.apply_turbo
                    else -> null
                }
                val isApplying = featureResult is Loading
                val title = titleRes?.let { context.getString(it) } ?: ""
                val name = listingPackage.name ?: ""
                // Missing package fields get defaults: a package with null count, days and rate is
                // shown as 0, 0 and 1.0.
                val count = listingPackage.count ?: 0
                val days = listingPackage.days ?: 0
                val rate = listingPackage.rate ?: 1.0
                // Currency is read from the current session's settings at composition time.
                val currency = LocalSession.current.settings().currency()
                ApplyPackageBottomSheet(
                    packageSheetState,
                    isApplying,
                    title,
                    name,
                    count,
                    days,
                    rate,
                    currency,
                    {
                        scope.launch { packageSheetState.hide() }.invokeOnCompletion {
                            if (!packageSheetState.isVisible) {
                                showPackageSheet.value = false
                            }
                        }
                    },
                    {
                        // Gets the sheet state and flag so confirmPackage can close this sheet
                        // itself.
                        confirmPackage(
                            uiState,
                            listingPackage,
                            onAction,
                            scope,
                            packageSheetState,
                            onNavigate,
                            showPackageSheet,
                        )
                    },
                    listingPackage.type,
                )
            }
        }

        // Keyed on Unit, so it starts once per composition and keeps collecting the first uiEvents
        // flow; a different flow passed later is not picked up.
        LaunchedEffect(Unit) {
            collectUiEvents(uiEvents, onNavigate, snackbarHostState, context)
        }

        // Closes the delete sheet once the delete request succeeds.
        LaunchedEffect(deleteResult) {
            // hide() suspends until the animation ends, so the flag is cleared afterwards; if a
            // new deleteResult restarts the effect mid-hide, this run is cancelled before it
            // clears the flag.
            if (uiState.deleteResult is Success) {
                deleteSheetState.hide()
                showDeleteSheet.value = false
            }
        }

        // Closes the package sheet once the package request succeeds.
        LaunchedEffect(featureResult) {
            // Same order as the delete sheet: animate the sheet out first, then drop it from
            // composition.
            if (uiState.featureResult is Success) {
                packageSheetState.hide()
                showPackageSheet.value = false
            }
        }

        val colors = LocalAppColors.current
        // The sheet flags and the selected package are passed into the content, which is how taps
        // there open the sheets defined above.
        Scaffold(
            snackbarHost = { SnackbarHost(snackbarHostState) },
            containerColor = colors.background,
            contentColor = colors.onBackground,
        ) { padding ->
            ListingScreenContent(
                padding,
                uiState,
                listState,
                isRefreshing,
                scope,
                onNavigate,
                scrollIndex,
                isScrolled,
                showTitle,
                showOptionsSheet,
                showInfoSheet,
                selectedPackage,
                showPackageSheet,
            )
        }
    }

    @JvmStatic
    @Composable
    fun ListingDetailsList(
        details: ListingResponse,
        similarListings: Result,
        listState: LazyListState,
        isOwner: Boolean,
        showTitle: Boolean,
        imageIndex: Int,
        onImageChange: (Int) -> Unit,
        onNavigate: (Any) -> Unit,
        onBack: () -> Unit,
        onShare: () -> Unit,
        onAction: (Any) -> Unit,
    ) {
        // listState comes from the caller, so the caller owns the scroll position and can observe
        // it.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
        ) {
            listingDetailsItems(
                details,
                onNavigate,
                onBack,
                onShare,
                isOwner,
                imageIndex,
                onImageChange,
                similarListings,
                onAction,
                showTitle,
            )
        }
    }

    /**
     * Flips trigger only for an Error caused by NoConnectivityException or UnknownHostException,
     * and only when retryEnabled is true. Other errors and non-error results change nothing.
     * Flipping rather than setting true makes each such error a new value, for example false to
     * true and back to false, so a StateFlow, which drops equal values, still emits every time.
     */
    @JvmStatic
    fun toggleOnConnectionError(
        retryEnabled: Boolean,
        trigger: MutableStateFlow<Boolean>,
        response: Result,
    ) {
        // With retry turned off, every Error returns here before the exception type is looked at.
        if (!retryEnabled && response is Error) {
            return
        }
        if (response is Error) {
            val error = response.throwable
            if (error is NoConnectivityException || error is UnknownHostException) {
                trigger.update { !it }
            }
        }
    }

    @JvmStatic
    fun getPoolingContainerListenerHolder(view: View): PoolingContainerListenerHolder {
        // One holder per view is stored under a fixed tag; the first call creates it and later
        // calls return the same instance. A tag of a different type would throw ClassCastException
        // at this cast.
        var holder = view.getTag(R.id.pooling_container_listener_holder_tag) as PoolingContainerListenerHolder?
        if (holder == null) {
            holder = PoolingContainerListenerHolder()
            view.setTag(R.id.pooling_container_listener_holder_tag, holder)
        }
        return holder
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun KClass<*>.builtinSerializerOrNull(
        serializers: ArrayList<KSerializer<Any?>>,
        elementClassifier: () -> KClassifier?,
    ): KSerializer<*>? {
        // Maps Kotlin collection classes to concrete serializers built from the argument
        // serializers, in type-parameter order. For example, List<String> becomes
        // ArrayListSerializer(stringSerializer). The list must have at least as many entries as
        // the class has type parameters, or indexing throws.
        val serializer: KSerializer<*>? = when (this) {
            // Every list-like interface, and Collection itself, deserializes into an ArrayList.
            Collection::class, List::class, MutableList::class, ArrayList::class ->
                ArrayListSerializer(serializers[0])
            HashSet::class -> HashSetSerializer(serializers[0])
            // Set and Map interfaces use the linked variants, so element order is kept. HashSet
            // and HashMap keep their unlinked serializers.
            Set::class, MutableSet::class, LinkedHashSet::class ->
                LinkedHashSetSerializer(serializers[0])
            HashMap::class -> HashMapSerializer(serializers[0], serializers[1])
            Map::class, MutableMap::class, LinkedHashMap::class ->
                LinkedHashMapSerializer(serializers[0], serializers[1])
            Map.Entry::class -> MapEntrySerializer(serializers[0], serializers[1])
            Pair::class -> PairSerializer(serializers[0], serializers[1])
            Triple::class -> TripleSerializer(serializers[0], serializers[1], serializers[2])
            else -> if (java.isArray) {
                ArraySerializer(elementClassifier() as KClass<Any>, serializers[0])
            } else {
                null
            }
        }
        // When no built-in case matches, lookup falls back to serializerWithTypeArgs on the Java
        // class; that fallback is the only way null can still be returned.
        return serializer ?: serializerWithTypeArgs(java, *serializers.toTypedArray())
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun populateAutofillStructure(
        structure: ViewStructure,
        node: Node,
        id: AutofillId,
        packageName: String,
        rectManager: RectManager,
    ) {
        var contentDataTypeValue: ContentDataType? = null
        var hasSetTextAction = false
        var toggleableStateValue: ToggleableState? = null
        var editableTextValue: AnnotatedString? = null
        var fillableDataValue: AndroidFillableData? = null
        var contentTypeValue: ContentType? = null
        var selectedValue: Boolean? = null
        var roleValue: Role? = null
        var hasPassword = false
        // Defaults to true, so a node counts as sensitive unless it carries IsSensitiveData set to
        // false.
        var isSensitiveData = true
        var maxTextLengthValue: Int? = null

        // This first pass reads only the node's own properties; keys with no branch are ignored,
        // and a repeated key keeps its last value.
        node.semanticsConfiguration?.props?.forEach { key, value ->
            when (key) {
                SemanticsProperties.ContentDataType -> contentDataTypeValue = value as ContentDataType
                SemanticsProperties.ContentDescription -> {
                    // Only the first content description is reported, and none is set for an empty
                    // list.
                    val description = (value as List<String>).firstOrNull()
                    if (description != null) {
                        structure.setContentDescription(description)
                    }
                }
                SemanticsProperties.ContentType -> contentTypeValue = value as ContentType
                SemanticsProperties.FillableData -> fillableDataValue = value as AndroidFillableData
                SemanticsProperties.EditableText -> editableTextValue = value as AnnotatedString
                SemanticsProperties.Focused -> structure.setFocused(value as Boolean)
                SemanticsProperties.MaxTextLength -> maxTextLengthValue = value as Int
                // Presence of the Password key alone marks the node; its value is not read.
                SemanticsProperties.Password -> hasPassword = true
                SemanticsProperties.IsSensitiveData -> isSensitiveData = value as Boolean
                SemanticsProperties.Role -> roleValue = value as Role
                SemanticsProperties.Selected -> selectedValue = value as Boolean
                SemanticsProperties.ToggleableState -> toggleableStateValue = value as ToggleableState
                SemanticsActions.OnClick -> structure.setClickable(true)
                SemanticsActions.OnLongClick -> structure.setLongClickable(true)
                SemanticsActions.RequestFocus -> structure.setFocusable(true)
                SemanticsActions.SetText -> hasSetTextAction = true
            }
        }

        // Copying the vars captured by the lambda into vals lets Kotlin smart-cast them in the
        // null checks below.
        val contentDataType = contentDataTypeValue
        val toggleableState = toggleableStateValue
        val editableText = editableTextValue
        val fillableData = fillableDataValue
        val contentType = contentTypeValue
        val selected = selectedValue
        val role = roleValue
        val maxTextLength = maxTextLengthValue

        // A node that merges its descendants also takes their semantics.
        var config = node.semanticsConfiguration
        // Merging happens on a copy, so the node's own configuration is never changed, and it is
        // skipped when the node clears its descendants' semantics.
        if (config != null && config.isMergingSemanticsOfDescendants && !config.isClearingSemantics) {
            config = config.copy()
            // Used as a stack, since items are removed from the end, so the walk is depth-first.
            // Children that merge their own descendants, or have no configuration, are skipped
            // along with their whole subtree.
            val queue = MutableObjectList<Node>(node.children.size)
            queue.addAll(node.children)
            while (queue.isNotEmpty()) {
                val child = queue.removeAt(queue.lastIndex)
                val childConfig = child.semanticsConfiguration
                if (childConfig != null && !childConfig.isMergingSemanticsOfDescendants) {
                    config.mergeChild(childConfig)
                    // A child that clears semantics still adds its own properties, but its
                    // descendants are not visited.
                    if (!childConfig.isClearingSemantics) {
                        queue.addAll(child.children)
                    }
                }
            }
        }

        // This second pass reads the merged configuration, so Disabled and Text from merged
        // descendants count here, unlike the properties read in the first pass.
        var textListValue: List<AnnotatedString>? = null
        config?.props?.forEach { key, value ->
            when (key) {
                SemanticsProperties.Disabled -> structure.setEnabled(false)
                SemanticsProperties.Text -> textListValue = value as List<AnnotatedString>
            }
        }
        val textList = textListValue

        // The root node gets virtual id -1; every other node uses its semantics id.
        val virtualId = if (node.parent == null) -1 else node.semanticsId
        AutofillStructure.setAutofillId(structure, id, virtualId)
        structure.setId(virtualId, packageName, null, null)

        // An explicit ContentDataType wins, then SetText, then toggle state; for example, a node
        // with both SetText and ToggleableState is reported as text.
        val autofillType = when {
            contentDataType != null -> contentDataType.dataType
            hasSetTextAction -> View.AUTOFILL_TYPE_TEXT
            toggleableState != null -> View.AUTOFILL_TYPE_TOGGLE
            else -> null
        }
        if (autofillType != null) {
            AutofillStructure.setAutofillType(structure, autofillType)
        }
        if (editableText != null) {
            AutofillStructure.setAutofillValue(structure, AutofillStructure.textValue(editableText.text))
        }
        // When a node has both editable text and fillable data, both values are set, with fillable
        // data set last.
        if (fillableData != null) {
            AutofillStructure.setAutofillValue(structure, fillableData.autofillValue)
        }
        if (contentType != null) {
            val hints = autofillHints(contentType)
            if (hints != null) {
                AutofillStructure.setAutofillHints(structure, hints)
            }
        }
        // Reports position without scroll offsets, and size as differences: left 10 and right 110
        // give a width of 100.
        rectManager.rects.withRect(node.semanticsId) { left, top, right, bottom ->
            structure.setDimens(left, top, 0, 0, right - left, bottom - top)
        }
        if (selected != null) {
            structure.setSelected(selected)
        }
        // Toggle state takes precedence; Off and Indeterminate both report unchecked. Otherwise
        // selected is reported as checked for any role except Tab.
        if (toggleableState != null) {
            structure.setCheckable(true)
            structure.setChecked(toggleableState == ToggleableState.On)
        } else if (selected != null && role != Role.Tab) {
            structure.setCheckable(true)
            structure.setChecked(selected)
        }

        // The !! throws if no hints exist for ContentType.Password; only the first password hint
        // is compared against the node's content type hints.
        val passwordHint = autofillHints(ContentType.Password)!!.first()
        val contentTypeHints = contentType?.let { autofillHints(it) }
        val hasPasswordContentType = contentTypeHints != null && passwordHint in contentTypeHints
        val isPassword = hasPassword || hasPasswordContentType
        // Marked sensitive if it is a password or if isSensitiveData is still true.
        AutofillStructure.setDataIsSensitive(structure, isPassword || isSensitiveData)
        structure.setVisibility(
            if (!node.nodes.outerCoordinator.isTransparent()) View.VISIBLE else View.INVISIBLE,
        )

        // Each text is followed by a newline, so ["a", "b"] becomes "a\nb\n", with a trailing
        // newline.
        if (textList != null) {
            var text = ""
            for (index in 0 until textList.size) {
                text = text + textList[index].text + '\n'
            }
            structure.setText(text)
            structure.setClassName("android.widget.TextView")
        }
        // Role class names are applied only to leaf nodes, and after the TextView name, so a role
        // can replace it.
        if (node.children.isEmpty() && role != null) {
            val className = classNameForRole(role)
            if (className != null) {
                structure.setClassName(className)
            }
        }
        // Applied last, so any node with a SetText action is reported as an EditText whatever text
        // or role it has. The length limit is only passed on API 28 and above.
        if (hasSetTextAction) {
            structure.setClassName("android.widget.EditText")
            if (Build.VERSION.SDK_INT >= 28 && maxTextLength != null) {
                ViewStructureCompat.setMaxTextLength(structure, maxTextLength)
            }
            if (isPassword) {
                AutofillStructure.setPasswordInputType(structure)
            }
        }
    }

    @JvmStatic
    fun KClass<*>.requireSerializer(): KSerializer<*> =
        findSerializer() ?: throw SerializationException(notRegisteredMessage(this))

    @JvmStatic
    fun SerializersModule.requireSerializer(type: Type): KSerializer<Any?> =
        serializerByJavaType(this, type, true)
            ?: throw SerializationException(notRegisteredMessage(rawClassOf(type).kotlin))

    @JvmStatic
    fun KClass<*>.findSerializer(): KSerializer<*>? =
        serializerWithTypeArgs(java) ?: builtinSerializersByClass[this]

    @JvmStatic
    fun SerializersModule.findSerializer(type: KType): KSerializer<Any?>? =
        serializerByKType(this, type, false)

    @JvmStatic
    fun SerializersModule.serializersForTypes(
        typeArguments: List<KType>,
        failOnMissing: Boolean,
    ): ArrayList<KSerializer<Any?>>? {
        // In strict mode, the first missing argument throws and names its class. In lenient mode,
        // the first miss returns null for the whole list. Results follow the order of
        // typeArguments, which builtinSerializerOrNull indexes into, and an empty argument list
        // gives an empty list.
        if (failOnMissing) {
            val serializers = ArrayList<KSerializer<Any?>>(typeArguments.size)
            for (type in typeArguments) {
                val serializer = serializerByKType(this, type, true)
                    ?: throw SerializationException(notRegisteredMessage(kClassOf(type)))
                serializers.add(serializer)
            }
            return serializers
        }
        val serializers = ArrayList<KSerializer<Any?>>(typeArguments.size)
        for (type in typeArguments) {
            val serializer = findSerializer(type) ?: return null
            serializers.add(serializer)
        }
        return serializers
    }
}
