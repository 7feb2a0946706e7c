package app.listing

/** Marker for the listing models held in screen state; it declares no members. */
interface MoleculeState
