/*
 * Builds server replies by hand, parses them with Gson and LocationsData.parse, and round-trips
 * the tasks through RoomRepository. The tests check how a location's marker image, priority and id
 * are picked, which inputs make parsing throw, grouping by saved type, nested lists after
 * reloading, and both clearTasks overloads.
 */
package ru.zenlelix.topcontrol.tasks

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import ru.zenlelix.topcontrol.ServerTest
import ru.zenlelix.topcontrol.data.models.tasks.TaskItem
import ru.zenlelix.topcontrol.data.repositories.api.models.response.tasks.locations.LocationsData
import ru.zenlelix.topcontrol.data.repositories.room.RoomRepository

/** The rules under the list and the card: parsing the server's locations, and Room's task save, grouping and clearing. */
class TaskRulesTest : ServerTest() {

    /**
     * more is pasted inside the braces as it is, so it must begin with a comma.
     */
    private fun task(id: Int, more: String = "") = """{"execution_id":$id,"actor_id":7,"name":"t$id"$more}"""

    private fun parse(locations: String, tests: String = "") =
        Gson().fromJson("""{"executions_available":[$locations],"tests_assigned":[$tests]}""", LocationsData::class.java).parse()

    /**
     * Location one holds tasks 1 to 4: tasks 2 and 3 share priority 7, with images m2 and m3, and
     * task 4 has priority 9 but no image. Location two holds task 5, which has an image but no
     * priority. Only task 2 has its own coord, times and lists.
     */
    private val json = """{"coord":[1.5,2.5],"tasks":[${task(1, ""","marker_image":"m1","marker_priority":5""")},
        ${task(2, ""","marker_image":"m2","marker_priority":7,"coord":[9,9],"planned_start_time":100,"planned_finish_time":200,
        "measures":[{"id":4,"name":"S","value":"120"}],"dimensions":[{"name":"N","value":"V"},{"name":"K","value":"W"}],"data":{"files":[{"url":"f"}]},"location":[[1,1],[2,2]],"polygon":[[3,3]]""")},
        ${task(3, ""","marker_image":"m3","marker_priority":7""")},${task(4, ""","marker_priority":9""")}]},
        {"coord":[3.0,4.0],"tasks":[${task(5, ""","marker_image":"m5"""")}]}"""

    @Test
    fun parsesLocationsByTheirRules() {
        val data = parse(json, task(6))
        val (first, second) = data.tasksAvailable!!
        // Task 4's higher priority is passed over because it has no image. Of the two priority-7
        // tasks, the first gives the marker its image, and the id is the hash of the location's
        // coord list.
        assertEquals(listOf("m2", 7, arrayListOf(1.5, 2.5).hashCode()), listOf(first.tintUrl, first.markerPriority, first.id))
        assertEquals(listOf("http://default", 0), listOf(second.tintUrl, second.markerPriority))
        val t2 = first.tasks[1]
        // Task 2's own coord [9,9] gives way to its location's coord, and timestamps in seconds
        // become milliseconds: 100 → 100_000.
        assertEquals(listOf(first.id, arrayListOf(1.5, 2.5), 100_000L, 200_000L, listOf(0, 1)),
                     listOf(t2.markerId, t2.coord, t2.plannedStartTime, t2.plannedFinishTime, t2.dimensions!!.map { it.id }))
        assertNull(data.tasksAssigned)
        assertEquals(0, data.testingAssigned!!.single().markerId)
        assertThrows(Throwable::class.java) { parse("""{"tasks":[${task(7)}]}""") }
        assertThrows(Throwable::class.java) { parse("""{"coord":[1,2],"tasks":[{"execution_id":8,"actor_id":7}]}""") }
    }

    @Test
    fun roomSavesGroupsAndClearsTasks() {
        val room = get<RoomRepository>()
        val markers = parse(json).tasksAvailable!!
        val tasks = markers.flatMap { it.tasks }
        room.saveTasks(tasks, "new").blockingAwait()
        // This task is saved under another type, so the loads and clears by "new" must leave it
        // alone.
        room.saveTasks(listOf(TaskItem(9, actorId = 7, name = "t9")), "in_progress").blockingAwait()

        val loaded = room.loadSavedMarkers("new").blockingGet()
        assertEquals(markers.map { it.id to it.tasks.map(TaskItem::executionId) }, loaded.map { it.id to it.tasks.map(TaskItem::executionId) })
        assertEquals(listOf("m2", 7), listOf(loaded[0].tintUrl, loaded[0].markerPriority))
        val t2 = loaded[0].tasks[1]
        assertEquals(listOf(tasks[1].measures, tasks[1].dimensions, tasks[1].taskDetails!!.files, "new"),
                     listOf(t2.measures, t2.dimensions, t2.taskDetails!!.files, t2.type))
        assertEquals(listOf(1, 2, 3, 4, 5), room.loadSavedTasks("new").blockingGet().map { it.executionId })

        val bare = listOf(tasks[1].copy(measures = null, dimensions = null, taskDetails = null, location = null, polygon = null))
        // Both Completables are built up front and subscribed by andThen after each fresh save of
        // all five tasks, so the same checks run for clearing by list and clearing by type.
        for (clear in listOf(room.clearTasks(listOf(tasks[1])), room.clearTasks("new"))) {
            room.saveTasks(tasks, "new").andThen(clear).blockingAwait()
            assertFalse(2 in room.loadSavedTasks("new").blockingGet().map { it.executionId })
            room.saveTasks(bare, "new").blockingAwait()
            // After either clear, re-saving task 2 with null collections reads every one back as
            // an empty list, including taskDetails with empty files.
            assertEquals(List(5) { emptyList<Any>() }, room.loadTask(2).blockingGet().run { listOf(measures, dimensions, taskDetails!!.files, location, polygon) })
        }
        assertEquals(listOf(2), room.loadSavedMarkers("new").blockingGet().flatMap { it.tasks.map(TaskItem::executionId) })
        assertEquals(listOf(9), room.loadSavedTasks("in_progress").blockingGet().map { it.executionId })
    }
}
