/*
 * Turns each template label into a display item that carries the answer text of the component the
 * label points to. The class is itself a function from LabelData to LabelItem, so it can be passed
 * straight into a map over labels. For each label it looks for the answered component that matches
 * the label's component id and the current chain, execution and position. It then asks the sync
 * loader to build that component's answer and falls back to empty text.
 */
package ru.zenlelix.topcontrol.buissness.task_progress

import ru.zenlelix.topcontrol.data.models.task.answers.chain_manager.LabelItem
import ru.zenlelix.topcontrol.data.models.task.validation.ValidationItem
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredChainData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredComponentData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.LabelData

internal class LabelItemMapper(private val chain: AnsweredChainData,
                               private val loader: ChainComponentsSyncLoader,
                               private val componentsDataList: List<AnsweredComponentData>,
                               private val answerProvider: ((DynamicAnswerPack<*>?) -> Any?),
                               private val localExecutionData: LocalExecutionData,
                               private val executionId: Int,
                               private val chains: List<AnsweredChainData>,
                               private val answeredComponentData: AnsweredComponentData,
                               private val colorSettings: MutableList<FinalAnswerValidationComponentData>,
                               private val labelsData: List<AnsweredComponentData>,
                               private val chainId: Int,
                               private val validationItem: ValidationItem
) : (LabelData) -> LabelItem {
    override fun invoke(label: LabelData): LabelItem {
        // Находим по id нужное звено
        val data = componentsDataList.firstOrNull {
            // All four conditions must hold, and only the first match is used, so any later
            // duplicates are ignored.
            label.questionComponentId == it.id &&
                    it.answeredPosition == chain.answeredPosition &&
                    it.chainId == chainId &&
                    it.executionId == executionId
        }
        // если не нашли, закинем пустым текстом
        val answer = data?.let {
            // Validation and colour settings are passed through, and only the value of the
            // generated answer is read back.
            loader.generateAnswer(it,
                    validationItem,
                    colorSettings)
        }

        // A missing component and a null answer value both become an empty string. For example,
        // when no component matches questionComponentId 5, the item gets the text "".
        val value = answer?.value?.toString() ?: ""
        // The id, prefix, postfix and type are copied from the label unchanged, and only the
        // middle text comes from the answer.
        return LabelItem(label.questionComponentId, label.prefix, value, label.postfix, label.type)
    }
}
