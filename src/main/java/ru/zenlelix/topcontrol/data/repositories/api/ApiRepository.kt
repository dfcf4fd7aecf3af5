/*
 * Wraps the Retrofit RestApi built by ApiFactory and turns its RxJava replies into parsed domain
 * values, multipart uploads and Completables for the rest of the app. Most calls go through
 * convertToData or one of the two convertError overloads. These map HTTP failures to readable
 * messages and turn a server token-expiry entry into a local token error; on that error they sign
 * in once more with the credentials saved by login, then resubscribe when retrySubject emits. A
 * few calls return the RestApi stream with no error mapping.
 */
package ru.zenlelix.topcontrol.data.repositories.api

import android.content.Context
import android.util.Log

import com.google.gson.reflect.TypeToken

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

import java.io.File
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicInteger

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.HttpException

import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.data.common.Parseble
import ru.zenlelix.topcontrol.data.models.filters.FiltersItem
import ru.zenlelix.topcontrol.data.models.login.AgentData
import ru.zenlelix.topcontrol.data.models.paper_tempates.CryptoCertificateItem
import ru.zenlelix.topcontrol.data.models.paper_tempates.PaperTemplateItem
import ru.zenlelix.topcontrol.data.models.planning.EventAssign
import ru.zenlelix.topcontrol.data.models.planning.EventItem
import ru.zenlelix.topcontrol.data.models.planning.EventType
import ru.zenlelix.topcontrol.data.models.profile.ProfileData
import ru.zenlelix.topcontrol.data.models.profile.ProfileSchema
import ru.zenlelix.topcontrol.data.models.task.AttachmentItem
import ru.zenlelix.topcontrol.data.models.tasks.MarkersDataItem
import ru.zenlelix.topcontrol.data.models.tasks.RejectionReasonItem
import ru.zenlelix.topcontrol.data.models.tasks.TaskItem
import ru.zenlelix.topcontrol.data.repositories.api.models.requests.RejectionReasonRequest
import ru.zenlelix.topcontrol.data.repositories.api.models.requests.ServerCredentialsRequest
import ru.zenlelix.topcontrol.data.repositories.api.models.requests.filters.OutgoingTaskFilters
import ru.zenlelix.topcontrol.data.repositories.api.models.requests.planning.ServerPlanningTimeRequest
import ru.zenlelix.topcontrol.data.repositories.api.models.requests.statuses.StatusActionRequest
import ru.zenlelix.topcontrol.data.repositories.api.models.requests.statuses.StatusActionsRequest
import ru.zenlelix.topcontrol.data.repositories.api.models.requests.support.CreateIssueRequest
import ru.zenlelix.topcontrol.data.repositories.api.models.requests.task.ServerAnswersRequest
import ru.zenlelix.topcontrol.data.repositories.api.models.requests.task.ServerBackupsRequest
import ru.zenlelix.topcontrol.data.repositories.api.models.requests.task.ServerTaskCryptoAuthorizeRequest
import ru.zenlelix.topcontrol.data.repositories.api.models.response.error.ErrorData
import ru.zenlelix.topcontrol.data.repositories.api.models.response.error.ErrorsData
import ru.zenlelix.topcontrol.data.repositories.api.models.response.profile.PushData
import ru.zenlelix.topcontrol.data.repositories.api.models.response.statuses.ServerStatusChangeResponce
import ru.zenlelix.topcontrol.data.repositories.api.models.response.statuses.ServerStatusesResponse
import ru.zenlelix.topcontrol.data.repositories.api.models.response.support.ServerSupportAttachment
import ru.zenlelix.topcontrol.data.repositories.api.models.response.support.ServerSupportIssue
import ru.zenlelix.topcontrol.data.repositories.api.models.response.support.ServerSupportProjectTopics
import ru.zenlelix.topcontrol.data.repositories.navigation.NavigationInterceptor
import ru.zenlelix.topcontrol.data.repositories.prefs.PrefsRepository
import ru.zenlelix.topcontrol.data.repositories.room.profile.models.StatusAction
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.ReserveData
import ru.zenlelix.topcontrol.logger.Logger
import ru.zenlelix.topcontrol.toothpick.common.ApplicationScope
import ru.zenlelix.topcontrol.utils.JsonUtils
import ru.zenlelix.topcontrol.utils.service.NetworkUtils

