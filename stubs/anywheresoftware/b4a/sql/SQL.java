// Replacement for the Basic tool's SQL library (outside code): an SQLite database file opened
// through android.database.sqlite, with queries returning cursors that ResultSetWrapper walks.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;

public class SQL {
    private SQLiteDatabase db;

    /** Opens dir/fileName; with createIfNecessary false a missing file is an error. */
    public void Initialize(String dir, String fileName, boolean createIfNecessary) {
        int flags = SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.NO_LOCALIZED_COLLATORS;
        if (createIfNecessary)
            flags |= SQLiteDatabase.CREATE_IF_NECESSARY;
        db = SQLiteDatabase.openDatabase(new java.io.File(dir, fileName).getPath(), null, flags);
    }

    private SQLiteDatabase db() {
        if (db == null || !db.isOpen())
            throw new RuntimeException("Database is not open.");
        return db;
    }

    /** Runs a statement that returns no rows. */
    public void ExecNonQuery(String statement) {
        db().execSQL(statement);
    }

    /** Runs a statement that returns no rows, binding the list items (strings, numbers, byte arrays, null) to the ? marks. */
    public void ExecNonQuery2(String statement, anywheresoftware.b4a.objects.collections.List args) {
        Object[] values = args == null || !args.IsInitialized() ? new Object[0] : args.getObject().toArray();
        for (int i = 0; i < values.length; i++)
            if (values[i] instanceof Boolean)
                values[i] = ((Boolean) values[i]) ? 1 : 0;
        db().execSQL(statement, values);
    }

    public Cursor ExecQuery(String query) {
        return ExecQuery2(query, null);
    }

    public Cursor ExecQuery2(String query, String[] args) {
        return db().rawQuery(query, args);
    }

    /** The first column of the first row as text, or null when there is no row. */
    public String ExecQuerySingleResult2(String query, String[] args) {
        Cursor c = db().rawQuery(query, args);
        try {
            if (!c.moveToFirst() || c.getColumnCount() == 0)
                return null;
            return c.getString(0);
        } finally {
            c.close();
        }
    }

    public void Close() {
        if (db != null && db.isOpen())
            db.close();
    }

    /** Walks the rows of a query cursor. */
    public static class ResultSetWrapper extends AbsObjectWrapper<Cursor> {
        /** Moves to the next row; false once the rows are used up. */
        public boolean NextRow() {
            return getObject().moveToNext();
        }

        public String GetString(String column) {
            return getObject().getString(getObject().getColumnIndexOrThrow(column));
        }

        public String GetString2(int index) {
            return getObject().getString(index);
        }

        public byte[] GetBlob(String column) {
            return getObject().getBlob(getObject().getColumnIndexOrThrow(column));
        }

        public void Close() {
            getObject().close();
        }
    }
}
