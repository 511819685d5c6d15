/*
 * Runs the `a$3` task for one campaign three times and checks what dao.c returns for the campaign
 * id and what operate.unitSteps holds after each run.
 */
package com.mbridge.msdk.video.bt.operate

import com.mbridge.msdk.foundation.controller.c
import com.mbridge.msdk.foundation.db.h
import com.mbridge.msdk.foundation.db.k
import com.mbridge.msdk.foundation.entity.CampaignEx
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FrequencyRecordTest {

    @Test
    fun newCampaignIsStoredKnownOneUpdatedAndUnitStepRunsEachTime() {
        val context = RuntimeEnvironment.getApplication()
        c.m().a(context)
        val operate = a()
        val campaign = CampaignEx().apply { id = "cmp-7"; fca = 3; fcb = 5; campaignUnitId = "unit-9" }
        val dao = k.a(h.a(context))

        `a$3`(operate, campaign).run()
        val stored = dao.c("cmp-7")
        // After the first run the stored record holds fca 3 and fcb 5 from the campaign, with
        // count 0 and d 1.
        assertEquals(listOf(3, 5, 0, 1), listOf(stored.fca, stored.fcb, stored.count, stored.d))
        assertEquals(listOf("unit-9"), operate.unitSteps)

        `a$3`(operate, campaign).run()
        // A second run on the same campaign raises count from 0 to 1 and adds a second unit step.
        assertEquals(1, dao.c("cmp-7").count)
        assertEquals(listOf("unit-9", "unit-9"), operate.unitSteps)

        c.m().a(null) // no context, no storage: the unit step still runs
        `a$3`(operate, campaign).run()
        assertEquals(3, operate.unitSteps.size)
    }
}
