/*
 * Static one-call wrappers for graphics platform types. Each method that takes arguments either
 * builds a blend-mode color filter, typeface builder, fallback builder, font builder, font family
 * builder or font style, or casts an object to an image-decoder header listener. Arguments go
 * through unchanged, and the new object is returned. The methods without arguments do nothing.
 */
package androidx.core.graphics

import android.content.res.Resources
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.ImageDecoder
import android.graphics.Typeface
import android.graphics.fonts.Font
import android.graphics.fonts.FontFamily
import android.graphics.fonts.FontStyle
import java.io.FileDescriptor

object `ColorKt$$ExternalSyntheticApiModelOutline0` {
    @JvmStatic
    fun m(i: Int, blendMode: BlendMode): BlendModeColorFilter {
        // i is the color int that the filter applies using blendMode.
        return BlendModeColorFilter(i, blendMode)
    }

    // Intentionally empty.
    @JvmStatic
    fun m() {
    }

    @JvmStatic
    fun m(obj: Any?): ImageDecoder.OnHeaderDecodedListener? {
        // Null stays null, and a non-null object of another type throws ClassCastException.
        return obj as ImageDecoder.OnHeaderDecodedListener?
    }

    @JvmStatic
    fun `m$1`() {
    }

    @JvmStatic
    fun `m$2`() {
    }

    @JvmStatic
    fun m(builderObj: FileDescriptor): Typeface.Builder {
        return Typeface.Builder(builderObj)
    }

    @JvmStatic
    fun `m$3`() {
    }

    @JvmStatic
    fun `m$4`() {
    }

    @JvmStatic
    fun m(family: FontFamily): Typeface.CustomFallbackBuilder {
        return Typeface.CustomFallbackBuilder(family)
    }

    @JvmStatic
    fun m(res: Resources, resId: Int): Font.Builder {
        return Font.Builder(res, resId)
    }

    @JvmStatic
    fun `m$5`() {
    }

    @JvmStatic
    fun m(font: Font): FontFamily.Builder {
        return FontFamily.Builder(font)
    }

    @JvmStatic
    fun m(weight: Int, slant: Int): FontStyle {
        // weight and slant reach FontStyle here without any check.
        return FontStyle(weight, slant)
    }
}
