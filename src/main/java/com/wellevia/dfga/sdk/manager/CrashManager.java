/*
 * Installs a process-wide uncaught exception handler that records each crash as an error event and
 * then passes the exception on. The first getInstance call creates the singleton, which saves the
 * previous default handler and replaces it with itself. init must supply a Context before a crash
 * happens, or the event is dropped. On a crash, handleException collects the time, the stack trace
 * and, for OutOfMemoryError, thread data. uploadDfgaErrorEvent then sends this with code 2004, and
 * control passes to the saved handler, then the system handler, and finally to a process kill.
 */
package com.wellevia.dfga.sdk.manager;

import android.content.Context;

import com.wellevia.dfga.sdk.event.EventManager;
import com.wellevia.dfga.sdk.utils.AppUtils;
import com.wellevia.dfga.sdk.utils.DeviceUtils;
import com.wellevia.dfga.sdk.utils.Logger;
import com.wellevia.dfga.sdk.utils.StringUtils;

import app.util3.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 全局异常处理类
 */
public final class CrashManager implements Thread.UncaughtExceptionHandler {

    /**
     * Handler that was the default before this one was installed; it receives the exception after
     * the crash is recorded.
     */
    public Thread.UncaughtExceptionHandler mLastUncaughtHandler;
    /**
     * Set only when the previous handler is the Android runtime's own, so it stays available as
     * the fallback in uncaughtException.
     */
    public Thread.UncaughtExceptionHandler mSystemUncaughtHandler;
    public Context mContext;

    /**
     * Holder idiom: the JVM creates INSTANCE on first access to this class, so the constructor and
     * its handler swap run once, lazily.
     */
    public static class CrashManagerHolder {
        public static final CrashManager INSTANCE = new CrashManager();
    }

    public static CrashManager getInstance() {
        return CrashManagerHolder.INSTANCE;
    }

    /**
     * 构造方法私有，防止外部构造多个实例，即采用单例模式
     */
    private CrashManager() {
        //备份原有的异常处理类（上一个或系统默认），再把自己设为默认处理类
        backupHandler();

        // Runs after backupHandler so the previous default is read before it is overwritten.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    private void backupHandler() {
        Thread.UncaughtExceptionHandler lastUncaughtHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (lastUncaughtHandler != null) {
            //已经是本类则不再备份
            if (CrashManager.class.getName().equals(lastUncaughtHandler.getClass().getName())) {
                return;
            } else if ("com.android.internal.os.RuntimeInit$UncaughtHandler".equals(lastUncaughtHandler.getClass().getName())) {
                // The runtime handler goes into both fields, so it is reached either as the last
                // handler or through the system branch.
                mSystemUncaughtHandler = lastUncaughtHandler;
                mLastUncaughtHandler = lastUncaughtHandler;
            } else {
                mLastUncaughtHandler = lastUncaughtHandler;
            }
            Logger.i(Utils.newBuilder("back up last handle is ").append(mLastUncaughtHandler).toString());
        }
    }

    /**
     * 检查堆栈信息中的异常
     *
     * @param lastUncaughtHandler 异常处理程序
     * @return 是否继续处理异常
     */
    private boolean checkUncaughtMethodException(Thread.UncaughtExceptionHandler lastUncaughtHandler) {
        String lastUncaughtHandlerClassName = lastUncaughtHandler.getClass().getName();
        // If the last handler's uncaughtException is already on this thread's stack, that handler
        // has chained into this one, and calling it again would loop; false tells the caller to
        // skip it.
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        for (StackTraceElement stackTraceElement : stackTraceElements) {
            String stackTraceClassName = stackTraceElement.getClassName();
            String stackTraceMethodName = stackTraceElement.getMethodName();
            // 防止last递归引用本身
            if (lastUncaughtHandlerClassName.equals(stackTraceClassName)
                    && "uncaughtException".equals(stackTraceMethodName)) {
                return false;
            }
        }
        return true;
    }

    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            handleException(ex);
            // Delays hand-off by three seconds after recording; if recording or the sleep throws
            // an Exception, the finally block still delegates.
            Thread.sleep(3000);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mLastUncaughtHandler != null
                    && checkUncaughtMethodException(mLastUncaughtHandler)) {
                Logger.i(Utils.newBuilder("last handle start!").append(mLastUncaughtHandler).toString());
                mLastUncaughtHandler.uncaughtException(thread, ex);
                Logger.i("last handle start!" + mLastUncaughtHandler);
            } else if (mSystemUncaughtHandler != null) {
                Logger.i(Utils.newBuilder("system handle start!").append(mSystemUncaughtHandler).toString());
                mSystemUncaughtHandler.uncaughtException(thread, ex);
                Logger.i("system handle start!" + mSystemUncaughtHandler);
            } else {
                // With no handler to pass to, the process is killed directly; System.exit follows
                // in case killProcess returns.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
            }
        }
    }

    private void handleException(Throwable ex) {
        HashMap<String, String> map = new HashMap<>();
        //记录当前的时间
        String currentFormatTime = DeviceUtils.getCurrentFormatTime();
        map.put("crashTime", currentFormatTime);
        String stackTrace = StringUtils.getStackTrace(ex);
        Logger.e(stackTrace);
        map.put("stackTrace", stackTrace);
        //获取当前所有线程信息
        if (ex instanceof java.lang.OutOfMemoryError) {
            Set<Thread> threadSet = AppUtils.findAllThreads();
            if (threadSet != null) {
                map.put("threadSize", String.valueOf(threadSet.size()));
                map.put("allThreads", threadSet.toString());
            }
        }
        // ex.toString gives class and message, e.g. "java.lang.IllegalStateException: bad"; the
        // stack trace text is used only when ex is null.
        uploadDfgaErrorEvent(ex != null ? ex.toString() : stackTrace, map);
    }

    private void uploadDfgaErrorEvent(String msg, Map<String, String> map) {
        // Without init, there is no Context for preferences or the event, so the crash is logged
        // only.
        if (mContext == null) {
            Logger.e("upload crash event fail ,context is null");
            return;
        }
        int taskid = PreferencesTools.getTaskid(mContext);
        // Reported under code 2004 with the task id read from stored preferences.
        EventManager.getInstance().createDfgaErrorEvent(mContext, taskid, "2004", msg, map);
    }
}
