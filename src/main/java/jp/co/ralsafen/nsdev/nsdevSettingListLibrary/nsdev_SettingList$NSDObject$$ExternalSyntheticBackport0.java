package jp.co.ralsafen.nsdev.nsdevSettingListLibrary;

/**
 * An empty class alongside NSDObject. Nothing shown here uses it.
 */
public final class nsdev_SettingList$NSDObject$$ExternalSyntheticBackport0 {}
