// Part of the stand-in server for the event and SportId APIs (see StubServer.kt).
package stubserver

import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Base64

/** The participant part of the API. */
fun participantRoutes(state: State): List<Route> = listOf(
    Route("GET", "/event/participants/(\\d+)") { request ->
        val participant = state.find("participants", request.id()) ?: return@Route unknownParticipant(request)
        ok(participantJson(state, participant, profileOf(state, request)))
    },
    Route("GET", "/event/participants/(\\d+)/splits") { request ->
        val participant = state.find("participants", request.id()) ?: return@Route unknownParticipant(request)
        ok(mapOf("items" to splits(state, participant)))
    },
    Route("GET", "/event/participants/(\\d+)/multisport") { request ->
        val participant = state.find("participants", request.id()) ?: return@Route unknownParticipant(request)
        ok(mapOf("statuses" to legs(state, participant)))
    },
    Route("POST", "/event/participants/(\\d+)/passings") { request ->
        val profile = profileOf(state, request) ?: return@Route signInFirst()
        val participant = state.find("participants", request.id()) ?: return@Route unknownParticipant(request)
        val body = request.json()
        val loop = loopsOf(raceOf(state, participant)).firstOrNull { idOf(it["id"]) == idOf(body["timing_loop_id"]) }
            ?: return@Route error(422, "No timing loop ${body["timing_loop_id"]} in the participant's race")
        val time = timeOf(body["time"]) ?: return@Route error(422, "A passing needs its time")
        pass(participant, loop, time)
        ok(participantJson(state, participant, profile))
    },
    Route("POST", "/event/participants/(\\d+)/follow") { request ->
        val profile = profileOf(state, request) ?: return@Route signInFirst()
        val participant = state.find("participants", request.id()) ?: return@Route unknownParticipant(request)
        follow(state, profile, participant)
        ok(participantJson(state, participant, profile))
    },
    Route("DELETE", "/event/participants/(\\d+)/follow") { request ->
        val profile = profileOf(state, request) ?: return@Route signInFirst()
        val participant = state.find("participants", request.id()) ?: return@Route unknownParticipant(request)
        state.list("follows").removeIf { idOf(it["profile_id"]) == profile.id() && idOf(it["participant_id"]) == participant.id() }
        ok(participantJson(state, participant, profile))
    },
    Route("GET", "/event/events/(\\d+)/participants") { request ->
        // The query matches a part of the name or the start number; race_id narrows to one race.
        if (state.find("events", request.id()) == null) return@Route unknownEvent(request)
        val query = request.query["query"]?.trim()?.lowercase().orEmpty()
        val raceId = request.query["race_id"]?.toLongOrNull()
        val profile = profileOf(state, request)
        val found = participantsOfEvent(state, request.id())
            .filter { raceId == null || idOf(it["race_id"]) == raceId }
            .filter { query.isEmpty() || listOf(fullName(it), it["bib_number"] as? String ?: "").any { text -> text.lowercase().contains(query) } }
            .sortedWith(compareBy({ it["last_name"] as? String }, { it["first_name"] as? String }))
        ok(page(request, found.map { participantJson(state, it, profile) }))
    },
    Route("GET", "/event/events/(\\d+)/participants/following") { request ->
        if (state.find("events", request.id()) == null) return@Route unknownEvent(request)
        val profile = profileOf(state, request) ?: return@Route signInFirst()
        ok(followed(state, profile, request.id()).map { participantJson(state, it, profile) })
    },
    Route("POST", "/event/events/(\\d+)/follow/pin") { request ->
        if (state.find("events", request.id()) == null) return@Route unknownEvent(request)
        val profile = profileOf(state, request) ?: return@Route signInFirst()
        val pin = request.json()["pin_code"] as? String
        if (pin == null || !pin.matches(Regex("\\d{4}"))) return@Route error(422, "A pin code is four digits")
        val participant = participantsOfEvent(state, request.id()).firstOrNull { it["pin_code"] == pin }
            ?: return@Route error(404, "No participant with this pin code")
        follow(state, profile, participant)
        ok(participantJson(state, participant, profile))
    },
    Route("GET", "/event/events/(\\d+)/rankings") { request ->
        if (state.find("events", request.id()) == null) return@Route unknownEvent(request)
        val raceIds = racesOfEvent(state, request.id()).map { it.id() }
        val raceId = request.query["race_id"]?.toLongOrNull()
        ok(state.list("rankings").filter { idOf(it["race_id"]) in raceIds && (raceId == null || idOf(it["race_id"]) == raceId) })
    },
    Route("GET", "/event/events/(\\d+)/races/(\\d+)/rankings/(\\d+)/results") { request ->
        val race = state.find("races", request.id(1))?.takeIf { idOf(it["event_id"]) == request.id() }
            ?: return@Route error(404, "No race ${request.id(1)} in event ${request.id()}")
        val ranking = state.find("rankings", request.id(2))?.takeIf { idOf(it["race_id"]) == race.id() }
            ?: return@Route error(404, "No ranking ${request.id(2)} of race ${race.id()}")
        val profile = profileOf(state, request)
        val results = standings(state, race.id())
            .filter { ranking["gender"] == null || it["gender"] == ranking["gender"] }
            .filter { matchesFilter(state, it, race, profile, request.query) }
            .mapIndexed { index, participant -> participantJson(state, participant, profile, rank = index + 1) }
            // A search ("query", part of the name or the start number) keeps each result's place in the ranking.
            .filter { result -> matchesQuery(result, request.query["query"]) }
        // The results centre on the profile's own participant when it is among them.
        val own = profile?.let { settingsOf(state, it, request.id())["participant_id"] }?.let { idOf(it) }
        val meta = mapOf("title" to ranking["name"], "participant" to results.firstOrNull { idOf(it["id"]) == own })
        ok(page(request, results, key = "data", extra = mapOf("meta" to meta)))
    },
    Route("GET", "/event/events/(\\d+)/timeline") { request ->
        if (state.find("events", request.id()) == null) return@Route unknownEvent(request)
        ok(page(request, timeline(state, request.id(), profileOf(state, request)), size = 10))
    },
    Route("GET", "/event/events/(\\d+)/notifications") { request ->
        if (state.find("events", request.id()) == null) return@Route unknownEvent(request)
        ok(page(request, ofEvent(state, "notifications", request.id()).sortedByDescending { timeOf(it["date"]) }.map { it - "event_id" }))
    },
    Route("GET", "/event/events/(\\d+)/notifications/unread") { request ->
        if (state.find("events", request.id()) == null) return@Route unknownEvent(request)
        ok(mapOf("unread" to ofEvent(state, "notifications", request.id()).count { it["read"] != true }))
    },
    Route("POST", "/event/events/(\\d+)/notifications/read") { request ->
        if (state.find("events", request.id()) == null) return@Route unknownEvent(request)
        ofEvent(state, "notifications", request.id()).forEach { it["read"] = true }
        ok(mapOf("unread" to 0))
    },
    Route("GET", "/event/events/(\\d+)/selfie_overlays") { request ->
        if (state.find("events", request.id()) == null) return@Route unknownEvent(request)
        ok(ofEvent(state, "selfie_overlays", request.id()).map { it - "event_id" })
    },
    Route("POST", "/event/events/(\\d+)/selfies") { request ->
        if (state.find("events", request.id()) == null) return@Route unknownEvent(request)
        val profile = profileOf(state, request) ?: return@Route signInFirst()
        val parts = multipart(request)
        val image = parts["image"] ?: return@Route error(422, "A selfie needs its image")
        val id = state.nextId("selfies")
        state.list("selfies") += mutableMapOf(
            "id" to id,
            "event_id" to request.id(),
            "profile_id" to profile.id(),
            "image_url" to "${request.baseUrl}event/selfies/$id.jpg",
            "allow_event_use" to (parts["allow_event_use"]?.let { String(it) } == "true"),
            "date" to now(),
            "image" to Base64.getEncoder().encodeToString(image),
        )
        ok(mapOf("id" to id, "image_url" to "${request.baseUrl}event/selfies/$id.jpg"))
    },
    Route("GET", "/event/selfies/(\\d+).jpg") { request ->
        state.find("selfies", request.id())?.let { ok(Base64.getDecoder().decode(it["image"] as String)) } ?: error(404, "No such selfie")
    },
    Route("DELETE", "/event/events/(\\d+)/selfie") { request ->
        val profile = profileOf(state, request) ?: return@Route signInFirst()
        val removed = state.list("selfies").removeIf { idOf(it["event_id"]) == request.id() && idOf(it["profile_id"]) == profile.id() }
        if (removed) ok(null) else error(404, "No selfie of yours at event ${request.id()}")
    },
    Route("GET", "/event/events/(\\d+)/profile") { request ->
        if (state.find("events", request.id()) == null) return@Route unknownEvent(request)
        val profile = profileOf(state, request) ?: return@Route signInFirst()
        ok(profileJson(state, profile, request.id()))
    },
    Route("PATCH", "/event/events/(\\d+)/profile") { request ->
        if (state.find("events", request.id()) == null) return@Route unknownEvent(request)
        val profile = profileOf(state, request) ?: return@Route signInFirst()
        val body = request.json()
        @Suppress("UNCHECKED_CAST")
        val settings = (body["event_settings"] as? Map<String, Any?>).orEmpty() + body.filterKeys { it in SETTINGS_SWITCHES }
        if ((settings.filterKeys { it in SETTINGS_SWITCHES }.values + body["is_private"]).any { it != null && it !is Boolean }) {
            return@Route error(422, "Settings are true or false")
        }
        val password = body["password"] as? String
        if (password != null && password.length < 6) return@Route error(422, "A password has at least 6 characters")
        val pin = settings["pin_code"] as? String
        val linked = idOf(settingsOf(state, profile, request.id())["participant_id"])?.let { state.find("participants", it) }
        if (pin != null && !pin.matches(Regex("\\d{4}"))) return@Route error(422, "A pin code is four digits")
        if (pin != null && linked == null) return@Route error(422, "Connect a start number first")
        (body["is_private"] as? Boolean)?.let { profile["is_private"] = it }
        body.filterKeys { it in PROFILE_FIELDS }.forEach { (key, value) -> profile[key] = value }
        password?.let { state.find("accounts", idOf(profile["account_id"]) ?: -1)?.set("password", it) }
        pin?.let { linked?.set("pin_code", it) }
        if (settings.isNotEmpty()) storedSettings(state, profile, request.id()).putAll(settings.filterKeys { it in SETTINGS_SWITCHES })
        ok(profileJson(state, profile, request.id()))
    },
    Route("POST", "/event/events/(\\d+)/profile/setup") { request ->
        if (state.find("events", request.id()) == null) return@Route unknownEvent(request)
        val profile = profileOf(state, request) ?: return@Route signInFirst()
        val role = request.json()["role"] as? String
        if (role !in listOf("participant", "spectator")) return@Route error(422, "The role is participant or spectator")
        profile["role"] = role
        storedSettings(state, profile, request.id())
        ok(profileJson(state, profile, request.id()))
    },
    Route("PUT", "/event/events/(\\d+)/profile/start_number") { request ->
        if (state.find("events", request.id()) == null) return@Route unknownEvent(request)
        val profile = profileOf(state, request) ?: return@Route signInFirst()
        val number = (request.json()["start_number"] as? String)?.trim().orEmpty()
        val participant = participantsOfEvent(state, request.id()).firstOrNull { it["bib_number"] == number }
            ?: return@Route error(422, "No participant with start number \"$number\" at this event")
        val holder = state.list("event_settings")
            .firstOrNull { idOf(it["event_id"]) == request.id() && idOf(it["participant_id"]) == participant.id() }
        if (holder != null && idOf(holder["profile_id"]) != profile.id()) return@Route error(409, "Start number $number is taken")
        storedSettings(state, profile, request.id()).putAll(mapOf("participant_id" to participant.id(), "start_number" to number))
        ok(profileJson(state, profile, request.id()))
    },
    Route("DELETE", "/event/events/(\\d+)/profile/start_number") { request ->
        if (state.find("events", request.id()) == null) return@Route unknownEvent(request)
        val profile = profileOf(state, request) ?: return@Route signInFirst()
        storedSettings(state, profile, request.id()).putAll(mapOf("participant_id" to null, "start_number" to null))
        ok(profileJson(state, profile, request.id()))
    },
    Route("GET", "/event/profile/events") { request ->
        // The events where the profile has settings: those it has set up or joined.
        val profile = profileOf(state, request) ?: return@Route signInFirst()
        val eventIds = state.list("event_settings").filter { idOf(it["profile_id"]) == profile.id() }.mapNotNull { idOf(it["event_id"]) }
        ok(state.list("events").filter { it.id() in eventIds }.sortedBy { it["date"] as? String })
    },
)

