/*
 * Builds lazy list item content that shows a banner ad inside an AnimatedVisibility, which fades
 * and expands it in. The banner is padded sideways by the theme's content padding, is 250 dp tall
 * and fills the width. One builder shows it unconditionally, and the other shows it only while the
 * ad state's isLoaded value is true.
 */
package app.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ads.BannerAdState
import app.theme.LocalDimensions
import app.ui.components.BannerAd

/**
 * Lazy list items that show a banner ad in the search screen.
 */
object SearchItemContent {

    /** Always visible banner that fades and expands in. */
    fun bannerItem(ad: BannerAdState): @Composable LazyItemScope.() -> Unit = {
        AnimatedVisibility(
            visible = true,
            enter = fadeIn() + expandVertically()
        ) {
            // The padding is read inside the composable lambda because LocalDimensions.current can
            // only be resolved during composition.
            val horizontalPadding = LocalDimensions.current.contentPadding
            val bannerModifier = Modifier
                .padding(horizontal = horizontalPadding)
                .height(250.dp)
                .fillMaxWidth()
            BannerAd(ad, bannerModifier)
        }
    }

    /** Banner that only appears once the ad reports it has loaded. */
    fun loadedBannerItem(ad: BannerAdState?): @Composable LazyItemScope.() -> Unit = {
        AnimatedVisibility(
            visible = ad?.isLoaded?.value == true,
            enter = fadeIn() + expandVertically()
        ) {
            // A true visible value already implies ad is non-null, but the compiler cannot carry
            // that into this lambda, so this check lets ad be passed on as non-null.
            if (ad != null) {
                val horizontalPadding = LocalDimensions.current.contentPadding
                BannerAd(
                    ad,
                    Modifier
                        .padding(horizontal = horizontalPadding)
                        .height(250.dp)
                        .fillMaxWidth()
                )
            }
        }
    }
}
