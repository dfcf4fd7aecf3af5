/*
 * Lists an execution's paper templates and asks the server to fill one. generate builds the
 * answers request from Room inside fromCallable, so the read happens on subscription. It then
 * passes the request to the API with the execution and template ids. If building the request
 * throws, the Single fails and no request is sent.
 */
package ru.zenlelix.topcontrol.buissness.paper_template

import io.reactivex.Single

import javax.inject.Inject

import ru.zenlelix.topcontrol.buissness.task_progress.buildAnswersRequest
import ru.zenlelix.topcontrol.data.models.paper_tempates.PaperTemplateItem
import ru.zenlelix.topcontrol.data.repositories.api.ApiRepository
import ru.zenlelix.topcontrol.data.repositories.room.RoomRepository

class PaperTemplateInteractor @Inject constructor() {
    @Inject lateinit var apiRepository: ApiRepository
    @Inject lateinit var roomRepository: RoomRepository

    fun getTemplates(executionId: Int): Single<List<PaperTemplateItem>> = apiRepository.getPaperTemplates(executionId)

    /**
     * The document is made from the execution's current answers; emits its address.
     */
    fun generate(executionId: Int, templateId: Int): Single<String> =
        Single.fromCallable { buildAnswersRequest(roomRepository, executionId) }
            .flatMap { apiRepository.generatePaperTemplates(executionId, templateId, it) }
}