/** The profile's own fields that its owner can change. */
private val PROFILE_FIELDS = setOf("first_name", "gender", "country", "date_of_birth", "email")

/** The switches of an event's settings that a profile can change. */
private val SETTINGS_SWITCHES = setOf("newsletter", "general_updates", "live_tracking_updates", "gps_enabled")

private const val GPS_LABEL = "Share my GPS position during the race"

private fun idOf(value: Any?): Long? = (value as? Number)?.toLong()

private fun Item.id(): Long = idOf(this["id"])!!

private fun timeOf(value: Any?): OffsetDateTime? = (value as? String)?.let { OffsetDateTime.parse(it) }

private fun now(): String = OffsetDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)

private fun fullName(participant: Item): String =
    listOfNotNull(participant["first_name"] as? String, participant["last_name"] as? String).joinToString(" ")

private fun ofEvent(state: State, name: String, eventId: Long): List<Item> =
    state.list(name).filter { idOf(it["event_id"]) == eventId }

private fun racesOfEvent(state: State, eventId: Long): List<Item> = ofEvent(state, "races", eventId)

private fun raceOf(state: State, participant: Item): Item? = idOf(participant["race_id"])?.let { state.find("races", it) }

private fun eventIdOf(state: State, participant: Item): Long? = idOf(raceOf(state, participant)?.get("event_id"))

