/*
 * Shows a bottom-sheet list whose rows SheetItemAdapter builds from the fragment arguments.
 * onCreateDialog builds the dialog collapsed. onCreateView inflates the layout and copies the
 * activity's layout direction. onViewCreated reads the arguments into viewType, selectedValue and
 * items and attaches the adapter, and onStart then expands the sheet. The adapter reads viewType
 * and selectedValue back from this sheet while binding, and onDestroyView drops the binding,
 * adapter and callback.
 */
package app.player3

import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.ivyonline.app.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import m5.SheetListBinding
import o7.BaseBottomSheet
import o7.SheetDialog
import app.player.PlayerCallback
import pa.ShowListener

class PlayerSettingsSheet constructor() : BaseBottomSheet() {
    companion object {
        const val INITIAL_VIEW_TYPE : Int = 0
    }
    var callback : PlayerCallback?  = null
    var recyclerView: RecyclerView? = null
    var binding: SheetListBinding? = null
    var viewType : Int? = null
    var selectedValue: String? = null
    var items : ArrayList<*>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.vdo_fragment_bottomsheet_dialog, container, false)
        // A missing list view fails here with the resource name in the message rather than later
        // at first use.
        val list = view.findViewById<RecyclerView>(R.id.list)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.list))
        binding = SheetListBinding(view as LinearLayout, 20, list)
        // The sheet runs in its own dialog window, so the activity's direction is copied to keep
        // right-to-left layouts matching the player.
        val layoutDirection = requireActivity().window.decorView.layoutDirection
        (binding!!.root as LinearLayout).setBackgroundResource(R.drawable.vdo_rounded_dialog)
        (binding!!.root as LinearLayout).layoutDirection = layoutDirection
        return binding!!.root as LinearLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        recyclerView?.adapter = null
        recyclerView = null
        callback = null
    }

    override fun onStart() {
        super.onStart()
        // The behavior lives on the parent container that wraps this fragment's view, not on the
        // view itself.
        val bottomSheet = requireView().parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Skipping the collapsed state means a drag down hides the sheet instead of stopping
        // halfway.
        behavior.skipCollapsed = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing view_type reads as 0, which the adapter treats as unknown and binds nothing.
        viewType = arguments?.getInt("view_type")
        selectedValue = arguments?.getString("args")
        // The "list" argument is required: the cast is to a non-null type, so absent arguments or
        // a missing entry throw here.
        items = arguments?.getSerializable("list") as ArrayList<*>
        recyclerView = view.findViewById(R.id.list)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = SheetItemAdapter(this , items)
    }

    override fun getTheme(): Int {
        return R.style.NoBackgroundDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog =   SheetDialog(requireContext(), R.style.NoBackgroundDialogTheme)
        // The next line dereferences behavior, so the dialog is asked to create its container and
        // behavior first when it has none.
        if (dialog.behavior == null) {
            dialog.ensureContainerAndBehavior()
        }
        dialog.behavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        val current = resources.configuration.orientation
        if (current == Configuration.ORIENTATION_LANDSCAPE) {
            // The show listener is attached only when the sheet opens in landscape.
            dialog.setOnShowListener(ShowListener(1, this))
        }
        return dialog
    }
}
