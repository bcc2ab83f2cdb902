/*
 * Declares an empty class with no fields or behaviour of its own.
 */
package values;

public class DateTime {
}
