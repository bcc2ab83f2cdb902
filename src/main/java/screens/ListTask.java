/*
 * A DownloadTask whose ListenerDispatcher is built with kind 9.
 */
package screens;

import offline.DownloadTask;

public class ListTask extends DownloadTask {
    public ListTask() {
        super(9);
    }
}
