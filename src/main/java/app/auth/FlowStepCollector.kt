/*
 * Routes every value emitted into a flow to one of many behaviours chosen by the integer caseId,
 * using owner and argument as the objects that behaviour casts and works on. Several cases turn a
 * Result (Loading, Error, Success) from a call into a new Result and forward it to a downstream
 * FlowCollector held in owner or argument. Others update view-model state, show a snackbar, or
 * track interaction events in a list or counter and react when the net state changes. Cases 8 to
 * 11 wrap another collector to record a failure, filter, stop collection early or run an action
 * before forwarding. Each case casts owner and argument without checks, so the pair passed in must
 * have the types that case expects, or emit throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.auth

import analytics.userBundle
import android.content.Context
import android.util.Log
import androidx.lifecycle.viewModelScope
import auth.data.model.ForgotPasswordInitialResponse
import auth.data.model.LoginResponseDto
import booking.BookingsViewModel
import bookings.BookingsResponse
import catalog.ListingsResponse
import com.brarotia.brarotia_egypt.R
import deals.DealsData
import deals.PriceItem
import details.ListingDetailsViewModel
import details.ListingTask
import domain.cacheListingDetails
import androidx.compose.material3.SnackbarHostState
import app.core2.p9_2
import androidx.compose.material3.SnackbarDuration
import effect.EffectHandler
import effect.UiEffect
import event.LoginLogic
import host.EffectHost
import androidx.compose.runtime.MutableState
import items.ItemsViewModel
import items.ScreenCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import listing.ListingDetails
import listings.ListingsViewModel
import listings.updateListings
import app.measure.r0_2
import mapper.toUser
import market.MarketViewModel
import presentation.toListingUi
import remote.DealsResponse
import app.result.Result
import screen.ScreenViewModel
import screen.toUiModel
import snackbar.SnackbarType
import snackbar.showSnackbar
import sync.SyncTask
import usecase.LoginUseCase
import util.errorText
import util.logLoginFailure
import util.logLoginSuccess
import v.v1_2

/**
 * Flow collector whose behaviour is selected by [caseId]; [owner] and [argument]
 * are the objects the selected case works on.
 */
