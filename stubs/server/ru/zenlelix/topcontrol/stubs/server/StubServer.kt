package ru.zenlelix.topcontrol.stubs.server

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLConnection
import java.net.URLDecoder
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.Executors
import ru.zenlelix.topcontrol.stubs.server.StubState.Execution

private const val AVAILABLE = "available"
private const val ASSIGNED = "assigned"
private const val COMPLETED = "completed"
private const val LINK = "{server}/"

/** Stand-in for the app's REST server (RestApi.kt) and updates address: 127.0.0.1, the seed's data in memory. */
class StubServer(private val port: Int = 0, seedFile: File = File("stubs/server/seed.json")) {

    /** Tests may read it, synchronized on it. */
    val state = StubState(JsonParser.parseString(seedFile.readText()).asJsonObject)

    private val seed = state.seed
    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private var server: HttpServer? = null

    val url: String get() = "http://127.0.0.1:${server!!.address.port}/"

    val updatesUrl: String get() = url + "updates/"

    fun start(): StubServer {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { handle(it) }
            executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
            start()
        }
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    fun expireTokens() = synchronized(state) { state.sessions.clear() }

    private class ApiError(val status: Int, val type: String, message: String) : Exception(message)

    private class Part(val name: String, val fileName: String?, val bytes: ByteArray)

    private inner class Call(val exchange: HttpExchange, val params: List<String>, val body: ByteArray) {
        val query = fields(exchange.requestURI.rawQuery)
        val contentType: String = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        val json: JsonObject by lazy { if (body.isEmpty()) JsonObject() else JsonParser.parseString(String(body)).asJsonObject }
        val user get() = state.users.first { it.id == state.sessions[token()] }

        val parts: List<Part> by lazy {
            if (!contentType.startsWith("multipart/")) return@lazy emptyList()
            String(body, Charsets.ISO_8859_1).split("--" + contentType.substringAfter("boundary=").trim('"')).mapNotNull { chunk ->
                val head = String(chunk.substringBefore("\r\n\r\n", "").toByteArray(Charsets.ISO_8859_1))
                val name = head.substringAfter("; name=\"", "").substringBefore('"').ifEmpty { return@mapNotNull null }
                val bytes = chunk.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
                Part(name, head.substringAfter("filename=\"", "").substringBefore('"').ifEmpty { null }, bytes)
            }
        }

        val file get() = parts.firstOrNull { it.fileName != null } ?: throw invalid("Нет файла")

        fun text(name: String) = parts.firstOrNull { it.name == name }?.let { String(it.bytes) }

        fun id(index: Int = 0) = params[index].toIntOrNull() ?: throw notFound()

        fun token() = exchange.requestHeaders.getFirst("Authorization")?.takeIf { it in state.sessions }
            ?: throw ApiError(401, "authorized_only", "Требуется вход")

        fun crypto() {
            if (token() !in state.cryptoTokens) throw ApiError(401, "crypto_unauthorized", "Войдите в КриптоПро DSS")
        }

        fun store(dir: String, id: Int = state.nextId()) = state.storeFile(dir, file.fileName, file.bytes, id)
    }

