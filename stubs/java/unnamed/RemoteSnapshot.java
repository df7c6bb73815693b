// Stand-in for the remote database's read result: the text stored under one key.
package unnamed;

public class RemoteSnapshot {
    private final String value;

    RemoteSnapshot(String value) {
        this.value = value;
    }

    /** The stored text, cast to the type asked for. */
    public <T> T getValue(Class<T> type) {
        return type.cast(value);
    }
}
