package app.callback;

/**
 * The `ErrorListener` interface defines a callback method that is called when
 * an error occurs.
 */
public interface ErrorListener {

    /**
     * The method to be called when an error occurs.
     */
    void onFailure();
}
