/*
 * Failure reasons handed to SearchTextListener.onError when a caption search fails.
 */
package app.captions;

/** Why a caption search gave no results. */
public enum CaptionError {
    NETWORK_ERROR,
    UNABLE_TO_PARSE_CAPTION_FILE,
    CAPTION_NOT_SELECTED,
    INVALID_FILE_URL
}
