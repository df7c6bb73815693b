// Stand-in for the remote database's error: a message saying why a read failed.
package unnamed;

public class RemoteError {
    private final String message;

    public RemoteError(String message) {
        this.message = message;
    }
}
