// Stand-in for the event API and the SportId account API, which can't be had here: one small
// HTTP server whose state is seeded from the JSON files in seed/ and changed by the requests it answers.
package stubserver

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

/** One request, with the groups its route's pattern captured. */
class Request(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val body: ByteArray,
    val groups: List<String>,
    val baseUrl: String
) {
    val bodyText: String get() = String(body)

    /** The body as a JSON object, or form fields as strings. */
    @Suppress("UNCHECKED_CAST")
    fun json(): Map<String, Any?> =
        if (body.isEmpty()) emptyMap()
        else Json.adapter.fromJson(bodyText) as? Map<String, Any?> ?: emptyMap()

    fun id(index: Int = 0): Long = groups[index].toLong()

    /** The bearer token of the Authorization header, if any. */
    val token: String? get() = headers["authorization"]?.removePrefix("Bearer ")?.trim()
}

class Response(val status: Int, val body: Any?)

class Route(val method: String, pattern: String, val handle: (Request) -> Response) {
    val regex = Regex(pattern)
}

object Json {
    val adapter = Moshi.Builder().build().adapter(Any::class.java).serializeNulls()
}

fun ok(body: Any?) = Response(200, body)
fun error(status: Int, message: String) = Response(status, mapOf("message" to message))

/**
 * The server: routes of both APIs over one [State]. Port 0 takes a free port; [baseUrl] is what
 * the app's API setting is pointed at.
 */
class StubServer(port: Int = 0, seed: File = File(System.getProperty("stub.seed", "stubs/stubserver/seed"))) {
    val state = State.load(seed)
    private val routes: List<Route> = eventRoutes(state) + participantRoutes(state) + accountRoutes(state)
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    val port: Int get() = server.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    init {
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
    }

    fun start(): StubServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val (k, v) = (it.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }
        val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
        val body = exchange.requestBody.readBytes()
        val response = routes.firstNotNullOfOrNull { route ->
            route.regex.matchEntire(path)?.takeIf { route.method == exchange.requestMethod }?.let { match ->
                route.handle(Request(exchange.requestMethod, path, query, headers, body, match.groupValues.drop(1), baseUrl))
            }
        } ?: error(404, "No route for ${exchange.requestMethod} $path")
        val bytes = (response.body as? ByteArray) ?: if (response.body == null) ByteArray(0) else Json.adapter.toJson(response.body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(response.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }
}

/** Runs the server alone: the port is the first argument or the stub.port property (8080 when none). */
fun main(args: Array<String>) {
    val server = StubServer((args.firstOrNull() ?: System.getProperty("stub.port", "8080")).toInt()).start()
    println("Stand-in API server on ${server.baseUrl}")
}
