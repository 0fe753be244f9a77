/*
 * Keeps a fixed array of six string resource IDs for playback problem report reasons, ending with
 * the catch-all "other" reason, plus one shared INSTANCE; the class has no other state.
 */
package app.player;

import co.ivyonline.app.R;

/**
 * this class holds list of user report reasons
 */
public final class ReportOptions {
    public static final ReportOptions INSTANCE = new ReportOptions();
    public static final Integer[] reportReasonIds = {
            R.string.vdo_report_does_not_start_playing,
            R.string.vdo_report_got_an_error_message,
            R.string.vdo_report_video_frame_dropping,
            R.string.vdo_report_audio_quality_poor,
            R.string.vdo_report_audio_video_out_of_sync,
            R.string.vdo_report_other
    };
}
