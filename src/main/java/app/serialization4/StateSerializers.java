package app.serialization4;

import serialization.BaseSerializer;

public final class StateSerializers {
   /**
    * Always returns the same shared StateSerializer instance.
    */
   public final BaseSerializer serializer() {
      return StateSerializer.INSTANCE;
   }
}
