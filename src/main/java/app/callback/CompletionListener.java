package app.callback;

/**
 * The CompletionListener interface defines a callback method for notifying
 * when an event has been completed.
 */
public interface CompletionListener {

    /**
     * The callback method to be invoked when the event has been completed.
     */
    void onComplete();
}
