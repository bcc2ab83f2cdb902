/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package drm;

public class DrmEventDispatcher {
}
