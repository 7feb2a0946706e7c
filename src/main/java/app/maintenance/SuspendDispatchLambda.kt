/*
 * Packs many unrelated suspend bodies into one callable class: each constructor records a case
 * number in resumeCase and stores up to three captured values in argA, argB and argC, and invoke
 * switches on that number to run the matching body. The per-call value passed to invoke is read
 * differently by each case, as a FlowCollector, CoroutineScope, ProducerScope or Result. Which
 * slot holds which value differs by constructor, so a case works only when it was built through a
 * constructor that fills the slots it casts. Cases 27 and 28 hand off to the two private helpers,
 * and any number without its own branch runs the else branch.
 */
@file:Suppress("UNCHECKED_CAST")

package app.maintenance

import android.os.Build
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import app.ads.AdRepositoryHolder
import app.ads.data.AdChangeFlow
import app.ads.data.AdLoadLambda
import app.ads.ui.AdCombineLambda
import auth.session.AuthRepository
import app.auth.model.UserProfileResult
import app.carform.AddOrEditServiceUiState
import app.carform.AddOrEditServiceViewModel
import model.ModelWithMake
import app.auth.FlowStateLambda
import app.auth.FlowStepCollector
import app.collectors.LifecycleScopeLambda
import app.core.AppPreferences
import app.core.PrefsTimestampJob
import app.coroutines.ProfileComponentCollector
import app.coroutines.ProfileSyncStep
import app.coroutines.ProfileUpdateStep
import app.dispatch.ActionCoroutine
import app.dispatch.DispatchStepLambda
import app.dispatch.flow.MappedFlow
import app.dispatch.ui.ScrollStateLambda
import app.dto.MyListingInfo
import app.dto.UserData
import app.jobs.ContinuationTask
import app.listing5.PostAdRepository
import app.listing5.SuspendDispatcher
import app.listingdetail.ListingDetailHolder
import app.listings.ListingCombineLambda
import app.listings.ListingLoadLambda
import app.listings.RefreshSignalFlow
import app.network.callback.NetworkCallbackAdapter
import app.postad.PostAdEventCollector
import app.postad.PostAdFormViewModel
import app.postad.PostAdStateCollector
import form.event.RouteIntent
import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success
import app.search3.CombinedFlow
import app.settings.SettingsStore
import app.shared.SnackbarController
import app.shared.SuspendDispatcherHelper
import app.ui.lambda.DispatchLambda
import app.listing4.ListingDetail
import app.ui.listing.ListingDetailHelper
import app.ui.snackbar.SnackbarType
import app.ui.snackbar.showMessage
import app.ui.swipe.AnimationHolder
import core.errors.NoInternetException
import core.network.error.ApiCaller
import core.network.response.ApiErrorFactory
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Several suspend lambdas sharing one class; [resumeCase] selects the body that runs.
 */
class SuspendDispatchLambda : suspend (Any?) -> Any? {
    /**
     * Fixed at construction. Cases 0 through 28 have their own branches in invoke, and every other
     * value, negative ones included, runs the else branch.
     */
    @JvmField
    val resumeCase: Int

    /**
     * Mutable first capture slot. The one-argument and Result constructors leave it null, so cases
     * built that way must not cast it to a non-null type.
     */
    @JvmField
    var argA: Any? = null

    /**
     * Every constructor assigns this slot, so it is the only capture each case can rely on being
     * set.
     */
    @JvmField
    val argB: Any?

    @JvmField
    var argC: Any? = null

    /**
     * Builds case 5, with the lifecycle in argA and the flow to collect in argB.
     */
    constructor(lifecycle: Lifecycle, flow: Flow<*>) {
        this.resumeCase = 5
        this.argA = lifecycle
        this.argB = flow
    }

    /**
     * Builds case 4: invoke later runs block in the scope it receives and settles deferred with
     * the outcome.
     */
    constructor(deferred: CompletableDeferred<Any?>, block: suspend (CoroutineScope) -> Any?) {
        this.resumeCase = 4
        this.argA = deferred
        this.argB = block
    }

