/*
 * Opens a SQLite database that is seeded on first run by copying the bundled data.db asset into
 * the app's database path. The constructor creates the file and copies the asset before opening it
 * writable. queryString reads the first column of the first row. close() releases the held
 * connection before the helper's own.
 */
package app.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DataDbHelper extends SQLiteOpenHelper {

	public final Context context;

	public final File databaseFile;

	public SQLiteDatabase database;

	public DataDbHelper( Context context ) {
		super( context, "data.db", null, 1 );
		this.context = context;

		boolean exists = true;

		databaseFile = context.getDatabasePath( "data.db" );
		// When createNewFile returns false the file already exists by then, and database stays
		// null. An IOException leaves exists true, so opening is still attempted.
		if ( !databaseFile.exists() ) {

			File dir = new File( context.getApplicationInfo().dataDir + "/databases" );
			if ( dir.exists() || dir.mkdir() ) {
				try {
					if ( databaseFile.createNewFile() ) {
						copyFromAssets();
					} else {
						exists = false;
					}
				} catch ( IOException e ) {
					e.printStackTrace();
				}
			} else {
				exists = false;
			}
		}

		if ( exists ) database = getWritableDatabase();
	}

	public final void copyFromAssets() {

		try {
			InputStream inputStream = context.getAssets().open( "data.db" );
			OutputStream outputStream = new FileOutputStream( databaseFile );

			byte[] buffer = new byte[ 1024 ];
			int length;
			// read returns -1 at the end of the stream, which ends the copy.
			while ( ( length = inputStream.read( buffer ) ) > 0 ) {
				outputStream.write( buffer, 0, length );
			}

			outputStream.flush();
			outputStream.close();
			inputStream.close();

		} catch ( IOException e ) {
			e.printStackTrace();
		}
	}

	public String queryString( String query, String[] args ) {

		// An empty string is returned when there is no database or no row.
		String value = "";
		SQLiteDatabase database = this.database;
		if ( database != null ) {
			Cursor cursor = database.rawQuery( query, args );
			if ( cursor.moveToFirst() ) {
				value = cursor.getString( 0 );
			}
			cursor.close();
		}

		return value;
	}

	@Override
	public void onCreate( SQLiteDatabase db ) { }

	@Override
	public void onUpgrade( SQLiteDatabase db, int oldVersion, int newVersion ) {

		if ( newVersion > oldVersion ) {
			copyFromAssets();
		}
	}

	@Override
	public synchronized void close() {

		if ( database != null ) {
			database.close();
		}

		super.close();
	}
}
