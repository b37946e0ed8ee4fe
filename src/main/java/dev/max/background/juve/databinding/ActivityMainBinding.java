/*
 * Inflates activity_main without a parent and keeps its root LinearLayout and its toolbar, so
 * callers get both without looking them up again.
 */
package dev.max.background.juve.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import dev.max.background.juve.R;

/**
 * View binding of activity_main, written in the shape that the Android build generates.
 */
public final class ActivityMainBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // The cast throws ClassCastException if the layout's root is not a LinearLayout; with a
        // null parent the XML layout params wait until the root is attached.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.activity_main, null, false);
        // If the layout has no toolbar id, the toolbar field is null.
        return new ActivityMainBinding(root, root.findViewById(R.id.toolbar));
    }
}
