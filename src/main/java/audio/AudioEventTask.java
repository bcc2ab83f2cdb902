package audio;

import event.EventDispatcher;

/** Delivers an audio sink error (event 1) to the dispatcher's listener. */
public final class AudioEventTask implements Runnable {
    private final EventDispatcher dispatcher;
    private final Exception error;

    public AudioEventTask(EventDispatcher dispatcher, Exception error, int event) {
        this.dispatcher = dispatcher;
        this.error = error;
    }

    @Override
    public void run() {
        dispatcher.listener.onAudioSinkError(error);
    }
}