/**
 * The constructor's context and navigation are used only while building api; later code reads the
 * lateinit context field, which member injection sets after construction, so isNetworkAvailable
 * and the error mappers rely on that injection having run.
 */
@ApplicationScope
class ApiRepository @Inject constructor(
    context: Context,
    repository: PrefsRepository,
    navigation: NavigationInterceptor,
) : IApiRepository {

    // context injection via member injector
    @Inject
    lateinit var context: Context

    /**
     * Inside an initializer, context names the constructor parameter, which shadows the lateinit
     * field, so building api does not read the still-unset field.
     */
    val api: RestApi = ApiFactory(context, navigation).initRestApi()


    /**
     * Error type the server puts in its error list for a rejected token; any entry with this type
     * turns the failure into the local token_error message, which is what triggers relogin.
     */
    private val TOKEN_EXPIRED_ERROR = "authorized_only"
    private val prefs = repository
    /**
     * Shared by every wrapped call: one emission resubscribes any request whose retryWhen is
     * waiting on it after a relogin. The error mappers emit on it, relogin does not.
     */
    private val retrySubject = PublishSubject.create<Boolean>()
    /**
     * Each relogin emits true here before it signs in again.
     */
    val reloginSubject = PublishSubject.create<Boolean>()

    /** The last successful login's credentials, for the relogin on an expired token. */
    private var credentials: ServerCredentialsRequest? = null

    override fun login(name: String, password: String): Single<AgentData> {
        val request = ServerCredentialsRequest(name, password)
        // The request is stored only once the sign-in succeeds, so a failed attempt keeps any
        // earlier credentials for relogin.
        return convertToData(api.launchAuthRequest(request)).doOnSuccess { credentials = request }
    }

    override fun getFilters(): Single<FiltersItem> {
        return convertToData(api.launchFiltersRequest())
    }

    /**
     * getTasks, getCompleteTasks and getTestsTasks send the same locations request; only the
     * filters the caller passes tell them apart.
     */
    override fun getTasks(outgoingTaskFilters: OutgoingTaskFilters): Single<MarkersDataItem> {
        return convertToData(api.launchLocationsRequest(outgoingTaskFilters))
    }

    override fun getCompleteTasks(outgoingTaskFilters: OutgoingTaskFilters): Single<MarkersDataItem> {
        return convertToData(api.launchLocationsRequest(outgoingTaskFilters))
    }

    override fun getTestsTasks(outgoingTaskFilters: OutgoingTaskFilters): Single<MarkersDataItem> {
        return convertToData(api.launchLocationsRequest(outgoingTaskFilters))
    }

    override fun getTaskShort(executionId: Int): Single<TaskItem> {
        return convertToData(api.launchTaskRequest(executionId))
    }

    override fun getProfileSchema(): Single<ProfileSchema> {
        return convertToData(api.getProfileSchema())
    }

    /**
     * The comment and rejection id travel together in one request body, and the reply is parsed
     * down to an Int.
     */
    override fun cancelAssignedTask(executionId: Int, comment: String, rejectionId: Int): Single<Int> {
        return convertToData(
            api.cancelAssignedTask(
                executionId,
                RejectionReasonRequest(comment, rejectionId)
            )
        )
    }

    override fun getRejectionReasons(): Single<List<RejectionReasonItem>> {
        // Errors go through the list mapper, then each element is parsed on its own; unlike
        // convertToData, the elements get no isValid check.
        return convertError(api.getRejectionReasons()).map { it.map { response -> response.parse() } }
    }

    override fun assignTask(executionId: Int, isRestoreFromBackup: Boolean): Single<ReserveData> {
        return convertToData(api.assignTask(executionId, isRestoreFromBackup))
    }

    override fun getExecution(executionId: Int): Single<ReserveData> {
        return convertToData(api.getExecution(executionId))
    }

    override fun sendPhoto(fileAttachmentData: AttachmentItem): Single<AttachmentItem> {
        // OkHttp reads the file only when the request body is written, so a missing file fails
        // during the upload rather than here.
        val file = File(fileAttachmentData.filePath)

        // The uploads here send this fixed text as a separate description part next to the file.
        val descriptionString = "formData"
        val description = RequestBody.create(
            MediaType.parse("text/plain"), descriptionString
        )

        val requestFile = RequestBody.create(
            MediaType.parse("multipart/form-data"), file
        )

        // The form field name comes from the attachment type, and the file's own name is sent as
        // the part's file name.
        val body =
            MultipartBody.Part.createFormData(
                fileAttachmentData.type.multipartName,
                file.name, requestFile
            )
        return convertToData(
            api.uploadPhoto(
                fileAttachmentData.executionId,
                fileAttachmentData.componentId,
                description,
                body
            )
        )
    }

    /**
     * Sends only the photo, under the fixed field name photo, and maps errors through the
     * Completable mapper.
     */
    override fun sendAuthLocationAndPhoto(url: String, lat: Double, lon: Double): Completable {
        val file = File(url)

        val requestFile = RequestBody.create(
            MediaType.parse("multipart/form-data"), file
        )

        val body =
            MultipartBody.Part.createFormData(
                "photo",
                file.name, requestFile
            )
        return convertError(api.sendAuthorizationTrack(body))
    }

    /**
     * Same part layout as sendPhoto but with a video/mp4 body, and no componentId is sent to the
     * server.
     */
    override fun sendVideo(fileAttachmentData: AttachmentItem): Single<AttachmentItem> {
        val file = File(fileAttachmentData.filePath)

        val descriptionString = "formData"
        val description = RequestBody.create(
            MediaType.parse("text/plain"), descriptionString
        )

        val requestFile = RequestBody.create(
            MediaType.parse("video/mp4"), file
        )

        val body =
            MultipartBody.Part.createFormData(
                fileAttachmentData.type.multipartName,
                file.name, requestFile
            )
        return convertToData(
            api.uploadVideo(
                fileAttachmentData.executionId,
                description,
                body
            )
        )
    }

    override fun sendAudio(fileAttachmentData: AttachmentItem): Single<AttachmentItem> {
        val file = File(fileAttachmentData.filePath)

        val descriptionString = "formData"
        val description = RequestBody.create(
            MediaType.parse("text/plain"), descriptionString
        )

        val requestFile = RequestBody.create(
            MediaType.parse("audio/x-wav"), file
        )

        val body =
            MultipartBody.Part.createFormData(
                fileAttachmentData.type.multipartName,
                file.name, requestFile
            )

        // The component id goes as its own text part after the file.
        val componentIDDescription = RequestBody.create(
            MediaType.parse("text/plain"), fileAttachmentData.componentId.toString()
        )
        // The map copies the caller's componentId onto the parsed item, so the result carries it
        // whatever the server returned.
        return convertToData(
            api.uploadAudio(
                fileAttachmentData.executionId,
                description,
                body,
                componentIDDescription
            )
        ).map { it.apply { componentId = fileAttachmentData.componentId } }
    }

    override fun sendAnswers(executionId: Int, data: ServerAnswersRequest): Single<Boolean> {
        return convertToData(api.sendAnswers(executionId, data))
    }

    /**
     * Wraps the answers in ServerBackupsRequest; generatePaperTemplates uses the same wrapper.
     */
    override fun sendBackups(executionId: Int, data: ServerAnswersRequest): Single<Boolean> {
        return convertToData(api.sendBackups(executionId, ServerBackupsRequest(data)))
    }

    override fun getCompletedTasks(): Single<List<TaskItem>> {
        return convertError(api.launchCompletedTasksRequest()).map { it.map { response -> response.parse() } }
    }

    override fun getProfile(): Single<ProfileData> {
        return convertToData(api.launchProfileRequest())
    }

    /**
     * Returned straight from RestApi, with no error mapping and no token relogin; the same holds
     * for sendStatuses, changePassword, deleteAssignEvent, getPaperTemplates,
     * generatePaperTemplates, cryptoAuthorize, downloadFile and getPushHistory.
     */
    override fun getStatuses(): Single<ServerStatusesResponse> {
        return api.getStatuses()
    }

    override fun sendStatuses(data: List<StatusAction>): Single<ServerStatusChangeResponce> {
        return api.sendStatuses(StatusActionsRequest(data.map { StatusActionRequest(it) }))
    }

    override fun updateProfile(
        imageFileUrl: String?,
        email: String?,
        firstName: String?,
        lastName: String?,
        middleName: String?,
        company: String?,
        selfPosition: String?,
        homeAddress: String?,
        homeGeo: String?,
        workGeo: String?,
        workAddress: String?,
        statusId: Int?,
    ): Completable {
        val descriptionString = "formData"
        val description = RequestBody.create(
            MediaType.parse("text/plain"), descriptionString
        )

        // A null imageFileUrl makes the File constructor throw, and the catch turns that into no
        // avatar; an existing file yields the part, a missing one yields null.
        val body = try {
            val file = File(imageFileUrl)
            val requestFile = RequestBody.create(
                MediaType.parse("multipart/form-data"), file
            )
            val avatar =
                MultipartBody.Part.createFormData(
                    "avatar",
                    file.name, requestFile
                )
            if (file.exists())
                avatar
            else
                null
        } catch (e: Exception) {
            null
        }

        // Each text field becomes a form part only when it is non-null; null fields are passed on
        // as null rather than as empty parts.
        return convertError(
            api.updateProfile(
                description, body,
                email?.let { RequestBody.create(MultipartBody.FORM, email) },
                firstName?.let { RequestBody.create(MultipartBody.FORM, firstName) },
                lastName?.let { RequestBody.create(MultipartBody.FORM, lastName) },
                middleName?.let { RequestBody.create(MultipartBody.FORM, middleName) },
                company?.let { RequestBody.create(MultipartBody.FORM, company) },
                selfPosition?.let { RequestBody.create(MultipartBody.FORM, selfPosition) },
                homeAddress?.let { RequestBody.create(MultipartBody.FORM, homeAddress) },
                homeGeo?.let { RequestBody.create(MultipartBody.FORM, homeGeo) },
                workAddress?.let { RequestBody.create(MultipartBody.FORM, workAddress) },
                workGeo?.let { RequestBody.create(MultipartBody.FORM, workGeo) },
            )
        )
    }

    override fun changePassword(
        newPassword: String,
        oldPassword: String,
        passwordConfirmation: String
    ): Completable {
        // RestApi takes the old password first, then the new one, then the confirmation, unlike
        // this method's parameter order.
        return api.changePassword(oldPassword, newPassword, passwordConfirmation)
    }

    override fun updatePlannedTaskTime(taskID: Int, startTime: Long, finishTime: Long): Completable {
        // Millisecond times become whole seconds by integer division, so 90_500 becomes 90.
        return convertError(
            api.updatePlannedTaskTime(
                taskID,
                ServerPlanningTimeRequest(startTime / 1000, finishTime / 1000)
            )
        )
    }

    override fun getEvents(actorId: Int, startAt: String, endAt: String): Single<List<EventItem>> {
        return convertToData(api.launchGetMyEventsRequest(actorId, startAt, endAt))
    }

    override fun sendAssignEvent(
        eventType: EventType,
        startTime: Long,
        endTime: Long,
        text: String,
        actorId: String
    ): Completable {
        // Formats epoch milliseconds as GMT wall-clock text, so the time sent does not depend on
        // the device time zone.
        val sdf =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).apply { timeZone =
                TimeZone.getTimeZone("GMT")
            }
        val startDate = Date(startTime)
        val finishDate = Date(endTime)

        // Both the event type's name and its numeric id are sent, the id as text.
        return convertError(
            api.sendAssignEvent(
                EventAssign(
                    begin_at = sdf.format(startDate),
                    end_at = sdf.format(finishDate),
                    assignable_id = actorId,
                    event_type_code = eventType.name,
                    event_type_id = eventType.id.toString(),
                    comment = text
                )
            )
        )
    }

    override fun editAssignEvent(
        id: Int,
        eventTypeId: Int,
        eventType: EventType,
        startTime: Long,
        endTime: Long,
        text: String,
        actorId: String
    ): Completable {
        val sdf =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).apply { timeZone =
                TimeZone.getTimeZone("GMT")
            }
        val startDate = Date(startTime)
        val finishDate = Date(endTime)

        // The event id and event type id go as strings ahead of the same EventAssign body that
        // sendAssignEvent builds.
        return convertError(api.editAssignEvent(id.toString(),eventTypeId.toString(), EventAssign(
            begin_at = sdf.format(startDate),
            end_at = sdf.format(finishDate),
            assignable_id = actorId,
            event_type_code = eventType.name,
            event_type_id = eventType.id.toString(),
            comment = text
        )))
    }

    override fun deleteAssignEvent(id: Int, eventTypeId: Int): Completable {
        return api.deleteAssignEvent(id.toString(),eventTypeId.toString())
    }

    override fun getPaperTemplates(executionId: Int): Single<List<PaperTemplateItem>> {
        return api.getPapersTemplates(executionId).map { it.map { it.parse() } }
    }

    /**
     * Reads the injected context field, so it works only after member injection.
     */
    fun isNetworkAvailable(): Boolean {
        return NetworkUtils.isExistInternetConnection(context)
    }

    override fun getEventTypes(): Single<List<EventType>> {
        return convertError(api.getEventTypes()).map { it.map { it.parse() } }
    }

    override fun generatePaperTemplates(
        executionId: Int,
        paperTemplateId: Int,
        data: ServerAnswersRequest
    ): Single<String> {
        return api.generatePapersTemplates(executionId, paperTemplateId,ServerBackupsRequest(data)).map { it.parse() }
    }

    override fun cryptoAuthorize(login: String, password: String): Completable {
        return api.sendCryptoAuthorize(ServerTaskCryptoAuthorizeRequest(login,password))
    }

    override fun getCryptoCertificates(): Single<List<CryptoCertificateItem>> {
        return convertError(api.getCryptoSertificates()).map { it.map { it.parse() } }
    }

    override fun uploadDocumentToSinging(
        fileUrl: String,
        certificateID: Int
    ): Single<String> {
        val file = File(fileUrl)

        val descriptionString = "formData"
        val description = RequestBody.create(
            MediaType.parse("text/plain"), descriptionString
        )

        val requestFile = RequestBody.create(
            MediaType.parse("multipart/form-data"), file
        )

        //MultipartBody.Part is used to send also the actual file name
        val body =
            MultipartBody.Part.createFormData(
                "file",
                file.name, requestFile
            )
        // The certificate id goes first as a form part, then the fixed description and the file
        // under the field name file; the reply is parsed to a String.
        return convertToData(api.uploadPaperTemplateForSinging(RequestBody.create(MultipartBody.FORM, certificateID.toString()),description, body))
    }

    /**
     * The full URL is handed to RestApi as a dynamic endpoint, and the body comes back unparsed.
     */
    override fun downloadFile(url: String): Flowable<ResponseBody> {
        return api.downloadFileWithDynamicUrl(url)
    }

    override fun getPushHistory(): Single<List<PushData>> {
        return api.getPushHistory()
    }

    override fun getSupportIssues(
        limit: Int?,
        offset: Int?,
        query: String?
    ): Single<List<ServerSupportIssue>> {
        // Null limit, offset or query are passed on as null; the issues come back as received,
        // since the list mapper does not parse them.
        return convertError(api.getIssues(limit = limit, offset = offset, query = query))
    }

    override fun getSupportIssue(id: Int?): Single<ServerSupportIssue> {
        return convertToData(api.getIssue(id = id))
    }

    override fun getSupportProjectTopics(): Single<ServerSupportProjectTopics> {
        return convertToData(api.getProjectTopics())
    }

    override fun cancelIssue(id: Int): Single<ServerSupportIssue> {
        return convertToData(api.cancelIssue(id = id))
    }

    override fun createIssue(body: CreateIssueRequest): Single<ServerSupportIssue> {
        return convertToData(api.createIssue(body))
    }

    override fun uploadAttachment(
        filePart: MultipartBody.Part
    ): Single<ServerSupportAttachment> {
        // The caller builds the multipart part itself, unlike the other uploads here.
        return convertToData(api.uploadAttachment(filePart))
    }

    /**
     * Maps failures to readable Throwables, parses successful replies that pass isValid, and
     * retries once after relogin when the failure was a token error. Order matters: the error
     * mapping runs before flatMap, so a mapped error skips parsing, and retryWhen sits last, so it
     * sees both mapped and format errors.
     */
    private fun <T : Parseble<out P>, P : Any> convertToData(source: Single<T>): Single<P> {
        return source.onErrorResumeNext { err ->
            Single.create { s ->
                Logger.e(err)
                Logger.d("bouxError", err.message.toString())

                if (err is HttpException) {
                    Log.d("bouxError", "HttpException " + err.message())
                    val response = err.response()
                    // string() consumes the error body, so it is read only once, here.
                    val errorBody: String? = response?.errorBody()?.string()

                    // runCatching plus orEmpty turn a null body or malformed JSON into an empty
                    // error list instead of an exception.
                    val errors = runCatching { JsonUtils.gson.fromJson<ErrorsData>(
                        errorBody,
                        object : TypeToken<ErrorsData>() {}.type
                    ) }.getOrNull()?.errors.orEmpty()

                    // A token error ends the emitter here; the code below then finds it disposed
                    // and emits on retrySubject instead of calling onError a second time.
                    if (errors.any { it.type == TOKEN_EXPIRED_ERROR }) {
                        s.onError(Throwable(context.getString(R.string.token_error)))
                    }

                    // Details are joined with commas, so two errors give "a,b". An empty error
                    // list, or an unreadable body, falls back to the HTTP status message.
                    val message: String = (errors.mapNotNull {
                        it.details?.message

                    }.joinToString(","))
                        .ifEmpty {
                            err.message()
                        }

                    // The emitter is disposed here only when onError was already called above, as
                    // for a token error; the emission then releases the retry waiting in
                    // retryWhen.
                    if (!s.isDisposed) {
                        s.onError(Throwable(message))
                    } else {
                        retrySubject.onNext(true)
                    }
                } else if (err is UnknownHostException) {
                    // The original exception stays attached as the cause.
                    s.onError(Throwable("Не удается получить доступ к серверу", err))
                } else {
                    // Any other failure passes through unchanged.
                    s.onError(err)
                }
            }
        }.flatMap {
            // only the type is logged, responses may carry auth data
            Log.d("boux", "convertToData " + it.javaClass.simpleName)
            // A successful reply must pass isValid before parse; otherwise a fixed format error is
            // raised, and retryWhen does not retry it, because its message differs from the token
            // error.
            Single.create<P> { s ->
                if (it.isValid()) {
                    s.onSuccess(it.parse())
                } else {
                    s.onError(Throwable("Ошибка формата данных"))
                }
            }
        }.retryWhen { es ->
            val counter = AtomicInteger(0)
            es.flatMap {
                // The retry is chosen by comparing the message text with the token_error string,
                // so only errors built from that resource qualify.
                if (it.message == context.getString(R.string.token_error) &&
                    counter.getAndIncrement() < 1
                ) {
                    // Blocks the current thread until the sign-in finishes or fails, then waits on
                    // retrySubject to resubscribe.
                    relogin()
                    retrySubject.toFlowable(BackpressureStrategy.LATEST)
                } else {
                    // Any other error ends the retry loop and reaches the subscriber.
                    Flowable.error(it)
                }
            }
        }
    }

    /**
     * Same error mapping and single relogin retry as convertToData, but the list passes through as
     * received: nothing is validated or parsed here, so callers map the elements themselves.
     */
    private fun <T : List<Parseble<out P>>, P> convertError(source: Single<T>): Single<T> {
        return source.onErrorResumeNext { err ->
                Single.create { s ->
                    Log.d("bouxError", err.message.toString())
                    if (err is HttpException) {
                        Log.d("bouxError", "HttpException " + err.message())
                        val response = err.response()
                        val errorBody: String? = response?.errorBody()?.string()
                        val errors = runCatching { JsonUtils.gson.fromJson<ErrorsData>(
                            errorBody,
                            object : TypeToken<ErrorsData>() {}.type
                        ) }.getOrNull()?.errors.orEmpty()

                        if (errors.any { it.type == TOKEN_EXPIRED_ERROR }) {
                            s.onError(Throwable(context.getString(R.string.token_error)))
                        }

                        // Unlike convertToData, messages are concatenated without a separator, so
                        // "a" and "b" give "ab". An empty list, or an unreadable body, falls back to
                        // the HTTP status.
                        val message: String? = errors.fold<ErrorData, String>("",
                            { acc, data ->
                                acc + data.details?.message.orEmpty()
                            }).ifEmpty { err.message() }

                        // As in convertToData, after a token error the emitter is already
                        // disposed, so this emits on retrySubject instead.
                        if (!s.isDisposed) {
                            s.onError(Throwable(message))
                        } else {
                            retrySubject.onNext(true)
                        }
                    }else if (err is UnknownHostException) {
                        // Unlike convertToData, the original exception is not kept as the cause.
                        s.onError(Throwable("Не удается получить доступ к серверу"))
                    } else {
                        s.onError(err)
                    }
                }
            }
            .retryWhen { es ->
                val counter = AtomicInteger(0)
                es.flatMap {
                    if (it.message == context.getString(R.string.token_error) &&
                        counter.getAndIncrement() < 1
                    ) {
                        relogin()
                        retrySubject.toFlowable(BackpressureStrategy.LATEST)
                    } else {
                        Flowable.error(it)
                    }
                }
            }
    }

    /**
     * Completable version of the list mapper, for calls with no reply body to parse; the error
     * mapping, the separator-free message joining and the single relogin retry are the same.
     */
    private fun convertError(source: Completable): Completable {
        return source.onErrorResumeNext { err ->
                Completable.create { s ->
                    Log.d("bouxError", err.message.toString())
                    if (err is HttpException) {
                        Log.d("bouxError", "HttpException " + err.message())
                        val response = err.response()
                        val errorBody: String? = response?.errorBody()?.string()
                        val errors = runCatching { JsonUtils.gson.fromJson<ErrorsData>(
                            errorBody,
                            object : TypeToken<ErrorsData>() {}.type
                        ) }.getOrNull()?.errors.orEmpty()

                        if (errors.any { it.type == TOKEN_EXPIRED_ERROR }) {
                            s.onError(Throwable(context.getString(R.string.token_error)))
                        }

                        val message: String? = errors.fold<ErrorData, String>("",
                            { acc, data ->
                                acc + data.details?.message.orEmpty()
                            }).ifEmpty { err.message() }

                        if (!s.isDisposed) {
                            s.onError(Throwable(message))
                        } else {
                            retrySubject.onNext(true)
                        }
                    }else if (err is UnknownHostException) {
                        // No cause is attached here either.
                        s.onError(Throwable("Не удается получить доступ к серверу"))
                    } else {
                    s.onError(err)
                }
                }
            }
            .retryWhen { es ->
                val counter = AtomicInteger(0)
                es.flatMap {
                    if (it.message == context.getString(R.string.token_error) &&
                        counter.getAndIncrement() < 1
                    ) {
                        relogin()
                        retrySubject.toFlowable(BackpressureStrategy.LATEST)
                    } else {
                        Flowable.error(it)
                    }
                }
            }
    }

    /**
     * Signals observers and signs in again with the last login's credentials (the interceptor keeps
     * the new token). A failed sign-in is ignored: the retry then ends with the token error.
     */
    private fun relogin() {
        reloginSubject.onNext(true)
        // When no login has yet succeeded on this instance, credentials is null and only the
        // signal above goes out.
        credentials?.let { api.launchAuthRequest(it).ignoreElement().onErrorComplete().blockingAwait() }
    }
}
