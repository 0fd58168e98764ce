/*
 * Wraps one PgCommon.CharacterInfo with two display flags that the character list adapters read
 * when they draw its row.
 */
package jp.co.ralsafen.nsdev.characterimagemaker2;

public class Character_InflaterData {

    private PgCommon.CharacterInfo characterInfo;
    /**
     * Defaults to true, so the color swatch shows unless a caller turns it off.
     */
    private boolean bViewColorVisibled = true;

    /* true: the text is shown in the CharacterInfo's own color */
    private boolean bColor_CharacterInfo = false;

    public PgCommon.CharacterInfo getCharacterInfo() {
        return characterInfo;
    }

    public void setCharacterInfo(PgCommon.CharacterInfo data) {
        this.characterInfo = data;
    }

    public boolean getViewColorVisibled() {
        return bViewColorVisibled;
    }

    public void setViewColorVisibled(boolean bVisibled) {
        this.bViewColorVisibled = bVisibled;
    }

    public boolean getColorCharacterInfo() {
        return bColor_CharacterInfo;
    }

    public void setColorCharacterInfo(boolean bCharacterInfo) {
        this.bColor_CharacterInfo = bCharacterInfo;
    }
}
