/*
 * Turns a label template into a displayed LabelItem for one chain position. invoke finds the first
 * component whose id matches the label's question component and whose answered position, chain id
 * and execution id match the chain's answered position and the constructor's chainId and
 * executionId. It then asks the repository to generate that component's answer text and wraps it
 * with the label's prefix, postfix and type.
 */
package ru.zenlelix.topcontrol.data.repositories.room

import ru.zenlelix.topcontrol.buissness.task_progress.LocalExecutionData
import ru.zenlelix.topcontrol.data.models.task.answers.chain_manager.LabelItem
import ru.zenlelix.topcontrol.data.models.task.validation.ValidationItem
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredChainData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredComponentData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.LabelData

internal class LabelLambda(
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
    private val validationItem: ValidationItem?
) : (LabelData) -> LabelItem {
    override fun invoke(label: LabelData): LabelItem {
        val data =
            componentsData
                .firstOrNull {
                    label.questionComponentId == it.id
                            && it.answeredPosition == chain.answeredPosition
                            && it.chainId == chainId
                            && it.executionId == executionId
                }
        // If no component matches, or the generated answer's value is null, the label text is an
        // empty string rather than null.
        return LabelItem(
            label.questionComponentId,
            label.prefix,
            data
                ?.let { repository.generateAnswer(it, validationItem, colorSettings).value?.toString() }
                ?: "",
            label.postfix,
            label.type
        )
    }
}
