/*
 * Builds an Answer for one answered component by passing the component, its validation item and
 * the colour settings to the room repository, which does the work. Only each setting's string is
 * passed on, and the given list is left unchanged.
 */
package ru.zenlelix.topcontrol.buissness.task_progress

import ru.zenlelix.topcontrol.data.models.task.answers.Answer
import ru.zenlelix.topcontrol.data.models.task.validation.ValidationItem
import ru.zenlelix.topcontrol.data.repositories.room.IRoomRepository
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredComponentData

class ChainComponentsSyncLoader(private val repository: IRoomRepository) {

    fun generateAnswer(answeredComponentData: AnsweredComponentData,
                       validationItem: ValidationItem,
                       colorSettings: MutableList<FinalAnswerValidationComponentData>): Answer<*> {
        return repository.generateAnswer(answeredComponentData,
                                         validationItem,
                                         colorSettings.map { it.setting })
    }
}
