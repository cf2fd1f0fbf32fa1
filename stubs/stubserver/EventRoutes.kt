package stubserver

/** The event part of the API. */
fun eventRoutes(state: State): List<Route> = listOf(
)
