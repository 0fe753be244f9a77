package profile;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/** Stand-in for androidx's profile installer task: records in the app's files that the profile was written. */
public final class ProfileTask implements Runnable {

    public final Context context;
    public final int kind;

    public ProfileTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            // Makes a marker only; no profile is written, and failures are ignored.
            new File(context.getFilesDir(), "profileInstalled").createNewFile();
        } catch (IOException ignored) {
        }
    }
}
