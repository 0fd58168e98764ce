/*
 * Holds one row of twelve color slots in three parallel arrays indexed 0 to 11: the color, whether
 * the slot is set, and whether it is a history color; other indexes throw
 * ArrayIndexOutOfBoundsException.
 */
package jp.co.ralsafen.nsdev.colorpickerlibrary;

public class nsdev_ColorPicker_any_InflaterData {

	private int[] _iColor = new int[12];
	private boolean[] _bSetting = new boolean[12];
	private boolean[] _bHistory = new boolean[12];


	public int getColor(int iIndex) {
		return _iColor[iIndex];
	}

	public void setColor(int iIndex, int iColor) {
		_iColor[iIndex] = iColor;
	}

	public boolean getSetting(int iIndex) {
		return _bSetting[iIndex];
	}

	public void setSetting(int iIndex, boolean bSetting) {
		_bSetting[iIndex] = bSetting;
	}

	public boolean getHistory(int iIndex) {
		return _bHistory[iIndex];
	}

	public void setHistory(int iIndex, boolean bHistory) {
		_bHistory[iIndex] = bHistory;
	}

	/**
	 * _iColor配列数返す
	 *
	 * @return
	 */
	public int getColorCount() {
		// Always 12, the fixed slot count shared by all three arrays.
		return _iColor.length;
	}
}
