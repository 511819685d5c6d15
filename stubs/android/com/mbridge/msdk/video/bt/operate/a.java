// Stand-in for the Mintegral SDK's operate-views class (com.mbridge.msdk.video.bt.operate.a), reduced
// to the unit step that a$3 runs after the frequency record. It only records the unit ids it was run for.
// (No anonymous classes here: javac would name them a$1, a$2, a$3 and a$3 is a class of its own.)
package com.mbridge.msdk.video.bt.operate;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class a {
    /** Unit ids the unit step ran for, in order. */
    public final List<String> unitSteps = Collections.synchronizedList(new ArrayList<String>());

    /** The unit step for a campaign of the given unit, called by a$3. */
    static void access$32400(a operate, String unitId, CampaignEx campaign) {
        operate.unitSteps.add(unitId);
    }
}
