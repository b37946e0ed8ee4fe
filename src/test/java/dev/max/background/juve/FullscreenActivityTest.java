/*
 * Each test performs a full launch so the bundled images are unzipped and listed. It then opens
 * FullscreenActivity with the tapped index as the IMAGE_PATH int extra and clicks one of its
 * buttons. Results are read from Robolectric shadows: started intents, toasts and the content
 * resolver's insert and delete records. Saving runs off the main thread, so waitForToast polls
 * with real sleeps.
 */
package dev.max.background.juve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

public class FullscreenActivityTest extends AppTestCase {
    FullscreenActivity open(int position) throws Exception {
        // The pager reads ImageManager.sFilePaths, which only the launch fills.
        launch();
        Intent intent = new Intent(app, FullscreenActivity.class).putExtra("IMAGE_PATH", position);
        return Robolectric.buildActivity(FullscreenActivity.class, intent).setup().get();
    }

    static String waitForToast() throws Exception {
        // Polls for at most 200 × 20 ms = 4 s and returns null if no toast appeared.
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void pagerOpensAtTheTappedImageAndAPageChangeAsksForAnInterstitial() throws Exception {
        FullscreenActivity activity = open(1);
        ViewPager pager = activity.findViewById(R.id.fullscreen_viewpager);
        // Three pages, one for each bundled image.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // Only pages the ViewPager has created are children. With its default offscreen limit of 1
        // and current page 1, those are pages 0, 1 and 2.
        for (int child = 0; child < pager.getChildCount(); child++) {
            ImageView page = pager.getChildAt(child).findViewById(R.id.image_view);
            // Glide decodes off the main thread, so the loop gives it up to 2 s.
            for (int i = 0; i < 100 && page.getDrawable() == null; i++) {
                Thread.sleep(20);
                idle();
            }
            assertNotNull(page.getDrawable());
        }

        // Opening at page 1 changed the page: that request took this turn, so the next one is
        // refused, while the one after it, 30 s on, shows an ad.
        AdsUtilities.getInstance().showInterstitial(recorder);
        idle();
        assertEquals(List.of("fail"), answers);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        AdsUtilities.getInstance().showInterstitial(recorder);
        idle();
        assertEquals(List.of("fail", "close"), answers);
    }

    @Test
    public void downloadSavesTheCurrentImageIntoPicturesWallpapers() throws Exception {
        FullscreenActivity activity = open(1);
        activity.findViewById(R.id.button_download).performClick();
        // The dialog is shown while the image is saved, and the toast below arrives only after it
        // is dismissed.
        assertTrue(activity.dialog.isShowing());
        assertEquals(activity.getString(R.string.download_ok), waitForToast());
        assertFalse(activity.dialog.isShowing());
        // The first insert recorded by the shadow resolver is the saved image's MediaStore entry.
        ContentValues saved = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("Pictures/Wallpapers", saved.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        // The display name must be exactly fourteen digits, with no extension.
        assertTrue(saved.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).matches("\\d{14}"));
    }

    @Test
    public void downloadOfAnUndecodableImageShowsTheError() throws Exception {
        FullscreenActivity activity = open(0);
        File broken = new File(activity.getFilesDir(), "broken.jpg");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write("not an image".getBytes());
        }
        // Swaps the current page's path in the shared static list, so the download reads the
        // broken file.
        ImageManager.sFilePaths.set(0, broken.getAbsolutePath());
        activity.findViewById(R.id.button_download).performClick();
        assertEquals(activity.getString(R.string.error), waitForToast());
        // Exactly one delete is recorded, so the entry made for the save is removed again after
        // decoding fails.
        assertEquals(1, shadowOf(activity.getContentResolver()).getDeletedUris().size());
    }

    @Test
    public void shareSendsTheCurrentImageThroughTheFileProvider() throws Exception {
        FullscreenActivity activity = open(2);
        activity.findViewById(R.id.button_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real ACTION_SEND intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://dev.max.background.juve/files/maxgallery/"
                + new File(ImageManager.sFilePaths.get(2)).getName(), stream.toString());
    }

    @Test
    public void setAsWallpaperAttachesTheCurrentImageWithItsMimeType() throws Exception {
        FullscreenActivity activity = open(0);
        String path = ImageManager.sFilePaths.get(0);
        activity.findViewById(R.id.button_set_wallpaper).performClick();
        Intent attach = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // Which image sits at index 0 is not fixed here, so the expected type follows its
        // extension: .png gives image/png and anything else gives image/jpeg.
        assertEquals(path.endsWith(".png") ? "image/png" : "image/jpeg", attach.getType());
        assertEquals("content://dev.max.background.juve/files/maxgallery/" + new File(path).getName(), attach.getData().toString());
        // The read grant lets the app that receives the intent open the content URI.
        assertTrue((attach.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void backClosesThePager() throws Exception {
        FullscreenActivity activity = open(0);
        activity.findViewById(R.id.button_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
