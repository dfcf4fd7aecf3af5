package ru.zenlelix.topcontrol.databinding

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import ru.zenlelix.topcontrol.BR
import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.ui.paper_template_login.viewmodels.PaperTemplateLoginViewModel

/**
 * Hand-written in the style of the data-binding compiler's output for
 * R.layout.fragment_paper_template_login. The two EditTexts are bound both ways to
 * viewModel.login and viewModel.password.
 */
class FragmentPaperTemplateLoginBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val toolbar: ToolbarIncludeBinding = ToolbarIncludeBinding.bind(root.findViewById(R.id.toolbar))
    @JvmField
    val etLogin: EditText = root.findViewById(R.id.et_login)
    @JvmField
    val etPassword: EditText = root.findViewById(R.id.et_password)
    @JvmField
    val authSignInTextView: TextView = root.findViewById(R.id.auth_sign_in_text_view)
    @JvmField
    val share: TextView = root.findViewById(R.id.share)

    var viewModel: PaperTemplateLoginViewModel? = null
        private set

    init {
        etLogin.addTextChangedListener(TextToLiveData { viewModel?.login })
        etPassword.addTextChangedListener(TextToLiveData { viewModel?.password })
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != BR.viewModel) return false
        viewModel = value as PaperTemplateLoginViewModel?
        executeBindings()
        return true
    }

    /**
     * View-model values reach the fields; the watchers above carry edits back.
     */
    override fun executeBindings() {
        viewModel?.let {
            setTextIfChanged(etLogin, it.login.value)
            setTextIfChanged(etPassword, it.password.value)
        }
    }

    override fun invalidateAll() {
        executeBindings()
    }

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    private fun setTextIfChanged(editText: EditText, text: String?) {
        if (text != null && text != editText.text.toString()) editText.setText(text)
    }

    private class TextToLiveData(val target: () -> MutableLiveData<String>?) : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            target()?.let { if (it.value != s.toString()) it.value = s.toString() }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPaperTemplateLoginBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_paper_template_login, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): FragmentPaperTemplateLoginBinding =
            FragmentPaperTemplateLoginBinding(DataBindingUtil.getDefaultComponent(), view)
    }
}
