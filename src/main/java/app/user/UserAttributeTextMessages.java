/*
 * Returns fixed log strings for user attribute handling when invoke is called, one per kind and
 * with no other input. The same kind always gives the same text, and as a Function0 the string is
 * only produced on invoke.
 */
package app.user;

import kotlin.jvm.functions.Function0;

public final class UserAttributeTextMessages implements Function0 {
    // selects which message invoke() returns
    public final int kind;
    public final UserAttributeHandler handler;

    public UserAttributeTextMessages(UserAttributeHandler userAttributeHandler, int i) {
        this.kind = i;
        this.handler = userAttributeHandler;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kinds 0, 19, 20, 21 and the default belong to setAlias; 1 and 2 to setUniqueId; 3,
            // 4, 6, 7 and 8 to trackUserAttribute; 5 and 10 to getEventForTimestamp.
            case 0:
                // Texts ending in a colon and space, such as this one, are returned exactly as
                // shown; nothing is appended inside this class.
                return "Core_UserAttributeHandler setAlias() : ";
            case 1:
                return "Core_UserAttributeHandler setUniqueId()";
            case 2:
                return "Core_UserAttributeHandler setUniqueId() : Not a supported Datatype. Supported Data-types: String, Int, Long, Double.";
            case 3:
                return "Core_UserAttributeHandler trackUserAttribute() : ";
            case 4:
                return "Core_UserAttributeHandler trackUserAttribute()";
            case 5:
                return "Core_UserAttributeHandler getEventForTimestamp() : ";
            case 6:
                return "Core_UserAttributeHandler trackUserAttribute() : Filtering null values in Array if exists";
            case 7:
                return "Core_UserAttributeHandler trackUserAttribute() : No need to cache custom attributes, will track attribute.";
            case 8:
                return "Core_UserAttributeHandler trackUserAttribute() Cannot Track User Attribute with Empty Array Value";
            // Kinds 9, 11, 12 and 13 report isAttributeTrackable rejections, and 14 to 16 belong
            // to processUserUniqueId.
            case 9:
                return "Core_UserAttributeHandler isAttributeTrackable(): Project Configuration is missing while tracking the attribute at the portfolio level";
            case 10:
                return "Core_UserAttributeHandler getEventForTimestamp() : Not a valid date type";
            case 11:
                return "Core_UserAttributeHandler isAttributeTrackable(): unique id can't be tracked at portfolio level";
            case 12:
                return "Core_UserAttributeHandler isAttributeTrackable(): Attribute name cannot be null or empty.";
            case 13:
                return "Core_UserAttributeHandler isAttributeTrackable(): Data tracking is disabled";
            case 14:
                return "Core_UserAttributeHandler processUserUniqueId(): Processing User Unique Id";
            case 15:
                return "Core_UserAttributeHandler processUserUniqueId(): Force logout the user";
            case 16:
                return "Core_UserAttributeHandler processUserUniqueId(): ";
            // Kind 17 reports an attribute that was already tracked, and 18 a unique-id attribute
            // being cached.
            case 17:
                return "Core_UserAttributeHandler trackUserAttributeIfRequired() : Attribute Already tracked. Will not be sent to server.";
            case 18:
                return "Core_UserAttributeHandler cacheAttribute(): Attribute to cache is USER_ATTRIBUTE_UNIQUE_ID will copy it to shared preference as well";
            case 19:
                return "Core_UserAttributeHandler setAlias()";
            case 20:
                return "Core_UserAttributeHandler setAlias() : Data tracking is disabled";
            case 21:
                return "Core_UserAttributeHandler setAlias() : Not a supported Datatype. Supported Data-types: String, Int, Long, Double.";
            default:
                return "Core_UserAttributeHandler setAlias() current unique id same as same existing no need to update";
        }
    }
}
