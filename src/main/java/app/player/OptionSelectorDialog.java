/*
 * Shows a bottom sheet that lists the downloadable tracks of a media item and records which track
 * indices the user picks. onCreateView binds the required child views. onViewCreated sets
 * localized texts, shows the loading row, wires the close and download buttons to
 * ButtonClickListener, and posts a TaskRunnable built from the media ID, session token and cache
 * key onto a short-lived background thread. applyTrackOptions fills the video radio group from a
 * PlaybackRequest and preselects the first audio track, and onCheckedChanged keeps selectedIndices
 * in step with the checked button. ButtonClickListener later reads selectedIndices, mediaInfo and
 * queueAtFront from this object.
 */
package app.player;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.localization.PreCacheManager;
import app.databinding.OptionSelectorBinding;
import app.format.DataRateFormatter;
import media.MediaTrack2;
import app.playback.PlaybackRequest;
import app.player2.ControlsVisibilityHandler;

import co.ivyonline.app.R;

import media.source.TaskRunnable;

import o7.BaseBottomSheet;
import o7.SheetDialog;

import y6.a_2;

import java.util.ArrayList;
import java.util.Arrays;

public final class OptionSelectorDialog extends BaseBottomSheet implements CompoundButton.OnCheckedChangeListener {

    public static final int DEFAULT_INDEX;
    public OptionSelectorBinding binding;
    public final OptionListener trackSelectionListener;
    public final ControlsVisibilityHandler downloadManagerHolder;
    public final String mediaId;
    public final String sessionToken;
    public final String cacheKey;
    public PlaybackRequest mediaInfo;

    public long totalSize;
    /**
     * Holds Integer positions into mediaInfo.tracks. applyTrackOptions and onCheckedChanged fill
     * it, and ButtonClickListener reads and clears it.
     */
    public final ArrayList selectedIndices = new ArrayList();
    /**
     * The download button unboxes this to a boolean, so it must not be set to null; it starts as
     * false.
     */
    public Boolean queueAtFront = false;

