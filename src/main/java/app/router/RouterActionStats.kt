/*
 * Watches the success rate of each router automation action recorded in the shared
 * TelemetryStore.records list, and reports a degraded action through the log and a notification.
 * Control starts in reportDegradedActions, which calls collectActionSuccessRates for a health flag
 * and rate per action. It then builds a summary of all records while holding the list's lock.
 * Every read of the list synchronizes on the list itself, so each computation sees a consistent
 * copy. The companion also carries standalone helpers that share no state: bit packing,
 * placeholder building, null checks, closing, a cube root, class lookup, interpolation and HTTP
 * status-line parsing.
 */
package app.router

import android.content.Context
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import com.gartevo.icalledtwice.ui.components.ICTNotifications
import java.io.Closeable
import java.io.IOException
import java.net.ProtocolException
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import okhttp3.Protocol
import okhttp3.internal.http.StatusLine
import telemetry.TelemetryStore

/**
 * Routerブラウザ自動操作のヘルス監視とテレメトリ集計。
 *
 * 成功率ベースで劣化したアクションを検出し、診断レポートのログ出力と通知を行う。
 * あわせて、いくつかの小さな共通ユーティリティを持つ。
 */
abstract class RouterActionStats {

    companion object {
        private const val TAG = "RouterHealthMonitor"
        /**
         * Every report posts under this one fixed ID, so a later warning replaces the earlier one
         * instead of stacking.
         */
        private const val NOTIFICATION_ID_ROUTER_HEALTH = 9003

        /**
         * 2つのFloatの生ビットを1つのLongにまとめる（1つ目が上位32ビット、2つ目が下位32ビット）。
         */
        @JvmStatic
        fun packFloats(high: Float, low: Float): Long {
            // The mask is required because toLong sign-extends a negative low, and without it the
            // OR would fill the upper 32 bits with ones.
            return (high.toRawBits().toLong() shl 32) or (low.toRawBits().toLong() and 0xFFFFFFFFL)
        }

        /**
         * 各Routerアクションの成功率をチェックし、劣化検出時は最も成功率の低いアクションについて
         * 診断レポートを出力して通知する。
         */
        @JvmStatic
        fun reportDegradedActions(context: Context) {
            // Each value is a pair of a health flag and a rate. In the warm-up case the rate is
            // the overall rate, and otherwise it is the all-sample rate p, not the recent rate
            // that set the flag.
            val actions = collectActionSuccessRates()

            // 劣化アクションを特定
            val degraded = actions.filter { !it.value.first }

            // 警告
            if (degraded.isNotEmpty()) {
                // This cannot be null because degraded is non-empty; the check only satisfies the
                // nullable return type.
                val worstAction = degraded.minByOrNull { it.value.second }
                if (worstAction != null) {
                    val (action, data) = worstAction
                    val (_, rate) = data
                    // Truncates rather than rounds, so a rate of 0.859 shows as 85.
                    val percent = (rate * 100).toInt()

                    Log.e(TAG, "Router automation degraded - worst action: $action at $percent%")

                    // フル診断レポート
                    val records = TelemetryStore.records
                    // The whole report is built inside one lock, so the totals, per-action lines
                    // and error counts all describe the same set of records.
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
                                // Integer truncation again: 2 successes out of 3 gives 66.
                                val actionPercent = (actionSuccesses.toFloat() / actionRecords.size * 100).toInt()
                                "  $actionName: $actionSuccesses/${actionRecords.size} ($actionPercent%)"
                            }.joinToString("\n")
                            // Only failed records are grouped, so the error section counts
                            // failures by errorType and its total equals failures.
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
                    // When notifications are turned off, nothing is posted, but the log lines
                    // above have already been written.
                    if (notificationManager.areNotificationsEnabled()) {
                        try {
                            notificationManager.notify(NOTIFICATION_ID_ROUTER_HEALTH, notification)
                        } catch (e: SecurityException) {
                            // A denied notification is logged and swallowed so the health check
                            // itself never fails.
                            Log.w(TAG, "Cannot show notification - permission denied", e)
                        }
                    }
                }
            }
        }

        /**
         * "?" をカンマ区切りで指定個数だけ追加する。
         */
        @JvmStatic
        fun appendPlaceholders(count: Int, builder: StringBuilder) {
            // Separators go between items only: a count of 3 appends "?,?,?", and a count of zero
            // or less appends nothing.
            for (i in 0 until count) {
                builder.append("?")
                if (i < count - 1) {
                    builder.append(",")
                }
            }
        }

        /**
         * 値がnullなら指定メッセージでNullPointerExceptionを投げる。
         */
        @JvmStatic
        fun throwIfNull(message: String, value: Any?) {
            if (value == null) {
                // Only null throws; any non-null value, including an empty string, passes
                // silently.
                throw NullPointerException(message)
            }
        }

