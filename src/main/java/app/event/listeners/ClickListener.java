/*
 * Single-method listener contract whose onClick takes no arguments and returns nothing.
 */
package app.event.listeners;

public interface ClickListener {
    void onClick();
}
