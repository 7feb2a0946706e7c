package intents

/**
 * Marker of the one-off view intents that are told apart by identity (DefaultKey, KeyFlag's
 * constants), not by a field key's value.
 */
interface FieldKey
