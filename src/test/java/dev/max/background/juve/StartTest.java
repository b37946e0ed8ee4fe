/*
 * Starts the app as the launcher does and checks what the gallery lists: the three bundled images,
 * and the copied maxgallery.zip left in the files dir. A zip already present is used instead of
 * the bundled one, and only jpg, jpeg and png names in any letter case are listed. An empty zip
 * still opens the gallery, with an empty list.
 */
package dev.max.background.juve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The start as the device's launcher does it; `mvn -q test -Dtest=StartTest#startsTheGallery`
 * runs the app and prints what its gallery holds.
 */
public class StartTest extends AppTestCase {
    /**
     * Sorted, because the order in which files are listed is not fixed.
     */
    static List<String> names(List<String> paths) {
        List<String> names = new ArrayList<>();
        for (String path : paths) {
            names.add(new File(path).getName());
        }
        Collections.sort(names);
        return names;
    }

    @Test
    public void startsTheGallery() throws Exception {
        MainActivity main = launch();
        List<String> names = names(ImageManager.sFilePaths);
        System.out.println("Gallery open with " + names.size() + " images: " + names);
        assertEquals(List.of("blue.jpg", "green.jpeg", "orange.png"), names);
        // The launch leaves the copied zip in the files dir.
        assertTrue(new File(main.getFilesDir(), "maxgallery.zip").isFile());
    }

    @Test
    public void keepsTheCopiedZipAndListsOnlyImages() throws Exception {
        // A zip already in the files dir is not replaced by the bundled one.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(app.getFilesDir(), "maxgallery.zip")))) {
            // Each entry holds one byte, which is enough for listing. Of the five names, A.JPG,
            // b.Jpeg and c.png are kept, while notes.txt and d.gif are dropped.
            for (String name : new String[] {"maxgallery/A.JPG", "maxgallery/b.Jpeg", "maxgallery/c.png", "maxgallery/notes.txt", "maxgallery/d.gif"}) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(1);
            }
        }
        launch();
        assertEquals(List.of("A.JPG", "b.Jpeg", "c.png"), names(ImageManager.sFilePaths));
    }

    @Test
    public void aCopyCutShortStillOpensTheGallery() throws Exception {
        // An empty maxgallery.zip, as a copy that stopped early leaves it, holds no gallery folder.
        assertTrue(new File(app.getFilesDir(), "maxgallery.zip").createNewFile());
        launch();
        assertEquals(List.of(), ImageManager.sFilePaths);
    }
}
