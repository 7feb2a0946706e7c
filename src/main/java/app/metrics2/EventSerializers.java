package app.metrics2;

import serialization.BaseSerializer;

public final class EventSerializers {
   /**
    * Always returns the shared LeadEntitySerializer instance.
    */
   public final BaseSerializer serializer() {
      return LeadEntitySerializer.INSTANCE;
   }
}
