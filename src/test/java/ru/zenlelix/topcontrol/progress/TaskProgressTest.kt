/*
 * Runs the task execution screens end to end in Robolectric against the test server. The screens
 * are the questions list, the components of one question, the check-in, gallery and polygon
 * activities, and the document signing flow. Each test opens TaskProgressActivity through `open`
 * with intent extras, clicks views, and calls `idle` or `until` so queued work finishes before
 * assertions. The results are checked on both sides: server.state records what was sent, and
 * RoomRepository records what stayed local.
 */
package ru.zenlelix.topcontrol.progress

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.RECORD_AUDIO
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.ServerTest
import ru.zenlelix.topcontrol.buissness.task_progress.TaskProgressInteractor
import ru.zenlelix.topcontrol.data.models.task.AttachmentItem
import ru.zenlelix.topcontrol.data.models.task.ComponentIdItem
import ru.zenlelix.topcontrol.data.models.task.PolygonPointItem
import ru.zenlelix.topcontrol.data.models.task.answers.GalleryAnswer
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.ComponentType
import ru.zenlelix.topcontrol.data.repositories.room.RoomRepository
import ru.zenlelix.topcontrol.ui.fullscreen_checkin.views.FullscreenCheckinActivity
import ru.zenlelix.topcontrol.ui.fullscreen_gallery.views.FullscreenGalleryActivity
import ru.zenlelix.topcontrol.ui.fullscreen_polygon.views.FullscreenPolygonActivity
import ru.zenlelix.topcontrol.ui.main.views.MainActivity
import ru.zenlelix.topcontrol.ui.paper_template.views.PaperTemplateFragment
import ru.zenlelix.topcontrol.ui.paper_template_login.views.PaperTemplateLoginFragment
import ru.zenlelix.topcontrol.ui.task_progress.viewmodels.components.AudioComponentViewModel
import ru.zenlelix.topcontrol.ui.task_progress.views.TaskComponentsFragment
import ru.zenlelix.topcontrol.ui.task_progress.views.TaskProgressActivity
import ru.zenlelix.topcontrol.ui.task_progress.views.TaskQuestionsFragment

/** A task executed and sent, the bulk send of the marked ones, a generated document signed, photos, polygon, GPS. */
class TaskProgressTest : ServerTest() {

    /**
     * setup() drives the activity to resumed, and idle() then drains pending main-thread work
     * before any view is read.
     */
    private fun open(extra: Intent.() -> Unit) =
        Robolectric.buildActivity(TaskProgressActivity::class.java, Intent(app, TaskProgressActivity::class.java).apply(extra)).setup().also { idle() }

    /**
     * The fragment now shown in the container; the screen's state is judged by its type.
     */
    private val TaskProgressActivity.top get() = supportFragmentManager.findFragmentById(R.id.container)

    /**
     * Polls up to 300 times with 10 ms sleeps (about 3 s) and never fails on its own; the cast
     * after it fails if the state was not reached.
     */
    private fun until(done: () -> Boolean) = repeat(300) { if (!done()) Thread.sleep(10).also { idle() } }

