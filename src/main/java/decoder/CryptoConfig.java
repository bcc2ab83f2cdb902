/*
 * Declares an empty configuration type with no fields or methods.
 */
package decoder;

public class CryptoConfig {
}
