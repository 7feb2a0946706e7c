/*
 * Acts as a click callback on the account settings screen that reads the AccountSettingUiState it
 * was built with and sends one event, chosen by kind, to onResult. Kind 0 retries with the ad
 * image as a one-item list, or an empty list when there is no image. The other kinds send nothing
 * while the state reports loading. Otherwise kind 1 sends NoBanner, and kinds 2 to 4 open the
 * name, email or phone change with the user's current value. Any other kind sends EmptyState.
 */
package app.home2;

import account.edit.EmptyState;
import account.edit.NavigateToEmailChange;
import account.edit.NavigateToNameChange;
import account.edit.NavigateToPhoneNumberChange;
import account.edit.NoBanner;
import account.edit.OnRetryImageSelected;
import app.ui.state.AccountSettingUiState;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import model.SellerInfo;
import model.VehicleInfo;

public final class VehicleStateAction implements Function0 {
    public final int kind;
    public final AccountSettingUiState state;
    public final Function1 onResult;

    public VehicleStateAction(AccountSettingUiState accountSettingUiState, Function1 onResult, int kind) {
        this.kind = kind;
        this.state = accountSettingUiState;
        this.onResult = onResult;
    }

    /**
     * This is shorthand for kind 0, with the arguments in the reverse order.
     */
    public VehicleStateAction(Function1 onResult, AccountSettingUiState accountSettingUiState) {
        this.kind = 0;
        this.onResult = onResult;
        this.state = accountSettingUiState;
    }

    @Override
    public final Object invoke() {
        String str;
        switch (this.kind) {
            case 0:
                VehicleInfo car = this.state.getAdImage();
                // For example, a present image gives a list of one and null gives emptyList, so
                // the event never carries a null list.
                this.onResult.invoke(new OnRetryImageSelected(car != null ? CollectionsKt.listOf(car) : CollectionsKt.emptyList()));
                return Unit.INSTANCE;
            case 1:
                if (!this.state.isLoading()) {
                    this.onResult.invoke(NoBanner.INSTANCE);
                }
                return Unit.INSTANCE;
            case 2:
                AccountSettingUiState accountSettingUiState = this.state;
                if (!accountSettingUiState.isLoading()) {
                    SellerInfo user = accountSettingUiState.getUserProfile();
                    // Only a missing profile is mapped to an empty string here; the name from a
                    // present profile is passed on exactly as getName returns it.
                    str = user != null ? user.getName() : "";
                    this.onResult.invoke(new NavigateToNameChange(str));
                }
                return Unit.INSTANCE;
            case 3:
                AccountSettingUiState accountSettingUiState2 = this.state;
                if (!accountSettingUiState2.isLoading()) {
                    SellerInfo user2 = accountSettingUiState2.getUserProfile();
                    // Both a missing profile and a null email fall back to an empty string, so
                    // NavigateToEmailChange always receives a non-null value.
                    if (user2 == null || (str = user2.getEmail()) == null) {
                        str = "";
                    }
                    this.onResult.invoke(new NavigateToEmailChange(str));
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 4:
                AccountSettingUiState accountSettingUiState3 = this.state;
                // Returning early has the same effect as the guarded branches above: no event is
                // sent while the state is loading.
                if (accountSettingUiState3.isLoading()) {
                    return Unit.INSTANCE;
                }
                SellerInfo user3 = accountSettingUiState3.getUserProfile();
                // As in the email branch, a missing profile or a null mobile number gives an empty
                // string.
                if (user3 == null || (str = user3.getMobile()) == null) {
                    str = "";
                }
                this.onResult.invoke(new NavigateToPhoneNumberChange(str));
                return Unit.INSTANCE;
            default:
                if (!this.state.isLoading()) {
                    this.onResult.invoke(EmptyState.INSTANCE);
                }
                return Unit.INSTANCE;
        }
    }
}
