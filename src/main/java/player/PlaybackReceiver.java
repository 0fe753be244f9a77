/*
 * Receives local broadcasts for one VideoPlayer and, depending on kind, either copies state extras
 * into the player or decides how to handle a playback failure. State broadcasts set totalPlayed,
 * totalCovered, the resume position and the released flag, and the error path reads totalPlayed,
 * released, securityLevel and allowAutoStart to choose its outcome. A failure is dropped, re-sent
 * as a local retry broadcast, retried once at security level L3, auto-retried through play(), or
 * posted to mainHandler. allowAutoStart is re-armed by PlayerListener when the player reaches
 * state 3, so each auto-retry needs a fresh ready state.
 */
package player;

import broadcast.LocalBroadcast;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.drm.LicenseException;
import errors.ErrorCodes;
import media.RetryableErrors;
import app.playback2.ErrorInfo;
import s1.s;
import security.SecurityLevel;

public final class PlaybackReceiver extends BroadcastReceiver {

    // 0: player state broadcasts, anything else: playback error broadcasts
    public final int kind;
    public final VideoPlayer player;

    public PlaybackReceiver(VideoPlayer player, int kind) {
        this.kind = kind;
        this.player = player;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        VideoPlayer v = player;

        switch (kind) {

            case 0:
                if (intent != null) {
                    String action = intent.getAction();
                    if ("action_vdo_tc_tp".equals(action)) {
                        // totalPlayed defaults to 0 when the extra is missing, and 0 is what later
                        // enables the L3 fallback and removes AL3 codes from the retryable list.
                        v.totalPlayed = intent.getLongExtra("vdo_total_played", 0);
                        v.totalCovered = intent.getLongExtra("vdo_total_covered", 0);
                        break;
                    }

                    if ("server_resume_setting_action".equals(action)) {
                        v.resumeFromSavedPosition((TimeRange) intent.getParcelableExtra("server_resume_setting"));
                        break;
                    }
                    if ("enf_blocked_action".equals(action))
                        v.released = intent.getBooleanExtra("enf_blocked", false);
                }
                return;

            default:
                if (intent != null) {
                    // The cast needs the serialized extra to be of type s; an extra of another
                    // type throws ClassCastException here.
                    s failure = (s) intent.getSerializableExtra("vdo_playback_exception");
                    PlaybackError error = v.createError(failure);

                    // While the player is suspended, code 6121 is dropped without any event or
                    // message.
                    if (v.suspended && error.code == 6121)
                        return;

                    // These two codes are never reported here; another receiver of the
                    // "vdo-action-retry-playback" broadcast gets the error in the "error" extra.
                    if (error.code == 2036 || error.code == 2039) {
                        Intent intent1 = new Intent("vdo-action-retry-playback");
                        intent1.putExtra("error", error);

                        LocalBroadcast.getInstance(context).sendBroadcast(intent1);
                    } else {
                        // Stays empty when metaJson is null or is not a JSON object, so neither
                        // the L3 fallback nor the removal from the retryable list can happen.
                        ArrayList<Integer> eAL3 = new ArrayList<>();

                        try {
                            String manifestData = v.mediaState.metaJson;
                            if (manifestData == null) {
                                throw new JSONException("null not allowed");
                            }
                            JSONObject config = new JSONObject(manifestData);
                            ArrayList<Integer> eAL3_temp = new ArrayList<>();
                            // A missing "dash" object or "errorCodesAL3" array leaves the list
                            // empty. An entry that can't be read as an int ends the loop, and the
                            // entries read before it are kept, so [5, "x", 7] gives [5].
                            try {
                                JSONArray dashErrors = config.getJSONObject("dash").getJSONArray("errorCodesAL3");
                                for (int i = 0; i < dashErrors.length(); i++) {
                                    eAL3_temp.add(dashErrors.getInt(i));
                                }
                            } catch (Exception parseError) {
                                Log.getStackTraceString(parseError);
                            }
                            eAL3 = eAL3_temp;
                        } catch (Exception configError) {
                            Log.getStackTraceString(configError);
                        }

                        int code = error.code;
                        Message message;

                        // retry once at security level L3 before reporting the error
                        if (v.totalPlayed == 0 && !v.released
                                && eAL3.contains(code) && v.securityLevel == SecurityLevel.L1) {
                            // The original error is still reported before switching. Once
                            // securityLevel is L3, this branch cannot run again, so the
                            // fallback happens at most once per L1 preference.
                            VideoPlayer.sendEvent(v, error);
                            // Set before prepareMedia so that the new preparation runs at L3.
                            v.securityLevel = SecurityLevel.L3;

                            try {
                                v.prepareMedia();
                                // On success no handler message is sent, because the error was
                                // already delivered through sendEvent.
                                return;
                            } catch (Exception retryError) {
                                String stackTrace = Log.getStackTraceString(retryError);
                                ErrorInfo errorInfo = new ErrorInfo(-1, "retryfail", null,
                                        stackTrace);

                                int errorCode;
                                if (retryError instanceof LicenseException) {
                                    LicenseException licenseError = (LicenseException) retryError;
                                    // LicenseException with errorCode 1 maps to 1251 and any other
                                    // license failure maps to 6151. Every other exception maps to
                                    // 6101, and each is wrapped with an ErrorInfo holding the
                                    // stack trace.
                                    errorCode = licenseError.errorCode == 1
                                            ? 1251
                                            : 6151;
                                } else
                                    errorCode = 6101;
                                // Uses what code 1, while an unretried error goes out as 108.
                                message = v.mainHandler.obtainMessage(1, new PlaybackError(errorCode, ErrorCodes.messageFor(errorCode), errorInfo));
                            }
                        } else {
                            // Copied into an ArrayList because the list from Arrays.asList is
                            // fixed-size and removeAll on it would throw
                            // UnsupportedOperationException.
                            ArrayList<Integer> errorCodes = new ArrayList<>(Arrays.asList(RetryableErrors.CODES));

                            // Before anything has played, AL3 codes are not auto-retried. For
                            // example, such a code arriving when securityLevel is already L3 lands
                            // here, is removed, and is posted as 108.
                            if (v.totalPlayed == 0)
                                errorCodes.removeAll(eAL3);
                            if (!v.allowAutoStart || !errorCodes.contains(code))
                                message = v.mainHandler.obtainMessage(108, error);
                            else {
                                // Cleared before play() so that a second failure before the next
                                // ready state is reported instead of retried again.
                                v.allowAutoStart = false;
                                VideoPlayer.sendEvent(v, error);
                                v.play();
                                return;
                            }
                        }
                        message.sendToTarget();
                    }
                }
        }
    }
}
