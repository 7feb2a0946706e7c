package favorite

import app.dto.Shareable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The saved ads tab (the bottom bar tracks a tap on it as "saved_ads"). Its serial name is the
 * one its serializer carries in the tree (app/postad/data/LazyProvider.kt, id 24).
 */
@Serializable
@SerialName("feature.favorite.presentation.navigation.SavedAdRoute")
data object SavedAdRoute : Shareable
