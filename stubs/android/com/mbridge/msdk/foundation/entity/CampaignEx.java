// Stand-in for the Mintegral SDK's campaign (com.mbridge.msdk.foundation.entity.CampaignEx), reduced
// to the id, the two frequency-cap numbers and the unit id its callers read.
package com.mbridge.msdk.foundation.entity;

public class CampaignEx {
    private String id;
    private int fca;
    private int fcb;
    private String campaignUnitId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getFca() {
        return fca;
    }

    public void setFca(int fca) {
        this.fca = fca;
    }

    public int getFcb() {
        return fcb;
    }

    public void setFcb(int fcb) {
        this.fcb = fcb;
    }

    public String getCampaignUnitId() {
        return campaignUnitId;
    }

    public void setCampaignUnitId(String campaignUnitId) {
        this.campaignUnitId = campaignUnitId;
    }
}
