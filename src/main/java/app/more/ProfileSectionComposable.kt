/*
 * Renders one of four account-edit screens as a navigation destination's composable content: name,
 * email, phone or password. Kind selects the screen, and every kind past 2 gives the password
 * screen. Each branch resolves the AccountViewModel for the stored owner and collects one of its
 * state holders through IconResources.collectAsState. It then remembers function references bound
 * to the view model's intent handlers and calls the matching VehicleScreens function. Remembered
 * slots are read in a fixed order on each composition, so adding, removing or reordering a
 * remember step shifts which slot every later step reads. Callback serves as the back action for
 * every screen except email.
 */
package app.more

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.compose.animation.AnimatedContentScope
import app.dispatch.ActionInvoker
import app.common.IconFactory
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function4
import androidx.navigation.NavBackStackEntry
import accountsettings.AccountViewModel
import profile.presentation.intent.AccountSettingNetworkIntent
import profile.presentation.intent.ChangeEmailIntent
import profile.presentation.intent.ChangeNameIntent
import profile.presentation.intent.ChangePasswordIntent
import profile.presentation.intent.ChangePhoneIntent
import app.home2.VehicleScreens
import app.ui.state.ChangeEmailUiState
import app.ui.state.ChangeNameUiState
import app.ui.state.ChangePasswordUiState
import app.ui.state.ChangePhoneUiState
import reflection.ListingActionCast
import app.dispatch2.LambdaFunction
import androidx.compose.runtime.Composer
import app.timestamp.IconResources
import app.util4.FocusHelper

