/*
 * An unchecked exception that carries a message and the cause it wraps.
 */
package eval;

public class EvalException extends RuntimeException {
    public EvalException(String message, Throwable cause) {
        super(message, cause);
    }
}
