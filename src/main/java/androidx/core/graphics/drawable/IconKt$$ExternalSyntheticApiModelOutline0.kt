/*
 * Creates an AdaptiveIconDrawable from two drawable layers in one static call.
 */
package androidx.core.graphics.drawable

import android.graphics.drawable.AdaptiveIconDrawable
import android.graphics.drawable.Drawable

object `IconKt$$ExternalSyntheticApiModelOutline0` {
    @JvmStatic
    fun m(background: Drawable, foreground: Drawable): AdaptiveIconDrawable {
        // The order matters: background goes first and foreground second.
        return AdaptiveIconDrawable(background, foreground)
    }

    // Intentionally empty.
    @JvmStatic
    fun m() {
    }
}
