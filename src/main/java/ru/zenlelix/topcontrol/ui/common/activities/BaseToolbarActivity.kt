/*
 * Adds toolbar handling on top of BaseDatabindingActivity. After the base setupBinding, the
 * toolbar title follows toolbarType.title, and icon actions can be added or cleared at runtime.
 */
package ru.zenlelix.topcontrol.ui.common.activities

import android.view.Menu
import android.view.MenuItem
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import ru.zenlelix.topcontrol.ui.common.view.ToolbarType
import ru.zenlelix.topcontrol.ui.common.viewmodels.BaseLifecycleViewModel

/** A data-binding activity whose toolbar shows toolbarType's title and the icon buttons of addToolbarItem. */
abstract class BaseToolbarActivity<ViewModel : BaseLifecycleViewModel, DataBinding : ViewDataBinding> :
    BaseDatabindingActivity<ViewModel, DataBinding>() {

    val toolbarType = ToolbarType()

    abstract fun getToolbar(): Toolbar

    override fun setupBinding() {
        super.setupBinding()
        setupToolbar(toolbarType)
    }

    protected open fun setupToolbar(toolbarType: ToolbarType) {
        toolbarType.title.observe(this, Observer { getToolbar().title = it })
    }

    fun clearToolbarItems() {
        getToolbar().menu.clear()
    }

    fun addToolbarItem(@DrawableRes icon: Int, onClick: () -> Unit) {
        // Items get no id and an empty title, so they differ only by icon and listener, and
        // clearToolbarItems removes them all.
        getToolbar().menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "")
            .setIcon(icon)
            .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
            .setOnMenuItemClickListener {
                onClick()
                // Returning true marks the click as handled.
                true
            }
    }
}
