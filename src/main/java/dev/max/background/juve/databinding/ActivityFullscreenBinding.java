/*
 * Inflates activity_fullscreen without a parent and keeps its root FrameLayout together with its
 * four buttons, each looked up once by id. Callers then use the fields instead of calling
 * findViewById again.
 */
package dev.max.background.juve.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import dev.max.background.juve.R;

/**
 * View binding of activity_fullscreen, written in the shape that the Android build generates.
 */
public final class ActivityFullscreenBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button buttonBack;

    @NonNull
    public final Button buttonDownload;

    @NonNull
    public final Button buttonSetWallpaper;

    @NonNull
    public final Button buttonShare;

    private ActivityFullscreenBinding(@NonNull FrameLayout rootView, @NonNull Button buttonBack,
            @NonNull Button buttonDownload, @NonNull Button buttonSetWallpaper, @NonNull Button buttonShare) {
        this.rootView = rootView;
        this.buttonBack = buttonBack;
        this.buttonDownload = buttonDownload;
        this.buttonSetWallpaper = buttonSetWallpaper;
        this.buttonShare = buttonShare;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's XML layout params are applied only once setContentView
        // attaches it. The cast throws ClassCastException if the layout's root is not a
        // FrameLayout.
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.activity_fullscreen, null, false);
        // Each findViewById call gives null if the layout has no view with that id, and that null
        // is stored in the field as it is.
        return new ActivityFullscreenBinding(root, root.findViewById(R.id.button_back),
                root.findViewById(R.id.button_download), root.findViewById(R.id.button_set_wallpaper),
                root.findViewById(R.id.button_share));
    }
}
