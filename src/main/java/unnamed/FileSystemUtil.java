/*
 * Static helpers that locate and fill the app's folders: models and favorites under the internal
 * files directory, pictures in an app-specific external pictures subfolder, and one temp image in
 * the cache. Each folder getter calls mkdirs on every call and returns the folder without checking
 * the result. newImageFile and getAllImagesAndVideosSorted both go through getPicturesDir.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Where the app keeps its files: the unpacked model files, the pictures it takes and the
 * favourite faces.
 */
public class FileSystemUtil {

    public static File getDataDir(Context context) {
        File dir = new File(context.getFilesDir(), "models");
        dir.mkdirs();
        return dir;
    }

    public static File getPicturesDir(Context context) {
        File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "FaceSwap");
        dir.mkdirs();
        return dir;
    }

    /**
     * A new .jpg in the pictures folder, named by the time; a counter keeps names taken in the
     * same second apart.
     */
    public static File newImageFile(Context context) {
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File file = new File(getPicturesDir(context), "FaceSwap_" + stamp + ".jpg");
        // If FaceSwap_<stamp>.jpg exists it tries _1, _2 and so on, and returns the first free
        // name. Only a name is chosen; no file is created.
        for (int i = 1; file.exists(); i++) {
            file = new File(getPicturesDir(context), "FaceSwap_" + stamp + "_" + i + ".jpg");
        }
        return file;
    }

    /**
     * The pictures and videos of the pictures folder, oldest first.
     */
    public static List<File> getAllImagesAndVideosSorted(Context context) {
        File[] files = getPicturesDir(context).listFiles();
        List<File> media = new ArrayList<>();
        if (files != null) {
            for (File f : files) {
                // Matching is by suffix and case-sensitive, so a file ending in .JPG is not
                // listed.
                if (f.getName().endsWith(".jpg") || f.getName().endsWith(".mp4")) {
                    media.add(f);
                }
            }
        }
        Collections.sort(media, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                int byTime = Long.compare(a.lastModified(), b.lastModified());
                // Files with the same modification time are ordered by name, so the order does not
                // depend on the listing order.
                return byTime != 0 ? byTime : a.getName().compareTo(b.getName());
            }
        });
        return media;
    }

    public static File getFavoritesDir(Context context) {
        File dir = new File(context.getFilesDir(), "favorites");
        dir.mkdirs();
        return dir;
    }

    public static List<File> getFavoriteImages(Context context) {
        File[] files = getFavoritesDir(context).listFiles();
        List<File> images = new ArrayList<>();
        if (files != null) {
            // File ordering compares path names, so favourites come back alphabetically. Every
            // entry is included, with no suffix filter.
            Arrays.sort(files);
            images.addAll(Arrays.asList(files));
        }
        return images;
    }

    public static File saveTempImage(Context context, Bitmap bitmap) {
        // The name is fixed, so each call overwrites the previous temp image.
        File file = new File(context.getCacheDir(), "temp_face.jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // The file is still returned after a write failure, and it may then be empty or partly
            // written.
            e.printStackTrace();
        }
        return file;
    }
}
