package ru.zenlelix.topcontrol.data.repositories.room.state

import javax.inject.Inject

import ru.zenlelix.topcontrol.data.repositories.room.state.models.StateData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.ExecutionDatabase

/**
 * Question colours by stage and answer, kept in the execution database.
 */
class StateRepository @Inject constructor() {

    @Inject
    lateinit var database: ExecutionDatabase

    fun save(states: List<StateData>) {
        database.stateDao.insertStates(states)
    }

    /**
     * The state of a component whose answer holds one of answers; a null list is looked up as a
     * component answered without a list answer (-1). Null when no state matches.
     */
    fun get(stageId: Int, componentId: Int, answers: List<Int>?): StateData? {
        return database.stateDao.getState(stageId, componentId, answers ?: listOf(-1))
    }
}
