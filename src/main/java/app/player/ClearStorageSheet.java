/*
 * Bottom sheet that shows the space used by offline media and deletes it in three groups: unplayed
 * for over 7 days, over 30 days, or all. onViewCreated queries licenses through its filter and
 * passes them to refreshStats. refreshStats reads last-played times from auto_resume, builds a
 * StorageStats and fills the counts and sizes. A click calls deleteSelected with one of the stats
 * lists. deleteSelected passes the ids to deleteMedia, except the currently playing item, which
 * instead gets a deletion_entry row and a scheduled worker, and then it recomputes the stats.
 */
package app.player;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.localization.PreCacheManager;
import app.compat.CharArrayHolder;
import app.databinding.VdoFragmentBottomsheetClearStorageBinding;
import app.download.ListenerRegistry;
import app.download.OfflineLicense;
import app.playback.AppDatabase;
import app.format.DataRateFormatter;

import com.ralronia.aegis.workers.DeleteOfflineMediaWorker;

import d5.d0_2;
import d5.u_2;
import androidx.work.OneTimeWorkRequest;

import e5.f0_2;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import androidx.work.Constraints;

public class ClearStorageSheet extends o7.BaseBottomSheet {

    /**
     * Action code for the close icon. The delete icons pass the literal codes 1, 2 and 3, and
     * ActionClickListener's switch reads them in that order.
     */
    public static final int DISMISS_ACTION = 0;

    public VdoFragmentBottomsheetClearStorageBinding binding;
    /**
     * Assigned in onViewCreated and used for the download query, for deleteMedia and for the
     * database context in refreshStats.
     */
    public ListenerRegistry mediaManager;
    /**
     * Ids counted by the last refreshStats, after pending deletions were removed.
     */
    public final ArrayList<String> selectedIds = new ArrayList<String>();
    /**
     * Licenses from the last refresh, including ones whose id is not in selectedIds. Those are
     * skipped when totals are computed.
     */
    public final ArrayList<OfflineLicense> mediaItems = new ArrayList<OfflineLicense>();
    /**
     * Null until the first refreshStats and replaced with a new object on each refresh. Click
     * handlers read its id lists.
     */
    public StorageStats stats;
    /**
     * Read from the fragment arguments and may be null. When set, this id is never passed to
     * deleteMedia directly.
     */
    public String currentMediaId;


