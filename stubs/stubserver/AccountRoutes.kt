package stubserver

/** The account part of the API. */
fun accountRoutes(state: State): List<Route> = listOf(
)
