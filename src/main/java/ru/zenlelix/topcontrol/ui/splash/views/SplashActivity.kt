/*
 * Picks the first screen and finishes itself, so it leaves the back stack. Unauthorized users get
 * the login screen. Otherwise the main screen opens, with the task card stacked on it when the
 * intent carries the deeplink and a task id.
 */
package ru.zenlelix.topcontrol.ui.splash.views

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import ru.zenlelix.topcontrol.ui.login.views.LoginActivity
import ru.zenlelix.topcontrol.ui.main.views.MainActivity
import ru.zenlelix.topcontrol.ui.splash.viewmodels.SplashViewModel
import ru.zenlelix.topcontrol.ui.task_details.views.TaskDetailsActivity

/** Launcher; the tracking notification's "deeplink" = "execution_detail" opens the task card above the main screen. */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = ViewModelProviders.of(this).get(SplashViewModel::class.java)
        viewModel.onBindView(application)

        if (!viewModel.isAuthorized()) {
            startActivity(Intent(this, LoginActivity::class.java))
        } else {
            val main = Intent(this, MainActivity::class.java)
            val taskId = intent.getIntExtra("task_id_extra_key", -1)
            // -1 is the default for a missing id; startActivities puts the main screen under the
            // task card, so back leads to it.
            if (intent.getStringExtra("deeplink") == "execution_detail" && taskId != -1) {
                startActivities(arrayOf(main, TaskDetailsActivity.getIntent(this, mapOf("id" to taskId.toString()))))
            } else {
                startActivity(main)
            }
        }
        finish()
    }
}
