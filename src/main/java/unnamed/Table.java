/*
 * The two constructors fill the same Object field with different types, so readers must check kind
 * or know which constructor built the table.
 */
package unnamed;

/**
 * What table holds depends on the constructor: kind 1 is the schema registry's SchemaTable; a
 * Table built over a Store holds that store.
 */
public final class Table {
    public final int kind;
    public final Object table;

    public Table(int kind) {
        this.kind = kind;
        this.table = new SchemaTable();
    }

    public Table(Store store) {
        this.kind = 0;
        this.table = store;
    }
}
