/*
 * Gathers static helpers used across the library: request codes, a toast wrapper that suppresses
 * repeats of the message still on screen, null-tolerant string comparison, parsing that falls back
 * to a default, a bounded random integer, views that shrink while pressed, color and dp
 * conversion, an info-level logger and a mapping from style numbers to string resources. NSDToast
 * keeps its state in static fields shared by every caller, so only one toast is tracked at a time;
 * dispToastMessage sets that state and a hide callback clears it. The other nested classes hold no
 * shared state.
 */
package jp.co.ralsafen.nsdev.nsdevStdAdLibrary2;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.math.BigDecimal;
import java.util.Random;

public class Nsdev_stdCommon {

    /**********************************
     * 定数
     */
    //GoogleAdMobSDKの活用
    static public class REQUEST_CODE_INFO {
        // GoogleAdMobSDK（Hidden）Actviity
        static public final int STD_REQUEST_HIDDEN_MSG_ACTIVITY = 1000001;

        // GoogleAdMobSDK Removing ad Activity
        static public final int STD_REQUEST_NoADIS = 1000002;
    }


    /**********************************
     * トースト対応（Toast）
     *
     *
     *（使い方）
     *
     *■初期処理
     *  Nsdev_stdCommon.NSDToast.bToast_Disp = false;               //変数初期化
     *  Nsdev_stdCommon.NSDToast.toast = null;                      //変数初期化
     *
     *■メッセージ表示
     *  Nsdev_stdCommon.NSDToast.dispToastMessage(this, sMessage, 0);   //メッセージ表示
     *
     *■終了処理
     *  Nsdev_stdCommon.NSDToast.CloseToastMessage();     //メッセージ表示の終了
     *
     */
    static public class NSDToast {

        /**
         * True from show until the system reports the toast hidden; together with sToast_Disp it
         * decides whether a new call is a repeat.
         */
        public static boolean bToast_Disp = false;
        public static int int_BeforeToastMessageID;
        public static String sToast_Disp = "";

        /**
         * The single toast currently tracked; it is replaced on each new message and set to null
         * only by EndToastMessage.
         */
        public static Toast toast;

        /**
         * ディスプレイにトーストメッセージを表示
         *
         * @param iMessageID
         */
        public static void dispToastMessage(Context context, int iMessageID, int iDuration) {
            // Resolves the resource ID to text and delegates, so both overloads share the same
            // repeat check.
            dispToastMessage(context, context.getResources().getString(iMessageID), iDuration);

            return;
        }

        /**
         * スクリーンにトーストメッセージを表示
         *
         * @param sMessage
         */
        public static void dispToastMessage(final Context context, String sMessage, int iDuration) {

            //トーストが表示されていないばあいか、前回の表示と違うケース
            if ((bToast_Disp == false) || NSDStr.isEqual(sMessage, sToast_Disp) == false) {

                //Toastがあるとき破棄
                CloseToastMessage();

                // Reaching here means no toast is showing or the text differs: calling twice with
                // "Saved" while the first is still visible shows it once, while "Saved" then
                // "Done" cancels the first and shows the second.
                toast = Toast.makeText(context,
                        sMessage,   //メッセージの内容
                        iDuration); // Toastの表示時間

                // The hide notice is wired by platform level: API 30 and later use Toast.Callback,
                // earlier levels watch the toast's view being detached; either way bToast_Disp is
                // cleared when the toast goes away.
                if (android.os.Build.VERSION.SDK_INT >= 30) {
                    //API30以降
                    toastCallBack_API30();
                } else {
                    //API30以前の方法
                    toastCallback_BeforeAPI30(context);
                }

                //変数保管
                NSDToast.sToast_Disp = sMessage;
                // Set before show so a repeat call arriving while the toast is visible is ignored.
                bToast_Disp = true;

                //表示する
                toast.show();

            }

            return;
        }

        //API30以降のトースト表示終了
        private static void toastCallBack_API30() {

            // API30 Toastコールバックを設定
            toast.addCallback(new Toast.Callback() {

                // Runs when the system reports the toast hidden; clearing the flag lets the same
                // text be shown again.
                @Override
                public void onToastHidden() {
                    // ToastがSystemUIから消えたときの処理

                    super.onToastHidden();

                    //終了時処理
                    bToast_Disp = false;

                }

            });


            return;
        }

