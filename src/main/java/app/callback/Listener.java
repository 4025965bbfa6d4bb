package app.callback;

/**
 * A marker interface for listener callbacks.
 */
public interface Listener {
}
