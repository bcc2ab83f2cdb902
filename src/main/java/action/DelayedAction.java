package action;

import fragment.ScreenFragment;

/** Posted a second after a list first shows (2 albums, 3 artists): clears searchView.Q, so that the artists' search filters from then on. */
public final class DelayedAction implements Runnable {
    private final ScreenFragment target;

    public DelayedAction(ScreenFragment target, int kind) {
        this.target = target;
    }

    @Override
    public void run() {
        target.searchView.Q = false;
    }
}