        //API30以前のトースト表示終了
        private static void toastCallback_BeforeAPI30(final Context context) {

            // An anonymous FrameLayout wraps the toast's own view and becomes the toast's view, so
            // its detachment from the window marks the toast as hidden; no reference is kept
            // because the toast holds it.
            new FrameLayout(context) {

                {

                    // view to detect when toast is detached
                    addView(toast.getView());

                    // Must come after addView: swapping the two would make getView return this
                    // wrapper instead of the original content.
                    toast.setView(this);
                }

                @Override
                public void onDetachedFromWindow() {
                    super.onDetachedFromWindow();

                    // ToastがSystemUIから消えたときの処理
                    bToast_Disp = false;

                }

            };

            return;
        }

        /**
         * Toastメッセージの終了
         */
        public static void CloseToastMessage() {

            // Only cancels; the reference stays, so a later call can still cancel it, and
            // bToast_Disp is left for the hide callback to clear.
            if (toast != null) {
                toast.cancel();
            }

            return;
        }

        /**
         * Toastメッセージの終了（Toastの破棄）
         */
        public static void EndToastMessage() {

            // Toastがnullではないときの処理
            if (NSDToast.toast != null) {
                // Toast表示を終了する
                toast.cancel();

                //変数に対してnullを設定
                toast = null;
            }

            return;
        }

    }

    /***********************************
     * 文字列関連
     */
    static public class NSDStr {

        /**
         * 文字列の検査
         *
         * @param sVal
         * @return
         */
        static public boolean isNull(String sVal) {
            boolean bStatus = false;

            // Treats null and the empty string alike, so isNull("") is true while isNull(" ") is
            // false because a space counts as content.
            if (sVal == null || sVal.length() == 0 || sVal.isEmpty()) {
                bStatus = true;
            }

            return bStatus;
        }

        /**
         * 文字列の比較
         *
         * @param sVal1
         * @param sVal2
         * @return
         */
        static public boolean isEqual(String sVal1,String sVal2) {
            boolean bStatus = false;

            // Two null-or-empty values count as equal: isEqual(null, "") is true and isEqual("a",
            // null) is false; otherwise compareTo, which is zero exactly when the texts match char
            // for char, decides.
            if (isNull(sVal1) == true) {
                bStatus = isNull(sVal2);
            } else {
                if (isNull(sVal2) == false) {
                    if (sVal1.compareTo(sVal2) == 0) {
                        bStatus = true;
                    }
                }
            }

            return bStatus;
        }

    }

    /***********************************
     * 数字変換
     */
    static public class NSDNumeric {

        static public boolean ToBoolean(String sVal) {
            return ToBoolean(sVal, false);
        }

        static public boolean ToBoolean(String sVal, boolean bDef) {
            boolean bRet;
            bRet = bDef;

            try {
                // Boolean.parseBoolean does not throw; it returns true only for "true" in any
                // letter case and false for everything else, including null.
                bRet = Boolean.parseBoolean(sVal);
            } catch (Exception e) {

            }
            return bRet;
        }

        static public int ToInt(String sVal) {
            return ToInt(sVal, 0);
        }

        static public int ToInt(String sVal, int iDef) {
            int iRet;
            iRet = iDef;

            try {
                // Integer.parseInt throws on null, non-digits or out-of-range text, and the catch
                // leaves the default: ToInt("12", 5) is 12, while ToInt("12x", 5) and
                // ToInt("3000000000", 5) are 5.
                iRet = Integer.parseInt(sVal);
            } catch (Exception e) {

            }
            return iRet;
        }

        static public long ToLong(String sVal) {
            return ToLong(sVal, 0L);
        }

        static public long ToLong(String sVal, long lDef) {
            long lRet;
            lRet = lDef;

            try {
                // Same fallback for long; text beyond the long range, or with a trailing L,
                // returns lDef.
                lRet = Long.parseLong(sVal);
            } catch (Exception e) {

            }
            return lRet;
        }

        static public float ToFloat(String sVal) {
            return ToFloat(sVal, 0f);
        }

