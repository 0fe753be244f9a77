/*
 * Opens one of four cast control dialogs or sheets on a click, chosen by the action fixed at
 * construction. Each branch reads what it needs from the activity. The volume branch uses the cast
 * session manager, the chapter branch the media info, and the speed branch the speed list with the
 * selected index. Sheets get the activity's controllerCallback and are then passed the activity's
 * fragment manager. The search dialog wires a CaptionSearchListener to its search view and a
 * SearchDialogShowListener to itself.
 */
package app.cast;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.ivyonline.app.R;

import com.ralronia.aegis.cast.internal.CustomExpandedControlsActivity;

import kotlin.jvm.internal.Intrinsics;
import support.SheetFactory;

import session.SessionManager;

import java.util.ArrayList;
import java.util.List;

import dialogs.DialogCallback;

import cast.CastVolumeController;

import app.player2.VdoPlayerFragment2;

import kotlin.collections.CollectionsKt;

import app.player3.CaptionResultAdapter;
import app.player3.PlayerSettingsSheet;

import video.VideoInfo;

import app.localization.PreCacheManager;

public final class ExpandedControlsClickListener implements View.OnClickListener {

    public final CustomExpandedControlsActivity activity;
    public final int action;

    public ExpandedControlsClickListener(CustomExpandedControlsActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Action 0 opens the volume dialog, 1 the chapters sheet, 2 the caption search dialog, and
        // any other value the speed sheet.
        switch (action) {
            case 0:
                final CustomExpandedControlsActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                View view2 = activity.getLayoutInflater().inflate(R.layout.vdo_cast_volume, null);
                Intrinsics.checkNotNullExpressionValue(view2, "inflate(...)");
                SeekBar seekBar = view2.findViewById(R.id.seek_bar_volume);
                builder.setView(view2);
                SessionManager castSessionManager = activity.sessionManager;
                // A session manager that was never set throws UninitializedPropertyAccessException
                // here, before the dialog is shown.
                if (castSessionManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("castSessionManager");
                    throw null;
                }
                Intrinsics.checkNotNull(seekBar);
                // The volume controller is tied to the dialog's seek bar and the cast session,
                // then handed to activity.x.a.
                CastVolumeController castVolumeController = new CastVolumeController(activity, castSessionManager, seekBar);
                activity.x.a(castVolumeController);
                builder.create();
                // Cancelable, so the back key dismisses the volume dialog.
                builder.setCancelable(true);
                builder.show();
                break;
            case 1:
                CustomExpandedControlsActivity activity2 = this.activity;
                Intrinsics.checkNotNullParameter(activity2, "this$0");

                VideoInfo mInfo = activity2.mediaData;
                PlayerSettingsSheet sheet;
                // With no media info or no chapter list there is no sheet, and the click does
                // nothing.
                if (mInfo == null) {
                    sheet = null;
                } else {
                    ArrayList chapters = mInfo.chapters;
                    // The sheet gets its own list, so changes to it leave mInfo.chapters
                    // unchanged.
                    sheet = chapters == null
                            ? null
                            : SheetFactory.create(2, "", new ArrayList(chapters));
                }
                if (sheet != null) {
                    // Chapter choices made in the sheet reach the activity through
                    // controllerCallback.
                    sheet.setCallback(activity2.controllerCallback);
                }
                // When no sheet was built, both the callback and showing are skipped.
                if (sheet == null) {
                    break;
                }
                // The sheet is given the activity's fragment manager and the class name of
                // VdoPlayerFragment2.
                sheet.c0(activity2.getSupportFragmentManager(), VdoPlayerFragment2.class.getName());
                break;
            case 2:
                CustomExpandedControlsActivity activity3 = this.activity;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                AlertDialog.Builder builder2 = new AlertDialog.Builder(activity3);
                View view3 = activity3.getLayoutInflater().inflate(R.layout.vdo_caption_search_dialog_view, null, false);
                Intrinsics.checkNotNullExpressionValue(view3, "inflate(...)");
                View findViewById = view3.findViewById(R.id.et_search);
                Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
                SearchView searchView = (SearchView) findViewById;
                Context context = activity3;
                String string = activity3.getString(R.string.vdo_type_here);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                // The hint is read from PreCacheManager under the key TYPE_HERE, with the
                // vdo_type_here resource string as the second argument.
                String q2 = PreCacheManager.getInstance(context).getString("TYPE_HERE", string);
                searchView.setQueryHint(q2);
                View findViewById2 = view3.findViewById(R.id.rv_search_result);
                Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
                RecyclerView recyclerView = (RecyclerView) findViewById2;
                View findViewById3 = view3.findViewById(R.id.tv_error_msg);
                Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
                AppCompatTextView errorTxt = (AppCompatTextView) findViewById3;
                builder2.setView(view3);
                // The dialog is created before it is shown, so its window can take the soft input
                // mode first.
                AlertDialog searchDialog = builder2.create();
                Window window = searchDialog.getWindow();
                if (window != null) {
                    // The keyboard opens together with the dialog.
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }

                DialogCallback selectCallback = new DialogCallback(activity3, 10, searchDialog);
                CaptionResultAdapter searchResultAdapter = new CaptionResultAdapter(activity3, false, 0L, 0L, selectCallback);
                recyclerView.setAdapter(searchResultAdapter);
                // Orientation 1 is RecyclerView's vertical constant, and false means no reversal,
                // so results stack top to bottom.
                recyclerView.setLayoutManager(new LinearLayoutManager(1, false));

                // Each change of the query text goes to a CaptionSearchListener, which fills
                // searchResultAdapter or writes into errorTxt.
                searchView.setOnQueryTextListener(new CaptionSearchListener(activity3, searchResultAdapter, errorTxt));
                // Mode 0 makes the show listener treat its first argument as this AlertDialog and
                // set layout direction once the window exists.
                searchDialog.setOnShowListener(new SearchDialogShowListener(searchDialog, searchView, 0));
                searchDialog.show();
                break;
            default:
                CustomExpandedControlsActivity activity4 = this.activity;
                Intrinsics.checkNotNullParameter(activity4, "this$0");

                // If there are no speeds yet, no speed sheet is built and the click does nothing.
                List speeds = activity4.speeds;
                PlayerSettingsSheet sheet2 = null;
                if (speeds != null) {
                    List t = CollectionsKt.toList(speeds);
                    // The current speed index goes to the factory as a string, next to a copy of
                    // the speed list.
                    String valueOf = String.valueOf(activity4.selectedSpeedIndex);
                    ArrayList mt = new ArrayList<>(t);
                    // Sheet type 1 is used here for speed, and type 2 above for chapters.
                    sheet2 = SheetFactory.create(1, valueOf, mt);
                }
                if (sheet2 != null) {
                    // Speed picks go back through the same controllerCallback as chapter picks.
                    sheet2.setCallback(activity4.controllerCallback);
                }
                if (sheet2 == null) break;
                sheet2.c0(activity4.getSupportFragmentManager(), VdoPlayerFragment2.class.getName());
                break;
        }
    }
}