    /** Paths after /api/v1/, all but sign-in need the token. JSON or a file is the answer, else 204. */
    private val routes = mapOf<String, Call.() -> Any?>(
        "POST auth/sign_in" to {
            signedIn(state.users.firstOrNull { it.login.equals(json.str("login")?.trim(), true) && it.password == json.str("password") })
        },
        "POST omniauth/sier/callback" to { signedIn(state.users.firstOrNull { it.sierToken != null && it.sierToken == query["token"] }) },
        "GET actor/profile" to { user.profile },
        "PUT actor/profile" to { updateProfile() },
        "GET actor/profile/schema" to { seed["profile_schema"] },
        "GET actor/filters" to { seed["filters"] },
        "POST actor/executions" to { locations() },
        "GET actor/executions/*" to { taskJson(execution()) },
        "GET actor/tasks_history" to {
            val userId = user.id
            state.executions.values.filter { it.actorId == userId && it.status == COMPLETED }.map(::taskJson)
        },
        "GET actor/custom_api/notification_mobile_log" to {
            val userId = user.id
            seed.objects("push_history").filter { it.int("actor_id") == userId }
        },
        "GET actor/statuses" to { seed.obj("statuses")!!.deepCopy().apply { addProperty("current_status_id", user.statusId) } },
        "POST actor/statuses/change_status" to {
            val user = this.user
            json.objects("actions").sortedBy { it.long("time") }.forEach { user.statusId = it.int("status_id")!! }
            obj("current_status_id" to user.statusId)
        },
        "GET executions/rejection_reasons" to { seed["rejection_reasons"] },
        "PUT executions/*/assign" to { assign() },
        "PUT executions/*/cancel" to { cancel() },
        "GET executions/*/questions" to { reserveData(execution(ASSIGNED), true) },
        "POST executions/*/answers" to {
            val execution = execution(ASSIGNED)
            execution.answers = json
            execution.backup = null
            execution.status = COMPLETED
            execution.task.addProperty("completed_at", System.currentTimeMillis() / 1000)
            obj("success" to true)
        },
        "POST executions/*/backups" to {
            execution(ASSIGNED).backup = json.obj("data")!!
            obj("success" to true)
        },
        "POST executions/*/(?:images|audios|videos)" to { upload() },
        "POST executions/*/plan" to {
            val task = execution().task
            listOf("planned_start_time", "planned_finish_time").forEach { task.addProperty(it, json.long(it)!!) }
        },
        "GET executions/*/paper_templates" to { execution().let { seed["paper_templates"] } },
        "PUT executions/*/paper_templates/*" to { generateDocument() },
        "POST daily_track" to { state.dailyTracks.getOrPut(user.id) { mutableListOf() }.addAll(json.objects("points")) },
        "POST authorization_track" to { state.authorizationPhotos.getOrPut(user.id) { mutableListOf() }.add(store("authorization/${user.id}")) },
        "GET event_types" to { seed["event_types"] },
        "GET events" to {
            val actorId = query["actorId"]?.toIntOrNull()
            val from = parseTime(query["start_at"])
            val to = parseTime(query["end_at"])
            val userId = user.id
            // The agent's assigned tasks are listed among the events, without an event type.
            val tasks = state.executions.values.filter { it.actorId == userId && it.status == ASSIGNED }.map { e ->
                obj("id" to e.id, "actor_id" to userId, "name" to e.task.str("name"),
                    "planned_start_time" to e.task.long("planned_start_time"), "planned_finish_time" to e.task.long("planned_finish_time"))
            }
            obj("events" to (seed.objects("events") + tasks).sortedBy { it.long("planned_start_time") }.filter {
                it.int("actor_id") == actorId && (it.long("planned_start_time") ?: to) <= to && (it.long("planned_finish_time") ?: from) >= from
            })
        },
        "POST events" to { seed.array("events").add(fillEvent(obj("id" to state.nextId()))) },
        "PUT events/*/*" to { fillEvent(userEvent()) },
        "DELETE events/*/*" to { seed.array("events").remove(userEvent()) },
        "POST cryptopro_dss/authorize" to {
            if (seed.objects("crypto_accounts").none { it.str("login") == json.str("login") && it.str("password") == json.str("password") }) {
                throw ApiError(401, "crypto_unauthorized", "Неверный пароль")
            }
            state.cryptoTokens.add(token())
        },
        "GET cryptopro_dss/certificates" to { crypto().let { seed["certificates"] } },
        "POST cryptopro_dss/document" to {
            crypto()
            val certificate = find("certificates", text("certificate_id"))!!
            val signature = "\n\nПодписано: ${certificate.str("name")}, ${nowText()}\n"
            obj("url" to state.storeFile("signed", file.fileName, file.bytes + signature.toByteArray()))
        },
        "GET support/dimensions_mb" to { seed["support_projects"] },
        "GET support/issues" to {
            val userId = user.id
            val text = query["query"].orEmpty()
            seed.objects("support_issues")
                .filter { issue -> issue.int("author_id") == userId && listOf("title", "description").any { issue.str(it)!!.contains(text, true) } }
                .sortedByDescending { it.int("id") }
                .drop(query["offset"]?.toInt() ?: 0)
                .take(query["limit"]?.toInt() ?: Int.MAX_VALUE)
        },
        "POST support/issues" to { createIssue() },
        "GET support/issues/*" to { userIssue() },
        "PUT support/issues/*/cancel" to {
            userIssue().apply {
                addProperty("state_id", 3)
                addProperty("state_name", "Отменено")
                array("changes").add(issueChange("Обращение отменено"))
            }
        },
        "POST support/attachments" to {
            val id = state.nextId()
            obj("id" to id, "url" to store("support", id), "name" to file.fileName).also { state.supportAttachments[id] = it }
        },
        "GET files/**" to { state.files[params[0]] ?: throw notFound() },
        "GET updates/*" to { if (params[0] == "version.json") seed["updates"] else state.files["updates/" + params[0]] ?: throw notFound() }
    ).mapKeys { Regex(it.key.replace("**", "(.+)").replace("*", "([^/]+)")) }