    /**
     * Finds every required child view before building the binding. Each lookup must return
     * non-null for the nest to continue.
     */
    @NonNull
    @Override public View onCreateView(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        View v = inflater.inflate(co.ivyonline.app.R.layout.vdo_fragment_bottomsheet_clear_storage, container, false);
        // Holds the id currently being checked. When a lookup fails, control leaves the nest with
        // that id still here, and the exception message names that view.
        int i = co.ivyonline.app.R.id.ic_close;
        AppCompatImageView appCompatImageView = (AppCompatImageView) y6.a_2.A(v, co.ivyonline.app.R.id.ic_close);
        if (appCompatImageView != null) {
            i = co.ivyonline.app.R.id.ic_delete_all;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) y6.a_2.A(v, co.ivyonline.app.R.id.ic_delete_all);
            if (appCompatImageView2 != null) {
                i = co.ivyonline.app.R.id.ic_delete_last_7;
                AppCompatImageView appCompatImageView3 = (AppCompatImageView) y6.a_2.A(v,  co.ivyonline.app.R.id.ic_delete_last_7);
                if (appCompatImageView3 != null) {
                    i = co.ivyonline.app.R.id.ic_delete_last_one_month;
                    AppCompatImageView appCompatImageView4 = (AppCompatImageView) y6.a_2.A(v, co.ivyonline.app.R.id.ic_delete_last_one_month);
                    if (appCompatImageView4 != null) {
                        i = co.ivyonline.app.R.id.ll_statistics;
                        LinearLayout linearLayout = (LinearLayout) y6.a_2.A(v, co.ivyonline.app.R.id.ll_statistics);
                        if (linearLayout != null) {
                            i = co.ivyonline.app.R.id.tv_delete_all_videos;
                            AppCompatTextView appCompatTextView = (AppCompatTextView) y6.a_2.A(v, co.ivyonline.app.R.id.tv_delete_all_videos);
                            if (appCompatTextView != null) {
                                i = co.ivyonline.app.R.id.tvDeleteUnusedVideoInAMonth;
                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) y6.a_2.A(v, co.ivyonline.app.R.id.tvDeleteUnusedVideoInAMonth);
                                if (appCompatTextView2 != null) {
                                    i = co.ivyonline.app.R.id.tv_files_count;
                                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) y6.a_2.A(v, co.ivyonline.app.R.id.tv_files_count);
                                    if (appCompatTextView3 != null) {
                                        i = co.ivyonline.app.R.id.tv_last_month_count;
                                        AppCompatTextView appCompatTextView4 = (AppCompatTextView) y6.a_2.A(v, co.ivyonline.app.R.id.tv_last_month_count);
                                        if (appCompatTextView4 != null) {
                                            i = co.ivyonline.app.R.id.tv_last_seven_days;
                                            AppCompatTextView appCompatTextView5 = (AppCompatTextView) y6.a_2.A(v, co.ivyonline.app.R.id.tv_last_seven_days);
                                            if (appCompatTextView5 != null) {
                                                i = co.ivyonline.app.R.id.tv_last_seven_days_count;
                                                AppCompatTextView appCompatTextView6 = (AppCompatTextView) y6.a_2.A(v, co.ivyonline.app.R.id.tv_last_seven_days_count);
                                                if (appCompatTextView6 != null) {
                                                    i = co.ivyonline.app.R.id.tv_saved_files_count;
                                                    AppCompatTextView appCompatTextView7 = (AppCompatTextView) y6.a_2.A(v, co.ivyonline.app.R.id.tv_saved_files_count);
                                                    if (appCompatTextView7 != null) {
                                                        i = co.ivyonline.app.R.id.tvSavedVideo;
                                                        AppCompatTextView appCompatTextView8 = (AppCompatTextView) y6.a_2.A(v, co.ivyonline.app.R.id.tvSavedVideo);
                                                        if (appCompatTextView8 != null) {
                                                            i = co.ivyonline.app.R.id.tv_subtitle;
                                                            AppCompatTextView appCompatTextView9 = (AppCompatTextView) y6.a_2.A(v, co.ivyonline.app.R.id.tv_subtitle);
                                                            if (appCompatTextView9 != null) {
                                                                i = co.ivyonline.app.R.id.tv_title;
                                                                AppCompatTextView appCompatTextView10 = (AppCompatTextView) y6.a_2.A(v, co.ivyonline.app.R.id.tv_title);
                                                                if (appCompatTextView10 != null) {
                                                                    i = co.ivyonline.app.R.id.tv_total_size;
                                                                    AppCompatTextView appCompatTextView11 = (AppCompatTextView) y6.a_2.A(v, co.ivyonline.app.R.id.tv_total_size);
                                                                    if (appCompatTextView11 != null) {
                                                                        i = co.ivyonline.app.R.id.tvUsedSpace;
                                                                        AppCompatTextView appCompatTextView12 = (AppCompatTextView) y6.a_2.A(v, co.ivyonline.app.R.id.tvUsedSpace);
                                                                        if (appCompatTextView12 != null) {
                                                                            i = co.ivyonline.app.R.id.tv_video_size_7;
                                                                            AppCompatTextView appCompatTextView13 = (AppCompatTextView) y6.a_2.A(v, co.ivyonline.app.R.id.tv_video_size_7);
                                                                            if (appCompatTextView13 != null) {
                                                                                i = co.ivyonline.app.R.id.tv_video_size_all;
                                                                                AppCompatTextView appCompatTextView14 = (AppCompatTextView) y6.a_2.A(v, co.ivyonline.app.R.id.tv_video_size_all);
                                                                                if (appCompatTextView14 != null) {
                                                                                    i = co.ivyonline.app.R.id.tv_video_size_one_month;
                                                                                    AppCompatTextView appCompatTextView15 = (AppCompatTextView) y6.a_2.A(v, co.ivyonline.app.R.id.tv_video_size_one_month);
                                                                                    if (appCompatTextView15 != null) {
                                                                                        this.binding = new VdoFragmentBottomsheetClearStorageBinding((LinearLayout) v, appCompatImageView, appCompatImageView2, appCompatImageView3, appCompatImageView4, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5, appCompatTextView6, appCompatTextView7, appCompatTextView8, appCompatTextView9, appCompatTextView10, appCompatTextView11, appCompatTextView12, appCompatTextView13, appCompatTextView14, appCompatTextView15);
                                                                                        // Copies the host window's layout direction onto the
                                                                                        // sheet so right-to-left hosts lay it out the same
                                                                                        // way.
                                                                                        int direction = requireActivity().getWindow().getDecorView().getLayoutDirection();
                                                                                        binding.root.setBackgroundResource(co.ivyonline.app.R.drawable.vdo_rounded_dialog);
                                                                                        binding.root.setLayoutDirection(direction);
                                                                                        return binding.root;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(i)));
    }

    /**
     * Wires the icons, reads the arguments, sets localized labels and starts the query. Counts and
     * sizes appear only after the query callback calls refreshStats.
     */
    @Override public void onViewCreated(
            @NonNull final View view,
            @Nullable final Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT <= 21) {
            throw new RuntimeException("Downloads not supported below Lollipop (API level 21)");
        }

        mediaManager = ListenerRegistry.getInstance(requireContext());

        // Each listener keeps a reference to this fragment, so deleteSelected and stats are
        // reached through it on click.
        binding.icClose.setOnClickListener(new ActionClickListener(this, DISMISS_ACTION));
        binding.icDeleteLast7.setOnClickListener(new ActionClickListener(this, 1));
        binding.icDeleteLastOneMonth.setOnClickListener(new ActionClickListener(this, 2));
        // Code 3 has no case of its own and falls into the default branch, which deletes all
        // listed media.
        binding.icDeleteAll.setOnClickListener(new ActionClickListener(this, 3));

        // A missing bundle fails here instead of leaving currentMediaId silently null.
        final BaseBundle arg = this.mArguments;
        if (arg == null) {
            throw new IllegalStateException("Fragment " + this + " does not have any " +
            "arguments.");
        }

        // Null when the key is absent, and then deleteSelected skips the scheduled-deletion
        // branch.
        currentMediaId = arg.getString("current_playing_media_id");

        // Each label pairs a string resource with a key. The same pattern repeats for the six
        // labels that follow.
        String clearOfflineVideos = DataRateFormatter.getLocalizedString(co.ivyonline.app.R.string.vdo_clear_storage, this.requireContext(), "CLEAR_OFFLINE_VIDEOS");
        binding.tvTitle.setText(clearOfflineVideos);
        String manageYourSavedVideoFiles = DataRateFormatter.getLocalizedString(co.ivyonline.app.R.string.vdo_manage_your_saved_video_files, this.requireContext(), "MANAGE_YOUR_SAVED_VIDEO_FILES");
        binding.tvSubtitle.setText(manageYourSavedVideoFiles);
        String deleteVideoUnusedFromLast7Days = DataRateFormatter.getLocalizedString(co.ivyonline.app.R.string.vdo_delete_videos_unused_from_last_7_days, this.requireContext(), "DELETE_VIDEOS_UNUSED_FROM_LAST_7_DAYS");
        binding.tvLastSevenDays.setText(deleteVideoUnusedFromLast7Days);
        String savedFiles = DataRateFormatter.getLocalizedString(co.ivyonline.app.R.string.vdo_saved_file_s, this.requireContext(), "SAVED_FILES");
        binding.tvSavedVideo.setText(savedFiles);
        String usedSpace = DataRateFormatter.getLocalizedString(co.ivyonline.app.R.string.vdo_used_space, this.requireContext(), "USED_SPACE");
        binding.tvUsedSpace.setText(usedSpace);
        String deleteVideoUnusedFromLastOneMonth = DataRateFormatter.getLocalizedString(co.ivyonline.app.R.string.vdo_delete_videos_unused_from_last_one_month, this.requireContext(), "DELETE_VIDEOS_UNUSED_FROM_LAST_ONE_MONTH");
        binding.tvDeleteUnusedVideoInAMonth.setText(deleteVideoUnusedFromLastOneMonth);
        String deleteAllSavedVideos = DataRateFormatter.getLocalizedString(co.ivyonline.app.R.string.vdo_delete_all_saved_videos, this.requireContext(), "DELETE_ALL_SAVED_VIDEOS");
        binding.tvDeleteAllVideos.setText(deleteAllSavedVideos);

        // The first lambda filters licenses by getStop().isRequested(). The second receives the
        // matching list.
        mediaManager.query(p -> {
            // filter media by download status
            return p.getStop().isRequested();
        }, (List<OfflineLicense> allDownloads) -> {
            // Collects the ids in the same order as the licenses, so both lists passed on describe
            // the same media.
            ArrayList<String> mediaIds = new ArrayList<>();
            for (OfflineLicense license : allDownloads) {
                mediaIds.add(license.entity.mediaId);
            }
            // refreshStats removes entries from this id list and copies both lists into fields.
            // These lists are fresh, so nothing else sees the change. The lambda returns null
            // because its type must return a value.
            refreshStats(mediaIds, allDownloads);
            return null;
        });
    }

    /**
     * Also passed to the dialog in onCreateDialog, so the window and the fragment share the
     * no-background style.
     */
    @Override public int getTheme() {
        return co.ivyonline.app.R.style.NoBackgroundDialogTheme;
    }

    /**
     * Builds the sheet dialog with this fragment's theme and opens it expanded.
     */
    @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        final o7.SheetDialog dialog = new o7.SheetDialog(requireContext(), getTheme());
        // ensureContainerAndBehavior creates a missing behavior, so setState never runs on null.
        if (dialog.behavior == null) {
            dialog.ensureContainerAndBehavior();
        }
        // expand the bottom sheet
        dialog.behavior.setState(3);
        return dialog;
    }

    // deletes the given media except the one playing now, whose deletion is scheduled, then calls refreshStats()
    public final void deleteSelected(@NonNull final ArrayList<String> mediaIds) {
        // The playing item is pulled out of the immediate delete. remove changes the caller's
        // list, which for clicks is a list inside stats. refreshStats replaces stats at the end.
        if (currentMediaId != null && mediaIds.contains(currentMediaId)) {
            mediaIds.remove(currentMediaId);
            // Used only for the deletion_entry row that marks the playing item.
            AppDatabase repo = AppDatabase.getInstance(requireContext());

            final String mediaId = currentMediaId;
            // entry in deletion_entry for registering offline clear
            ContentValues values = new ContentValues();
            // Marks the media with canDelete set to 1. refreshStats later drops any id returned by
            // getPendingDeletionIds.
            values.put("mediaId", mediaId);
            values.put("canDelete", Integer.valueOf(1));
            // A failed insert does not stop the worker from being scheduled below.
            if (!repo.insert("deletion_entry", values)) {
                char[] chars = CharArrayHolder.chars;
            }

            Set<String> temp = new LinkedHashSet<>();
            // Both branches give an empty set, since nothing is added to temp.
            final Set<String> materializedTriggers = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? CollectionsKt.toSet(temp) : SetsKt.emptySet();

            // Built with the empty set from above and attached to the request below.
            Constraints constraints = new Constraints(
                1,
                false,
                false,
                false,
                false,
                -1L,
                -1L,
                materializedTriggers
            );

            // The worker's input carries the id under the key media_id.
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("media_id", mediaId);

            final work.WorkInputData input = new work.WorkInputData(map);
            work.WorkInputData.c(input);

            // schedule DeleteOfflineMediaWorker for the media id
            d0_2 request = new u_2(DeleteOfflineMediaWorker.class);

            // Per-media string such as deletingSavedMedia_abc for id abc. It is added to the
            // request before the request is built.
            final String string = String.format("deletingSavedMedia_%s", mediaId);
            request.d.add(string);
            request.c.j = constraints;
            request.c.e = input;

            // After both 30-minute calls, the builder result is cast to OneTimeWorkRequest.
            OneTimeWorkRequest MediaDeleteRequest = ((OneTimeWorkRequest)((u_2)((u_2) request.e(30L, TimeUnit.MINUTES)).d(30L, TimeUnit.MINUTES)).a());
            // The single built request is handed over as a one-element list.
            f0_2.n(requireContext()).j(Collections.singletonList(MediaDeleteRequest));
        }

        // delete the remaining media ids
        mediaManager.deleteMedia(mediaIds.toArray(new String[0]));

        // currentMediaId was removed from mediaIds above, so removeAll leaves it in selectedIds.
        // refreshStats then filters out pending deletions.
        this.selectedIds.removeAll(mediaIds);
        // Copies are required. refreshStats clears both fields and then refills them from its
        // arguments, so passing the fields themselves would leave them empty.
        refreshStats(new ArrayList<>(selectedIds), new ArrayList<>(mediaItems));
    }


    // reloads the last played times and recomputes the storage stats shown in the sheet
    public final void refreshStats(ArrayList allDownloads, List downloads) {
        // Recomputes everything from its two arguments. It mutates allDownloads and replaces
        // selectedIds, mediaItems and stats.
        AppDatabase repo = AppDatabase.getInstance(this.requireContext());

        // media already queued for deletion are left out
        allDownloads.removeAll(repo.getPendingDeletionIds());

        // From here on selectedIds is the source for the id query and for the filter in the totals
        // loop.
        selectedIds.clear();
        selectedIds.addAll(allDownloads);

        mediaItems.clear();
        mediaItems.addAll(downloads);

        ListenerRegistry registry = mediaManager;
        // The array doubles as the bind arguments, one per placeholder.
        String[] ids = selectedIds.toArray(new String[0]);
        registry.store.ensureLoaded();
        SQLiteDatabase readableDatabase = AppDatabase.getInstance(registry.context).helper.getReadableDatabase();
        // Builds one question mark per id. For example, 3 ids give "? ,? ,? " and the clause
        // becomes "mediaId in (? ,? ,? )". With no ids the list is empty and no rows match.
        StringBuilder placeholders = new StringBuilder();
        for (int index = 0; index < ids.length; index++) {
            placeholders.append("? ");
            if (index != ids.length - 1) {
                placeholders.append(",");
            }
        }
        // Ids are bound as arguments, not concatenated into the SQL, so only the placeholders
        // appear in the query text.
        Cursor cursor = readableDatabase.rawQuery("select * from auto_resume where mediaId in (" + placeholders + ") ", ids);
        // Maps each media id to its last play time. A value that fails to parse maps to null, and
        // that media is then treated like one never played.
        HashMap<String, Date> lastPlayedTimes = new HashMap<>();
        try {
            while (cursor.moveToNext()) {
                String lastPlayed = cursor.getString(cursor.getColumnIndexOrThrow("last_played_at"));
                String playedMediaId = cursor.getString(cursor.getColumnIndexOrThrow("mediaId"));
                // Uses the same pattern as the current-time formatting below, so both sides
                // compare at one-second precision.
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                Date playedAt;
                try {
                    playedAt = format.parse(lastPlayed);
                } catch (ParseException e) {
                    Log.getStackTraceString(e);
                    char[] chars = CharArrayHolder.chars;
                    playedAt = null;
                }
                // When auto_resume has several rows for one id, the last row read wins.
                lastPlayedTimes.put(playedMediaId, playedAt);
            }
        } finally {
            // Runs even if getColumnIndexOrThrow throws for a missing column, so the cursor is
            // always released.
            cursor.close();
        }

        // A new object each refresh. Click handlers then delete from the lists built in this call.
        StorageStats stats = new StorageStats(lastPlayedTimes);
        this.stats = stats;

        // mediaItems may hold licenses that were dropped from selectedIds, such as pending
        // deletions. Those are skipped.
        for (OfflineLicense license : mediaItems) {
            // compute only for the select media_ids ; do not include any other media
            if (!selectedIds.contains(license.entity.mediaId)) {
                continue;
            }
            String mediaId = license.entity.mediaId;
            // Null when auto_resume has no row for the id or its time could not be parsed. Such
            // media count only toward the totals.
            Date lastPlayedAt = (Date) stats.lastPlayedAt.get(mediaId);
            String mediaIdStr = license.entity.mediaId;
            // Every size below is this license's downloaded byte count.
            long size = license.bytesDownloaded;

            // use the last played time, if available
            if (lastPlayedAt != null) {
                // check how long ago, based on the elapsed number of days
                final Calendar calendar = Calendar.getInstance();

                final DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                    Locale.getDefault());
                Date today = null;
                try {
                    // Formatting and reparsing drops the milliseconds from now, to match the
                    // one-second precision of stored times.
                    today = formatter.parse(formatter.format(calendar.getTime()));
                } catch (ParseException e) {
                    String st = Log.getStackTraceString(e);
                    char[] e2 = CharArrayHolder.chars;
                }

                // Stays at this value if the reparse fails, which puts the media in both the 7-day
                // and 30-day groups.
                long numDaysAgo = Integer.MAX_VALUE;
                if (today != null) {
                    // Integer division truncates to whole days. Played 7 days and 23 hours ago
                    // gives 7, which is not over 7 and so not counted. Played 8 days ago counts in
                    // the 7-day group only. Played 31 days ago counts in both groups.
                    numDaysAgo = ( (today.getTime() - lastPlayedAt.getTime()) / 1000 / 60 / 60 / 24);
                }

                // check if more than 7 days
                if (numDaysAgo > 7) {
                    // Since over 30 implies over 7, the 30-day list is always a subset of the
                    // 7-day list, and bytes30Days never exceeds bytes7Days.
                    stats.bytes7Days += size;
                    stats.mediaIds7Days.add(mediaIdStr);
                }

                // check if more than 30 days
                if (numDaysAgo > 30) {
                    stats.bytes30Days += size;
                    stats.mediaIds30Days.add(mediaIdStr);
                }
            }

            // Added for every selected license, whether or not it has a play time.
            stats.totalBytes += size;
            stats.allMediaIds.add(mediaIdStr);
        }

        // populate view fields after stats are ready
        binding.tvVideoSize7.setText(StorageStats.formatSize(stats.bytes7Days));
        // Sizes are shown through formatSize, which rounds to whole KB, MB or GB.
        binding.tvVideoSizeOneMonth.setText(StorageStats.formatSize(stats.bytes30Days));
        binding.tvVideoSizeAll.setText(StorageStats.formatSize(stats.totalBytes));
        // The total size appears in two views, both from the same value.
        binding.tvTotalSize.setText(StorageStats.formatSize(stats.totalBytes));


        Context c = this.requireContext();
        String video = c.getString(co.ivyonline.app.R.string.vdo_video);
        String videoId = "VIDEO";
        // Passes the resource text together with the key VIDEO for the singular label.
        String finalVideoString = PreCacheManager.getInstance(c).getString(videoId, video);

        Context context = this.requireContext();
        String videos = context.getString(co.ivyonline.app.R.string.vdo_videos);
        String videosId1 = "VIDEOS";
        // Same lookup with key VIDEOS for the plural label.
        String finalVideoCountString = PreCacheManager.getInstance(context).getString(videosId1, videos);

        // The saved-files count is shown as a bare number without a label.
        binding.tvSavedFilesCount.setText(String.format("%s", stats.allMediaIds.size()));
        int k = stats.mediaIds7Days.size();
        // The singular label is used only for a count of exactly 1. For example, 0 shows as "0"
        // with the plural label and 1 with the singular.
        binding.tvLastSevenDaysCount.setText(String.format("%s %s", k, (k != 1)  ? finalVideoCountString : finalVideoString));
        int i = stats.mediaIds30Days.size();
        binding.tvLastMonthCount.setText(String.format("%s %s", i, (i != 1)  ? finalVideoCountString : finalVideoString));
        int h = stats.allMediaIds.size();
        binding.tvFilesCount.setText(String.format("%s %s", h, (h != 1) ? finalVideoCountString : finalVideoString));
    }
}
