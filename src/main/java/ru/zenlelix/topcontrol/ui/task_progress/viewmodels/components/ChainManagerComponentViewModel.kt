/*
 * Backs a component whose answer is a list of chains, mirroring that list in an observable list
 * for the UI and in the component's answer. Adding or deleting goes through the interactor, and
 * each success callback replaces the observable list, the answer and values with the list the
 * interactor returns, so later calls always send the latest list. After an add, the isolated
 * components of the last chain in the returned list are also loaded.
 */
package ru.zenlelix.topcontrol.ui.task_progress.viewmodels.components

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import ru.zenlelix.topcontrol.buissness.task_progress.ITaskProgressInteractor
import ru.zenlelix.topcontrol.data.models.task.ComponentItem
import ru.zenlelix.topcontrol.data.models.task.answers.chain_manager.ChainInComponentItem
import ru.zenlelix.topcontrol.data.models.task.answers.chain_manager.ChainManagerAnswer
import ru.zenlelix.topcontrol.ui.common.loading.LoadingLiveData
import ru.zenlelix.topcontrol.utils.rx.general.RxSchedulersAbs
import ru.zenlelix.topcontrol.utils.update
import ru.terrakok.cicerone.Router

class ChainManagerComponentViewModel(
        val componentItem: ComponentItem,
        val producedChainId: Int,
        var values: List<ChainInComponentItem>?,
        inter: ITaskProgressInteractor,
        rxSchedulers: RxSchedulersAbs,
        val router: Router,
        override val parentLiveData: LoadingLiveData
) : BaseComponentViewModel<List<ChainInComponentItem>>(componentItem, values, inter, rxSchedulers, parentLiveData) {
    /**
     * Observable copy of the chains for binding; it starts as a copy of values, or empty when
     * values is null.
     */
    val chains: ObservableList<ChainInComponentItem> = ObservableArrayList<ChainInComponentItem>()

    init {
        chains.addAll(values ?: emptyList())
    }

    fun onClickedAdd() {
        // The current values (or an empty list) and producedChainId go to the interactor, which
        // returns the full updated list rather than only the new chain.
        sub(interactor.addChainToChainManager(component.id, values ?: emptyList(), producedChainId),
                {
                    chains.update(it)
                    updateComponentValue(it)
                    // Load the isolated components of the newly added chain
                    val item = it.last()
                    // This assumes the newly added chain is the last item of the returned list;
                    // its result is ignored.
                    sub(interactor.getIsolatedComponentsCompletable(item.executionId, item.id, item.position),
                            {})

                })
    }

    fun onClickedDelete(pos: Int) {
        // An out-of-range position, such as -1 or chains.size, does nothing because getOrNull
        // returns null.
        chains.getOrNull(pos)?.let {
            sub(interactor.deleteChainToChainManager(component, it),
                    {
                        // Here it is the list returned by the delete, not the deleted chain.
                        chains.update(it)
                        updateComponentValue(it)
                    })
        }
    }

    /**
     * A null fixedSize counts as not fixed, so adding is allowed only when permissionType is null
     * and fixedSize is null or false.
     */
    fun canAddNewChain(): Boolean = componentItem.permissionType == null && componentItem.fixedSize != true

    /**
     * Updates both the answer object and values, so the next add sends the current list.
     */
    private fun updateComponentValue(list: List<ChainInComponentItem>) {
        (componentItem.answer as ChainManagerAnswer).value = list
        values = list
    }
}