    private fun handle(exchange: HttpExchange) {
        var status = 200
        val reply = try {
            val path = exchange.requestURI.rawPath.trim('/')
            val request = exchange.requestMethod + " " + path.removePrefix("api/v1/")
            val (handler, match) = routes.firstNotNullOfOrNull { (route, handler) -> route.matchEntire(request)?.let { handler to it } } ?: throw notFound()
            // Decoded after matching, so "%2F" stays in its segment.
            val params = match.groupValues.drop(1).map { URLDecoder.decode(it.replace("+", "%2B"), "UTF-8") }
            val call = Call(exchange, params, exchange.requestBody.use { it.readBytes() })
            synchronized(state) {
                if (path.startsWith("api/v1/") && !request.startsWith("POST auth/")) call.token()
                call.handler()
            }
        } catch (e: Exception) {
            val error = e as? ApiError ?: ApiError(400, "bad_request", e.message ?: "$e")
            status = error.status
            obj("errors" to listOf(obj("type" to error.type, "details" to obj("message" to error.message))))
        }
        try {
            val bytes = when (reply) {
                is StubState.StoredFile -> reply.bytes.also { exchange.responseHeaders.set("Content-Type", reply.contentType) }
                is JsonElement, is List<*> -> gson.toJson(reply).replace(LINK, url).toByteArray().also {
                    exchange.responseHeaders.set("Content-Type", "application/json")
                }
                else -> ByteArray(0).also { status = 204 }
            }
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1L else bytes.size.toLong())
            exchange.responseBody.write(bytes)
        } finally {
            exchange.close()
        }
    }

    private fun fields(encoded: String?) = encoded.orEmpty().split('&').filter { it.isNotEmpty() }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }

    private fun obj(vararg fields: Pair<String, Any?>): JsonObject = gson.toJsonTree(mapOf(*fields)).asJsonObject

    private fun invalid(message: String) = ApiError(422, "validation_failed", message)

    private fun notFound() = ApiError(404, "not_found", "Не найдено")

    private fun find(name: String, id: String?) = seed.objects(name).firstOrNull { it.str("id") == id }

    private fun dateFormat() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("GMT") }

    private fun nowText(): String = dateFormat().format(System.currentTimeMillis())

    private fun parseTime(text: String?) = dateFormat().parse(text).time / 1000

    private fun Call.signedIn(user: StubState.User?): JsonObject {
        user ?: throw ApiError(401, "invalid_credentials", "Неверный логин или пароль")
        val token = UUID.randomUUID().toString()
        state.sessions[token] = user.id
        exchange.responseHeaders.set("Authorization", token)
        return user.profile
    }

    /** A form body changes the password, a multipart one the fields and avatar. */
    private fun Call.updateProfile() {
        val user = this.user
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            val form = fields(String(body))
            if (form["old_password"] != user.password) throw invalid("Неверный пароль")
            user.password = form["password"]!!
        } else parts.forEach {
            if (it.fileName != null) user.profile.addProperty("avatar", state.storeFile("avatars/${user.id}", it.fileName, it.bytes))
            else if (it.name != "type") user.profile.addProperty(it.name, String(it.bytes))
        }
    }

    private fun taskJson(execution: Execution) = execution.task.deepCopy().apply {
        addProperty("execution_id", execution.id)
        addProperty("state", listOf(AVAILABLE, ASSIGNED, COMPLETED).indexOf(execution.status))
        addProperty("backup", execution.backup != null)
    }

    private fun Call.execution(status: String? = null): Execution {
        val execution = state.executions[id()]?.takeIf { it.actorId == user.id } ?: throw notFound()
        if (status != null && execution.status != status) throw invalid("Задание «${execution.task.str("name")}» не взято в работу")
        return execution
    }

    private fun Call.locations(): JsonObject {
        val userId = user.id
        val filters = json.obj("filters") ?: JsonObject()
        val visible = state.executions.values.filter { execution ->
            execution.actorId == userId && filters.entrySet().all { (code, values) ->
                values.asJsonArray.size() == 0 || execution.task.str(code) in values.asJsonArray.map { it.asString }
            }
        }
        fun located(status: String) = seed.objects("locations").mapNotNull { location ->
            val tasks = visible.filter { it.status == status && it.locationId == location.int("id") }.map(::taskJson)
            if (tasks.isEmpty()) null else location.deepCopy().apply { add("tasks", gson.toJsonTree(tasks)) }
        }
        return obj("executions_available" to located(AVAILABLE), "executions_assigned" to located(ASSIGNED))
    }

    private fun reserveData(execution: Execution, withBackup: Boolean) = execution.template.deepCopy().apply {
        entrySet().forEach { (_, rows) -> if (rows.isJsonArray) rows.asJsonArray.forEach { (it as? JsonObject)?.addProperty("executionId", execution.id) } }
        obj("execution")!!.addProperty("id", execution.id)
        if (withBackup) add("backup", execution.backup)
    }

    private fun Call.assign(): JsonObject {
        val execution = execution()
        val withBackup = query["backup"] == "true"
        if (!withBackup) execution.backup = null
        if (execution.status == AVAILABLE) {
            execution.status = ASSIGNED
            execution.task.addProperty("reserved_at", System.currentTimeMillis() / 1000)
        }
        return reserveData(execution, withBackup)
    }

    private fun Call.cancel(): JsonObject {
        val execution = execution(ASSIGNED)
        if (execution.task.get("is_can_cancel")?.asBoolean == false) throw invalid("Задание нельзя отменить")
        execution.cancellations.add(json)
        execution.status = AVAILABLE
        execution.backup = null
        execution.task.addProperty("reserved_at", 0)
        return obj("state" to 0)
    }

    private fun Call.upload(): JsonObject {
        val execution = execution(ASSIGNED)
        val componentId = (query["question_component_id"] ?: text("question_component_id"))?.toIntOrNull() ?: 0
        val component = execution.template.objects("components").firstOrNull { it.int("id") == componentId }
        val id = state.nextId()
        return obj(
            "id" to id,
            "url" to store("executions/${execution.id}", id),
            "type" to (component?.str("componentType") ?: file.name.uppercase()),
            "execution_id" to execution.id,
            "question_component_id" to componentId
        ).also { execution.attachments.add(it) }
    }

    private fun Call.generateDocument(): JsonObject {
        val execution = execution()
        val template = find("paper_templates", params[1]) ?: throw notFound()
        val text = buildString {
            appendLine(template.str("title"))
            appendLine("Задание: ${execution.task.str("name")} (№${execution.id})")
            appendLine("Исполнитель: ${user.fullName}, ${nowText()}")
            json.obj("data")?.objects("components")?.forEach { c ->
                (c.str("stringAnswer") ?: c.str("numericAnswer"))?.let { appendLine("${c.str("header")}: $it") }
            }
        }
        return obj("url" to state.storeFile("documents/${execution.id}", "${template.int("id")}.txt", text.toByteArray()))
    }

    private fun Call.fillEvent(event: JsonObject) = event.apply {
        val type = find("event_types", json.str("event_type_id"))!!
        addProperty("actor_id", json.str("assignable_id")!!.toInt())
        addProperty("event_type_id", type.int("id"))
        addProperty("name", type.str("title"))
        addProperty("comment", json.str("comment"))
        addProperty("planned_start_time", parseTime(json.str("begin_at")))
        addProperty("planned_finish_time", parseTime(json.str("end_at")))
        listOf("is_count_show_in_calendar", "background_color").forEach { add(it, type.get(it)) }
    }

    private fun Call.userEvent() = seed.objects("events").firstOrNull {
        it.int("id") == id() && it.int("event_type_id") == id(1) && it.int("actor_id") == user.id
    } ?: throw notFound()

    private fun Call.userIssue() = seed.objects("support_issues").firstOrNull { it.int("id") == id() && it.int("author_id") == user.id } ?: throw notFound()

    private fun Call.issueChange(text: String) = obj("text" to text, "author" to user.fullName, "created_at" to nowText())

    private fun Call.createIssue(): JsonObject {
        val topic = seed.obj("support_projects")!!.objects("projects").flatMap { it.objects("topics") }.firstOrNull { it.int("id") == json.int("topic_id") }
        val description = json.str("description")
        return obj(
            "id" to state.nextId(),
            "author_id" to user.id,
            "state_id" to 1,
            "state_name" to "Новое",
            "title" to (topic?.str("name") ?: description?.take(50)),
            "description" to description,
            "created_at" to nowText(),
            "attachments" to json.array("attachment_ids").map { state.supportAttachments[it.asInt]!! },
            "changes" to listOf(issueChange("Обращение создано"))
        ).also { seed.array("support_issues").add(it) }
    }
}