class ProfileSectionComposable(
    private val storeOwner: ViewModelStoreOwner,
    private val callback: ActionInvoker,
    private val kind: Int
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: AnimatedContentScope,
        p2: NavBackStackEntry,
        p3: Composer,
        p4: Int
    ) {
        when (kind) {
            0 -> {
                val owner = storeOwner
                val scope = IconFactory.currentScope(owner, p3)
                // Owners that supply default creation extras pass them on to the view model
                // factory. Every other owner gets CreationExtras.Empty.
                val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
                val viewModel = FocusHelper.resolveViewModel(AccountViewModel::class, owner, scope, extras, p3) as AccountViewModel
                val uiState = IconResources.collectAsState(viewModel.phoneStateRef, p3).value as ChangeNameUiState
                val events = viewModel.changePasswordStateRef
                // Reuse the remembered function reference unless the view model instance changed.
                val changed = p3.changedInstance(viewModel)
                // The first time this slot is reached, rememberedValue returns the Composer.Empty
                // sentinel, so the check below builds the reference on first composition as well
                // as on view model change.
                var onIntent = p3.rememberedValue()
                if (changed || onIntent === Composer.Empty) {
                    // The reference is bound to this view model instance, so invoking it calls
                    // onChangeNameIntent on that instance.
                    val reference = LambdaFunction(
                        1, viewModel, AccountViewModel::class.java, "onChangeNameIntent",
                        "onChangeNameIntent(Lprofile/presentation/intent/ChangeNameIntent;)V", 0, 13
                    )
                    p3.updateRememberedValue(reference)
                    onIntent = reference
                }
                // The remembered reference is cast to a name-intent handler, and callback is
                // passed as the screen's back action.
                VehicleScreens.changeNameScreen(uiState, events, onIntent as ListingActionCast as Function1<ChangeNameIntent, Unit>, callback, p3, 0)
            }
            1 -> {
                val owner = storeOwner
                val scope = IconFactory.currentScope(owner, p3)
                val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
                val viewModel = FocusHelper.resolveViewModel(AccountViewModel::class, owner, scope, extras, p3) as AccountViewModel
                val stateHolder = IconResources.collectAsState(viewModel.emailStateRef, p3)
                val uiState = stateHolder.value as ChangeEmailUiState
                val events = viewModel.emailEvents
                // Uses the same remember pattern as the name branch, here for onChangeEmailIntent.
                val changed = p3.changedInstance(viewModel)
                var onIntent = p3.rememberedValue()
                val empty = Composer.Empty
                if (changed || onIntent === empty) {
                    val reference = LambdaFunction(
                        1, viewModel, AccountViewModel::class.java, "onChangeEmailIntent",
                        "onChangeEmailIntent(Lprofile/presentation/intent/ChangeEmailIntent;)V", 0, 14
                    )
                    p3.updateRememberedValue(reference)
                    onIntent = reference
                }
                val onChangeEmailIntent = onIntent as ListingActionCast as Function1<ChangeEmailIntent, Unit>
                // The back action is rebuilt when either the state holder or the callback changes,
                // so the remembered IndexedTask never holds an old holder or callback.
                val stateChanged = p3.changed(stateHolder)
                val onBack = callback
                val shouldUpdate = stateChanged or p3.changed(onBack)
                var onModified = p3.rememberedValue()
                if (shouldUpdate || onModified === empty) {
                    // IndexedTask kind 1 marks the email state dismissed and then runs the back
                    // callback.
                    onModified = IndexedTask(1, onBack, stateHolder)
                    p3.updateRememberedValue(onModified)
                }
                // The email screen gets this combined action as its back handler, where the other
                // screens receive callback directly.
                VehicleScreens.changeEmailScreen(uiState, events, onChangeEmailIntent, onModified as Function0<*>, p3, 8)
            }
            2 -> {
                val owner = storeOwner
                val scope = IconFactory.currentScope(owner, p3)
                val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
                val viewModel = FocusHelper.resolveViewModel(AccountViewModel::class, owner, scope, extras, p3) as AccountViewModel
                val uiState = IconResources.collectAsState(viewModel.accountSettingsState, p3).value as ChangePhoneUiState
                val changed = p3.changedInstance(viewModel)
                // The phone screen needs two references, taken from two consecutive remembered
                // slots: first the network-intent handler, then the phone-intent handler.
                var networkIntent = p3.rememberedValue()
                val empty = Composer.Empty
                if (changed || networkIntent === empty) {
                    val reference = LambdaFunction(
                        1, viewModel, AccountViewModel::class.java, "accountSettingsNetworkIntent",
                        "accountSettingsNetworkIntent(Lprofile/presentation/intent/AccountSettingNetworkIntent;)V",
                        0, 15
                    )
                    p3.updateRememberedValue(reference)
                    networkIntent = reference
                }
                val filter = networkIntent as ListingActionCast
                val events = viewModel.phoneEvents
                // The view model is compared again so the second reference is rebuilt under the
                // same condition as the first, each through its own change check.
                val changedAgain = p3.changedInstance(viewModel)
                var phoneIntent = p3.rememberedValue()
                if (changedAgain || phoneIntent === empty) {
                    val reference = LambdaFunction(
                        1, viewModel, AccountViewModel::class.java, "onChangePhoneIntent",
                        "onChangePhoneIntent(Lprofile/presentation/intent/ChangePhoneIntent;)V", 0, 16
                    )
                    p3.updateRememberedValue(reference)
                    phoneIntent = reference
                }
                val filter2 = phoneIntent as ListingActionCast
                VehicleScreens.changePhoneScreen(
                    uiState,
                    filter as Function1<AccountSettingNetworkIntent, Unit>,
                    events,
                    filter2 as Function1<ChangePhoneIntent, Unit>,
                    callback,
                    p3,
                    8
                )
            }
            else -> {
                // Any kind other than 0, 1 or 2 shows the password screen.
                val owner = storeOwner
                val scope = IconFactory.currentScope(owner, p3)
                val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
                val viewModel = FocusHelper.resolveViewModel(AccountViewModel::class, owner, scope, extras, p3) as AccountViewModel
                val uiState = IconResources.collectAsState(viewModel.passwordState, p3).value as ChangePasswordUiState
                val events = viewModel.passwordEvents
                val changed = p3.changedInstance(viewModel)
                var onIntent = p3.rememberedValue()
                if (changed || onIntent === Composer.Empty) {
                    val reference = LambdaFunction(
                        1, viewModel, AccountViewModel::class.java, "onPasswordIntent",
                        "onPasswordIntent(Lprofile/presentation/intent/ChangePasswordIntent;)V", 0, 17
                    )
                    p3.updateRememberedValue(reference)
                    onIntent = reference
                }
                VehicleScreens.changePasswordScreen(uiState, events, onIntent as ListingActionCast as Function1<ChangePasswordIntent, Unit>, callback, p3, 0)
            }
        }
    }
}
