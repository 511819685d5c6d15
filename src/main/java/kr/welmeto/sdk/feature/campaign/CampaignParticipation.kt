/*
 * Participation states of a campaign; CampaignFragment stops at COMPLETED.
 */
package kr.welmeto.sdk.feature.campaign

enum class CampaignParticipation {
    INIT,
    NONE,
    COMPLETED,
    IN_PROGRESS
}
