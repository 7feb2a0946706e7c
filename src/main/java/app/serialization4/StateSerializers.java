/*
 * Returns the shared StateSerializer singleton whenever a serializer is requested.
 */
package app.serialization4;

import kotlinx.serialization.KSerializer;

public final class StateSerializers {
   public final KSerializer serializer() {
      return StateSerializer.INSTANCE;
   }
}
