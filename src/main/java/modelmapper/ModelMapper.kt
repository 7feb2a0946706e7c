package modelmapper

import app.model.ModelWithMakeEntity
import app.search.model.ModelEntity
import app.search.model.VariantEntity
import app.variant.model.Variant
import makemapper.toMake
import model.Model
import model.ModelWithMake

/** NULL columns of the stored model take the domain Model's defaults (empty text, rank -1). */
fun ModelEntity.toModel(): Model = Model(
    id = id,
    makeId = makeId,
    label = label ?: "",
    labelL1 = labelL1 ?: "",
    value = value ?: "",
    valueL1 = valueL1 ?: "",
    slug = slug ?: "",
    rank = rank ?: -1,
    logo = logo ?: "",
)

fun ModelWithMakeEntity.toModelWithMake(): ModelWithMake = ModelWithMake(model.toModel(), make.toMake())

/** NULL text columns of the stored variant become empty; the year range is not carried. */
fun VariantEntity.toVariant(): Variant = Variant(
    id = id,
    modelId = modelId,
    label = label ?: "",
    labelL1 = labelL1 ?: "",
    value = value ?: "",
    valueL1 = valueL1 ?: "",
    slug = slug ?: "",
)
