/*
 * Asks for runtime permissions and runs an action once they are granted. location checks both
 * location permissions. If either is missing, it adds a headless RequestFragment to the nearest
 * FragmentActivity, and that fragment asks the system in onCreate. When the answer arrives the
 * fragment removes itself, and the action runs only if every permission was granted.
 */
package com.taltalia.eye.publico.util

import android.Manifest
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Asks for runtime permissions and runs an action once they are granted.
 */
object PermissionUtil {

    /**
     * Runs granted at once when the app may use the precise location (needed to read Wi-Fi
     * names during device setup), otherwise after the user allows it; nothing runs on a refusal.
     */
    fun location(context: Context, granted: Runnable) {
        val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Both the fine and the coarse permission must already be granted for the action to run
        // without asking.
        if (permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }) {
            granted.run()
            return
        }
        // If the context does not lead to a FragmentActivity (an application or service context,
        // for example), nothing is asked and the action never runs.
        val activity = findActivity(context) ?: return
        // Adding a fragment after the state was saved would throw, so the request is dropped
        // silently instead.
        if (activity.isFinishing || activity.supportFragmentManager.isStateSaved) return
        val fragment = RequestFragment()
        fragment.permissions = permissions
        fragment.granted = granted
        // commitNow adds the fragment before this call returns, so its onCreate issues the request
        // right away.
        activity.supportFragmentManager.beginTransaction().add(fragment, RequestFragment.TAG).commitNow()
    }

    private fun findActivity(context: Context): FragmentActivity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is FragmentActivity) return c
            c = c.baseContext
        }
        return null
    }

    /** Headless fragment that asks once and removes itself. */
    class RequestFragment : Fragment() {
        /**
         * These fields are set only by location() and are not saved in the Bundle. A fragment the
         * system recreates has null here and removes itself in onCreate.
         */
        var permissions: Array<String>? = null
        var granted: Runnable? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val p = permissions
            if (p == null) {
                remove()
                return
            }
            @Suppress("DEPRECATION")
            requestPermissions(p, REQUEST_CODE)
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, perms: Array<out String>, grantResults: IntArray) {
            if (requestCode != REQUEST_CODE) return
            // An empty result, as when the request is interrupted, counts as a refusal.
            val ok = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            // The action is read before remove(), and runs only after the fragment is taken out.
            val action = granted
            remove()
            if (ok) action?.run()
        }

        private fun remove() {
            val fm = parentFragmentManager
            // The remove is skipped once the state is saved. A fragment left behind then comes
            // back with null permissions and removes itself.
            if (!fm.isStateSaved) fm.beginTransaction().remove(this).commitAllowingStateLoss()
        }

        companion object {
            const val TAG = "PermissionUtilFragment"
            /**
             * Fragment request codes must fit in the lower 16 bits, and this one does.
             */
            private const val REQUEST_CODE = 0x5171
        }
    }
}
