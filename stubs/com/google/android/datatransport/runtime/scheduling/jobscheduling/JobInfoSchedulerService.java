// Stand-in for Google's data transport runtime JobInfoSchedulerService (the job that runs a pending
// telemetry upload). No data transport backend runs on this device, so a started job has no work
// and finishes at once. c is the shrunk static the program reads to load the class.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class JobInfoSchedulerService extends JobService {
    public static int c;

    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
