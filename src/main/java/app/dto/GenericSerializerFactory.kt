package app.dto

import kotlinx.serialization.KSerializer

// Factory for creating serializer based on type arguments
class GenericSerializerFactory {

  /**
   * Each call builds a new serializer wrapping the given route serializer.
   */
  fun <T : Shareable> serializer(typeSerial0: KSerializer<T>): KSerializer<TopLevelRoute<T>> {
    return TopLevelRouteSerializer(typeSerial0)
  }
}
