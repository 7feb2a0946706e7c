package app.auth;

/**
 * A one-time event that shows a snackbar (ShowSnackbar, whose message is always an error); its
 * implementations carry what they show, the type only marks them.
 */
public interface SnackbarEvent {
}
