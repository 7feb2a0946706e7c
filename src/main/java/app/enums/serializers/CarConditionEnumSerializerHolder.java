package app.enums.serializers;

import core.model.enums.CarConditionEnum;

import kotlinx.serialization.KSerializer;

public final class CarConditionEnumSerializerHolder {
    /**
     * Returns the enum's cached serializer delegate value, cast to KSerializer.
     */
    public final KSerializer serializer() {
        return (KSerializer) CarConditionEnum.$cachedSerializer$delegate.getValue();
    }

    public CarConditionEnumSerializerHolder() {
    }
}
