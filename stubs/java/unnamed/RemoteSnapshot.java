// Stand-in for the remote database's read result: the text stored under one key.
package unnamed;

public class RemoteSnapshot {
    private final String value;

    RemoteSnapshot(String value) {
        this.value = value;
    }

    /**
     * Converts the stored text: String stays as it is, Integer and Long are parsed (a non-number
     * throws NumberFormatException); any other type is a plain cast.
     */
    public <T> T getValue(Class<T> type) {
        if (type == Integer.class) {
            return type.cast(Integer.valueOf(value));
        }
        if (type == Long.class) {
            return type.cast(Long.valueOf(value));
        }
        return type.cast(value);
    }
}
