/*
 * Holds a minutes-and-seconds duration formatter and the blocking HTTP GET that ApiTask runs off
 * the main thread.
 */
package util;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public final class MediaUtils {
    /** 65000 ms gives "1:05". */
    public static String formatDuration(long ms) {
        long seconds = ms / 1000;
        // Minutes are not wrapped at 60, so 3725000 ms gives "62:05"; Locale.US keeps the digits
        // ASCII.
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /** Sends the request built by ApiHelper and gives the reply's body. */
    public static String processRequest(String request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request).openConnection();
        try {
            // Any status other than 200 becomes an IOException naming the request, which ApiTask
            // then reports as a failure.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException(request + " answered " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            // The finally block disconnects on success and on failure, after try-with-resources
            // has closed the body stream.
            connection.disconnect();
        }
    }
}
