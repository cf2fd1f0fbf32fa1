package util

import android.os.Bundle
import androidx.core.os.bundleOf

/** Puts analytics parameters into a Bundle, as FirebaseAnalytics.logEvent takes them. */
fun toBundle(params: Map<String, Any?>): Bundle = bundleOf(*params.toList().toTypedArray())
