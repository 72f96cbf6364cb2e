/*
 * Keeps process-wide executors behind static methods. submitTask creates them the first time it is
 * needed, wraps each Runnable in a pooled BackgroundTask and runs it on the fixed pool. If the
 * fixed pool has been shut down, the Runnable runs on the calling thread instead. The second
 * executor is configured in initPools, but none of the methods shown here submit to it.
 */
package thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.util.Logger;

public abstract class ThreadPoolManager {
    private static ExecutorService fixedPool;// 线程池

    private static ExecutorService threadPool;

    /**
     * This size is used only when submitTask has to create the pools itself.
     */
    public static int defaultPoolSize = 5;

    /**
     * poolSize only takes effect on the first call; after that, both pools already exist and are
     * kept.
     */
    public static synchronized void initPools(int poolSize) {
        if (null == fixedPool) {
            // 创建具有固定或者数量线程的线程池.
            fixedPool = Executors.newFixedThreadPool(poolSize);
        }
        if (null == threadPool) {
            // Uses 4 core threads, at most 8 threads and a queue of 16. With 8 threads busy and 16
            // tasks queued, AbortPolicy makes execute throw RejectedExecutionException.
            threadPool = new ThreadPoolExecutor(4, 8, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(16), Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
        }


    }

    /**
     * Thread pool task
     */
    public static void submit(String content, Runnable runnable) {
        // The first argument becomes the thread label, and the task content is empty.
        submitTask(content, runnable, "");
    }

    /**
     * Thread pool task
     */
    public static void submitTask(String threadName, Runnable runnable, String content) {
        if (fixedPool == null) {
            initPools(defaultPoolSize);
        }
        Logger.debugFive("nf_common", "NFThreadPool Submit thread name is : ", Thread.currentThread().getName(), ",mContent=", threadName);
        if (fixedPool != null && !fixedPool.isShutdown()) {
            Runnable thread = BackgroundTask.obtain(threadName, runnable, content);
            fixedPool.execute(thread);
        } else {
            Logger.errorTagged("nf_common", "NFThreadPool Submit isShutdown = true");
            if (runnable != null) {
                // Fallback: the task runs synchronously on the caller's thread, without a
                // BackgroundTask wrapper or renaming.
                runnable.run();
            }
        }
    }

    /**
     * Only logs; neither pool is shut down here.
     */
    public static void destroy() {
        Logger.debug("NFThreadPool onDestroy");
    }


}
