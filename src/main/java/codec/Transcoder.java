/*
 * An empty class that declares no fields or methods.
 */
package codec;

public class Transcoder {
}
