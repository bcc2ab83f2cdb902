package org.chromium.net;

import listener.ItemClickHandler;

/** The list listener of DownloadActivity (kind 28). */
public final class b_2 extends ItemClickHandler {
    public b_2(Object target, int kind) {
        super(target, kind);
    }
}
