/*
 * Wraps Android runtime-permission handling for one activity. It is built from parallel arrays of
 * permission names, style codes and request codes, and keeps per-entry counters of requests made
 * and denials received. Callers use an onResume or isCheck variant, which on API 23+ runs
 * checkPermisson; that requests only the first missing permission of the matching style,
 * optionally after an explanation dialog. The activity must forward onRequestPermissionsResult and
 * onActivityResult here: a granted camera permission leads to a restart, and a denial offers the
 * app settings screen. The all-files-access style instead reads AppOps and opens the system
 * settings screen.
 */
package jp.co.ralsafen.nsdev.characterimagemaker2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class nsdev_permisson {
	/**
	 * Holds the request code used when launching the all-files-access settings screen;
	 * setRequestCode can swap in another instance so the code does not clash with the caller's own
	 * codes.
	 */
	public static class REQUEST_CODE{
		// ManageExternalStorage requestCode
		public int MANAGE_EXTERNAL_STORAGE_PERMISSION_REQUEST = 1;
	}
	
	//パーミッションのスタイル
	public static class PERMISSON_STYLE{
		/**
		 * Every entry matches ALL_CHECK in checkPermisson; any other value is compared with the
		 * entries of the style array. Only CAMERA, FINE_LOCATION and the two STORAGE styles get
		 * their own explanation text; other styles show an empty message.
		 */
		public static final int ALL_CHECK = -1;
		public static final int CALENDAR_READ_CALENDAR = 1;
		public static final int CALENDAR_WRITE_CALENDAR = 2;
		public static final int CAMERA_CAMERA = 20;
		public static final int CONTACTS_READ_CONTACTS = 40;
		public static final int CONTACTS_READ_WRITE_CONTACTS = 41;
		public static final int CONTACTS_READ_GET_ACCOUNTS = 42;
		public static final int LOCATION_ACCESS_FINE_LOCATION = 60;
		public static final int LOCATION_ACCESS_COARSE_LOCATION = 61;
		public static final int MICROPHONE_RECORD_AUDIO = 80;
		public static final int PHONE_READ_PHONE_STATE = 100;
		public static final int PHONE_CALL_PHONE = 101;
		public static final int PHONE_READ_CALL_LOG = 102;
		public static final int PHONE_WRITE_CALL_LOG = 103;
		public static final int PHONE_ADD_VOICEMAIL = 104;
		public static final int PHONE_USE_SIP = 105;
		public static final int PHONE_PROCESS_OUTGOING_CALLS = 106;
		public static final int SENSORS_BODY_SENSORS = 120;
		public static final int SMS_SEND_SMS = 140;
		public static final int SMS_RECEIVE_SMS = 141;
		public static final int SMS_READ_SMS = 142;
		public static final int SMS_RECEIVE_WAP_PUSH = 143;
		public static final int SMS_RECEIVE_MMS = 144;
		public static final int STORAGE_READ_EXTERNAL_STORAGE = 160;
		public static final int STORAGE_WRITE_EXTERNAL_STORAGE = 170;
		public static final int ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION = 180;
	}
	
	// パーミッション未許可時のメッセージのスタイル
	public static class MsgStyle {
		/**
		 * Only Style_MsgOn shows an explanation dialog before requesting; Style_default and
		 * Style_MsgOff both request directly.
		 */
		public static final int Style_default = 0;
		public static final int Style_MsgOn = 1;
		public static final int Style_MsgOff = 2;
	}
	
	private Activity _activity = null;
	private Context _ct = null;
	private Class<?> _cls = null;
	/**
	 * _sPermisson, _iPermissonStyle and _iREQUEST_PERMISSION are indexed together, so the style
	 * and request-code arrays must be at least as long as the permission array.
	 */
	private String[] _sPermisson = null;
	private int[] _iPermissonStyle = null;
	private int	  _iREQUEST_PERMISSION[];
	/**
	 * Counts requests issued per entry; once an entry reaches PermissonCheckMaxCounter it is not
	 * requested again until a counter reset.
	 */
	private int[] _iPermissonCheckCount = null;
	/**
	 * Counts denials per entry; the open-settings dialog appears only while this is still 0.
	 */
	private int[] _iNotPermissonCount = null;
	private final int PermissonCheckMaxCounter = 1;
    /**
     * Chooses how a restart happens: true finishes with a result so the parent activity restarts,
     * false restarts the app directly.
     */
    private boolean _bSubActivity = false;
	private int _iPermissonDescriptionMsg = MsgStyle.Style_MsgOff;
	private int _iPermissonDescriptionMsgDefault = MsgStyle.Style_MsgOff;
	/**
	 * Set by setActivityResultRequestCode; onActivityResult acts only when both recorded codes
	 * match, and the result code is also what a sub activity finishes with.
	 */
	private boolean _set_ActivityResult_requestCode = false;
	private int _ActivityResult_requestCode = 0;
	private int _ActivityResult_resultCode = 0;
	private final String sRestartCode = "permisson_restart";
	
	private REQUEST_CODE _request_code = new REQUEST_CODE(); 
	
	public nsdev_permisson(Activity activity,
			   	Context ct,
			   	Class<?> cls,
			   	String[] permisson,
			   	int[] permissonStyle,
			   	int[] REQUEST_PERMISSION) {
		// Uses the field's initial value, Style_MsgOff, as the default message style.
		init(activity,ct,cls,permisson,permissonStyle,REQUEST_PERMISSION,_iPermissonDescriptionMsgDefault);
	}	
	public nsdev_permisson(Activity activity,
		   	Context ct,
		   	Class<?> cls,
		   	String[] permisson,
		   	int[] permissonStyle,
		   	int[] REQUEST_PERMISSION,
		   	int PermissonDescriptionMsg) {
		init(activity,ct,cls,permisson,permissonStyle,REQUEST_PERMISSION,PermissonDescriptionMsg);
	}	
	private void init(Activity activity,
					   Context ct,
					   Class<?> cls,
					   String[] permisson,
					   int[] permissonStyle,
					   int[] REQUEST_PERMISSION,
					   int PermissonDescriptionMsg) {
		_activity = activity;
		_ct = ct;
		_cls = cls;
		_sPermisson = permisson;
		_iPermissonStyle = permissonStyle;
		_iREQUEST_PERMISSION = REQUEST_PERMISSION;
		// Both counter arrays are sized from the permission array, so a null permission array
		// throws here.
		_iPermissonCheckCount = new int[_sPermisson.length];
		_iNotPermissonCount = new int[_sPermisson.length];
		for(int i = 0; i < _iNotPermissonCount.length; i++) {
			_iPermissonCheckCount[i] = 0;
			_iNotPermissonCount[i] = 0;
		}
		_iPermissonDescriptionMsgDefault = PermissonDescriptionMsg;
	}

	public void setSubActivity(boolean bset) {
		_bSubActivity = bset;
	}
	
	public void setActivityResultRequestCode(int requestCode, int resultCode) {
		_set_ActivityResult_requestCode = true;
		_ActivityResult_requestCode = requestCode;
		_ActivityResult_resultCode  = resultCode;
	}
	
	public void setRequestCode(REQUEST_CODE requestCode) {
		_request_code = requestCode;
	}
	
	public REQUEST_CODE gsetRequestCode() {
		return _request_code;
	}
	
	public boolean onResume() {
		boolean ret = true; 
		// Below API 23 permissions are granted at install time, so the answer is always true.
		if (Build.VERSION.SDK_INT >= 23) {
			ret = checkPermisson();
		}
		return ret;
	}	
	public boolean onResume(int style) {
		boolean ret = true; 
		if (Build.VERSION.SDK_INT >= 23) {
			ret = checkPermisson(style);
		}
		return ret;
	}	
	public boolean onResume(int style,int PermissonDescriptionMsg) {
		boolean ret = true; 
		if (Build.VERSION.SDK_INT >= 23) {
			ret = checkPermisson(style,PermissonDescriptionMsg);
		}
		return ret;
	}	
	
	// カウンタをリセットせずに確認
	public boolean isCheckNoClearPermissonOK() {
		boolean ret = true; 
		if (Build.VERSION.SDK_INT >= 23) {
			ret = checkPermisson();
		}
		return ret;
	}	
	public boolean isCheckNoClearPermissonOK(int style) {
		boolean ret = true; 
		if (Build.VERSION.SDK_INT >= 23) {
			ret = checkPermisson(style);
		}
		return ret;
	}	
	public boolean isCheckNoClearPermissonOK(int style,int PermissonDescriptionMsg) {
		boolean ret = true; 
		if (Build.VERSION.SDK_INT >= 23) {
			ret = checkPermisson(style,PermissonDescriptionMsg);
		}
		return ret;
	}	
	
	// カウンタをリセットしてから確認
	public boolean isCheckPermissonOK() {
		boolean ret = true; 
		if (Build.VERSION.SDK_INT >= 23) {
			for(int i = 0; i < _iPermissonCheckCount.length; i++) {
				_iPermissonCheckCount[i] = 0;
				_iNotPermissonCount[i] = 0;
			}
			ret = checkPermisson();
		}
		return ret;
	}	
	public boolean isCheckPermissonOK(int style) {
		boolean ret = true; 
		if (Build.VERSION.SDK_INT >= 23) {
			for(int i = 0; i < _iPermissonCheckCount.length; i++) {
				_iPermissonCheckCount[i] = 0;
				_iNotPermissonCount[i] = 0;
			}
			ret = checkPermisson(style);
		}
		return ret;
	}	
	public boolean isCheckPermissonOK(int style,int PermissonDescriptionMsg) {
		boolean ret = true; 
		if (Build.VERSION.SDK_INT >= 23) {
			for(int i = 0; i < _iPermissonCheckCount.length; i++) {
				_iPermissonCheckCount[i] = 0;
				_iNotPermissonCount[i] = 0;
			}
			// On API 33+ a WRITE storage check returns true at once, matching checkPermisson,
			// which skips storage entries there.
			if (Build.VERSION.SDK_INT >= 33) {
				if (style == PERMISSON_STYLE.STORAGE_WRITE_EXTERNAL_STORAGE) {
					ret = true;
				} else {
					ret = checkPermisson(style,PermissonDescriptionMsg);
				}
			}
			else {
				ret = checkPermisson(style,PermissonDescriptionMsg);
			}
		}
		return ret;
	}	
	public boolean checkPermisson() {
		// -1 is ALL_CHECK, so every entry is examined.
		return checkPermisson(-1,_iPermissonDescriptionMsgDefault);
	}
	public boolean checkPermisson(int style) {
		return checkPermisson(style,_iPermissonDescriptionMsgDefault);
	}
	public boolean checkPermisson(int style,int PermissonDescriptionMsg) {
		boolean ret = true;
		// Android 11 以降で MANAGE_EXTERNAL_STORAGE の確認なら分岐
		if (style == PERMISSON_STYLE.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			ret = checkPermisson_AfterAPI30(style,PermissonDescriptionMsg);
			if(!ret) {
				new AlertDialog.Builder(_ct)
				.setTitle(_ct.getString(R.string.permission_title_add))
				.setMessage(_ct.getString(R.string.permission_msg_add_manage_external_storage))
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
    				public void onClick(DialogInterface dialog, int which) {
    					requestStoragePermissionApi30();
    				}
                }).create().show();
			}
		} else {
			// 要求は最初の未許可パーミッションのみ
			boolean exit = false;
			// Every matching missing entry makes the result false, but only the first one may
			// trigger a request. Example: camera granted, location denied with count 0,
			// storage-read denied. Location is requested and its count becomes 1, while storage
			// only sets false. On a second call without reset, location's count of 1 blocks its
			// request, yet exit is still set, so storage is not requested until the counters are
			// reset.
			for(int i = 0; i < _sPermisson.length; i++) {
				if (style == -1 || style == _iPermissonStyle[i]) {
					// Android 13 (API 33) 以降は STORAGE_READ/WRITE_EXTERNAL_STORAGE のパーミッションを確認しない
					boolean bCapStorage_read_external =
						((_iPermissonStyle[i] == PERMISSON_STYLE.STORAGE_READ_EXTERNAL_STORAGE ||
						_iPermissonStyle[i] == PERMISSON_STYLE.STORAGE_WRITE_EXTERNAL_STORAGE) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU);
					
					// Storage entries on API 33+ are skipped entirely. A null permission name
					// counts as missing but is never requested.
					if (!bCapStorage_read_external && (_sPermisson[i] == null || ContextCompat.checkSelfPermission(_ct,_sPermisson[i]) != PackageManager.PERMISSION_GRANTED)) {
						final String onePermisson = _sPermisson[i];
						if (onePermisson == null) {
							ret = false;
						}
						else {
							// Copied into a final local so the dialog callback requests with this
							// entry's code.
							final int iREQUEST_PERMISSION = _iREQUEST_PERMISSION[i];
							
							String message = "";
							switch(_iPermissonStyle[i]) {
								case PERMISSON_STYLE.CAMERA_CAMERA:
									message = _ct.getString(R.string.permission_msg_add_camera);
									break;
								case PERMISSON_STYLE.LOCATION_ACCESS_FINE_LOCATION:
									message = _ct.getString(R.string.permission_msg_add_access_fine_location);
									break;
								case PERMISSON_STYLE.STORAGE_READ_EXTERNAL_STORAGE:
									message = _ct.getString(R.string.permission_msg_add_read);
									break;
								case PERMISSON_STYLE.STORAGE_WRITE_EXTERNAL_STORAGE:
									message = _ct.getString(R.string.permission_msg_add_write);
									break;
							}
							
							if (!exit) {
								if (_iPermissonCheckCount[i] < PermissonCheckMaxCounter) {
									if (PermissonDescriptionMsg == MsgStyle.Style_MsgOn) {
										new AlertDialog.Builder(_ct)
										.setTitle(_ct.getString(R.string.permission_title_add))
										.setMessage(message)
										.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int which) {
												ActivityCompat.requestPermissions(
													_activity,
													new String[]{onePermisson},
													iREQUEST_PERMISSION
												);
											}
										}).create().show();
									} else {
										ActivityCompat.requestPermissions(
											_activity,
											new String[]{onePermisson},
											iREQUEST_PERMISSION
										);
									}	
								}
								// Set even when the counter blocked the request, so later entries
								// still wait their turn.
								exit = true;
								ret = false;
								_iPermissonCheckCount[i]++;
							} else {
								ret = false;
							}
						}
					}
				}
			}
		}
		return ret;
	}
	/**
	 * Only MODE_ALLOWED counts as granted. Any other mode, including the default, reads as not
	 * granted.
	 */
	@TargetApi(Build.VERSION_CODES.R)
	private boolean checkPermisson_AfterAPI30(int style,int PermissonDescriptionMsg) {
		//Android 11 (APIレベル 30) 以降、MANAGE_EXTERNAL_STORAGE 許可されているか
		AppOpsManager appOps = _activity.getSystemService(AppOpsManager.class);
		int mode = appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, _activity.getApplicationInfo().uid, _activity.getPackageName());
		return (mode == AppOpsManager.MODE_ALLOWED);
	}
	/**
	 * The settings screen returns through the activity's onActivityResult. The grant itself is
	 * picked up by the next checkPermisson call, which reads AppOps again.
	 */
	@TargetApi(Build.VERSION_CODES.R)
	private void requestStoragePermissionApi30() {
		// 全ファイルアクセス許可の設定画面へ遷移する
		Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
		_activity.startActivityForResult(intent,_request_code.MANAGE_EXTERNAL_STORAGE_PERMISSION_REQUEST);
	}
    /**
     * Restarts only when the request and result codes match those recorded by
     * setActivityResultRequestCode and the returned data carries the restart extra set to true. A
     * sub activity then passes the restart up the chain; otherwise the app restarts here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (_set_ActivityResult_requestCode && requestCode == _ActivityResult_requestCode && resultCode == _ActivityResult_resultCode) {
			boolean brestart = false;
			brestart = data.getBooleanExtra(sRestartCode,false);
			if (brestart) {
				if (_bSubActivity) {
					setRestartCodeAndfinish();
		    	} else {
		    		restartActivity();
		    	}
			}
		}
	}
	/**
	 * The first request code that matches decides the outcome. Only grantResults[0] is examined,
	 * which fits because every request asks for one permission. The method returns true only when
	 * that permission was granted, and an unmatched code returns false without a dialog.
	 */
	public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
		boolean ret = false;
		for(int i = 0; i < _iREQUEST_PERMISSION.length; i++) {
			if (requestCode == _iREQUEST_PERMISSION[i]) {
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					if (_iPermissonStyle[i] == PERMISSON_STYLE.CAMERA_CAMERA) {
						// カメラ許可後はアプリを再起動する
						new AlertDialog.Builder(_ct)
						.setTitle(_ct.getString(R.string.permission_title))
						.setMessage(_ct.getString(R.string.permission_restart))
						.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
		    				public void onClick(DialogInterface dialog, int which) {
		    					if (_bSubActivity) {
		    						setRestartCodeAndfinish();
		    					} else {
		    						restartActivity();
		    					}
		    				}
	                    }).create().show();
					}
					ret = true;
				} else {
					// Only the first denial since the last reset shows the dialog; the counter
					// keeps rising until isCheckPermissonOK clears it.
					if (_iNotPermissonCount[i] < 1) {
						new AlertDialog.Builder(_ct)
						.setTitle(_ct.getString(R.string.permission_title_err))
						.setMessage(_ct.getString(R.string.permission_msg_err))
						.setPositiveButton(_ct.getString(R.string.permission_settingopen), new DialogInterface.OnClickListener() {
		    				public void onClick(DialogInterface dialog, int which) {
		    					openSettings();
		    				}
	                    }).setNegativeButton(_ct.getString(R.string.permission_cancel), new DialogInterface.OnClickListener() {
		    				public void onClick(DialogInterface dialog, int which) {
		    				}
	                    }).create().show();
					}
					_iNotPermissonCount[i]++;
				}
				break;
			}
		}
		return ret;
	}

	/**
	 * On Q and later, RestartActivity's intent is started through the application context. Earlier
	 * versions finish the activity, schedule a launch of _cls 100 ms later via an RTC alarm, and
	 * end the process with System.exit(0), so the relaunch starts a fresh process.
	 * FLAG_CANCEL_CURRENT replaces any pending intent that used request code 1.
	 */
	private void restartActivity() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			Context context = _activity.getApplicationContext();
			Intent intentReboot = RestartActivity.createIntent(context);
			context.startActivity(intentReboot);
		} else {
			_activity.finish();
			//一端アプリ強制終了して再起動
			Intent intentReboot = new Intent(_ct, _cls);
	    	PendingIntent pendingIntent = PendingIntent.getActivity(_ct, 1, intentReboot, PendingIntent.FLAG_CANCEL_CURRENT);
	    	AlarmManager m = (AlarmManager) _activity.getSystemService(Context.ALARM_SERVICE);
	    	m.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent);
	        System.exit(0);
		}
	}
	/**
	 * Finishes with the recorded result code and a data intent carrying the restart extra, which
	 * the parent's onActivityResult checks.
	 */
	private void setRestartCodeAndfinish() {
		Intent data = new Intent();
		_activity.setResult(_ActivityResult_resultCode, data);
		data.putExtra(sRestartCode,true);
		_activity.finish();
	}
    /**
     * Opens this app's details page in system settings, where the user can grant a permission
     * refused earlier.
     */
    private void openSettings(){
        Intent intent_open_settings = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent_open_settings.setData(Uri.fromParts("package", _ct.getPackageName(), null));
        _ct.startActivity(intent_open_settings);
    }
}
