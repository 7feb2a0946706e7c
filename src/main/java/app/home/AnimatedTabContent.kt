/*
 * Renders the body of an animated tab switch, in which the target index picks one of six sections
 * and each call composes only the section for that index. Indices 0 to 2 pair a Result state with
 * a content callback. They also wrap their own transition callback and MutableState in a
 * WebViewNavigationAction, which is passed to the section as its modifier. Indices 3 to 5 draw
 * their lists from the shared FilterConfigurations instead. Any other index composes nothing.
 */
package app.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.listing.FilterConfigurations
import app.result.Result
import app.webview.WebViewNavigationAction

/**
 * AnimatedContent body that routes the selected tab index to its section composable.
 *
 * Tabs 0-2 get a remembered action bound to their own transition callback and state.
 */
class AnimatedTabContent(
    private val firstState: Result<*>,
    private val firstContent: (Any?) -> Unit,
    private val firstTransition: () -> Unit,
    private val secondState: Result<*>,
    private val secondContent: (Any?) -> Unit,
    private val secondTransition: () -> Unit,
    private val thirdState: Result<*>,
    private val thirdContent: (Any?) -> Unit,
    private val thirdTransition: () -> Unit,
    private val tabs: FilterConfigurations,
    private val title: String,
    private val subtitle: (Any?) -> Unit,
    private val itemContent: (Any?) -> Unit,
    private val trailingContent: (Any?) -> Unit,
    private val firstSpec: MutableState<*>,
    private val secondSpec: MutableState<*>,
    private val thirdSpec: MutableState<*>
) : @Composable AnimatedContentScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, targetState: Int) {
        // There is no else branch, so an index below 0 or above 5 leaves this content empty.
        when (targetState) {
            0 -> {
                // The remember call is keyed only on firstTransition, so the action object
                // survives recomposition and is rebuilt only when a different callback instance
                // arrives. A new firstSpec alone does not rebuild it.
                val brandsAction = remember(firstTransition) {
                    // caseIndex runs 1, 2, 3 for tabs 0, 1, 2, always one higher than the tab
                    // index.
                    WebViewNavigationAction(
                        callback = firstTransition,
                        state = firstSpec,
                        caseIndex = 1
                    )
                }
                BrandsSection(
                    state = firstState,
                    content = firstContent,
                    modifier = brandsAction
                )
            }
            1 -> {
                val modelsAction = remember(secondTransition) {
                    WebViewNavigationAction(
                        callback = secondTransition,
                        state = secondSpec,
                        caseIndex = 2
                    )
                }
                ModelsSection(
                    state = secondState,
                    content = secondContent,
                    modifier = modelsAction
                )
            }
            2 -> {
                val citiesAction = remember(thirdTransition) {
                    WebViewNavigationAction(
                        callback = thirdTransition,
                        state = thirdSpec,
                        caseIndex = 3
                    )
                }
                CitiesSection(
                    state = thirdState,
                    content = thirdContent,
                    modifier = citiesAction
                )
            }
            // Tabs 3 to 5 take no Result state, so they have no loading or error branch and render
            // whatever lists tabs holds at that moment.
            3 -> {
                FilterChipsSection(
                    items = tabs.budgets,
                    title = title,
                    subtitle = subtitle
                )
            }
            4 -> {
                LatestSection(
                    items = tabs.bodyTypes,
                    content = itemContent
                )
            }
            5 -> {
                FeaturedCarousel(
                    items = tabs.ccRanges,
                    content = trailingContent
                )
            }
        }
    }
}
