package upsell.event

/** A one-off event of the upsell screen, which UpsellViewModel passes on through its eventFlow. */
interface UpsellEvent
