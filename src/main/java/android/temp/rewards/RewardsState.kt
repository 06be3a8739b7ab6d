package android.temp.rewards

/**
 * Process-wide flag set by DBSRewardPointActivity once a DBS points payment has gone through.
 */
object RewardsState {
    @JvmField
    var paymentCompleted: Boolean = false
}
