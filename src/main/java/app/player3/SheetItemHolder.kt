/*
 * A RecyclerView row holder that listens for clicks on its whole row view, registering itself once
 * in init.
 */
package app.player3

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import d4.SessionBridge
import h6.ListItemBinding

/**
 * One row of a settings sheet. A tap hands the sheet's view type, the row's position and its item to
 * the sheet's callback, then closes the sheet.
 */
class SheetItemHolder(val sheet: PlayerSettingsSheet, val binding: ListItemBinding) : SessionBridge(binding.root), View.OnClickListener {
    val titleView: TextView = binding.textTitle
    val iconView: ImageView = binding.icon

    init {
        binding.root.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Without items the click does nothing and the sheet stays open.
        val items = sheet.items ?: return
        val position = adapterPosition
        // A sheet without a view type reports INITIAL_VIEW_TYPE, and a missing callback still lets
        // the sheet close.
        sheet.callback?.onItemSelected(sheet.viewType ?: PlayerSettingsSheet.INITIAL_VIEW_TYPE, position, items[position])
        sheet.dismiss()
    }
}
