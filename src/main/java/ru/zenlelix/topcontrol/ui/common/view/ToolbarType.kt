package ru.zenlelix.topcontrol.ui.common.view

import androidx.lifecycle.MutableLiveData

/**
 * What a screen's toolbar shows; the toolbar follows the title while the screen is shown.
 */
class ToolbarType {
    val title = MutableLiveData<String>()
}
