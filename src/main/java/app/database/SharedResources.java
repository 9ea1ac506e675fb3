/*
 * Holds the shared singleton that ResourcesDbManager creates when absent.
 */
package app.database;

import java.util.concurrent.atomic.AtomicInteger;

public class SharedResources {

    public static SharedResources instance;

    public SharedResources() {
        new AtomicInteger();
    }


}
