/*
 * Renders one lazy-list row per call: invoke casts items[index] and owner to the types the chosen
 * case expects, builds a remembered click handler that reports back to owner, and shows a
 * NewsCard, a DealerCard or a SelectedValueChip. A wrong element type throws ClassCastException,
 * and an index outside items throws.
 */
package app.ui3

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.search4.FeaturedDealer
import app.search.ui.CarSearchComponents
import app.util2.DateHelper
import home.data.model.BlogCategoriesDomain
import home.data.model.BlogModelDomain
import java.util.Locale

/**
 * Item content for the news, dealer and selected-value lazy lists; [caseId] selects which one.
 */
class ListItemRenderer(
    val items: List<*>,
    val owner: Function<*>,
    val caseId: Int,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        when (caseId) {
        0 -> {
            val item = items[index] as BlogModelDomain
            val c = owner as Function2<String, Any, Unit>
            // Lower-cases the title and joins its words again through the transform
            val formattedTitle = item.title?.lowercase(Locale.ROOT)?.split(" ")
                ?.joinToString(" ") { p1 ->
                    if (p1.isNotEmpty()) p1[0].uppercaseChar() + p1.substring(1) else p1
                } ?: ""
            val formattedDate = DateHelper.normalizeDate(item.postDate)
            // An empty category list gives an empty category string.
            val firstCategory = item.blogCategories.firstOrNull() as BlogCategoriesDomain?
            val category = firstCategory?.title ?: ""
            val imageUrl = item.image ?: ""
            // Keyed on item and callback, so the lambda is rebuilt only when either changes; a
            // null url makes the click do nothing.
            val onClick = remember(item, c) {
                {
                    val url = item.url
                    if (url != null) {
                        c(item.title ?: "", url)
                    }
                }
            }
            NewsCard(formattedTitle, formattedDate, category, imageUrl, onClick, null)
        }
        1 -> {
            val dealer = items[index] as FeaturedDealer
            val c = owner as Function3<Int, String, String, Unit>
            // A null slug is sent as "", while id and name are passed on as they are.
            val onClick = remember(c, dealer) { { c(dealer.id, dealer.name, dealer.slug ?: "") } }
            CarSearchComponents.DealerCard(dealer, onClick, null)
        }
        else -> {
            val choice = items[index] as Triple<*, *, *>
            val c2 = owner as Function1<Any, Unit>
            // The third element must be a String; it is the chip label, while the click passes the
            // whole Triple to owner.
            val c3 = choice.third as String
            val onClick = remember(c2, choice) { { c2(choice) } }
            CarSearchComponents.SelectedValueChip(c3, onClick)
            // Spacing after every chip but the last
            if (index < items.lastIndex) {
                Spacer(Modifier.width(4.dp))
            }
        }
        }
    }
}
