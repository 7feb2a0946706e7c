/*
 * Returns the shared LeadEntitySerializer singleton whenever a serializer is requested.
 */
package app.metrics2;

import kotlinx.serialization.KSerializer;

public final class EventSerializers {
   public final KSerializer serializer() {
      return LeadEntitySerializer.INSTANCE;
   }
}
