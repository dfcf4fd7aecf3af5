/*
 * Room entity that records a chain_id and its produced_chain_id for one execution.
 */
package ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Keyed by id and execution_id together.
 */
@Entity(tableName = "selected_chains", primaryKeys = ["id", "execution_id"])
data class SelectedChainData(
    @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "execution_id") val executionId: Int,
    @ColumnInfo(name = "chain_id") val chainId: Int,
    @ColumnInfo(name = "produced_chain_id") val producedChainId: Int
)