private fun participantsOfEvent(state: State, eventId: Long): List<Item> =
    state.list("participants").filter { eventIdOf(state, it) == eventId }

@Suppress("UNCHECKED_CAST")
private fun loopsOf(race: Item?): List<Map<String, Any?>> =
    (race?.get("timing_loops") as? List<Map<String, Any?>>).orEmpty().sortedBy { (it["distance"] as Number).toDouble() }

@Suppress("UNCHECKED_CAST")
private fun passingsOf(participant: Item): MutableList<MutableMap<String, Any?>> =
    participant.getOrPut("passings") { mutableListOf<MutableMap<String, Any?>>() } as MutableList<MutableMap<String, Any?>>

/** When the participant passed [loop], or null. */
private fun passingTime(participant: Item, loop: Map<String, Any?>): OffsetDateTime? =
    passingsOf(participant).firstOrNull { idOf(it["timing_loop_id"]) == idOf(loop["id"]) }?.let { timeOf(it["time"]) }

private fun unknownParticipant(request: Request) = error(404, "No participant ${request.id()}")

private fun unknownEvent(request: Request) = error(404, "No event ${request.id()}")

private fun signInFirst() = error(401, "Sign in first")

/**
 * The profile of the request's bearer token ("tokens" holds the tokens the account API gave out);
 * a signed-in account gets its profile on first use. Null without a known token.
 */
