/*
 * Static helpers behind an app's standard menu entries. Each one opens something for the running
 * package: a system screen, a dialog, a share or mail chooser, or a web or store page. The two
 * list dialogs send the tapped item index to the matching email, share or store helper and then
 * cancel themselves. Most launchers wrap startActivity in a catch that discards any exception, so
 * a missing handler app leaves the screen unchanged. No state is kept between calls, and each
 * method reads the package name from the given Context.
 */
package jp.co.ralsafen.nsdev.nsdevStdAdLibrary2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.regex.Pattern;

public class nsdev_MenuFunction {
	/**
	 * Opens the system app-details settings page for this package. Unlike most launchers here, it
	 * has no catch, so a failing startActivity throws to the caller.
	 */
	public static void menu_show_myAppInfo( Context c  ){
		String link = 	"package:" + c.getPackageName();
		Intent i = new Intent( Settings.ACTION_APPLICATION_DETAILS_SETTINGS
								, Uri.parse(link) );
		c.startActivity( i );
	}
	/**
	 * The message is the version name, a blank line, then the body string. When package info can't
	 * be read, versionName stays empty and the message starts with the blank line. The OK listener
	 * does nothing, so pressing it only closes the dialog.
	 */
	public static void menu_show_versionInfo( Context c, int title_string_ID, int body_string_ID, nsdev_AdCommon.NSDEV_STD_INFO myApInfo  ){
		String versionName = "";
		PackageInfo packageInfo = getPackageInfo_GET_META_DATA( c, c.getPackageName() );
		if( packageInfo != null ){
			versionName = packageInfo.versionName;
		}
		AlertDialog.Builder alertDialogBuilder = nsdev_AdCommon.getAlertDialogBuilder( c, myApInfo );
		 alertDialogBuilder.setTitle( title_string_ID );
		 alertDialogBuilder.setMessage( versionName
		 								+ "\n\n"
		 								+ c.getString( body_string_ID )
		 								);
		 alertDialogBuilder.setPositiveButton( c.getString( R.string.msg_stdad_ok ),
		 		new DialogInterface.OnClickListener() {
		 			public void onClick(DialogInterface dialog, int id) {}
																}		);
		 alertDialogBuilder.setCancelable( true );
		 AlertDialog alertDialog = alertDialogBuilder.create();
		 alertDialog.show();
	}
	/**
	 * Lookup failures of any kind become null, so callers need only a null check.
	 */
	private static PackageInfo getPackageInfo_GET_META_DATA( Context c, String packageName ){
		PackageInfo 	pi = null;
		try{
			pi = c.getPackageManager().getPackageInfo( packageName, PackageManager.GET_META_DATA );
		}catch( Exception e ){
			pi = null;
		}
		return pi;
	}
	public static void menu_show_friends( final Context c, final int appName_string_ID, nsdev_AdCommon.NSDEV_STD_INFO myApInfo ){
		// The array order fixes the item indexes: 0 is email and 1 is the share sheet, matching
		// the switch cases in the listener.
		String[] itemName = new String[2];
					itemName[0] =  c.getString( R.string.menu_stdad_friends_email );
					itemName[1] =  c.getString( R.string.menu_stdad_friends_sns );
		AlertDialog.Builder alertDialogBuilder = nsdev_AdCommon.getAlertDialogBuilder( c, myApInfo );
		 alertDialogBuilder.setTitle( R.string.menu_stdad_friends );
		 alertDialogBuilder.setItems( itemName,
		 		new DialogInterface.OnClickListener() {
		 			public void onClick(DialogInterface dialog, int which) {
		 				switch( which ){
		 				case 0:
		 					menu_show_friends_email( c, appName_string_ID );
		 					break;
		 				case 1:
		 					menu_show_friends_sns( c, appName_string_ID );
		 					break;
		 				}
		 				// The dialog is cancelled after any item, including an index the switch
		 				// does not handle.
		 				dialog.cancel();
		 			}
																}		);
		 alertDialogBuilder.setCancelable( true );
		 AlertDialog alertDialog = alertDialogBuilder.create();
		 alertDialog.show();
	}
	public static void menu_show_report( final Context c, final int appName_string_ID, nsdev_AdCommon.NSDEV_STD_INFO myApInfo ){
		// Index 0 starts a report email and index 1 opens the store listing for this package.
		String[] itemName = new String[2];
					itemName[0] =  c.getString( R.string.menu_stdad_report_email );
					itemName[1] =  c.getString( R.string.menu_stdad_report_review );
		AlertDialog.Builder alertDialogBuilder = nsdev_AdCommon.getAlertDialogBuilder( c, myApInfo );
		 alertDialogBuilder.setTitle( R.string.menu_stdad_report );
		 alertDialogBuilder.setItems( itemName,
		 		new DialogInterface.OnClickListener() {
		 			public void onClick(DialogInterface dialog, int which) {
		 				switch( which ){
		 				case 0:
		 					menu_show_report_email( c, appName_string_ID );
		 					break;
		 				case 1:
		 					dispMyAppInfo( c, nsdev_MenuFunction.AppInfoStyle.Style_googlePlay );
		 					break;
		 				}
		 				dialog.cancel();
		 			}
																}		);
		 alertDialogBuilder.setCancelable( true );
		 AlertDialog alertDialog = alertDialogBuilder.create();
		 alertDialog.show();
	}
	public static void dispMyAppInfo( Context c
										, int dispStyle//nsdev_MenuFunction.AppInfoStyle.Style_
										 ){
		try {
			String packageName = c.getPackageName();
			Intent intent = new Intent( Intent.ACTION_VIEW );
			switch( dispStyle ){
			case nsdev_MenuFunction.AppInfoStyle.Style_googlePlay:
				intent.setData( Uri.parse("market://details?id=" + packageName) );
				break;
			case nsdev_MenuFunction.AppInfoStyle.Style_WebBrowser:
				intent.setData( Uri.parse( "https://play.google.com/store/apps/details?id=" + packageName ) );
				break;
			}
			c.startActivity( intent );
		} catch( Exception e ) {
		}
	}
	/**
	 * Asks the Play review API for a review flow. The flow launches on the activity only if the
	 * request succeeds; otherwise the store listing opens instead. The flow's outcome is ignored,
	 * and exceptions from either stage are swallowed.
	 */
	static public void menu_show_review(nsdev_AdCommon.NSDEV_ACTIVITY_INFO  act_info ) {
		try  {
			// The manager is built from the context, while launchReviewFlow needs the activity, so
			// both fields of act_info must be set.
			ReviewManager manager = ReviewManagerFactory.create (act_info.context );
			Task<ReviewInfo> request = manager.requestReviewFlow();
			request.addOnCompleteListener (task -> {
	            try  {
	            	if(task.isSuccessful()){
						ReviewInfo reviewInfo = task.getResult();
						Task<Void> flow = manager.launchReviewFlow(act_info.activity, reviewInfo);
						flow.addOnCompleteListener(task2 -> {
							// The result of the review flow is ignored.
						});
					}else {
						dispMyAppInfo(act_info.context
								, nsdev_MenuFunction.AppInfoStyle.Style_googlePlay
						);
					}

			    } catch (Exception e) {
				}
			});
		} catch (Exception e) {
		}
	}