/** The stub server's data; stored links begin with LINK, answered as the server's address. */
class StubState(val seed: JsonObject) {

    class User(json: JsonObject) {
        val login = json.str("login")!!
        var password = json.str("password")!!
        val profile = json.obj("profile")!!
        var statusId = json.int("status_id")!!
        val sierToken = json.str("sier_token")
        val id: Int get() = profile.int("id")!!
        val fullName: String get() = "${profile.str("first_name")} ${profile.str("last_name")}"
    }

    class Execution(json: JsonObject, val template: JsonObject) {
        val id = json.int("id")!!
        val locationId = json.int("location_id")
        val task = json.obj("task")!!
        var status = json.str("status")!!
        val actorId: Int get() = task.int("actor_id")!!
        var backup: JsonObject? = null
        var answers: JsonObject? = null
        val attachments = mutableListOf<JsonObject>()
        val cancellations = mutableListOf<JsonObject>()
    }

    class StoredFile(val bytes: ByteArray, path: String) {
        val contentType = URLConnection.guessContentTypeFromName(path) ?: "application/octet-stream"
    }

    val users = seed.objects("users").map(::User)
    val executions = seed.objects("executions").associateTo(linkedMapOf()) {
        it.int("id")!! to Execution(it, seed.obj("templates")!!.obj(it.str("template")!!)!!)
    }
    /** User ids by token. */
    val sessions = linkedMapOf<String, Int>()
    val cryptoTokens = mutableSetOf<String>()
    val supportAttachments = linkedMapOf<Int, JsonObject>()
    val dailyTracks = linkedMapOf<Int, MutableList<JsonObject>>()
    val authorizationPhotos = linkedMapOf<Int, MutableList<String>>()

