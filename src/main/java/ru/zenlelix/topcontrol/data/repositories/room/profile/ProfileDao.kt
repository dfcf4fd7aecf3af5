/*
 * Room DAO for the statuses, status_transits and status_actions tables. Statuses and transitions
 * are written with REPLACE, so saving the same id or the same from/to pair again overwrites the
 * earlier row. Transitions are read by their source status. Status actions form a log that can be
 * read in time order and cleared with a single delete.
 */
package ru.zenlelix.topcontrol.data.repositories.room.profile

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import ru.zenlelix.topcontrol.data.repositories.room.profile.models.StatusAction
import ru.zenlelix.topcontrol.data.repositories.room.profile.models.StatusData
import ru.zenlelix.topcontrol.data.repositories.room.profile.models.StatusTransitData

@Dao
interface ProfileDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertStatusData(data: List<StatusData>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertStatusTransitData(data: List<StatusTransitData>)

    @Query("SELECT * FROM statuses WHERE id IN (:ids)")
    fun getStatusData(ids: List<Int>): List<StatusData>

    @Query("SELECT * FROM statuses")
    fun getStatusData(): List<StatusData>

    @Query("SELECT * FROM status_transits WHERE from_status_id = :fromStatusId")
    fun getStatusTransits(fromStatusId: Int): List<StatusTransitData>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertStatusAction(action: StatusAction)

    @Query("SELECT * FROM status_actions ORDER BY time ASC, id ASC")
    fun getStatusActions(): List<StatusAction>

    /**
     * Removes every queued action in one statement.
     */
    @Query("DELETE FROM status_actions")
    fun deleteStatusActions()
}
