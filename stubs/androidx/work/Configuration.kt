// Stand-in for androidx.work (work-runtime): Configuration, its Builder and Configuration.Provider.
package androidx.work

/** WorkManager's settings. Only the JobScheduler id range is set by the app; nothing here schedules jobs. */
class Configuration internal constructor(val minJobSchedulerId: Int, val maxJobSchedulerId: Int) {

    class Builder {
        private var minJobSchedulerId = 0
        private var maxJobSchedulerId = Int.MAX_VALUE

        fun setJobSchedulerJobIdRange(minJobSchedulerId: Int, maxJobSchedulerId: Int): Builder {
            require(maxJobSchedulerId - minJobSchedulerId >= 1000) {
                "WorkManager needs a range of at least 1000 job ids."
            }
            this.minJobSchedulerId = minJobSchedulerId
            this.maxJobSchedulerId = maxJobSchedulerId
            return this
        }

        fun build(): Configuration = Configuration(minJobSchedulerId, maxJobSchedulerId)
    }

    /** Implemented by the Application to configure WorkManager when it is first used. */
    interface Provider {
        val workManagerConfiguration: Configuration
    }
}
