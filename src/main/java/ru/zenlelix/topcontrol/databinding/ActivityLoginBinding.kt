package ru.zenlelix.topcontrol.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import ru.zenlelix.topcontrol.BR
import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.ui.login.viewmodels.LoginViewModel

/**
 * Hand-written in the style of the data-binding compiler's output for R.layout.activity_login.
 */
class ActivityLoginBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val etLogin: EditText = root.findViewById(R.id.et_login)

    @JvmField
    val etPassword: EditText = root.findViewById(R.id.et_password)

    @JvmField
    val etUrl: EditText = root.findViewById(R.id.et_url)

    @JvmField
    val btnLogin: Button = root.findViewById(R.id.btn_login)

    @JvmField
    val tvError: TextView = root.findViewById(R.id.tv_error)

    var viewModel: LoginViewModel? = null
        private set

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != BR.viewModel) return false
        viewModel = value as LoginViewModel?
        return true
    }

    override fun executeBindings() {
    }

    override fun invalidateAll() {
    }

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityLoginBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_login, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ActivityLoginBinding = ActivityLoginBinding(DataBindingUtil.getDefaultComponent(), view)
    }
}
