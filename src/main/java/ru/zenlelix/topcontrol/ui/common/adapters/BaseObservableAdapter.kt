/*
 * RecyclerView adapter that mirrors an ObservableList and binds one layout per row. While attached
 * to a RecyclerView, it listens to the list and turns each change callback into the matching
 * notify call; detaching stops the listening. Each row inflates layoutId through data binding and
 * receives its item and position.
 */
package ru.zenlelix.topcontrol.ui.common.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import ru.zenlelix.topcontrol.BR

/** Follows an ObservableList; each item's binding gets BR.item and BR.position. */
open class BaseObservableAdapter<T, B : ViewDataBinding>(
    private val items: ObservableList<T>,
    @LayoutRes private val layoutId: Int
) : RecyclerView.Adapter<BaseObservableAdapter.BindingViewHolder<B>>() {

    /**
     * Kept in a field so removeOnListChangedCallback receives the same object that was added.
     */
    private val listChangedCallback = object : ObservableList.OnListChangedCallback<ObservableList<T>>() {
        override fun onChanged(sender: ObservableList<T>) {
            notifyDataSetChanged()
        }

        override fun onItemRangeChanged(sender: ObservableList<T>, positionStart: Int, itemCount: Int) {
            notifyItemRangeChanged(positionStart, itemCount)
        }

        override fun onItemRangeInserted(sender: ObservableList<T>, positionStart: Int, itemCount: Int) {
            notifyItemRangeInserted(positionStart, itemCount)
        }

        override fun onItemRangeMoved(sender: ObservableList<T>, fromPosition: Int, toPosition: Int, itemCount: Int) {
            // notifyItemMoved covers a single item, so a moved range of itemCount items refreshes
            // the whole list instead.
            notifyDataSetChanged()
        }

        override fun onItemRangeRemoved(sender: ObservableList<T>, positionStart: Int, itemCount: Int) {
            notifyItemRangeRemoved(positionStart, itemCount)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        items.addOnListChangedCallback(listChangedCallback)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Without this removal, the list would keep referencing the adapter after its RecyclerView
        // lets go of it.
        items.removeOnListChangedCallback(listChangedCallback)
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<B> {
        // attachToParent is false because RecyclerView adds the row view itself.
        val binding: B = DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<B>, position: Int) {
        holder.binding.setVariable(BR.item, items[position])
        holder.binding.setVariable(BR.position, position)
        // Applies the bindings now rather than on the next frame, so the row is measured with its
        // new content.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = items.size

    class BindingViewHolder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)
}
