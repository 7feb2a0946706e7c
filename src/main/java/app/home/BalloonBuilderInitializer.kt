/*
 * Selects, by index, a lambda that configures the j_2 passed to it. Each branch runs the same d, e
 * and c calls and the same three f_2 calls with palette values, sets D and z, then registers a
 * TouchUnusedEventAction built from the listing. Index 0 and any unmatched index send the "Search"
 * label with ListingButtons.searchBar, while index 1 sends "Post_Ad" with
 * ListingButtons.PostYourAd. Only index 0 also sets T, U and B, and it uses d_2(28.0f) where the
 * other branches use c_2.
 */
package app.home

import android.content.res.Resources
import android.util.TypedValue
import androidx.compose.runtime.Composable
import app.core.TouchUnusedEventAction
import app.dto.ListingActions
import app.theme.AppPalette
import d2.z_2
import np.j_2
import np.x_2
import op.f_2
import app.ui.theme.c_2
import app.ui.theme.d_2

@Composable
fun getBalloonBuilderInitializer(listing: Listing,
                                 index:Int
) : (j_2) -> Unit {
    // This is read here, during composition, because CompositionLocal.current is composable and
    // cannot be read inside the returned plain lambda, which captures this value instead.
    val context = LocalAnalyticsLogger.current
    // Only 0 and 1 are matched; every other value, negatives included, falls to else.
    return when (index) {
        0 -> {
            { it: j_2 ->
                it.T = "search_bar_onboarding"
                it.U = 1
                it.d()
                it.e()
                it.c()
                f_2.e(it, AppPalette.neutralWhiteColor)
                f_2.f(it, z_2.i)
                // The same black at 0.7f is passed in every branch, so a change here must be
                // repeated in the other two.
                f_2.g(it, z_2.c(AppPalette.neutralBlackColor, 0.7f))
                it.D = d_2(28.0f)
                // Overlay padding in dp, converted to pixels
                it.B = x_2(
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -16.0f, Resources.getSystem().displayMetrics),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.0f, Resources.getSystem().displayMetrics),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -16.0f, Resources.getSystem().displayMetrics),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -12.0f, Resources.getSystem().displayMetrics)
                )
                it.z = true
                it.f(
                    TouchUnusedEventAction(
                        context,
                        ListingActions.Listing(
                            listing,
                            listing.id,
                            listing.careerPath,
                            AnalyticsEventArgs.OnBoarding,
                            "Search",
                            ListingButtons.searchBar
                        )
                    )
                )
            }
        }
        // This branch differs from index 0 only in skipping T, U and B, using c_2 for D, and in
        // its event label and button.
        1 -> {
            { it: j_2 ->
                it.d()
                it.e()
                it.c()
                f_2.e(it, AppPalette.neutralWhiteColor)
                f_2.f(it, z_2.i)
                f_2.g(it, z_2.c(AppPalette.neutralBlackColor, 0.7f))
                it.D = c_2
                it.z = true
                it.f(
                    TouchUnusedEventAction(
                        context,
                        ListingActions.Listing(
                            listing,
                            listing.id,
                            listing.careerPath,
                            AnalyticsEventArgs.OnBoarding,
                            "Post_Ad",
                            ListingButtons.PostYourAd
                        )
                    )
                )
            }
        }
        else -> {
            { it: j_2 ->
                it.d()
                it.e()
                it.c()
                f_2.e(it, AppPalette.neutralWhiteColor)
                f_2.f(it, z_2.i)
                f_2.g(it, z_2.c(AppPalette.neutralBlackColor, 0.7f))
                it.D = c_2
                it.z = true
                // The fallback keeps index 1's setup but reports index 0's search-bar label and
                // button.
                it.f(
                    TouchUnusedEventAction(
                        context,
                        ListingActions.Listing(
                            listing,
                            listing.id,
                            listing.careerPath,
                            AnalyticsEventArgs.OnBoarding,
                            "Search",
                            ListingButtons.searchBar
                        )
                    )
                )
            }
        }
    }
}
