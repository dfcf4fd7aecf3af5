package ru.zenlelix.topcontrol.data.repositories.room.tasks

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import ru.zenlelix.topcontrol.data.repositories.room.markers.TasksDao
import ru.zenlelix.topcontrol.data.repositories.room.markers.models.TaskAttachmentDataDbItem
import ru.zenlelix.topcontrol.data.repositories.room.markers.models.TaskDbItem
import ru.zenlelix.topcontrol.data.repositories.room.markers.models.TaskDimensionDbItem
import ru.zenlelix.topcontrol.data.repositories.room.markers.models.TaskFileAttachmentDbItem
import ru.zenlelix.topcontrol.data.repositories.room.markers.models.TaskMeasureDbItem
import ru.zenlelix.topcontrol.data.repositories.room.markers.models.TaskPolygonDbItem
import ru.zenlelix.topcontrol.data.repositories.room.markers.models.TaskTrackDbItem
import ru.zenlelix.topcontrol.data.repositories.room.navigation.NavigationDao
import ru.zenlelix.topcontrol.data.repositories.room.navigation.models.ScreenData
import ru.zenlelix.topcontrol.data.repositories.room.profile.ProfileDao
import ru.zenlelix.topcontrol.data.repositories.room.profile.models.StatusAction
import ru.zenlelix.topcontrol.data.repositories.room.profile.models.StatusData
import ru.zenlelix.topcontrol.data.repositories.room.profile.models.StatusTransitData
import ru.zenlelix.topcontrol.data.repositories.room.state.StateDao
import ru.zenlelix.topcontrol.data.repositories.room.state.models.StateData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredChainData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredComponentData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredGeoPointData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredQuestionData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredTrackPointData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.FileAttachmentData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.AttachmentEntityData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.ChainData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.ChainToChain
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.ComponentCondition
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.ComponentData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.ComponentParamsData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.EntityData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.EntityValueData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.ExecutionData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.LabelData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.LocationData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.Question
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.ReadOnlyAnswer
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.SelectedChainData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.SelectedComponent
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.SelectedQuestion
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.Stage

/**
 * The app's database: stored tasks, executions with their templates and answers, user statuses,
 * screens and the day track.
 */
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
@TypeConverters(ExecutionConverters::class)
abstract class ExecutionDatabase : RoomDatabase() {

    abstract val tasksDao: TasksDao

    abstract val executionDao: ExecutionDao

    abstract val profileDao: ProfileDao

    abstract val navigationDao: NavigationDao

    abstract val stateDao: StateDao

    companion object {
        const val NAME = "execution_database"
    }
}