    @Test
    fun executesTaskAndSendsAnswers() {
        login()
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, RECORD_AUDIO)
        // "detail" carries execution id paired with an opening mode; here the task opens for
        // editing.
        val c = open { putExtra("detail", 102 to "COMPLETE_TYPE_OPENED") }
        val a = c.get()
        var q = a.top as TaskQuestionsFragment
        assertEquals(View.VISIBLE, q.binding.btnComplete.visibility)
        // At first only one question is listed; the chain added later gives a second entry
        // (checked below as 2).
        assertEquals(1, q.binding.llQuestions.childCount)
        q.binding.llQuestions.getChildAt(0).performClick().also { idle() }
        var f = a.top as TaskComponentsFragment
        fun row(i: Int) = f.binding.llComponents.getChildAt(i)
        fun View.act() = findViewById<Button>(R.id.btn_action).performClick().also { idle() }
        val temperature = row(0).findViewById<EditText>(R.id.et_value)
        fun error() = row(0).findViewById<TextView>(R.id.tv_error).run { assertEquals(View.VISIBLE, visibility); text.toString() }
        // An empty required field and then an out-of-range 750 show two different errors in the
        // same row.
        assertEquals("Заполните поле", error())
        temperature.setText("750")
        assertEquals("От -30 до 30", error())
        temperature.setText("12.5")
        // The date row's action opens a DatePickerDialog, which is then set to three days ago.
        row(1).act()
        val day = Calendar.getInstance().apply { add(Calendar.DATE, -3) }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            updateDate(day[YEAR], day[MONTH], day[DAY_OF_MONTH])
            getButton(BUTTON_POSITIVE).performClick()
        }
        idle()
        // The date is shown as dd.MM.yyyy but sent as year-month-day without zero padding (checked
        // at the end).
        assertEquals(SimpleDateFormat("dd.MM.yyyy").format(day.time), row(1).findViewById<TextView>(R.id.tv_value).text)
        row(2).act()
        row(2).act()
        // The two taps must leave exactly one attachment in the audio view model; single() would
        // throw otherwise.
        val audio = a.viewModel.components.value!![2].second as AudioComponentViewModel
        // Gives the attachment file content so there is something to upload.
        File(audio.urls.single().attachmentItem.filePath).writeText("audio")
        // Two taps add chains at positions 2 and 3, and a long click on the first removes position
        // 2, so the answer sent is [3].
        row(3).act()
        row(3).act()
        row(3).findViewById<ViewGroup>(R.id.ll_items).getChildAt(0).performLongClick().also { idle() }
        row(4).act()
        // The check-in screen is built from the intent the progress activity fired; the simulated
        // GPS fix becomes the saved coordinates.
        val checkin = Robolectric.buildActivity(FullscreenCheckinActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location("gps").apply { latitude = 55.75; longitude = 37.61 })
        idle()
        checkin.binding.btnSave.performClick().also { idle() }
        assertTrue(checkin.isFinishing)
        // Cycles the activity as if returning from the check-in screen.
        c.pause().resume()
        f.binding.btnDone.performClick()
        // Saving runs off the main thread, so the test waits for the questions list to come back.
        until { a.top is TaskQuestionsFragment }
        q = a.top as TaskQuestionsFragment
        assertEquals(2, q.binding.llQuestions.childCount)
        // The second entry is the remaining chain at position 3; its price answer is sent under
        // key 201/3.
        q.binding.llQuestions.getChildAt(1).performClick().also { idle() }
        f = a.top as TaskComponentsFragment
        row(0).findViewById<EditText>(R.id.et_value).setText("150")
        f.binding.btnDone.performClick()
        until { a.top is TaskQuestionsFragment }
        (a.top as TaskQuestionsFragment).binding.btnComplete.performClick().also { idle() }
        // Completing the task leaves for MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        val e = server.state.executions[102]!!
        assertEquals("completed", e.status)
        // Keys each sent component as "id/answeredPosition"; Gson prints a numeric id without
        // quotes, giving e.g. "101/1".
        val ans = e.answers!!.getAsJsonArray("components").associate { it.asJsonObject.run { "${get("id")}/${get("answeredPosition")}" to this } }
        assertEquals(12.5, ans["101/1"]!!["numericAnswer"].asDouble, 0.0)
        assertEquals("${day[YEAR]}-${day[MONTH] + 1}-${day[DAY_OF_MONTH]}", ans["102/1"]!!["stringAnswer"].asString)
        // The audio answer refers to the id of the one uploaded attachment.
        assertEquals("[${e.attachments.single()["id"]}]", ans["103/1"]!!["listAnswer"].toString())
        assertEquals("[3]", ans["104/1"]!!["listAnswer"].toString())
        assertEquals(55.75, ans["105/1"]!!["checkInAnswer"].asJsonObject["latitude"].asDouble, 0.0)
        assertEquals(150.0, ans["201/3"]!!["numericAnswer"].asDouble, 0.0)
        assertEquals("AUDIO", e.attachments.single()["type"].asString)
    }

    @Test
    fun sendsEveryExecutionMarkedComplete() {
        login()
        val i = get<TaskProgressInteractor>()
        val r = get<RoomRepository>()
        // Both executions are prepared locally and marked complete before the screen opens.
        listOf(102, 103).forEach { i.prepareExecution(it).andThen(r.markExecutionComplete(it, true)).blockingAwait() }
        // Locked because the test server reads this state from another thread; with status
        // "available", sending 103 is refused.
        synchronized(server.state) { server.state.executions[103]!!.status = "available" }
        // The bulk-send extra makes the activity send every marked execution and then finish.
        val a = open { putExtra("TASK_SEND_ALL_MARKED", true) }.get()
        assertEquals("Идет загрузка заданий 2 из 2", a.binding.tvLoadingCount.text)
        // The rejected execution is reported by a toast with the server's reason.
        assertEquals("Задание 103 не отправлено: Задание «Контрольная закупка» не взято в работу", ShadowToast.getTextOfLatestToast())
        assertTrue(a.isFinishing)
        assertEquals("completed", server.state.executions[102]!!.status)
        // Only the failed execution stays marked complete for a later try.
        assertEquals(listOf(103), r.getCompleteExecutionsIds().blockingGet())
    }

    @Test
    fun signsGeneratedDocument() {
        login()
        val a = open { putExtra("detail", 103 to "COMPLETE_TYPE_OPENED") }.get()
        (a.top as TaskQuestionsFragment).binding.btnDocuments.performClick().also { idle() }
        (a.top as PaperTemplateFragment).binding.llTemplates.getChildAt(1).performClick().also { idle() }
        val f = a.top as PaperTemplateLoginFragment
        f.binding.authSignInTextView.performClick().also { idle() }
        // The first sign-in has no credentials and is refused with HTTP 401.
        assertTrue(f.viewModel.errorLiveData.value!!.message!!.startsWith("HTTP 401"))
        f.requireView().findViewById<EditText>(R.id.et_login).setText("crypto")
        f.requireView().findViewById<EditText>(R.id.et_password).setText("crypto123")
        f.binding.authSignInTextView.performClick().also { idle() }
        // A successful sign-in shows a chooser of signing certificates; picking the first signs
        // the document.
        val d = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Петров Иван (до 31.12.2026)", d.listView.adapter.getItem(0))
        d.listView.performItemClick(null, 0, 0).also { idle() }
        // The signed document is a local file whose path the view model publishes.
        val text = File(f.viewModel.singedPaperTemplateUrl.value!!).readText()
        assertTrue(text, text.startsWith("АКТ ОСМОТРА\nЗадание: Контрольная закупка (№103)") && "Подписано: Петров Иван" in text)
        f.binding.share.performClick()
        val chooser = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // Sharing wraps a send intent in a chooser and passes the file as a content URI, not a
        // file path.
        val stream = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", stream.scheme)
        assertEquals(text, app.contentResolver.openInputStream(stream)!!.reader().readText())
    }

    @Test
    fun showsPhotosPolygonAndAsksForGps() {
        login()
        get<TaskProgressInteractor>().prepareExecution(102).blockingAwait()
        val r = get<RoomRepository>()
        val id = ComponentIdItem(103, 1, 1, 10, 102)
        // Two photo attachments, ids 5 and 6, are stored for component 103 and then listed as its
        // gallery answer.
        listOf(5, 6).forEach { r.setFileAttachment(AttachmentItem(it, "/p$it.png", ComponentType.PHOTO, 102, 103, false)) }
        r.setAnswer(id, GalleryAnswer(listOf(5, 6), null))
        // The points are stored with order numbers 2 then 1; the polygon screen lists them by that
        // number, not by insert order.
        r.setPolygonItem(id, PolygonPointItem(55.7, 37.6, 2))
        r.setPolygonItem(id, PolygonPointItem(55.8, 37.5, 1))
        val a = open { putExtra("detail", 102 to "COMPLETE_TYPE_OPENED") }.get()
        // The pair selects the component and attachment 6, so the gallery opens on the second of
        // two photos.
        a.viewModel.router.navigateTo("TASK_COMPONENT_FULLSCREEN_GALLERY", id to 6)
        val g = Robolectric.buildActivity(FullscreenGalleryActivity::class.java, shadowOf(a).nextStartedActivity).setup().get().also { idle() }
        assertEquals("2 / 2", g.binding.tvCounter.text)
        g.binding.ivPhoto.performClick()
        assertEquals("1 / 2", g.binding.tvCounter.text)
        a.viewModel.router.navigateTo("TASK_COMPONENT_FULLSCREEN_POLYGON", id)
        val p = Robolectric.buildActivity(FullscreenPolygonActivity::class.java, shadowOf(a).nextStartedActivity).setup().get().also { idle() }
        assertEquals("1. 55.8, 37.5\n2. 55.7, 37.6", p.binding.tvPoints.text.toString())
        // Opening for editing asks for fine location at once.
        assertEquals(ACCESS_FINE_LOCATION, shadowOf(a).lastRequestedPermission.requestedPermissions.single())
        // -1 means the permission was denied, and then no GPS dialog appears.
        a.onRequestPermissionsResult(18, arrayOf(ACCESS_FINE_LOCATION), intArrayOf(-1))
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        // 0 means it was granted; the activity then asks for location to be turned on.
        a.onRequestPermissionsResult(18, arrayOf(ACCESS_FINE_LOCATION), intArrayOf(0))
        val d = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(app.getString(R.string.task_detail_need_gps), shadowOf(d).title)
        d.getButton(BUTTON_POSITIVE).performClick().also { idle() }
        // The positive button opens the system location settings; the negative one closes the task
        // screen.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(a).nextStartedActivity.action)
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick().also { idle() }
        assertTrue(a.isFinishing)
        val ro = open { putExtra("detail", 102 to "COMPLETE_TYPE_COMPLETED") }.get()
        // In completed mode nothing is requested.
        assertNull(shadowOf(ro).lastRequestedPermission)
    }
}
