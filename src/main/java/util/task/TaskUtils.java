package util.task;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Utility functions for handling google tasks
 */
public abstract class TaskUtils {
    /**
     * Runs continuations on the thread that completed the task, so results are forwarded without
     * an extra executor hop.
     */
    private static final Executor DIRECT_EXECUTOR = Runnable::run;

    // Forwards a success or a failure to the destination. A cancellation is only forwarded once
    // both tasks have been cancelled.
    private static <T> Task<Void> forwardResult(TaskCompletionSource<T> destination,
                                                AtomicBoolean taskCompleted,
                                                CancellationTokenSource cancellationTokenSource,
                                                Task<T> source) {
        if (source.isSuccessful()) {
            // The trySet calls let the slower task's outcome be dropped once the faster one has
            // already set the destination.
            destination.trySetResult(source.getResult());
        } else if (source.getException() != null) {
            destination.trySetException(source.getException());
        } else if (taskCompleted.getAndSet(true)) {
            cancellationTokenSource.cancel();
        }
        return Tasks.forResult(null);
    }

    /**
     * Returns a third task that completes with the result or failure of whichever of the two
     * tasks finishes first; it is cancelled only when both tasks are cancelled.
     *
     * @param task1 The first Task
     * @param task2 The second Task
     * @return The third Task
     */
    public static <T> Task<T> firstCompleted(Task<T> task1, Task<T> task2) {
        CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
        // Binding the completion source to the token is what lets cancel() cancel the returned
        // task.
        TaskCompletionSource<T> completionSource =
                new TaskCompletionSource<>(cancellationTokenSource.getToken());
        AtomicBoolean taskCompleted = new AtomicBoolean(false);
        final Continuation<T, Task<Void>> forwardResultFunction =
                (task) -> forwardResult(completionSource, taskCompleted, cancellationTokenSource, task);
        task1.continueWithTask(DIRECT_EXECUTOR, forwardResultFunction);
        task2.continueWithTask(DIRECT_EXECUTOR, forwardResultFunction);
        return completionSource.getTask();
    }
}
