/*
 * Picks a colour setting for a component by evaluating each setting's condition against the
 * execution state. Before evaluating, invoke points the shared LocalExecutionData at the chain,
 * position and execution. It then adds the chains, the reserved questions re-stamped with the
 * component's position, and the answered component. Each colour setting is a JSON string parsed
 * into a map, and its "condition" entry goes to the repository's evaluator.
 */
package ru.zenlelix.topcontrol.data.repositories.room

import com.google.gson.internal.LinkedTreeMap

import ru.zenlelix.topcontrol.buissness.task_progress.LocalExecutionData
import ru.zenlelix.topcontrol.data.models.task.validation.ValidationItem
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredChainData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredComponentData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredQuestionData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.LabelData
import ru.zenlelix.topcontrol.utils.JsonUtils

internal class ConditionLambda(
    private val chain: AnsweredChainData,
    private val repository: RoomRepository,
    private val componentsData: List<AnsweredComponentData>,
    private val executionId: Int,
    private val answerProvider: Function1<*, *>,
    private val localExecutionData: LocalExecutionData,
    private val chains: List<AnsweredChainData>,
    private val answeredComponentData: AnsweredComponentData,
    private val colorSettings: List<String>?,
    private val labelsData: List<LabelData>,
    private val chainId: Int,
    private val validationItem: ValidationItem
) : (AnsweredComponentData) -> String? {
    override fun invoke(component: AnsweredComponentData): String? {
        // The evaluator reads localExecutionData, so the current state must be set before any
        // condition is parsed.
        localExecutionData.setCurrentState(chain.id, chain.answeredPosition, executionId)
        localExecutionData.addCurrentAnsweredData(
            chains,
            localExecutionData.reserveData.questions?.map {
                // Reserved questions are copied with the component's answered position and the
                // chain's execution id so they line up with the answer being checked; with no
                // reserved questions, an empty list is passed.
                AnsweredQuestionData(
                    it.id,
                    it.chainId,
                    component.answeredPosition,
                    chain.executionId,
                    it.title,
                    it.description,
                    position = it.position
                )
            }
                ?: emptyList(),
            listOf(answeredComponentData)
        )
        // First colour setting whose condition evaluates to true
        return colorSettings
            ?.firstOrNull { colorItem ->
                val item = JsonUtils.gson.fromJson<LinkedTreeMap<String, Any>>(
                    colorItem,
                    ConditionMapTypeToken().type
                )
                // A setting with no condition key, or one that parses to null, never matches; null
                // colour settings or no true condition make the result null.
                val condition = item?.get("condition")
                return@firstOrNull condition != null
                        && repository.evaluator.parse(condition, localExecutionData).eval() == true
            }
    }
}
