/*
 * Turns one AdFit native ad load into an RxJava Single: each subscription calls loadAd with the
 * injected request and loader, and the listener either completes the Single with an AdFitRenderer
 * wrapping the returned binder or fails it with an IllegalStateException that carries the SDK
 * error code.
 */
package com.zenvitec.adnadloader.adfit

import com.zenvitec.adnadloader.SdkAdLoader
import com.zenvitec.adnadloader.SdkRenderer
import com.kakao.adfit.ads.na.AdFitNativeAdBinder
import com.kakao.adfit.ads.na.AdFitNativeAdLoader
import com.kakao.adfit.ads.na.AdFitNativeAdRequest
import io.reactivex.Single
import javax.inject.Inject

class AdFitAdLoader @Inject constructor(
    private val adFitNativeAdRequest: AdFitNativeAdRequest,
    private val adFitNativeAdLoader: AdFitNativeAdLoader
) : SdkAdLoader {

    override fun createRenderer(): Single<SdkRenderer> = Single.create { sub ->
        adFitNativeAdLoader.loadAd(adFitNativeAdRequest, object : AdFitNativeAdLoader.AdLoadListener {
            override fun onAdLoaded(binder: AdFitNativeAdBinder) {
                // Nothing is emitted once the subscriber has disposed.
                if (sub.isDisposed.not()) sub.onSuccess(AdFitRenderer(binder))
            }

            override fun onAdLoadError(errorCode: Int) {
                if (sub.isDisposed.not()) sub.onError(IllegalStateException("Failure to load AdFit Ad, errorCode: $errorCode"))
            }
        })
    }
}
