package ru.zenlelix.topcontrol.buissness.task_progress

import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredChainData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredComponentData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredQuestionData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.ReserveData

/**
 * An execution held in memory for evaluating conditions: its template ([reserveData]), the answers
 * saved in the database ([savedAnsweredData]) and the answers being worked on now (current data),
 * which take precedence over the saved ones.
 */
class LocalExecutionData {

    lateinit var reserveData: ReserveData

    var savedAnsweredData: Triple<List<AnsweredChainData>, List<AnsweredQuestionData>, List<AnsweredComponentData>> =
        Triple(emptyList(), emptyList(), emptyList())

    var currentChainId: Int = -1
        private set
    var currentAnsweredPosition: Int = -1
        private set
    var currentExecutionId: Int = -1
        private set

    private val currentChains = mutableListOf<AnsweredChainData>()
    private val currentQuestions = mutableListOf<AnsweredQuestionData>()
    private val currentComponents = mutableListOf<AnsweredComponentData>()

    val currentAnsweredChains: List<AnsweredChainData>
        get() = currentChains

    val currentAnsweredQuestions: List<AnsweredQuestionData>
        get() = currentQuestions

    val currentAnsweredComponents: List<AnsweredComponentData>
        get() = currentComponents

    /**
     * The chain, its answered position and the execution that conditions refer to.
     */
    fun setCurrentState(chainId: Int, answeredPosition: Int, executionId: Int) {
        currentChainId = chainId
        currentAnsweredPosition = answeredPosition
        currentExecutionId = executionId
    }

    /**
     * Adds answered data to the current data. An entry with the same key as one already held
     * replaces it; the last component added is the one "answer" refers to.
     */
    fun addCurrentAnsweredData(chains: List<AnsweredChainData>,
                               questions: List<AnsweredQuestionData>,
                               components: List<AnsweredComponentData>) {
        chains.forEach { chain ->
            currentChains.removeAll {
                it.id == chain.id && it.answeredPosition == chain.answeredPosition && it.executionId == chain.executionId
            }
            currentChains.add(chain)
        }
        questions.forEach { question ->
            currentQuestions.removeAll {
                it.id == question.id && it.chainId == question.chainId &&
                        it.answeredPosition == question.answeredPosition && it.executionId == question.executionId
            }
            currentQuestions.add(question)
        }
        components.forEach { component ->
            currentComponents.removeAll { isSameComponent(it, component) }
            currentComponents.add(component)
        }
    }

    /**
     * The component added last, or null when none was added.
     */
    fun lastComponent(): AnsweredComponentData? = currentComponents.lastOrNull()

    /**
     * The answered component [componentId]: first at the current chain position, then anywhere in
     * the current execution; current data before saved data.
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
