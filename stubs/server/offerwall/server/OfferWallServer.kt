// Stand-in for the offer-wall (ad) service, which cannot be had: answers the SDK's ApiService calls
// on loopback from a Catalog, and keeps joins, participations and inquiries per user.
package offerwall.server

import java.net.InetAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kr.welmeto.sdk.core.common.util.EncryptUtil
import kr.welmeto.sdk.data.local.db.CampaignType
import kr.welmeto.sdk.data.remote.model.campaign.Campaign
import kr.welmeto.sdk.data.remote.model.campaign.CampaignData
import kr.welmeto.sdk.data.remote.model.campaign.ParticipationItem
import kr.welmeto.sdk.data.remote.model.campaign.ParticipationResponse
import kr.welmeto.sdk.data.remote.model.campaign.StartJoinResponse
import kr.welmeto.sdk.data.remote.model.common.CommonResponse
import kr.welmeto.sdk.data.remote.model.config.OfferWallConfiguration
import kr.welmeto.sdk.data.remote.model.service.Product
import kr.welmeto.sdk.data.remote.model.service.ServiceResponse
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import kr.welmeto.sdk.data.remote.model.campaign.Data as JoinData
import kr.welmeto.sdk.data.remote.model.service.Data as HistoryData

object OfferWallServer {
    const val UNKNOWN_APP = 600
    const val ALREADY_REWARDED = 601
    const val TIME_EXCEEDED = 603
    const val UNKNOWN_CAMPAIGN = 604
    const val BAD_INQUIRY = 608
    const val NO_USER = 609

    /** One request as it reached the server: `params` holds the fields of `p` and the plain query values. */
    data class Call(val method: String, val path: String, val params: Map<String, String>, val status: Int)

    data class Join(val txId: Long, val eventId: Long, val campaign: CampaignData, val startedAt: Long, val rewardedAt: Long? = null)

    data class Inquiry(
        val uid: String, val name: String, val email: String, val mdn: String, val contents: String,
        val eventId: Long?, val campaignId: Long?, val txId: Long?,
    )

    private class Reply(val status: Int, val body: String, val type: String = "application/json; charset=utf-8")

    private val json = Json { encodeDefaults = true }
    private val lock = Any()
    private var server: MockWebServer? = null
    private var port = 0
    private var key = ""
    private var iv = ""
    private var catalog = Catalog.sample()
    private val joins = mutableMapOf<String, MutableMap<Long, Join>>() // u_id -> campaign id -> join
    private val _calls = mutableListOf<Call>()
    private val _inquiries = mutableListOf<Inquiry>()
    private val _trackerHits = mutableListOf<String>()
    private var nextTxId = 1001L
    private var nextEventId = 9001L

    /** Time source for join and reward times (news expiry); start() puts the system clock back. */
    @Volatile var clock: () -> Long = { System.currentTimeMillis() }

    var url = ""
        private set
    val calls: List<Call> get() = synchronized(lock) { _calls.toList() }
    val inquiries: List<Inquiry> get() = synchronized(lock) { _inquiries.toList() }
    /** Tracker GETs (paths under t/), as "t/imp/101" plus "?query" when there is one. */
    val trackerHits: List<String> get() = synchronized(lock) { _trackerHits.toList() }

    fun callsTo(path: String): List<Call> = calls.filter { it.path == path }
    fun joinsOf(uid: String): List<Join> = synchronized(lock) { joins[uid]?.values?.sortedBy { it.txId }.orEmpty() }

