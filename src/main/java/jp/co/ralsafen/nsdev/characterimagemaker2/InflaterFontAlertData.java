/*
 * Holds one font entry for a selection list: its font file info, index, check state and the
 * RadioButton that shows it. MethodInfo is a callback that takes a clicked position; the public
 * methodInfo field has no setter and is assigned directly.
 */
package jp.co.ralsafen.nsdev.characterimagemaker2;

import android.widget.RadioButton;

public class InflaterFontAlertData {
    private boolean brb_Check = false;
    private NSDEV_FontList.NSDev_FONT_FILE_INFO nsDevFontFileInfo;

    /**
     * Package-private, so code in the same package can reach this row's button without going
     * through the setter.
     */
    RadioButton rb_item = null;
    private int index = 0;

    public MethodInfo methodInfo = null;

    public MethodInfo getMethodInfo() {
        return methodInfo;
    }

    public void setFontFileInfo(NSDEV_FontList.NSDev_FONT_FILE_INFO nsDevFontFileInfo) {
        this.nsDevFontFileInfo = nsDevFontFileInfo;
    }

    public NSDEV_FontList.NSDev_FONT_FILE_INFO getFontFileInfo() {
        return nsDevFontFileInfo;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setRadioButton(RadioButton rb) {
        this.rb_item = rb;
    }

    public RadioButton getRadioButton() {
        return rb_item;
    }

    public boolean getCheck() {
        return brb_Check;
    }

    public void setCheck(boolean bCheck) {
        this.brb_Check = bCheck;
    }

    public interface MethodInfo {
        void ItemClick(int position);
    }
}
