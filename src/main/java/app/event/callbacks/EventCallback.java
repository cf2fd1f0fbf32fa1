/*
 * Single-method callback contract that takes no arguments and returns nothing.
 */
package app.event.callbacks;

public interface EventCallback {
    void onEvent();
}
