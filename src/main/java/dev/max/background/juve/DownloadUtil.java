/*
 * Holds a context, bitmap, folder and file name, and has two static routines that write a bitmap
 * as PNG under the shared Pictures directory. saveOnPreQ writes a file directly under external
 * storage and then asks the media scanner to index it. saveOnAfterQ inserts a MediaStore row with
 * a relative path and streams the PNG into the URI it gets back. In both, a null folder puts the
 * image straight into Pictures.
 */
package dev.max.background.juve;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class DownloadUtil {
    private Context context;
    private Bitmap bitmap;
    private String path;
    private String filename;

    private File file;

    public DownloadUtil(Context context, Bitmap bitmap, String path, String filename) {
        this.context = context;
        this.bitmap = bitmap;
        this.path = path;
        this.filename = filename;
    }

    private static void saveOnPreQ(@NonNull Context context, @Nullable Bitmap bitmap, @Nullable String folder,
                                  @Nullable String displayName) {
        // Example: folder "x" gives the external storage root, then Pictures/x.
        final String relativeLocation = (folder == null) ? Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES :
                Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + folder;

        File directory = new File(relativeLocation);
        // The result of mkdirs is ignored; an existing directory and a failed create both go on to
        // the write.
        directory.mkdirs();

        // A null displayName becomes the text "null" in the file name.
        final File file = new File(directory, displayName + ".png");
        try (BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(file))) {
            // PNG is lossless, so the quality argument 0 does not affect the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The scan is requested even when the write above failed.
        MediaScannerConnection.scanFile(context, new String[] { file.getAbsolutePath() }, null, null);
    }

    private static void saveOnAfterQ(Context context, @Nullable Bitmap bitmap, @Nullable String folder,
                                    @Nullable String displayName) {
        ContentResolver resolver = null;
        // Unlike the pre-Q path, this path is relative to the volume root, which is the form
        // RELATIVE_PATH takes.
        final String relativeLocation = (folder != null) ? Environment.DIRECTORY_PICTURES + File.separator + folder :
                Environment.DIRECTORY_PICTURES;
        final ContentValues contentValues = new ContentValues();
        // No ".png" is appended here, unlike saveOnPreQ; the MIME type is given separately.
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");

        resolver = context.getContentResolver();
        final Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        Uri imageUri = resolver.insert(contentUri, contentValues);

        // insert returns null when no row could be created, and then nothing is written.
        if (imageUri == null) return;

        try (OutputStream stream = resolver.openOutputStream(imageUri)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
        } catch (Exception e) {
            e.printStackTrace();
            // Removes the row just inserted, so a failed write does not leave an entry without
            // image data.
            resolver.delete(imageUri, null, null);
        }

    }
}
