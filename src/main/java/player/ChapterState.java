/*
 * Holds the resolved player options as thirty final fields, each assigned once by the constructor
 * in parameter order. Nothing here reads, validates or defaults them; callers build the whole set
 * and read the fields directly. Most options are boxed Booleans. skipDuration is a boxed Integer,
 * two options are raw lists, and qualityLabels groups the label settings.
 */
package player;

import java.util.ArrayList;

/**
 * The player options from the meta with their defaults filled in. skipDuration is in
 * milliseconds; disabledOption is always false as the parser builds it.
 */
public final class ChapterState {

    public final String primaryColor;
    /**
     * Like every option typed Boolean here, a null value throws NullPointerException when unboxed
     * in a plain if or a negation, so readers should compare with Boolean.TRUE where null is
     * possible.
     */
    public final Boolean showTimeText;
    public final Boolean showPlayPauseBtn;
    public final Boolean showProgressBar;
    public final Boolean showSpeedControl;
    public final Boolean showQualityControl;
    public final Boolean showCaptionsControl;
    public final Boolean enableCaptionSearch;
    public final Boolean showFullScreen;
    public final Boolean showVolume;
    public final Boolean showForward;
    public final Boolean showBackward;
    public final Boolean hideControlsOnPause;
    public final Boolean enableLockControls;
    public final Boolean enableDoubleTapSkip;
    public final Boolean enableAutoResumeLocal;
    public final Boolean confirmBeforeAutoResume;
    public final Boolean enableSaveOffline;
    /**
     * A boxed Integer, so it can be null and throws NullPointerException when used in arithmetic
     * unboxed.
     */
    public final Integer skipDuration;
    public final Boolean showReplayAtEnd;
    public final Boolean showScrubbingPreview;
    public final Boolean showChapters;
    public final Boolean enablePiP;
    public final Boolean enableChromecast;
    public final Boolean disabledOption;
    public final Boolean conserveSpeedAcrossSession;
    public final Boolean conserveSelectedCaptionLanguage;
    /**
     * A raw ArrayList, so the element type is not fixed here and each element must be cast where
     * it is read.
     */
    public final ArrayList collapseInSettings;
    /**
     * Also raw; it holds the speed choices exactly as they were passed in.
     */
    public final ArrayList playbackSpeedOptions;
    /**
     * The separator and label parts used to name quality tracks.
     */
    public final QualityLabels qualityLabels;

    /**
     * The twenty-five Boolean parameters share one type, so two swapped arguments still compile;
     * keep the call sites in this exact order.
     */
    public ChapterState(String primaryColor, Boolean showTimeText, Boolean showPlayPauseBtn, Boolean showProgressBar, Boolean showSpeedControl, Boolean showQualityControl, Boolean showCaptionsControl, Boolean enableCaptionSearch, Boolean showFullScreen, Boolean showVolume, Boolean showForward, Boolean showBackward, Boolean hideControlsOnPause, Boolean enableLockControls, Boolean enableDoubleTapSkip, Boolean enableAutoResumeLocal, Boolean confirmBeforeAutoResume, Boolean enableSaveOffline, Integer skipDuration, Boolean showReplayAtEnd, Boolean showScrubbingPreview, Boolean showChapters, Boolean enablePiP, Boolean enableChromecast, Boolean disabledOption, Boolean conserveSpeedAcrossSession, Boolean conserveSelectedCaptionLanguage, ArrayList collapseInSettings, ArrayList playbackSpeedOptions, QualityLabels qualityLabels) {
        this.primaryColor = primaryColor;
        this.showTimeText = showTimeText;
        this.showPlayPauseBtn = showPlayPauseBtn;
        this.showProgressBar = showProgressBar;
        this.showSpeedControl = showSpeedControl;
        this.showQualityControl = showQualityControl;
        this.showCaptionsControl = showCaptionsControl;
        this.enableCaptionSearch = enableCaptionSearch;
        this.showFullScreen = showFullScreen;
        this.showVolume = showVolume;
        this.showForward = showForward;
        this.showBackward = showBackward;
        this.hideControlsOnPause = hideControlsOnPause;
        this.enableLockControls = enableLockControls;
        this.enableDoubleTapSkip = enableDoubleTapSkip;
        this.enableAutoResumeLocal = enableAutoResumeLocal;
        this.confirmBeforeAutoResume = confirmBeforeAutoResume;
        this.enableSaveOffline = enableSaveOffline;
        this.skipDuration = skipDuration;
        this.showReplayAtEnd = showReplayAtEnd;
        this.showScrubbingPreview = showScrubbingPreview;
        this.showChapters = showChapters;
        this.enablePiP = enablePiP;
        this.enableChromecast = enableChromecast;
        this.disabledOption = disabledOption;
        this.conserveSpeedAcrossSession = conserveSpeedAcrossSession;
        this.conserveSelectedCaptionLanguage = conserveSelectedCaptionLanguage;
        this.collapseInSettings = collapseInSettings;
        this.playbackSpeedOptions = playbackSpeedOptions;
        this.qualityLabels = qualityLabels;
    }
}
