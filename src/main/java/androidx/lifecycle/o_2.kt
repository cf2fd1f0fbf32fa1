package androidx.lifecycle

import androidx.navigation.NavController

object o_2 {

    @JvmStatic
    fun a(actionId: Int, navController: NavController) {
        navController.navigate(actionId)
    }
}