private fun profileOf(state: State, request: Request): Item? {
    val token = request.token ?: return null
    val accountId = state.list("tokens").firstOrNull { it["token"] == token }?.let { idOf(it["account_id"]) } ?: return null
    return state.list("profiles").firstOrNull { idOf(it["account_id"]) == accountId } ?: run {
        val account = state.find("accounts", accountId)
        mutableMapOf<String, Any?>(
            "id" to state.nextId("profiles"),
            "account_id" to accountId,
            "first_name" to account?.get("first_name"),
            "country" to account?.get("country"),
            "avatar_url" to account?.get("avatar_url"),
            "is_private" to false,
        ).also { state.list("profiles") += it }
    }
}

/** The profile's settings at the event: the stored ones, else the defaults without an id (not moved yet). */
private fun settingsOf(state: State, profile: Item, eventId: Long): Map<String, Any?> =
    state.list("event_settings").firstOrNull { idOf(it["profile_id"]) == profile.id() && idOf(it["event_id"]) == eventId }
        ?: mapOf("id" to null, "participant_id" to null, "start_number" to null, "gps_label" to GPS_LABEL,
            "newsletter" to false, "general_updates" to false, "live_tracking_updates" to false, "gps_enabled" to false)

/** The profile's stored settings at the event, stored from the defaults when there are none yet. */
private fun storedSettings(state: State, profile: Item, eventId: Long): Item =
    state.list("event_settings").firstOrNull { idOf(it["profile_id"]) == profile.id() && idOf(it["event_id"]) == eventId }
        ?: (settingsOf(state, profile, eventId).toMutableMap() + mapOf(
            "id" to state.nextId("event_settings"), "profile_id" to profile.id(), "event_id" to eventId
        )).toMutableMap().also { state.list("event_settings") += it }

/** What others see of a profile. */
private fun publicProfile(profile: Item): Map<String, Any?> =
    profile.filterKeys { it in setOf("first_name", "gender", "country", "avatar_url", "is_private") }

