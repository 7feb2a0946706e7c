/*
 * Empty abstract base for one-off UI events such as ShowSnackbar.
 */
package app.listing.events;

public abstract class UiEvent {
}
