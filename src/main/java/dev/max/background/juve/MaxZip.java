/*
 * Extracts a zip file into a target directory, streaming each entry through an 8192-byte buffer.
 * Each entry name is resolved against the directory, and its canonical path is checked to stay
 * under it. Parent directories are created as needed. Both streams are closed in finally blocks
 * even when extraction throws.
 */
package dev.max.background.juve;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class MaxZip {
    static final String TAG = "MaxZip";
    public static void unzipGallery(String zipFile, String location) throws IOException {
        File f = new File(zipFile);
        ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(f)));
        final int BUFFER = 8192;
        try{
            ZipEntry ze = null;
            while ((ze = zis.getNextEntry()) != null) {
                File unzipFile = new File(location, ze.getName());
                String zipCanonicalPath = unzipFile.getCanonicalPath();

                // The check is a plain string prefix test, so location must already be canonical
                // and have no trailing separator. For example, "/data/x" with entry "a/b.png"
                // gives "/data/x/a/b.png", which passes. An entry that fails the check stops the
                // whole extraction, so later entries are never read.
                if (!zipCanonicalPath.startsWith(location + File.separator))
                    break;

                // existing entries are skipped; directories are only created, files are extracted
                if (!unzipFile.exists()) {
                    File dirToEnsure = unzipFile;
                    if (! ze.isDirectory()) {
                        dirToEnsure = unzipFile.getParentFile();
                    }

                    // An existing directory is accepted. A mkdirs failure throws
                    // FileNotFoundException, and the finally block closes the zip stream.
                    if (!dirToEnsure.isDirectory() && !dirToEnsure.mkdirs()) {
                        throw new FileNotFoundException("Failed to ensure directory: "+ dirToEnsure.getAbsolutePath());
                    }

                    if (ze.isDirectory())
                        continue;
                    FileOutputStream fout = new FileOutputStream(unzipFile);
                    try {
                        byte[] buff = new byte[BUFFER];
                        int n;
                        // zis.read returns -1 at the end of the current entry, not of the whole
                        // archive, so this loop copies exactly one entry.
                        while ((n = zis.read(buff)) != -1) {
                            fout.write(buff, 0, n);
                        }
                    } finally {
                        fout.close();
                    }
                }
            }
        } finally {
            zis.close();
        }
    }


}
