package com.ellalin.buyer;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.JobIntentService;

import com.ellalin.stubserver.StubEnvironment;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program on this machine (the host's part; not a test): the data-service stand-in and
 * its proxy/key settings, BuyerApplication from the manifest, then the LAUNCHER activity. The main
 * looper runs until the screen settles, following every activity the app starts and answering a
 * permission request as a user who allows it, and running the work it enqueues as the system
 * would; then it prints which activity is up.
 * Run: java -cp "test and main class path" com.ellalin.buyer.Launcher
 */
public class Launcher {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Run by JUnitCore only: its name keeps it out of the surefire test run. */
    @RunWith(RobolectricTestRunner.class)
    public static class Start {

        /** The screen counts as settled after this long (looper time) with no new activity. */
        private static final long SETTLE_MS = 3000;
        private static final long STEP_MS = 100;
        private static final long TIMEOUT_MS = 60000;

        @Test
        public void start() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("application: " + app.getClass().getName());
            StubEnvironment.install(app);

            Intent launch = new Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
            if (info == null) {
                throw new IllegalStateException("the manifest names no LAUNCHER activity");
            }
            Activity current = start(launch.setClassName(app, info.activityInfo.name));

            ShadowActivity.PermissionsRequest answered = null;
            long quiet = 0;
            for (long waited = 0; quiet < SETTLE_MS && waited < TIMEOUT_MS; waited += STEP_MS) {
                shadowOf(Looper.getMainLooper()).idleFor(STEP_MS, TimeUnit.MILLISECONDS);
                Thread.sleep(STEP_MS);
                quiet += STEP_MS;

                ShadowActivity.PermissionsRequest request = shadowOf(current).getLastRequestedPermission();
                if (request != null && request != answered) {
                    answered = request;
                    allow(current, request);
                    quiet = 0;
                }
                runQueuedWork(app);
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null && next.getComponent() == null) {
                    // An implicit intent goes to the app's activity that answers it. The system's
                    // permission dialog (answered above) and other screens outside the app stay out.
                    ResolveInfo target = app.getPackageManager().resolveActivity(next, 0);
                    if (target == null && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                        System.out.println("outside the app: " + next);
                    }
                    next = target == null ? null : next.setClassName(app, target.activityInfo.name);
                }
                if (next != null) {
                    current = start(next);
                    answered = null;
                    quiet = 0;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("activity up: " + current.getClass().getName()
                    + (current.isFinishing() ? " (finishing)" : ""));
        }

        private static Activity start(Intent intent) throws ClassNotFoundException {
            String name = intent.getComponent().getClassName();
            System.out.println("starting: " + name);
            Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        }

        /**
         * Runs the work the app has enqueued (JobIntentService jobs), as a phone's system would:
         * each pending job's service is created, handles the work on a worker thread, and is
         * destroyed; the job is then done.
         */
        public static void runQueuedWork(Application app) throws Exception {
            JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            Method handle = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
            handle.setAccessible(true);
            for (JobInfo job : jobs.getAllPendingJobs()) {
                jobs.cancel(job.getId());
                Class<? extends Service> type = Class.forName(job.getService().getClassName()).asSubclass(Service.class);
                ServiceController<? extends Service> service = Robolectric.buildService(type).create();
                ExecutorService worker = Executors.newSingleThreadExecutor();
                try {
                    worker.submit(() -> handle.invoke(service.get(), new Intent())).get();
                } finally {
                    worker.shutdown();
                }
                service.destroy();
            }
        }

        private static void allow(Activity activity, ShadowActivity.PermissionsRequest request) {
            String[] perms = request.requestedPermissions;
            System.out.println("permissions allowed: " + Arrays.toString(perms));
            shadowOf(activity.getApplication()).grantPermissions(perms);
            int[] results = new int[perms.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(request.requestCode, perms, results);
        }
    }
}
