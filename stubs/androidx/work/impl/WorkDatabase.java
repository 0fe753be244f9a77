package androidx.work.impl;

/** Stand-in for WorkManager's WorkDatabase. */
public class WorkDatabase {
}