        static public float ToFloat(String sVal, float fDef) {
            float fRet = fDef;

            try {
                // Float.parseFloat trims surrounding whitespace and accepts forms such as "1e3";
                // null or unparsable text leaves fDef.
                fRet = Float.parseFloat(sVal);
            } catch (Exception e) {

            }
            return fRet;
        }

        static public double ToDouble(String sVal) {
            return ToDouble(sVal, 0.0);
        }

        static public double ToDouble(String sVal, double dDef) {
            double dRet = dDef;

            try {
                // Same rules as ToFloat, with double precision.
                dRet = Double.parseDouble(sVal);
            } catch (Exception e) {

            }
            return dRet;
        }

        static public BigDecimal ToBigDecimal(String sVal) {
            return ToBigDecimal(sVal, BigDecimal.ZERO);
        }

        static public BigDecimal ToBigDecimal(String sVal, BigDecimal bgDef) {
            BigDecimal bgRet = bgDef;

            try {
                // The BigDecimal constructor does not trim whitespace, so " 1.5" falls back to
                // bgDef; on failure the default instance itself is returned.
                bgRet = new BigDecimal(sVal);
            } catch (Exception e) {

            }
            return bgRet;
        }

        /**
         * 乱数取得 int型
         *
         * @param min
         * @param max
         * @return
         */
        static public int IntRandom(int min, int max) {
            Random rndInt = new Random();

            // Both bounds are inclusive: IntRandom(1, 6) calls nextInt(6), giving 0 to 5, then
            // adds 1 for 1 to 6. max must be at least min, since nextInt throws when its bound is
            // not positive.
            int iRand = rndInt.nextInt(max-min+1)+min;

            return iRand;
        }

    }

    /********************************
     * ビュー系
     */
    static public class NSDView {

        /**
         * TextView PUSH対応
         *
         * 　使用する親Viewがある場合はPushView(medtop);などの指定が必須
         */
        static public class PushTextView extends TextView
        {
            /**
             * Optional companion view that is scaled along with this one; it is set through
             * PushView.
             */
            private View view_Push = null;

            public PushTextView(Context context, AttributeSet attrs) {
                super(context, attrs);

            }

            public PushTextView(Context context, AttributeSet attrs, int idefStyle) {
                super(context, attrs, idefStyle);
            }

            public PushTextView(Context context, AttributeSet attrs, int idefStyle, int ires) {
                super(context, attrs, idefStyle, ires);
            }

            public PushTextView(Context context) {
                super(context);
            }


            //PushViewにあわせる
            public void PushView(View v)
            {
                view_Push = v;
            }



            //ボタンがPUSHされたときの処理
            @Override
            public void setPressed(boolean pressed) {

                // Pressing shrinks width to 96% and height to 92% about the view's pivot;
                // releasing restores both to 100%, and the companion view follows the same scale.
                if (pressed) {
                    this.setScaleY(0.92F);
                    this.setScaleX(0.96F);

                    if(view_Push != null) {
                        view_Push.setScaleY(0.92F);
                        view_Push.setScaleX(0.96F);
                    }

                } else {
                    this.setScaleY(1F);
                    this.setScaleX(1F);

                    if(view_Push != null) {
                        view_Push.setScaleY(1F);
                        view_Push.setScaleX(1F);
                    }

                }

                // The framework's own pressed-state handling still runs after the scale change.
                super.setPressed(pressed);
            }

        }

        /**
         * PushViewButton
         *
         * 　使用する親Viewがある場合はPushView(medtop);などの指定が必須
         */
        static public class PushViewButton extends Button
        {
            /**
             * Same companion role as in PushTextView.
             */
            private View view_Push = null;

            public PushViewButton(Context context, AttributeSet attrs) {
                super(context, attrs);

            }

            public PushViewButton(Context context, AttributeSet attrs, int idefStyle) {
                super(context, attrs, idefStyle);
            }

            public PushViewButton(Context context, AttributeSet attrs, int idefStyle, int ires) {
                super(context, attrs, idefStyle, ires);
            }

            public PushViewButton(Context context) {
                super(context);
            }