        /**
         * 全アクションの成功率・劣化状態を収集して返す。
         * サンプルが20未満のアクションは固定しきい値（70%）で判定し、劣化時はログに理由を記録する。
         */
        @JvmStatic
        fun collectActionSuccessRates(): LinkedHashMap<String, Pair<Boolean, Float>> {
            // The returned map keeps actions in the order they first appear in the records.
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
                    // This branch is reached only if every record for the action disappears
                    // between the two copies; it then counts as healthy with a zero rate.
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

                    // With fewer than 20 samples, there is too little history for a baseline, so a
                    // fixed bar is used. For example, 6 successes out of 10 gives 0.6, below 0.7,
                    // and yields false to 0.6.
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
                        // The bound is two standard deviations below the long-run rate. With p =
                        // 0.95, std is about 0.218 and the bound is about 0.514, so 10 recent
                        // successes out of 20 (0.5) marks the action degraded. With p = 0.8, std
                        // is 0.4 and the bound clamps to 0, so that action can never fail this
                        // test.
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
                        isHealthy to p
                    }
                }
            }
            return actionSuccessRates
        }

        /**
         * Closeableを閉じる。原因例外がある場合、close時の例外はそれに抑制例外として追加する。
         */
        @JvmStatic
        @Throws(IOException::class)
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            if (closeable != null) {
                if (cause == null) {
                    // With no pending cause, a close failure propagates to the caller as is.
                    closeable.close()
                } else {
                    try {
                        closeable.close()
                    } catch (closeException: Throwable) {
                        // The close failure is attached to the existing cause and not rethrown;
                        // the caller stays responsible for throwing the cause.
                        cause.addSuppressed(closeException)
                    }
                }
            }
        }

        /**
         * ビット演算による初期近似とニュートン法2回で立方根を近似する。
         */
        @JvmStatic
        fun fastCbrt(f: Float): Float {
            val estimate = Float.fromBits(((f.toRawBits().toLong() and 0x1ffffffffL) / 3).toInt() + 709952852)
            // Each line is one Newton step for the cube root: it moves the estimate a third of the
            // way from itself toward f divided by its square.
            val refined = estimate - (estimate - f / (estimate * estimate)) * 0.33333334f
            return refined - (refined - f / (refined * refined)) * 0.33333334f
        }

        /**
         * KClassに対応するJavaクラスを返す。
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T : Any> javaClassOf(kClass: KClass<T>): Class<T> {
            // For a Kotlin primitive such as Int::class, this yields the primitive int class, not
            // Integer.
            return (kClass as ClassBasedDeclarationContainer).jClass as Class<T>
        }

        /**
         * KClassに対応するJavaクラスを返す。プリミティブ型はボックス型のクラスに置き換える。
         */
        @Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        @JvmStatic
        fun <T : Any> javaObjectTypeOf(kClass: KClass<T>): Class<T> {
            val jClass = (kClass as ClassBasedDeclarationContainer).jClass
            if (jClass.isPrimitive) {
                // Primitive names that match none of these branches fall through and return the
                // primitive class unchanged.
                when (jClass.name) {
                    "double" -> return java.lang.Double::class.java as Class<T>
                    "int" -> return Integer::class.java as Class<T>
                    "byte" -> return java.lang.Byte::class.java as Class<T>
                    "char" -> return Character::class.java as Class<T>
                    "long" -> return java.lang.Long::class.java as Class<T>
                    "void" -> return Void::class.java as Class<T>
                    "boolean" -> return java.lang.Boolean::class.java as Class<T>
                    "float" -> return java.lang.Float::class.java as Class<T>
                    "short" -> return java.lang.Short::class.java as Class<T>
                }
            }
            return jClass as Class<T>
        }

        /**
         * start と stop の間を fraction で線形補間する。
         */
        @JvmStatic
        fun lerp(start: Float, stop: Float, fraction: Float): Float {
            // A fraction of 0 gives start, and 1 gives stop; for example, lerp(10, 20, 0.25) = 5 +
            // 7.5 = 12.5. Fractions outside 0 to 1 extrapolate.
            return fraction * stop + (1 - fraction) * start
        }

        /**
         * start と stop の間を fraction で線形補間し、四捨五入した整数を返す。
         */
        @JvmStatic
        fun lerpInt(fraction: Float, start: Int, stop: Int): Int {
            // The difference is scaled and rounded, and start is added back. For example, fraction
            // 0.5 from 0 to 3 gives round(1.5) = 2.
            return start + Math.round((stop - start).toDouble() * fraction).toInt()
        }

        /**
         * "HTTP/1.x"、"ICY "、"SOURCETABLE " で始まるステータス行を解析する。
         */
        @JvmStatic
        @Throws(ProtocolException::class)
        fun parseStatusLine(statusLine: String): StatusLine {
            val codeStart: Int
            val protocol: Protocol
            if (statusLine.startsWith("HTTP/1.")) {
                // In "HTTP/1.1 200 OK", index 7 holds the minor version digit and index 8 must be
                // the space before the code.
                if (statusLine.length < 9 || statusLine[8] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                // Any digit other than 0 or 1, or a non-digit, leads to the exception in the else
                // branch.
                val httpMinorVersion = statusLine[7] - '0'
                codeStart = 9
                protocol = when (httpMinorVersion) {
                    0 -> Protocol.HTTP_1_0
                    1 -> Protocol.HTTP_1_1
                    else -> throw ProtocolException("Unexpected status line: $statusLine")
                }
            } else if (statusLine.startsWith("ICY ")) {
                // ICY lines are treated as HTTP/1.0, and SOURCETABLE lines as HTTP/1.1; the code
                // follows the prefix directly.
                protocol = Protocol.HTTP_1_0
                codeStart = 4
            } else if (statusLine.startsWith("SOURCETABLE ")) {
                protocol = Protocol.HTTP_1_1
                codeStart = 12
            } else {
                throw ProtocolException("Unexpected status line: $statusLine")
            }

            // Exactly three characters are read as the code, so a line that ends inside them is
            // rejected.
            if (statusLine.length < codeStart + 3) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            val statusCode = statusLine.substring(codeStart, codeStart + 3).toIntOrNull()
                ?: throw ProtocolException("Unexpected status line: $statusLine")

            // ステータスコードの後ろはスペース1つを挟んでメッセージ
            var message = ""
            // A line that ends right after the code, such as "ICY 200", is accepted with an empty
            // message.
            if (statusLine.length > codeStart + 3) {
                if (statusLine[codeStart + 3] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                // Everything after the single separating space becomes the message, including any
                // further spaces.
                message = statusLine.substring(codeStart + 4)
            }
            return StatusLine(protocol, statusCode, message)
        }
    }
}
