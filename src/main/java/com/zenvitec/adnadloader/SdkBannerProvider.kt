package com.zenvitec.adnadloader

import android.content.Context
import android.view.View
import io.reactivex.Single

/**
 * A banner of one network: load fetches it, bind shows it in the host's views.
 */
interface SdkBannerProvider {
    fun load(context: Context): Single<View>
    /**
     * bind before a successful load, or after onDestroy, reports onAdFailed instead of showing an
     * ad.
     */
    fun bind(context: Context, viewBinder: AdnBannerViewBinder)
    fun onResume()
    fun onPause()
    fun onDestroy()
}
