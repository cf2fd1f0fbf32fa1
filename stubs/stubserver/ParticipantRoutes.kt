package stubserver

/** The participant part of the API. */
fun participantRoutes(state: State): List<Route> = listOf(
)
