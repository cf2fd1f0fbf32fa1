// Part of the stand-in server for the event and SportId APIs (see StubServer.kt).
package stubserver

/** The event part of the API. */
fun eventRoutes(state: State): List<Route> = listOf(
    Route("GET", "/event/events") { request ->
        // The query matches a part of the name or the place, in any case; events run in date order.
        // The dates from and to, ISO days, keep the events of those days and the days between.
        val query = request.query["query"]?.trim()?.lowercase().orEmpty()
        val (from, to) = listOf("from", "to").map { request.query[it] }
        val events = state.list("events")
            .filter { event -> query.isEmpty() || listOf("name", "city").any { (event[it] as? String)?.lowercase()?.contains(query) == true } }
            .filter { event -> (event["date"] as? String).let { (from == null || it != null && it >= from) && (to == null || it != null && it <= to) } }
            .sortedBy { it["date"] as? String }
        ok(page(request, events))
    },
    Route("GET", "/event/events/(\\d+)") { request ->
        state.find("events", request.id())?.let { ok(it) } ?: unknownEvent(request)
    },
    Route("GET", "/event/events/(\\d+)/races") { request ->
        if (state.find("events", request.id()) == null) unknownEvent(request)
        else ok(ofEvent(state, "races", request.id()).sortedBy { it["start_time"] as String }.map { withStats(state, it) })
    },
    Route("GET", "/event/events/(\\d+)/races/(\\d+)") { request ->
        race(state, request)?.let { ok(withStats(state, it)) } ?: error(404, "No race ${request.id(1)} in event ${request.id()}")
    },
    Route("GET", "/event/events/(\\d+)/races/(\\d+)/pois") { request ->
        if (race(state, request) == null) error(404, "No race ${request.id(1)} in event ${request.id()}")
        else ok(state.list("pois").filter { idOf(it["race_id"]) == request.id(1) })
    },
    Route("GET", "/event/events/(\\d+)/articles/(\\d+)") { request ->
        // An update's article is the update itself: its title and url.
        state.find("updates", request.id(1))?.takeIf { idOf(it["event_id"]) == request.id() }?.let { ok(it) }
            ?: error(404, "No article ${request.id(1)} in event ${request.id()}")
    },
    Route("GET", "/event/events/(\\d+)/(contacts|shortcuts|sponsors|header)") { request ->
        if (state.find("events", request.id()) == null) unknownEvent(request)
        else ok(ofEvent(state, request.groups[1], request.id()))
    },
    Route("GET", "/event/events/(\\d+)/timetable") { request ->
        if (state.find("events", request.id()) == null) unknownEvent(request)
        else ok(ofEvent(state, "timetable", request.id()).sortedBy { it["start_time"] as String })
    },
    Route("GET", "/event/events/(\\d+)/countries") { request ->
        // The codes of the countries the event lists, each once.
        val event = state.find("events", request.id()) ?: return@Route unknownEvent(request)
        @Suppress("UNCHECKED_CAST")
        val countries = event["countries"] as? List<Map<String, Any?>> ?: emptyList()
        ok(countries.mapNotNull { it["country_code"] as? String }.distinct())
    },
)

private fun idOf(value: Any?): Long? = (value as? Number)?.toLong()

private fun ofEvent(state: State, name: String, eventId: Long): List<Item> =
    state.list(name).filter { idOf(it["event_id"]) == eventId }

/** The race of the request's second id, if it belongs to the event of its first. */
private fun race(state: State, request: Request): Item? =
    state.find("races", request.id(1))?.takeIf { idOf(it["event_id"]) == request.id() }

/** The race with its participant counts taken from the participants of the race. */
@Suppress("UNCHECKED_CAST")
private fun withStats(state: State, race: Item): Item {
    val participants = state.list("participants").filter { idOf(it["race_id"]) == idOf(race["id"]) }
    val stats = (race["stats"] as? Map<String, Any?>).orEmpty() + mapOf(
        "participants" to participants.size,
        "started" to participants.count { it["start_time"] != null },
        "finished" to participants.count { it["finish_time"] != null }
    )
    return (race + ("stats" to stats)).toMutableMap()
}

private fun unknownEvent(request: Request) = error(404, "No event ${request.id()}")
