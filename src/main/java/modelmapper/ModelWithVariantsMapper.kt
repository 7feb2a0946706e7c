/*
 * Converts a stored model row, with its make and variants, into a MakeVariantsModel.
 */
package modelmapper

import app.model.ModelWithMakeAndVariantsEntity
import makemapper.toMake
import model.MakeVariantsModel

/**
 * Variants keep their stored order, and an empty list stays empty.
 */
fun ModelWithMakeAndVariantsEntity.toModelWithMakeAndVariants(): MakeVariantsModel =
    MakeVariantsModel(make.toMake(), model.toModel(), variants.map { it.toVariant() })
