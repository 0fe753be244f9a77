package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.util.Log;

/** Stand-in for the billing library's renamed helper: the result an intent carries (b) and its warning log (e). */
public final class q_2 {
    private q_2() {
    }

    /** The response code in the intent's RESPONSE_CODE extra; 6 (error) when there is no intent or no code. */
    public static Result b(Intent intent, String tag) {
        if (intent == null) {
            e(tag, "Got null intent!");
            return new Result(6);
        }
        return new Result(intent.getIntExtra("RESPONSE_CODE", 6));
    }

    public static void e(String tag, String message) {
        Log.w(tag, message);
    }

    /** A billing result: its response code. */
    public static final class Result {
        public final int b;

        public Result(int b) {
            this.b = b;
        }
    }
}