    /**
     * The captures are rotated: p1 goes to argC, p2 to argA and p3 to argB. Cases 11 through 14
     * read their captures in this layout.
     */
    constructor(p1: Any?, p2: Any?, p3: Any?, caseId: Int) {
        this.resumeCase = caseId
        this.argC = p1
        this.argA = p2
        this.argB = p3
    }

    /**
     * argC stays null here, which case 27 treats as no selection. Cases that cast argC to a
     * non-null type need the three-argument or Result constructor instead.
     */
    constructor(p1: Any?, p2: Any?, caseId: Int) {
        this.resumeCase = caseId
        this.argA = p1
        this.argB = p2
    }

    /**
     * Only argB is set, which is enough for case 28, whose body reads nothing but argB.
     */
    constructor(p1: Any?, caseId: Int) {
        this.resumeCase = caseId
        this.argB = p1
    }

    /**
     * Builds case 17, with the upstream result in argC and the ad repository holder in argB. argA
     * stays null.
     */
    constructor(result: Result<*>, holder: AdRepositoryHolder) {
        this.resumeCase = 17
        this.argC = result
        this.argB = holder
    }

    /**
     * Builds case 8: argA holds the caller whose network monitor is checked, and argB holds the
     * request to run.
     */
    constructor(apiCaller: ApiCaller, request: suspend () -> Any?) {
        this.resumeCase = 8
        this.argA = apiCaller
        this.argB = request
    }

    // Waits briefly, then scrolls to the row that holds the selected model.
    private suspend fun waitAndSelectIndex(): Any {
        // Despite its name, this value is compared against each item's model.id below, so it holds
        // the selected model id. A null value skips the scroll entirely.
        val windowSize = argC as Int?
        val items = argA as List<*>
        // Passed twice to gu.l_2.F1. It is 1 for up to three items and 2 for more, so a list of 5
        // items gives 2.
        var window = 1
        // The 300 ms delay runs before any check, so an empty list or a null id still costs the
        // wait.
        delay(300L)
        if (windowSize != null && items.isNotEmpty()) {
            if (items.size > 3) window = 2
            val rows = gu.l_2.F1(items, window, window)
            // Finds the first inner list that holds a ModelWithMake with the matching id. If none
            // matches, the result is -1 and no scroll call is made.
            val targetSection = rows.indexOfFirst { section ->
                (section as List<*>).any { (it as ModelWithMake).model.id == windowSize.toInt() }
            }
            if (targetSection >= 0) {
                (argB as f0.u_2).f(targetSection, 0)
            }
        }
        return Unit
    }

    // For every signal on the channel, clears the pending flag and applies pending snapshot changes.
    private suspend fun consumeAndCancel(): Any {
        (argB as ReceiveChannel<Unit>).consumeEach {
            // consumeEach returns only when the channel closes, and it cancels the channel if this
            // body throws. The flag is reset for every signal, before the check runs.
            y2.q1_2.b.set(false)
            var changed = false
            // Only the read of u1.l_2.j.h and its h() test happen under the lock on u1.l_2.c.
            // u1.l_2.a() is called after the lock is released.
            synchronized(u1.l_2.c) {
                val modified = u1.l_2.j.h
                if (modified != null && modified.h()) {
                    changed = true
                }
            }
            if (changed) {
                u1.l_2.a()
            }
        }
        return Unit
    }

