// Part of the stand-in server for the event and SportId APIs (see StubServer.kt).
package stubserver

import java.util.Base64
import java.util.UUID

/** The account part of the API. */
fun accountRoutes(state: State): List<Route> = listOf(
    Route("POST", "/sportid/v[12]/login") { request ->
        val body = request.json()
        val account = accountByEmail(state, body["email"] as? String)
        if (account == null || account["password"] != body["password"]) {
            error(401, "Wrong e-mail address or password")
        } else {
            ok(session(state, account))
        }
    },
    Route("POST", "/sportid/v[12]/logout") { request ->
        val token = request.json()["token"]
        if (state.list("tokens").removeIf { it["token"] == token }) ok(mapOf("message" to "Logged out"))
        else error(401, "Unknown token")
    },
    Route("POST", "/sportid/(v[12])/register") { request ->
        val body = request.json()
        val fields = listOf("email", "password", "date_of_birth", "country", "first_name", "last_name") +
            if (request.groups[0] == "v2") listOf("app") else emptyList()
        val missing = fields.firstOrNull { (body[it] as? String).isNullOrBlank() }
        when {
            missing != null -> error(422, "Missing field: $missing")
            accountByEmail(state, body["email"] as String) != null -> error(409, "An account with this e-mail address exists")
            else -> {
                val account: Item = mutableMapOf("id" to state.nextId("accounts"))
                fields.filter { it != "app" }.forEach { account[it] = body[it] }
                account["verified"] = false
                account["newsletter"] = body["newsletter"] == "true"
                account["avatar_url"] = null
                state.list("accounts") += account
                Response(201, session(state, account))
            }
        }
    },
    Route("POST", "/sportid/v1/verification/resend") { request ->
        // Known and unknown addresses get the same answer; only an unverified account gets a mail.
        val body = request.json()
        val account = accountByEmail(state, body["email"] as? String)
        if (account != null && account["verified"] != true) {
            state.list("mails") += mutableMapOf("kind" to "verification", "account_id" to account.id(), "app" to body["app"])
        }
        ok(mapOf("message" to "If the address belongs to an unverified account, a verification mail was sent"))
    },
    Route("POST", "/sportid/v1/password/reset") { request ->
        // Known and unknown addresses get the same answer, so the answer tells nothing of accounts.
        val body = request.json()
        val account = accountByEmail(state, body["email"] as? String)
        if (account != null) {
            state.list("mails") += mutableMapOf("kind" to "password_reset", "account_id" to account.id(), "app" to body["app"])
        }
        ok(mapOf("message" to "If the address belongs to an account, a reset mail was sent"))
    },
    Route("PUT", "/sportid/v1/user/password") { request ->
        val account = signedIn(state, request) ?: return@Route error(401, "Not signed in")
        val body = request.json()
        val newPassword = body["new_password"] as? String
        when {
            account["password"] != body["current_password"] -> error(403, "The current password is wrong")
            newPassword.isNullOrBlank() -> error(422, "Missing field: new_password")
            else -> {
                account["password"] = newPassword
                // Other sessions of the account end; the one that changed the password stays.
                state.list("tokens").removeIf { it.accountId() == account.id() && it["token"] != request.token }
                val token = state.list("tokens").first { it["token"] == request.token }
                ok(mapOf("user" to user(account), "token" to token["token"], "refresh_token" to token["refresh_token"]))
            }
        }
    },
    Route("PUT", "/sportid/v1/user/avatar") { request ->
        val account = signedIn(state, request) ?: return@Route error(401, "Not signed in")
        val base64 = request.json()["avatar_base64"] as? String
        if (base64.isNullOrEmpty()) {
            account["avatar_url"] = null
        } else {
            val bytes = try {
                Base64.getDecoder().decode(base64)
            } catch (e: IllegalArgumentException) {
                return@Route error(422, "avatar_base64 is not Base64")
            }
            storeAvatar(state, request, account, bytes)
        }
        ok(user(account))
    },
    Route("POST", "/sportid/v1/user/avatar") { request ->
        val account = signedIn(state, request) ?: return@Route error(401, "Not signed in")
        if (request.body.isEmpty()) return@Route error(422, "No image")
        storeAvatar(state, request, account, request.body)
        ok(user(account))
    },
    Route("PUT", "/sportid/v1/locations/(\\d+)/image") { request ->
        signedIn(state, request) ?: return@Route error(401, "Not signed in")
        if (request.body.isEmpty()) return@Route error(422, "No image")
        // A location keeps one image: a new one replaces it.
        state.list("location_images").removeIf { it["location_id"] == request.id() }
        state.list("location_images") += mutableMapOf("location_id" to request.id(), "data" to Base64.getEncoder().encodeToString(request.body))
        ok(mapOf("location_id" to request.id()))
    },
)

private fun accountByEmail(state: State, email: String?): Item? =
    email?.let { state.list("accounts").firstOrNull { account -> (account["email"] as String).equals(it.trim(), ignoreCase = true) } }

/** The account of the request's bearer token. */
private fun signedIn(state: State, request: Request): Item? =
    state.list("tokens").firstOrNull { it["token"] == request.token }
        ?.let { state.find("accounts", it.accountId()) }

/** The account as the app reads it: without its password. */
private fun user(account: Item): Map<String, Any?> = account - "password"

/** A new session of [account]: its token, stored in "tokens", and the account. */
private fun session(state: State, account: Item): Map<String, Any?> {
    val token: Item = mutableMapOf(
        "token" to UUID.randomUUID().toString(),
        "refresh_token" to UUID.randomUUID().toString(),
        "account_id" to account.id(),
    )
    state.list("tokens") += token
    return mapOf("user" to user(account), "token" to token["token"], "refresh_token" to token["refresh_token"])
}

/** Keeps [bytes] as the account's avatar, in "avatars", and points the account's avatar_url at it. */
private fun storeAvatar(state: State, request: Request, account: Item, bytes: ByteArray) {
    val id = state.nextId("avatars")
    state.list("avatars") += mutableMapOf(
        "id" to id,
        "account_id" to account.id(),
        "content_type" to (request.headers["content-type"] ?: "image/*"),
        "data" to Base64.getEncoder().encodeToString(bytes),
    )
    account["avatar_url"] = "${request.baseUrl}sportid/v1/avatars/$id"
    state.list("profiles").filter { it.accountId() == account.id() }.forEach { it["avatar_url"] = account["avatar_url"] }
}

private fun Item.id(): Long = (this["id"] as Number).toLong()

private fun Item.accountId(): Long = (this["account_id"] as Number).toLong()
