/*
 * Holds the full payload for one execution and flattens it into ReserveData. isValid requires only
 * execution, and every other field may be absent. parse turns most absent lists into empty ones,
 * so consumers can iterate without null checks. Both component params lists stay nullable, and
 * backup stays null when it is absent.
 */
package ru.zenlelix.topcontrol.data.repositories.api.models.response.task

import com.google.gson.annotations.SerializedName
import ru.zenlelix.topcontrol.data.common.Parseble
import ru.zenlelix.topcontrol.data.repositories.api.models.requests.task.ServerAnswersRequest
import ru.zenlelix.topcontrol.data.repositories.room.state.models.StateData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.*
import ru.zenlelix.topcontrol.utils.ui.TopUtils

class ServerReserveData : Parseble<ReserveData> {
    var execution: ExecutionData? = null
    var entities: List<EntityData>? = null
    var attachments: List<AttachmentEntityData>? = null
    @SerializedName("entities_values") var entitiesValues: List<EntityValueData>? = null
    @SerializedName("project_component_params") var projectComponentParams: List<ComponentParamsData>? = null
    @SerializedName("selected_component_params") var selectedComponentParams: List<ComponentParamsData>? = null
    var chains: List<ChainData>? = null
    var stages: List<Stage>? = null
    @SerializedName("read_only_answers") var readOnlyAnswers: List<ReadOnlyAnswer>? = null
    /**
     * Parsed with the same ServerAnswersRequest type that serves as the answers request body, so
     * its three lists may each be null.
     */
    var backup: ServerAnswersRequest? = null
    @SerializedName("selected_chains") var selectedChains: List<SelectedChainData>? = null
    @SerializedName("selected_questions") var selectedQuestions: List<SelectedQuestion>? = null
    @SerializedName("selected_components") var selectedComponents: List<SelectedComponent>? = null
    var questions: List<Question>? = null
    @SerializedName("component_conditions") var componentConditions: List<ComponentCondition>? = null
    @SerializedName("chain_to_chains") var chainToChains: List<ChainToChain>? = null
    var components: List<ComponentData>? = null
    var labels: List<LabelData>? = null
    var states: List<StateData>? = null

    override fun isValid(): Boolean = TopUtils.assertNotNull(this::class.java.name, execution)

    /**
     * The first ten arguments are positional, so their order must match ReserveData's constructor,
     * and the rest are named. execution!! throws unless isValid passed first. Backup becomes a
     * Triple of chains, questions and components in that order, with each null list replaced by an
     * empty one; e.g. a backup holding only questions yields (empty, questions, empty).
     */
    override fun parse() = ReserveData(
        entities ?: emptyList(),
        attachments ?: emptyList(),
        entitiesValues ?: emptyList(),
        projectComponentParams,
        selectedComponentParams,
        chains ?: emptyList(),
        execution!!,
        stages ?: emptyList(),
        readOnlyAnswers ?: emptyList(),
        backup?.let { Triple(it.chains ?: emptyList(), it.questions ?: emptyList(), it.components ?: emptyList()) },
        selectedChains = selectedChains ?: emptyList(),
        selectedQuestions = selectedQuestions ?: emptyList(),
        selectedComponents = selectedComponents ?: emptyList(),
        questions = questions ?: emptyList(),
        componentConditions = componentConditions ?: emptyList(),
        chainToChains = chainToChains ?: emptyList(),
        components = components ?: emptyList(),
        labels = labels ?: emptyList(),
        states = states ?: emptyList()
    )
}
