/*
 * Fills each row of the settings sheet with a title and an icon, chosen by the sheet's viewType.
 * Type 1 holds playback rates, types 3 and 6 hold TrackOption entries, type 2 holds chapters, and
 * types 4 and 5 hold menu keys. For rates and tracks, the sheet's selectedValue is parsed as an
 * index into the list. Any row whose value equals that entry shows the icon, and other rows hide
 * it. Holders are inflated from one row layout, and each required view is checked at creation.
 */
package app.player3

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.ivyonline.app.R
import d4.BaseSheetAdapter
import d4.SessionBridge
import h6.ListItemBinding
import app.format.DataRateFormatter
import video.ChapterItem

class SheetItemAdapter constructor(sheet: PlayerSettingsSheet, items: ArrayList<*>?) : BaseSheetAdapter() {
    val sheet: PlayerSettingsSheet = sheet
    val items: ArrayList<*>? = items

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: SessionBridge, position: Int) {
        val vh: SheetItemHolder = holder as SheetItemHolder
        val textTitle: TextView = vh.titleView
        val icon: ImageView = vh.iconView
        val viewType: Int? = sheet.viewType
        // Only this branch and the track branch fall through to hide the icon at the end; the
        // others return after binding.
        if (viewType != null && viewType == 1) {
            val list = items as MutableList<Float>
            val rate = list[position]
            // Whole rates drop the decimal: 2.0 gives iv 20, 20 % 10 is 0, so "2x"; 1.5 gives iv
            // 15, remainder 5, so "1.5x".
            val iv = (rate * 10).toInt()
            val l1 = "%sx".format(rate)
            val l2 = "%sx".format(list[position].toInt())
            textTitle.text = if (iv % 10 != 0) l1 else l2
            // With no selection the row returns before the icon visibility is touched.
            val id = sheet.selectedValue ?: return
            // The match is by value, not position, so duplicate rates equal to the selected one
            // all show the icon.
            if (list[position] == list[id.toInt()]) {
                icon.visibility = View.VISIBLE
                return
            }
        } else if (viewType != null && (viewType == 3 || viewType == 6)) {
            // items must hold only TrackOptions, or filtering shifts indices away from
            // getItemCount, which counts all of items.
            val list = items?.filterIsInstance<TrackOption>() as ArrayList<TrackOption>
            textTitle.text = list[position].toString()
            val id = sheet.selectedValue ?: return
            if (list[position] == list[id.toInt()]) {
                icon.visibility = View.VISIBLE
                return
            }
        } else if (viewType != null && viewType == 2) {
            val list = items?.filterIsInstance<ChapterItem>() as ArrayList<ChapterItem>
            val chapter = list[position]
            val startTime = try {
                // A null startTime throws at the non-null assertion and falls into the catch, as
                // does a failed conversion, giving "00:00".
                val seconds = chapter.startTime!!.toInt()
                // Hours are dropped: 125 seconds shows 02:05, and 3725 seconds also shows 02:05.
                String.format(
                    "%02d:%02d",
                    (seconds / 60) % 60,
                    seconds % 60
                )
            } catch (e: Exception) {
                "00:00"
            }
            textTitle.text = String.format("%s \u2022 %s ", chapter.title, startTime)
            icon.setImageResource(R.drawable.vdo_ic_player_chapter)
            return
        } else if (viewType != null && (viewType == 4 || viewType == 5)) {
            val list = items?.filterIsInstance<String>() as ArrayList<String>
            // Binding only happens while the sheet is attached, so the context is expected to be
            // present.
            val context = sheet.context!!
            val key = list[position]
            // Each key maps to a string resource paired with an uppercase fallback name, and an
            // unknown key maps to the "nothing" string.
            val label = when {
                "captions" == key -> Pair(R.string.vdo_captions, "CAPTIONS")
                "aboutPlayer" == key -> Pair(R.string.vdo_about_player, "ABOUT_PLAYER")
                "speed" == key -> Pair(R.string.vdo_video_speed, "SPEED")
                "quality" == key -> Pair(R.string.vdo_video_quality, "VIDEO_QUALITY")
                "chapters" == key -> Pair(R.string.vdo_chapters, "CHAPTERS")
                "clearOfflineVideos" == key -> Pair(R.string.vdo_clear_offline_videos, "CLEAR_OFFLINE_VIDEOS")
                "feedback" == key -> Pair(R.string.vdo_feedback, "FEEDBACK")
                "captionSearch" == key -> Pair(R.string.vdo_caption_search, "CAPTION_SEARCH")
                "saveOffline" == key -> Pair(R.string.vdo_save_offline, "SAVE_OFFLINE")
                else -> Pair(R.string.vdo_nothing, "NOTHING")
            }
            textTitle.text = DataRateFormatter.getLocalizedString(label.first, context, label.second)
            // An unknown key yields 0, so setImageResource leaves the row with no image.
            val iconRes = when {
                "captions" == list[position] -> R.drawable.vdo_ic_outline_closed_caption_off_24
                "aboutPlayer" == list[position] -> R.drawable.vdo_ic_about
                "speed" == list[position] -> R.drawable.vdo_ic_video_speed
                "quality" == list[position] -> R.drawable.vdo_ic_outline_high_quality_24
                "chapters" == list[position] -> R.drawable.vdo_ic_chapters
                "clearOfflineVideos" == list[position] -> R.drawable.vdo_ic_outline_delete_forever_24
                "feedback" == list[position] -> R.drawable.vdo_ic_feedabck
                "captionSearch" == list[position] -> R.drawable.vdo_ic_baseline_manage_search_24
                "saveOffline" == list[position] -> R.drawable.vdo_ic_outline_save_offline_24
                else -> 0
            }
            icon.setImageResource(iconRes)
            return
        } else {
            // Unknown or missing view types leave the row untouched
            return
        }

        // Reached only by unselected rate or track rows, so a recycled holder does not keep a
        // selected row's icon.
        icon.visibility = View.INVISIBLE
    }

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): SessionBridge {
        val inflate: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.vdo_fragment_bottomsheet_list_item, parent, false)
        // missingId is advanced before each lookup, so the exception below names whichever view
        // was not found.
        var missingId = R.id.icon
        val icon = inflate.findViewById<ImageView>(missingId)
        if (icon != null) {
            missingId = R.id.textTitle
            val textTitle = inflate.findViewById<TextView>(missingId)
            if (textTitle != null) {
                val root = inflate as LinearLayout
                return SheetItemHolder(sheet, binding = ListItemBinding(root, icon, textTitle, 13))
            }
        }
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(missingId))
    }
}
