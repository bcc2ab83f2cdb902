/*
 * Declares an empty session type that holds no data and no behavior.
 */
package drm;

public class SessionConfig {
}
