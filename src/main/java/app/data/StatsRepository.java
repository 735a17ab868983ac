/*
 * Reads and updates rows of a Stats table through a shared singleton whose dbHelper must be
 * assigned before any call. Reads return "" when nothing is found, and writes do nothing when the
 * helper has no open database.
 */
package app.data;

import android.database.sqlite.SQLiteDatabase;

public class StatsRepository {

	public static StatsRepository instance;

	public DataDbHelper dbHelper;

	public String getValue( String name ) {
		String query = "Select Value From Stats Where Name = ?";
		String[] args = new String[]{name};
		return dbHelper.queryString( query, args );
	}

	public int hoursSince( String name, String column ) {

		// column is spliced into the SQL text, so it must be a column name or fixed expression. The
		// result is whole hours since that timestamp, truncated: 1.6 days gives 38.
		String query = " Select "
				+ "Cast((julianday('now') - julianday(" + column + ")) * 24 As Integer) "
				+ " From Stats Where Name = ?";
		String[] args = new String[]{name};
		// With no row, no database or a NULL value there is no number to parse, so
		// NumberFormatException is thrown.
		return Integer.parseInt( dbHelper.queryString( query, args ) );
	}

	public void updateStat( String name, String value ) {

		String query = "Update Stats "
				+ "Set Value = ?,"
				+ "     Updated = datetime('now'),"
				+ "     Optimized = datetime('now') "
				+ "Where Name = ?";
		String[] args = new String[]{ value, name };
		SQLiteDatabase database = dbHelper.database;
		if ( database != null ) {
			database.execSQL( query, args );
		}
	}

	public final void updateValue( String table, String name, String value ) {

		// table is spliced into the SQL text. Unlike updateStat, this touches only Updated, not
		// Optimized.
		String query = " Update " + table
				+ " Set Value = ?,"
				+ " Updated = datetime('now') "
				+ " Where Name = ?";
		String[] args = new String[]{ value, name };
		SQLiteDatabase database = dbHelper.database;
		if ( database != null ) {
			database.execSQL( query, args );
		}
	}

	/**
	 * Synchronized so that concurrent first calls share one instance.
	 */
	public static synchronized StatsRepository getInstance() {
		if ( instance == null ) {
			instance = new StatsRepository();
		}
		return instance;
	}
}
