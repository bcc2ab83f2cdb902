package app.notification;

import java.util.UUID;

public final class DrmSchemes {
    /** The nil UUID: no particular scheme. */
    public static final UUID DEFAULT_UUID = new UUID(0L, 0L);
}
