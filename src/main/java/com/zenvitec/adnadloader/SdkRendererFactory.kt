/*
 * Resolves a renderer Single for native ad types through a Dagger component built for each
 * request. Only ADFIT_NATIVE and OUTBRAIN can produce a renderer, and only when
 * SdkIntegrationChecker confirms the SDK. Any other type, a missing SDK, or a Throwable raised
 * while checking or fetching the renderer falls through to a Single that fails with
 * IllegalStateException on subscription.
 */
package com.zenvitec.adnadloader

import android.content.Context
import com.zenvitec.adnadloader.AdnAdLoadData.AdnNetwork
import com.zenvitec.adnadloader.di.DaggerSdkRendererFactoryComponent
import com.zenvitec.lib.BuzzLog
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class SdkRendererFactory(private val context: Context) {
    private val logTag = "SdkRendererFactory"

    fun create(adnAdLoadData: AdnAdLoadData): Single<SdkRenderer> {
        // Built outside the try, so a failure while creating the component reaches the caller
        // directly instead of becoming a failing Single.
        val rendererFactory = DaggerSdkRendererFactoryComponent.factory().create(context, adnAdLoadData)
        try {
            when (adnAdLoadData.type) {
                AdnNetwork.ADFIT_NATIVE -> {
                    if (SdkIntegrationChecker().hasAdFitIntegrated()) {
                        return rendererFactory.getAdFitRenderer()
                    }
                }
                AdnNetwork.OUTBRAIN -> {
                    if (SdkIntegrationChecker().hasOutbrainIntegrated()) {
                        return rendererFactory.getOutbrainRenderer()
                    }
                }
                else -> {
                    // Do Nothing
                }
            }
        } catch (t: Throwable) {
            // Catching Throwable also covers Errors such as NoClassDefFoundError; after logging,
            // control falls through to the failing Single below.
            BuzzLog.w(logTag, "${adnAdLoadData.type} library error: $t")
        }
        return Single.create(RendererSubscriber(adnAdLoadData))
    }

    private class RendererSubscriber(
        private val adnAdLoadData: AdnAdLoadData,
    ) : SingleOnSubscribe<SdkRenderer> {
        override fun subscribe(emitter: SingleEmitter<SdkRenderer>) {
            // Fails on every subscription.
            emitter.onError(IllegalStateException("${adnAdLoadData.type} is not integrated."))
        }
    }
}
