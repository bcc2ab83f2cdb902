package util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Background work: onPreExecute on the caller's thread, doInBackground off the main thread, onPostExecute on the main thread. */
public abstract class BaseAsyncTask {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public BaseAsyncTask(int flags) {
    }

    public void onPreExecute() {
    }

    public abstract Object doInBackground(Object obj);

    public abstract void onPostExecute(Object obj);

    public final void execute() {
        onPreExecute();
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            Object result = doInBackground(null);
            main.post(() -> onPostExecute(result));
        });
    }
}
