/*
 * Listener with a single no-argument hook, invoked when something becomes ready.
 */
package listener;

public interface ReadyListener {
    void onReady();
}