            //PushViewにあわせる
            public void PushView(View v)
            {
                view_Push = v;
            }



            //ボタンがPUSHされたときの処理
            @Override
            public void setPressed(boolean pressed) {

                // Same shrink-on-press as PushTextView, for a Button.
                if (pressed) {
                    this.setScaleY(0.92F);
                    this.setScaleX(0.96F);

                    if(view_Push != null) {
                        view_Push.setScaleY(0.92F);
                        view_Push.setScaleX(0.96F);
                    }

                } else {
                    this.setScaleY(1F);
                    this.setScaleX(1F);

                    if(view_Push != null) {
                        view_Push.setScaleY(1F);
                        view_Push.setScaleX(1F);
                    }

                }

                super.setPressed(pressed);
            }

        }


        /**
         * PushImageViewButton
         *
         * 　使用する親Viewがある場合はPushView(medtop);などの指定が必須
         */
        static public class PushImageViewButton extends ImageView
        {
            /**
             * Same companion role as in PushTextView.
             */
            private View view_Push = null;

            public PushImageViewButton(Context context, AttributeSet attrs) {
                super(context, attrs);

            }

            public PushImageViewButton(Context context, AttributeSet attrs, int idefStyle) {
                super(context, attrs, idefStyle);
            }

            public PushImageViewButton(Context context, AttributeSet attrs, int idefStyle, int ires) {
                super(context, attrs, idefStyle, ires);
            }

            public PushImageViewButton(Context context) {
                super(context);
            }


            //PushViewにあわせる
            public void PushView(View v)
            {
                view_Push = v;
            }



            //ボタンがPUSHされたときの処理
            @Override
            public void setPressed(boolean pressed) {

                // Same shrink-on-press, for an ImageView used as a button.
                if (pressed) {
                    this.setScaleY(0.92F);
                    this.setScaleX(0.96F);

                    if(view_Push != null) {
                        view_Push.setScaleY(0.92F);
                        view_Push.setScaleX(0.96F);
                    }

                } else {
                    this.setScaleY(1F);
                    this.setScaleX(1F);

                    if(view_Push != null) {
                        view_Push.setScaleY(1F);
                        view_Push.setScaleX(1F);
                    }

                }

                super.setPressed(pressed);
            }

        }


    }

    /********************************
     * リソース系
     */

    static public class NSDResource {


        /**
         * 色の取得
         *
         * @param context
         * @param colorID
         * @return
         */
        static public int getColor(Context context, int colorID) {
            int color;

            // Chooses by platform level: API 23 and later go through ContextCompat, older levels
            // call Resources.getColor directly; both return a packed ARGB int.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //API23以降
                color = getColor_API23(context, colorID);
            } else {
                //API23以前
                color = getColor_BeforeAPI23(context, colorID);
            }

            return color;
        }

        /**
         * 色の取得
         *
         * API23以降
         *
         * @param context
         * @param colorID
         * @return
         */
        private static int getColor_API23 (Context context, int colorID) {

            return ContextCompat.getColor(context, colorID);
        }

        /**
         * 色の取得
         *
         * API23未満
         *
         * @param context
         * @param colorID
         * @return
         */
        private static int getColor_BeforeAPI23 (Context context, int colorID) {

            return context.getResources().getColor(colorID);
        }


        /**
         * DPをPixelに変換
         * @param context
         * @param dp
         * @return
         */
        static public int convertDpToPx(Context context ,int dp) {
            float density = context.getResources().getDisplayMetrics().density;

            // Adding 0.5 before the int cast rounds to nearest for non-negative values: 5 dp at
            // density 1.5 is 7.5, plus 0.5 gives 8.0, so 8 px.
            int dpToPx = (int) (dp * density + 0.5);

            return dpToPx;
        }

        /**
         * Logにメッセージを表示する
         *
         * @param sMsg
         * @param frow
         */
        static public void setLog(String sMsg, int frow) {
            // Logs only the message and number, since both arrays are null.
            setLog(sMsg, frow, null, null);

            return;
        }

