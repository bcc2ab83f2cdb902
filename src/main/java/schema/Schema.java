/*
 * Wraps a list of columns and hands that same list back from columns().
 */
package schema;

import eval.Column;

import java.util.List;

public final class Schema {
    private final List<Column> columns;

    public Schema(List<Column> columns) {
        this.columns = columns;
    }

    public List<Column> columns() {
        return columns;
    }
}
