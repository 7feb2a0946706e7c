package app.metrics2;

import serialization.BaseSerializer;

public final class MetricSerializers {
   /**
    * Always returns the shared ImpressionEntitySerializer instance.
    */
   public final BaseSerializer serializer() {
      return ImpressionEntitySerializer.INSTANCE;
   }
}
