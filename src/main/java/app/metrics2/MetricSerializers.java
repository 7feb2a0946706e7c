/*
 * Returns the shared ImpressionEntitySerializer singleton whenever a serializer is requested.
 */
package app.metrics2;

import kotlinx.serialization.KSerializer;

public final class MetricSerializers {
   public final KSerializer serializer() {
      return ImpressionEntitySerializer.INSTANCE;
   }
}
