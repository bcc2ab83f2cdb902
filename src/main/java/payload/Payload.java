/*
 * An empty payload type with no fields or methods.
 */
package payload;

public class Payload {
}
