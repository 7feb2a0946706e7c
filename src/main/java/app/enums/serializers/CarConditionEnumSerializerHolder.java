package app.enums.serializers;

import core.model.enums.CarConditionEnum;

import app.serialization3.Serializer;

public final class CarConditionEnumSerializerHolder {
    /**
     * Returns the enum's cached serializer delegate value, cast to Serializer.
     */
    public final Serializer serializer() {
        return (Serializer) CarConditionEnum.$cachedSerializer$delegate.getValue();
    }

    public CarConditionEnumSerializerHolder() {
    }
}
