/*
 * Shows one setting's choices as a radio list and reports the value the user picks, either
 * directly or after narrowing a range. onCreate reads the current value and an index from the
 * Intent, then takes the shared setting info from the static nsdev_SettingList.argumentList and
 * binds it to this activity. initView builds the first list from range-select entries and
 * preselects the entry that holds the current value. setRadioButtonCheck either expands a range
 * entry into a second list of single values, or hands a single value to listInfo.onMenuDialogClick
 * and closes. The return button and the title image go back from the second list to the first.
 */
package jp.co.ralsafen.nsdev.nsdevSettingListLibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import jp.co.ralsafen.nsdev.nsdevSettingListLibrary.nsdev_SettingList.NSDEV_MENU_RANGE_SELECT_INFO;
import jp.co.ralsafen.nsdev.nsdevSettingListLibrary.nsdev_SettingList.NSDEV_SETTINGLIST_VIEW_INFO;
import jp.co.ralsafen.nsdev.nsdevSettingListLibrary.nsdev_SettingList.NSDEV_SETTING_INFO;

/**
 * Uses two radio groups in one scroll view: rg_list for the top-level entries and rg_list2 for the
 * values generated from a range, with ll_button visible only while rg_list2 is shown.
 */
public class nsdev_SettingList_select_Activity extends Activity {

    /**
     * Shared object from argumentList, re-pointed at this activity so that callbacks and ads use
     * this screen.
     */
    private NSDEV_SETTING_INFO nsdevSettingInfo = null;
    /**
     * The entry of viewInfoArrayList selected by iSelectViewInfoIndex; while it is null onCreate
     * finishes before any view is built.
     */
    private NSDEV_SETTINGLIST_VIEW_INFO settinglistViewInfo = null;

    /**
     * A value of -1, or any value outside menuSubItemInfo, makes initView fall back to the
     * view-level menuRangeSelectInfo list.
     */
    private int index_menuSubItemRangeSelectInfo = -1;

    //レイアウト
    private LinearLayout ll_title; //タイトルレイアウト
    private ImageView iv_title; //タイトル画像
    private TextView tv_title; //タイトルテキスト
    private ScrollView sv_list; //スクロールビュー
    private RadioGroup rg_list; //ラジオグループ1
    private RadioGroup rg_list2; //ラジオグループ2(範囲選択の詳細リスト)
    private LinearLayout ll_button; //ボタン
    private Button btn_return; //リターンボタン

    /**
     * Only one of iCheckValue and fCheckValue is filled from the Intent, chosen by
     * iSetValueFiledType, so the other keeps its zero default.
     */
    private int iCheckValue = 0;
    private float fCheckValue = 0.0f;

    /**
     * Scroll offset of the first list, saved when a range is opened and restored by the return
     * button.
     */
    private int iScrollY = 0;

    /*************************************
     * オーバーライド(override)
     *************************************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //xmlにレイアウトを定義した場合
        super.onCreate(savedInstanceState);

        //キーボード入力受付を制御
        this.getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The layout must be set before initView, because initView looks up every view by id.
        setContentView(R.layout.nsdev_settinglist_select);

        Intent intent = getIntent();
        // With no extras, index 0 and value type 5 are used, so the integer branch reads
        // CheckValue.
        int index = intent.getIntExtra("index", 0);
        index_menuSubItemRangeSelectInfo = intent.getIntExtra("index_menuSubItemRangeSelectInfo", -1);
        int iSetValueFiledType = intent.getIntExtra("iSetValueFiledType", 5);
        // 7: 値はfloat型
        if (iSetValueFiledType != 7) {
            iCheckValue = intent.getIntExtra("CheckValue", 0);
        } else {
            fCheckValue = intent.getFloatExtra("CheckValue", 0.0f);
        }

        // 設定情報にActivityをセットする
        nsdevSettingInfo = (nsdev_SettingList.NSDEV_SETTING_INFO) nsdev_SettingList.argumentList.get(index);
        // argumentList is static and outlives activities, so the activity and context references
        // are replaced on each start of this screen.
        nsdevSettingInfo.activity = null;
        nsdevSettingInfo.activity = this;
        nsdevSettingInfo.context = null;
        nsdevSettingInfo.context = this;

        // An index of -1 means no view info is selected, and settinglistViewInfo stays null.
        if (nsdevSettingInfo.iSelectViewInfoIndex != -1) {
            settinglistViewInfo = nsdevSettingInfo.viewInfoArrayList.get(nsdevSettingInfo.iSelectViewInfoIndex);
        }
        // Without view info there is nothing to list, so the screen closes at once.
        if (settinglistViewInfo == null) {
            finish();
            return;
        }

        // initView runs before the ad setup, so lladView1 is already assigned when setAdsView is
        // called with the setting info. The stateInfo variant is used when present, and the static
        // nsdev_SettingList.setAdsView otherwise.
        initView();
        // 広告表示
        if (!nsdev_SettingList.NSDObject.isNull(nsdevSettingInfo.stateInfo)) {
            nsdevSettingInfo.stateInfo.setAdsView(this, nsdevSettingInfo);
        } else {
            nsdev_SettingList.setAdsView(this, nsdevSettingInfo);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The shared setting info may have been bound to the activity that just returned, as
        // onCreate binds it here, so it is pointed back to this one and its selected view info is
        // cleared through setSelectViewInfo(null).
        if (!nsdev_SettingList.NSDObject.isNull(nsdevSettingInfo)) {
            nsdevSettingInfo.activity = null;
            nsdevSettingInfo.activity = this;
            nsdevSettingInfo.context = null;
            nsdevSettingInfo.context = this;
            nsdevSettingInfo.setSelectViewInfo(null);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /*************************************
     * コントロール関連
     *************************************/

