package jp.co.ralsafen.nsdev.characterimagemaker2;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "jp.co.ralsafen.nsdev.CharacterImageMaker2";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 8;
    public static final String VERSION_NAME = "1.2.3";

    public static final int iVideoRerwardTimerMillisec = 1000;
  public static final Boolean bDEBUG = false;}
