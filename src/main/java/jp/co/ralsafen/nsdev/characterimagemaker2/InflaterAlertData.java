/*
 * Holds the display options of one row in InflaterAlertListAdapter: whether a checkbox, bitmap,
 * color swatch and value text appear, what they contain, and whether the row is enabled. The
 * adapter reads these through the getters on every getView call, so a changed field shows once the
 * list is redrawn.
 */
package jp.co.ralsafen.nsdev.characterimagemaker2;

import android.graphics.Bitmap;

public class InflaterAlertData {
    private boolean bChecked = false;
    private boolean bCheckedView = false;
    /**
     * Defaults to true; a false value greys the name, disables a shown checkbox and makes the
     * adapter report the row as not selectable.
     */
    private boolean bEnabled = true;

    private boolean bBmpView = false;
    private boolean bICon = false;
    /**
     * Becomes the image's content description only when bICon is true and NSDStr.isNull does not
     * report this string as null.
     */
    private String sICon = "";

    private boolean bColorView = false;
    /**
     * When true, the adapter adds iAlpha, shifted into the top byte, to iColor.
     */
    private boolean bColorAlpha = false;
    private int index = 0;

    private Bitmap bmp = null;

    private int iColor = 0;
    /**
     * Alpha from 0 to 255; the default of 255 makes the swatch opaque when alpha is in use.
     */
    private int iAlpha = 255;
    private String sName = "";

    /**
     * Shown only when bValueView is true.
     */
    private String sValue = "";
    private boolean bValueView = false;

    public boolean getChecked() {
        return bChecked;
    }

    public void setChecked(boolean bChecked) {
        this.bChecked = bChecked;
    }

    public boolean getCheckedView() {
        return bCheckedView;
    }

    public void setCheckedView(boolean bViewChecked) {
        this.bCheckedView = bViewChecked;
    }

    public boolean getEnabled() {
        return bEnabled;
    }

    public void setEnabled(boolean bEnabled) {
        this.bEnabled = bEnabled;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Bitmap getBmp() {
        return bmp;
    }

    public void setBmp(Bitmap value) {
        this.bmp = value;
    }

    public boolean getBmpView() {
        return bBmpView;
    }

    public void setBmpView(boolean bViewBmp) {
        this.bBmpView = bViewBmp;
    }

    public boolean getIconSetting() {
        return bICon;
    }

    public void setIconSetting(boolean bIcon) {
        this.bICon = bIcon;
    }

    public String getsICon() {
        return sICon;
    }

    public void setsICon(String sValue) {
        this.sICon = sValue;
    }

    public int getColor() {
        return iColor;
    }

    public void setColor(int iColor) {
        this.iColor = iColor;
    }

    public boolean getColorView() {
        return bColorView;
    }

    public void setColorView(boolean bViewColor) {
        this.bColorView = bViewColor;
    }

    public boolean getUsedColorAlpha() {
        return bColorAlpha;
    }

    public void setUsedColorAlpha(boolean bAlpha) {
        this.bColorAlpha = bAlpha;
    }

    public int getColorAlpha() {
        return iAlpha;
    }

    public void setColorAlpha(int iValue) {
        this.iAlpha = iValue;
    }

    public String getName() {
        return sName;
    }

    public void setName(String sName) {
        this.sName = sName;
    }

    public boolean getValueView() {
        return bValueView;
    }

    public void setValueView(boolean bViewValue) {
        this.bValueView = bViewValue;
    }

    public String getValue() {
        return sValue;
    }

    public void setValue(String sValue) {
        this.sValue = sValue;
    }
}
