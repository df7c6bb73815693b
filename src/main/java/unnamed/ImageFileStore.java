package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Keeps face images and their vertices. A name is a URI; its last path segment names the files,
 * so a face saved from a URL and the same face read back from the favourites folder share them.
 */
public class ImageFileStore {

    private final File verticesDir;

    public ImageFileStore(Context context) {
        verticesDir = new File(context.getFilesDir(), "vertices");
        verticesDir.mkdirs();
    }

    static String fileName(String name) {
        String segment = Uri.parse(name).getLastPathSegment();
        return (segment == null ? name : segment).replaceAll("[^A-Za-z0-9._-]", "_");
    }

    public boolean saveBitmap(String name, Bitmap bitmap, String dir) {
        try (OutputStream out = new FileOutputStream(new File(dir, fileName(name)))) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean deleteBitmap(String name, String dir) {
        new File(verticesDir, fileName(name)).delete();
        return new File(dir, fileName(name)).delete();
    }

    public boolean saveVertices(String name, float[] vertices) {
        if (vertices == null) {
            return false;
        }
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(verticesDir, fileName(name))))) {
            out.writeInt(vertices.length);
            for (float v : vertices) {
                out.writeFloat(v);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The saved vertices, or null when none are saved under the name.
     */
    public float[] loadVertices(String name) {
        File file = new File(verticesDir, fileName(name));
        if (!file.exists()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            float[] vertices = new float[in.readInt()];
            for (int i = 0; i < vertices.length; i++) {
                vertices[i] = in.readFloat();
            }
            return vertices;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
