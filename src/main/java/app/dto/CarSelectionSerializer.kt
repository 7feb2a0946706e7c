// UnknownFieldException is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import app.listing.VehicleMake
import app.listing.VehicleMakeSerializer
import app.listing.VehicleModel
import app.listing.VehicleModelSerializer
import app.listing.VehicleVariant
import app.listing.VehicleVariantSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Encodes CarSelection as a three-element structure, with index 0 for make, 1 for model and 2 for
 * variant; the descriptor, childSerializers, serialize and deserialize must all keep these indices
 * in step.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object CarSelectionSerializer : GeneratedSerializer<CarSelection> {
  /**
   * None of the elements is optional, so model and variant must appear in the input even when
   * their value is null.
   */
  public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("core.model.CarSelection", this, 3).apply {
      addElement("make", isOptional = false)
      addElement("model", isOptional = false)
      addElement("variant", isOptional = false)
      }


  /**
   * Only make is non-null; model and variant are wrapped with nullable to match the nullable
   * encode and decode calls below.
   */
  public override fun childSerializers(): Array<KSerializer<*>> {
      return arrayOf(
        VehicleMakeSerializer,
        VehicleModelSerializer.nullable,
        VehicleVariantSerializer.nullable
        )
      }


  public override fun serialize(encoder: Encoder, `value`: CarSelection) {
      encoder.encodeStructure(descriptor) {
        encodeSerializableElement(descriptor, 0, VehicleMakeSerializer, value.make)
        // A null model or variant is still passed to the encoder as a null element rather than
        // being left out.
        encodeNullableSerializableElement(descriptor, 1, VehicleModelSerializer, value.model)
        encodeNullableSerializableElement(descriptor, 2, VehicleVariantSerializer, value.variant)
        }

      }


  public override fun deserialize(decoder: Decoder): CarSelection = decoder.decodeStructure(descriptor) {
      // bit set of the elements that were decoded
      var seen = 0
      var make: VehicleMake? = null
      var model: VehicleModel? = null
      var variant: VehicleVariant? = null
      while (true) {
          // -1 ends the loop; each known index decodes its element, passing the value held so far
          // as the previous value, and sets one bit in seen: 1 for make, 2 for model, 4 for
          // variant.
          when (val index = decodeElementIndex(descriptor)) {
            -1 -> break
            0 -> { make = decodeSerializableElement(descriptor, 0, VehicleMakeSerializer, make); seen = seen or 1 }
            1 -> { model = decodeNullableSerializableElement(descriptor, 1, VehicleModelSerializer, model); seen = seen or 2 }
            2 -> { variant = decodeNullableSerializableElement(descriptor, 2, VehicleVariantSerializer, variant); seen = seen or 4 }
            else -> throw UnknownFieldException(index)
            }
          }
      // All three bits must be set; for example, input with only make and model gives seen 3, and
      // 3 and 7 is 3, not 7, so variant is reported missing.
      if ((seen and 7) != 7) throwMissingFieldException(seen, 7, descriptor)
      // make!! cannot throw here, because bit 1 is set only after make has been decoded through
      // its non-nullable serializer.
      CarSelection(
        make = make!!,
        model = model,
        variant = variant,
        )
      }

  }
