/*
 * Opens SupportViewIssueFragment through GlobalRouter inside MainActivity, first for a local draft
 * and then for an issue the server knows. The local draft's attachment is a content URI served by
 * a stub provider registered under authority "t", whose only job is to report a MIME type. For the
 * server issue, title, attachments and change history come from the server rather than from the
 * SupportIssue passed in. A tap on an attachment starts FullscreenGalleryActivity.
 */
package ru.zenlelix.topcontrol.support

import android.content.ContentProvider
import android.content.ContentValues
import android.net.Uri
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.ServerTest
import ru.zenlelix.topcontrol.data.models.support.SupportIssue
import ru.zenlelix.topcontrol.ui.fullscreen_gallery.views.FullscreenGalleryActivity
import ru.zenlelix.topcontrol.ui.main.views.MainActivity
import ru.zenlelix.topcontrol.ui.navigation.GlobalRouter
import ru.zenlelix.topcontrol.ui.support.views.SupportViewIssueFragment

/** A support issue opened by its screen key, local or from the server; an attachment opens the gallery. */
class SupportViewIssueTest : ServerTest() {

    @Test
    fun showsLocalAndServerIssueAndOpensGallery() {
        // Any URI under authority "t" reports image/jpeg; the other calls return empty results.
        ShadowContentResolver.registerProviderInternal("t", object : ContentProvider() {
            override fun onCreate() = true
            override fun getType(uri: Uri) = "image/jpeg"
            override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
            override fun insert(u: Uri, v: ContentValues?) = null
            override fun delete(u: Uri, s: String?, a: Array<String>?) = 0
            override fun update(u: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        })
        login()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Each call navigates by screen key and returns the fragment that replaced the previous
        // one in tasks_container.
        fun open(issue: SupportIssue): SupportViewIssueFragment {
            get<GlobalRouter>().navigateTo("SUPPORT_VIEW_ISSUE", issue)
            idle()
            return main.supportFragmentManager.findFragmentById(R.id.tasks_container) as SupportViewIssueFragment
        }
        // stateId 0 with no id is shown from the passed object alone, including its local
        // attachments.
        val local = open(SupportIssue(stateId = 0, title = "Черновик", localAttachments = listOf("content://t/1.jpg")))
        assertEquals("Черновик", local.binding.tvIssueTitle.text.toString())
        assertEquals(listOf("image/jpeg"), local.viewModel.attachments.map { it.mimeType })
        val f = open(SupportIssue(id = 1, stateId = 2, projectName = "Мобильное приложение", topicName = "Ошибка в работе"))
        // The title shown comes from the server, not from the object passed in, which has none.
        assertEquals("Не загружается фото", f.binding.tvIssueTitle.text.toString())
        // Project and topic are joined with " / ".
        assertEquals("Мобильное приложение / Ошибка в работе", f.binding.tvIssueProject.text.toString())
        assertEquals(listOf("image/png", "text/plain"), f.viewModel.attachments.map { it.mimeType })
        // Only the final change is flagged as last.
        assertEquals(listOf("1" to false, "2" to true), f.viewModel.issueChanges.map { it.index to it.last })
        f.binding.rvAttachments.getChildAt(1).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(FullscreenGalleryActivity::class.java.name, intent.component?.className)
        val gallery = Robolectric.buildActivity(FullscreenGalleryActivity::class.java, intent).setup().get()
        // The tapped second attachment opens as item 2 of 2.
        assertEquals("2 / 2", gallery.findViewById<TextView>(R.id.tv_counter).text.toString())
    }
}
