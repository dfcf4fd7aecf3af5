/*
 * Declares the single Room database holding task marker rows, execution templates, answers,
 * profile, navigation, screen and state data. Each entity listed becomes a table, and callers
 * reach the tables only through the five abstract DAO properties, whose bodies Room generates at
 * build time. Fields Room cannot store as plain columns, such as the List, GeoData and
 * CheckInAnswer properties, need a matching converter in ExecutionConverters, or Room rejects the
 * schema at build time. Adding an entity or changing a column changes the schema, so the version
 * must be raised with it, or Room fails when it opens an existing file.
 */
package ru.zenlelix.topcontrol.data.repositories.room.tasks

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import ru.zenlelix.topcontrol.data.repositories.room.markers.TasksDao
import ru.zenlelix.topcontrol.data.repositories.room.markers.models.*
import ru.zenlelix.topcontrol.data.repositories.room.navigation.NavigationDao
import ru.zenlelix.topcontrol.data.repositories.room.navigation.models.ScreenData
import ru.zenlelix.topcontrol.data.repositories.room.profile.ProfileDao
import ru.zenlelix.topcontrol.data.repositories.room.profile.models.*
import ru.zenlelix.topcontrol.data.repositories.room.state.StateDao
import ru.zenlelix.topcontrol.data.repositories.room.state.models.StateData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.*
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.*

@Database(
    entities = [
        TaskDbItem::class,
        TaskDimensionDbItem::class,
        TaskMeasureDbItem::class,
        TaskTrackDbItem::class,
        TaskPolygonDbItem::class,
        TaskFileAttachmentDbItem::class,
        TaskAttachmentDataDbItem::class,
        ExecutionData::class,
        Stage::class,
        ChainData::class,
        Question::class,
        ChainToChain::class,
        ComponentCondition::class,
        ComponentData::class,
        ComponentParamsData::class,
        EntityData::class,
        EntityValueData::class,
        AttachmentEntityData::class,
        SelectedChainData::class,
        SelectedQuestion::class,
        SelectedComponent::class,
        ReadOnlyAnswer::class,
        LabelData::class,
        LocationData::class,
        StateData::class,
        AnsweredChainData::class,
        AnsweredQuestionData::class,
        AnsweredComponentData::class,
        AnsweredTrackPointData::class,
        AnsweredGeoPointData::class,
        FileAttachmentData::class,
        StatusData::class,
        StatusTransitData::class,
        StatusAction::class,
        ScreenData::class
    ],
    version = 1,
    exportSchema = false
)
/**
 * Converters registered here apply to every entity and DAO in this database, not only to one
 * class.
 */
@TypeConverters(ExecutionConverters::class)
abstract class ExecutionDatabase : RoomDatabase() {

    // Room implements each abstract DAO getter, so none of these needs a body.
    abstract val tasksDao: TasksDao

    abstract val executionDao: ExecutionDao

    abstract val profileDao: ProfileDao

    abstract val navigationDao: NavigationDao

    abstract val stateDao: StateDao

    companion object {
        /**
         * When passed to the Room builder as the file name, changing this value makes Room open a
         * different file, and rows already saved are no longer found.
         */
        const val NAME = "execution_database"
    }
}
