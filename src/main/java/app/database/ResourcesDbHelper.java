/*
 * SQLiteOpenHelper for resources.db at schema version 2, with a frames table holding a scalable
 * flag and a collages table holding a type, both keyed by an integer id and defaulting their flag
 * or type to 0.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ResourcesDbHelper extends SQLiteOpenHelper {

    public ResourcesDbHelper(Context context) {
        // Version 2 makes SQLiteOpenHelper call onUpgrade when it opens a database stored at
        // version 1.
        super( context, "resources.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // frames resources
        final String createSql_frames =
                "create table frames "+
                        "( "+
                        "id integer primary key,"+
                        "isscalable integer default 0"+
                        ");";
        db.execSQL( createSql_frames );

        // collages
        final String createSql_collages =
                "create table collages "+
                        "( "+
                        "id integer primary key,"+
                        "type integer default 0"+
                        ");";
        db.execSQL( createSql_collages );

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {
        // Only an upgrade from version 1 adds the collages table; the frames table is left
        // unchanged, and any other old version does nothing.
        if(oldVer == 1)
            db.execSQL( "create table collages "+
                    "( "+
                    "id integer primary key,"+
                    "type integer default 0"+
                    ");" );
    }
}
