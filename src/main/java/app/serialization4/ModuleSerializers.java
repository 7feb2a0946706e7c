/*
 * Returns the shared ModuleSerializer singleton whenever a serializer is requested.
 */
package app.serialization4;

import kotlinx.serialization.KSerializer;

public final class ModuleSerializers {
   public final KSerializer serializer() {
      return ModuleSerializer.INSTANCE;
   }
}
