package comparison;

/** A comparison operator. */
public abstract class Op {
}
