package app.serialization4;

import serialization.BaseSerializer;

public final class ModuleSerializers {
   /**
    * Always returns the same shared ModuleSerializer instance.
    */
   public final BaseSerializer serializer() {
      return ModuleSerializer.INSTANCE;
   }
}
