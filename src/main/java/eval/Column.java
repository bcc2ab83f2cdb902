/*
 * Describes a column by its value type alone, fixed at construction.
 */
package eval;

public final class Column {
    public final ValueType type;

    public Column(ValueType type) {
        this.type = type;
    }
}
