/*
 * Callback that a native renderer calls with the view the user clicked.
 */
package com.zenvitec.adnadloader

import android.view.View

interface SdkAdClickListener {
    fun onAdClicked(view: View)
}
