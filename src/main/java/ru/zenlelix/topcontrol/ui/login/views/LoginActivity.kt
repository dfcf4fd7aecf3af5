/*
 * Wires the login form to LoginViewModel. It pre-fills the server address, starts a login on each
 * button press and puts any reported error message under the button. Its navigator opens screens
 * over the whole content area.
 */
package ru.zenlelix.topcontrol.ui.login.views

import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.databinding.ActivityLoginBinding
import ru.zenlelix.topcontrol.ui.common.activities.BaseDatabindingActivity
import ru.zenlelix.topcontrol.ui.login.viewmodels.LoginViewModel
import ru.zenlelix.topcontrol.ui.navigation.GlobalNavigator
import ru.terrakok.cicerone.Navigator

/** Login, password and server address; a failed sign-in shows the server's message under the button. */
class LoginActivity : BaseDatabindingActivity<LoginViewModel, ActivityLoginBinding>() {

    override fun getLayoutId() = R.layout.activity_login

    override fun setupBinding() {
        super.setupBinding()
        binding.etUrl.setText(viewModel.getServerUrl())
        binding.btnLogin.setOnClickListener {
            // The old message is cleared before each attempt, so a stale error does not stay
            // beside a new try.
            binding.tvError.text = null
            // Login and address are trimmed; the password is passed exactly as typed.
            viewModel.onClickedLogin(binding.etLogin.text.toString().trim(),
                                     binding.etPassword.text.toString(),
                                     binding.etUrl.text.toString().trim())
        }
    }

    override fun handleError(throwable: Throwable) {
        binding.tvError.text = throwable.message
    }

    override fun getNavigator(): Navigator = GlobalNavigator(this, android.R.id.content)
}
