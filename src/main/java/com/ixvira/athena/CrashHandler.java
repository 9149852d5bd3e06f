package com.ixvira.athena;

import android.app.ActivityManager;
import android.os.Looper;
import android.util.Log;

import com.ixvira.athena.push.PushReceiver;
import com.ixvira.athena.utils.UserUtils;
import com.ixvira.seiya.log.LogReporter;
import com.ixvira.seiya.util.StackTraces;
import com.ixvira.seiya.util.ToastUtils;

/**
 * Process-wide handler for uncaught exceptions. There is one instance per process, and it is
 * created through getInstance.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	// CrashHandler instance
	private static CrashHandler INSTANCE;
	// Reference to the context
	private PalaceApplication mContext;
	// Store the system default UncaughtException processor
	private Thread.UncaughtExceptionHandler mDefaultHandler;


	/**
	 * Private constructor to keep a single instance.
	 */
	private CrashHandler(PalaceApplication appContext) {
		mContext = appContext;
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	/**
	 * Getting CrashHandler instance
	 */
	public synchronized static CrashHandler getInstance(PalaceApplication app) {
		// The instance is created lazily under the class lock. Later calls return the first
		// instance and ignore their argument.
		if (INSTANCE == null) {
			INSTANCE = new CrashHandler(app);
		}
		return INSTANCE;
	}


	/**
	 * When UncaughtException occures, it invokes method 
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// handleException returns false for every input, so the default handler, when set,
		// receives every crash.
		if (!handleException(ex) && mDefaultHandler != null) {
			// If the user doesn't process, then use the default processor of 
			// the system to release.
			try {
				// Give the toast thread and the error-log post time to run first.
				Thread.sleep(1500);
			} catch (InterruptedException e) {
			}
			mDefaultHandler.uncaughtException(thread, ex);
		} else {
			try {
				// This pause gives the toast thread and the error-log post time to run before the
				// process is killed.
				Thread.sleep(1500);
			} catch (InterruptedException e) {
			}
			//退出当前Process
			android.os.Process.killProcess(android.os.Process.myPid());
			ActivityManager manger = (ActivityManager) mContext.getSystemService(mContext.ACTIVITY_SERVICE);
			manger.killBackgroundProcesses(mContext.getPackageName());
			// 退出应用程序
			System.exit(0);

			UserUtils.stopApp(PushReceiver.pushContext);
		}
	}

	/**
	 * Logs the exception, shows a toast and posts the error log.
	 */
	private boolean handleException(Throwable ex) {
		if (ex == null) {
			return false;
		}
		
		final String exStr=StackTraces.getFullStackTrace(ex);
        Log.e("ERROR", exStr);


		//Using Toast to display error information
		//Notice: it needs to use a Thread with Toast
		new Thread() {
			@Override
			public void run() {
				// A plain thread has no Looper, and Toast needs one. loop() keeps this thread
				// alive until the process ends.
				Looper.prepare();
				ToastUtils.showShort(mContext, "程序出现异常，请重新启动");
				Looper.loop();
			}
		}.start();

		LogReporter.reportMessage(exStr);
		
		return false;
	}

}
