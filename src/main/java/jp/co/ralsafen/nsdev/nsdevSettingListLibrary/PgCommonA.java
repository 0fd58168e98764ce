/*
 * Static helpers for the setting-list library: request-code constants, a colour lookup that picks
 * the resource API by Android version, and a dp-to-pixel conversion that reads display density
 * from the given Context.
 */
package jp.co.ralsafen.nsdev.nsdevSettingListLibrary;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

public class PgCommonA {
    static public void setLog(String logMsg, int logLogLevel) {
        setLog(logMsg, logLogLevel, null, null);
    }

    static public void setLog(String logMsg, int logLogLevel, String[] logFmtStrs, Object[] logFmtArgs) {
    }

    public static class REQUEST_CODE_INFO {
        public final static int STD_REQUEST_HIDDEN_MSG_ACTIVITY = 1000001;                       // メッセージ確認
        public final static int STD_REQUEST_NoADIS = 1000002;       //広告非表示
    }

    static public class NSDResource {
        @ColorInt
        public static int getColor(Context context, @ColorRes int id) {
            // On API 23 and later the colour is read through ContextCompat; older devices use the
            // deprecated Resources.getColor, which resolves the id without a theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return getColor_API23(context, id);
            }

            return getColor_BeforeAPI23(context, id);
        }

        @TargetApi(23)
        @ColorInt
        private static int getColor_API23(Context context, @ColorRes int id) {
            return ContextCompat.getColor(context, id);
        }

        @SuppressWarnings("deprecation")
        @ColorInt
        private static int getColor_BeforeAPI23(Context context, @ColorRes int id) {
            return context.getResources().getColor(id);
        }

        public static int convertDpToPx(Context context, int dp) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // Adding 0.5 before the int cast rounds to the nearest pixel for positive results: 10
            // dp at density 2.625 gives 26.25 + 0.5 = 26.75, which becomes 26.
            return (int) (dp * metrics.density + 0.5);
        }
    }
}
