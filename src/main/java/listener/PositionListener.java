/*
 * Callbacks for a selected position and for a failed delete.
 */
package listener;

public interface PositionListener {
    void onPageSelected(int position);

    void onDeleteRequestFailed(int position, Exception e);
}
