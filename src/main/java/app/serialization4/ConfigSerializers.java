package app.serialization4;

import serialization.BaseSerializer;

public final class ConfigSerializers {
   /**
    * Always returns the same shared ConfigSerializer instance.
    */
   public final BaseSerializer serializer() {
      return ConfigSerializer.INSTANCE;
   }
}
