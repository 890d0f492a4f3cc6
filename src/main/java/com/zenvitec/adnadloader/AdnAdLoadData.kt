package com.zenvitec.adnadloader

/**
 * What to load: the network and the ids that its SDK is asked with.
 */
data class AdnAdLoadData(
    val type: AdnNetwork,
    val placementId: String,
    val publisherId: String = "",
    val referralUrl: String = "",
    val adInfoIconPosition: AdInfoIconPosition? = null,
    val autoPlayPolicy: AutoPlayPolicy? = null,
) {
    /**
     * ADFIT_NATIVE and OUTBRAIN are renderer types; the rest are banner types.
     */
    enum class AdnNetwork { ADFIT_NATIVE, ADFIT_BANNER, OUTBRAIN, FIVE_BANNER, IGAWORKS_BANNER, IGAWORKS_NATIVE }

    /**
     * LEFT_TOP places the AdFit info icon with Gravity.LEFT or Gravity.TOP.
     */
    enum class AdInfoIconPosition { LEFT_BOTTOM, LEFT_TOP, RIGHT_BOTTOM, RIGHT_TOP }

    enum class AutoPlayPolicy { DISABLED, ENABLED, ON_WIFI }
}
