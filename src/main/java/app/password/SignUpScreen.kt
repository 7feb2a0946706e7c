/*
 * Builds two different Compose screens behind one callable object: a scrollable sign-up form, and
 * a car-filter sheet whose pages animate from one to the next. The constructor used fixes which
 * one runs: it records a mode and fills only its own group of fields, and the Function3 invoke
 * dispatches on that mode. In the form, each input, link, submit and login action is a handler
 * object cached in the composition slot table and rebuilt only when the values it captures change.
 * Error text lives in shared MutableState holders that both the handlers and the render code read.
 * Both modes first emit a Column layout node, then their children, and close it with endNode.
 */
package app.password

import android.content.Context

import app.analytics.AnalyticsLogger
import app.auth.model.SignUpUiState
import app.auth.navigation.SignUpOptions
import app.authui.AuthButtons
import androidx.core.provider.CallbackWrapper
import app.carfilter.CarFilterContent
import app.carfilter.CarFilterPage
import androidx.compose.runtime.internal.composableLambda
import app.dto.ListingActions
import app.core2.TextHelper
import app.dispatch.ActionRunner
import app.divider.OrDivider
import app.favorites.FavoriteUpdateTracker
import app.forms.FormActionHandler
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.functions.convert.NodeUpdater
import app.handlers.InputChangeHandler
import app.handlers.SocialLoginHandler
import app.host.AnalyticsLoggerHost
import app.ui.LauncherCallback
import app.links.LinkedText
import app.result.Result
import app.specs.TransitionSpecs
import app.text.style.StringResources
import app.transition.AnimatedScreens
import app.ui.animation.AppSpacingUtil
import app.ui.animation.Arrangement
import app.ui.animation.ContainerFunctions
import app.ui.animation.FillModifiers
import app.ui.animation.ListingGridItemModel
import app.ui.background.AppBackground
import app.ui.components2.ScreenComponents
import androidx.compose.ui.Alignment
import app.ui.core.ComposedModifiers
import androidx.compose.ui.Modifier
import app.ui.node.NodeSetters
import app.ui.theme.AppSpacing
import app.validation.SignUpValidation

import com.brarotia.brarotia_egypt.R

/**
 * Implements Function3 so an instance can be passed wherever a three-argument composable body is
 * expected; the arguments arrive untyped and are cast in invoke.
 */
class SignUpScreen : Function3<Any?, Any?, Any?, Any?> {

    // 0: sign-up form content, 1: car filter bottom sheet content
    private val mode: Int

    /**
     * The fields from here through termsField are set only by the first constructor and read only
     * when mode is 0. In a mode 1 instance they stay uninitialized, so reading them would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var loginOptions: SignUpOptions
    private lateinit var formState: SignUpUiState
    private lateinit var onEmailChange: (String) -> Unit
    private lateinit var phone: String
    private lateinit var context: Context
    private lateinit var onPasswordChange: (String) -> Unit
    private lateinit var onTermsClick: (String) -> Unit
    private lateinit var termsLink: String
    private lateinit var privacyLink: String
    private lateinit var viewModel: AnalyticsLogger
    private lateinit var navigator: ListingActions
    private lateinit var validation: SignUpValidation
    private lateinit var analytics: AnalyticsLoggerHost
    private lateinit var onBack: () -> Unit
    private lateinit var tracker: FavoriteUpdateTracker
    private lateinit var tracking: LauncherCallback
    private lateinit var onLoginClick: () -> Unit
    /**
     * These four states are shared with the input handlers below. The handlers receive the same
     * holders, and this class reads their values to show field errors and to decide whether the
     * continue button is enabled.
     */
    private lateinit var emailError: MutableState<String?>
    private lateinit var passwordField: MutableState<String?>
    private lateinit var confirmField: MutableState<String>
    private lateinit var termsField: MutableState<String?>

