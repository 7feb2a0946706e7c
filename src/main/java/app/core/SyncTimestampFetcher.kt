/*
 * Wraps a downstream FlowCollector and transforms each emitted value according to mode before
 * passing it on. Modes 0 to 5 expect Preferences and emit the value stored under a key built from
 * a fixed prefix plus suffix. Any other mode expects a Result and emits a Result: Loading and
 * Error pass through, and Success converts the products response DTO to the domain
 * ApplicableProductResponse. Here suffix also selects the language, so localized texts are used
 * only for "l1".
 */
package app.core

import androidx.datastore.preferences.core.Preferences
import upsell.domain.model.ApplicableBadge
import upsell.domain.model.ApplicableProduct
import upsell.domain.model.ApplicableProductResponse
import app.upsell.applyproducts.ApplicableProductsResponseDto
import kotlinx.coroutines.flow.FlowCollector
import localization.pickLocalized
import prefs.preferenceKey
import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success

// Modes 0-5 read a stored preference value, any other mode maps the products response to its domain form.
class SyncTimestampFetcher(
    val flow: FlowCollector<Any?>,
    val suffix: String,
    val mode: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (this.mode) {
            0 -> {
                // Keys are plain concatenations. With suffix "l1", mode 0 reads
                // "last_sync_timel1", while modes 4 and 5 include an underscore, for example
                // "latest_car_news_last_fetch_l1". A missing key emits null.
                flow.emit((value as Preferences)[preferenceKey("last_sync_time" + this.suffix)])
            }
            1 -> {
                flow.emit((value as Preferences)[preferenceKey("last_sync_time_seller" + this.suffix)])
            }
            2 -> {
                flow.emit((value as Preferences)[preferenceKey("last_synced_version" + this.suffix)])
            }
            3 -> {
                flow.emit((value as Preferences)[preferenceKey("last_synced_version_seller" + this.suffix)])
            }
            4 -> {
                flow.emit((value as Preferences)[preferenceKey("latest_car_news_last_fetch_" + this.suffix)])
            }
            5 -> {
                flow.emit((value as Preferences)[preferenceKey("latest_car_news_version_" + this.suffix)])
            }
            else -> {
                // The Error is rebuilt around the same exception, and Loading is emitted
                // unchanged.
                val mapped: Result = when (val result = value as Result) {
                    Loading -> Loading
                    is Error -> Error(result.exception)
                    is Success -> {
                        val productsResponse = (result.data as ApplicableProductsResponseDto).productsResponse
                        val currency = productsResponse?.currency
                        val credits = productsResponse?.credits
                        // Credits are built only when both the response and its credits exist,
                        // with warningTimes defaulting to 0 and currency to 1.0; otherwise the
                        // default Credits() is used further down.
                        val parsedCredits = if (productsResponse != null && credits != null) {
                            ApplicableProductResponse.Credits(
                                credits.warningTimes?.toInt() ?: 0,
                                currency ?: 1.0
                            )
                        } else {
                            null
                        }

                        // A null response or product list yields an empty list, not null.
                        val products = productsResponse?.products?.map { product ->
                            val prices = product.prices
                            val nameLocalized = product.nameLocalized
                            val descriptionLocalized = product.descriptionLocalized
                            val defaultPeriod = product.defaultPeriod
                            // A missing id becomes -1, which is also the fallback for badges.
                            val id = product.id ?: -1
                            // The localized texts are used only for "l1" and only when not empty.
                            val name = if (suffix == "l1" && nameLocalized != null && nameLocalized.length > 0) {
                                nameLocalized
                            } else {
                                product.name ?: ""
                            }
                            val description =
                                if (suffix == "l1" && descriptionLocalized != null && descriptionLocalized.length > 0) {
                                    descriptionLocalized
                                } else {
                                    product.description ?: ""
                                }
                            val label = product.label ?: ""
                            // Prices are looked up by the product's defaultPeriod. If that key is
                            // absent from prices or oldPrices, price or oldPrice becomes 0, and a
                            // null defaultPeriod also gives period 0.
                            val price = prices[defaultPeriod]?.toInt() ?: 0
                            val period = if (defaultPeriod != null) defaultPeriod.toInt() else 0
                            val oldPrice = product.oldPrices[defaultPeriod]?.toInt() ?: 0
                            val firstPeriod = product.periods.firstOrNull()
                            // This is true only when the first listed period exists and has an
                            // entry in prices; an empty periods list gives false.
                            val hasFirstPeriodPrice = firstPeriod != null && prices.containsKey(firstPeriod)
                            ApplicableProduct(id, name, description, price, oldPrice, period, label, hasFirstPeriodPrice)
                        } ?: emptyList()

                        val badges = productsResponse?.badges?.map { badge ->
                            val id = badge.id ?: -1
                            // Badge names use pickLocalized with the same suffix, and badge prices
                            // always come from the "3650" entry, defaulting to 0.
                            val name = pickLocalized(badge.name, badge.nameLocalized, suffix)
                            val icon = badge.icon ?: ""
                            val price = badge.prices["3650"]?.toInt() ?: 0
                            val oldPrice = badge.oldPrices["3650"]?.toInt() ?: 0
                            ApplicableBadge(id, price, oldPrice, name, icon)
                        }

                        // A Success is always emitted, with empty lists and the default Credits
                        // filling in for missing parts; aboveAverageSavingValue is passed through
                        // and may be null.
                        Success(
                            ApplicableProductResponse(
                                products,
                                badges ?: emptyList(),
                                parsedCredits ?: ApplicableProductResponse.Credits(),
                                productsResponse?.aboveAverageSavingValue
                            )
                        )
                    }
                }
                flow.emit(mapped)
            }
        }
    }
}
