/*
 * Reports whether each ad network SDK can be used in the running app by combining an API-level
 * gate with a class-presence probe. A companion set, computed once from Build.VERSION.SDK_INT,
 * lists the SDK names allowed on this device. Each check references its mediation module's
 * BuildConfig class and one SDK class, consults the set, then loads both classes by name. A
 * missing class makes these steps throw, and every check catches Throwable, logs at debug level
 * and returns false, so callers only ever get a Boolean.
 */
package com.zenvitec.adnadloader

import android.os.Build
import com.zenvitec.lib.BuzzLog
import com.five_corp.ad.FiveAdCustomLayout
import com.igaworks.ssp.part.banner.IgawBannerAd
import com.igaworks.ssp.part.nativead.IgawNativeAd
import com.kakao.adfit.ads.ba.BannerAdView
import com.kakao.adfit.ads.na.AdFitNativeAdView
import com.outbrain.OBSDK.Outbrain

class SdkIntegrationChecker {
    companion object {
        /* SDK names */
        const val ADFIT_NATIVE = "ADFIT_NATIVE"
        const val ADFIT_BANNER = "ADFIT"
        const val OUTBRAIN_NATIVE = "OUTBRAIN"
        const val FIVE_BANNER = "FIVE"
        const val IGAWORKS_NATIVE_BANNER = "IGAW_NATIVE"
        const val IGAWORKS_BANNER = "IGAW_BANNER"

        /**
         * Built once, when the companion is first used, from the device's API level; for example,
         * on API 15 the thresholds 14 and 15 pass but 16 does not, so the set holds every name
         * except OUTBRAIN.
         */
        val POSSIBLE_SDK_FOR_BUILD_VERSION: Set<String> = mutableSetOf<String>().apply {
            val sdkVersion = Build.VERSION.SDK_INT
            if (sdkVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // 14 minimum sdk version
                add(ADFIT_NATIVE)
                add(ADFIT_BANNER)
            }

            if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
                // 16 minimum sdk version
                add(OUTBRAIN_NATIVE)
            }

            if (sdkVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                // 15 minimum sdk version
                add(FIVE_BANNER)
            }

            // Both Igaworks entries are added at any API level.
            add(IGAWORKS_NATIVE_BANNER)

            add(IGAWORKS_BANNER)
        }
    }

    fun hasAdFitIntegrated(): Boolean {
        return try {
            // Referencing a class literal whose class is not on the classpath throws
            // NoClassDefFoundError, an Error rather than an Exception, which is why the catch
            // below takes Throwable.
            val adNetworkClass = com.zenvitec.mediation.adfit.BuildConfig::class.java
            val adfitClass = AdFitNativeAdView::class.java

            // Runs after the class literals above are resolved, so a missing module fails the
            // check before the API-level gate is consulted.
            if (!POSSIBLE_SDK_FOR_BUILD_VERSION.contains(ADFIT_NATIVE)) {
                return false
            }

            // Loads the mediation module's BuildConfig by name, then the SDK view class; a missing
            // class throws into the catch rather than returning normally.
            Class.forName(adNetworkClass.name) ?: return false
            Class.forName(adfitClass.name) != null
        } catch (throwable: Throwable) {
            BuzzLog.d("SdkIntegrationChecker", "ADFIT_NATIVE is not integrated.")
            false
        }
    }

    /**
     * Uses the same AdFit mediation BuildConfig as hasAdFitIntegrated but probes BannerAdView
     * instead of the native view class.
     */
    fun hasAdFitBannerIntegrated(): Boolean {
        return try {
            val adNetworkClass = com.zenvitec.mediation.adfit.BuildConfig::class.java
            val adfitClass = BannerAdView::class.java

            if (!POSSIBLE_SDK_FOR_BUILD_VERSION.contains(ADFIT_NATIVE)) {
                return false
            }

            Class.forName(adNetworkClass.name) ?: return false
            Class.forName(adfitClass.name) != null
        } catch (throwable: Throwable) {
            BuzzLog.d("SdkIntegrationChecker", "ADFIT is not integrated.")
            false
        }
    }

    /**
     * Needs API 16 or higher and both the Outbrain mediation module and the Outbrain SDK class.
     */
    fun hasOutbrainIntegrated(): Boolean {
        return try {
            val adNetworkClass = com.zenvitec.mediation.outbrain.BuildConfig::class.java
            val outbrainClass = Outbrain::class.java

            if (!POSSIBLE_SDK_FOR_BUILD_VERSION.contains(OUTBRAIN_NATIVE)) {
                return false
            }

            Class.forName(adNetworkClass.name) ?: return false
            Class.forName(outbrainClass.name) != null
        } catch (throwable: Throwable) {
            BuzzLog.d("SdkIntegrationChecker", "OUTBRAIN is not integrated.")
            false
        }
    }

    /**
     * Needs API 15 or higher, the Five mediation module and FiveAdCustomLayout.
     */
    fun hasFiveBannerIntegrated(): Boolean {
        return try {
            val adNetworkClass = com.zenvitec.mediation.five.BuildConfig::class.java
            val fiveAdnClass = FiveAdCustomLayout::class.java

            if (!POSSIBLE_SDK_FOR_BUILD_VERSION.contains(FIVE_BANNER)) {
                return false
            }

            Class.forName(adNetworkClass.name) ?: return false
            Class.forName(fiveAdnClass.name) != null
        } catch (throwable: Throwable) {
            BuzzLog.d("SdkIntegrationChecker", "FIVE is not integrated.")
            false
        }
    }

    /**
     * Shares the Igaworks mediation BuildConfig with hasIgaworksNativeIntegrated; the two differ
     * only in the SDK class probed.
     */
    fun hasIgaworksBannerIntegrated(): Boolean {
        return try {
            val adNetworkClass = com.zenvitec.mediation.igaworks.BuildConfig::class.java
            val igaworksClass = IgawBannerAd::class.java

            if (!POSSIBLE_SDK_FOR_BUILD_VERSION.contains(IGAWORKS_BANNER)) {
                return false
            }

            Class.forName(adNetworkClass.name) ?: return false
            Class.forName(igaworksClass.name) != null
        } catch (throwable: Throwable) {
            BuzzLog.d("SdkIntegrationChecker", "IGAW_BANNER is not integrated.")
            false
        }
    }

    fun hasIgaworksNativeIntegrated(): Boolean {
        return try {
            val adNetworkClass = com.zenvitec.mediation.igaworks.BuildConfig::class.java
            val igaworksClass = IgawNativeAd::class.java

            if (!POSSIBLE_SDK_FOR_BUILD_VERSION.contains(IGAWORKS_NATIVE_BANNER)) {
                return false
            }

            Class.forName(adNetworkClass.name) ?: return false
            Class.forName(igaworksClass.name) != null
        } catch (throwable: Throwable) {
            BuzzLog.d("SdkIntegrationChecker", "IGAW_NATIVE is not integrated.")
            false
        }
    }
}
