/*
 * Runs a start-up sequence each time the observed owner reaches STARTED, with the app id and key
 * read from string resources. onStart returns early, in this order, if the manufacturer is not
 * exactly "Xiaomi", if the MIUI version property is missing or empty, or if this pid is not the
 * package's main process. Only after all three checks does it submit a task to the object from
 * b_2.a(). Any Throwable in that last stage is caught.
 */
package com.alvorio.dailyhoroscope.phaseII.utils

import android.app.ActivityManager
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.alvorio.horoscope.bengali.R
import com.moengage.core.internal.logger.f
import com.moengage.push.amp.plus.g

/**
 * Initialises MoEngage Mi push on Xiaomi devices when the app starts
 */
class ApplicationLifecycleObserver(private val context: Context) :
    DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // MoEngage App Config
        val appId: String = context.getString(R.string.moengage_appid)
        val appKey: String = context.getString(R.string.moengage_appkey)
        val region = com.xiaomi.channel.commonutils.android.a_2.Global

        //Xiaomi setting
        val isXiaomiDevice: Boolean = android.os.Build.MANUFACTURER.equals("Xiaomi")
        // equals is case-sensitive, so any other spelling of the manufacturer name also takes this
        // early return.
        if(!isXiaomiDevice) {
            f.a_2.b(2, com.moengage.push.amp.plus.f.j, 2)
            return
        }
        // Creates b_2.b only while it is still null. The inner re-check stops a thread that waited
        // on the lock from replacing an instance another thread has just made.
        if (com.moengage.mi.b_2.b == null) {
            synchronized(com.moengage.mi.b_2::class.java) {
                if (com.moengage.mi.b_2.b == null) {
                    com.moengage.mi.b_2.b = com.moengage.mi.b_2()
                }
            }
        }
        val miHelper = com.moengage.mi.b_2.b

        // MIUI is detected by reading its version code from the system properties
        val miuiVersionCode: String? = try {
            // The version property is read by reflection through the class loader of b_2. A null
            // loader gives null, and any exception, including a null result failing the String
            // cast, also ends as null.
            val classLoader = com.moengage.mi.b_2::class.java.classLoader
            if (classLoader == null) {
                null
            } else {
                val systemProperties = classLoader.loadClass("android.os.SystemProperties")
                systemProperties.getDeclaredMethod("get", String::class.java)
                    .invoke(systemProperties, "ro.miui.ui.version.code") as String
            }
        } catch (e: Exception) {
            f.a_2.b(1, com.moengage.mi.a_2(miHelper), 2)
            null
        }
        // Null and empty count alike as no MIUI version.
        if (miuiVersionCode.isNullOrEmpty()) {
            f.a_2.b(0, g.j, 3)
            return
        }

        try {
            f.a_2.b(0, com.moengage.push.amp.plus.a_2.j, 3)
            f.a_2.b(0, com.moengage.push.amp.plus.b_2(appId, appKey), 3)

            // Only the main app process initialises Mi push
            val am =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            val runningProcesses: List<ActivityManager.RunningAppProcessInfo> = am!!.runningAppProcesses
            var isRunning = false
            val processName: String = context.getPackageName()
            val myPid: Int = android.os.Process.myPid()
            // A match needs both this pid and a process name equal to the package name. A null
            // ActivityManager throws at !! and is caught below.
            for (i in runningProcesses.indices) {
                if (runningProcesses[i].pid == myPid && processName == runningProcesses[i].processName) {
                    isRunning = true
                    break
                }
            }
            if (!isRunning) {
                f.a_2.b(0, com.moengage.push.amp.plus.c_2.j, 3)
                return
            }
            f.a_2.b(0, com.moengage.push.amp.plus.d.j, 3)

            com.moengage.core.internal.global.b_2.a()
                .execute(
                    com.google.android.datatransport.runtime.scheduling.a_2(
                        region,
                        context,
                        appId,
                        appKey,
                        3
                    )
                )
        } catch (e: Throwable) {
            f.a_2.a(1, e, com.moengage.push.amp.plus.e.j)
        }


    }
}
