/*
 * Drives TaskDetailsActivity, the task card, and checks the results on the test server and in
 * RoomRepository. A card opened by id can be replaced by a new intent; taking that task assigns it
 * and opens TaskProgressActivity. The close menu item behaves three ways: it asks for a rejection
 * reason for an opened task, it asks for a plain confirmation when the card was opened by id, and
 * it reports no network when offline. File links ask for storage permission before downloading,
 * and a later tap opens the saved file.
 */
package ru.zenlelix.topcontrol.tasks

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.ServerTest
import ru.zenlelix.topcontrol.buissness.opened_tasks.OpenedTasksInteractor
import ru.zenlelix.topcontrol.data.repositories.room.RoomRepository
import ru.zenlelix.topcontrol.ui.task_details.views.TaskDetailsActivity
import ru.zenlelix.topcontrol.ui.task_progress.views.TaskProgressActivity
import ru.zenlelix.topcontrol.ui.task_progress.views.TaskQuestionsFragment
import ru.zenlelix.topcontrol.utils.FileUtils
import java.io.File

/** The task card takes a task on offer; its close button cancels with a reason, clears, or tells of no network; its files load behind the storage permission. */
class TaskCardTest : ServerTest() {

    /**
     * setup() resumes the card, and idle() lets its data load before views are read.
     */
    private fun card(intent: Intent) = Robolectric.buildActivity(TaskDetailsActivity::class.java, intent).setup().also { idle() }

    /**
     * Fires the toolbar menu item with id 0, the card's close action.
     */
    private fun close(card: TaskDetailsActivity) = card.getToolbar().menu.performIdentifierAction(0, 0).also { idle() }

    /**
     * Depth-first search of the view tree for a TextView with exactly this text.
     */
    private fun View.shows(text: String): Boolean =
        this is TextView && this.text.toString() == text || this is ViewGroup && (0 until childCount).any { getChildAt(it).shows(text) }

    @Test
    fun cardByIdTakesTheNewIntentsTaskIntoExecution() {
        login()
        val screen = card(TaskDetailsActivity.getIntent(app, mapOf("id" to "103")))
        // A new intent replaces the card for 103 with task 101, whose title is then shown.
        screen.newIntent(TaskDetailsActivity.getIntent(app, mapOf("id" to "101")))
        val card = screen.get()
        assertTrue(card.window.decorView.shows("Проверка выкладки"))
        card.findViewById<View>(R.id.btn_take).performClick()
        idle()
        // Taking the task updates the server and stores the task locally as in progress with its
        // execution data.
        assertEquals("assigned", server.state.executions[101]!!.status)
        val room = get<RoomRepository>()
        assertEquals("in_progress", room.loadTask(101).blockingGet().type)
        assertTrue(room.getExecution(101).isNotEmpty())
        // The card is paused before the started progress activity is built.
        screen.pause()
        val progress = Robolectric.buildActivity(TaskProgressActivity::class.java, shadowOf(card).nextStartedActivity).setup().get()
        idle()
        assertFalse(progress.viewModel.isReadOnly)
        assertTrue(progress.supportFragmentManager.fragments.any { it is TaskQuestionsFragment })
    }

    @Test
    fun closeCancelsWithReasonOrClearsOrSaysOffline() {
        login()
        val tasks = get<OpenedTasksInteractor>().loadTasks().blockingGet().associateBy { it.executionId }
        val room = get<RoomRepository>()
        var card = card(TaskDetailsActivity.getIntent(app, tasks.getValue(102) to "COMPLETE_TYPE_OPENED")).get()
        close(card)
        // An opened task asks for a rejection reason in a dialog fragment found by this tag.
        val dialog = card.supportFragmentManager.findFragmentByTag("RejectionReasonDialogTag")!!.requireView()
        // The radio button id becomes the rejection_reason_id sent to the server.
        dialog.findViewById<RadioGroup>(R.id.rg_reasons).check(2)
        dialog.findViewById<EditText>(R.id.et_comment).setText("Закрыто на учёт")
        dialog.findViewById<View>(R.id.btn_send).performClick()
        idle()
        val sent = server.state.executions[102]!!.cancellations.single()
        assertEquals(2 to "Закрыто на учёт", sent.get("rejection_reason_id").asInt to sent.get("comment").asString)
        // After cancelling, the card closes and the local copy is gone.
        assertTrue(card.isFinishing && room.loadTaskOrEmpty(102).blockingGet().isEmpty())

        // A card opened by id shows a plain confirmation instead of the reason dialog.
        card = card(TaskDetailsActivity.getIntent(app, mapOf("id" to "103"))).get()
        close(card)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(card.isFinishing && room.loadTaskOrEmpty(103).blockingGet().isEmpty())
        // Confirming clears only the local copy; the server status stays assigned.
        assertEquals("assigned", server.state.executions[103]!!.status)

        // No active network, so the close action shows the offline message instead of a dialog.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        card = card(TaskDetailsActivity.getIntent(app, tasks.getValue(103) to "COMPLETE_TYPE_OPENED")).get()
        close(card)
        assertTrue(card.window.decorView.shows("Сеть недоступна"))
    }

    @Test
    fun fileDownloadsOrOpensOnceStorageIsGranted() {
        login()
        val task = get<OpenedTasksInteractor>().loadTasks().blockingGet().first { it.executionId == 101 }
        val card = card(TaskDetailsActivity.getIntent(app, task to "COMPLETE_TYPE_OPENED")).get()
        val file = card.findViewById<ViewGroup>(R.id.ll_files).getChildAt(0) as TextView
        assertEquals("instruction.txt", file.text.toString())
        // A long click asks only for write access to external storage.
        file.performLongClick()
        val asked = shadowOf(card).lastRequestedPermission
        assertEquals(listOf(WRITE_EXTERNAL_STORAGE), asked.requestedPermissions.toList())
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE)
        // 0 means granted; the download then runs and saves under the documents directory in a
        // folder named by execution id.
        card.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(0))
        idle()
        val saved = File(FileUtils.documentsDirectory(), "101/instruction.txt")
        assertEquals("Сфотографируйте полку.\n", saved.readText())
        assertTrue(card.window.decorView.shows("Файл загружен: $saved"))
        // Once the file exists, a plain tap opens the saved copy.
        file.performClick()
        idle()
        assertEquals(saved.path, shadowOf(card).nextStartedActivity.data?.path)
    }
}
