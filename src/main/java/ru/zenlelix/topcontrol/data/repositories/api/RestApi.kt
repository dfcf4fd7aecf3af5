/*
 * Declares the app's HTTP calls as a Retrofit interface whose methods return RxJava Single,
 * Completable or Flowable, so each request runs only when a caller subscribes. Single methods emit
 * one parsed response body or an error, and Completable methods report success or failure and
 * discard any body. The calls cover the actor's profile and statuses, executions with their
 * answers, backups, media and paper templates, planning events, document signing and support
 * issues. Because the paths start with a slash, Retrofit resolves them from the root of the base
 * URL's host.
 */
package ru.zenlelix.topcontrol.data.repositories.api

import com.google.gson.JsonObject

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

import ru.zenlelix.topcontrol.data.models.planning.EventAssign
import ru.zenlelix.topcontrol.data.repositories.api.models.requests.DailyTrackRequest
import ru.zenlelix.topcontrol.data.repositories.api.models.requests.RejectionReasonRequest
import ru.zenlelix.topcontrol.data.repositories.api.models.requests.ServerCredentialsRequest
import ru.zenlelix.topcontrol.data.repositories.api.models.requests.filters.OutgoingTaskFilters
import ru.zenlelix.topcontrol.data.repositories.api.models.requests.planning.ServerPlanningTimeRequest
import ru.zenlelix.topcontrol.data.repositories.api.models.requests.statuses.StatusActionsRequest
import ru.zenlelix.topcontrol.data.repositories.api.models.requests.support.CreateIssueRequest
import ru.zenlelix.topcontrol.data.repositories.api.models.requests.task.ServerAnswersRequest
import ru.zenlelix.topcontrol.data.repositories.api.models.requests.task.ServerBackupsRequest
import ru.zenlelix.topcontrol.data.repositories.api.models.requests.task.ServerTaskCryptoAuthorizeRequest
import ru.zenlelix.topcontrol.data.repositories.api.models.response.filters.TaskFiltersData
import ru.zenlelix.topcontrol.data.repositories.api.models.response.login.ServerAgentDataResponse
import ru.zenlelix.topcontrol.data.repositories.api.models.response.paper_templates.ServerCryptoCertificateData
import ru.zenlelix.topcontrol.data.repositories.api.models.response.paper_templates.ServerGeneratePaperTemplateResponce
import ru.zenlelix.topcontrol.data.repositories.api.models.response.paper_templates.ServerPaperTemplateData
import ru.zenlelix.topcontrol.data.repositories.api.models.response.paper_templates.ServerSingingDocumentResponce
import ru.zenlelix.topcontrol.data.repositories.api.models.response.planning.ServerPlanningEventType
import ru.zenlelix.topcontrol.data.repositories.api.models.response.planning.ServerPlanningEventsResponse
import ru.zenlelix.topcontrol.data.repositories.api.models.response.profile.ProfileSchemaResponse
import ru.zenlelix.topcontrol.data.repositories.api.models.response.profile.PushData
import ru.zenlelix.topcontrol.data.repositories.api.models.response.profile.ServerProfileResponse
import ru.zenlelix.topcontrol.data.repositories.api.models.response.statuses.ServerStatusChangeResponce
import ru.zenlelix.topcontrol.data.repositories.api.models.response.statuses.ServerStatusesResponse
import ru.zenlelix.topcontrol.data.repositories.api.models.response.support.ServerSupportAttachment
import ru.zenlelix.topcontrol.data.repositories.api.models.response.support.ServerSupportIssue
import ru.zenlelix.topcontrol.data.repositories.api.models.response.support.ServerSupportProjectTopics
import ru.zenlelix.topcontrol.data.repositories.api.models.response.task.ServerAnswerResponseData
import ru.zenlelix.topcontrol.data.repositories.api.models.response.task.ServerAttachmentData
import ru.zenlelix.topcontrol.data.repositories.api.models.response.task.ServerReserveData
import ru.zenlelix.topcontrol.data.repositories.api.models.response.tasks.RejectionReasonResponse
import ru.zenlelix.topcontrol.data.repositories.api.models.response.tasks.locations.LocationsData
import ru.zenlelix.topcontrol.data.repositories.api.models.response.tasks.task.TaskData
import ru.zenlelix.topcontrol.data.repositories.api.models.response.tasks.task.TaskUpdateFieldsData

