package mahi.collagemaker.photoeditor.imageedit.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Shows a list with one item layout per row; bind fills a row's view for its item.
 */
abstract class ItemListAdapter<T>(private val items: List<T>?, private val layout: Int) :
    RecyclerView.Adapter<ItemListAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    abstract fun bind(view: View, item: T, position: Int)

    override fun getItemCount() = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = bind(holder.itemView, items!![position], position)
}
