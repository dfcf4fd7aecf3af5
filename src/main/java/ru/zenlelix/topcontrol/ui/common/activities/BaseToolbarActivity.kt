package ru.zenlelix.topcontrol.ui.common.activities

import android.view.Menu
import android.view.MenuItem
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import ru.zenlelix.topcontrol.ui.common.view.ToolbarType
import ru.zenlelix.topcontrol.ui.common.viewmodels.BaseLifecycleViewModel

/**
 * A data-binding activity with a toolbar of its layout: the toolbar shows toolbarType's title
 * and the icon buttons added by addToolbarItem.
 */
abstract class BaseToolbarActivity<ViewModel : BaseLifecycleViewModel, DataBinding : ViewDataBinding> :
    BaseDatabindingActivity<ViewModel, DataBinding>() {

    val toolbarType = ToolbarType()

    abstract fun getToolbar(): Toolbar

    override fun setupBinding() {
        super.setupBinding()
        setupToolbar(toolbarType)
    }

    /**
     * Called once, when the activity is created.
     */
    protected open fun setupToolbar(toolbarType: ToolbarType) {
        toolbarType.title.observe(this, Observer { getToolbar().title = it })
    }

    fun clearToolbarItems() {
        getToolbar().menu.clear()
    }

    /**
     * An icon button at the end of the toolbar; a tap calls onClick.
     */
    fun addToolbarItem(@DrawableRes icon: Int, onClick: () -> Unit) {
        getToolbar().menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "")
            .setIcon(icon)
            .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
            .setOnMenuItemClickListener {
                onClick()
                true
            }
    }
}
