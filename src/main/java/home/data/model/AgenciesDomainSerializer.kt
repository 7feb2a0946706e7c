/*
 * Reads and writes AgenciesDomain as a structure of two elements, "agencies" and "pagination",
 * both marked required in the descriptor. The agency list is handled by the lazy
 * ListSerializer(AgencyDomainSerializer) that AgenciesDomain.childSerializers holds at slot 0, and
 * pagination is handled by PaginationDomainSerializer. Decoding records each element it reads as a
 * bit in a mask and passes that mask to the AgenciesDomain constructor that takes it, and that
 * constructor throws when either bit is missing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package home.data.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
public object AgenciesDomainSerializer : GeneratedSerializer<AgenciesDomain> {
  /**
   * Element indexes 0 and 1 here must match slot 0 of AgenciesDomain.childSerializers and the bits
   * 0x1 and 0x2 used in deserialize.
   */
  public override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("home.data.model.AgenciesDomain", AgenciesDomainSerializer, 2).apply {
    addElement("agencies", false)
    addElement("pagination", false)
  }

  /**
   * Both element serializers are wrapped in nullable, so an explicit null for either element is
   * accepted and still counts as read.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf((AgenciesDomain.childSerializers[0]!!.value as KSerializer<List<AgencyDomain>>).nullable, PaginationDomainSerializer.nullable)

  public override fun serialize(encoder: Encoder, `value`: AgenciesDomain) {
    val compositeOutput = encoder.beginStructure(descriptor)
    compositeOutput.encodeNullableSerializableElement(descriptor, 0, AgenciesDomain.childSerializers[0]!!.value as
        KSerializer<List<AgencyDomain>>, value.agencies)
    compositeOutput.encodeNullableSerializableElement(descriptor, 1, PaginationDomainSerializer,
        value.pagination)
    compositeOutput.endStructure(descriptor)
  }

  public override fun deserialize(decoder: Decoder): AgenciesDomain {
    var bitMask0 = 0
    var local0: List<AgencyDomain>? = null
    var local1: PaginationDomain? = null
    val compositeInput = decoder.beginStructure(descriptor)
    val tmpSerializers = AgenciesDomain.childSerializers
    var input = true
    while (input) {
      // Elements arrive in input order, not index order. The value read so far is passed back in
      // as the previous value, so a repeated key goes to the decoder together with the earlier
      // result.
      when (val index = compositeInput.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> input = false
        0 -> {
          local0 = compositeInput.decodeNullableSerializableElement(descriptor, 0,
              tmpSerializers[0]!!.value, local0) as List<AgencyDomain>?
          bitMask0 = bitMask0 or 0x1
        }
        1 -> {
          local1 = compositeInput.decodeNullableSerializableElement(descriptor, 1,
              PaginationDomainSerializer, local1) as PaginationDomain?
          bitMask0 = bitMask0 or 0x2
        }
        else -> throw UnknownFieldException(index)
      }
    }
    compositeInput.endStructure(descriptor)
    // Example: input that has only "agencies" gives a mask of 0x1, and 0x1 and 3 is not 3, so the
    // constructor throws with the descriptor.
    return AgenciesDomain(bitMask0, local0, local1)
  }
}
