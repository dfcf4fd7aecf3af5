/*
 * Room DAO for the screens table. insertScreens overwrites any row whose id already exists, and
 * getScreens returns all stored rows in no set order.
 */
package ru.zenlelix.topcontrol.data.repositories.room.navigation

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import ru.zenlelix.topcontrol.data.repositories.room.navigation.models.ScreenData

@Dao
interface NavigationDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertScreens(screens: List<ScreenData>)

    @Query("SELECT * FROM screens")
    fun getScreens(): List<ScreenData>
}
