/*
 * Plain JUnit tests, without Robolectric. Each builds zips in a TemporaryFolder and calls
 * MaxZip.unzipGallery on the canonical path of a "files" folder. They check that entries and their
 * directories are created, that existing files are kept, and that extraction stops at the first
 * entry that resolves outside the target.
 */
package dev.max.background.juve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class MaxZipTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A zip of name and content pairs; a name ending in '/' is a directory. */
    String zip(String... entries) throws Exception {
        File file = tmp.newFile();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            // Arguments are read in pairs, so an odd count throws ArrayIndexOutOfBoundsException
            // on the last name.
            for (int i = 0; i < entries.length; i += 2) {
                zip.putNextEntry(new ZipEntry(entries[i]));
                zip.write(entries[i + 1].getBytes());
            }
        }
        return file.getPath();
    }

    static String read(File dir, String name) throws Exception {
        return new String(Files.readAllBytes(new File(dir, name).toPath()));
    }

    @Test
    public void extractsEveryEntryAndMakesItsDirectories() throws Exception {
        File files = tmp.newFolder("files");
        // "maxgallery/" is a directory entry with empty content; "sub" gets no entry of its own
        // and must still be created.
        MaxZip.unzipGallery(zip("maxgallery/", "", "maxgallery/a.jpg", "A", "maxgallery/sub/b.png", "B"), files.getCanonicalPath());
        assertEquals("A", read(files, "maxgallery/a.jpg"));
        assertEquals("B", read(files, "maxgallery/sub/b.png"));
    }

    @Test
    public void leavesExistingFilesAloneAndStopsAtAnEntryOutside() throws Exception {
        File files = tmp.newFolder("files");
        assertTrue(new File(files, "maxgallery").mkdir());
        Files.write(new File(files, "maxgallery/a.jpg").toPath(), "old".getBytes());
        // a.jpg exists and keeps "old", and b.jpg is written. ../outside.jpg would land in the
        // temp root, so extraction stops there, and c.jpg, which comes after it, is never written.
        MaxZip.unzipGallery(zip("maxgallery/a.jpg", "new", "maxgallery/b.jpg", "B", "../outside.jpg", "X", "maxgallery/c.jpg", "C"),
                files.getCanonicalPath());
        assertEquals("old", read(files, "maxgallery/a.jpg"));
        assertEquals("B", read(files, "maxgallery/b.jpg"));
        assertFalse(new File(tmp.getRoot(), "outside.jpg").exists());
        assertFalse(new File(files, "maxgallery/c.jpg").exists());

        // A sibling folder whose name starts with the target's is outside it too.
        MaxZip.unzipGallery(zip("../files2/d.jpg", "D"), files.getCanonicalPath());
        assertFalse(new File(tmp.getRoot(), "files2/d.jpg").exists());
    }
}
