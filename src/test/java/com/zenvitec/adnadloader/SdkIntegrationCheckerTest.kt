/*
 * Checks that under Robolectric's API level, SdkIntegrationChecker reports all six checks as
 * integrated. The results are compared as one list, so a failure shows which position differs.
 */
package com.zenvitec.adnadloader

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SdkIntegrationCheckerTest {
    @Test
    fun everyLinkedNetworkIsIntegratedOnThisApiLevel() {
        val checker = SdkIntegrationChecker()
        assertEquals(
            listOf(true, true, true, true, true, true),
            listOf(
                checker.hasAdFitIntegrated(), checker.hasAdFitBannerIntegrated(), checker.hasOutbrainIntegrated(),
                checker.hasFiveBannerIntegrated(), checker.hasIgaworksBannerIntegrated(), checker.hasIgaworksNativeIntegrated(),
            ),
        )
    }
}
