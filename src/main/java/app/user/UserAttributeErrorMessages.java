/*
 * Supplies log messages on demand about a user attribute that cannot be tracked or whose data type
 * is rejected, chosen by kind and built from the attribute.
 */
package app.user;

import app.model3.Attribute;

import kotlin.jvm.functions.Function0;

public final class UserAttributeErrorMessages implements Function0 {
    // selects which message invoke() returns
    public final int kind;
    public final Attribute attribute;
    public final UserAttributeHandler handler;

    public UserAttributeErrorMessages(UserAttributeHandler userAttributeHandler, Attribute attribute, int i) {
        this.kind = i;
        this.handler = userAttributeHandler;
        this.attribute = attribute;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                StringBuilder sb = new StringBuilder("Core_UserAttributeHandler trackUserAttribute(): user attribute with name ");
                // Reads attribute.name directly, so a null attribute makes invoke throw
                // NullPointerException for this kind and the default one.
                return sb.append(this.attribute.name).append(" is not trackable").toString();
            case 1:
                // Embeds the whole attribute through its toString rather than only the name.
                return "Core_UserAttributeHandler getEventForAttribute() : " + this.attribute;
            // Every kind other than 0 and 1 yields the unsupported data-type message.
            default:
                StringBuilder sb2 = new StringBuilder("Core_UserAttributeHandler Not supported data-type for attribute name: ");
                return sb2.append(this.attribute.name).append(". Supported data types: String, Int, Long, Double, Float, Boolean, Date, IntArray, FloatArray, DoubleArray, ShortArray , LongArray, Array<Int>, Array<String>, Array<Short>, Array<Float>, Array<Double>, Array<Long>GeoLocation, Location, JSONObject and JSONArray").toString();
        }
    }
}
