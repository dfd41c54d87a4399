/*
 * Context and Fragment conveniences for UI work: toasts, in-process broadcasts through
 * LocalBroadcastManager, guarded activity launches, a digits-only string filter, a GPS check,
 * listener adapters for IndicatorSeekBar and Spinner, and a confirm dialog. Fragment variants get
 * a Context with requireContext() and delegate to the Context versions, so they throw if the
 * fragment is not attached.
 */
package com.milatec.talvadex_android.helper.ext

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.Spinner
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import timber.log.Timber

@SuppressLint("ShowToast")
@JvmOverloads
fun Fragment.makeToast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) = requireContext().makeToast(text, duration)

@SuppressLint("ShowToast")
@JvmOverloads
fun Context.makeToast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, text, duration).show()
}

@SuppressLint("ShowToast")
@JvmOverloads
fun Fragment.makeToast(resId: Int, duration: Int = Toast.LENGTH_SHORT) = requireContext().makeToast(resId, duration)

/**
 * The string resource is resolved before the toast is shown, so an unknown id fails in getString.
 */
@SuppressLint("ShowToast")
@JvmOverloads
fun Context.makeToast(resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, getString(resId), duration).show()
}

// The same toasts for callers that pass the context or fragment as the first argument.
@JvmName("makeToastIn")
fun makeToast(context: Context, text: CharSequence?) = Toast.makeText(context, text, Toast.LENGTH_SHORT).show()

@JvmName("makeToastIn")
fun makeToast(fragment: Fragment, text: CharSequence?) = makeToast(fragment.requireContext(), text)

@JvmName("makeToastIn")
fun makeToast(context: Context, @StringRes resId: Int) = makeToast(context, context.getString(resId))

@JvmName("makeToastIn")
fun makeToast(fragment: Fragment, @StringRes resId: Int) = makeToast(fragment.requireContext(), resId)

/**
 * Registers with LocalBroadcastManager, so only intents sent in this process through
 * sendCustomBroadcast whose action equals keyIntent reach the receiver. Pair it with
 * customUnregisterReceiver on the same receiver instance.
 */
fun Context.customRegisterReceiver(receiver: BroadcastReceiver, keyIntent: String) {
    LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter(keyIntent))
}

fun Context.customUnregisterReceiver(receiver: BroadcastReceiver) {
    LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
}

fun Fragment.sendCustomBroadcast(keyIntent: String, extras: Bundle? = null) = requireContext().sendCustomBroadcast(keyIntent, extras)

/**
 * Uses keyIntent as the action and copies extras in only when they are given, so receivers
 * otherwise see no extras.
 */
fun Context.sendCustomBroadcast(keyIntent: String, extras: Bundle? = null) {
    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(keyIntent).also { intent ->
        extras?.let { intent.putExtras(it) }
    })
}

/**
 * Execute empty try catch
 */
inline fun Activity.startActivityWithTry(intent: Intent) {
    // Exceptions from startActivity, such as a missing activity, are logged and swallowed, so
    // callers cannot tell that the launch failed.
    try {
        startActivity(intent)
    } catch (e: Exception) {
        Timber.e(e)
    }
}

/**
 * Execute empty try catch
 */
inline fun Fragment.startActivityWithTry(intent: Intent) {
    try {
        startActivity(intent)
    } catch (e: Exception) {
        Timber.e(e)
    }
}

/**
 * Strips every run of non-digits, and null gives an empty string, e.g. "a1-b2 3" becomes "123".
 */
fun String?.toDigitalString() = this?.replace(Regex("\\D+"), "") ?: ""

fun Fragment.checkGpsProvider() = requireContext().checkGpsProvider()

/**
 * Returns true when the GPS provider is on; otherwise it opens the location settings and returns
 * false at once, without waiting for the user.
 */
fun Context.checkGpsProvider(): Boolean {
    var ok = true
    val mgr = getSystemService(Context.LOCATION_SERVICE) as LocationManager
    if (!mgr.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        ok = false
    }
    return ok
}

/**
 * Forwards only onSeeking, replaces any listener already set, and returns the new one.
 */
inline fun IndicatorSeekBar.doOnSeekChange(crossinline action: (SeekParams?) -> Unit): OnSeekChangeListener {
    val listener = object : OnSeekChangeListener {
        override fun onSeeking(seekParams: SeekParams?) {
            action(seekParams)
        }

        override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {}
        override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {}
    }
    setOnSeekChangeListener(listener)
    return listener
}

/**
 * Assigns onItemSelectedListener, replacing any previous one, and ignores onNothingSelected.
 */
inline fun Spinner.doOnSelected(crossinline action: (parent: AdapterView<*>?, view: View?, position: Int, id: Long) -> Unit): OnItemSelectedListener {
    val listener = object : OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            action(parent, view, position, id)
        }
        override fun onNothingSelected(parent: AdapterView<*>?) {

        }

    }
    onItemSelectedListener = listener
    return listener
}

inline fun Fragment.alertDialog(@StringRes messageResId: Int, crossinline okAction: (dialog: DialogInterface, which: Int) -> Unit) =
    requireContext().alertDialog(getString(messageResId), okAction)

inline fun Fragment.alertDialog(message: String, crossinline okAction: (dialog: DialogInterface, which: Int) -> Unit) =
    requireContext().alertDialog(message, okAction)

inline fun Context.alertDialog(@StringRes messageResId: Int, crossinline okAction: (dialog: DialogInterface, which: Int) -> Unit) =
    alertDialog(getString(messageResId), okAction)

/**
 * The dialog cannot be cancelled: only OK runs okAction, while Cancel just dismisses it.
 * crossinline is required because the action runs inside the button listener.
 */
inline fun Context.alertDialog(message: String, crossinline okAction: (dialog: DialogInterface, which: Int) -> Unit) {
    AlertDialog.Builder(this)
        .setMessage(message)
        .setNegativeButton(android.R.string.cancel, null)
        .setPositiveButton(android.R.string.ok) { dialog,which ->
            okAction(dialog,which)
        }
        .setIcon(android.R.drawable.ic_dialog_alert)
        .setCancelable(false)
        .show()
}