/**
 * Retrofit builds the implementation at runtime. Each annotation supplies the HTTP method and
 * path, and each parameter annotation says where its argument goes: the path, the query, a form
 * field, a multipart part or a converted body.
 */
interface RestApi {
	@GET("/api/v1/actor/profile")
	fun launchProfileRequest(): Single<ServerProfileResponse>

	@GET("/api/v1/actor/profile/schema")
	fun getProfileSchema(): Single<ProfileSchemaResponse>

	@GET("/api/v1/actor/filters")
	fun launchFiltersRequest(): Single<TaskFiltersData>

	/**
	 * Although it returns LocationsData, this call posts to the executions collection. The filters
	 * are sent as a serialized request body, not as query parameters.
	 */
	@POST("/api/v1/actor/executions")
	fun launchLocationsRequest(@Body outgoingTaskFilters: OutgoingTaskFilters): Single<LocationsData>

	@GET("/api/v1/actor/tasks_history")
	fun launchCompletedTasksRequest(): Single<List<TaskData>>

	@GET("/api/v1/actor/executions/{execution_id}")
	fun launchTaskRequest(@Path("execution_id") executionId: Int): Single<TaskData>

	@GET("/api/v1/actor/custom_api/notification_mobile_log")
	fun getPushHistory(): Single<List<PushData>>

	/**
	 * This call returns ServerReserveData, the same type that assignTask returns.
	 */
	@GET("/api/v1/executions/{execution_id}/questions")
	fun getExecution(@Path("execution_id") executionId: Int): Single<ServerReserveData>

	/**
	 * Retrofit keeps the trailing slash in the request, so the URL ends in "/answers/".
	 */
	@POST("/api/v1/executions/{execution_id}/answers/")
	fun sendAnswers(@Path("execution_id") executionId: Int, @Body data: ServerAnswersRequest): Single<ServerAnswerResponseData>

	/**
	 * This uses the same response type as sendAnswers. ServerBackupsRequest is also the body that
	 * generatePapersTemplates sends.
	 */
	@POST("/api/v1/executions/{execution_id}/backups/")
	fun sendBackups(@Path("execution_id") executionId: Int, @Body data: ServerBackupsRequest): Single<ServerAnswerResponseData>

	/**
	 * A null filePart is left out of the request, so the profile can be saved without a new file.
	 * A null text field is left out the same way.
	 */
	@Multipart
	@PUT("/api/v1/actor/profile")
	fun updateProfile(
		@Part("type") type: RequestBody,
		@Part filePart: MultipartBody.Part?,
		@Part("email") email: RequestBody?,
		@Part("first_name") firstName: RequestBody?,
		@Part("last_name") lastName: RequestBody?,
		@Part("middle_name") middleName: RequestBody?,
		@Part("company") company: RequestBody?,
		@Part("self_position") selfPosition: RequestBody?,
		@Part("home_address") homeAddress: RequestBody?,
		@Part("home_geo") homeGeo: RequestBody?,
		@Part("work_address") workAddress: RequestBody?,
		@Part("work_geo") workGeo: RequestBody?
	): Completable

	/**
	 * This is the same PUT path as updateProfile, but the body is form-encoded. The three values
	 * go out as old_password, password and password_confirmation fields.
	 */
	@FormUrlEncoded
	@PUT("/api/v1/actor/profile")
	fun changePassword(
		@Field("old_password") old_password: String,
		@Field("password") password: String,
		@Field("password_confirmation") password_confirmation: String
	): Completable