/** The profile at the event as its owner reads it: with the event's settings and its own participant there. */
private fun profileJson(state: State, profile: Item, eventId: Long): Map<String, Any?> {
    val settings = settingsOf(state, profile, eventId)
    val participant = idOf(settings["participant_id"])?.let { state.find("participants", it) }
    return publicProfile(profile) + mapOf(
        "event_settings" to settings.filterKeys { it !in setOf("profile_id", "event_id", "participant_id", "gps_enabled") },
        "participant" to participant?.let { participantJson(state, it, profile) },
    )
}

private fun followed(state: State, profile: Item, eventId: Long): List<Item> {
    val ids = state.list("follows").filter { idOf(it["profile_id"]) == profile.id() }.mapNotNull { idOf(it["participant_id"]) }
    return participantsOfEvent(state, eventId).filter { it.id() in ids }
}

private fun follow(state: State, profile: Item, participant: Item) {
    val follows = state.list("follows")
    if (follows.none { idOf(it["profile_id"]) == profile.id() && idOf(it["participant_id"]) == participant.id() }) {
        follows += mutableMapOf("profile_id" to profile.id(), "participant_id" to participant.id())
    }
}

/**
 * The participant as the app reads it, seen by [profile]: with its race and event, its place in
 * the race ([rank]), and whether the profile follows it or is it.
 */
private fun participantJson(state: State, participant: Item, profile: Item?, rank: Int? = null): Map<String, Any?> {
    val race = raceOf(state, participant)
    val eventId = idOf(race?.get("event_id"))
    val holder = state.list("event_settings")
        .firstOrNull { idOf(it["event_id"]) == eventId && idOf(it["participant_id"]) == participant.id() }
    val owner = holder?.let { idOf(it["profile_id"]) }?.let { state.find("profiles", it) }
    val following = profile != null && state.list("follows")
        .any { idOf(it["profile_id"]) == profile.id() && idOf(it["participant_id"]) == participant.id() }
    val place = rank ?: standings(state, participant["race_id"]).indexOfFirst { it.id() == participant.id() }.takeIf { it >= 0 }?.plus(1)
    return participant.filterKeys { it !in setOf("pin_code", "passings") } + mapOf(
        "race" to race,
        "event" to eventId?.let { state.find("events", it) },
        "profile" to owner?.let { publicProfile(it) },
        "rank" to place,
        "is_following" to following,
        "is_me" to (owner != null && owner.id() == profile?.id()),
    )
}

/** How far a participant got: the distance of the furthest loop passed and the time from the start to it. */
private fun progress(state: State, participant: Item): Pair<Double, Duration>? {
    val start = timeOf(participant["start_time"]) ?: return null
    val furthest = loopsOf(raceOf(state, participant))
        .mapNotNull { loop -> passingTime(participant, loop)?.let { (loop["distance"] as Number).toDouble() to it } }
        .maxByOrNull { it.first }
    return (furthest?.first ?: 0.0) to Duration.between(start, furthest?.second ?: start)
}

/**
 * The started participants of a race in order of place: the furthest first, and among those as
 * far the quickest there. During the race this is the live ranking; after it, finishers come
 * first in order of their time.
 */
private fun standings(state: State, raceId: Any?): List<Item> =
    state.list("participants")
        .filter { idOf(it["race_id"]) == idOf(raceId) }
        .mapNotNull { participant -> progress(state, participant)?.let { participant to it } }
        .sortedWith(compareByDescending<Pair<Item, Pair<Double, Duration>>> { it.second.first }.thenBy { it.second.second })
        .map { it.first }

private fun matchesQuery(participant: Map<String, Any?>, query: String?): Boolean {
    val text = query?.trim()?.lowercase()?.takeIf { it.isNotEmpty() } ?: return true
    val name = listOfNotNull(participant["first_name"] as? String, participant["last_name"] as? String).joinToString(" ")
    return listOf(name, participant["bib_number"] as? String ?: "").any { it.lowercase().contains(text) }
}

/** Whether a participant passes the ranking filter's parameters (sport_type, gender, age "min-max", favourites). */
private fun matchesFilter(state: State, participant: Item, race: Item, profile: Item?, query: Map<String, String>): Boolean {
    query["sport_type"]?.takeIf { it.isNotEmpty() }?.let { if (race["sport"] != it) return false }
    query["gender"]?.takeIf { it.isNotEmpty() }?.let { if (participant["gender"] != it) return false }
    query["age"]?.let { Regex("\\d+").findAll(it).map { match -> match.value.toInt() }.toList() }?.takeIf { it.size == 2 }?.let { (min, max) ->
        val age = idOf(participant["age"])?.toInt() ?: return false
        if (age < min || age > max) return false
    }
    if (query["favourites"] == "true") {
        return profile != null && state.list("follows").any { idOf(it["profile_id"]) == profile.id() && idOf(it["participant_id"]) == participant.id() }
    }
    return true
}

