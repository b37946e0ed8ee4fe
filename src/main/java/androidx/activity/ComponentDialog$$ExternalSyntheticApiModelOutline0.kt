/*
 * Gives static access to a nullable OnBackInvokedCallback cast and to a ComponentDialog's
 * back-invocation dispatcher.
 */
package androidx.activity

import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

object `ComponentDialog$$ExternalSyntheticApiModelOutline0` {
    @JvmStatic
    fun m(obj: Any?): OnBackInvokedCallback? {
        // Null passes through as null, and a non-null object of any other type throws
        // ClassCastException.
        return obj as OnBackInvokedCallback?
    }

    @JvmStatic
    fun m(componentDialog: ComponentDialog): OnBackInvokedDispatcher {
        return componentDialog.onBackInvokedDispatcher
    }
}
