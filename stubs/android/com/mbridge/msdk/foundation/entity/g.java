// Stand-in for the Mintegral SDK's frequency record (com.mbridge.msdk.foundation.entity.g): one row
// per campaign id, filled through the setters its callers use and stored by foundation.db.k.
package com.mbridge.msdk.foundation.entity;

public class g {
    private String campaignId;
    private int fca;
    private int fcb;
    private int count;
    private int d;
    private long time;

    /** Campaign id. */
    public void a(String campaignId) {
        this.campaignId = campaignId;
    }

    /** Frequency cap a. */
    public void b(int fca) {
        this.fca = fca;
    }

    /** Frequency cap b. */
    public void c(int fcb) {
        this.fcb = fcb;
    }

    /** Count; in this stand-in the dao's update call raises it by one. */
    public void a(int count) {
        this.count = count;
    }

    /** A second number of the record, stored as given. */
    public void d(int d) {
        this.d = d;
    }

    /** Time in milliseconds. */
    public void a(long time) {
        this.time = time;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public int getFca() {
        return fca;
    }

    public int getFcb() {
        return fcb;
    }

    public int getCount() {
        return count;
    }

    public int getD() {
        return d;
    }

    public long getTime() {
        return time;
    }
}