    /**
     * Starts the server once on 127.0.0.1 (after shutdown() again on the same port, since the SDK keeps its
     * base URL), points `welmeto.server.url` at it, serves [catalog] and forgets all users, calls and hits.
     */
    fun start(catalog: Catalog): String = synchronized(lock) {
        key = System.getenv("WELMETO_SECRET_KEY").orEmpty()
        iv = System.getenv("WELMETO_SECRET_IV").orEmpty()
        require(key.isNotEmpty() && iv.length >= 16) { "set WELMETO_SECRET_KEY and WELMETO_SECRET_IV (16 or more characters)" }
        val s = server ?: MockWebServer().also {
            it.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
            }
            // A port of our own choosing even the first time: MockWebServer then allows reuse of the address,
            // which a restart after shutdown() needs while the old connections linger.
            if (port == 0) port = java.net.ServerSocket(0).use { s -> s.localPort }
            it.start(InetAddress.getByName("127.0.0.1"), port)
            port = it.port
            server = it
        }
        this.catalog = catalog
        joins.clear(); _calls.clear(); _inquiries.clear(); _trackerHits.clear()
        nextTxId = 1001L; nextEventId = 9001L
        clock = { System.currentTimeMillis() }
        url = "http://127.0.0.1:${s.port}/"
        System.setProperty("welmeto.server.url", url)
        url
    }

    /** Stops answering: the SDK's calls then fail in transport. */
    fun shutdown() = synchronized(lock) {
        server?.shutdown()
        server = null
    }

    private fun handle(request: RecordedRequest): MockResponse {
        val reply = synchronized(lock) {
            val httpUrl = request.requestUrl ?: return MockResponse().setResponseCode(400)
            val path = httpUrl.encodedPath.removePrefix("/")
            val query = httpUrl.queryParameterNames.filter { it != "p" }.associateWith { httpUrl.queryParameter(it).orEmpty() }
            val fields = httpUrl.queryParameter("p")?.let { decrypt(it) }
            val r = try {
                when {
                    request.method == "GET" -> get(path, httpUrl.encodedQuery)
                    fields == null -> Reply(400, "p is missing or cannot be decrypted", "text/plain")
                    else -> post(path, fields, query)
                }
            } catch (e: Exception) {
                Reply(500, e.toString(), "text/plain")
            }
            _calls += Call(request.method.orEmpty(), path, query + fields.orEmpty(), r.status)
            r
        }
        return MockResponse().setResponseCode(reply.status).setHeader("Content-Type", reply.type).setBody(reply.body)
    }

    private fun decrypt(p: String): Map<String, String>? {
        val plain = EncryptUtil.aesDecode(p, key, iv) ?: return null
        return plain.split('&').filter { it.isNotEmpty() }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
    }

    private fun get(path: String, query: String?): Reply {
        if (path.startsWith("t/")) {
            _trackerHits += path + (query?.let { "?$it" } ?: "")
            return Reply(200, "", "text/plain")
        }
        val page = path.substringBefore('/')
        val c = catalog.campaigns.firstOrNull { it.id.toString() == path.substringAfter('/') }
        if (c == null || (page != "news" && page != "landing")) return Reply(404, "not found", "text/plain")
        val text = (if (page == "news") List(40) { "<p>${c.description} (${it + 1})</p>" } else listOf("<p>${c.description}</p>")).joinToString("")
        return Reply(200, "<html><head><title>${c.title}</title></head><body><h1>${c.title}</h1>$text</body></html>", "text/html; charset=utf-8")
    }

    private fun post(path: String, f: Map<String, String>, query: Map<String, String>): Reply {
        val uid = f["u_id"].orEmpty()
        if (f["app_id"] != catalog.appId) return fail(path, UNKNOWN_APP, "등록되지 않은 앱입니다.")
        if (uid.isBlank()) return fail(path, NO_USER, "사용자 정보가 없습니다.")
        val mine = joins.getOrPut(uid) { mutableMapOf() }
        val now = clock()
        return when (path) {
            "ofw/c" -> ok(json.encodeToString(OfferWallConfiguration(catalog.config, "success", 0)))
            "ofw/r" -> {
                val code = query["category"]?.toIntOrNull() ?: return Reply(400, "category is missing", "text/plain")
                val codes = catalog.codesOf(code)
                ok(json.encodeToString(Campaign(catalog.campaigns.filter { it.category in codes }.map { served(it, mine[it.id]) }, "success", 0)))
            }
            "ofw/ck" -> {
                val c = catalog.campaigns.firstOrNull { it.id.toString() == f["campaign_id"] }
                    ?: return fail(path, UNKNOWN_CAMPAIGN, "존재하지 않는 캠페인입니다.")
                val state = mine[c.id]?.let { if (it.rewardedAt != null) 0 else 1 } ?: -1
                ok(json.encodeToString(CommonResponse(state, "success", 0)))
            }
            "ofw/s" -> {
                val c = catalog.campaigns.firstOrNull { qOf(it) == query["q"] }
                    ?: return fail(path, UNKNOWN_CAMPAIGN, "존재하지 않는 캠페인입니다.")
                val old = mine[c.id]
                if (old?.rewardedAt != null) return fail(path, ALREADY_REWARDED, "이미 참여한 캠페인입니다.")
                // A join started again keeps its tx_id; its time restarts.
                val join = old?.copy(startedAt = now) ?: Join(nextTxId++, nextEventId++, c, now)
                mine[c.id] = join
                ok(json.encodeToString(StartJoinResponse(JoinData(linkOf(c), "j${join.txId}"), "success", 0)))
            }
            "ofw/e" -> {
                val join = mine.values.firstOrNull { "j${it.txId}" == query["q"] }
                    ?: return fail(path, UNKNOWN_CAMPAIGN, "참여 정보를 찾을 수 없습니다.")
                if (join.rewardedAt != null) return fail(path, ALREADY_REWARDED, "이미 적립된 캠페인입니다.")
                if (join.campaign.type == CampaignType.NEWS.code && now - join.startedAt > catalog.config.news_timeout * 60_000L) {
                    return fail(path, TIME_EXCEEDED, "적립 가능 시간이 지났습니다.")
                }
                mine[join.campaign.id] = join.copy(rewardedAt = now)
                ok(json.encodeToString(CommonResponse<String?>(null, "success", 0)))
            }
            "ofw/el" -> ok(json.encodeToString(ParticipationResponse(newestFirst(mine).map {
                ParticipationItem(
                    ad_id = it.campaign.id, created_at = time(it.startedAt), ad_name = it.campaign.title,
                    tx_id = it.txId, u_pnt = it.campaign.u_price,
                )
            }, "success", 0)))
            "cs/r" -> ok(json.encodeToString(ServiceResponse(HistoryData(catalog.information, newestFirst(mine).map {
                Product(
                    created_at = time(it.rewardedAt ?: it.startedAt), description = it.campaign.description,
                    event_id = it.eventId, campaign_id = it.campaign.id, title = it.campaign.title, tx_id = it.txId,
                    u_price = it.campaign.u_price, type = it.campaign.type, status = if (it.rewardedAt != null) 0 else 1,
                )
            }), "success", 0)))
            "cs/s" -> {
                val required = listOf("name", "email", "mdn", "contents").map { f[it].orEmpty() }
                if (required.any { it.isBlank() }) return fail(path, BAD_INQUIRY, "문의 내용을 확인해주세요.")
                _inquiries += Inquiry(
                    uid, required[0], required[1], required[2], required[3],
                    f["event_id"]?.toLongOrNull(), f["campaign_id"]?.toLongOrNull(), f["tx_id"]?.toLongOrNull(),
                )
                ok(json.encodeToString(CommonResponse<String?>(null, "success", 0)))
            }
            else -> Reply(404, "not found", "text/plain")
        }
    }

    private fun ok(body: String) = Reply(200, body)

    /** A result the SDK decodes with the endpoint's own model: ofw/el and cs/r need their data. */
    private fun fail(path: String, code: Int, message: String): Reply {
        val data = when (path) {
            "ofw/el" -> ""","data":[]"""
            "cs/r" -> ""","data":{"information":"","campaigns":[]}"""
            else -> ""
        }
        return ok("""{"result":$code,"message":${json.encodeToString(message)}$data}""")
    }

    private fun newestFirst(mine: Map<Long, Join>) = mine.values.sortedByDescending { it.txId }

    private fun time(millis: Long) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(millis))

    private fun qOf(c: CampaignData) = c.q.ifBlank { "c${c.id}" }

    private fun abs(s: String) = if (s.isEmpty() || s.contains("://")) s else url + s.removePrefix("/")

    private fun linkOf(c: CampaignData) = abs(catalog.links[c.id] ?: when {
        c.bundle.isNotEmpty() && (c.type == CampaignType.CPI.code || c.type == CampaignType.CPE.code) -> "market://details?id=${c.bundle}"
        c.move_to == 2 -> "news/${c.id}"
        else -> "landing/${c.id}"
    })

    /** The campaign as this user sees it: its q, the user's tx_id (0 before a join) and absolute URLs. */
    private fun served(c: CampaignData, join: Join?) = c.copy(
        q = qOf(c), tx_id = join?.txId ?: 0, icon = abs(c.icon), image = abs(c.image),
        imp_trackers = ArrayList(c.imp_trackers.map(::abs)), clk_trackers = ArrayList(c.clk_trackers.map(::abs)),
    )
}