/** Records a passing of [loop]; the start loop sets the start time and the finish loop the finish time. */
private fun pass(participant: Item, loop: Map<String, Any?>, time: OffsetDateTime) {
    val text = time.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    val passings = passingsOf(participant)
    passings.removeIf { idOf(it["timing_loop_id"]) == idOf(loop["id"]) }
    passings += mutableMapOf("timing_loop_id" to idOf(loop["id"]), "time" to text)
    when (loop["type"]) {
        "start" -> if (participant["start_time"] == null) participant["start_time"] = text
        "finish" -> participant["finish_time"] = text
    }
}

/** The participant at each timing loop after the start: when it passed, its time from the start and its place there. */
private fun splits(state: State, participant: Item): List<Map<String, Any?>> {
    val race = raceOf(state, participant)
    val others = state.list("participants").filter { idOf(it["race_id"]) == idOf(participant["race_id"]) }
    return loopsOf(race).filter { it["type"] != "start" }.map { loop ->
        val duration = splitDuration(participant, loop)
        mapOf(
            "timing_loop_id" to idOf(loop["id"]),
            "name" to loop["name"],
            "distance" to loop["distance"],
            "time" to passingTime(participant, loop)?.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
            "duration" to duration?.seconds,
            "rank" to duration?.let { own -> 1 + others.count { other -> splitDuration(other, loop)?.let { it < own } == true } },
        )
    }
}

private fun splitDuration(participant: Item, loop: Map<String, Any?>): Duration? {
    val start = timeOf(participant["start_time"]) ?: return null
    return passingTime(participant, loop)?.let { Duration.between(start, it) }
}

/**
 * The participant's state in each part of its race, between two timing loops: after once it
 * passed the part's last loop, during once it passed the first, before otherwise. A triathlon's
 * parts are swimming, cycling and running.
 */
private fun legs(state: State, participant: Item): List<Map<String, Any?>> {
    val race = raceOf(state, participant)
    val sports = if (race?.get("sport") == "triathlon") listOf("swimming", "cycling", "running") else listOf(race?.get("sport"))
    return loopsOf(race).zipWithNext().mapIndexed { index, (from, to) ->
        val started = passingTime(participant, from)
        val ended = passingTime(participant, to)
        mapOf(
            "sport" to sports.getOrElse(index) { sports.last() },
            "from" to from["name"],
            "to" to to["name"],
            "state" to when {
                ended != null -> "after"
                started != null -> "during"
                else -> "before"
            },
            "duration" to if (started != null && ended != null) Duration.between(started, ended).seconds else null,
        )
    }
}

/**
 * The event's timeline, newest first: its updates, the selfies shared with the event, and for a
 * signed-in profile the starts and finishes of the participants it follows.
 */
private fun timeline(state: State, eventId: Long, profile: Item?): List<Map<String, Any?>> {
    val updates = ofEvent(state, "updates", eventId).map { it - "event_id" }
    val selfies = ofEvent(state, "selfies", eventId).filter { it["allow_event_use"] == true }
        .map { mapOf("type" to "selfie", "id" to it["id"], "image_url" to it["image_url"], "date" to it["date"]) }
    val participants = profile?.let { followed(state, it, eventId) }.orEmpty().flatMap { participant ->
        listOf("participant_started" to participant["start_time"], "participant_finished" to participant["finish_time"])
            .filter { it.second != null }
            .map { (type, date) -> mapOf("type" to type, "date" to date, "participant" to participantJson(state, participant, profile)) }
    }
    return (updates + selfies + participants).sortedByDescending { timeOf(it["date"]) }
}

/** The parts of a multipart form by name. */
private fun multipart(request: Request): Map<String, ByteArray> {
    val boundary = request.headers["content-type"]?.substringAfter("boundary=", "")?.trim('"')?.takeIf { it.isNotEmpty() }
        ?: return emptyMap()
    // ISO-8859-1 keeps every byte as one character, so the parts' bytes survive the split.
    val text = String(request.body, Charsets.ISO_8859_1)
    return text.split("--$boundary").mapNotNull { part ->
        val headerEnd = part.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@mapNotNull null
        val name = Regex("name=\"([^\"]*)\"").find(part.substring(0, headerEnd))?.groupValues?.get(1) ?: return@mapNotNull null
        name to part.substring(headerEnd + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
    }.toMap()
}
