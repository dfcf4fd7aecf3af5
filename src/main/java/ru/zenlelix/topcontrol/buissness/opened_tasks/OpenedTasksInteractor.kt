/*
 * Keeps the stored open tasks in step with the server and reads them back as one list. loadTasks
 * fetches from the API and writes assigned markers under "in_progress" and available ones under
 * "new". It then reads both back through loadSavedTasks. getUserLocation gives a single location
 * fix.
 */
package ru.zenlelix.topcontrol.buissness.opened_tasks

import android.location.Location
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import ru.zenlelix.topcontrol.data.models.tasks.MarkerItem
import ru.zenlelix.topcontrol.data.models.tasks.TaskItem
import ru.zenlelix.topcontrol.data.repositories.api.ApiRepository
import ru.zenlelix.topcontrol.data.repositories.api.models.requests.filters.OutgoingTaskFilters
import ru.zenlelix.topcontrol.data.repositories.location.LocationRepository
import ru.zenlelix.topcontrol.data.repositories.room.RoomRepository

/** The agent's open tasks: taken ("in_progress") and on offer ("new"). */
class OpenedTasksInteractor @Inject constructor() {

    @Inject lateinit var apiRepository: ApiRepository
    @Inject lateinit var locationRepository: LocationRepository
    @Inject lateinit var roomRepository: RoomRepository

    // Replaces the stored executions of each type with the server's, then reads them back from Room.
    fun loadTasks(): Single<List<TaskItem>> {
        // The steps run in order: "in_progress" is cleared and written before "new", and the
        // saved-task read is subscribed only after both complete. Any failure, including the API
        // call, skips the read.
        return apiRepository.getTasks(OutgoingTaskFilters())
                .flatMapCompletable { data ->
                    saveTasks(data.tasksAssigned, "in_progress")
                            .andThen(saveTasks(data.tasksAvailable, "new"))
                }
                .andThen(loadSavedTasks())
    }

    fun loadSavedTasks(): Single<List<TaskItem>> {
        // Assigned tasks come first, then the tasks of every available marker in marker order. For
        // example, 2 assigned tasks and markers holding 3 and 1 tasks give a list of 6.
        return Single.zip(roomRepository.loadSavedTasks("in_progress"),
                          roomRepository.loadSavedMarkers("new"),
                          BiFunction<List<TaskItem>, List<MarkerItem>, List<TaskItem>> { assigned, markers ->
                              assigned + markers.flatMap { it.taskList }
                          })
    }

    fun getUserLocation(): Single<Location> {
        // Waits for the first fix at a 10-second request interval; an empty stream fails the
        // Single.
        return locationRepository.getLocation(LOCATION_INTERVAL_MS).firstOrError()
    }

    /**
     * A null marker list counts as empty, so the type's stored tasks are cleared and nothing is
     * written. Because the clear runs first, tasks the server no longer sends are removed.
     */
    private fun saveTasks(markers: List<MarkerItem>?, type: String) =
            roomRepository.clearTasks(type)
                    .andThen(roomRepository.saveTasks(markers.orEmpty().flatMap { it.tasks }, type))

    companion object {
        private const val LOCATION_INTERVAL_MS = 10_000L
    }
}
