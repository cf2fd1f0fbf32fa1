/*
 * Single-method listener contract whose onResult takes no arguments and returns nothing.
 */
package app.event.listeners;

public interface ResultListener {
    void onResult();
}
