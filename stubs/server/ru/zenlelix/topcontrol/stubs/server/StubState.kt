package ru.zenlelix.topcontrol.stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.URLConnection
import java.net.URLEncoder
import java.util.Base64

/**
 * In-memory data of the stub server (see StubServer), loaded from the seed file. Every server
 * starts from a fresh copy; the handlers change it and tests may read it. Stored links begin with
 * [LINK], which the server turns into its own address when it answers.
 */
class StubState(seed: JsonObject) {

    class User(val login: String, var password: String, val profile: JsonObject, var statusId: Int, val sierToken: String?) {
        val id: Int get() = profile.get("id").asInt
        val fullName: String get() = listOfNotNull(profile.str("first_name"), profile.str("last_name")).joinToString(" ")
    }

    class Session(val userId: Int) {
        var expired = false
        var cryptoAuthorized = false
    }

    /**
     * [task] holds the execution's TaskData fields; [status] is one of the STATUS_ constants.
     */
    class Execution(val id: Int, val locationId: Int?, val template: String, val test: Boolean, val task: JsonObject, var status: String) {
        val actorId: Int get() = task.get("actor_id").asInt
        /** The last answers backup (ServerAnswersRequest shape), null when none. */
        var backup: JsonObject? = null
        /** The answers the agent sent on completion. */
        var answers: JsonObject? = null
        val attachments = mutableListOf<JsonObject>()
        val cancellations = mutableListOf<JsonObject>()
        val documents = mutableListOf<String>()
    }

    class StoredFile(val bytes: ByteArray, val contentType: String)

    val users: List<User> = seed.array("users").map {
        val user = it.asJsonObject
        User(user.str("login")!!, user.str("password")!!, user.getAsJsonObject("profile"),
             user.get("status_id").asInt, user.str("sier_token"))
    }
    val locations: Map<Int, JsonObject> = seed.array("locations").associate { it.asJsonObject.get("id").asInt to it.asJsonObject }
    val executions: MutableMap<Int, Execution> = seed.array("executions").associateTo(linkedMapOf<Int, Execution>()) {
        val execution = it.asJsonObject
        val id = execution.get("id").asInt
        id to Execution(id, execution.get("location_id")?.takeUnless { l -> l.isJsonNull }?.asInt,
                        execution.str("template")!!, execution.get("test")?.asBoolean ?: false,
                        execution.getAsJsonObject("task"), execution.str("status")!!)
    }
    val templates: Map<String, JsonObject> = seed.getAsJsonObject("templates").entrySet().associate { it.key to it.value.asJsonObject }
    /** Filter code to its values; a code is a TaskData field the executions are matched on. */
    val taskFilters: JsonObject = seed.getAsJsonObject("task_filters")
    val rejectionReasons: JsonArray = seed.array("rejection_reasons")
    val statuses: JsonArray = seed.array("statuses")
    val transitions: JsonArray = seed.array("transitions")
    val eventTypes: JsonArray = seed.array("event_types")
    val events: MutableList<JsonObject> = seed.array("events").mapTo(mutableListOf()) { it.asJsonObject }
    val paperTemplates: JsonArray = seed.array("paper_templates")
    val cryptoAccounts: JsonArray = seed.array("crypto_accounts")
    val certificates: JsonArray = seed.array("certificates")
    val supportProjects: JsonArray = seed.array("support_projects")
    val supportIssues: MutableList<JsonObject> = seed.array("support_issues").mapTo(mutableListOf()) { it.asJsonObject }
    val supportAttachments: MutableMap<Int, JsonObject> = linkedMapOf()
    val pushHistory: JsonArray = seed.array("push_history")
    val profileSchema: JsonObject = seed.getAsJsonObject("profile_schema")
    val updates: JsonObject = seed.getAsJsonObject("updates")

    /** Served under /files/<path>; seed texts starting with "base64:" are binary. */
    val files: MutableMap<String, StoredFile> = seed.getAsJsonObject("files").entrySet().associateTo(linkedMapOf<String, StoredFile>()) { (path, content) ->
        val text = content.asString
        path to StoredFile(if (text.startsWith("base64:")) Base64.getDecoder().decode(text.removePrefix("base64:")) else text.toByteArray(),
                           contentTypeOf(path))
    }
    val sessions: MutableMap<String, Session> = linkedMapOf()
    /** Points of the daily tracks each user sent, by user id. */
    val dailyTracks: MutableMap<Int, MutableList<JsonObject>> = linkedMapOf()
    /** Links of the authorization photos each user sent, by user id. */
    val authorizationPhotos: MutableMap<Int, MutableList<String>> = linkedMapOf()

    private var lastId = 1000

    fun nextId(): Int = ++lastId

    fun user(id: Int): User? = users.firstOrNull { it.id == id }

    /** Stores a file under /files/[path] and gives its link. */
    fun storeFile(path: String, bytes: ByteArray): String {
        files[path] = StoredFile(bytes, contentTypeOf(path))
        return LINK + "files/" + path.split('/').joinToString("/") { URLEncoder.encode(it, "UTF-8").replace("+", "%20") }
    }

    companion object {
        const val LINK = "{server}/"
        const val STATUS_AVAILABLE = "available"
        const val STATUS_ASSIGNED = "assigned"
        const val STATUS_COMPLETED = "completed"

        fun load(file: File): StubState {
            require(file.isFile) { "Stub server seed file not found: ${file.absolutePath}" }
            return StubState(JsonParser.parseString(file.readText()).asJsonObject)
        }

        fun contentTypeOf(path: String): String =
            URLConnection.guessContentTypeFromName(path) ?: "application/octet-stream"
    }
}

internal fun JsonObject.array(name: String): JsonArray = get(name)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()

internal fun JsonObject.obj(name: String): JsonObject? = get(name)?.takeIf { it.isJsonObject }?.asJsonObject

internal fun JsonObject.str(name: String): String? = get(name)?.takeUnless(JsonElement::isJsonNull)?.asString

internal fun JsonObject.int(name: String): Int? = get(name)?.takeUnless(JsonElement::isJsonNull)?.asInt

internal fun JsonObject.long(name: String): Long? = get(name)?.takeUnless(JsonElement::isJsonNull)?.asLong