class FlowStepCollector(
    val caseId: Int,
    val owner: Any?,
    val argument: Any?,
) : FlowCollector<Any?> {

    /**
     * Selects case 2, with the view model as owner and the downstream collector as argument, so
     * emit handles OTP verification results and forwards the mapped Result.
     */
    constructor(collector: FlowCollector<Any?>, viewModel: TransitionRunner) : this(2, viewModel, collector)

    /**
     * Selects case 11; the order is swapped here, so the collector becomes owner and the action
     * becomes argument, which is how case 11 casts them.
     */
    constructor(collector: FlowCollector<Any?>, action: suspend (Any?) -> Unit) : this(11, collector, action)

    /**
     * Backs case 0: owner must be a TransitionRunner and argument the entered identifier String.
     * Loading sets isLoading and returns early. Success and Error both fall through to the final
     * update that clears isLoading, so loading stays on until one of them arrives.
     */
    suspend fun handleForgotPasswordResult(result: Result<*>) {
        val viewModel = this.owner as TransitionRunner
        val events = viewModel.events
        val uiState = viewModel.uiState
        when (result) {
            is Result.Success -> {
                // An e-mail address gets a reset link, anything else is treated as a phone number
                val event = if ((this.argument as String).contains("@")) {
                    viewModel.onResetEmailSent()
                    LoginLogic.NavigateTo(
                        LoginLogic.TextMessage(viewModel.context.getString(R.string.reset_password_email_sent))
                    )
                } else {
                    val analytics = viewModel.analytics
                    val userManager = viewModel.userManager
                    val bundle = analytics.userBundle(userManager)
                    bundle.putString("page_type", "otp_verification")
                    analytics.logEvent(bundle, "otp_request_sent")
                    LoginLogic.OtpRequested
                }
                // The navigation or OTP event is emitted before countState is written, so
                // collectors of events act before the count changes.
                events.emit(event)
                // A missing data object or a null count stores 0; for example, a response whose
                // data is null leaves countState at 0.
                val count = (result.data as ForgotPasswordInitialResponse).data?.count ?: 0
                viewModel.countState.i(count)
            }
            is Result.Error -> {
                events.emit(LoginLogic.ShowError(errorText(result.exception)))
            }
            is Result.Loading -> {
                uiState.update { it.copy(isLoading = true) }
                // Returning here skips the final isLoading = false update below.
                return
            }
        }
        uiState.update { it.copy(isLoading = false) }
    }

    /**
     * Dispatches on caseId; any id outside 0 to 20 falls to the last branch, which handles a page
     * index.
     */
    override suspend fun emit(value: Any?) {
        when (this.caseId) {
            0 -> {
                handleForgotPasswordResult(value as Result<*>)
            }
            // Case 1 handles a login Result; argument is the LoginEvent passed to the success and
            // failure analytics calls.
            1 -> {
                val it = value as Result<*>
                val handler = this.argument as LoginEvent
                val logger = this.owner as TransitionRunner
                val userManager = logger.userManager
                val analytics = logger.analytics
                val uiState = logger.uiState
                when (it) {
                    is Result.Success -> {
                        logLoginSuccess(analytics, userManager, handler)
                        // One atomic update clears loading, maps the DTO's data to a user and
                        // marks the session logged in. The navigation event is emitted only after
                        // this, so collectors that read uiState on navigation already see the
                        // user.
                        uiState.update { state ->
                            state.copy(
                                isLoading = false,
                                user = toUser((it.data as LoginResponseDto).data),
                                isLoggedIn = true
                            )
                        }
                        logger.events.emit(LoginLogic.NavigateTo(LoginLogic.ActionFlag(true)))
                    }
                    is Result.Error -> {
                        // toString on the nullable message means an exception without a message is
                        // logged as the text "null".
                        logLoginFailure(
                            analytics,
                            userManager,
                            handler,
                            (it.exception.message).toString()
                        )
                        // The user always sees the fixed mismatch string, whatever the exception
                        // was; the real message only reaches the failure log above.
                        uiState.update { state ->
                            state.copy(
                                isLoading = false,
                                error = Throwable(logger.context.getString(R.string.your_email_and_password_did_not_match))
                            )
                        }
                    }
                    is Result.Loading -> {
                        uiState.update { state -> state.copy(isLoading = true) }
                    }
                }
            }
            // Case 2 handles an OTP verification Result; owner is the TransitionRunner and
            // argument the downstream collector.
            2 -> {
                val logger = this.owner as TransitionRunner
                val mobileState = logger.verifyMobileState
                val it = value as Result<*>
                // Loading and Error pass through as new Result values. A Success of any payload
                // becomes Success(Unit), so downstream learns only that verification succeeded.
                val mapped = when (it) {
                    Result.Loading -> Result.Loading
                    is Result.Error -> Result.Error(it.exception)
                    is Result.Success -> {
                        val analytics = logger.analytics
                        val userManager = logger.userManager
                        analytics.logEvent(analytics.userBundle(userManager), "otp_success")
                        val uiState = logger.uiState
                        // Phone and country code are copied from verifyMobileState into uiState
                        // before onOtpVerified is called and before downstream receives the
                        // Success.
                        uiState.value = uiState.value.copy(
                            phone = mobileState.value.phone,
                            countryCode = mobileState.value.countryCode
                        )
                        logger.onOtpVerified()
                        Result.Success(Unit)
                    }
                }
                (this.argument as FlowCollector<Any?>).emit(mapped)
            }
            // Case 3 forwards to the collector in owner. On Success the list is also stored in the
            // ItemsViewModel's items state; Loading and Error are only forwarded, so items keeps
            // its last successful value.
            3 -> {
                val subscriber = this.owner as FlowCollector<Any?>
                val copy = value as Result<*>
                val mapped = when (copy) {
                    Result.Loading -> Result.Loading
                    is Result.Error -> Result.Error(copy.exception)
                    is Result.Success -> {
                        val kidList = copy.data as List<*>
                        (this.argument as ItemsViewModel).items.value = Result.Success(kidList)
                        Result.Success(kidList)
                    }
                }
                subscriber.emit(mapped)
            }
            // Case 4 tracks interaction events for the model in owner, launching work in the
            // CoroutineScope held in argument. Events of type b0.p_2 skip the list: they go to P0
            // when F is true, otherwise to G.a.
            4 -> {
                val copy = value as b0.k
                val model = this.owner as d1.a_2
                if (copy is b0.p_2) {
                    if (model.F) {
                        model.P0(copy)
                    } else {
                        model.G.a(copy)
                    }
                } else {
                    val scope = this.argument as CoroutineScope
                    var listState = model.C
                    // The list state is built lazily on the first event that is not b0.p_2, with
                    // an empty list, and stored in model.C so later events reuse the same list.
                    if (listState == null) {
                        val bounded = model.y
                        val editor = model.B
                        listState = aj.d_2()
                        listState.a = bounded
                        listState.b = editor
                        listState.c = v.d_2.a(0f)
                        listState.d = ArrayList<b0.k>()
                        x2.l_2.k(model)
                        model.C = listState
                    }
                    // The i_2, g_2 and b_2 events add themselves; the j_2, h_2, c_2 and a_2 events
                    // remove their field a, which matches an earlier added event by equality. Any
                    // other event type returns before the target is compared.
                    val list = listState.d as ArrayList<b0.k>
                    when (copy) {
                        is b0.i_2 -> {
                            list.add(copy)
                        }
                        is b0.j_2 -> {
                            list.remove(copy.a)
                        }
                        is b0.g_2 -> {
                            list.add(copy)
                        }
                        is b0.h_2 -> {
                            list.remove(copy.a)
                        }
                        is b0.b_2 -> {
                            list.add(copy)
                        }
                        is b0.c_2 -> {
                            list.remove(copy.a)
                        }
                        is b0.a_2 -> {
                            list.remove(copy.a)
                        }
                        else -> {
                            return
                        }
                    }
                    // The target comes from gu.l_2.d1 applied to the list. Work is launched only
                    // when it differs from the target stored in listState.e, so repeated events
                    // that leave the target unchanged launch nothing.
                    val targetState = gu.l_2.d1(list) as b0.k?
                    if ((listState.e as b0.k?) != targetState) {
                        if (targetState != null) {
                            val openTarget = (listState.b as () -> Any?).invoke() as d1.b_2
                            val isOpen = targetState is b0.i_2
                            // The offset is read from the object returned by listState.b: field c
                            // for i_2, b for g_2, a for b_2, and 0f for any other target.
                            val offset = when {
                                isOpen -> openTarget.c
                                targetState is b0.g_2 -> openTarget.b
                                targetState is b0.b_2 -> openTarget.a
                                else -> 0f
                            }
                            // The default d1.f_2.a is kept for i_2 and other targets; g_2 and b_2
                            // targets use a v1_2 built with 45 instead.
                            var custom = d1.f_2.a
                            if (!isOpen) {
                                if (targetState is b0.g_2) {
                                    custom = v1_2(45, v.x_2.c, 2)
                                } else if (targetState is b0.b_2) {
                                    custom = v1_2(45, v.x_2.c, 2)
                                }
                            }
                            scope.launch(block = d1.g_2(listState, offset, custom, null))
                        } else {
                            // When the target becomes null, the previous target decides the value
                            // passed on: the condition below holds only when previous is b0.b_2,
                            // which then gets a v1_2 built with 150.
                            val previous = listState.e as b0.k?
                            var custom = d1.f_2.a
                            if (previous !is b0.i_2 && previous !is b0.g_2 && previous is b0.b_2) {
                                custom = v1_2(150, v.x_2.c, 2)
                            }
                            scope.launch(block = LaunchedBlock(listState, custom, null, 7))
                        }
                        // The stored target is replaced after launching, so the next event
                        // compares against this one.
                        listState.e = targetState
                    }
                }
            }
            // Case 5 shows a short error snackbar only for ShowError events, resolving the message
            // with the Context in owner; every other LoginLogic event is ignored.
            5 -> {
                val event = value as LoginLogic
                if (event is LoginLogic.ShowError) {
                    val message = event.message.asString(this.owner as Context)
                    showSnackbar(
                        this.argument as SnackbarHostState,
                        message,
                        type = SnackbarType.ERROR,
                        duration = SnackbarDuration.Short
                    )
                }
            }
            // Case 6 keeps a net count in the IntRef: n_2 adds one, o_2 and m_2 each subtract one.
            // For example, two n_2 then one o_2 leave 1, so the flag stays true; a second o_2
            // brings the count to 0 and the flag to false.
            6 -> {
                val copy = value as b0.k
                val model = this.owner as Ref.IntRef
                var isClosing = true
                if (copy is b0.n_2) {
                    ++model.element
                } else if (copy is b0.o_2) {
                    --model.element
                } else if (copy is b0.m_2) {
                    --model.element
                }

                if (model.element <= 0)
                    isClosing = false

                val currentState = this.argument as p9_2

                // A is written and x2.l_2.l is called only when the flag actually changes, so
                // further events at the same side of zero trigger nothing.
                if (currentState.A != isClosing) {
                    currentState.A = isClosing
                    x2.l_2.l(currentState)
                }
            }
            // Case 7 maps a DealsResponse into DealsData and forwards it to the collector in
            // owner; argument supplies the current market id.
            7 -> {
                val j = this.owner as FlowCollector<Any?>
                val it = value as Result<*>

                val result = when (it) {
                    Result.Loading -> Result.Loading
                    is Result.Error -> {
                        Result.Error(it.exception)
                    }
                    is Result.Success -> {
                        val item = it.data as DealsResponse
                        val currentMarket = (this.argument as MarketViewModel).marketRepository.currentMarketId()
                        val data = item.payload

                        // bestDeals keeps only deals whose isActive is true, naming a null deal or
                        // null name as an empty string. A null payload gives a null timestamp,
                        // empty lists and a total of 0.0.
                        Result.Success(
                            DealsData(
                                timeStamp = data?.timeStamp,
                                bestDeals = data?.deals
                                    ?.filter { deal -> deal?.isActive == true }
                                    ?.map { deal -> deal?.name ?: "" }
                                    ?: emptyList(),
                                isDeals = data?.total ?: 0.0,
                                allItems = data?.prices?.mapNotNull { price ->
                                    if (price == null) return@mapNotNull null
                                    // Market "l1" shows the local name when there is one
                                    val displayName = (if (currentMarket == "l1") price.localName else null)
                                        ?: price.name
                                        ?: ""
                                    // Null price entries are dropped and a missing price becomes
                                    // 0.0. For example, in market "l1" an entry with no localName
                                    // but name "X" is shown as "X".
                                    PriceItem(
                                        displayName,
                                        price.price ?: 0.0
                                    )
                                } ?: emptyList()
                            )
                        )
                    }
                }
                j.emit(result)
            }
            // Case 8 forwards to the collector in owner. Any exception is stored into the
            // ObjectRef in argument and then rethrown, so the caller both sees the failure and can
            // inspect it afterwards.
            8 -> {
                try {
                    (this.owner as FlowCollector<Any?>).emit(value)
                } catch (f1: Throwable) {
                    (this.argument as Ref.ObjectRef<Throwable?>).element = f1
                    throw f1
                }
            }
            // Case 9 forwards values while the predicate in owner returns true. The first false
            // throws AbortFlowException tagged with this collector, which ends collection without
            // passing that value on.
            9 -> {
                if ((this.owner as suspend (Any?) -> Boolean)(value)) {
                    (this.argument as FlowCollector<Any?>).emit(value)
                } else {
                    throw AbortFlowException(this)
                }
            }
            // Case 10 silently drops values that fail the predicate. The first match is stored in
            // the ObjectRef and collection is aborted, so element ends up holding the first match,
            // or stays unchanged if none came.
            10 -> {
                if ((this.owner as suspend (Any?) -> Boolean)(value)) {
                    (this.argument as Ref.ObjectRef<Any?>).element = value
                    throw AbortFlowException(this)
                }
            }
            // Case 11 runs the action before forwarding; if the action throws, the value never
            // reaches the collector in owner.
            11 -> {
                (this.argument as suspend (Any?) -> Unit)(value)
                (this.owner as FlowCollector<Any?>).emit(value)
            }
            // Case 12 emits a freshly built UI model for each incoming Boolean. Each emission
            // creates a new t_2 instance and passes it with the view model into a ScreenCallback
            // with id 5, so every model gets its own click callback.
            12 -> {
                val collector = this.owner as FlowCollector<Any?>
                value as Boolean
                val flag = kotlin.jvm.internal.t_2()
                val viewModel = this.argument as ScreenViewModel
                val uiModel = viewModel.item.toUiModel(onClick = ScreenCallback(5, viewModel, flag))
                collector.emit(uiModel)
            }
            // Case 13 keeps the active interactions in instance2: i_2, g_2 and n_2 are added
            // through a, while j_2, h_2, o_2 and m_2 remove their field a through j.
            13 -> {
                val interaction = value as b0.k
                val instance = this.argument as r0_2
                val instance2 = this.owner as s.d0_2
                if (interaction is b0.i_2 || interaction is b0.g_2 || interaction is b0.n_2) {
                    instance2.a(interaction)
                } else {
                    when (interaction) {
                        is b0.j_2 -> {
                            instance2.j(interaction.a)
                        }
                        is b0.h_2 -> {
                            instance2.j(interaction.a)
                        }
                        is b0.o_2 -> {
                            instance2.j(interaction.a)
                        }
                        is b0.m_2 -> {
                            instance2.j(interaction.a)
                        }
                    }
                }

                val content = instance2.a
                val size = instance2.b
                var flags = 0

                // The mask is rebuilt from scratch over the first b entries each time: i_2 sets 2,
                // g_2 sets 1 and n_2 sets 4. For example, entries [g_2, n_2] give 1 or 4 = 5, and
                // an empty list gives 0.
                for (index in 0 until size) {
                    when (content[index] as b0.k) {
                        is b0.i_2 -> {
                            flags = flags or 2
                        }
                        is b0.g_2 -> {
                            flags = flags or 1
                        }
                        is b0.n_2 -> {
                            flags = flags or 4
                        }
                    }
                }

                // The full mask is passed on after every event, even when it has not changed.
                instance.b.i(flags)
            }
            // Case 14 passes each UiEffect, together with the EffectHost in argument, to the
            // EffectHandler in owner.
            14 -> {
                val instance = value as UiEffect
                (this.owner as EffectHandler).handle(this.argument as EffectHost, instance)
            }
            // Case 15 clears errorMessage for every non-Loading result. Only a Success also
            // refreshes the view model and then runs the callback in argument, in that order.
            15 -> {
                val result = value as Result<*>
                val viewModel = this.owner as BookingsViewModel
                when (result) {
                    is Result.Loading -> {
                    }

                    else -> {
                        viewModel.errorMessage.value = null
                    }
                }

                if (result is Result.Success) {
                    viewModel.refresh()
                    (this.argument as () -> Unit).invoke()
                }
            }
            // Case 16 decides whether a banner is shown and emits that Boolean to the collector in
            // owner; the setting is read on every emission.
            16 -> {
                val collector = this.owner as FlowCollector<Any?>
                val result = value as Result<*>
                val hasPendingBookings = (this.argument as BookingsViewModel)
                    .settings
                    .current()
                    .isEnabled()

                // With the setting off the result is always false. With it on, Loading gives true,
                // Error gives false, and Success gives true only for a non-null, non-empty item
                // list; for example, Success with an empty list gives false.
                val shouldShowBanner = when {
                    hasPendingBookings -> {
                        when (result) {
                            is Result.Loading -> true
                            is Result.Success -> !(result.data as BookingsResponse).items.isNullOrEmpty()
                            is Result.Error -> false
                        }
                    }
                    else -> false
                }

                collector.emit(shouldShowBanner)
            }
            // Case 17 merges refreshed listing details into the local ListingDetails held in
            // argument.
            17 -> {
                val result = value as Result<*>
                val viewModel = this.owner as ListingDetailsViewModel
                when (result) {
                    is Result.Success -> {
                        val config = this.argument as ListingDetails
                        val response = result.data as ListingDetails
                        // Keep the local details and take the refreshed fields from the server
                        val mergedDetails = config.copy(
                            dynamicFields = response.dynamicFields,
                            listingId = response.listingId,
                            title = response.title,
                            price = response.price,
                            statusId = response.statusId,
                            badgeLabel = response.badgeLabel
                        )

                        // The merged details are cached and their dynamic fields pushed to the
                        // view model before listingDetails is set, so observers see the new value
                        // after the cache is written.
                        cacheListingDetails(mergedDetails)
                        viewModel.updateDynamicFields(response.dynamicFields)

                        viewModel.listingDetails.value = mergedDetails

                        // The seller id is taken from the local config, not the server response,
                        // and the seller task is launched only when that id is present.
                        val key = config.seller?.id
                        if (key != null) {
                            viewModel.viewModelScope.launch(block = ListingTask(viewModel, key, null, 0))
                        }

                        // The view is registered and logged only after a Success; Loading leaves
                        // everything untouched.
                        viewModel.registerView(mergedDetails)
                        ListingDetailsViewModel.logView(viewModel)
                    }
                    is Result.Error -> {
                        // Errors are only logged; listingDetails keeps its previous value.
                        Log.e("DPV", "Failed to load listing details", result.exception)
                    }
                    is Result.Loading -> {
                    }
                }
            }
            // Case 18 saves the user from a successful login before forwarding the same DTO. If
            // saveUser throws, downstream never receives the Success.
            18 -> {
                val collector = this.owner as FlowCollector<Any?>
                val result = value as Result<*>
                val mapped = when (result) {
                    Result.Loading -> Result.Loading
                    is Result.Error -> Result.Error(result.exception)
                    is Result.Success -> {
                        val f2 = result.data as LoginResponseDto
                        (this.argument as LoginUseCase)
                            .userRepository
                            .saveUser(toUser(f2.data))
                        Result.Success(f2)
                    }
                }
                collector.emit(mapped)
            }
            // Case 19 feeds updateListings from the Result and then always emits Unit to the
            // collector in owner, whatever kind the result was.
            19 -> {
                val holder = this.owner as FlowCollector<Any?>
                val result = value as Result<*>
                val view = this.argument as ListingsViewModel
                if (result is Result.Error) {
                    updateListings(result)
                } else if (result == Result.Loading) {
                    updateListings(Result.Loading)
                } else {
                    if (result !is Result.Success) {
                        throw NoWhenBranchMatchedException()
                    }
                    // On Success a SyncTask is launched in the view model's scope on its
                    // dispatcher and runs on its own. The listings are then mapped with the
                    // current market id; null items give Success(null).
                    view.scope.launch(view.dispatcher, block = SyncTask(view, result, null, 9))

                    updateListings(
                        Result.Success(
                            (result.data as ListingsResponse)
                                .items
                                ?.map { toListingUi(it, view.marketRepository.currentMarketId()) }
                        )
                    )
                }
                holder.emit(Unit)
            }
            // Case 20 moves the animatable in owner toward the packed Long carried in each c2.a_2
            // value.
            20 -> {
                val target = (value as c2.a_2).a
                val animatable = this.owner as v.c_2
                // The mask clears bit 31 and bit 63, the top bit of each 32-bit half, before
                // comparing with the fixed constant. Work is launched via oy.a_2 only when neither
                // current nor target equals that constant after masking and their low 32 bits,
                // read as Floats, differ.
                val current = (animatable.d() as c2.a_2).a and 0x7fffffff7fffffffL

                // Animate only between two specified positions whose y differs, otherwise snap
                if (current != 9205357640488583168L &&
                    (target and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    Float.fromBits(((animatable.d() as c2.a_2).a and 0xffffffffL).toInt()) !=
                    Float.fromBits((target and 0xffffffffL).toInt())
                ) {
                    (this.argument as CoroutineScope).launch(block = oy.a_2(animatable, target, null, 2))
                } else {
                    // In every other case the animatable is set straight to the target with f.
                    animatable.f(c2.a_2(target))
                }
            }
            else -> {
                // The last branch converts a page number into an index by subtracting 2, so page 5
                // gives index 3. It applies only when the MutableState flag is false, the page is
                // non-null and the index differs from the current h().
                val page = value as Int?
                val instance = this.argument as i1.d1_2
                if (!((this.owner as MutableState).value as Boolean) && page != null) {
                    val index = page - 2
                    if (index != instance.h()) {
                        instance.i(index)
                    }
                }
            }
        }
    }
}