	/**
	 * Sends a mailto with no recipient. The subject is the app name, and the body is the store
	 * link directly followed by the friends body string, with no separator added.
	 */
	public static void menu_show_friends_email( Context c, int appName_string_ID ){
		try {
				String pkgName = c.getPackageName();

				Intent sendIntent = new Intent( Intent.ACTION_SENDTO );
			    Uri senduri = Uri.parse("mailto:" );
			    sendIntent.setData( senduri );

			    sendIntent.putExtra( Intent.EXTRA_SUBJECT, c.getString( appName_string_ID ) );

			    String MM = "https://play.google.com/store/apps/details?id="+pkgName;
			    MM = MM + c.getString( R.string.menu_stdad_friends_body );
			    sendIntent.putExtra( Intent.EXTRA_TEXT, MM );

			    c.startActivity(Intent.createChooser( sendIntent, c.getString( R.string.menu_stdad_friends_email)));
			} catch( Exception e ){
			}
	}
	public static void menu_show_report_email( Context c, int appName_string_ID ){
		try {
				// The subject is the app name plus the report suffix. It is joined straight into
				// the mailto query after two recipients separated by a semicolon.
				String MM = c.getString( appName_string_ID ) +  c.getString( R.string.menu_stdad_report_subject );
				Uri uri = Uri.parse( "mailto:support@vendor.example"
										+ ";feedback@vendor.example"
										+ "?subject=" + MM
									);
				Intent intent = new Intent( Intent.ACTION_SENDTO, uri );
				c.startActivity( Intent.createChooser( intent, c.getString( R.string.menu_stdad_report_email )) );
		} catch ( Exception e ) {
		}
	}
	/**
	 * Plain-text share of the app name, a newline, the store link, then the friends body string.
	 */
	public static void menu_show_friends_sns( Context c, int appName_string_ID ){
		try {
			String pkgName 	= c.getPackageName();

			Intent sendIntent = new Intent( Intent.ACTION_SEND );
			sendIntent.setType("text/plain");
			String MM= c.getString( appName_string_ID ) + "\n";
			MM 		+="https://play.google.com/store/apps/details?id="+pkgName;
			MM 		+= c.getString( R.string.menu_stdad_friends_body );
			sendIntent.putExtra( Intent.EXTRA_TEXT, MM 	);
		    c.startActivity(Intent.createChooser( sendIntent, c.getString( R.string.menu_stdad_friends_sns ) ));
		} catch( Exception e ){
		}
	}
    public static void menu_show_PrivacyPolicy( Context c ){
    	String url = "https://site.vendor.example/";
    	uriOpen( c, url );
    }

