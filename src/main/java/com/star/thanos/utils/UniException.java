/*
 * Uncaught-exception handler that logs the stack trace and device details, shows a toast,
 * schedules a relaunch of SplashActivity and kills the process. init saves the previous default
 * handler and installs this one, so the handler takes effect only after init is called.
 * getInstance stores the Context used for the toast and the restart alarm. uncaughtException hands
 * the crash to the saved default handler only when handleException declines it.
 */
package com.star.thanos.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.TimeUtils;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.activity.SplashActivity;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class UniException implements Thread.UncaughtExceptionHandler {

    public static final String TAG = "UniException";
    // 单例
    private static UniException INSTANCE = new UniException();
    /**
     * Static, so every getInstance call replaces the one Context used by the toast and reStartApp.
     */
    private static Context mContext;
    //系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    //用来存储设备信息和异常信息
    private Map<String, String> infos = new HashMap<String, String>();

    /** 保证只有一个UniException实例 */
    private UniException(){}

    /** 获取UniException实例 */
    public static UniException getInstance(Context ctx){
        mContext = ctx;
        if(INSTANCE == null){
            INSTANCE = new UniException();
            INSTANCE.init();
        }
        return INSTANCE;
    }

    /** 初始化 */
    public void init(){
        //获取系统默认的UncaughtException处理器
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        //设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 当UncaughtException发生时会转入该函数来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns false only for a null throwable. So the saved default handler
        // runs only in that case, and only when one was saved; every other crash takes the restart
        // path below.
        if (!handleException(ex) && mDefaultHandler != null) {
            //如果用户没有处理则让系统默认的异常处理器来处理
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            //自定义异常处理
            new Thread() {
                @Override
                public void run() {
                    // A Toast needs a Looper on its thread, so this new thread prepares one.
                    // reStartApp ends the process before Looper.loop can block.
                    Looper.prepare();
                    if (mContext != null){
                        Toast.makeText(mContext, "程序出现异常,即将重启App", Toast.LENGTH_LONG).show();
                    }
                    //重启App
                    reStartApp();
                    Looper.loop();

                }
            }.start();

        }
    }

    /**
     * 收集设备信息并将异常信息输出到日志
     */
    private boolean handleException(Throwable ex) {
        // Returns true even when building the log text throws, because the catch falls through to
        // the return.
        if (ex == null) {
            return false;
        }
        // 收集设备参数信息
        collectDeviceInfo(AppApplication.getApplication());
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(">>>>"+"时间：" + (TimeUtils.getNowString())+ "\r\n");
            sb.append("信息：" + ex.getMessage()+ "\r\n");
            // Writes one block per stack frame: line number, class, file and method. Cause
            // exceptions are not walked.
            for (int i = 0; i < ex.getStackTrace().length; i++) {
                sb.append("****StackTrace" + i+ "\r\n");
                sb.append("行数：" + ex.getStackTrace()[i].getLineNumber()+ "\r\n");
                sb.append("类名：" + ex.getStackTrace()[i].getClassName()+ "\r\n");
                sb.append("文件：" + ex.getStackTrace()[i].getFileName()+ "\r\n");
                sb.append("方法：" + ex.getStackTrace()[i].getMethodName()+ "\r\n\r\n");
            }
            sb.append("--------------------------------\r\n--------------------------------\r\n");
            Log.e(TAG, sb.toString());
        } catch (Exception e) {
            e.printStackTrace();

        }
        return true;
    }



    /**
     * 收集设备参数信息
     */
    public void collectDeviceInfo(Context ctx) {
        try {
            //获取程序包管理
            PackageManager pm = ctx.getPackageManager();
            //获取程序包信息
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            //判断App是否存在
            if (pi != null) {
                // A null versionName is stored as the string "null".
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                infos.put("versionName", versionName);
                infos.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "an error occured when collect package info"+ e.getMessage());
        }
        //获取Android的build信息
        Field[] fields = Build.class.getDeclaredFields();
        // Each Build field is read with get(null). A failure on one field is logged and the loop
        // moves on to the next; values already stored under the same name are overwritten.
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                infos.put(field.getName(), field.get(null).toString());
                Log.e(TAG, field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                Log.e(TAG, "an error occured when collect crash info"+ e.getMessage());
            }
        }
    }
    //重启App
    private void reStartApp() {
        // Schedules a one-shot PendingIntent for SplashActivity on an RTC alarm 500 ms from now,
        // then kills the process. The alarm is held by the system, so it can still fire after the
        // process is gone.
        Intent intent = new Intent(mContext.getApplicationContext(), SplashActivity.class);
        PendingIntent restartIntent = PendingIntent.getActivity(
                mContext.getApplicationContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager mgr = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 500, restartIntent);
        //结束App
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
