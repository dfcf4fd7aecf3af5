/*
 * Rebuilds the stored tasks of one type from a list of markers, as an RxJava Completable source.
 * subscribe turns each marker's tasks into TaskDbItem rows and skips any task whose stored row has
 * type "in_progress". Along the way it gathers the tasks' measures, dimensions, track points and
 * polygon points into four lists. It then deletes the tasks of the type and writes the new tasks
 * and the four lists through TasksDao.
 */
package ru.zenlelix.topcontrol.data.repositories.room

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

import ru.zenlelix.topcontrol.data.models.tasks.MarkerItem
import ru.zenlelix.topcontrol.data.repositories.room.markers.models.TaskDbItem
import ru.zenlelix.topcontrol.data.repositories.room.markers.models.TaskDimensionDbItem
import ru.zenlelix.topcontrol.data.repositories.room.markers.models.TaskMeasureDbItem
import ru.zenlelix.topcontrol.data.repositories.room.markers.models.TaskPolygonDbItem
import ru.zenlelix.topcontrol.data.repositories.room.markers.models.TaskTrackDbItem

/**
 * Replaces the stored tasks of [type] with the tasks of the given markers.
 * Tasks whose stored copy is in progress are skipped.
 */
internal class SaveMarkersSubscribe(private val repository: RoomRepository, private val markers: List<MarkerItem>, private val type: String) : CompletableOnSubscribe {
    /**
     * Runs on the subscribing thread, so each DAO call blocks that thread. onComplete is signalled
     * only after all six writes return.
     */
    override fun subscribe(e: CompletableEmitter) {
        val tasksDao = repository.database.tasksDao
        val measuresData = mutableListOf<TaskMeasureDbItem>()
        val dimensionData = mutableListOf<TaskDimensionDbItem>()
        val tracksData = mutableListOf<TaskTrackDbItem>()
        val polygonData = mutableListOf<TaskPolygonDbItem>()
        // Collected before the old tasks are deleted, so the in-progress check sees the stored data
        val items = markers.asSequence().flatMap {
            it.tasks.asSequence()
                    .filter {task ->
                        val oldTask = repository.database.tasksDao.getTask(task.executionId)
                        oldTask?.type != "in_progress"
                    }
                    .map { task ->
                        val item = TaskDbItem(task, type)
                        // The child lists grow only for tasks that pass the filter. A null list on
                        // the item adds nothing.
                        measuresData.addAll(item.measures ?: listOf())
                        dimensionData.addAll(item.dimensions ?: listOf())
                        tracksData.addAll(item.location ?: listOf())
                        polygonData.addAll(item.polygon ?: listOf())
                        // Every task of a marker gets that marker's coordinates, so coord needs at
                        // least two entries or this line throws.
                        item.coordX = it.coord[0]
                        item.coordY = it.coord[1]
                        item
                    }
        }.toList()
        tasksDao.deleteTasks(type)
        tasksDao.insertTasks(items)
        tasksDao.insertDimensions(dimensionData)
        tasksDao.insertMeasures(measuresData)
        tasksDao.insertTracks(tracksData)
        tasksDao.insertPolygon(polygonData)
        e.onComplete()
    }
}
