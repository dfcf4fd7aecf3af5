/*
 * Plain holder, not a Room entity, that carries one ExecutionData together with all the template,
 * selection and answer lists that go with it, so they travel as one value.
 */
package ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template

import ru.zenlelix.topcontrol.data.repositories.room.state.models.StateData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredChainData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredComponentData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredQuestionData

/**
 * Only the two component-parameter lists and savedAnsweredData are nullable, and the triple holds
 * answered chains, questions and components in that order. The other lists may be empty but never
 * null.
 */
class ReserveData(
    val entities: List<EntityData>,
    val attachments: List<AttachmentEntityData>,
    val entitiesValues: List<EntityValueData>,
    val projectComponentParams: List<ComponentParamsData>?,
    val selectedComponentParams: List<ComponentParamsData>?,
    val chains: List<ChainData>,
    val execution: ExecutionData,
    val stages: List<Stage>,
    val readOnlyAnswers: List<ReadOnlyAnswer>,
    val savedAnsweredData: Triple<List<AnsweredChainData>, List<AnsweredQuestionData>, List<AnsweredComponentData>>?,
    val selectedChains: List<SelectedChainData>,
    val selectedQuestions: List<SelectedQuestion>,
    val selectedComponents: List<SelectedComponent>,
    val questions: List<Question>,
    val componentConditions: List<ComponentCondition>,
    val chainToChains: List<ChainToChain>,
    val components: List<ComponentData>,
    val labels: List<LabelData>,
    val states: List<StateData>
)