    /**
     * 画面初期化
     */
    private void initView() {
        //オブジェクト設定
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        // The title icon takes the white color filter from the library's own color resource.
        iv_title = (ImageView) findViewById(R.id.iv_title);
        iv_title.setColorFilter(PgCommonA.NSDResource.getColor(this, R.color.SETLIST_white));
        tv_title = (TextView) findViewById(R.id.tv_title);

        // Title priority is a literal sSubTitle, then iSubTitleID, then iTitleID. When none is
        // set, the layout's text stays.
        if (!nsdev_SettingList.NSDObject.isNull(settinglistViewInfo.sSubTitle)) {
            tv_title.setText(settinglistViewInfo.sSubTitle);
        } else if (settinglistViewInfo.iSubTitleID != 0) {
            tv_title.setText(getString(settinglistViewInfo.iSubTitleID));
        } else if (settinglistViewInfo.iTitleID != 0) {
            tv_title.setText(getString(settinglistViewInfo.iTitleID));
        }

        iv_title.setVisibility(View.VISIBLE);
        iv_title.setClickable(true);
        iv_title.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // ll_button is visible only while the range detail list is shown, so the icon acts
                // as back: it returns to the first list there and closes the screen elsewhere.
                if (ll_button.getVisibility() == View.VISIBLE) {
                    btn_return.performClick();
                } else {
                    //画面終了
                    finish();
                }
            }
        });

        sv_list = (ScrollView) findViewById(R.id.sv_list);
        rg_list = (RadioGroup) findViewById(R.id.rg_list);
        rg_list2 = (RadioGroup) findViewById(R.id.rg_list2);

        ll_button = (LinearLayout) findViewById(R.id.ll_button);
        // Starts hidden, because the screen opens on the first list.
        ll_button.setVisibility(View.GONE);
        btn_return = (Button) findViewById(R.id.btn_return);

        // Takes the sub item's own list when the index is in range and that item exists, and the
        // view-level list otherwise.
        ArrayList<NSDEV_MENU_RANGE_SELECT_INFO> RangeSelectInfo;

        // ラジオボタンの初期化
        if (index_menuSubItemRangeSelectInfo >= 0 &&
                !nsdev_SettingList.NSDObject.isNull(settinglistViewInfo.menuSubItemInfo) &&
                index_menuSubItemRangeSelectInfo < settinglistViewInfo.menuSubItemInfo.length &&
                !nsdev_SettingList.NSDObject.isNull(settinglistViewInfo.menuSubItemInfo[index_menuSubItemRangeSelectInfo])) {
            RangeSelectInfo = settinglistViewInfo.menuSubItemInfo[index_menuSubItemRangeSelectInfo].RangeSelectInfo;
        } else {
            RangeSelectInfo = settinglistViewInfo.menuRangeSelectInfo;
        }

        RadioButton rb_value = null;
        NSDEV_MENU_RANGE_SELECT_INFO rangeSelectInfo;
        RadioButton radioButton;
        // Each entry gets its radio button in rg_list. rb_value ends as the last entry whose value
        // or range contains the current value.
        for (int listcnt = 0; listcnt < RangeSelectInfo.size(); listcnt++) {
            rangeSelectInfo = RangeSelectInfo.get(listcnt);
            radioButton = nsdev_SettingList.addRadioButton(rangeSelectInfo, rg_list, false, settinglistViewInfo.iRangeSelectRadioButtonMinimumHeight);
            // iRage: 0=整数値, 1=整数範囲, 10=小数値, 11=小数範囲
            switch (rangeSelectInfo.iRage) {
                case 0:
                    // iRage 0 matches only when the value is exactly equal to the start value.
                    // Case 10 below does the same for floats.
                    if (iCheckValue == rangeSelectInfo.iRange_start_value) {
                        rb_value = radioButton;
                    }
                    break;
                case 1:
                    // Ranges are inclusive, and either end may be the larger. For example, start
                    // 10, end 1 and a current value of 5 take the Decrease branch and match,
                    // because 1 <= 5 <= 10.
                    if (rangeSelectInfo.iRange_start_value <= rangeSelectInfo.iRange_end_value) {
                        // Increase
                        if (rangeSelectInfo.iRange_start_value <= iCheckValue && iCheckValue <= rangeSelectInfo.iRange_end_value) {
                            rb_value = radioButton;
                        }
                    } else {
                        // Decrease
                        if (rangeSelectInfo.iRange_end_value <= iCheckValue && iCheckValue <= rangeSelectInfo.iRange_start_value) {
                            rb_value = radioButton;
                        }
                    }
                    break;
                case 10:
                    if (fCheckValue == rangeSelectInfo.fRange_start_value) {
                        rb_value = radioButton;
                    }
                    break;
                case 11:
                    if (rangeSelectInfo.fRange_start_value <= rangeSelectInfo.fRange_end_value) {
                        // Increase
                        if (rangeSelectInfo.fRange_start_value <= fCheckValue && fCheckValue <= rangeSelectInfo.fRange_end_value) {
                            rb_value = radioButton;
                        }
                    } else {
                        // Decrease
                        if (rangeSelectInfo.fRange_end_value <= fCheckValue && fCheckValue <= rangeSelectInfo.fRange_start_value) {
                            rb_value = radioButton;
                        }
                    }
                    break;
            }

            // RadioButt OnClick設定
            radioButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    setRadioButtonCheck((RadioButton) view);
                }
            });

            if (nsdev_SettingList.NSDObject.isNull(rb_value)) {
                switch (rangeSelectInfo.iRage) {
                    case 0:
                        if (iCheckValue == rangeSelectInfo.iRange_start_value) {
                            rb_value = radioButton;
                        }
                        break;
                    case 1:
                        if (rangeSelectInfo.iRange_start_value <= rangeSelectInfo.iRange_end_value) {
                            // Increase
                            if (rangeSelectInfo.iRange_start_value <= iCheckValue && iCheckValue <= rangeSelectInfo.iRange_end_value) {
                                rb_value = radioButton;
                            }
                        } else {
                            // Decrease
                            if (rangeSelectInfo.iRange_end_value <= iCheckValue && iCheckValue <= rangeSelectInfo.iRange_start_value) {
                                rb_value = radioButton;
                            }
                        }
                        break;
                    case 10:
                        if (fCheckValue == rangeSelectInfo.fRange_start_value) {
                            rb_value = radioButton;
                        }
                        break;
                    case 11:
                        if (rangeSelectInfo.fRange_start_value <= rangeSelectInfo.fRange_end_value) {
                            // Increase
                            if (rangeSelectInfo.fRange_start_value <= fCheckValue && fCheckValue <= rangeSelectInfo.fRange_end_value) {
                                rb_value = radioButton;
                            }
                        } else {
                            // Decrease
                            if (rangeSelectInfo.fRange_end_value <= fCheckValue && fCheckValue <= rangeSelectInfo.fRange_start_value) {
                                rb_value = radioButton;
                            }
                        }
                        break;
                }
            }
        }

        // When no entry holds the current value, nothing is checked.
        if (!nsdev_SettingList.NSDObject.isNull(rb_value)) {
            rb_value.setChecked(true);
        }

        // The scroll is posted because getTop is only meaningful after the new buttons have been
        // laid out, so the checked entry ends up at the top of the view.
        final RadioButton initialCheck = rb_value;
        //スクロール位置を変更する
        sv_list.post(new Runnable() {

            public void run() {
                if (initialCheck != null) {
                    sv_list.scrollTo(0, initialCheck.getTop());
                }
            }
        });

        //戻るボタン
        btn_return.setOnClickListener(new View.OnClickListener() {
            // Hides the detail list and its button row, shows rg_list again, and scrolls back to
            // the offset saved in iScrollY when the range was opened.
            public void onClick(View v) {

                rg_list.setVisibility(View.GONE);
                rg_list.setVisibility(View.VISIBLE);

                rg_list2.setVisibility(View.GONE);
                ll_button.setVisibility(View.GONE);
                sv_list.scrollTo(0, iScrollY);
            }
        });

        // 広告表示用レイアウト
        nsdevSettingInfo.lladView1 = (LinearLayout) findViewById(R.id.lladView1);

        // Orientationの変更
        nsdev_SettingList.setOrientationStyle(this, nsdevSettingInfo.int_OrientationStyle);
    }

    /**
     * ラジオボタンのクリックイベント
     */
    // ラジオボタン処理
    private void setRadioButtonCheck(RadioButton v) {
        // Every button made here carries its NSDEV_MENU_RANGE_SELECT_INFO as the tag, and iRage on
        // that tag picks the action taken.
        NSDEV_MENU_RANGE_SELECT_INFO rangeSelectInfo = (NSDEV_MENU_RANGE_SELECT_INFO) v.getTag();

        int add = 0;

        switch (rangeSelectInfo.iRage) {
            // Case 1 has no break and falls into case 11, so integer and float ranges share one
            // expansion path.
            case 1: {//範囲選択
            }
            case 11: //範囲選択
            {
                // The scroll offset is saved before rg_list is hidden, so that returning restores
                // it.
                iScrollY = sv_list.getScrollY();
                boolean minus = true;

                int start = 0;
                int end = 0;

                // Both ends are scaled by iAddMagnification to whole steps. A float range of 0.5
                // to 2.0 with magnification 10 becomes start 5 and end 20.
                if (rangeSelectInfo.iRage == 1) {
                    start = (rangeSelectInfo.iRange_start_value * rangeSelectInfo.iAddMagnification);
                    end = (rangeSelectInfo.iRange_end_value * rangeSelectInfo.iAddMagnification);
                    // When both ends are below zero, the steps are built from absolute values
                    // and each generated value is multiplied by add = -1. For example, -1..-5
                    // becomes 1..5 and yields -1, -2, and so on.
                    if (rangeSelectInfo.iRange_start_value < 0 && rangeSelectInfo.iRange_end_value < 0) {
                        add = -1;
                        minus = false;
                    } else {
                        add = 1;
                    }
                } else {
                    start = (int) (rangeSelectInfo.fRange_start_value * rangeSelectInfo.iAddMagnification);
                    end = (int) (rangeSelectInfo.fRange_end_value * rangeSelectInfo.iAddMagnification);
                    if (rangeSelectInfo.fRange_start_value < 0 && rangeSelectInfo.fRange_end_value < 0) {
                        add = -1;
                        minus = false;
                    } else {
                        add = 1;
                    }
                }

                if (minus == false) {
                    //マイナスの場合だけ絶対値で考える
                    start = Math.abs(start);
                    end = Math.abs(end);
                }
                // The range covers both ends when the span divides evenly. With start 5, end 20
                // and iAddCount 5, range = 15 / 5 + 1 = 4 buttons.
                int range = (end - start) / rangeSelectInfo.iAddCount + 1;
                // The detail group is emptied and its check listener removed before it is
                // refilled, so each opening shows only this range's values.
                rg_list2.setOnCheckedChangeListener(null);
                rg_list2.removeAllViews();
                RadioButton rb_value = null;
                RadioButton viewRadioButton = null;
                // Each generated value becomes a one-value entry: iRage 0 for integers and 10 for
                // floats. Clicking it then goes to cases 0 and 10 below.
                for (int i = 0; i < range; i++) {
                    NSDEV_MENU_RANGE_SELECT_INFO rangeSelectInfo2 = new NSDEV_MENU_RANGE_SELECT_INFO();
                    float fValue;
                    int iValue;
                    if (rangeSelectInfo.iRage == 1) {
                        // Integer division by the magnification. With magnification 1 and
                        // iAddCount 1, a range of 1 to 10 yields 1, 2, up to 10.
                        iValue = (start + i * rangeSelectInfo.iAddCount) / rangeSelectInfo.iAddMagnification * add;

                        rangeSelectInfo2.iRage = 0;
                        rangeSelectInfo2.iRange_start_value = iValue;
                        rangeSelectInfo2.sDispName = String.valueOf(iValue);
                    } else {
                        // Continuing the float example, i = 0 to 3 gives (5 + i*5) / 10 = 0.5,
                        // 1.0, 1.5 and 2.0.
                        fValue = ((float) (start + i * rangeSelectInfo.iAddCount) / (float) rangeSelectInfo.iAddMagnification) * (float) add;

                        rangeSelectInfo2.iRage = 10;
                        rangeSelectInfo2.fRange_start_value = fValue;
                        // The number of decimals is iAddMagnification / 10. A magnification of 10
                        // gives the format %1$.1f, which shows 0.5 as "0.5".
                        rangeSelectInfo2.sDispName = String.format("%1$." + String.valueOf(rangeSelectInfo.iAddMagnification / 10) + "f", fValue);
                    }

                    RadioButton radioButton;
                    if (settinglistViewInfo != null) {
                        // The third argument is true only for ranges where both ends are negative.
                        // The minimum-height overload is used when view info is present.
                        radioButton = nsdev_SettingList.addRadioButton(rangeSelectInfo2, rg_list2, !minus, settinglistViewInfo.iRangeSelectRadioButtonMinimumHeight);
                    } else {
                        radioButton = nsdev_SettingList.addRadioButton(rangeSelectInfo2, rg_list2, !minus);
                    }
                    // The first generated button is kept as the fallback selection.
                    if (i == 0) {
                        viewRadioButton = radioButton;
                    }

                    // Unlike the first list, the first exact match wins here, because rb_value is
                    // only set while it is still null.
                    if (nsdev_SettingList.NSDObject.isNull(rb_value)) {
                        switch (rangeSelectInfo2.iRage) {
                            case 0:
                                if (iCheckValue == rangeSelectInfo2.iRange_start_value) {
                                    rb_value = radioButton;
                                }
                                break;
                            case 10:
                                if (fCheckValue == rangeSelectInfo2.fRange_start_value) {
                                    rb_value = radioButton;
                                }
                                break;
                        }
                    }

                    // RadioButt OnClick設定
                    radioButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            setRadioButtonCheck((RadioButton) view);
                        }
                    });
                }

                // When no generated value equals the current value, the first value is checked
                // instead, so the detail list always opens with a selection if it has any buttons.
                if (!nsdev_SettingList.NSDObject.isNull(rb_value)) {
                    rb_value.setChecked(true);
                } else if (!nsdev_SettingList.NSDObject.isNull(viewRadioButton)) {
                    viewRadioButton.setChecked(true);
                    rb_value = viewRadioButton;
                }

                // Swaps the lists: rg_list is hidden, while rg_list2 and the return button row are
                // shown.
                rg_list.setVisibility(View.GONE);
                rg_list2.setVisibility(View.GONE);
                rg_list2.setVisibility(View.VISIBLE);
                ll_button.setVisibility(View.GONE);

                ll_button.setVisibility(View.VISIBLE);

                // The scroll is posted for the same reason as in initView, so that the checked
                // value is at the top once the new list is laid out.
                final RadioButton initialCheck = rb_value;
                //スクロール位置を変更する
                sv_list.post(new Runnable() {

                    public void run() {
                        if (initialCheck != null) {
                            sv_list.scrollTo(0, initialCheck.getTop());
                        }
                    }
                });
            }
            break;
            case 10: {
                // A single value is reported through listInfo and the screen closes. When listInfo
                // is null, nothing happens and the screen stays open.
                if (!nsdev_SettingList.NSDObject.isNull(settinglistViewInfo.listInfo)) {
                    settinglistViewInfo.listInfo.onMenuDialogClick(settinglistViewInfo, rangeSelectInfo.fRange_start_value);
                    finish();
                }
            }
            break;
            // Same as case 10, but it passes the integer start value.
            case 0: {
                if (!nsdev_SettingList.NSDObject.isNull(settinglistViewInfo.listInfo)) {
                    settinglistViewInfo.listInfo.onMenuDialogClick(settinglistViewInfo, rangeSelectInfo.iRange_start_value);
                    finish();
                }
            }
            break;
        }
    }
}
