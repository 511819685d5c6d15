package kr.welmeto.sdk.data.local.db

/**
 * code is the campaign type number the server sends in CampaignData.type.
 */
enum class CampaignType(val code: Int) {
    /**
     * Codes run 1 to 9 in declaration order; a server code outside them has no constant.
     */
    CPI(1),
    CPE(2),
    CPCV(3),
    CPSNS(4),
    CPA(5),
    CPS(6),
    NEWS(7),
    QUIZ(8),
    CPC(9)
}
