/*
 * Links one chain to a next chain within an execution; each link has its own id, so a chain may
 * have several next chains.
 */
package ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "chain_to_chains", primaryKeys = ["id", "execution_id"])
data class ChainToChain(
    @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "execution_id") val executionId: Int,
    @ColumnInfo(name = "chain_id") val chainId: Int,
    @ColumnInfo(name = "next_chain_id") val nextChainId: Int
)
