/*
 * Adapts ViewDataBinding to hand-written bindings through a dirty flag: setVariable and field
 * changes set it, and executeBindings clears it before calling the subclass's bind.
 */
package ru.zenlelix.topcontrol.databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import ru.zenlelix.topcontrol.BR

/** Shared part of the hand-written bindings: keeps the variable and redoes bind when it or an observed LiveData changes. */
abstract class BaseBinding<V>(root: View, private val variableId: Int = BR.viewModel, localFieldCount: Int = 0) :
    ViewDataBinding(null, root, localFieldCount) {

    var data: V? = null
        private set
    private var dirty = true

    @Suppress("UNCHECKED_CAST")
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Other ids return false, and the unchecked cast does not check the value's type.
        if (variableId != this.variableId) return false
        data = value as V?
        invalidateAll()
        return true
    }

    override fun executeBindings() {
        dirty = false
        bind(data)
    }

    protected open fun bind(data: V?) {
    }

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    override fun hasPendingBindings() = dirty

    /**
     * Returning true asks ViewDataBinding to schedule a rebind for a registered LiveData.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        dirty = true
        return true
    }
}
