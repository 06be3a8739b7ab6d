package android.temp.security

import java.io.File

/**
 * The start-up tamper check: the device counts as compromised (rooted) when an su binary or the Superuser
 * app is found in one of the places root tools install them.
 */
object EnvironmentChecker {

    private val rootPaths = arrayOf(
        "/system/app/Superuser.apk",
        "/sbin/su",
        "/system/bin/su",
        "/system/xbin/su",
        "/data/local/xbin/su",
        "/data/local/bin/su",
        "/system/sd/xbin/su",
        "/system/bin/failsafe/su",
        "/data/local/su",
        "/su/bin/su"
    )

    @JvmStatic
    fun isCompromised(): Boolean = rootPaths.any { File(it).exists() }
}
