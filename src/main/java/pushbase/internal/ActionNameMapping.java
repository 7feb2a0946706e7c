/*
 * Shared lookup from short action codes to action names.
 */
package pushbase.internal;

import kotlin.collections.MapsKt;

import java.util.HashMap;

import kotlin.Pair;

public abstract class ActionNameMapping {
    /**
     * Nine entries; m_track and m_set both map to track, so the lookup cannot be reversed
     * one-to-one.
     */
    public static final HashMap actionNames = MapsKt.hashMapOf(new Pair("m_nav", "navigate"), new Pair("m_track", "track"), new Pair("m_share", "share"), new Pair("m_call", "call"), new Pair("m_copy", "copy"), new Pair("m_set", "track"), new Pair("m_remind_exact", "snooze"), new Pair("m_remind_inexact", "remindLater"), new Pair("m_custom", "custom"));
}
