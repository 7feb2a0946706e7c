/*
 * Renders checkout content from a CheckoutState, with kind fixing which of two layouts invoke
 * draws. Kind 0 turns the successful result's method codes into a payment method list. Any other
 * kind treats scope as scaffold padding and branches on the result. It shows a loading indicator,
 * an error card, or a lazy list whose items come from a LambdaDispatcher built from the same state
 * and callbacks.
 */
package app.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.actions.CallbackLambdas
import app.analytics.AnalyticsLogger
import app.carsearch.ClickEventAction
import app.checkout.CheckoutState
import app.checkout.PaymentMethod
import app.syvinia.LambdaDispatcher
import app.data.MethodsData
import app.dto.ListingActions
import app.result.Error
import app.result.Loading
import app.result.Success
import app.theme.AppLocalShapes.LocalAppShapes
import app.ui.components2.ScreenComponents
import ui.nav.EmptyNavigation

// kind 0 draws the payment method list item, any other kind draws the scaffold body for the current result.
class ResultsContent(
    val state: CheckoutState,
    val callbacks: AnalyticsLogger,
    val viewModel: ListingActions,
    val onAction: (Any?) -> Unit,
    val kind: Int
) {
    /**
     * scope is only read when kind is not 0, and there it must be PaddingValues or the cast
     * throws.
     */
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                // Reached only when the result is Success, since any other result makes this cast
                // throw; null data yields an empty list.
                val data = (this.state.result as Success).data as MethodsData?
                val methods = data?.codes?.mapNotNull { code ->
                    PaymentMethod.all.firstOrNull { it.code == code }
                } ?: emptyList()
                // Methods keep the order of the codes, and a code that matches no entry in
                // PaymentMethod.all is dropped, so codes [known, unknown] give a one-item list.
                PaymentMethodList(
                    methods,
                    this.state.selectedMethod,
                    this.state.enabled,
                    this.state.primaryText,
                    this.state.secondaryText,
                    CallbackLambdas(this.callbacks, this.viewModel, this.onAction, 1),
                    this.onAction
                )
            }

            else -> {
                val paddingValues = scope as PaddingValues
                val result = this.state.result
                // Loading is matched by equality and Success and Error by type, so a result of any
                // other type reaches the throw below.
                if (result == Loading) {
                    LoadingContent(
                        Modifier.padding(top = LocalAppShapes.current.verticalPadding),
                        paddingValues
                    )
                } else if (result !is Success) {
                    if (result !is Error) {
                        throw NoWhenBranchMatchedException()
                    }
                    // The card's edit action is routed back to onAction through ClickEventAction.
                    ScreenComponents.showDetailCard(
                        message = EmptyNavigation(),
                        onEditClick = ClickEventAction(0x12, onAction)
                    )
                } else {
                    // The list fills the parent's width and takes horizontal padding from the
                    // theme corner radius, with the scaffold padding added on top.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth(fraction = 1.0f)
                            .padding(horizontal = LocalAppShapes.current.cornerRadius)
                            .padding(paddingValues),
                        contentPadding = PaddingValues(top = LocalAppShapes.current.verticalPadding),
                        verticalArrangement = Arrangement.spacedBy(LocalAppShapes.current.spacing),
                        content = LambdaDispatcher(
                            this.state,
                            this.callbacks,
                            this.viewModel,
                            this.onAction,
                            0xF
                        )
                    )
                }
            }
        }
    }
}
