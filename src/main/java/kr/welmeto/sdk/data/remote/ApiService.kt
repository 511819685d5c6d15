/*
 * Retrofit interface for the offer-wall and customer-service endpoints. Every method except
 * sendTracker sends a p query value, and several also send ua. Setting encoded = true tells
 * Retrofit the value is already URL-encoded, so it is passed on without further escaping.
 */
package kr.welmeto.sdk.data.remote

import kr.welmeto.sdk.data.remote.model.campaign.Campaign
import kr.welmeto.sdk.data.remote.model.campaign.ParticipationResponse
import kr.welmeto.sdk.data.remote.model.campaign.StartJoinResponse
import kr.welmeto.sdk.data.remote.model.common.CommonResponse
import kr.welmeto.sdk.data.remote.model.config.OfferWallConfiguration
import kr.welmeto.sdk.data.remote.model.service.ServiceResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

internal interface ApiService {
    @POST("ofw/c")
    suspend fun getOfferWallConfiguration(
        @Query("p", encoded = true) p: String,
        @Query("ua", encoded = true) ua: String
    ): OfferWallConfiguration

    /**
     * category is an Int query that goes through Retrofit's normal encoding, unlike the
     * pre-encoded p and ua.
     */
    @POST("ofw/r")
    suspend fun loadCampaign(
        @Query("category") category: Int,
        @Query("p", encoded = true) p: String,
        @Query("ua", encoded = true) ua: String
    ): Campaign

    @POST("ofw/s")
    suspend fun startJoin(
        @Query("q", encoded = true) q: String,
        @Query("p", encoded = true) p: String,
        @Query("ua", encoded = true) ua: String
    ): StartJoinResponse

    @POST("ofw/e")
    suspend fun endJoin(
        @Query("q", encoded = true) q: String,
        @Query("p", encoded = true) p: String,
        @Query("ua", encoded = true) ua: String
    ): CommonResponse<String?>

    @POST("ofw/ck")
    suspend fun checkCampaign(
        @Query("p", encoded = true) p: String
    ): CommonResponse<Int>

    @GET
    suspend fun sendTracker(
        @Url url: String
    ): Unit

    /**
     * Not a suspend function, so it returns a Call that sends nothing until the caller runs
     * execute or enqueue on it.
     */
    @POST("ofw/el")
    fun getParticipation(
        @Query("p", encoded = true) p: String
    ): Call<ParticipationResponse>

    @POST("cs/s")
    suspend fun sendInquiry(
        @Query("p", encoded = true) p: String
    ): CommonResponse<String?>

    @POST("cs/r")
    suspend fun getAllHistory(
        @Query("p", encoded = true) p: String,
        @Query("n") n: Long
    ): ServiceResponse
}