	/**
	 * Of the three media uploads, only this one passes the question component id as a URL query
	 * parameter. For example, uploadPhoto(7, 3, ...) posts to
	 * /api/v1/executions/7/images?question_component_id=3.
	 */
	@Multipart
	@POST("/api/v1/executions/{execution_id}/images")
	fun uploadPhoto(
		@Path("execution_id") executionId: Int?,
		@Query("question_component_id") componentId: Int,
		@Part("type") type: RequestBody,
		@Part filePart: MultipartBody.Part
	): Single<ServerAttachmentData>

	/**
	 * Unlike uploadPhoto, this sends the question component id as a multipart text part, so the
	 * caller must wrap it in a RequestBody.
	 */
	@Multipart
	@POST("/api/v1/executions/{execution_id}/audios/")
	fun uploadAudio(
		@Path("execution_id") executionId: Int?,
		@Part("type") type: RequestBody,
		@Part filePart: MultipartBody.Part,
		@Part("question_component_id") componentIdPart: RequestBody
	): Single<ServerAttachmentData>

	/**
	 * This sends only the type and the file, with no question component id either in the query or
	 * as a part.
	 */
	@Multipart
	@POST("/api/v1/executions/{execution_id}/videos/")
	fun uploadVideo(
		@Path("execution_id") executionId: Int?,
		@Part("type") type: RequestBody,
		@Part filePart: MultipartBody.Part
	): Single<ServerAttachmentData>

	/**
	 * Credentials go in a JSON body. The returned ServerAgentDataResponse is the result of signing
	 * in.
	 */
	@POST("/api/v1/auth/sign_in")
	fun launchAuthRequest(@Body credentialsData: ServerCredentialsRequest): Single<ServerAgentDataResponse>

	@GET("/api/v1/executions/rejection_reasons")
	fun getRejectionReasons(): Single<List<RejectionReasonResponse>>

	@PUT("/api/v1/executions/{execution_id}/cancel")
	fun cancelAssignedTask(@Path("execution_id") executionId: Int, @Body reason: RejectionReasonRequest): Single<TaskUpdateFieldsData>

	/**
	 * Retrofit turns the Boolean into text, so assignTask(42, true) sends PUT
	 * /api/v1/executions/42/assign?backup=true with no body.
	 */
	@PUT("/api/v1/executions/{execution_id}/assign")
	fun assignTask(@Path("execution_id") executionId: Int, @Query("backup") backup: Boolean): Single<ServerReserveData>

	@POST("/api/v1/daily_track")
	fun sendDailyTrack(@Body track: DailyTrackRequest): Completable

	@POST("/api/v1/events")
	fun sendAssignEvent(@Body eventAssign: EventAssign): Completable

	/**
	 * The start_at and end_at strings are passed through unchanged. Retrofit only URL-encodes
	 * them, so the caller must format the range the way the server expects.
	 */
	@GET("/api/v1/events")
	fun launchGetMyEventsRequest(@Query("actorId") actorId: Int,
	                             @Query("start_at") start_at: String,
	                             @Query("end_at") end_at: String): Single<ServerPlanningEventsResponse>

	@POST("/api/v1/actor/statuses/change_status")
	fun sendStatuses(@Body data: StatusActionsRequest): Single<ServerStatusChangeResponce>

	@POST("/api/v1/executions/{execution_id}/plan")
	fun updatePlannedTaskTime(@Path("execution_id") taskID: Int, @Body data: ServerPlanningTimeRequest): Completable

	/**
	 * Both path segments are plain strings. Retrofit encodes them as path values, so a "/" inside
	 * an id becomes %2F and does not split the path.
	 */
	@DELETE("/api/v1/events/{id}/{event_type_id}")
	fun deleteAssignEvent(@Path("id") id: String, @Path("event_type_id") typeId: String): Completable

