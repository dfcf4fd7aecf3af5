/*
 * Room row for one navigation screen in table screens, keyed by id, with nullable text fields.
 */
package ru.zenlelix.topcontrol.data.repositories.room.navigation.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import ru.zenlelix.topcontrol.data.models.login.ScreenItem

@Entity(tableName = "screens")
data class ScreenData(
    @PrimaryKey
    @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "name") val name: String?,
    @ColumnInfo(name = "description") val description: String?,
    @ColumnInfo(name = "title") val title: String?,
    @ColumnInfo(name = "platform") val platform: String?
) {
    /**
     * Copies all five fields into a ScreenItem one to one, passing nulls through unchanged.
     */
    fun parse(): ScreenItem = ScreenItem(
        id = id,
        name = name,
        description = description,
        title = title,
        platform = platform
    )
}
