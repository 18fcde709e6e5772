/*
 * Adds a short-duration toast extension to any Context.
 */
package com.bridara.worker.util

import android.content.Context
import android.widget.Toast

fun Context.toast(msg: String) = Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
