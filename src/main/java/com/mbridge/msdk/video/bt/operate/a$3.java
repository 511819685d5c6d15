/*
 * Runnable that handles one campaign through the object returned by k.a(...). If dao.b(id) is
 * false, it stores a new g holding the campaign id, its fca and fcb values, 0, 1 and the current
 * time. Otherwise it passes just the id to dao.a. It then hands the unit id and campaign to the
 * outer a, and any Throwable is logged through ad.a under "OperateViews".
 */
package com.mbridge.msdk.video.bt.operate;

import com.mbridge.msdk.foundation.db.h;
import com.mbridge.msdk.foundation.db.k;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.g;
import com.mbridge.msdk.foundation.tools.ad;

final class a$3 implements Runnable {
    final a this$0;
    final CampaignEx val$a;

    a$3(final a this$0, final CampaignEx val$a) {
        this.this$0 = this$0;
        this.val$a = val$a;
    }

    public final void run() {
        try {
            final k dao = k.a(h.a(com.mbridge.msdk.foundation.controller.c.m().c()));
            if (dao != null) {
                if (!dao.b(this.val$a.getId())) {
                    final g record = new g();
                    record.a(this.val$a.getId());
                    record.b(this.val$a.getFca());
                    record.c(this.val$a.getFcb());
                    record.a(0);
                    record.d(1);
                    record.a(System.currentTimeMillis());
                    dao.a(record);
                } else {
                    dao.a(this.val$a.getId());
                }
            }
            // Runs even when dao is null, but is skipped if an earlier step throws.
            a.access$32400(this.this$0, this.val$a.getCampaignUnitId(), this.val$a);
        }
        catch (Throwable t) {
            ad.a("OperateViews", t.getMessage(), t);
        }
    }
}
