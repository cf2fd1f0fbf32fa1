/*
 * A suspend function object that submits its fixed pin code through FollowPinCodeViewModel when
 * invoked.
 */
package pinflow

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.pincode.FollowPinCodeViewModel

class SubmitPinCode(
    private val viewModel: FollowPinCodeViewModel,
    private val pinCode: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = viewModel.submitPinCode(pinCode)
}
