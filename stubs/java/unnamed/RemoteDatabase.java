// Stand-in for a remote key-value database; values come from a local properties file instead.
package unnamed;

/**
 * Reads keys from remote_database.properties in the app's files directory, which the person
 * running the app writes by hand (key=value lines).
 */
public final class RemoteDatabase {
    public static final String FILE_NAME = "remote_database.properties";

    private static RemoteDatabase instance;

    private RemoteDatabase() {
    }

    public static synchronized RemoteDatabase getInstance() {
        if (instance == null) {
            instance = new RemoteDatabase();
        }
        return instance;
    }

    public RemoteReference getReference(String key) {
        return new RemoteReference(key);
    }
}
