package ru.zenlelix.topcontrol.stubs.server

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import ru.zenlelix.topcontrol.stubs.server.StubState.Companion.STATUS_ASSIGNED
import ru.zenlelix.topcontrol.stubs.server.StubState.Companion.STATUS_AVAILABLE
import ru.zenlelix.topcontrol.stubs.server.StubState.Companion.STATUS_COMPLETED
import ru.zenlelix.topcontrol.stubs.server.StubState.Execution
import ru.zenlelix.topcontrol.stubs.server.StubState.User

/**
 * Stand-in for the app's REST server (the endpoints of RestApi.kt) and for its updates address,
 * used by the tests and by the README's start command (`mvn -q test -Dtest=AppStartTest`).
 * It listens on 127.0.0.1 and keeps its data in memory (StubState), loaded from the seed file
 * stubs/server/seed.json (relative to the working directory, which is the project folder under
 * Maven). Each endpoint works on that data, so what a call changes, later calls show.
 *
 * Sign in answers with a token in the "Authorization" response header; every other API call must
 * carry it in the "Authorization" request header (NavigationInterceptor does both). Files (/files/…)
 * and updates (/updates/…) need no token. Errors come as
 * {"errors":[{"type":…,"details":{"message":…}}]} with a 4xx status; a missing or expired token
 * gives 401 with type "authorized_only".
 *
 *     val server = StubServer().start()        // any free port; StubServer(8080) for a fixed one
 *     prefs.serverUrl = server.url             // "http://127.0.0.1:PORT/"
 *     prefs.updatesUrl = server.updatesUrl     // "http://127.0.0.1:PORT/updates/"
 *     server.expireTokens()                    // the next call gets "authorized_only"
 *     server.stop()
 */
class StubServer(private val requestedPort: Int = 0, seedFile: File = File(DEFAULT_SEED)) {

    /** The server's data; tests may read it (guarded by itself: synchronize on it while reading). */
    val state: StubState = StubState.load(seedFile)

    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    val port: Int
        get() = server?.address?.port ?: throw IllegalStateException("StubServer is not started")

    val url: String
        get() = "http://127.0.0.1:$port/"

    /** The updates address: version.json and the package file it names. */
    val updatesUrl: String
        get() = url + "updates/"

