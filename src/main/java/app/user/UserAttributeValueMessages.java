/*
 * Builds log messages on demand that include an attribute value, picked by kind.
 */
package app.user;

import attributes.AttributeValue;

import kotlin.jvm.functions.Function0;

public final class UserAttributeValueMessages implements Function0 {
    // selects which message invoke() returns
    public final int kind;
    public final UserAttributeHandler handler;
    public final AttributeValue value;

    public UserAttributeValueMessages(UserAttributeHandler userAttributeHandler, AttributeValue value, int i) {
        this.kind = i;
        this.handler = userAttributeHandler;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 2 read value.data, so they need a non-null value; a null value
                // throws NullPointerException here.
                return "Core_UserAttributeHandler setAlias() : Not a valid unique id. Tracked Value: " + this.value.data;
            case 1:
                // Kind 1 and the default concatenate the value itself, so its toString appears,
                // and a null value prints as null.
                return "Core_UserAttributeHandler trackUserAttribute(): Saved user attribute: " + this.value;
            case 2:
                return "Core_UserAttributeHandler trackUserAttribute() Not an acceptable unique id " + this.value.data;
            default:
                return "Core_UserAttributeHandler cacheAttribute() : Will cache attribute: " + this.value;
        }
    }
}
