// Stand-in for a reference to one key of the remote database; reads the local properties file.
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class RemoteReference {
    private final String key;

    RemoteReference(String key) {
        this.key = key;
    }

    /**
     * Looks the key up once and answers on the caller's thread: onDataChange when the key is in
     * the file, onCancelled when the file or the key is missing or cannot be read.
     */
    public void addValueListener(ValueListener listener) {
        Context context = FirebaseBootstrap.getContext();
        if (context == null) {
            listener.onCancelled(new RemoteError("FirebaseBootstrap.initialize was not called"));
            return;
        }
        File file = new File(context.getFilesDir(), RemoteDatabase.FILE_NAME);
        if (!file.isFile()) {
            listener.onCancelled(new RemoteError("No " + file.getPath()));
            return;
        }
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            properties.load(in);
        } catch (IOException e) {
            listener.onCancelled(new RemoteError("Cannot read " + file.getPath() + ": " + e.getMessage()));
            return;
        }
        String value = properties.getProperty(key);
        if (value == null) {
            listener.onCancelled(new RemoteError("No key " + key + " in " + file.getPath()));
            return;
        }
        listener.onDataChange(new RemoteSnapshot(value.trim()));
    }
}
