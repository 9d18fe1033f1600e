/*
 * One-argument callable bound to a view model that forwards each BaseAppEvent to the receiver's
 * sendAppsFlyerEvent, so UI code can send analytics events without holding the view model.
 */
package uz.click.evo.ui.compose

import uz.myid.android.sdk.BaseAppEvent
import uz.myid.android.sdk.FunctionReference
import uz.myid.android.sdk.OtpVerificationViewModel

internal class SendAppsFlyerEventRef
public constructor(
  `receiver`: Any?,
) : FunctionReference(
    1,
    `receiver`,
    OtpVerificationViewModel::class.java,
    "sendAppsFlyerEvent",
    "sendAppsFlyerEvent(Luz/click/evo/domain/usecase/analytics/appsflayer/events/BaseAppEvent;)V",
    0,
  ), Function1<BaseAppEvent, Unit> {
  public fun sendEvent(p: BaseAppEvent) {
    (receiver as OtpVerificationViewModel).sendAppsFlyerEvent(p)
  }

  // invoke only delegates to sendEvent, and each call casts the receiver again.
  public override fun invoke(p1: BaseAppEvent) {
    sendEvent(p1)
  }
}