    /**
     * The fields from here to the end of the list are set only by the second constructor and used
     * only in mode 1, where they are handed unchanged to CarFilterContent; a mode 0 instance
     * leaves them unset.
     */
    private lateinit var brandQueryState: MutableState<*>
    private lateinit var brandSelectionState: MutableState<*>
    private lateinit var brandsState: MutableState<*>
    private lateinit var modelQueryState: MutableState<*>
    private lateinit var modelsState: MutableState<*>
    private lateinit var selectedBrands: Set<*>
    private lateinit var focusState: Set<*>
    private lateinit var expandedTrims: Set<*>
    private lateinit var loginResult: Result<*>
    private lateinit var brandResult: Result<*>
    private lateinit var trimResult: Result<*>
    private lateinit var brandTrimsResult: Result<*>
    private lateinit var recommendedTrimsResult: Result<*>
    private lateinit var trimsByIdsResult: Result<*>
    private lateinit var trimIdsResult: Result<*>
    private lateinit var onBackFn: () -> Unit
    private lateinit var onLoginClickFn: () -> Unit
    private lateinit var onQueryChangeFn: (Any) -> Unit
    private lateinit var onBrandSelectedFn: (Any) -> Unit
    private lateinit var onItemSelectedFn: (Any) -> Unit
    private lateinit var onModelSelectedFn: (Any) -> Unit

    /**
     * Builds the sign-up form variant; every argument is stored as given and read later during
     * composition, not here.
     */
    constructor(
        loginOptions: SignUpOptions,
        formState: SignUpUiState,
        onEmailChange: (String) -> Unit,
        phone: String,
        context: Context,
        onPasswordChange: (String) -> Unit,
        onTermsClick: (String) -> Unit,
        termsLink: String,
        privacyLink: String,
        viewModel: AnalyticsLogger,
        navigator: ListingActions,
        validation: SignUpValidation,
        analytics: AnalyticsLoggerHost,
        onBack: () -> Unit,
        tracker: FavoriteUpdateTracker,
        tracking: LauncherCallback,
        onLoginClick: () -> Unit,
        emailError: MutableState<String?>,
        passwordField: MutableState<String?>,
        confirmField: MutableState<String>,
        termsField: MutableState<String?>,
    ) {
        // Mode 0 routes the untyped invoke to the typed form-rendering overload.
        mode = 0
        this.loginOptions = loginOptions
        this.formState = formState
        this.onEmailChange = onEmailChange
        this.phone = phone
        this.context = context
        this.onPasswordChange = onPasswordChange
        this.onTermsClick = onTermsClick
        this.termsLink = termsLink
        this.privacyLink = privacyLink
        this.viewModel = viewModel
        this.navigator = navigator
        this.validation = validation
        this.analytics = analytics
        this.onBack = onBack
        this.tracker = tracker
        this.tracking = tracking
        this.onLoginClick = onLoginClick
        this.emailError = emailError
        this.passwordField = passwordField
        this.confirmField = confirmField
        this.termsField = termsField
    }

    /**
     * Emits the whole sign-up form inside one Column node. contentPadding is outer padding applied
     * before scrolling, and integer carries the caller's change flags. Nothing is returned; state
     * changes happen only through the cached handlers when the user types or taps.
     */
    fun invoke(contentPadding: ListingGridItemModel, composer: Composer, integer: Int) {
        val signUpOptions = loginOptions
        var changed = integer

        // Bits 1–2 describe contentPadding. When the caller left them at zero, the composer is
        // asked directly, and 4 is stored for changed or 2 for unchanged. Example: integer 0 with
        // a new padding value gives changed 4.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(contentPadding)) 4 else 2
        }

