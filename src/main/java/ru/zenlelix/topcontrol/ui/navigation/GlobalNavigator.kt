/*
 * Maps screen keys to intents or fragments for the navigator library. Activity keys build an
 * intent from the given context or, when it is null, from the activity the navigator was made
 * with. The two fragment keys create fragments for the container. Each key expects its data in a
 * fixed type and casts it unchecked.
 */
package ru.zenlelix.topcontrol.ui.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import ru.zenlelix.topcontrol.data.models.tasks.TaskItem
import ru.zenlelix.topcontrol.ui.fullscreen_gallery.views.FullscreenGalleryActivity
import ru.zenlelix.topcontrol.ui.login.views.LoginActivity
import ru.zenlelix.topcontrol.ui.main.views.MainActivity
import ru.zenlelix.topcontrol.ui.paper_template_login.views.PaperTemplateLoginFragment
import ru.zenlelix.topcontrol.ui.support.views.SupportViewIssueFragment
import ru.zenlelix.topcontrol.ui.task_details.views.TaskDetailsActivity
import ru.zenlelix.topcontrol.ui.task_progress.views.TaskProgressActivity
import ru.terrakok.cicerone.android.SupportAppNavigator

/** The screens every activity opens by key; other keys give null, for the activity's own navigator. */
open class GlobalNavigator(activity: FragmentActivity, containerId: Int) :
    SupportAppNavigator(activity, containerId) {

    private val navigatorActivity = activity

    override fun createActivityIntent(context: Context?, screenKey: String, data: Any?): Intent? {
        // Falls back to the stored activity when no context is passed.
        val from = context ?: navigatorActivity
        return when (screenKey) {
            "MAIN" -> Intent(from, MainActivity::class.java)
            "LOGIN" -> Intent(from, LoginActivity::class.java)
            "TASK_DETAILS" -> TaskDetailsActivity.getIntent(from, data as Pair<TaskItem, String>)
            // TaskProgressActivity reads the Pair<executionId, status> from "detail".
            "TASK_PROGRESS" -> Intent(from, TaskProgressActivity::class.java).apply {
                putExtra("detail", data as Pair<Int, String>)
            }
            "GALLERY" -> Intent(from, FullscreenGalleryActivity::class.java).putExtras(data as Bundle)
            else -> null
        }
    }

    override fun createFragment(screenKey: String, data: Any?): Fragment? =
        when (screenKey) {
            "SUPPORT_VIEW_ISSUE" -> SupportViewIssueFragment.newInstance(data)
            "PAPER_TEMPLATE_CRYPTO" -> {
                // Data must be a Pair of the url and the execution id, in that order.
                val (url, executionId) = data as Pair<String, Int>
                PaperTemplateLoginFragment.newInstance(url, executionId)
            }
            else -> null
        }
}
