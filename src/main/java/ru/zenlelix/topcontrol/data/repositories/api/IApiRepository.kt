/*
 * Declares the remote API that the app calls for login, task lists and assignment, answer and
 * backup upload, profile, media uploads, paper templates and signing, planning events, statuses
 * and support issues. Each call returns an RxJava type: Single for one result, Completable where
 * only success or failure matters, and Flowable for the file download. Results come back as app
 * models, except downloadFile, which returns the raw OkHttp body.
 */
package ru.zenlelix.topcontrol.data.repositories.api

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import ru.zenlelix.topcontrol.data.models.filters.FiltersItem
import ru.zenlelix.topcontrol.data.models.login.AgentData
import ru.zenlelix.topcontrol.data.models.paper_tempates.CryptoCertificateItem
import ru.zenlelix.topcontrol.data.models.paper_tempates.PaperTemplateItem
import ru.zenlelix.topcontrol.data.models.planning.EventItem
import ru.zenlelix.topcontrol.data.models.planning.EventType
import ru.zenlelix.topcontrol.data.models.profile.ProfileData
import ru.zenlelix.topcontrol.data.models.profile.ProfileSchema
import ru.zenlelix.topcontrol.data.models.task.AttachmentItem
import ru.zenlelix.topcontrol.data.models.tasks.MarkersDataItem
import ru.zenlelix.topcontrol.data.models.tasks.RejectionReasonItem
import ru.zenlelix.topcontrol.data.models.tasks.TaskItem
import ru.zenlelix.topcontrol.data.repositories.api.models.requests.filters.OutgoingTaskFilters
import ru.zenlelix.topcontrol.data.repositories.api.models.requests.support.CreateIssueRequest
import ru.zenlelix.topcontrol.data.repositories.api.models.requests.task.ServerAnswersRequest
import ru.zenlelix.topcontrol.data.repositories.api.models.response.profile.PushData
import ru.zenlelix.topcontrol.data.repositories.api.models.response.statuses.ServerStatusChangeResponce
import ru.zenlelix.topcontrol.data.repositories.api.models.response.statuses.ServerStatusesResponse
import ru.zenlelix.topcontrol.data.repositories.api.models.response.support.ServerSupportAttachment
import ru.zenlelix.topcontrol.data.repositories.api.models.response.support.ServerSupportIssue
import ru.zenlelix.topcontrol.data.repositories.api.models.response.support.ServerSupportProjectTopics
import ru.zenlelix.topcontrol.data.repositories.room.profile.models.StatusAction
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.ReserveData

interface IApiRepository {

    fun login(name: String, password: String): Single<AgentData>

    /**
     * The three task-list queries take the same filter type and return the same result type, so
     * they differ only in which set of tasks is requested.
     */
    fun getTasks(outgoingTaskFilters: OutgoingTaskFilters): Single<MarkersDataItem>

    fun getCompleteTasks(outgoingTaskFilters: OutgoingTaskFilters): Single<MarkersDataItem>

    fun getTestsTasks(outgoingTaskFilters: OutgoingTaskFilters): Single<MarkersDataItem>

    /**
     * Returns the same ReserveData type as getExecution. The flag marks whether the assignment
     * restores earlier work from a backup.
     */
    fun assignTask(executionId: Int, isRestoreFromBackup: Boolean): Single<ReserveData>

    fun getExecution(executionId: Int): Single<ReserveData>

    /**
     * sendAnswers and sendBackups take the same request body for an execution id and both report a
     * Boolean.
     */
    fun sendAnswers(executionId: Int, data: ServerAnswersRequest): Single<Boolean>

    fun sendBackups(executionId: Int, data: ServerAnswersRequest): Single<Boolean>

    fun getProfile(): Single<ProfileData>

    fun getProfileSchema(): Single<ProfileSchema>

    /**
     * The new password comes before the old one, so argument order matters at every call site.
     */
    fun changePassword(newPassword: String, oldPassword: String, passwordConfirmation: String): Completable

    /**
     * Eleven String parameters in a row, so a swapped pair compiles silently. All are nullable.
     */
    fun updateProfile(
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
            statusId: Int?): Completable

