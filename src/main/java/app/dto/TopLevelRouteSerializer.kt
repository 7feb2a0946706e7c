/*
 * Converts a TopLevelRoute<T> to and from kotlinx.serialization formats. The route payload of type
 * T is handled by a serializer passed in at construction, and the three icon and title ids are
 * plain Ints. Because T varies, this is a class built once per payload serializer, as
 * GenericSerializerFactory.serializer does, rather than a singleton object. The descriptor marks
 * all four elements as required, and encoding writes every one of them in index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException

/**
 * typeSerial0 encodes and decodes the route element and is also reported as the type-argument
 * serializer.
 */
class TopLevelRouteSerializer<T : Shareable>(
  val typeSerial0: KSerializer<T>
) : GeneratedSerializer<TopLevelRoute<T>> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("core.model.TopLevelRoute",
      this, 4).apply {
      // Passing false marks each element as non-optional in the descriptor.
      addElement("route", false)
      addElement("selectedIcon", false)
      addElement("unselectedIcon", false)
      addElement("titleTextId", false)
  }

  public override fun typeParametersSerializers(): Array<KSerializer<*>> = arrayOf(this.typeSerial0)

  override public fun childSerializers(): Array<KSerializer<*>> = arrayOf(this.typeSerial0,
      IntSerializer, IntSerializer, IntSerializer)

  /**
   * Has no default-skipping checks: route goes through typeSerial0 and the three Ints through
   * encodeIntElement, so the output always has four keys.
   */
  override public fun serialize(encoder: Encoder, `value`: TopLevelRoute<T>) {
    val compositeOutput = encoder.beginStructure(descriptor)
    compositeOutput.encodeSerializableElement(descriptor, 0, this.typeSerial0, `value`.route)
    compositeOutput.encodeIntElement(descriptor, 1, `value`.selectedIcon)
    compositeOutput.encodeIntElement(descriptor, 2, `value`.unselectedIcon)
    compositeOutput.encodeIntElement(descriptor, 3, `value`.titleTextId)
    compositeOutput.endStructure(descriptor)
  }

  override public fun deserialize(decoder: Decoder): TopLevelRoute<T> {
    var bitMask0: Int = 0
    val compositeInput = decoder.beginStructure(descriptor)

    var route: T? = null;
    var selectedIcon: Int = 0;
    var unselectedIcon: Int = 0;
    var titleTextId: Int = 0;
    var end = false;
    while (!end) {
        when(val index = compositeInput.decodeElementIndex(descriptor)) {
          -1  -> end = true
          0  -> {
            route = compositeInput.decodeSerializableElement(descriptor, index, this.typeSerial0, route) as T
            bitMask0 = bitMask0.or(0x1);
          }
          1  -> {
            selectedIcon = compositeInput.decodeIntElement(descriptor, index)
            bitMask0 = bitMask0.or(0x2);
          }
          2  -> {
            unselectedIcon = compositeInput.decodeIntElement(descriptor, index)
            bitMask0 = bitMask0.or(0x4);
          }
          3  -> {
            titleTextId = compositeInput.decodeIntElement(descriptor, index)
            bitMask0 = bitMask0.or(0x8);
          }
          else  -> throw UnknownFieldException(index)
        }
    }
    compositeInput.endStructure(descriptor)
    // route is cast to T without a runtime check, since T is erased at run time.
    return TopLevelRoute(
    route = route as T,
    selectedIcon = selectedIcon,
    unselectedIcon = unselectedIcon,
    titleTextId = titleTextId)
  }
}