    /**
     * Passes this app's package name as the act query parameter so the page can tell which app it
     * came from.
     */
    public static void menu_show_all_Apps( Context c ){
    	String url = "https://www.vendor.example/applist.php?act=" + c.getPackageName();
    	uriOpen( c, url );
    }
    public static void menu_show_apps_googleplay( Context c ){
    	String url = "https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID";
    	uriOpen( c, url );
    }
    public static void menu_show_LinkSite( Context c, String url ){
    	uriOpen( c, url );
    }

    public static void menu_show_mygooglesite( Context c, String addLink ){
    	// Passing null as url makes the three-argument version build the default address from
    	// addLink.
    	menu_show_mygooglesite( c, addLink, null );
    }
    public static void menu_show_mygooglesite( Context c, String addLink, String url  ){
    	try {
    		// When NSDStr.isNull reports url as null, the fixed site base plus addLink is used
    		// instead.
    		if( Nsdev_stdCommon.NSDStr.isNull( url ) ) url = "https://site.vendor.example/" + addLink;
    		uriOpen( c, url );
    	} catch( Exception e ){
    	}
    }
	/**
	 * Splits the package name on dots. Style_all (-1) returns the whole name, Style_lastName (-2)
	 * the last segment, and a non-negative value the segment at that index. For com.example.app, 1
	 * gives example. 5 exceeds the last index (2), so it falls back to the full name. A value
	 * below -2 throws inside the try, and the full name is returned.
	 */
	public static String getPackageName(
    			Context c
    			, int nameStyle
    			){

		String ret = c.getPackageName();
		try{

			// split takes a regex, so the dot is quoted; a bare "." would match every character
			// and leave no segments.
			String[] 	temp 		= ret.split( Pattern.quote( "." ) );
			int 		pos 		= nameStyle;
			if( temp.length - 1 < pos ) pos = -1;
			switch( pos ){
			case nsdev_MenuFunction.NSD_PACKAGE_NAME_STYLE.Style_all:
				break;
			case nsdev_MenuFunction.NSD_PACKAGE_NAME_STYLE.Style_lastName:
				pos = temp.length - 1;
				ret = temp[pos];
				break;
			default:
				ret = temp[pos];
				break;
			}
		}catch( Exception e){
		}
		return ret;

	}
    /**
     * Opens url with any handler for ACTION_VIEW. A parse or launch failure is swallowed, so
     * callers get no signal.
     */
    private static void uriOpen( Context c, String url  ){
		try {
				Uri uri = Uri.parse( url );
				Intent intent = new Intent( Intent.ACTION_VIEW, uri );
				c.startActivity( intent );
		} catch ( Exception e ) {
		}
	}
    public static class NSDEV_MENU_BUTTON_OPEN_STYLE {
    	public static final int OPEN_STYLE_CONTEXT 	= 0;
    	public static final int OPEN_STYLE_OPTIONS 	= 1;
    }
    /**
     * Values accepted as dispStyle by dispMyAppInfo.
     */
    public static class AppInfoStyle {
    	public static final int Style_googlePlay = 0;
    	public static final int Style_WebBrowser = 1;
    }
    /**
     * Negative so they can never clash with a real segment index given to getPackageName.
     */
    public static class NSD_PACKAGE_NAME_STYLE {
    	public static final int Style_all  = -1;
    	public static final int Style_lastName  = -2;
    }
}
