package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

/** Stand-in for the transport runtime's job service: u = its state. */
public class JobInfoSchedulerService extends JobService {

    public static int u;

    @Override
    public boolean onStartJob(JobParameters params) {
        // Runs no upload and returns false, unlike the real service.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
