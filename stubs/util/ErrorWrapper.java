package util;

import android.util.Log;

import java.util.ArrayList;

/** Stand-in for Flutter's generated pigeon error reply: the error's text, its class and its cause and stack trace. */
public final class ErrorWrapper {
    private ErrorWrapper() {
    }

    public static ArrayList<Object> wrapError(Throwable exception) {
        ArrayList<Object> errorList = new ArrayList<>(3);
        errorList.add(exception.toString());
        errorList.add(exception.getClass().getSimpleName());
        errorList.add("Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
        return errorList;
    }
}
