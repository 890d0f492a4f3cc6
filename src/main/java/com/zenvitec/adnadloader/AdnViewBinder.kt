package com.zenvitec.adnadloader

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

/**
 * The host app's views that a native renderer draws into.
 */
class AdnViewBinder(
    val containerView: ViewGroup,
    val titleTextView: TextView,
    val mediaView: ViewGroup,
    val bodyTextView: TextView? = null,
    val profileIconView: ImageView? = null,
    val profileNameTextView: TextView? = null,
    val ctaView: View? = null,
    val sponsoredLayout: ViewGroup? = null,
    val sdkAdClickListener: SdkAdClickListener? = null,
)
