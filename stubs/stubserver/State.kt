// Part of the stand-in server for the event and SportId APIs (see StubServer.kt).
package stubserver

import java.io.File
import java.net.URLEncoder

typealias Item = MutableMap<String, Any?>

/**
 * The server's data: named collections of JSON objects, as the seed folder's files hold them
 * (each file an object of collections). Requests read and change them in memory.
 */
class State(val collections: MutableMap<String, MutableList<Item>>) {

    fun list(name: String): MutableList<Item> = collections.getOrPut(name) { mutableListOf() }

    fun find(name: String, id: Long): Item? = list(name).firstOrNull { (it["id"] as Number).toLong() == id }

    /** The next free id in a collection. */
    fun nextId(name: String): Long = (list(name).maxOfOrNull { (it["id"] as Number).toLong() } ?: 0L) + 1

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun load(seed: File): State {
            val collections = mutableMapOf<String, MutableList<Item>>()
            seed.listFiles { f -> f.name.endsWith(".json") }.orEmpty().sorted().forEach { file ->
                val json = Json.adapter.fromJson(file.readText()) as Map<String, List<Map<String, Any?>>>
                json.forEach { (name, items) -> collections.getOrPut(name) { mutableListOf() } += items.map { it.toMutableMap() } }
            }
            return State(collections)
        }
    }
}

/**
 * One page of [items] as the app's paged collections read it: the page's items under [key],
 * pagination.total and pagination.links.next, the address of the next page or null.
 * The page comes from the request's "page" parameter (1 when absent).
 */
fun page(request: Request, items: List<Any?>, key: String = "items", size: Int = 20, extra: Map<String, Any?> = emptyMap()): Map<String, Any?> {
    val page = request.query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
    val from = ((page - 1) * size).coerceAtMost(items.size)
    val to = (from + size).coerceAtMost(items.size)
    val next = if (to < items.size) {
        val params = (request.query + ("page" to (page + 1).toString())).entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" }
        "${request.baseUrl.trimEnd('/')}${request.path}?$params"
    } else {
        null
    }
    return mapOf(key to items.subList(from, to), "pagination" to mapOf("total" to items.size, "links" to mapOf("next" to next))) + extra
}
