/*
 * Converts CarFinancingRatesDto to and from a kotlinx format as an object with optional keys
 * "currency", "minimum_price" and "rate_bands". Indices 0..2 tie the descriptor, childSerializers,
 * serialize and deserialize together. The rate band list uses the lazy serializer held at slot 2
 * of CarFinancingRatesDto.childSerializers, and the !! throws if that slot is null. serialize
 * skips values equal to their defaults unless the encoder asks for defaults, and deserialize
 * leaves missing keys at null or an empty list.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package service.consumer.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

public object CarFinancingRatesDtoSerializer : GeneratedSerializer<CarFinancingRatesDto> {
  /**
   * All three elements are optional, so an empty object decodes to a null currency, a null minimum
   * price and no rate bands.
   */
  private val descriptor0: PluginGeneratedSerialDescriptor =
      PluginGeneratedSerialDescriptor("service.consumer.model.CarFinancingRatesDto", this, 3).apply {
        addElement("currency", true)
        addElement("minimum_price", true)
        addElement("rate_bands", true)
      }

  public override val descriptor: SerialDescriptor
    get() = descriptor0

  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    StringSerializer.nullable,
    LongSerializer.nullable,
    CarFinancingRatesDto.childSerializers[2]!!.`value` as KSerializer<List<*>>
  )

  public override fun serialize(encoder: Encoder, `value`: CarFinancingRatesDto): Unit {
    var rateBands = value.rateBands
    var minimumPrice = value.minimumPrice
    var currency = value.currency
    var desc = descriptor
    var output = encoder.beginStructure(desc)
    var lazySerializers = CarFinancingRatesDto.childSerializers
    if (output.shouldEncodeElementDefault(desc, 0) || currency != null) {
      output.encodeNullableSerializableElement(desc, 0, StringSerializer, currency)
    }
    if (output.shouldEncodeElementDefault(desc, 1) || minimumPrice != null) {
      output.encodeNullableSerializableElement(desc, 1, LongSerializer, minimumPrice)
    }
    // Equality with an empty list decides the default: with no bands and defaults off,
    // "rate_bands" is absent from the output.
    if (output.shouldEncodeElementDefault(desc, 2) || rateBands != emptyList<RateBandDto>()) {
      output.encodeSerializableElement(desc, 2,
          lazySerializers[2]!!.`value` as KSerializer<List<*>>, rateBands)
    }
    output.endStructure(desc)
  }

  /**
   * Loops over keys until -1, so keys may come in any order; an index beyond 2 raises
   * UnknownFieldException.
   */
  public override fun deserialize(decoder: Decoder): CarFinancingRatesDto {
    var desc = descriptor
    var input = decoder.beginStructure(desc)
    var lazySerializers = CarFinancingRatesDto.childSerializers
    var decoding = true
    // These starting values match the defaults that serialize omits, so output written with
    // defaults off reads back with the same values.
    var rateBands = emptyList<RateBandDto>()
    var minimumPrice = null as Long?
    var currency = null as String?
    while (decoding) {
      var index = input.decodeElementIndex(desc)
      when(index) {
          -1 -> {
            decoding = false
          }
          0 -> {
            var decoded = input.decodeNullableSerializableElement(desc, 0, StringSerializer, currency)
            currency = decoded as String?
          }
          1 -> {
            var decoded = input.decodeNullableSerializableElement(desc, 1, LongSerializer, minimumPrice)
            minimumPrice = decoded as Long?
          }
          2 -> {
            var decoded =
                input.decodeSerializableElement(desc, 2,
                lazySerializers[2]!!.`value` as KSerializer<List<*>>, rateBands)
            rateBands = decoded as List<RateBandDto>
          }
          else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(desc)
    // Arguments follow descriptor order: currency, minimum price, then rate bands.
    return CarFinancingRatesDto(currency, minimumPrice, rateBands)
  }
}
