/*
 * Looks up the login, password and url fields, the login button and the error label once. Each id
 * must be present in the layout, or construction throws.
 */
package ru.zenlelix.topcontrol.databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import ru.zenlelix.topcontrol.R

class ActivityLoginBinding(root: View) : BaseBinding<Any>(root) {
    val etLogin: EditText = root.findViewById(R.id.et_login)
    val etPassword: EditText = root.findViewById(R.id.et_password)
    val etUrl: EditText = root.findViewById(R.id.et_url)
    val btnLogin: Button = root.findViewById(R.id.btn_login)
    val tvError: TextView = root.findViewById(R.id.tv_error)
}
