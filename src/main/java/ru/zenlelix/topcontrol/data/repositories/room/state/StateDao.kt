/*
 * Room DAO for the states table, which links a stage, a component and an answer id to an optional
 * colour.
 */
package ru.zenlelix.topcontrol.data.repositories.room.state

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import ru.zenlelix.topcontrol.data.repositories.room.state.models.StateData

@Dao
interface StateDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertStates(states: List<StateData>)

    /**
     * When several answers match, the lowest answer_id wins. With answers [7, 3] both stored, the
     * row for 3 comes back. No match gives null.
     */
    @Query("SELECT * FROM states WHERE stage_id = :stageId AND component_id = :componentId AND answer_id IN (:answers) ORDER BY answer_id ASC LIMIT 1")
    fun getState(stageId: Int, componentId: Int, answers: List<Int>): StateData?
}
