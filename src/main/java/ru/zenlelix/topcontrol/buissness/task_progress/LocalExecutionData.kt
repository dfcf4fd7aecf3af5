/*
 * Holds one execution's answered component rows so that VariableExpression can look them up while
 * conditions are evaluated. setCurrentState fixes the chain, position and execution that lookups
 * refer to; until it is called, all three stay -1. addCurrentAnsweredData keeps one current row
 * per identity, with the newest last. findComponent searches the current position first and then
 * the whole execution, each time checking the current rows before the saved triple.
 */
package ru.zenlelix.topcontrol.buissness.task_progress

import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredChainData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredComponentData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredQuestionData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.ReserveData

// An execution held for evaluating conditions; current answers take precedence over saved ones
class LocalExecutionData {

    /**
     * A lateinit property: reading it before it is assigned throws, and nothing in this class
     * reads it.
     */
    lateinit var reserveData: ReserveData

    /**
     * Saved chains, questions and components. Only the third part, the components, is read, by
     * findComponent.
     */
    var savedAnsweredData: Triple<List<AnsweredChainData>, List<AnsweredQuestionData>, List<AnsweredComponentData>> =
        Triple(emptyList(), emptyList(), emptyList())

    /**
     * Written only by setCurrentState.
     */
    var currentChainId: Int = -1
        private set
    var currentAnsweredPosition: Int = -1
        private set
    var currentExecutionId: Int = -1
        private set

    private val currentComponents = mutableListOf<AnsweredComponentData>()

    fun setCurrentState(chainId: Int, answeredPosition: Int, executionId: Int) {
        currentChainId = chainId
        currentAnsweredPosition = answeredPosition
        currentExecutionId = executionId
    }

    // Conditions read only the components; the one added last is what "answer" refers to
    fun addCurrentAnsweredData(chains: List<AnsweredChainData>,
                               questions: List<AnsweredQuestionData>,
                               components: List<AnsweredComponentData>) {
        // Each incoming row first removes any row with the same id, chain, position, question and
        // execution, and is then appended. Answering component 12 twice therefore leaves one row
        // for it, at the end.
        components.forEach { component ->
            currentComponents.removeAll { isSameComponent(it, component) }
            currentComponents.add(component)
        }
    }

    /**
     * Null when nothing was added. Returns the newest row whatever its chain or position, without
     * checking the current state.
     */
    fun lastComponent(): AnsweredComponentData? = currentComponents.lastOrNull()

    /**
     * For example, with state chain 3, position 2: a row of component 12 at chain 3, position 1 is
     * returned only if no row of 12 at position 2 exists in either list.
     */
    fun findComponent(componentId: Int): AnsweredComponentData? {
        val saved = savedAnsweredData.third
        return currentComponents.lastOrNull { it.id == componentId && isAtCurrentPosition(it) }
            ?: saved.lastOrNull { it.id == componentId && isAtCurrentPosition(it) }
            ?: currentComponents.lastOrNull { it.id == componentId && it.executionId == currentExecutionId }
            ?: saved.lastOrNull { it.id == componentId && it.executionId == currentExecutionId }
    }

    private fun isAtCurrentPosition(component: AnsweredComponentData) =
        component.chainId == currentChainId &&
                component.answeredPosition == currentAnsweredPosition &&
                component.executionId == currentExecutionId

    private fun isSameComponent(first: AnsweredComponentData, second: AnsweredComponentData) =
        first.id == second.id && first.chainId == second.chainId &&
                first.answeredPosition == second.answeredPosition &&
                first.questionId == second.questionId && first.executionId == second.executionId
}
