/*
 * Returns the shared ConfigSerializer singleton whenever a serializer is requested.
 */
package app.serialization4;

import kotlinx.serialization.KSerializer;

public final class ConfigSerializers {
   public final KSerializer serializer() {
      return ConfigSerializer.INSTANCE;
   }
}
