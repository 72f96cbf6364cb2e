/*
 * A pooled Runnable that wraps a task. While the task runs, the worker thread is renamed to show
 * the caller's label. obtain reuses an instance from ObjectPoolRegistry or creates a new one, and
 * then fills in the task and the label. run records the thread's first name, renames the thread,
 * runs the task, clears the instance and puts it back in the pool. An instance must therefore go
 * through obtain before each run.
 */
package thread;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.pool.ObjectPoolRegistry;
import app.util.Logger;
import tasks.AbstractTask;

public class BackgroundTask extends AbstractTask implements Runnable {


    /**
     * This flag only controls the log line in obtain; run always logs.
     */
    protected static boolean logEnabled;

    /**
     * 线程原始名称（按线程ID）.
     */
    private static final Map threadNames = new ConcurrentHashMap();

    /** 线程名. */
    private String threadName = "";

    /** 任务. */
    private Runnable task;

    private String content = "";

    protected static BackgroundTask obtain(String threadName, Runnable task, String mContent) {
        // A null result means the pool had no free instance, so a new one is made.
        BackgroundTask runnable = (BackgroundTask) ObjectPoolRegistry.acquire(BackgroundTask.class);

        if (runnable == null) {
            runnable = new BackgroundTask();
        }
        runnable.task = task;
        runnable.threadName = threadName;
        runnable.content = mContent;
        if (logEnabled) Logger.logNormal("NFRunnable is Clean");
        return runnable;

    }

    /**
     * Drops the task and label so the pooled instance does not keep the finished Runnable alive.
     */
    private void reset() {
        // 回收以前先清空
        this.task = null;
        this.threadName = null;

    }

    @Override
    public void clear() {

    }

    /**
     * 运行.
     *
     * @see Runnable#run()
     */
    @Override
    public void run() {
        Thread thread = Thread.currentThread();
        // 第一次把线程的信息记录到检查中.
        if (!threadNames.containsKey(thread.getId())) {
            threadNames.put(thread.getId(), thread.getName());
        }

        // 以当前在线程中的传递名字修改线程名.
        thread.setName(threadName + "(" + threadNames.get(thread.getId()) + ")#" + thread.getId());

        Logger.info("NFThreadPool NFRunnable thread name is : " + thread.getName());

        if (task != null) {
            task.run();
        }

        // Reset and release come after the task, so this instance must not be used after run
        // returns.
        reset();
        ObjectPoolRegistry.release( this);
    }

}
