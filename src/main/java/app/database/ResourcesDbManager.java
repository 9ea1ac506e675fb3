/*
 * Keeps a Context, builds a ResourcesDbHelper for it and makes sure a SharedResources singleton
 * exists.
 */
package app.database;

import android.content.Context;

public class ResourcesDbManager {

    public Context context;

    public ResourcesDbManager(Context context) {
        this.context = context;
        new ResourcesDbHelper( this.context );
        // Locking the class keeps concurrent constructors from creating two instances.
        synchronized (SharedResources.class){
            if(SharedResources.instance == null)
                SharedResources.instance = new SharedResources();
        }
    }

    /*  FIELDS
     **************/

    public static ResourcesDbManager instance;

}
