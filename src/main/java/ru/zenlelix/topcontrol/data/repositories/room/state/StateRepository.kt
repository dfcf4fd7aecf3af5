/*
 * Saves and looks up per-stage component state colours through the stateDao of the injected
 * ExecutionDatabase.
 */
package ru.zenlelix.topcontrol.data.repositories.room.state

import javax.inject.Inject

import ru.zenlelix.topcontrol.data.repositories.room.state.models.StateData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.ExecutionDatabase

class StateRepository @Inject constructor() {

    @Inject
    lateinit var database: ExecutionDatabase

    fun save(states: List<StateData>) {
        database.stateDao.insertStates(states)
    }

    /**
     * A null answers list is looked up as [-1], the id StateData uses for a component answered
     * without a list answer.
     */
    fun get(stageId: Int, componentId: Int, answers: List<Int>?): StateData? {
        return database.stateDao.getState(stageId, componentId, answers ?: listOf(-1))
    }
}
