package util

import android.content.Context
import android.os.IBinder
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * Hides the soft keyboard for the given window; requireContext throws if the fragment is not
 * attached.
 */
fun hideKeyboard(fragment: Fragment, windowToken: IBinder?) {
    val imm = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}
