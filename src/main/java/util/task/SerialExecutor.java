package util.task;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * A task executor that ensures that tasks are executed serially.
 */
public class SerialExecutor implements Executor {

    private final Object lock = new Object();

    /**
     * The chain starts from a completed task, so the first submission runs on the delegate right
     * away.
     */
    private Task<?> lastTask = Tasks.forResult(null);

    private final ExecutorService delegate;

    SerialExecutor(ExecutorService executor) {
        this.delegate = executor;
    }

    private static Task<Void> runRunnable(Runnable r, Task<?> unusedTask) {
        r.run();
        return Tasks.forResult(null);
    }

    private static Task<Object> callCallable(Callable<Task<Object>> r, Task<?> unusedTask)
            throws Exception {
        return r.call();
    }

    /**
     * Retrieves the wrapped executor.
     */
    public ExecutorService getDelegate() {
        return delegate;
    }

    /**
     * Hands the command straight to the wrapped executor, outside the serial chain.
     *
     * @param r The command to execute
     */
    @Override
    public void execute(Runnable r) {
        // Commands passed here are not ordered against submit or submitCallable work.
        delegate.execute(r);
    }

    /**
     * Submits a {@link Runnable} to the serial executor.
     *
     * @param r The runnable to submit
     * @return a {@link Task} that will run after all prior callables or runnables
     * submitted to this executor have completed.
     */
    public Task<Void> submit(Runnable r) {
        synchronized (lock) {
            // The lock makes reading and replacing the tail one step, so two submitters never
            // attach to the same tail. continueWithTask runs after a failed predecessor too, so
            // one failure does not stop later work.
            lastTask = lastTask.continueWithTask(delegate, (task) -> runRunnable(r, task));
            return (Task<Void>) lastTask;
        }
    }

    /**
     * Submits a {@link Callable} to the serial executor.
     *
     * @param c the callable that supplies the {@link Task} to run.
     * @return a {@link Task} that will run after all prior callables or runnables
     * submitted to this executor have completed.
     */
    public Task<Object> submitCallable(Callable<Task<Object>> c) {
        synchronized (lock) {
            // The chain waits for the Task the callable returns, not only for call() to return. If
            // call throws, this task fails but later submissions still run.
            lastTask = lastTask.continueWithTask(delegate, (task) -> callCallable(c, task));
            return (Task<Object>) lastTask;
        }
    }
}