    val files = seed.obj("files")!!.entrySet().associateTo(linkedMapOf()) { (path, content) ->
        val text = content.asString
        val bytes = if (text.startsWith("base64:")) Base64.getDecoder().decode(text.substring(7)) else text.toByteArray()
        path to StoredFile(bytes, path)
    }

    private var lastId = 1000

    fun nextId(): Int = ++lastId

    fun storeFile(dir: String, name: String?, bytes: ByteArray, id: Int = nextId()): String {
        val path = "$dir/$id-${name ?: "file"}"
        files[path] = StoredFile(bytes, path)
        return LINK + "files/" + path.split('/').joinToString("/") { URLEncoder.encode(it, "UTF-8").replace("+", "%20") }
    }
}

internal fun JsonObject.array(name: String): JsonArray = getAsJsonArray(name) ?: JsonArray()

internal fun JsonObject.objects(name: String): List<JsonObject> = array(name).map { it.asJsonObject }

internal fun JsonObject.obj(name: String): JsonObject? = getAsJsonObject(name)

internal fun JsonObject.str(name: String): String? = get(name)?.takeUnless(JsonElement::isJsonNull)?.asString

internal fun JsonObject.int(name: String): Int? = get(name)?.takeUnless(JsonElement::isJsonNull)?.asInt

internal fun JsonObject.long(name: String): Long? = get(name)?.takeUnless(JsonElement::isJsonNull)?.asLong
