package z.hol.util;

import android.os.AsyncTask;

/**
 * Stand-in for the utility library's registry of data receivers: background loads that are
 * registered (started) once, told apart while running, and cancelled.
 */
public class ReceiverRegistry {

    public static boolean isRunning(AsyncTask<?, ?, ?> task) {
        return task != null && task.getStatus() != AsyncTask.Status.FINISHED && !task.isCancelled();
    }

    public static boolean isRegistered(AsyncTask<?, ?, ?> receiver) {
        return isRunning(receiver);
    }

    public static void register(AsyncTask<Void, ?, ?> receiver) {
        receiver.execute();
    }

    public static void unregister(AsyncTask<?, ?, ?> receiver) {
        cancel(receiver);
    }

    public static void cancel(AsyncTask<?, ?, ?> task) {
        if (task != null) {
            task.cancel(true);
        }
    }
}
