package app.router

import android.content.Context
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import com.gartevo.icalledtwice.ui.components.ICTNotifications
import telemetry.TelemetryStore

/**
 * Routerブラウザ自動操作のヘルス監視とテレメトリ集計。
 *
 * 成功率ベースで劣化したアクションを検出し、診断レポートのログ出力と通知を行う。
 */
abstract class RouterActionStats {

    companion object {
        private const val TAG = "RouterHealthMonitor"
        private const val NOTIFICATION_ID_ROUTER_HEALTH = 9003

        /**
         * 各Routerアクションの成功率をチェックし、劣化検出時は最も成功率の低いアクションについて
         * 診断レポートを出力して通知する。
         */
        @JvmStatic
        fun reportDegradedActions(context: Context) {
            val actions = collectActionSuccessRates()

            // 劣化アクションを特定
            val degraded = actions.filter { !it.value.first }

            // 警告
            if (degraded.isNotEmpty()) {
                // This is never null here because degraded is non-empty. Ties keep the first entry
                // in map order.
                val worstAction = degraded.minByOrNull { it.value.second }
                if (worstAction != null) {
                    val (action, data) = worstAction
                    val (_, rate) = data
                    // toInt truncates, so 0.999 reports as 99%.
                    val percent = (rate * 100).toInt()

                    Log.e(TAG, "Router automation degraded - worst action: $action at $percent%")

                    // フル診断レポート
                    val records = TelemetryStore.records
                    // The report is built while holding the records monitor, the same lock the
                    // rate collection uses, so every count comes from one consistent view.
                    val diagnosticReport = synchronized(records) {
                        if (records.isEmpty()) {
                            "No telemetry data available"
                        } else {
                            val total = records.size
                            val successes = records.count { it.success }
                            val failures = total - successes
                            val avgDuration = records.map { it.durationMs }.average()
                            val byAction = records.groupBy { it.action }.map { (actionName, actionRecords) ->
                                val actionSuccesses = actionRecords.count { it.success }
                                // Converting to float first avoids integer division, and groupBy
                                // never yields an empty group, so the size is never zero.
                                val actionPercent = (actionSuccesses.toFloat() / actionRecords.size * 100).toInt()
                                "  $actionName: $actionSuccesses/${actionRecords.size} ($actionPercent%)"
                            }.joinToString("\n")
                            val errorTypes = records.filter { !it.success }
                                .groupBy { it.errorType }
                                .map { (errorType, errorRecords) -> "  $errorType: ${errorRecords.size}" }
                                .joinToString("\n")
                            """
                Router Automation Telemetry
                ═══════════════════════════
                Total Attempts: $total
                Successes: $successes
                Failures: $failures
                Avg Duration: ${avgDuration.toInt()}ms

                By Action:
                $byAction

                ${if (errorTypes.length > 0) "Error Types:\n$errorTypes" else "No errors"}
                """.trimIndent()
                        }
                    }
                    Log.e(TAG, "Full Diagnostic Report:\n$diagnosticReport")

                    // 通知
                    val notification = ICTNotifications
                        .createGeneralNotification(
                            context,
                            "Router Automation Warning",
                            "Router control reliability dropped to $percent% for $action. Router firmware may have changed. Check diagnostics."
                        )
                        .build()
                    val notificationManager = NotificationManagerCompat.from(context)
                    // The post is skipped when notifications are disabled, and a SecurityException
                    // at post time is logged instead of thrown.
                    if (notificationManager.areNotificationsEnabled()) {
                        try {
                            notificationManager.notify(NOTIFICATION_ID_ROUTER_HEALTH, notification)
                        } catch (e: SecurityException) {
                            Log.w(TAG, "Cannot show notification - permission denied", e)
                        }
                    }
                }
            }
        }

        /**
         * 全アクションの成功率・劣化状態を収集して返す。
         * サンプルが20未満のアクションは固定しきい値（70%）で判定し、劣化時はログに理由を記録する。
         */
        @JvmStatic
        fun collectActionSuccessRates(): LinkedHashMap<String, Pair<Boolean, Float>> {
            val records = TelemetryStore.records
            // 記録済みテレメトリのスナップショットからアクション名を重複なしで取得
            val allActions = synchronized(records) { records.toList() }
                .map { it.action }
                .distinct()

            val actionSuccessRates = LinkedHashMap<String, Pair<Boolean, Float>>()

            allActions.forEach { action ->
                val samples = synchronized(records) { records.toList() }.filter { it.action == action }
                val sampleCount = samples.size
                if (sampleCount == 0) {
                    actionSuccessRates[action] = true to 0f
                } else {
                    // 全期間の成功率
                    val overallRate = synchronized(records) {
                        val actionRecords = records.filter { it.action == action }
                        if (actionRecords.isEmpty()) {
                            0f
                        } else {
                            actionRecords.count { it.success }.toFloat() / actionRecords.size
                        }
                    }

                    // Under 20 samples, a fixed 70% applies. For example, 13 successes in 19 gives
                    // 68%, which is degraded.
                    actionSuccessRates[action] = if (sampleCount < 20) {
                        // ウォームアップ中：固定しきい値で判定
                        val threshold = 0.7f
                        val isHealthy = (overallRate >= threshold)
                            .also { healthy ->
                                if (!healthy) {
                                    Log.w(
                                        TAG,
                                        "\u26a0\ufe0f Router action '$action' degraded: ${(100 * overallRate).toInt()}% success (${sampleCount} samples, using fallback threshold)"
                                    )
                                }
                            }
                        isHealthy to overallRate
                    } else {
                        // 簡略版: 全サンプルの成功率 p から p - 2 * sqrt(p*(1-p)) を下限とし、直近20件の成功率と比較する
                        val recentSamples = samples.takeLast(20.coerceAtMost(samples.size))
                        val recentSuccesses = recentSamples.count { it.success }
                        val currentRate = recentSuccesses.toFloat() / recentSamples.size.toFloat()
                        val p = samples.count { it.success }.toFloat() / samples.size
                        val std = kotlin.math.sqrt(p * (1f - p))
                        // When the overall rate p is 0.8 or lower, p minus twice the deviation is
                        // negative and clamps to 0, so such an action is never flagged. With p = 1
                        // the bound is 1 and any recent failure flags it.
                        val lowerBound = (p - 2f * std).coerceIn(0f, 1f)
                        val isHealthy = (currentRate >= lowerBound)
                            .also { healthy ->
                                if (!healthy) {
                                    val baselinePercent = (p * 100).toInt()
                                    val currentPercent = (currentRate * 100).toInt()
                                    val thresholdPercent = (lowerBound * 100).toInt()
                                    Log.w(
                                        TAG,
                                        "\u26a0\ufe0f Router action '$action' degraded: Recent $currentPercent% vs baseline $baselinePercent%"
                                    )
                                    Log.w(
                                        TAG,
                                        "   Overall: $baselinePercent% ± ${(std * 100).toInt()}%, threshold: $thresholdPercent%"
                                    )
                                    Log.w(
                                        TAG,
                                        "   Samples: ${sampleCount} total, ${recentSamples.size} recent, $recentSuccesses recent successes"
                                    )
                                }
                            }
                        // The stored rate is the overall p, not the recent rate, so callers rank
                        // and report actions by their all-time rate.
                        isHealthy to p
                    }
                }
            }
            return actionSuccessRates
        }
    }
}
