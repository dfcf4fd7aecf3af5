/*
 * Builds a list screen on top of the data-binding fragment. During setupUi, which runs after the
 * view model is bound, the view model's observable items are wrapped in a BaseObservableAdapter
 * with the item layout and set on the RecyclerView. A pull on the swipe layout calls the view
 * model's refresh.
 */
package ru.zenlelix.topcontrol.ui.common.fragments

import androidx.annotation.LayoutRes
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ru.zenlelix.topcontrol.ui.common.adapters.BaseObservableAdapter
import ru.zenlelix.topcontrol.ui.common.view.WrapContentLinearLayoutManager
import ru.zenlelix.topcontrol.ui.common.viewmodels.BaseListViewModel

abstract class BaseListFragment<ViewModel : BaseListViewModel<Item>, DataBinding : ViewDataBinding, ItemDataBinding : ViewDataBinding, Item> :
        BaseDatabindingFragment<ViewModel, DataBinding>() {

    override fun setupUi() {
        super.setupUi()
        setupRecyclerView(this.viewModel.items)
    }

    open fun setupRecyclerView(items: ObservableList<Item>) {
        setupRecyclerView(getRecyclerView(), BaseObservableAdapter(items, getItemLayoutId()), getSwipeToRefreshLayout())
    }

    open fun <ItemDataBinding : ViewDataBinding> setupRecyclerView(recyclerView: RecyclerView,
                                                                   baseAdapter: BaseObservableAdapter<Item, ItemDataBinding>,
                                                                   swipeToRefreshLayout: SwipeRefreshLayout?) {
        val context = recyclerView.context
        recyclerView.layoutManager = WrapContentLinearLayoutManager(context)
        recyclerView.adapter = baseAdapter
        // The overload accepts a null layout so a list can be set up without pull-to-refresh; in
        // that case no listener is set.
        if (swipeToRefreshLayout != null) {
            swipeToRefreshLayout.setOnRefreshListener(SwipeToRefreshListListener())
        }
    }

    @LayoutRes
    protected abstract fun getItemLayoutId(): Int

    protected abstract fun getRecyclerView(): RecyclerView

    protected abstract fun getSwipeToRefreshLayout(): SwipeRefreshLayout

    /**
     * Inner, so each pull reads viewModel from the enclosing fragment at that moment.
     */
    private inner class SwipeToRefreshListListener : SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            viewModel.refresh()
        }
    }
}
