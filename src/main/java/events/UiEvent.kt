package events

/** A UI event for an eventbus.EventDispatcher. */
interface UiEvent
