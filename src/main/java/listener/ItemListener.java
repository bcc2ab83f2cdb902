/*
 * Callbacks for a chosen row and for a rewarded purchase outcome.
 */
package listener;

public interface ItemListener {
    void onItemSelected(int position);

    void onPurchaseResult(int position, boolean rewarded);
}
