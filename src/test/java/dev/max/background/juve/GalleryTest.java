/*
 * Checks the gallery grid after a full launch: every bundled image gets a cell, a tap opens
 * FullscreenActivity with the cell's position, and the info menu item leads to AboutActivity and
 * its two links.
 */
package dev.max.background.juve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GalleryTest extends AppTestCase {
    @Test
    public void gridShowsEveryImageAndATapOpensItsPage() throws Exception {
        MainActivity main = launch();
        RecyclerView grid = main.findViewById(R.id.recycler_view);
        // Three children means all three bundled images were laid out as cells.
        assertEquals(3, grid.getChildCount());
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, which
        // would throw here.
        ImageView cell = grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.imageView);
        // Glide's load is asynchronous; the loop waits at most 100 × 20 ms = 2 s.
        for (int i = 0; i < 100 && cell.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull(cell.getDrawable());

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(FullscreenActivity.class.getName(), opened.getComponent().getClassName());
        // The extra is the cell's position, 1, not a path.
        assertEquals(1, opened.getIntExtra("IMAGE_PATH", -1));
    }

    @Test
    public void aboutShowsTheVersionAndOpensItsLinks() throws Exception {
        MainActivity main = launch();
        // clickMenuItem dispatches action_info as if it were chosen from the options menu.
        shadowOf(main).clickMenuItem(R.id.action_info);
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());

        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        // "Version 1.0" comes from the version format string and the build's versionName 1.0.
        assertEquals("Version 1.0", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
        activity.findViewById(R.id.btn_dev_page).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(Uri.parse(activity.getString(R.string.develop_page)), page.getData());
        activity.findViewById(R.id.tv_privacy).performClick();
        assertEquals(Uri.parse(activity.getString(R.string.privacy_policy)), shadowOf(activity).getNextStartedActivity().getData());
    }
}
