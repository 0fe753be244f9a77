package app.crash;

import android.content.Context;
import android.util.Log;

import app.playback.AppDatabase;

import kotlin.text.StringsKt;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final Context context;
    public final Thread.UncaughtExceptionHandler previousHandler;

    public CrashHandler(Context context, Thread.UncaughtExceptionHandler previousHandler) {
        this.context = context;
        this.previousHandler = previousHandler;
    }

    @Override  // java.lang.Thread$UncaughtExceptionHandler
    public final void uncaughtException(Thread paramThread, Throwable paramThrowable) {
        String crashLog = Log.getStackTraceString(paramThrowable);
        // Only crashes whose stack trace mentions the com.ralronia.aegis package are reported.
        // The report runs before chaining, so it is recorded even if the previous handler ends the
        // process.
        if(StringsKt.contains(crashLog, "com.ralronia.aegis", false)) {
            AppDatabase.getInstance(this.context).reportError(paramThrowable, null, false);
        }


        if(this.previousHandler != null) {
            this.previousHandler.uncaughtException(paramThread, paramThrowable);
            return;
        }

        // With no previous handler the process exits with status 2. The throw is reached only if
        // exit returns.
        System.exit(2);
        throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
    }
}
