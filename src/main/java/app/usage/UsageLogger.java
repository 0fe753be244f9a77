/*
 * Counts calls to the app's own methods in a usage_log table through one shared instance.
 * getInstance2 creates that instance on the first call with a context and records the package
 * name. On the same call it submits a periodic ApiUsageDataSyncer work request under that name.
 * logUsage reads the calling method from the stack trace, looks up its count by hash and saves the
 * incremented count.
 */
package app.usage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.util.Log;

import app.playback.AppDatabase;

import com.ralronia.aegis.workers.ApiUsageDataSyncer;

import d5.a0_2;
import androidx.work.PeriodicWorkRequest;
import d5.d0_2;

import e5.f0_2;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import androidx.work.Constraints;

public final class UsageLogger
{
    public static UsageLogger instance;
    /**
     * Set together with instance, and logUsage compares stack frames against it.
     */
    public static String packageName;

    public static UsageLogger getInstance2(Context context)
    {
        // With a null context the current instance is returned, and it stays null if none was
        // created yet.
        if (UsageLogger.instance == null && context != null)
        {
            UsageLogger.instance = new UsageLogger(context);
            UsageLogger.packageName = context.getPackageName();

            LinkedHashSet triggers = new LinkedHashSet();
            Set contentUriTriggers;
            // Content-URI triggers are built from the set only on API 24+; older releases use
            // the empty set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                // triggers is never filled, so both branches give an empty set.
                contentUriTriggers = CollectionsKt.toSet(triggers);
            }
            else
            {
                contentUriTriggers = SetsKt.emptySet();
            }
            Constraints constraints = new Constraints(
                2,
                false,
                false,
                false,
                false,
                -1L, -1L,
                contentUriTriggers);
            // The work request is built only on the call that creates the instance, so later calls
            // do not submit it again.
            d0_2 builder = new a0_2(ApiUsageDataSyncer.class, TimeUnit.MINUTES, TimeUnit.MINUTES);
            builder.c.j = constraints;
            PeriodicWorkRequest workRequest = (PeriodicWorkRequest) ((a0_2) ((a0_2) builder
                .e(15L, TimeUnit.MINUTES))
                .d(120L, TimeUnit.MINUTES))
                .a();
            f0_2.n(context).k("ApiUsageDataSyncer", workRequest);
        }
        return UsageLogger.instance;
    }

    public final AppDatabase database;

    public UsageLogger(Context context)
    {
        // getInstance2 assigns instance only after this constructor returns, so the first
        // construction passes this check and any later one throws.
        if (UsageLogger.instance != null)
        {
            throw new RuntimeException("Singleton class Logger can only be accessed by `getInstance()` method");
        }
        this.database = AppDatabase.getInstance(context);
    }

    public final void logUsage()
    {
        StackTraceElement[] stackElements = Thread.currentThread().getStackTrace();
        // Frame 4 must belong to a class whose name contains the package name, so calls reached
        // from outside the app's package are not counted.
        if (stackElements.length <= 3
            || !stackElements[4].getClassName().contains(UsageLogger.packageName))
        {
            return;
        }

        // Frame 3 is the method whose use is recorded.
        StackTraceElement element = stackElements[3];
        String methodName = element.getMethodName();
        String className = element.getClassName();
        AppDatabase database = this.database;
        SQLiteDatabase db = database.helper.getReadableDatabase();
        // Rows are keyed only by the hash code of the method name joined with the class name.
        Cursor cursor = db.query("usage_log",
            new String[]{"hash", "count"}, "hash = ?",
            new String[]{String.valueOf((methodName + className).hashCode())}, null, null, null);

        int count;
        try
        {
            // With no row the count is 0, so the first save for a method writes 1.
            count = cursor.moveToFirst()
                ? cursor.getInt(cursor.getColumnIndexOrThrow("count"))
                : 0;
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }

        ContentValues values = new ContentValues();
        values.put("method_name", methodName);
        values.put("class_name", className);
        values.put("hash", (methodName + className).hashCode());
        values.put("count", count + 1);
        try
        {
            // An SQLiteException here is caught and not rethrown, so a failed save loses only that
            // increment; errors from the query above are not caught.
            database.save(values, "usage_log");
        }
        catch (SQLiteException e)
        {
            Log.getStackTraceString(e);
        }
    }
}
