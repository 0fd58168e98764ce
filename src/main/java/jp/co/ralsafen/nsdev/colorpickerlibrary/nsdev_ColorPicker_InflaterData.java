/*
 * Holds one swatch entry for the list adapter: a color, a bSetting flag that decides whether the
 * swatch is shown and clickable, and a bHistory flag that is passed back on click.
 */
package jp.co.ralsafen.nsdev.colorpickerlibrary;

public class nsdev_ColorPicker_InflaterData {
    private int _iColor;
    private boolean _bSetting;
    private boolean _bHistory;
    public int getColor() {
        return _iColor;
    }
    public void setColor(int value) {
        _iColor = value;
    }
    public boolean getSetting() {
        return _bSetting;
    }
    public void setSetting(boolean value) {
        _bSetting = value;
    }
    public boolean getHistory() {
        return _bHistory;
    }
    public void setHistory(boolean value) {
        _bHistory = value;
    }
}
