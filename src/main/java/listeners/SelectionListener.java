/*
 * Callbacks for a chosen row and for a display outcome.
 */
package listeners;

public interface SelectionListener {
    void onItemSelected(int position);

    void onDisplayResult(int position, boolean success);
}