	/**
	 * This addresses the event the same way as deleteAssignEvent, but sends the full EventAssign
	 * as the PUT body.
	 */
	@PUT("/api/v1/events/{id}/{event_type_id}")
	fun editAssignEvent(
		@Path("id") id: String,
		@Path("event_type_id") typeId: String,
		@Body eventAssign: EventAssign
	): Completable

	@GET("/api/v1/event_types")
	fun getEventTypes(): Single<List<ServerPlanningEventType>>

	/**
	 * The only part is the photo file, and nothing comes back but success or failure.
	 */
	@Multipart
	@POST("/api/v1/authorization_track")
	fun sendAuthorizationTrack(@Part photo: MultipartBody.Part): Completable

	@GET("/api/v1/actor/statuses")
	fun getStatuses(): Single<ServerStatusesResponse>

	@GET("/api/v1/executions/{execution_id}/paper_templates")
	fun getPapersTemplates(@Path("execution_id") taskID: Int): Single<List<ServerPaperTemplateData>>

	/**
	 * The request is a PUT to one template of one execution, carrying the backups payload. The
	 * server's answer is parsed into ServerGeneratePaperTemplateResponce.
	 */
	@PUT("/api/v1/executions/{execution_id}/paper_templates/{id}")
	fun generatePapersTemplates(
		@Path("execution_id") taskID: Int,
		@Path("id") paperTemplateId: Int,
		@Body backupsRequest: ServerBackupsRequest
	): Single<ServerGeneratePaperTemplateResponce>

	/**
	 * The certificate id and the type travel as multipart text parts next to the file. The caller
	 * builds all three, usually picking the certificate id from getCryptoSertificates.
	 */
	@Multipart
	@POST("/api/v1/cryptopro_dss/document")
	fun uploadPaperTemplateForSinging(
		@Part("certificate_id") certificateId: RequestBody,
		@Part("type") type: RequestBody,
		@Part filePart: MultipartBody.Part
	): Single<ServerSingingDocumentResponce>

	@GET("/api/v1/cryptopro_dss/certificates")
	fun getCryptoSertificates(): Single<List<ServerCryptoCertificateData>>

	@POST("/api/v1/cryptopro_dss/authorize")
	fun sendCryptoAuthorize(@Body serverTaskCryptoAuthorizeRequest: ServerTaskCryptoAuthorizeRequest): Completable

	@POST("/api/v1/support/issues")
	fun createIssue(@Body body: CreateIssueRequest): Single<ServerSupportIssue>

	/**
	 * Retrofit leaves out query parameters whose value is null. So getIssues() with the defaults
	 * requests /api/v1/support/issues with no query, and getIssues(limit = 20) adds only limit=20.
	 */
	@GET("/api/v1/support/issues")
	fun getIssues(
		@Query("limit") limit: Int? = null,
		@Query("offset") offset: Int? = null,
		@Query("query") query: String? = null
	): Single<List<ServerSupportIssue>>

	@GET("/api/v1/support/issues/{id}")
	fun getIssue(@Path("id") id: Int? = null): Single<ServerSupportIssue>

	@GET("/api/v1/support/dimensions_mb")
	fun getProjectTopics(): Single<ServerSupportProjectTopics>

	@PUT("/api/v1/support/issues/{id}/cancel")
	fun cancelIssue(@Path("id") id: Int): Single<ServerSupportIssue>

	@GET
	@Streaming
	fun downloadFileWithDynamicUrl(@Url fileUrl: String): Flowable<ResponseBody>

	@Multipart
	@POST("/api/v1/support/attachments")
	fun uploadAttachment(@Part filePart: MultipartBody.Part): Single<ServerSupportAttachment>

	/**
	 * Wrapping the body in Response means a non-2xx status is emitted as a value rather than an
	 * error, so the caller checks the code and headers itself. The token goes in the query, and
	 * the JsonObject is serialized as the body by the configured converter.
	 */
	@POST("/omniauth/sier/callback")
	fun authBySier(@Query("token") token: String, @Body sierAuthBody: JsonObject): Single<Response<ResponseBody>>
}
