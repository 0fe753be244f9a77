/*
 * Handles clicks on the option selector dialog's two buttons, with the behavior chosen by the
 * action code given at construction. The close action empties the dialog's shared selection list
 * and dismisses the dialog. The download action turns the selected track indices into a sorted int
 * array and pairs it with the dialog's PlaybackRequest in a DownloadEntry. It then hands the entry
 * to the ListenerRegistry singleton, queueing it at the front or not according to queueAtFront,
 * and closes the dialog afterwards even if enqueue failed.
 */
package app.player;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.download.DownloadEntry;
import app.download.ListenerRegistry;
import app.player2.ControlsVisibilityHandler;
import app.playback.PlaybackRequest;
import kotlin.Pair;

import fragment.Fragment;

import co.ivyonline.app.R;

import java.util.ArrayList;
import java.util.Arrays;

public final class ButtonClickListener implements View.OnClickListener {
    public final int action;
    public final OptionSelectorDialog dialog;

    public ButtonClickListener(OptionSelectorDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        OptionSelectorDialog dialog = this.dialog;
        // 0: close button, otherwise: download button
        switch (action) {
            case 0:
                // Emptying the list that onCheckedChanged fills means a close discards whatever
                // the user had chosen.
                dialog.selectedIndices.clear();
                dialog.dismiss();
                return;
            default:
                ArrayList list = dialog.selectedIndices;
                // With nothing selected, only a toast is shown and the dialog stays open.
                if (list.size() < 1) {
                    Toast.makeText(dialog.requireContext(), dialog.getResources().getString(R.string.vdo_select_any_one_track_to_download), Toast.LENGTH_LONG).show();
                } else {
                    int size = list.size();
                    int[] selectedTracks = new int[size];
                    for (int i = 0; i < list.size(); i++) {
                        selectedTracks[i] = (Integer) list.get(i);
                    }
                    // Sorting removes any dependence on click order: selections recorded as [2, 0]
                    // become [0, 2] before they are logged and queued.
                    Arrays.sort(selectedTracks);

                    PlaybackRequest mediaInfo = dialog.mediaInfo;
                    boolean queueAtFront = dialog.queueAtFront;
                    ControlsVisibilityHandler vdoPlayerUIFragment = dialog.downloadManagerHolder;
                    // getClass() dereferences the object here and on the player below, so a null
                    // holder or player throws NullPointerException before anything is queued.
                    vdoPlayerUIFragment.getClass();
                    Fragment vdoPlayerFragment = vdoPlayerUIFragment.player;
                    vdoPlayerFragment.getClass();
                    Log.i("VdoPlayerUIFragment", size + " options selected: " + Arrays.toString(selectedTracks));
                    Pair subtitleSearcher = new Pair(mediaInfo, selectedTracks);

                    DownloadEntry entry = new DownloadEntry(subtitleSearcher, "", false, null, null);
                    ListenerRegistry pendingDownloadQueue = ListenerRegistry.getInstance(vdoPlayerFragment.requireContext());
                    try {
                        if (queueAtFront) {
                            // ensureLoaded on the registry's store runs before enqueue in both
                            // branches, which differ only in the flag passed as enqueue's second
                            // argument.
                            pendingDownloadQueue.store.ensureLoaded();
                            pendingDownloadQueue.enqueue(entry, true);
                        } else {
                            pendingDownloadQueue.store.ensureLoaded();
                            pendingDownloadQueue.enqueue(entry, false);
                        }
                    } catch (IllegalArgumentException | IllegalStateException e) {
                        String errorMessage = "enqueue failed: " + e.getMessage();
                        Log.e("VdoPlayerUIFragment", errorMessage);
                        Toast.makeText(vdoPlayerFragment.requireContext(), errorMessage, Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();
                }
                return;
        }
    }
}
