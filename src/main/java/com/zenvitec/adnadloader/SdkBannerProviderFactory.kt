/*
 * Turns an ad-load request into an RxJava Single that emits a banner provider only after that
 * provider has finished loading. All work is deferred to subscription: the subscriber picks a
 * provider class from the request's network type, confirms through SdkIntegrationChecker that the
 * matching SDK is present, then subscribes to the provider's own load and emits the provider
 * itself on success. Unsupported or unintegrated types reach the caller as errors on the Single,
 * never as thrown exceptions.
 */
package com.zenvitec.adnadloader

import android.content.Context
import com.zenvitec.adnadloader.adfit.AdFitBannerProvider
import com.zenvitec.adnadloader.five.FiveBannerProvider
import com.zenvitec.adnadloader.igaworks.IgaworksBannerProvider
import com.zenvitec.adnadloader.igaworks.IgaworksNativeBannerProvider
import com.zenvitec.lib.BuzzLog
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class SdkBannerProviderFactory {

    companion object

    /**
     * Nothing runs until the returned Single is subscribed, and each subscription builds a new
     * checker and provider, so subscribing twice starts two separate loads.
     */
    fun create(context: Context, adnAdLoadData: AdnAdLoadData): Single<SdkBannerProvider> {
        return Single.create(BannerProviderSubscriber(adnAdLoadData, context))
    }

    private class BannerProviderSubscriber(
        private val adnAdLoadData: AdnAdLoadData,
        private val context: Context,
    ) : SingleOnSubscribe<SdkBannerProvider> {
        override fun subscribe(emitter: SingleEmitter<SdkBannerProvider>) {
            // A fresh checker per subscription; its answers depend on the device API level and
            // which SDK classes can be loaded.
            val integrationChecker = SdkIntegrationChecker()
            var provider: SdkBannerProvider? = null
            try {
                // Every supported type follows the same steps: check integration, construct the
                // provider, or throw so the catch below turns it into an error signal; types not
                // listed here, such as native ones, go to the else branch.
                when (adnAdLoadData.type) {
                    AdnAdLoadData.AdnNetwork.ADFIT_BANNER -> {
                        if (integrationChecker.hasAdFitBannerIntegrated()) {
                            provider = AdFitBannerProvider(adnAdLoadData)
                        } else {
                            throw IllegalStateException("ADFIT_BANNER is not integrated")
                        }
                    }
                    AdnAdLoadData.AdnNetwork.FIVE_BANNER -> {
                        if (integrationChecker.hasFiveBannerIntegrated()) {
                            provider = FiveBannerProvider(adnAdLoadData)
                        } else {
                            throw IllegalStateException("FIVE_BANNER is not integrated")
                        }
                    }
                    AdnAdLoadData.AdnNetwork.IGAWORKS_BANNER -> {
                        if (integrationChecker.hasIgaworksBannerIntegrated()) {
                            provider = IgaworksBannerProvider(adnAdLoadData)
                        } else {
                            throw IllegalStateException("IGAWORKS_BANNER is not integrated")
                        }
                    }
                    AdnAdLoadData.AdnNetwork.IGAWORKS_NATIVE -> {
                        if (integrationChecker.hasIgaworksNativeIntegrated()) {
                            provider = IgaworksNativeBannerProvider(adnAdLoadData)
                        } else {
                            throw IllegalStateException("IGAWORKS_NATIVE is not integrated")
                        }
                    }
                    else -> throw IllegalStateException("Unknown Banner type requested")
                }
            } catch (e: Exception) {
                // Failures from the checker or a provider constructor land here, leaving provider
                // null.
                BuzzLog.e("SdkBannerProviderFactory", "Failed to create SdkBannerProvider", e)
                if (!emitter.isDisposed) {
                    emitter.onError(e)
                }
            }

            // The load subscription is handed to the emitter, so disposing the outer Single also
            // disposes the in-flight load; the value emitted is the provider, not the load's
            // result.
            provider?.let { bannerProvider ->
                emitter.setDisposable(bannerProvider.load(context).subscribe(
                    {
                        // RxJava's create emitter drops signals after disposal, and errors sent
                        // then go to the global error handler, so the isDisposed checks keep late
                        // results out of it.
                        if (!emitter.isDisposed) {
                            emitter.onSuccess(bannerProvider)
                        }
                    },
                    { error ->
                        if (!emitter.isDisposed) {
                            emitter.onError(error)
                        }
                    }
                ))
            } ?: run {
                // Reached whenever no provider was built.
                if (!emitter.isDisposed) {
                    emitter.onError(IllegalStateException("Unknown Banner type requested"))
                }
            }
        }
    }
}
