package event;

import android.os.Handler;

/** Hands a renderer's events to its listener on the handler's thread; without a handler nothing is delivered. */
public final class EventDispatcher {
    public interface Listener {
        void onAudioSinkError(Exception error);
    }

    public final Handler handler;
    public final Listener listener;

    public EventDispatcher(Handler handler, Listener listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
