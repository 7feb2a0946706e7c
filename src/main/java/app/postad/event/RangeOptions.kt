package app.postad.event

import intents.FieldKey

/**
 * The one-off intents that open the price and the year range choice; like form.event.DefaultKey,
 * which app.home2.ConstantEmitter sends beside them, each is told apart by identity.
 */
object PriceRangeOption : FieldKey

object YearRangeOption : FieldKey
