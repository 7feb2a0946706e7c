package core;

import kotlin.collections.MapsKt;

import kotlin.Pair;

/**
 * Static mapping of user attribute keys to API attribute names
 */
public abstract class UserAttributeMapping {
    /**
     * Static attribute key mapping
     * Creates a map of SDK attribute keys to their corresponding API attribute names
     */
    public static final Object ATTRIBUTE_KEY_MAP = MapsKt.mapOf(
            new Pair<>("USER_ATTRIBUTE_UNIQUE_ID", "uid"),
            new Pair<>("USER_ATTRIBUTE_USER_EMAIL", "u_em"),
            new Pair<>("USER_ATTRIBUTE_USER_GENDER", "u_gd"),
            new Pair<>("USER_ATTRIBUTE_USER_NAME", "u_n"),
            new Pair<>("USER_ATTRIBUTE_USER_FIRST_NAME", "u_fn"),
            new Pair<>("USER_ATTRIBUTE_USER_LAST_NAME", "u_ln"),
            new Pair<>("USER_ATTRIBUTE_USER_MOBILE", "u_mb"),
            new Pair<>("USER_ATTRIBUTE_USER_BDAY", "u_bd"),
            new Pair<>("last_known_location", "geo")
    );
}