    /**
     * Unlike getCompleteTasks, this takes no filters and returns a list of TaskItem rather than
     * MarkersDataItem.
     */
    fun getCompletedTasks(): Single<List<TaskItem>>

    /**
     * The three media senders have the same shape: an AttachmentItem goes in and an AttachmentItem
     * comes back.
     */
    fun sendVideo(fileAttachmentData: AttachmentItem): Single<AttachmentItem>

    fun sendAudio(fileAttachmentData: AttachmentItem): Single<AttachmentItem>

    fun sendPhoto(fileAttachmentData: AttachmentItem): Single<AttachmentItem>

    fun getTaskShort(executionId: Int): Single<TaskItem>

    fun getPaperTemplates(executionId: Int): Single<List<PaperTemplateItem>>

    /**
     * Takes the same answers body as sendAnswers, plus the id of the template to fill, and yields
     * a String.
     */
    fun generatePaperTemplates(executionId: Int, paperTemplateId: Int, data: ServerAnswersRequest): Single<String>

    fun getFilters(): Single<FiltersItem>

    /**
     * The photo is passed as a URL string together with latitude and longitude, not as file data.
     */
    fun sendAuthLocationAndPhoto(url: String, lat: Double, lon: Double): Completable

    /**
     * Start and end are strings here, while the event edit and send calls take Long times.
     */
    fun getEvents(actorId: Int, startAt: String, endAt: String): Single<List<EventItem>>

    /**
     * The rejection id matches the items that getRejectionReasons returns.
     */
    fun cancelAssignedTask(executionId: Int, comment: String, rejectionId: Int): Single<Int>

    fun getPushHistory(): Single<List<PushData>>

    fun getStatuses(): Single<ServerStatusesResponse>

    fun sendStatuses(data: List<StatusAction>): Single<ServerStatusChangeResponce>

    /**
     * An event is identified by its id together with its event type id, both here and in
     * editAssignEvent.
     */
    fun deleteAssignEvent(id: Int, eventTypeId: Int): Completable

    /**
     * actorId is a String in this call and in sendAssignEvent, but an Int in getEvents.
     */
    fun editAssignEvent(id: Int, eventTypeId: Int,
                        eventType: EventType,
                        startTime: Long,
                        endTime: Long,
                        text: String,
                        actorId: String): Completable

    fun sendAssignEvent(eventType: EventType,
                        startTime: Long,
                        endTime: Long,
                        text: String,
                        actorId: String): Completable

    fun getEventTypes(): Single<List<EventType>>

    fun getRejectionReasons(): Single<List<RejectionReasonItem>>

    fun updatePlannedTaskTime(taskID: Int, startTime: Long, finishTime: Long): Completable

    fun cryptoAuthorize(login: String, password: String): Completable

    fun getCryptoCertificates(): Single<List<CryptoCertificateItem>>

    /**
     * Takes a file URL and a certificate id of the kind getCryptoCertificates lists, and yields a
     * String.
     */
    fun uploadDocumentToSinging(fileUrl: String, certificateID: Int): Single<String>

    /**
     * Emits raw OkHttp bodies, and each body must be closed after reading to release its
     * connection.
     */
    fun downloadFile(url: String): Flowable<ResponseBody>

    /**
     * All three arguments default to null, so callers can leave out paging and search.
     */
    fun getSupportIssues(limit: Int? = null, offset: Int? = null, query: String? = null): Single<List<ServerSupportIssue>>

    fun getSupportProjectTopics(): Single<ServerSupportProjectTopics>

    /**
     * The id is nullable here, while cancelIssue requires a non-null Int.
     */
    fun getSupportIssue(id: Int?): Single<ServerSupportIssue>

    fun cancelIssue(id: Int): Single<ServerSupportIssue>

    /**
     * Takes an already built multipart part, unlike the media senders, which take an
     * AttachmentItem.
     */
    fun uploadAttachment(filePart: MultipartBody.Part): Single<ServerSupportAttachment>

    fun createIssue(body: CreateIssueRequest): Single<ServerSupportIssue>

}