        /**
         * Logに変数とメッセージを表示する
         *
         * setLog("TEST 正面:", iHitF,
         * new String[]{"左上","上","右上","左","右","左下","下","右下",},
         * new Object[]{iHitLU,iHitU,iHitRU,iHitL,iHitR,iHitLD,iHitD,iHitRD,}
         * );
         *
         * @param sMsg
         * @param frow
         * @param strs
         * @param objs
         */
        static public void setLog(String sMsg, int frow, String[] strs, Object[] objs) {
            setLog(sMsg, frow, strs, objs, true);

            return;
        }

        /**
         *
         *
         * @param sMsg  　ログの先頭に表示される
         * @param frow    表示する数値（intなら渡す）
         * @param strs    表示する変数名  objsのデータごとわりつけられる
         * @param objs    表示するデータ
         * @param DebugLog   未使用（常に表示される）
         */
        static public void setLog(String sMsg, int frow,
                                  String[] strs, Object[] objs, boolean DebugLog) {

            // Builds "message number name:value ...", pairing strs and objs by index, so strs
            // needs at least objs.length entries; setLog("Hit", 3, {"x"}, {7}) logs "Hit 3 x:7" at
            // info level with tag Test.
            String logSt = sMsg + " " + String.valueOf(frow);

            // With objs null, strs is never read, so it may be null too.
            if (objs != null) {
                for (int i = 0; i < objs.length; i++) {
                    logSt = logSt + " " + strs[i] + ":" + objs[i];
                }
            }

            Log.i("Test", logSt);

            return;
        }


    }


    /*****************************
     * 独自定数類
     */

    static public class NSDevMessage {

        /**
         * Style numbers accepted by getStringID; each value selects one string resource.
         */
        static public class NSDEV_STD_STRING_STYLE {
            static public final int Style_msg_stdad_ok = 0;
            static public final int Style_msg_stdad_cancel = 1;

            static public final int Style_msg_stdad_yes = 2;
            static public final int Style_msg_stdad_no = 3;

            static public final int Style_msg_stdad_finish = 4;

            static public final int Style_msg_stdad_ret = 5;
            static public final int Style_msg_stdad_ret2 = 6;

            static public final int Style_msg_stdad_ad_start_title = 7;
            static public final int Style_msg_stdad_ad_start_msg = 8;

            static public final int Style_msg_stdad_ad_start_msg_check = 9;

        }

        /**
         * Maps the style numbers 0 to 9 to their string resource IDs; any other number returns 0,
         * which is not a valid resource ID.
         */
        static public int getStringID(int iStyle) {
            int iRetID = 0;

            switch (iStyle) {
                case NSDEV_STD_STRING_STYLE.Style_msg_stdad_ok:
                    iRetID = R.string.msg_stdad_ok;
                    break;
                case NSDEV_STD_STRING_STYLE.Style_msg_stdad_cancel:
                    iRetID = R.string.msg_stdad_cancel;

                    break;
                case NSDEV_STD_STRING_STYLE.Style_msg_stdad_yes:
                    iRetID = R.string.msg_stdad_yes;

                    break;
                case NSDEV_STD_STRING_STYLE.Style_msg_stdad_no:
                    iRetID = R.string.msg_stdad_no;

                    break;
                case NSDEV_STD_STRING_STYLE.Style_msg_stdad_finish:
                    iRetID = R.string.msg_stdad_finish;

                    break;
                case NSDEV_STD_STRING_STYLE.Style_msg_stdad_ret:
                    iRetID = R.string.msg_stdad_ret;

                    break;
                case NSDEV_STD_STRING_STYLE.Style_msg_stdad_ret2:
                    iRetID = R.string.msg_stdad_ret2;

                    break;
                case NSDEV_STD_STRING_STYLE.Style_msg_stdad_ad_start_title:
                    iRetID = R.string.msg_stdad_ad_start_title;

                    break;
                case NSDEV_STD_STRING_STYLE.Style_msg_stdad_ad_start_msg:
                    iRetID = R.string.msg_stdad_ad_start_msg;

                    break;
                case NSDEV_STD_STRING_STYLE.Style_msg_stdad_ad_start_msg_check:
                    iRetID = R.string.msg_stdad_ad_start_msg_check;

                    break;
                default:
                    iRetID = 0;

                    break;
            }

            return iRetID;
        }
    }
}
