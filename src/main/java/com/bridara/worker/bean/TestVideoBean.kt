/*
 * Pairs a video URL, empty by default, with an optional Bitmap.
 */
package com.bridara.worker.bean

import android.graphics.Bitmap

data class TestVideoBean(
    var videoUrl: String? = "",
    var bitmap: Bitmap? = null
)
