package util

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * Builds a Bundle from map entries, keeping their order and their null values.
 */
fun toBundle(params: Map<String, Any?>): Bundle = bundleOf(*params.toList().toTypedArray())
