/*
 * An Op subclass with no members of its own.
 */
package comparison;

public final class GreaterOrEqual extends Op {
}
