/*
 * Base for per-network ad renderers: subclasses bind ad content into the binder's views, release
 * their resources in destroy, and can reuse one helper for the sponsored label.
 */
package com.zenvitec.adnadloader

import android.content.Context
import android.os.Build
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zenvitec.imageloader.ImageLoader

abstract class SdkRenderer {
    abstract fun render(adnViewBinder: AdnViewBinder, imageLoader: ImageLoader)
    abstract fun destroy()
    /**
     * Builds a wrap-content label styled with bzv_h8; API 23 and up use the one-argument
     * setTextAppearance, older devices the overload that takes a Context. Turning off font padding
     * drops the extra space above and below the text.
     */
    protected fun createSponsoredTextView(context: Context): TextView {
        return TextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setTextAppearance(R.style.bzv_h8)
            } else {
                setTextAppearance(context, R.style.bzv_h8)
            }
            setTextColor(ContextCompat.getColor(context, R.color.bz_text_description))
            includeFontPadding = false
            setText(R.string.default_sponsored_text)
        }
    }
}
