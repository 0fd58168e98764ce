/*
 * Shows the help screen with a medium-rectangle ad in the lladViewHelp layout. The ad settings and
 * the menu button id are placed on the base ad activity before super.onCreate runs. The shared
 * preferences are then loaded into PgCommon's static state.
 */
package jp.co.ralsafen.nsdev.characterimagemaker2;

import android.os.Bundle;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewStdActivity;

public class HelpActivity extends NSDEV_adViewStdActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.help);

        setAdActivityID(5);

        PgCommonAd.argAdInfo argAdInfo = new PgCommonAd.argAdInfo(this, this, this, PgCommonAd.getMainInfo());
        argAdInfo.bMain = false;
        argAdInfo.bDEBUG = BuildConfig.bDEBUG;
        argAdInfo.bDEBUG_releaseId = false;
        argAdInfo.iLinearLayoutID = R.id.lladViewHelp;
        argAdInfo.bMEDIUM_RECTANGLE = true;

        PgCommonAd pgCommonAd = new PgCommonAd();
        pgCommonAd.setAdInfo(argAdInfo);

        _nsdev_std_info._btn_menu_ID = R.id.btn_menu;
        menuAdClickEnd(true);

        super.onCreate(savedInstanceState);

        PgCommon.prefShared = getSharedPreferences(getString(R.string.Preferences), MODE_PRIVATE);
        PgCommon.load_preferences();
    }

}
