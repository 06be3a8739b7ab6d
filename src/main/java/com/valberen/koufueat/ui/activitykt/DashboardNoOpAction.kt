/*
 * Private singleton zero-argument function whose invoke does nothing and returns Unit.
 */
package com.valberen.koufueat.ui.activitykt

import kotlin.jvm.internal.Lambda

private object DashboardNoOpAction : Lambda<Unit>(0), Function0<Unit> {
   override fun invoke() {}
}
