/*
 * Keeps the two login fields and the view model's login and password LiveData equal. Each side
 * writes only when the text differs, so the two directions cannot loop.
 */
package ru.zenlelix.topcontrol.databinding

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.MutableLiveData
import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.ui.paper_template_login.viewmodels.PaperTemplateLoginViewModel

/**
 * The two EditTexts are bound both ways to viewModel.login and viewModel.password.
 */
class FragmentPaperTemplateLoginBinding(root: View) : BaseBinding<PaperTemplateLoginViewModel>(root) {
    val toolbar = ToolbarIncludeBinding(root.findViewById(R.id.toolbar))
    val authSignInTextView: TextView = root.findViewById(R.id.auth_sign_in_text_view)
    val share: TextView = root.findViewById(R.id.share)
    private val etLogin: EditText = root.findViewById(R.id.et_login)
    private val etPassword: EditText = root.findViewById(R.id.et_password)

    /**
     * The watchers are set once in init, and they write nothing before a view model is set.
     */
    init {
        etLogin.doAfterTextChanged { setIfChanged(data?.login, it.toString()) }
        etPassword.doAfterTextChanged { setIfChanged(data?.password, it.toString()) }
    }

    /**
     * bind registers no LiveData, so it runs only after setVariable or invalidateAll. A null value
     * leaves the text unchanged.
     */
    override fun bind(data: PaperTemplateLoginViewModel?) {
        data?.login?.value?.let { if (it != etLogin.text.toString()) etLogin.setText(it) }
        data?.password?.value?.let { if (it != etPassword.text.toString()) etPassword.setText(it) }
    }

    /**
     * Equal text is skipped, so the setText in bind does not write the same value back.
     */
    private fun setIfChanged(target: MutableLiveData<String>?, text: String) {
        if (target != null && target.value != text) target.value = text
    }
}
