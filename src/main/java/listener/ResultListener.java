/*
 * A single callback, invoked when something is dismissed.
 */
package listener;

public interface ResultListener {
    void onDismiss();
}
