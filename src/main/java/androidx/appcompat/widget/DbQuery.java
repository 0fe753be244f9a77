/*
 * Immutable holder for the parts of one SQL query; it runs nothing itself, and whoever performs
 * the query reads each field as given.
 */
package androidx.appcompat.widget;

/**
 * One query of the SDK's database: table, the column wanted, selection with its arguments, and
 * group, having and order clauses (null when unused).
 */
public final class DbQuery {

    public final String table;
    public final String column;
    public final String selection;
    public final String[] selectionArgs;
    public final String groupBy;
    public final String having;
    public final String orderBy;

    public DbQuery(String table, String column, String selection, String[] selectionArgs, String groupBy, String having,
            String orderBy) {
        this.table = table;
        this.column = column;
        this.selection = selection;
        // The array is stored as passed, not copied, so later changes the caller makes to it show
        // through this final field.
        this.selectionArgs = selectionArgs;
        this.groupBy = groupBy;
        this.having = having;
        this.orderBy = orderBy;
    }
}