    public OptionSelectorDialog(String mediaId, String sessionToken, String cacheKey, ControlsVisibilityHandler vdoPlayerUIFragment) {
        this.trackSelectionListener = new OptionListener(this);
        this.downloadManagerHolder = vdoPlayerUIFragment;
        this.mediaId = mediaId;
        this.sessionToken = sessionToken;
        this.cacheKey = cacheKey;
    }

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Builds the label from the summed video and audio bitrate. For example, 800000 plus 128000
     * gives 928000, shown as 906 kbps after integer division by 1024 and followed by
     * DataRateFormatter's size for that rate and the given duration. A null audioTrack counts as
     * 0, while videoTrack must be non-null. The leading word comes from PreCacheManager under the
     * key BITRATE.
     */
    public static String formatTrackLabel(Context context, MediaTrack2 videoTrack, MediaTrack2 audioTrack, long duration) {
        int audioBitrate;
        if (audioTrack != null) {
            audioBitrate = audioTrack.bitrate;
        } else {
            audioBitrate = 0;
        }
        PreCacheManager cache = PreCacheManager.getInstance(context);
        String bitrateText = cache.getString("BITRATE", "Bitrate");
        String separator = " : ";
        String kbpsLabel = " kbps, Size: ";
        String combined = (videoTrack.bitrate + audioBitrate) / 1024 + kbpsLabel;

        String result = combined + DataRateFormatter.formatSize(videoTrack.bitrate + audioBitrate, duration);
        return bitrateText + separator + result;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.vdo_fragment_bottomsheet_option_selector, container, false);
        int id = R.id.btn_close;
        // Each required view is looked up in turn, and the nesting stops at the first null result.
        // At that point id still holds that view's resource ID, which the exception below reports
        // by name.
        AppCompatImageButton btnClose = (AppCompatImageButton) a_2.A(rootView, id);
        if (btnClose != null) {
            id = R.id.btn_download;
            AppCompatButton btnDownload = (AppCompatButton) a_2.A(rootView, id);
            if (btnDownload != null) {
                id = R.id.llProgress;
                LinearLayout llProgress = (LinearLayout) a_2.A(rootView, id);
                if (llProgress != null) {
                    id = R.id.rg_audio;
                    RadioGroup rgAudio = (RadioGroup) a_2.A(rootView, id);
                    if (rgAudio != null) {
                        id = R.id.rg_video;
                        RadioGroup rgVideo = (RadioGroup) a_2.A(rootView, id);
                        if (rgVideo != null) {
                            id = R.id.root;
                            LinearLayout root = (LinearLayout) a_2.A(rootView, id);
                            if (root != null) {
                                id = R.id.scroll_view;
                                ScrollView scrollView = (ScrollView) a_2.A(rootView, id);
                                if (scrollView != null) {
                                    id = R.id.tv_audio_tracks;
                                    AppCompatTextView tvAudioTracks = (AppCompatTextView) a_2.A(rootView, id);
                                    if (tvAudioTracks != null) {
                                        id = R.id.tvLoading;
                                        TextView tvLoading = (TextView) a_2.A(rootView, id);
                                        if (tvLoading != null) {
                                            id = R.id.tv_msg;
                                            AppCompatTextView tvMsg = (AppCompatTextView) a_2.A(rootView, id);
                                            if (tvMsg != null) {
                                                id = R.id.tv_title;
                                                AppCompatTextView tvTitle = (AppCompatTextView) a_2.A(rootView, id);
                                                if (tvTitle != null) {
                                                    id = R.id.tv_video_tracks;
                                                    AppCompatTextView tvVideoTracks = (AppCompatTextView) a_2.A(rootView, id);
                                                    if (tvVideoTracks != null) {
                                                        this.binding = new OptionSelectorBinding((LinearLayout) rootView, btnClose, btnDownload, llProgress, rgAudio, rgVideo, root, scrollView, tvAudioTracks, tvLoading, tvMsg, tvTitle, tvVideoTracks);

                                                        // The sheet copies the activity window's layout
                                                        // direction, so a right-to-left activity gives a
                                                        // right-to-left sheet.
                                                        int direction = this.requireActivity().getWindow().getDecorView().getLayoutDirection();
                                                        ((LinearLayout) this.binding.rootView).setBackgroundResource(R.drawable.vdo_rounded_dialog);
                                                        ((LinearLayout) this.binding.rootView).setLayoutDirection(direction);

                                                        return (LinearLayout) this.binding.rootView;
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
        String resourceName = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ((AppCompatTextView) this.binding.audioTracksText).setText(DataRateFormatter.getLocalizedString(R.string.vdo_available_tracks, this.requireContext(), "AVAILABLE_TRACKS"));
        ((AppCompatTextView) this.binding.msgText).setText(DataRateFormatter.getLocalizedString(R.string.vdo_select_any_one_to_download, this.requireContext(), "SELECT_ANY_ONE_TO_DOWNLOAD"));
        ((AppCompatButton) this.binding.downloadButton).setText(DataRateFormatter.getLocalizedString(R.string.vdo_download, this.requireContext(), "DOWNLOAD"));
        ((TextView) this.binding.loadingText).setText(DataRateFormatter.getLocalizedString(R.string.vdo_loading, this.requireContext(), "LOADING"));
        ((LinearLayout) this.binding.llProgress).setVisibility(View.VISIBLE);
        ((ScrollView) this.binding.scrollView).setVisibility(View.GONE);

        ((AppCompatImageButton) this.binding.closeButton).setOnClickListener(new ButtonClickListener(this, 0));
        ((AppCompatButton) this.binding.downloadButton).setOnClickListener(new ButtonClickListener(this, 1));

        try {
            String mediaId = this.mediaId;
            String sessionToken = this.sessionToken;
            String cacheKey = this.cacheKey;
            // A new HandlerThread is started each time the view is created. Calling quitSafely
            // right after posting still lets the already posted task run before the looper stops,
            // so the thread ends once that task returns.
            HandlerThread thread = new HandlerThread("OptionSelectorDialog");
            thread.start();
            Handler handler = new Handler(thread.getLooper());
            handler.post(new TaskRunnable(this, sessionToken, mediaId, cacheKey, 17));
            thread.quitSafely();
        } catch (Exception e) {
            // Failures while starting the thread or posting the task are only logged.
            Log.e("OptionSelectorDialog", Log.getStackTraceString(e));
        }
    }

    @Override
    public final int getTheme() {
        return R.style.NoBackgroundDialogTheme;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new SheetDialog(this.requireContext(), R.style.NoBackgroundDialogTheme);
        // The behavior object is created on demand before its state is set, because setState needs
        // a non-null behavior.
        if (((SheetDialog) dialog).behavior == null) {
            ((SheetDialog) dialog).ensureContainerAndBehavior();
        }
        ((SheetDialog) dialog).behavior.setState(3);
        return dialog;
    }

    /**
     * Stores the request and duration, then adds radio buttons to the video group. Each button's
     * tag is an index into mediaInfo.tracks, and each button reports checks to onCheckedChanged.
     * This must run after onCreateView has set binding, and requireContext needs the fragment to
     * be attached.
     */
    public final void applyTrackOptions(PlaybackRequest mediaInfo, long duration) {
        this.mediaInfo = mediaInfo;
        this.totalSize = duration;

        Object audioRadioGroup = this.binding.audioGroup;
        Context selectedContext = this.requireContext();
        MediaTrack2[] selectedTracks = this.mediaInfo.tracks;

        Context context = selectedContext;
        // The theme's selectableItemBackground resource is read once and reused as every button's
        // background; if the theme lacks it, the value is 0.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
        int backgroundResource = typedArray.getResourceId(0, 0);
        typedArray.recycle();

        // track type 1 is audio, 2 is video
        int[] audioTrackIndices = indicesOfTrackType(selectedTracks, 1);
        String tag = "OptionSelectorDialog";
        Object audioMessage = audioTrackIndices.length + " audio tracks at " + Arrays.toString(audioTrackIndices);
        Log.i(tag, (String) audioMessage);

        MediaTrack2 audioTrack = null;
        // The first audio track is preselected without a button of its own, and its bitrate is
        // added to every video label. With track types [2, 1, 2], the list starts as [1]. As long
        // as that entry stays, the download button's empty-selection toast does not appear.
        if (audioTrackIndices.length != 0) {
            this.selectedIndices.add((Integer) audioTrackIndices[0]);
        }

        if (audioTrackIndices.length != 0) {
            int audioIndex = audioTrackIndices[0];
            audioTrack = selectedTracks[audioIndex];
        }

        int[] videoTrackIndices = indicesOfTrackType(selectedTracks, 2);
        Log.i("OptionSelectorDialog", videoTrackIndices.length + " video tracks at " + Arrays.toString(videoTrackIndices));
        RadioGroup videoRadioGroup = (RadioGroup) this.binding.videoGroup;
        int count = videoTrackIndices.length;

        // Adds one button per video track in track order; with types [2, 1, 2], the buttons are
        // tagged 0 and 2.
        for (int i = 0; i < count; ++i) {
            int trackIndex = videoTrackIndices[i];
            Object videoTrack = selectedTracks[trackIndex];
            RadioButton button = new RadioButton(this.requireContext());
            button.setText(formatTrackLabel(this.requireContext(), (MediaTrack2) videoTrack, audioTrack, duration));
            button.setBackgroundResource(backgroundResource);
            button.setTag(Integer.valueOf(trackIndex));
            button.setPadding(10, 10, 10, 10);
            button.setOnCheckedChangeListener(this);
            videoRadioGroup.addView(button);
        }

        // no video tracks: offer the audio track alone
        if (videoTrackIndices.length == 0 && audioTrack != null) {
            RadioButton audioButton = new RadioButton(this.requireContext());
            audioButton.setText(formatTrackLabel(this.requireContext(), audioTrack, null, duration));
            audioButton.setBackgroundResource(backgroundResource);
            audioButton.setTag(Integer.valueOf(audioTrackIndices[0]));
            audioButton.setPadding(10, 10, 10, 10);
            audioButton.setOnCheckedChangeListener(this);
            videoRadioGroup.addView(audioButton);
        }

    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView instanceof RadioButton) {
            RadioButton radioButton = (RadioButton) buttonView;
            int index = (int) radioButton.getTag();
            boolean checked = radioButton.isChecked();
            ArrayList list = this.selectedIndices;
            if (!checked) {
                // Boxing makes ArrayList.remove(Object) drop the matching value rather than the
                // element at that position.
                Integer boxedIndex = Integer.valueOf(index);
                list.remove(boxedIndex);
            } else if (!list.contains(index)) {
                list.add(index);
            }
        }
    }

    /**
     * Returns, in ascending order, the positions of tracks whose type equals the argument. For
     * example, types [2, 1, 2] with type 2 give [0, 2], and no match gives an empty array. A null
     * element throws NullPointerException.
     */
    public static int[] indicesOfTrackType(MediaTrack2[] tracks, int type) {
        ArrayList indices = new ArrayList();
        int[] indicesArray;
        for (int i = 0; i < tracks.length; ++i) {
            if (type == tracks[i].type) {
                indices.add(i);
            }
        }

        indicesArray = new int[indices.size()];

        Integer index;
        for (int i = 0; i < indices.size(); ++i) {
            index = (Integer) indices.get(i);
            indicesArray[i] = index.intValue();
        }

        return indicesArray;
    }

}
