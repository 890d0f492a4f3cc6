package com.zenvitec.imageloader

import android.widget.ImageView

/**
 * Loads an image from a URL into a view; the library's caller hands one in to render().
 */
interface ImageLoader {
    /**
     * render() passes an ImageView already placed in mediaView at MATCH_PARENT.
     */
    fun load(url: String, imageView: ImageView)
}