    fun start(): StubServer {
        check(server == null) { "StubServer is already started" }
        val pool = Executors.newFixedThreadPool(4) { runnable -> Thread(runnable, "stub-server").apply { isDaemon = true } }
        server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), requestedPort), 0).apply {
            createContext("/") { exchange -> handle(exchange) }
            setExecutor(pool)
            start()
        }
        executor = pool
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
        executor?.shutdownNow()
        executor = null
    }

    /** Every token given so far stops working; the next call with one gets "authorized_only". */
    fun expireTokens() {
        synchronized(state) { state.sessions.values.forEach { it.expired = true } }
    }

    // ---- plumbing ----

    private class ApiError(val status: Int, val type: String, message: String) : Exception(message)

    private class Reply(val status: Int,
                        val body: JsonElement? = null,
                        val file: StubState.StoredFile? = null,
                        val headers: Map<String, String> = emptyMap())

    private inner class Call(val exchange: HttpExchange, val params: Map<String, String>, val body: ByteArray) {
        val query: Map<String, String> = Multipart.fields(exchange.requestURI.rawQuery)
        val contentType: String = exchange.requestHeaders.getFirst("Content-Type").orEmpty()

        fun json(): JsonObject = if (body.isEmpty()) JsonObject() else JsonParser.parseString(String(body, Charsets.UTF_8)).asJsonObject

        fun parts(): List<Part> = Multipart.parse(contentType, body)

        fun form(): Map<String, String> = Multipart.fields(String(body, Charsets.UTF_8))

        fun intParam(name: String): Int = params[name]?.toIntOrNull() ?: throw ApiError(404, "not_found", "Объект не найден")

        /** The session of the token the request carries. */
        fun session(): StubState.Session {
            val token = exchange.requestHeaders.getFirst(AUTH_HEADER)?.removePrefix("Bearer ")?.trim()
                ?: throw ApiError(401, "authorized_only", "Требуется вход в приложение")
            val session = state.sessions[token]
            if (session == null || session.expired || state.user(session.userId) == null) {
                throw ApiError(401, "authorized_only", "Сессия истекла, войдите снова")
            }
            return session
        }

        fun user(): User = state.user(session().userId)!!
    }

    private class Route(val method: String, pattern: String, val handler: (Call) -> Reply) {
        private val segments = pattern.split('/')

        /** The path parameters when the request matches; "{name...}" takes the rest of the path. */
        fun match(method: String, path: List<String>): Map<String, String>? {
            if (method != this.method) return null
            val params = mutableMapOf<String, String>()
            for ((index, segment) in segments.withIndex()) {
                if (segment.endsWith("...}")) {
                    if (path.size <= index) return null
                    params[segment.removePrefix("{").removeSuffix("...}")] = path.drop(index).joinToString("/")
                    return params
                }
                val value = path.getOrNull(index) ?: return null
                if (segment.startsWith("{")) params[segment.removePrefix("{").removeSuffix("}")] = value
                else if (segment != value) return null
            }
            return if (path.size == segments.size) params else null
        }
    }

    private val routes = listOf(
        Route("POST", "api/v1/auth/sign_in", ::signIn),
        Route("POST", "omniauth/sier/callback", ::signInBySier),
        Route("GET", "api/v1/actor/profile", ::profile),
        Route("PUT", "api/v1/actor/profile", ::updateProfile),
        Route("GET", "api/v1/actor/profile/schema", ::profileSchema),
        Route("GET", "api/v1/actor/filters", ::filters),
        Route("POST", "api/v1/actor/executions", ::locations),
        Route("GET", "api/v1/actor/executions/{id}", ::task),
        Route("GET", "api/v1/actor/tasks_history", ::tasksHistory),
        Route("GET", "api/v1/actor/custom_api/notification_mobile_log", ::pushHistory),
        Route("GET", "api/v1/actor/statuses", ::statuses),
        Route("POST", "api/v1/actor/statuses/change_status", ::changeStatus),
        Route("GET", "api/v1/executions/rejection_reasons", ::rejectionReasons),
        Route("PUT", "api/v1/executions/{id}/assign", ::assign),
        Route("PUT", "api/v1/executions/{id}/cancel", ::cancel),
        Route("GET", "api/v1/executions/{id}/questions", ::questions),
        Route("POST", "api/v1/executions/{id}/answers", ::answers),
        Route("POST", "api/v1/executions/{id}/backups", ::backups),
        Route("POST", "api/v1/executions/{id}/images", ::upload),
        Route("POST", "api/v1/executions/{id}/audios", ::upload),
        Route("POST", "api/v1/executions/{id}/videos", ::upload),
        Route("POST", "api/v1/executions/{id}/plan", ::plan),
        Route("GET", "api/v1/executions/{id}/paper_templates", ::paperTemplates),
        Route("PUT", "api/v1/executions/{id}/paper_templates/{template_id}", ::generateDocument),
        Route("POST", "api/v1/daily_track", ::dailyTrack),
        Route("POST", "api/v1/authorization_track", ::authorizationTrack),
        Route("GET", "api/v1/event_types", ::eventTypes),
        Route("GET", "api/v1/events", ::events),
        Route("POST", "api/v1/events", ::createEvent),
        Route("PUT", "api/v1/events/{id}/{event_type_id}", ::editEvent),
        Route("DELETE", "api/v1/events/{id}/{event_type_id}", ::deleteEvent),
        Route("POST", "api/v1/cryptopro_dss/authorize", ::cryptoAuthorize),
        Route("GET", "api/v1/cryptopro_dss/certificates", ::certificates),
        Route("POST", "api/v1/cryptopro_dss/document", ::signDocument),
        Route("GET", "api/v1/support/dimensions_mb", ::supportProjects),
        Route("GET", "api/v1/support/issues", ::supportIssues),
        Route("POST", "api/v1/support/issues", ::createIssue),
        Route("GET", "api/v1/support/issues/{id}", ::supportIssue),
        Route("PUT", "api/v1/support/issues/{id}/cancel", ::cancelIssue),
        Route("POST", "api/v1/support/attachments", ::uploadSupportAttachment),
        Route("GET", "files/{path...}", ::file),
        Route("GET", "updates/{name}", ::update)
    )

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val body = exchange.requestBody.use { it.readBytes() }
            // Segments are decoded one by one, so an encoded "/" stays inside its segment.
            val path = exchange.requestURI.rawPath.split('/').filter { it.isNotEmpty() }
                .map { URLDecoder.decode(it.replace("+", "%2B"), "UTF-8") }
            val method = exchange.requestMethod.uppercase()
            val (route, params) = routes.firstNotNullOfOrNull { route -> route.match(method, path)?.let { route to it } }
                ?: throw ApiError(404, "not_found", "Метод не найден: $method /${path.joinToString("/")}")
            synchronized(state) { route.handler(Call(exchange, params, body)) }
        } catch (e: ApiError) {
            errorReply(e.status, e.type, e.message.orEmpty())
        } catch (e: JsonParseException) {
            errorReply(400, "bad_request", "Неверный формат запроса")
        } catch (e: IllegalStateException) {
            errorReply(400, "bad_request", "Неверный формат запроса")
        } catch (e: NumberFormatException) {
            errorReply(400, "bad_request", "Неверный формат запроса")
        } catch (e: UnsupportedOperationException) {
            errorReply(400, "bad_request", "Неверный формат запроса")
        } catch (e: Exception) {
            e.printStackTrace()
            errorReply(500, "server_error", "Внутренняя ошибка сервера: $e")
        }
        write(exchange, reply)
    }

    private fun write(exchange: HttpExchange, reply: Reply) {
        try {
            reply.headers.forEach { (name, value) -> exchange.responseHeaders.set(name, value) }
            val bytes = when {
                reply.file != null -> {
                    exchange.responseHeaders.set("Content-Type", reply.file.contentType)
                    reply.file.bytes
                }
                reply.body != null -> {
                    exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
                    gson.toJson(reply.body).replace(StubState.LINK, url).toByteArray(Charsets.UTF_8)
                }
                else -> ByteArray(0)
            }
            exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1L else bytes.size.toLong())
            if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        } catch (e: IOException) {
            // The client went away; nothing to answer.
        } finally {
            exchange.close()
        }
    }

    private fun errorReply(status: Int, type: String, message: String) = Reply(status, JsonObject().apply {
        add("errors", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("type", type)
                add("details", JsonObject().apply { addProperty("message", message) })
            })
        })
    })

    private fun ok(body: JsonElement) = Reply(200, body)

    private fun noContent() = Reply(204)

    private fun invalid(message: String) = ApiError(422, "validation_failed", message)

    private fun notFound(message: String) = ApiError(404, "not_found", message)

    private fun success() = ok(JsonObject().apply { addProperty("success", true) })

    private fun now(): Long = System.currentTimeMillis() / 1000

    private fun dateText(seconds: Long): String = SimpleDateFormat(DATE_FORMAT, Locale.US).format(Date(seconds * 1000))

    /** Epoch seconds of a "yyyy-MM-dd HH:mm:ss" GMT time, the format the app sends. */
    private fun parseTime(text: String?): Long = try {
        SimpleDateFormat(DATE_FORMAT, Locale.US).apply { timeZone = TimeZone.getTimeZone("GMT") }.parse(text ?: "").time / 1000
    } catch (e: ParseException) {
        throw invalid("Неверный формат времени: ${text.orEmpty()}")
    }

    private fun safeName(name: String?): String =
        name?.substringAfterLast('/')?.substringAfterLast('\\')?.takeIf { it.isNotBlank() } ?: "file"

    private fun objects(array: JsonArray): List<JsonObject> = array.map { it.asJsonObject }

    private fun jsonArray(items: Iterable<JsonElement>) = JsonArray().apply { items.forEach { add(it) } }

    // ---- sign in and profile ----

    private fun signIn(call: Call): Reply {
        val body = call.json()
        val login = body.str("login")?.trim().orEmpty()
        val password = body.str("password").orEmpty()
        if (login.isEmpty() || password.isEmpty()) throw invalid("Введите логин и пароль")
        val user = state.users.firstOrNull { it.login.equals(login, ignoreCase = true) && it.password == password }
            ?: throw ApiError(401, "invalid_credentials", "Неверный логин или пароль")
        return signedIn(user)
    }

    /** The single sign-on callback: the token names the user. */
    private fun signInBySier(call: Call): Reply {
        call.json()
        val token = call.query["token"].orEmpty()
        val user = state.users.firstOrNull { it.sierToken != null && it.sierToken == token }
            ?: throw ApiError(401, "invalid_credentials", "Вход через СИЭР не выполнен: неизвестный токен")
        return signedIn(user)
    }

    private fun signedIn(user: User): Reply {
        val token = UUID.randomUUID().toString()
        state.sessions[token] = StubState.Session(user.id)
        val agent = JsonObject()
        listOf("id", "email", "first_name", "last_name", "screens").forEach { name ->
            user.profile.get(name)?.let { agent.add(name, it.deepCopy()) }
        }
        return Reply(200, agent, headers = mapOf(AUTH_HEADER to token))
    }

    private fun profile(call: Call): Reply = ok(call.user().profile.deepCopy())

    private fun profileSchema(call: Call): Reply {
        call.user()
        return ok(state.profileSchema)
    }

    /**
     * A form-urlencoded body changes the password; a multipart one changes the fields it holds
     * and the avatar.
     */
    private fun updateProfile(call: Call): Reply {
        val user = call.user()
        if (call.contentType.startsWith("application/x-www-form-urlencoded")) {
            val form = call.form()
            if (form["old_password"] != user.password) throw invalid("Неверный текущий пароль")
            val password = form["password"].orEmpty()
            if (password.length < 6) throw invalid("Новый пароль должен быть не короче 6 символов")
            if (password != form["password_confirmation"]) throw invalid("Пароли не совпадают")
            user.password = password
        } else {
            val parts = call.parts()
            parts.firstOrNull { it.name == "email" }?.let { if (!it.text.contains('@')) throw invalid("Неверный адрес электронной почты") }
            parts.forEach { part ->
                if (part.fileName != null) {
                    user.profile.addProperty("avatar", state.storeFile("avatars/${user.id}/${state.nextId()}-${safeName(part.fileName)}", part.bytes))
                } else if (part.name in PROFILE_FIELDS) {
                    user.profile.addProperty(part.name, part.text)
                }
            }
        }
        return noContent()
    }

    private fun pushHistory(call: Call): Reply {
        val user = call.user()
        return ok(jsonArray(objects(state.pushHistory).filter { it.int("actor_id") == user.id }))
    }

    private fun statuses(call: Call): Reply {
        val user = call.user()
        return ok(JsonObject().apply {
            add("statuses", state.statuses)
            add("transitions", state.transitions)
            addProperty("current_status_id", user.statusId)
        })
    }

    /** Applies the status changes in time order; a change no transition allows fails them all. */
    private fun changeStatus(call: Call): Reply {
        val user = call.user()
        val actions = objects(call.json().array("actions")).sortedBy { it.long("time") ?: 0L }
        fun name(id: Int) = objects(state.statuses).firstOrNull { it.int("id") == id }?.str("name")
        var current = user.statusId
        for (action in actions) {
            val next = action.int("status_id") ?: throw invalid("Не указан статус")
            if (name(next) == null) throw invalid("Неизвестный статус $next")
            val allowed = next == current || objects(state.transitions).any { it.int("fromStatusId") == current && it.int("toStatusId") == next }
            if (!allowed) throw invalid("Нельзя перейти из статуса «${name(current)}» в статус «${name(next)}»")
            current = next
        }
        user.statusId = current
        return ok(JsonObject().apply { addProperty("current_status_id", current) })
    }

    // ---- tasks ----

    private fun filters(call: Call): Reply {
        call.user()
        return ok(JsonObject().apply { add("filters", state.taskFilters) })
    }

    private fun taskJson(execution: Execution): JsonObject = execution.task.deepCopy().apply {
        addProperty("execution_id", execution.id)
        addProperty("state", TASK_STATES.getValue(execution.status))
        addProperty("backup", execution.backup != null)
    }

    /** An execution of the signed-in user, whatever its status. */
    private fun execution(call: Call, user: User): Execution =
        state.executions[call.intParam("id")]?.takeIf { it.actorId == user.id } ?: throw notFound("Задание не найдено")

    private fun assignedExecution(call: Call, user: User): Execution =
        execution(call, user).also { if (it.status != STATUS_ASSIGNED) throw invalid("Задание «${it.task.str("name")}» не взято в работу") }

    /** A filter with chosen values keeps the executions whose TaskData field has one of them. */
    private fun matchesFilters(execution: Execution, filters: JsonObject): Boolean = filters.entrySet().all { (code, values) ->
        val chosen = values.asJsonArray.map { it.asString }
        chosen.isEmpty() || execution.task.get(code)?.takeUnless { it.isJsonNull }?.asString in chosen
    }

    private fun locations(call: Call): Reply {
        val user = call.user()
        val filters = call.json().obj("filters") ?: JsonObject()
        val visible = state.executions.values.filter { it.actorId == user.id && matchesFilters(it, filters) }
        fun located(status: String) = JsonArray().apply {
            visible.filter { !it.test && it.status == status }.groupBy { it.locationId }.forEach { (locationId, executions) ->
                val location = state.locations[locationId] ?: return@forEach
                add(location.deepCopy().apply { add("tasks", jsonArray(executions.map(::taskJson))) })
            }
        }
        fun tests(status: String) = jsonArray(visible.filter { it.test && it.status == status }.map(::taskJson))
        return ok(JsonObject().apply {
            add("executions_available", located(STATUS_AVAILABLE))
            add("executions_assigned", located(STATUS_ASSIGNED))
            add("tests_available", tests(STATUS_AVAILABLE))
            add("tests_assigned", tests(STATUS_ASSIGNED))
        })
    }

    private fun task(call: Call): Reply = ok(taskJson(execution(call, call.user())))

    private fun tasksHistory(call: Call): Reply {
        val user = call.user()
        return ok(jsonArray(state.executions.values
                              .filter { it.actorId == user.id && it.status == STATUS_COMPLETED }
                              .sortedByDescending { it.task.long("completed_at") ?: 0L }
                              .map(::taskJson)))
    }

    private fun rejectionReasons(call: Call): Reply {
        call.user()
        return ok(state.rejectionReasons)
    }

    /**
     * The execution's template (ServerReserveData shape) with every row stamped with the
     * execution's id, and the answers backup when asked for and there is one.
     */
    private fun reserveData(execution: Execution, withBackup: Boolean): JsonObject {
        val template = state.templates[execution.template] ?: throw IllegalArgumentException("no template ${execution.template}")
        val data = template.deepCopy()
        data.entrySet().forEach { (_, value) ->
            if (value.isJsonArray) value.asJsonArray.forEach { row -> if (row.isJsonObject) row.asJsonObject.addProperty("executionId", execution.id) }
        }
        data.add("execution", (template.obj("execution")?.deepCopy() ?: JsonObject()).apply { addProperty("id", execution.id) })
        val backup = execution.backup
        if (withBackup && backup != null) data.add("backup", backup.deepCopy())
        return data
    }

    /** Takes an available execution (or gives an assigned one again); backup=false drops the saved backup. */
    private fun assign(call: Call): Reply {
        val execution = execution(call, call.user())
        if (execution.status == STATUS_COMPLETED) throw invalid("Задание «${execution.task.str("name")}» уже выполнено")
        val withBackup = call.query["backup"] == "true"
        if (!withBackup) execution.backup = null
        if (execution.status == STATUS_AVAILABLE) {
            execution.status = STATUS_ASSIGNED
            execution.task.addProperty("reserved_at", now())
        }
        return ok(reserveData(execution, withBackup))
    }

    private fun cancel(call: Call): Reply {
        val execution = assignedExecution(call, call.user())
        if (execution.task.get("is_can_cancel")?.asBoolean == false) throw invalid("Задание «${execution.task.str("name")}» нельзя отменить")
        val body = call.json()
        val reasonId = body.int("rejection_reason_id")
        if (objects(state.rejectionReasons).none { it.int("id") == reasonId }) throw invalid("Выберите причину отказа")
        execution.cancellations.add(body)
        execution.status = STATUS_AVAILABLE
        execution.backup = null
        execution.task.addProperty("reserved_at", 0)
        return ok(JsonObject().apply { addProperty("state", TASK_STATES.getValue(execution.status)) })
    }

    private fun questions(call: Call): Reply = ok(reserveData(assignedExecution(call, call.user()), true))

    private fun hasAnswer(component: JsonObject): Boolean =
        component.get("listAnswer")?.let { it.isJsonArray && it.asJsonArray.size() > 0 } == true ||
                component.get("numericAnswer")?.isJsonNull == false ||
                !component.str("stringAnswer").isNullOrBlank() ||
                component.get("checkInAnswer")?.isJsonObject == true

    /** Completes the execution with the answers; every visible required component must be answered. */
    private fun answers(call: Call): Reply {
        val execution = assignedExecution(call, call.user())
        val body = call.json()
        val components = objects(body.array("components"))
        if (components.isEmpty()) throw invalid("Нет ответов")
        if (components.any { it.int("executionId") != execution.id }) throw invalid("Ответы относятся к другому заданию")
        components.firstOrNull { it.get("isRequired")?.asBoolean == true && it.get("isVisible")?.asBoolean != false && !hasAnswer(it) }
            ?.let { throw invalid("Не заполнен обязательный вопрос «${it.str("header")}»") }
        execution.answers = body
        execution.backup = null
        execution.status = STATUS_COMPLETED
        execution.task.addProperty("completed_at", now())
        return success()
    }

    private fun backups(call: Call): Reply {
        val execution = assignedExecution(call, call.user())
        execution.backup = call.json().obj("data") ?: throw invalid("Нет данных резервной копии")
        return success()
    }

    /**
     * Photo, audio and video uploads. The component id comes in the query (photos) or as a part
     * (audio); its template type is the attachment's type, else the file part's name tells it.
     */
    private fun upload(call: Call): Reply {
        val execution = assignedExecution(call, call.user())
        val parts = call.parts()
        val filePart = parts.firstOrNull { it.fileName != null } ?: throw invalid("Файл не передан")
        val componentId = (call.query["question_component_id"] ?: parts.firstOrNull { it.name == "question_component_id" }?.text)
            ?.trim()?.toIntOrNull() ?: 0
        val component = state.templates[execution.template]?.let { objects(it.array("components")) }?.firstOrNull { it.int("id") == componentId }
        if (componentId != 0 && component == null) throw invalid("Неизвестный компонент $componentId")
        val type = component?.str("componentType") ?: PART_TYPES[filePart.name] ?: throw invalid("Неизвестный тип файла «${filePart.name}»")
        if (type !in FILE_TYPES) throw invalid("Компонент «${component?.str("header")}» не принимает файлы")
        val id = state.nextId()
        val attachment = JsonObject().apply {
            addProperty("id", id)
            addProperty("url", state.storeFile("executions/${execution.id}/$id-${safeName(filePart.fileName)}", filePart.bytes))
            addProperty("type", type)
            addProperty("execution_id", execution.id)
            addProperty("question_component_id", componentId)
            add("meta", JsonObject().apply {
                addProperty("name", filePart.fileName)
                addProperty("size", filePart.bytes.size)
            })
        }
        execution.attachments.add(attachment)
        return ok(attachment)
    }

    private fun plan(call: Call): Reply {
        val execution = execution(call, call.user())
        if (execution.status == STATUS_COMPLETED) throw invalid("Задание «${execution.task.str("name")}» уже выполнено")
        val body = call.json()
        val start = body.long("planned_start_time") ?: throw invalid("Не указано время начала")
        val finish = body.long("planned_finish_time") ?: throw invalid("Не указано время окончания")
        if (finish < start) throw invalid("Время окончания должно быть не раньше времени начала")
        execution.task.addProperty("planned_start_time", start)
        execution.task.addProperty("planned_finish_time", finish)
        return noContent()
    }

    // ---- documents ----

    private fun paperTemplates(call: Call): Reply {
        execution(call, call.user())
        return ok(jsonArray(objects(state.paperTemplates).map { template ->
            JsonObject().apply {
                addProperty("id", template.int("id"))
                addProperty("name", template.str("name"))
            }
        }))
    }

    private fun answerText(component: JsonObject): String? =
        component.str("stringAnswer")?.takeIf { it.isNotBlank() }
            ?: component.get("numericAnswer")?.takeUnless { it.isJsonNull }?.asString
            ?: component.obj("checkInAnswer")?.let { "${it.str("latitude")}, ${it.str("longitude")}" }
            ?: component.array("listAnswer").takeIf { it.size() > 0 }?.joinToString(", ") { it.asString }

    /** A text document from the template, the task and the answers sent with it. */
    private fun generateDocument(call: Call): Reply {
        val user = call.user()
        val execution = execution(call, user)
        val templateId = call.intParam("template_id")
        val template = objects(state.paperTemplates).firstOrNull { it.int("id") == templateId }
            ?: throw notFound("Шаблон документа не найден")
        val answers = call.json().obj("data") ?: JsonObject()
        val text = buildString {
            appendLine(template.str("title") ?: template.str("name"))
            appendLine("Задание: ${execution.task.str("name")} (№${execution.id})")
            state.locations[execution.locationId]?.str("address")?.let { appendLine("Адрес: $it") }
            appendLine("Исполнитель: ${user.fullName}")
            appendLine("Дата: ${dateText(now())}")
            objects(answers.array("components")).forEach { component ->
                answerText(component)?.let { appendLine("${component.str("header")}: $it") }
            }
        }
        val link = state.storeFile("documents/${execution.id}/${state.nextId()}-$templateId.txt", text.toByteArray(Charsets.UTF_8))
        execution.documents.add(link)
        return ok(JsonObject().apply { addProperty("url", link) })
    }

    private fun cryptoAuthorize(call: Call): Reply {
        val session = call.session()
        val body = call.json()
        val known = objects(state.cryptoAccounts).any { it.str("login") == body.str("login") && it.str("password") == body.str("password") }
        if (!known) throw ApiError(401, "crypto_unauthorized", "Неверный логин или пароль КриптоПро DSS")
        session.cryptoAuthorized = true
        return noContent()
    }

    private fun cryptoSession(call: Call): StubState.Session =
        call.session().also { if (!it.cryptoAuthorized) throw ApiError(401, "crypto_unauthorized", "Сначала войдите в КриптоПро DSS") }

    private fun certificates(call: Call): Reply {
        cryptoSession(call)
        return ok(state.certificates)
    }

    /** The signed file is the sent one with the signature's description appended. */
    private fun signDocument(call: Call): Reply {
        cryptoSession(call)
        val parts = call.parts()
        val certificateId = parts.firstOrNull { it.name == "certificate_id" }?.text?.trim()?.toIntOrNull()
        val certificate = objects(state.certificates).firstOrNull { it.int("id") == certificateId } ?: throw invalid("Сертификат не найден")
        val file = parts.firstOrNull { it.fileName != null } ?: throw invalid("Файл не передан")
        val signature = "\n\n--- Подписано электронной подписью ---\nСертификат: ${certificate.str("name")}\nДата: ${dateText(now())}\n"
        val link = state.storeFile("signed/${state.nextId()}-${safeName(file.fileName)}", file.bytes + signature.toByteArray(Charsets.UTF_8))
        return ok(JsonObject().apply { addProperty("url", link) })
    }

    // ---- tracks and planning ----

    private fun dailyTrack(call: Call): Reply {
        val user = call.user()
        val points = objects(call.json().get("points")?.takeIf { it.isJsonArray }?.asJsonArray ?: throw invalid("Нет точек трека"))
        if (points.any { it.get("lat") == null || it.get("lon") == null || it.get("time") == null }) throw invalid("Неполная точка трека")
        state.dailyTracks.getOrPut(user.id) { mutableListOf() }.addAll(points)
        return noContent()
    }

    private fun authorizationTrack(call: Call): Reply {
        val user = call.user()
        val photo = call.parts().firstOrNull { it.name == "photo" && it.fileName != null } ?: throw invalid("Фотография не передана")
        val link = state.storeFile("authorization/${user.id}/${state.nextId()}-${safeName(photo.fileName)}", photo.bytes)
        state.authorizationPhotos.getOrPut(user.id) { mutableListOf() }.add(link)
        return noContent()
    }

    private fun eventTypes(call: Call): Reply {
        call.user()
        return ok(state.eventTypes)
    }

    private fun events(call: Call): Reply {
        call.user()
        val actorId = call.query["actorId"]?.toIntOrNull() ?: throw invalid("Не указан исполнитель")
        val from = parseTime(call.query["start_at"])
        val to = parseTime(call.query["end_at"])
        val events = state.events
            .filter { it.int("actor_id") == actorId && it.long("planned_start_time")!! <= to && it.long("planned_finish_time")!! >= from }
            .sortedBy { it.long("planned_start_time") }
        return ok(JsonObject().apply { add("events", jsonArray(events)) })
    }

    /** Fills [event] from an EventAssign body; times arrive as GMT text and are kept in epoch seconds. */
    private fun fillEvent(event: JsonObject, body: JsonObject): JsonObject {
        val type = objects(state.eventTypes).firstOrNull { it.int("id").toString() == body.str("event_type_id") }
            ?: throw invalid("Неизвестный тип события")
        val actorId = body.str("assignable_id")?.toIntOrNull()?.takeIf { state.user(it) != null } ?: throw invalid("Неизвестный исполнитель")
        val start = parseTime(body.str("begin_at"))
        val finish = parseTime(body.str("end_at"))
        if (finish <= start) throw invalid("Окончание события должно быть позже начала")
        return event.apply {
            addProperty("actor_id", actorId)
            addProperty("event_type_id", type.int("id"))
            addProperty("name", type.str("title") ?: type.str("name"))
            addProperty("comment", body.str("comment"))
            addProperty("planned_start_time", start)
            addProperty("planned_finish_time", finish)
            add("is_count_show_in_calendar", type.get("is_count_show_in_calendar"))
            add("background_color", type.get("background_color"))
        }
    }

    private fun createEvent(call: Call): Reply {
        call.user()
        state.events.add(fillEvent(JsonObject().apply { addProperty("id", state.nextId()) }, call.json()))
        return noContent()
    }

    private fun userEvent(call: Call, user: User): JsonObject = state.events.firstOrNull {
        it.int("id") == call.intParam("id") && it.int("event_type_id") == call.intParam("event_type_id") && it.int("actor_id") == user.id
    } ?: throw notFound("Событие не найдено")

    private fun editEvent(call: Call): Reply {
        val event = userEvent(call, call.user())
        fillEvent(event, call.json())
        return noContent()
    }

    private fun deleteEvent(call: Call): Reply {
        state.events.remove(userEvent(call, call.user()))
        return noContent()
    }

    // ---- support ----

    private fun supportProjects(call: Call): Reply {
        call.user()
        return ok(JsonObject().apply { add("projects", state.supportProjects) })
    }

    private fun supportIssues(call: Call): Reply {
        val user = call.user()
        val query = call.query["query"]?.trim().orEmpty()
        val offset = call.query["offset"]?.toIntOrNull() ?: 0
        val limit = call.query["limit"]?.toIntOrNull() ?: Int.MAX_VALUE
        return ok(jsonArray(state.supportIssues
                              .filter { it.int("author_id") == user.id }
                              .filter { issue -> query.isEmpty() || listOf("title", "description").any { issue.str(it)?.contains(query, ignoreCase = true) == true } }
                              .sortedByDescending { it.int("id") }
                              .drop(offset)
                              .take(limit)))
    }

    private fun userIssue(call: Call, user: User): JsonObject =
        state.supportIssues.firstOrNull { it.int("id") == call.intParam("id") && it.int("author_id") == user.id }
            ?: throw notFound("Обращение не найдено")

    private fun supportIssue(call: Call): Reply = ok(userIssue(call, call.user()))

    private fun issueChange(text: String, author: String) = JsonObject().apply {
        addProperty("text", text)
        addProperty("author", author)
        addProperty("created_at", dateText(now()))
    }

    private fun createIssue(call: Call): Reply {
        val user = call.user()
        val body = call.json()
        val description = body.str("description")?.trim().orEmpty()
        if (description.isEmpty()) throw invalid("Опишите проблему")
        val projects = objects(state.supportProjects)
        val project = body.int("project_id")?.let { id -> projects.firstOrNull { it.int("id") == id } ?: throw invalid("Неизвестный проект") }
        val topic = body.int("topic_id")?.let { id ->
            (project?.let { listOf(it) } ?: projects).flatMap { objects(it.array("topics")) }.firstOrNull { it.int("id") == id }
                ?: throw invalid("Неизвестная тема обращения")
        }
        val attachments = body.array("attachment_ids").map { id ->
            state.supportAttachments[id.asInt] ?: throw invalid("Вложение ${id.asInt} не найдено")
        }
        val issue = JsonObject().apply {
            addProperty("id", state.nextId())
            addProperty("author_id", user.id)
            addProperty("project_id", project?.int("id"))
            addProperty("topic_id", topic?.int("id"))
            addProperty("state_id", ISSUE_NEW)
            addProperty("state_name", "Новое")
            addProperty("title", topic?.str("name") ?: description.take(50))
            addProperty("description", description)
            addProperty("created_at", dateText(now()))
            add("attachments", jsonArray(attachments))
            add("changes", JsonArray().apply { add(issueChange("Обращение создано", user.fullName)) })
        }
        state.supportIssues.add(issue)
        return ok(issue)
    }

    private fun cancelIssue(call: Call): Reply {
        val user = call.user()
        val issue = userIssue(call, user)
        if (issue.int("state_id") == ISSUE_CANCELLED) throw invalid("Обращение уже отменено")
        issue.addProperty("state_id", ISSUE_CANCELLED)
        issue.addProperty("state_name", "Отменено")
        issue.add("changes", issue.array("changes").apply { add(issueChange("Обращение отменено", user.fullName)) })
        return ok(issue)
    }

    private fun uploadSupportAttachment(call: Call): Reply {
        call.user()
        val file = call.parts().firstOrNull { it.fileName != null } ?: throw invalid("Файл не передан")
        val id = state.nextId()
        val attachment = JsonObject().apply {
            addProperty("id", id)
            addProperty("url", state.storeFile("support/$id-${safeName(file.fileName)}", file.bytes))
            addProperty("name", file.fileName)
        }
        state.supportAttachments[id] = attachment
        return ok(attachment)
    }

    // ---- files and updates (no token) ----

    private fun file(call: Call): Reply =
        Reply(200, file = state.files[call.params["path"]] ?: throw notFound("Файл не найден"))

    /** version.json describes the newest version; any other name is a file of the updates folder. */
    private fun update(call: Call): Reply {
        val name = call.params["name"].orEmpty()
        if (name == VERSION_FILE) return ok(state.updates)
        return Reply(200, file = state.files["updates/$name"] ?: throw notFound("Файл обновления не найден"))
    }

    companion object {
        const val DEFAULT_SEED = "stubs/server/seed.json"
        /** Request header with the token, and the sign-in response header that gives it. */
        const val AUTH_HEADER = "Authorization"
        const val VERSION_FILE = "version.json"
        private const val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
        private const val ISSUE_NEW = 1
        private const val ISSUE_CANCELLED = 3
        private val TASK_STATES = mapOf(STATUS_AVAILABLE to 0, STATUS_ASSIGNED to 1, STATUS_COMPLETED to 2)
        private val PART_TYPES = mapOf("photo" to "PHOTO", "video" to "VIDEO", "audio" to "AUDIO")
        private val FILE_TYPES = setOf("PHOTO", "SINGLE_CHOICE_PHOTO", "MULTI_CHOICE_PHOTO", "VIDEO", "AUDIO")
        private val PROFILE_FIELDS = setOf("email", "first_name", "last_name", "middle_name", "company", "self_position",
                                           "home_address", "home_geo", "work_address", "work_geo")
    }
}
