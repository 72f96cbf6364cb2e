/*
 * Gives one place to run work on the main thread or on one lazily created background thread. All
 * messages sent through the main handler go to ServiceHub's myHandleMessage. Runnables posted with
 * post or postDelayed run directly on the handler's looper thread. The background thread is
 * started only when postBackground is first called. Its handler ignores messages, so only posted
 * Runnables do any work there.
 */
package thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import hub.ServiceHub;

public class ThreadHandler {
    /** 主线程Handler（必须有） */
    protected Handler mainHandler;

    /** 后台线程Handler（按需初始化） */
    Handler backgroundHandler;

    public ThreadHandler() {
            // Bound to the main looper, so handleMessage and posted Runnables always run on the
            // main thread.
            mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                ServiceHub.getInstance().myHandleMessage(msg);
            }
        };
    }


    /**
     * 按需创建后台 Handler（当真正需要时才用）
     */
    protected synchronized void ensureBackgroundHandler() {
        // This method is synchronized, so concurrent first calls start just one HandlerThread.
        if (backgroundHandler == null) {
            HandlerThread handlerThread = new HandlerThread(
                    "BackgroundThread"
            );
            // The thread must be started before getLooper, which waits until its looper exists.
            handlerThread.start();
            backgroundHandler = new Handler(handlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                }
            };
        }
    }

    /**
     * 在后台线程执行任务（延迟）
     */
    public void postBackground(Runnable r, long delayMs) {
        ensureBackgroundHandler();
        if (backgroundHandler != null) {
            backgroundHandler.postDelayed(r, delayMs);
        }
    }

    /**
     * 在主线程执行
     */
    public void runOnMain(Runnable r) {
        // Already on the main thread, the Runnable runs at once and in order with the caller's
        // code; from any other thread it is queued.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            if (mainHandler != null) {
                mainHandler.post(r);
            }
        } else {
            r.run();
        }
    }

    /**
     * This is the same as runOnMain.
     */
    public void runOnUiThread(Runnable r) {
        runOnMain(r);
    }

    /**
     * 主线程延迟执行
     */
    public void postMainDelayed(Runnable r, long delayMs) {
        if (mainHandler != null) {
            mainHandler.postDelayed(r, delayMs);
        }
    }

    /**
     * 移除指定消息
     */
    public void removeMainMessages(int what) {
        if (mainHandler != null) {
            // Removes only pending messages with this code; Runnables posted to the handler are
            // not affected.
            mainHandler.removeMessages(what);
        }
    }

    /**
     * 主线程延迟 sendEmptyMessage
     */
    public void sendEmptyMessageDelayed(int what, long delay) {
        if (mainHandler != null) {
            mainHandler.sendEmptyMessageDelayed(what, delay);
        }
    }

    /**
     * 主线程延迟 sendMessage
     */
    public void sendMessageDelayed(Message msg, long delay) {
        if (mainHandler != null) {
            mainHandler.sendMessageDelayed(msg, delay);
        }
    }

    /**
     * 语法糖：创建 Message 并发送
     */
    public void sendObjectMessageDelayed(int what, Object obj, long delay) {
        // Message.obtain takes a message from the platform pool instead of allocating a new one.
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = obj;
        sendMessageDelayed(msg, delay);
    }


}
