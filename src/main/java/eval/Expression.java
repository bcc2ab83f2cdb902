package eval;

/** An expression; the library's caller supplies it. */
public interface Expression {
    Object evaluate(Object evaluator);
}
