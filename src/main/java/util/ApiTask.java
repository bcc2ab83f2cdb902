/*
 * Runs one API request on BaseAsyncTask and passes the outcome across threads as a single Object.
 * doInBackground returns either the reply body from MediaUtils.processRequest or the exception it
 * caught. onPostExecute, on the main thread, tells the two apart by type. A JSONException thrown
 * by the Reply handler while it parses the body takes the same failure path as a failed request:
 * it is logged under the request text.
 */
package util;

import android.content.Context;
import android.widget.Toast;

import com.bhutikhorrorstories.R;

import org.json.JSONException;

/** Sends one API request in the background and hands its reply to the main thread; a failure shows the no-internet toast and runs onFailure. */
public final class ApiTask extends BaseAsyncTask {
    /**
     * Lets a reply handler parse JSON without catching JSONException itself; onPostExecute counts
     * one thrown here as a failed request.
     */
    public interface Reply {
        void accept(String reply) throws JSONException;
    }

    private final Context context;
    private final String request;
    private final Reply onReply;
    private final Runnable onFailure;

    /**
     * Without a failure handler, a no-op Runnable is stored so that onPostExecute can run
     * onFailure with no null check.
     */
    public ApiTask(Context context, String request, Reply onReply) {
        this(context, request, onReply, () -> {
        });
    }

    public ApiTask(Context context, String request, Reply onReply, Runnable onFailure) {
        super(0);
        this.context = context;
        this.request = request;
        this.onReply = onReply;
        this.onFailure = onFailure;
    }

    @Override
    public Object doInBackground(Object obj) {
        try {
            return MediaUtils.processRequest(request);
        } catch (Exception e) {
            // The exception is returned instead of thrown because doInBackground's result is the
            // only value handed to onPostExecute on the main thread.
            return e;
        }
    }

    @Override
    public void onPostExecute(Object reply) {
        try {
            if (reply instanceof String) {
                onReply.accept((String) reply);
                return;
            }
            // processRequest either returns a String or throws, so any other reply is the
            // Exception caught in doInBackground and the cast holds.
            Diagnostics.logError("ApiTask", request, (Exception) reply);
        } catch (JSONException e) {
            Diagnostics.logError("ApiTask", request, e);
        }
        Toast.makeText(context, R.string.no_internet_error, Toast.LENGTH_SHORT).show();
        onFailure.run();
    }
}
