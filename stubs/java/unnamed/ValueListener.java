// Stand-in for the remote database's value callback.
package unnamed;

public interface ValueListener {
    void onDataChange(RemoteSnapshot dataSnapshot);

    void onCancelled(RemoteError error);
}
