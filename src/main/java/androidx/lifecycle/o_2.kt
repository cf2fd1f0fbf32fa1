package androidx.lifecycle

import androidx.navigation.NavController

object o_2 {

    /**
     * Navigates [navController] along the action or to the destination with id [actionId].
     */
    @JvmStatic
    fun a(actionId: Int, navController: NavController) {
        navController.navigate(actionId)
    }
}