    /**
     * value is the per-call argument, and its expected type depends on the case. Most cases return
     * Unit, but cases 9, 10 and 19 return the result of withContext, await and zd.b_2.l
     * respectively.
     */
    override suspend fun invoke(value: Any?): Any? {
        return when (this.resumeCase) {
            // Only an Error reacts. Any current snackbar is dismissed first so the new error
            // replaces it, then the message is shown (empty text if null) and the callback in argB
            // runs.
            0 -> {
                val currLoc = argC as Result<*>
                if (currLoc !is Error) {
                    return Unit
                }
                (argA as SnackbarController).currentMessage?.dismiss()
                val snackbarController = argA as SnackbarController
                val message = currLoc.exception.message
                showMessage(snackbarController, message ?: "", false, SnackbarType.ERROR, null)
                (argB as () -> Unit).invoke()
                Unit
            }
            // Same reaction as case 0, driven here by the saveResult of an AddOrEditServiceUiState
            // rather than by a bare result.
            1 -> {
                val currLoc2 = argC as AddOrEditServiceUiState
                if (currLoc2.saveResult !is Error) {
                    return Unit
                }
                (argA as SnackbarController).currentMessage?.dismiss()
                val snackbarController = argA as SnackbarController
                val message = (currLoc2.saveResult as Error).exception.message
                showMessage(snackbarController, message ?: "", false, SnackbarType.ERROR, null)
                (argB as () -> Unit).invoke()
                Unit
            }
            // Loading is emitted before the fetch, so collectors see progress first. Whatever
            // fetchModels returns is emitted unchanged.
            2 -> {
                val collector = value as FlowCollector<Any?>
                collector.emit(Loading)
                val models = (argB as AddOrEditServiceViewModel).modelRepository.fetchModels()
                collector.emit(models)
                Unit
            }
            3 -> {
                val ref = argA as Ref.ObjectRef<Any?>
                // The value is written into the shared ref so the code that built this case can
                // read it after the body returns.
                ref.element = (argB as m6.t_2).a()
                Unit
            }
            4 -> {
                val scope = value as CoroutineScope
                val deferred = argA as CompletableDeferred<Any?>
                val block = argB as suspend (CoroutineScope) -> Any?
                val result = runCatching { block.invoke(scope) }
                // runCatching also catches CancellationException. A cancelled block therefore
                // completes the deferred exceptionally instead of propagating the cancellation
                // from here.
                val exception = result.exceptionOrNull()
                if (exception == null) {
                    // A null result still counts as normal completion, because the branch tests
                    // the exception, not the value.
                    deferred.complete(result.getOrNull())
                } else {
                    deferred.completeExceptionally(exception)
                }
                Unit
            }
            5 -> {
                // The later cast needs argA to be a LifecycleRegistry; any other Lifecycle
                // implementation throws ClassCastException.
                val lifecycle = argA as Lifecycle
                val collectBlock = i1.q2_2(argB as Flow<*>, value, null, 2)
                // Nothing is collected once the lifecycle has been destroyed.
                if ((lifecycle as LifecycleRegistry).currentState != Lifecycle.State.DESTROYED) {
                    // coroutineScope returns only after the block and every child it starts have
                    // completed, so this case stays suspended for as long as that work runs.
                    coroutineScope(LifecycleScopeLambda(lifecycle, collectBlock, null) as suspend CoroutineScope.() -> Any?)
                }
                Unit
            }
            6 -> {
                val controller = argB as o7.e_2
                val connectivityManager = controller.a
                val scope = value as ProducerScope<Any?>
                val networkRequest = (argA as j7.d_2).a()
                // With no request, m0(null) is called on the scope and no callback is registered.
                if (networkRequest == null) {
                    (scope as hv.t_2).m0(null)
                } else {
                    // The job is launched before registration, and it is handed with the scope to
                    // the state callback built next.
                    val job = scope.launch(block = ContinuationTask(controller, scope, null, 13) as suspend CoroutineScope.() -> Unit)
                    val onConstraintState = d2.s_2(4, job, scope)
                    val unregister: o7.d_2
                    // API 30 and above register through o7.h_2, which returns the unregister
                    // handle directly. Older versions register a NetworkCallbackAdapter by hand.
                    if (Build.VERSION.SDK_INT >= 30) {
                        unregister = o7.h_2.a.a(connectivityManager, networkRequest, onConstraintState)
                    } else {
                        val callback = NetworkCallbackAdapter(onConstraintState)
                        // Passed into the handle below, so the handle carries whether
                        // registerNetworkCallback returned normally.
                        val registered = Ref.BooleanRef()
                        try {
                            j7.t_2.e().a(o7.k.a, "NetworkRequestConstraintController register callback")
                            connectivityManager.registerNetworkCallback(networkRequest, callback)
                            registered.element = true
                        } catch (e: RuntimeException) {
                            // A RuntimeException whose class name fails the cv.q_2.N check against
                            // TooManyRequestsException is rethrown. Otherwise it is logged and
                            // onConstraintState receives o7.b_2(7) instead.
                            if (!cv.q_2.N(e.javaClass.name, "TooManyRequestsException", false)) {
                                throw e
                            }
                            j7.t_2.e().b(o7.k.a, "NetworkRequestConstraintController couldn't register callback", e)
                            onConstraintState.invoke(o7.b_2(7))
                        }
                        unregister = o7.d_2(registered, connectivityManager, callback, 0)
                    }
                    // awaitClose keeps the producer open until its channel is closed or cancelled,
                    // and then runs the unregister lambda.
                    scope.awaitClose(DispatchLambda(unregister) as () -> Unit)
                }
                Unit
            }
            7 -> {
                val spec = argA as s7.q_2
                val flow = (argC as o7.j_2).e(spec)
                // Each item from the flow built for spec is passed to FlowStepCollector variant
                // 14, together with argB and spec.
                flow.collect(FlowStepCollector(14, argB as o7.g_2, spec))
                Unit
            }
            8 -> {
                val collector = value as FlowCollector<Any?>
                // The offline check comes first. With no network, a NoInternetException error is
                // emitted and the request in argB never runs.
                if (!((argA as ApiCaller).networkMonitor.isOnline.value as Boolean)) {
                    collector.emit(Error(NoInternetException()))
                    return Unit
                }
                // The request lambda must return a retrofit Response, or this cast throws.
                val response = (argB as suspend () -> Any?).invoke() as Response<*>
                val body = response.body()
                val raw = response.raw()
                // Success needs both a successful raw status and a non-null body. For example, a
                // 204 with no body becomes an Error built from code 204 and the error body.
                if (raw.isSuccessful && body != null) {
                    collector.emit(Success(body))
                } else {
                    collector.emit(Error(ApiErrorFactory.create(raw.code, response.errorBody())))
                }
                Unit
            }
            9 -> {
                // ContinuationTask variant 17 runs on the context held in argC, and its result
                // becomes this case's return value.
                withContext(argC as CoroutineContext, ContinuationTask(argA, argB, null, 17) as suspend CoroutineScope.() -> Any?)
            }
            10 -> {
                val request = argB as f9.g_2
                val imageLoader = argA as r8.s_2
                // async starts the work on the context read from argA's a_3.c, and await returns
                // its result to the caller of invoke.
                val deferred = (value as CoroutineScope).async(
                    imageLoader.a_3.c.value as CoroutineContext,
                    block = ContinuationTask(imageLoader, request, null, 20) as suspend CoroutineScope.() -> Any?
                )
                deferred.await()
            }
            11 -> {
                val holder = argC as ListingDetailHolder
                val repository = holder.repository
                val listingId = argA as String
                val userId = holder.userId
                val uiState = repository.uiState
                val refreshTrigger = repository.refreshTrigger
                val listing = iv.n_2.v(
                    RefreshSignalFlow(refreshTrigger, repository, 2),
                    ListingLoadLambda(0, userId, listingId, null, repository)
                )
                // combine emits only after both the uiState and the refresh-driven listing flow
                // have produced a value. From then on it re-emits whenever either one changes.
                combine(uiState, listing, ListingCombineLambda(repository, null, 1) as suspend (Any?, Any?) -> Any?)
                    .collect(FlowStepCollector(17, holder, argB))
                Unit
            }
            12 -> {
                val feature = argB as String
                val viewModel = argC as PostAdFormViewModel
                val session = viewModel.session
                try {
                    // The session's content key is added as a suffix only when it is non-empty.
                    // For example, key abc gives description_abc, and an empty key gives
                    // description.
                    val name = if (session.contentKey().length > 0) "description_" + session.contentKey() else "description"
                    val postAdRepository = viewModel.descriptionRepository as PostAdRepository
                    val flow = postAdRepository.requestRunner.run(
                        SuspendDispatcherHelper(postAdRepository, name, argA as ArrayList<*>, null, 4)
                    )
                    flow.collect(SuspendDispatcher(PostAdEventCollector(viewModel, feature, 0), 0))
                    Unit
                } catch (e: CancellationException) {
                    viewModel.onEvent(RouteIntent(feature, Error(e)))
                    throw e
                }
            }
            13 -> {
                val viewModel = argB as PostAdFormViewModel
                val preferences = viewModel.preferences
                val draft = argC as Ref.ObjectRef<MyListingInfo>
                // The comparison uses equals. If the draft equals argA, clear() is called on the
                // preferences; otherwise the draft is encoded to JSON and passed to
                // PrefsTimestampJob for the dataStore.
                if (draft.element == argA) {
                    (preferences as AppPreferences).clear()
                } else {
                    val json = viewModel.json.encodeToString(MyListingInfo.serializer(), draft.element)
                    zd.b_2.l((preferences as AppPreferences).dataStore, PrefsTimestampJob(0, json, null))
                }
                Unit
            }
            14 -> {
                val viewModel = argC as PostAdFormViewModel
                val profileRepository = viewModel.profileRepository
                val vertical = viewModel.session.verticalId()
                // A missing vertical id is sent as 0 with the phone and OTP.
                val verticalId = vertical ?: 0
                val phone = argA as String
                val otp = argB as String
                val profileSyncStep = profileRepository as ProfileSyncStep
                val flow = profileSyncStep.requestRunner.run(
                    ProfileUpdateStep(profileSyncStep, verticalId, phone, otp, null, 2)
                )
                flow.collect(ProfileComponentCollector(PostAdStateCollector(viewModel, 2), 2))
                Unit
            }
            15 -> {
                val node = argA as s0.j_2
                // node.B runs on both the normal path and the failing path, and on failure the
                // throwable is rethrown after it. Because A is inside the try, B still runs if A
                // itself throws.
                try {
                    node.A?.invoke()
                    (argB as t0.e_2).a(node)
                } catch (e: Throwable) {
                    node.B?.invoke()
                    throw e
                }
                node.B?.invoke()
                Unit
            }
            16 -> {
                val painter = argA as s8.j_2
                val input = argB as s8.d_2
                val interceptor = painter.z
                // With an interceptor, the request is built with true and the interceptor's state
                // is applied directly. Without one, it is built with false and executed through
                // input.a.
                if (interceptor != null) {
                    val request = s8.j_2.k(painter, input.b, true)
                    val state = interceptor.a(input.a, request) as s8.i_2
                    s8.j_2.l(painter, state)
                    return Unit
                }
                val request = s8.j_2.k(painter, input.b, false)
                val result = (input.a as r8.s_2).b(request) as f9.j_2
                // For an f9.c_2 result the image may be null, and the state is then built with
                // null in its place. Any other result type throws NoWhenBranchMatchedException.
                val state: s8.i_2 = when (result) {
                    is f9.p_2 -> s8.h_2(s8.r_2.c(result.a, result.b.a, painter.y), result)
                    is f9.c_2 -> {
                        val image = result.a
                        s8.f_2(if (image != null) s8.r_2.c(image, result.b.a, painter.y) else null, result)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                s8.j_2.l(painter, state)
                Unit
            }
            17 -> {
                val collector = value as FlowCollector<Any?>
                val result = argC as Result<*>
                // Loading is emitted for every non-Success result, Error included. A removed
                // listing emits an empty success without touching the ad repository.
                if (result is Success) {
                    val detail = result.data as ListingDetail
                    if (detail.listing.isRemoved) {
                        collector.emit(Success(ListingDetailHelper(emptyList<Any?>(), 0, 0.0)))
                    } else {
                        val listingId = detail.listing.id
                        val repository = (argB as AdRepositoryHolder).repository
                        val ads = repository.ads
                        val adChanges = repository.adChanges
                        val latest = iv.n_2.v(AdChangeFlow(adChanges, repository, 3), AdLoadLambda(null, repository, listingId))
                        val combined = iv.n_2.s(
                            CombinedFlow(ads, latest, AdCombineLambda(repository, null, 4)),
                            DispatchStepLambda(repository, null, 19)
                        )
                        // emitAll keeps this case suspended for as long as the combined ad flow
                        // keeps emitting.
                        collector.emitAll(combined)
                    }
                } else {
                    collector.emit(Loading)
                }
                Unit
            }
            18 -> {
                val source = argA as v.r1_2
                val flow = i1.t_2.J(DispatchLambda(source, 9))
                flow.collect(FlowStateLambda(value as i1.o1_2, source, argB as i1.x0_2, 9))
                Unit
            }
            19 -> {
                // The return value is whatever zd.b_2.l returns, given the settings dataStore and
                // an ActionCoroutine built from argA and the nullable Long in argB.
                zd.b_2.l((argC as SettingsStore).dataStore, ActionCoroutine(argA, argB as Long?, null, 14))
            }
            20 -> {
                val transitionState = argB as v.z0
                ((v.u1_2.b as Lazy<*>).value as u1.u_2).d(transitionState, v.u1_2.a, transitionState.q)
                val mutex = transitionState.t
                // The state update and the resume of s happen between mutex.e() and mutex.a(null).
                // The finally block makes a(null) run even if resume throws.
                mutex.e()
                try {
                    transitionState.e = transitionState.c.value
                    transitionState.s?.resume(transitionState.c.value)
                    // s is cleared right after resuming, so the same continuation cannot be
                    // resumed a second time, which would throw.
                    transitionState.s = null
                } finally {
                    mutex.a(null)
                }
                Unit
            }
            21 -> {
                val result = value as Result<*>
                // Only a Success writes anything. The token from argB is saved with the profile
                // fields, and the company flag is true exactly when companyName is non-null.
                if (result is Success) {
                    val preferences = (argA as AuthRepository).preferences
                    val profile = result.data as UserProfileResult
                    val token = argB as String
                    val user = profile.user
                    val userData = UserData(
                        user.id, user.firstName, user.lastName, user.email, user.phone, user.avatarUrl,
                        user.city, user.area, user.gender, user.birthDate, user.accountType, token,
                        user.companyName != null, user.companyName
                    )
                    (preferences as AppPreferences).saveUser(userData)
                }
                Unit
            }
            // Calls a on argC with the argA value, then disposes the optional handle in argB. A
            // null handle is skipped.
            22 -> {
                (argC as b0.l_2).a(argA as b0.m_2)
                (argB as DisposableHandle?)?.dispose()
                Unit
            }
            // Same steps as case 22, but argA is cast to b0.k instead of b0.m_2.
            23 -> {
                (argC as b0.l_2).a(argA as b0.k)
                (argB as DisposableHandle?)?.dispose()
                Unit
            }
            24 -> {
                val flow = i1.t_2.J(f1.a1(argA as i1.s2_2, 3))
                // value must be the CoroutineScope handed to FlowStepCollector variant 20 along
                // with argB.
                flow.collect(FlowStepCollector(20, argB, value as CoroutineScope))
                Unit
            }
            25 -> {
                val backStack = argA as i1.x0_2
                // Needs at least two entries. The second-to-last entry (index 2 of a four-entry
                // list, for example) is passed on with the fraction read from argB.
                if ((backStack.value as List<*>).size > 1) {
                    val entry = (backStack.value as List<*>)[(backStack.value as List<*>).size - 2] as w5.j_2
                    val transitionState = argC as v.z0
                    val fraction = (argB as i1.c1).h()
                    transitionState.M(fraction, entry)
                }
                Unit
            }
            26 -> {
                // After a 280 ms pause, argC animates to 0 over 480 ms. Only when animateTo
                // returns is argB set to -1 and the holder's current cleared.
                delay(280)
                (argC as Animatable<Float, *>).animateTo(0.0f, tween(480))
                (argB as i1.c1).i(-1.0f)
                (argA as AnimationHolder).current = null
                Unit
            }
            27 -> {
                this.waitAndSelectIndex()
            }
            28 -> {
                this.consumeAndCancel()
            }
            else -> {
                // Reached by every case number without its own branch. It collects the
                // scroll-state flow built from argC into FlowStepCollector variant 21, along with
                // argA and argB.
                val listState = argC as f0.u_2
                val flow = iv.n_2.h(MappedFlow(i1.t_2.J(ScrollStateLambda(listState, 9)), 3))
                flow.collect(FlowStepCollector(21, argA as i1.x0_2, argB as i1.d1_2))
                Unit
            }
        }
    }
}