        // The body is skipped only when the masked flags equal 18, meaning contentPadding is known
        // unchanged and bit 16 is set; bit 1 is also handed over. Tracing 4 from the previous
        // step: 4 and 19 is 4, not 18, so the form is composed. skipToGroupEnd in the else branch
        // keeps the slot table in step when the body is skipped.
        if (composer.shouldExecute((changed and 19) != 18, changed and 1)) {
            val alignment = Alignment.CenterHorizontally
            val modifier = Modifier.Companion
            // The modifier chain is built inside out: fill the available size, apply
            // contentPadding, add screenPadding as symmetric padding, make it vertically
            // scrollable with a remembered scroll state, then add IME padding around it all.
            val screenModifier = ContainerFunctions.imePadding(
                AppBackground.verticalScroll(
                    ContainerFunctions.paddingSymmetric(
                        ContainerFunctions.padding(
                            FillModifiers.fillMaxSize(modifier, 1f),
                            contentPadding
                        ),
                        AppSpacing.AppSpacingUtil(composer).screenPadding,
                        0f,
                        2
                    ),
                    AppBackground.rememberScrollState(composer),
                    true
                )
            )

            // Column layout node
            val measurePolicy = AppSpacingUtil.columnMeasurePolicy(Arrangement.Top, alignment, composer, 48)
            // Node identity and composition locals are captured before the node is started, so
            // they can be written into it right after creation or reuse.
            val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = ComposedModifiers.materialize(composer, screenModifier)
            val nodeFactory = NodeSetters.Constructor
            // startReusableNode must be matched by endNode at the end of the body. A fresh node is
            // created only while the composer is inserting; otherwise the existing node is reused.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            // These setters run in this order on each composition, applying measure policy,
            // composition locals, key hash, the init step and finally the materialized modifier to
            // the current node.
            NodeUpdater.set(composer, measurePolicy, NodeSetters.SetMeasurePolicy)
            NodeUpdater.set(composer, localMap, NodeSetters.SetCompositionLocals)
            NodeUpdater.setCompositeKeyHash(composer, compositeKeyHash, NodeSetters.SetCompositeKeyHash)
            NodeUpdater.init(composer, NodeSetters.InitNode)
            NodeUpdater.set(composer, materializedModifier, NodeSetters.SetModifier)

            // Header with a title and a subtitle string resource; the null slots and the trailing
            // 0 and 9 are passed as given.
            ScreenComponents.screenHeader(
                null,
                StringResources.stringResource(R.string.start_your_car_journey, composer),
                StringResources.stringResource(R.string.register_to_browse_list_and_connect_on_brarotia, composer),
                null,
                composer,
                0,
                9
            )

            ContainerFunctions.spacer(
                composer,
                FillModifiers.height(modifier, AppSpacing.AppSpacingUtil(composer).sectionSpacing)
            )

            val emailEnabled = signUpOptions.emailEnabled
            val phoneEnabled = signUpOptions.phoneEnabled
            // The label depends on the enabled sign-in channels. Email plus phone gives the
            // combined mobile-or-email label, and phone alone gives the mobile label. Any other
            // case, including neither channel enabled, falls back to the email label. The first
            // number of each pair travels with the resource into groupedString.
            val (hintRes, resId) = when {
                emailEnabled && phoneEnabled -> 1326629898 to R.string.mobile_email_address
                phoneEnabled -> 1326760625 to R.string.mobile_number
                else -> -788482615 to R.string.email_address
            }

            val label = TextHelper.groupedString(
                composer, hintRes, resId, composer, false
            )
            val identifier = formState.identifier

            // Callbacks are cached and only recreated when their inputs change
            val emailInputsChanged = composer.changed(onEmailChange) or composer.changed(signUpOptions) or
                    composer.changed(phone) or composer.changedInstance(context)
            // rememberedValue reads the next slot in call order, so each cached handler relies on
            // every earlier rememberedValue call running in the same order on each composition. A
            // new InputChangeHandler is stored when any captured input changed or the slot was
            // never filled.
            var emailHandler = composer.rememberedValue()
            if (emailInputsChanged || emailHandler === Composer.Empty) {
                emailHandler = InputChangeHandler(onEmailChange, signUpOptions, phone, context, emailError, 5)
                composer.updateRememberedValue(emailHandler)
            }

            // The placeholder follows the same three-way channel rule as the label, with
            // emailEnabled read again from signUpOptions.
            val (placeholderKey, placeholderRes) = when {
                signUpOptions.emailEnabled && phoneEnabled -> 1327865341 to R.string.enter_your_email_or_mobile_number
                phoneEnabled -> 1328008902 to R.string.enter_your_mobile_number
                else -> 1328102894 to R.string.enter_your_email
            }

            // Identifier field: it passes !formState.isLoading in the slot where the password
            // fields pass true. Its error flag and message both come from emailError, so a null
            // value shows no error.
            ScreenComponents.textField(
                null,
                label,
                identifier,
                emailHandler as (String) -> Unit,
                TextHelper.groupedString(composer, placeholderKey, placeholderRes, composer, false),
                !formState.isLoading,
                0,
                true, null, null, null, null, null,
                emailError.value != null,
                emailError.value,
                null, null, null, null, 0L,
                null, 0L,
                composer, 100663296, 0, 0, 16727745
            )

            val label2 = TextHelper.spacedLabel(
                modifier,
                AppSpacing.AppSpacingUtil(composer).screenPadding,
                composer,
                R.string.password,
                composer
            )
            val password = formState.password

            // Only onPasswordChange and context are compared here; the three state holders passed
            // to the handler are not checked.
            val passwordInputsChanged = composer.changed(onPasswordChange) or composer.changedInstance(context)
            var passwordHandler = composer.rememberedValue()
            if (passwordInputsChanged || passwordHandler === Composer.Empty) {
                passwordHandler = InputChangeHandler(onPasswordChange, context, passwordField, confirmField, termsField, 6)
                composer.updateRememberedValue(passwordHandler)
            }

            // The password field reads passwordField as its error source, for both the flag and
            // the message.
            ScreenComponents.textField(
                null,
                label2,
                password,
                passwordHandler as (String) -> Unit,
                StringResources.stringResource(R.string.enter_password, composer),
                true,
                7,
                true, null, null, null, null, null,
                passwordField.value != null,
                passwordField.value,
                null, null, null, null, 0L,
                null, 0L,
                composer, 113442816, 48, 0, 16725569
            )

            val label3 = TextHelper.spacedLabel(
                modifier,
                AppSpacing.AppSpacingUtil(composer).screenPadding,
                composer,
                R.string.confirm_password,
                composer
            )
            // The confirm field's text is held in confirmField rather than in formState.
            val confirmValue = confirmField.value

            // The confirm handler captures formState and is rebuilt whenever a different formState
            // instance arrives, so it never keeps an old one.
            val confirmInputsChanged = composer.changedInstance(formState) or composer.changedInstance(context)
            var confirmHandler = composer.rememberedValue()
            if (confirmInputsChanged || confirmHandler === Composer.Empty) {
                confirmHandler = FormActionHandler(formState, context, confirmField, termsField, 7)
                composer.updateRememberedValue(confirmHandler)
            }

            // The confirm field's error flag and message are read from termsField.
            ScreenComponents.textField(
                null,
                label3,
                confirmValue,
                confirmHandler as (String) -> Unit,
                StringResources.stringResource(R.string.enter_password, composer),
                true,
                7,
                true, null, null, null, null, null,
                termsField.value != null,
                termsField.value,
                null, null, null, null, 0L,
                null, 0L,
                composer, 113442816, 48, 0, 16725569
            )

            val termsHint = StringResources.stringResource(
                R.string.by_continuing_you_acknowledge_that_you_read_and_agree_to_our_terms_and_conditions_and_privacy_policy,
                composer
            )
            // The two chip labels are the linked parts of termsHint; the link handler is typed as
            // taking a String and captures termsLink and privacyLink.
            val termsChips = listOf(
                StringResources.stringResource(R.string.terms_and_conditions, composer),
                StringResources.stringResource(R.string.privacy_policy, composer)
            )
            val termsModifier = ContainerFunctions.paddingEdges(
                modifier,
                0f,
                AppSpacing.AppSpacingUtil(composer).screenPadding,
                0f,
                0f,
                13
            )

            // The link handler is rebuilt whenever either URL, the click callback or the context
            // changes, so a cached handler never holds an outdated link.
            val linkInputsChanged = composer.changedInstance(context) or composer.changed(onTermsClick) or
                    composer.changed(termsLink) or composer.changed(privacyLink)
            var linkHandler = composer.rememberedValue()
            if (linkInputsChanged || linkHandler === Composer.Empty) {
                linkHandler = FormActionHandler(context, onTermsClick, termsLink, privacyLink, 8)
                composer.updateRememberedValue(linkHandler)
            }

            LinkedText.render(
                termsHint,
                termsChips,
                termsModifier,
                0L, 0L, null, 0,
                linkHandler as (String) -> Unit,
                composer,
                0
            )

            // The button padding uses screenPadding and largeSpacing on two edges; the trailing 5
            // is passed as given.
            val buttonModifier = ContainerFunctions.paddingEdges(
                modifier,
                0f,
                AppSpacing.AppSpacingUtil(composer).screenPadding,
                0f,
                AppSpacing.AppSpacingUtil(composer).largeSpacing,
                5
            )
            val continueText = StringResources.stringResource(R.string.continue_cta_txt, composer)
            val isLoading = formState.isLoading
            // Continue is enabled only when no form-level or field error is present and the
            // identifier, password and confirmation are all non-empty. Example: identifier and
            // password filled but confirmField empty gives false, so the button stays disabled
            // even with no errors.
            val canContinue = formState.error == null &&
                    emailError.value == null &&
                    passwordField.value == null &&
                    termsField.value == null &&
                    formState.identifier.isNotEmpty() &&
                    formState.password.isNotEmpty() &&
                    confirmField.value.isNotEmpty()

            // The submit runner captures six inputs; changing any of them, including the
            // validation object or onBack, replaces the cached ActionRunner.
            val submitInputsChanged = composer.changedInstance(formState) or composer.changedInstance(viewModel) or
                    composer.changedInstance(navigator) or composer.changed(validation) or
                    composer.changedInstance(analytics) or composer.changed(onBack)
            var submitHandler = composer.rememberedValue()
            if (submitInputsChanged || submitHandler === Composer.Empty) {
                submitHandler = ActionRunner(formState, viewModel, navigator, validation, analytics, onBack, 5)
                composer.updateRememberedValue(submitHandler)
            }

            // isLoading is passed separately from canContinue, so the loading flag reaches the
            // button independently of whether it is enabled.
            ScreenComponents.primaryButton(
                buttonModifier,
                continueText,
                canContinue,
                isLoading,
                null,
                submitHandler as () -> Unit,
                composer,
                0,
                112
            )

            // Each branch opens a replace group with its own key, and both close at the shared
            // endReplaceGroup below. This keeps the social handler's remembered slot from shifting
            // the login handler's slot when socialLoginEnabled flips.
            if (signUpOptions.socialLoginEnabled) {
                composer.startReplaceGroup(1332770285)

                val dividerModifier = ContainerFunctions.paddingEdges(
                    modifier,
                    0f, 0f, 0f,
                    AppSpacing.AppSpacingUtil(composer).largeSpacing, 7
                )
                OrDivider.render(
                    0,
                    composer,
                    StringResources.stringResource(R.string.or, composer),
                    dividerModifier
                )

                // The social button takes its loading flag from isSocialLoading, separate from the
                // main form's isLoading.
                val socialLoading = formState.isSocialLoading
                val socialModifier = ContainerFunctions.paddingEdges(
                    modifier,
                    0f, 0f, 0f,
                    AppSpacing.AppSpacingUtil(composer).smallSpacing, 7
                )
                val socialInputsChanged = composer.changedInstance(viewModel) or composer.changedInstance(navigator) or
                        composer.changedInstance(tracker) or composer.changedInstance(tracking)
                var socialHandler = composer.rememberedValue()
                if (socialInputsChanged || socialHandler === Composer.Empty) {
                    socialHandler = SocialLoginHandler(viewModel, navigator, tracker, tracking, 6)
                    composer.updateRememberedValue(socialHandler)
                }

                AuthButtons.socialLoginButton(
                    0,
                    composer,
                    socialHandler as () -> Unit,
                    socialModifier,
                    socialLoading
                )
            } else {
                // An empty group when social login is off: nothing is emitted, but a group is
                // still opened so the following endReplaceGroup stays balanced.
                composer.startReplaceGroup(1319201151)
            }
            composer.endReplaceGroup()

            val promptModifier = ContainerFunctions.paddingEdges(
                modifier,
                0f, 0f, 0f,
                AppSpacing.AppSpacingUtil(composer).mediumSpacing, 7
            )
            val loginInputsChanged = composer.changed(onLoginClick)
            var loginHandler = composer.rememberedValue()
            if (loginInputsChanged || loginHandler === Composer.Empty) {
                // CallbackWrapper wraps onLoginClick into the no-argument handler the prompt is
                // given; it is rebuilt only when onLoginClick changes.
                loginHandler = CallbackWrapper(14, onLoginClick)
                composer.updateRememberedValue(loginHandler)
            }

            AuthButtons.accountPrompt(
                0,
                composer,
                StringResources.stringResource(R.string.already_have_an_account, composer),
                StringResources.stringResource(R.string.login, composer),
                loginHandler as () -> Unit,
                promptModifier
            )
            // Closes the Column node opened by startReusableNode; all form content above is its
            // children.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Builds the car filter variant; the arguments are stored here and passed on together to
     * CarFilterContent during composition.
     */
    constructor(
        brandQueryState: MutableState<*>,
        brandSelectionState: MutableState<*>,
        brandsState: MutableState<*>,
        modelQueryState: MutableState<*>,
        modelsState: MutableState<*>,
        selectedBrands: Set<*>,
        focusState: Set<*>,
        expandedTrims: Set<*>,
        loginResult: Result<*>,
        brandResult: Result<*>,
        trimResult: Result<*>,
        brandTrimsResult: Result<*>,
        recommendedTrimsResult: Result<*>,
        trimsByIdsResult: Result<*>,
        trimIdsResult: Result<*>,
        onBackFn: () -> Unit,
        onLoginClickFn: () -> Unit,
        onQueryChangeFn: (Any) -> Unit,
        onBrandSelectedFn: (Any) -> Unit,
        onItemSelectedFn: (Any) -> Unit,
        onModelSelectedFn: (Any) -> Unit,
    ) {
        // Mode 1 makes invoke render the filter sheet instead of the form; any mode other than 0
        // takes this path.
        mode = 1
        this.brandQueryState = brandQueryState
        this.onBackFn = onBackFn
        this.onQueryChangeFn = onQueryChangeFn
        this.loginResult = loginResult
        this.selectedBrands = selectedBrands
        this.onBrandSelectedFn = onBrandSelectedFn
        this.brandResult = brandResult
        this.focusState = focusState
        this.onItemSelectedFn = onItemSelectedFn
        this.onModelSelectedFn = onModelSelectedFn
        this.trimResult = trimResult
        this.brandSelectionState = brandSelectionState
        this.brandsState = brandsState
        this.modelQueryState = modelQueryState
        this.modelsState = modelsState
        this.onLoginClickFn = onLoginClickFn
        this.brandTrimsResult = brandTrimsResult
        this.recommendedTrimsResult = recommendedTrimsResult
        this.trimsByIdsResult = trimsByIdsResult
        this.expandedTrims = expandedTrims
        this.trimIdsResult = trimIdsResult
    }

    /**
     * Dispatches on mode. Mode 0 casts the three arguments to the padding model, Composer and Int
     * and returns the typed overload's Unit; an argument of the wrong type throws
     * ClassCastException here.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? = when (mode) {
        0 -> invoke(scope as ListingGridItemModel, composerArg as Composer, changedArg as Int)
        else -> {
            val composer = composerArg as Composer
            val changed = changedArg as Int
            // Only bits 0 and 4 are checked. With changed 16 the masked value is 16, so parameters
            // count as unchanged and the body may be skipped; with changed 0 it composes.
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                val sheetModifier = FillModifiers.fillMaxWidth(Modifier.Companion, 1f)

                // Column layout node
                val measurePolicy = AppSpacingUtil.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val materializedModifier = ComposedModifiers.materialize(composer, sheetModifier)
                val nodeFactory = NodeSetters.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, measurePolicy, NodeSetters.SetMeasurePolicy)
                NodeUpdater.set(composer, localMap, NodeSetters.SetCompositionLocals)
                NodeUpdater.setCompositeKeyHash(composer, compositeKeyHash, NodeSetters.SetCompositeKeyHash)
                NodeUpdater.init(composer, NodeSetters.InitNode)
                NodeUpdater.set(composer, materializedModifier, NodeSetters.SetModifier)

                // brandQueryState holds the current CarFilterPage, the target state
                // animatedContent switches on; a value of any other type fails this cast.
                val page = brandQueryState.value as CarFilterPage
                // The transition spec captures no inputs, so it is stored once on first
                // composition and reused from then on.
                var transitionSpec = composer.rememberedValue()
                if (transitionSpec === Composer.Empty) {
                    transitionSpec = TransitionSpecs(28)
                    composer.updateRememberedValue(transitionSpec)
                }

                // Animates whenever page changes, under the label screen_transition. The content
                // lambda wraps a CarFilterContent built from every filter field and is registered
                // under a fixed key with tracking on.
                AnimatedScreens.animatedContent(
                    page,
                    null,
                    transitionSpec as (Any?) -> Any?,
                    null,
                    "screen_transition",
                    null,
                    composableLambda(
                        key = -341095946, tracked = true,
                        block = CarFilterContent(
                            brandSelectionState,
                            brandsState,
                            brandQueryState,
                            modelQueryState,
                            modelsState,
                            selectedBrands,
                            focusState,
                            expandedTrims,
                            loginResult,
                            brandResult,
                            trimResult,
                            brandTrimsResult,
                            recommendedTrimsResult,
                            trimsByIdsResult,
                            trimIdsResult,
                            onBackFn,
                            onLoginClickFn,
                            onQueryChangeFn,
                            onBrandSelectedFn,
                            onItemSelectedFn,
                            onModelSelectedFn
                        ),
                        composer = composer
                    ),
                    composer,
                    1597824,
                    42
                )
                // Closes the sheet Column node opened above.
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            // The Function3 contract needs a return value; mode 1 yields Unit.
            Unit
        }
    }
}
