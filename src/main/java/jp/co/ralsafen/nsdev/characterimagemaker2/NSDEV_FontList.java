/*
 * Keeps the app's list of user-added TTF/OTF fonts and stores it in a private SharedPreferences
 * file named from the package name plus "_font_Info". The constructor opens that file but loads
 * only the ID counter. The list itself is reloaded from preferences when a font is picked in the
 * in-app dialog. The picked file is then copied into the app's Font folder and the list is saved
 * again. readFontFile either hands picking to the system chooser through the caller's activity or,
 * on older Android, opens the in-app dialog on the Downloads folder. Removal deletes the copied
 * file before dropping its entries and saving, and add results go to the optional MethodInfo
 * callback and to toasts.
 */
package jp.co.ralsafen.nsdev.characterimagemaker2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.Nsdev_stdCommon;

public class NSDEV_FontList {

    /**
     * Start folder for the in-app file dialog; it is set only by setDownloadFolder, so it is null
     * until that runs.
     */
    private String sfile_font;

    private Context _context=null;
 /**
  * In-memory font list; index i matches the "_i" suffix of the preference keys written by
  * save_preferences_fontInfo.
  */
 public  ArrayList<NSDev_FONT_FILE_INFO> fontFileInfoArrayList=new ArrayList<>();
    /**
     * Running counter behind font IDs, stored as "Data_ID" and read back in Init.
     */
    public int _iStdId=0;
    /**
     * Suffix added to the derived preference name to form the font preference file name.
     */
    final String FontInfoData_FileName="_font_Info";
    private nsdev_gallery nsdevGallery=null;
     /**
      * Optional callback told the outcome of a pick in the in-app dialog: true after a successful
      * copy, false on a duplicate or a copy error.
      */
     public MethodInfo methodInfo=null;
    public SharedPreferences prefShared_FontInfo;
    public String sSharedPreferences;
    public String sSharedPreferences_Info;
    public int _appName_string_ID;

    /**
     * Parameters for readFontFile: activity starts the system chooser on API 23 and later, and
     * context builds the in-app dialog below that.
     */
    public static class NSDevFontParaInfo {
        public Context context;
        public nsdev_permisson nsdevPermisson = null;
        public nsdev_gallery nsdevGallery = null;
        public StateInfo stateInfo = null;
        public Activity activity;

        public interface StateInfo {
            void onReadData();
        }
    }

    /**
     * The boolean passed to fontAdd serves as a result value, reporting whether the font was
     * added.
     */
    public interface  MethodInfo{
        void fontAdd(boolean bAdd);
    }

    /**
     * One registered font; each field is stored under its own key with the list index appended,
     * e.g. sFileName_0.
     */
    public static class  NSDev_FONT_FILE_INFO{
        int id;//これは登録順番
        String sOrgFileName; //オリジナルのファイル名
        String sFileName;//登録ファイル名
        String sPathName; //ファイルのディレクトリ名
        String sFontName;//フォント名
    }

    /**
     * Returns an empty string if the package name cannot be read; in the later exception path it
     * returns the package name itself.
     */
    public String getSharedPreferencesName(Context context){
        String sSharedName="";
        String sPackageName;

        try {
            sPackageName = context.getPackageName();
        }catch (Exception ignored){
            return sSharedName;
        }
        try {
            String[] sUri = sPackageName.split(".");
            if( sUri == null )return sPackageName;
            if( sUri.length <= 3 )return sPackageName;
            //プレファレンス名の作成(先頭のノードを除いて連結)
            String sConnect="";
            for( int i = 4;i<sUri.length;i++ ){
                sSharedName += sConnect+sUri[i];
                sConnect="_";
            }
        }catch (Exception ignored){
            return sPackageName;
        }
        return sSharedName;
    }

    /**
     * The preference name must be derived before Init, because Init opens the file by
     * sSharedPreferences_Info.
     */
    public NSDEV_FontList(Context context,int appName_stringID) {
        _context=context;
        sSharedPreferences=getSharedPreferencesName(context);
        sSharedPreferences_Info=sSharedPreferences+FontInfoData_FileName;
        _appName_string_ID=appName_stringID;
        Init();
    }

    /**
     * Opens the private preference file, creates the gallery helper once, and restores _iStdId
     * from "Data_ID", which stays 0 when the key is absent.
     */
    private void Init(){
        prefShared_FontInfo = _context.getSharedPreferences(sSharedPreferences_Info, Context.MODE_PRIVATE);
        if (nsdevGallery==null)nsdevGallery=new nsdev_gallery();
        load_preferences_fontID();
    }

    //------------------------------
    // フォント情報の追加
    //------------------------------
    void addFont(NSDev_FONT_FILE_INFO fontInfo){

        //IDを付けて保存しておく
        fontInfo.id =++_iStdId;

        //配列に追加する
        fontFileInfoArrayList.add(fontInfo);

        //保存
        save_preferences_fontID();
    }

    //------------------------------
    // フォント情報の削除
    //------------------------------
    boolean removeFont(final int position){
        // An out-of-range position or any other exception ends in false. The physical file is
        // deleted first, so a failed delete leaves the list and preferences untouched.
        try {
            //フォントファイル削除
            NSDev_FONT_FILE_INFO font = fontFileInfoArrayList.get(position);
            // The copied font lives at its stored folder plus its stored file name, e.g.
            // .../files/Font/Sample.ttf.
            String sFileName=font.sPathName + "/" + font.sFileName;

            boolean bFileDelete = nsdevGallery.deleteFile(sFileName);
            if( !bFileDelete )return false;//削除の失敗

            //同じ登録フォントのデータリストを削除
            int iCount = fontFileInfoArrayList.size();
            // Walks backwards so removing index i does not shift entries not yet visited; every
            // entry sharing the file name is removed, not only the one at position.
            for (int i = iCount - 1; i >= 0; i--) {
                NSDev_FONT_FILE_INFO fontForRemove = fontFileInfoArrayList.get(i);
                if (Nsdev_stdCommon.NSDStr.isEqual(font.sFileName, fontForRemove.sFileName)) {
                    fontFileInfoArrayList.remove(i);
                }
            }
            // Rewrites DataCount to the smaller size. Keys at higher indices stay in the file, but
            // the loader reads only DataCount entries; e.g. 3 fonts minus 1 leaves id_2 unread.
            save_preferences_fontInfo();
            return true;
        }catch (Exception ignored){
            return false;
        }
    }

    //------------------------------
    // フォントファイルの読み込み
    //------------------------------
    public void readFontFile(NSDevFontParaInfo fontParaInfo) {
        // API 23 and later use the system picker, and the result arrives through the activity's
        // onActivityResult with request code FONTSETTING_REQUEST_READ_FILE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//android10.0,29
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                String[] mimetypes = {//ファイル形式を指定
                        "application/x-font-ttf",
                        "application/x-font-otf",
                        "application/font-sfnt",
                        "font/otf",
                        "font/ttf",
                };
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
            } else {//android 10.0以前
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
            }
            fontParaInfo.activity.startActivityForResult(intent, PgCommonMenu.REQUEST_CODE_INFO.FONTSETTING_REQUEST_READ_FILE);
        } else {
            // Must run before the dialog, which takes sfile_font as its start folder.
            setDownloadFolder();
            readFontFile_selectDialog(fontParaInfo);
        }
    }

    //ファイルダウンロードフォルダを取得してセット
    private void setDownloadFolder(){
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        sfile_font = dir.getPath();
    }

    //追加フォントファイルの選択処理
    public void readFontFile_selectDialog(NSDevFontParaInfo fontParaInfo) {
        // Lists files with a ttf or otf extension, starting at sfile_font.
        NSDOpenFileDialog dialog_font = new NSDOpenFileDialog(fontParaInfo.context, fontParaInfo.context.getString(R.string.setfont_msg_open), sfile_font, new String[]{"ttf", "otf"}, false);
        try {
            dialog_font.openFileAction = new NSDOpenFileDialog.OpenFileAction() {
                @Override
                public void read(File file) {
                    //「開く」を選択した場合の処理
                    load_preferences_fontInfo();

                    // The list was just reloaded from preferences, so the duplicate check and the
                    // save below work on the stored list.
                    String sPath = createFontDownloadFolder();//Fontフォルダを確保・取得
                    //アプリ内フォントフォルダにコピーして、フォント情報の取得
                    NSDEV_FontList.NSDev_FONT_FILE_INFO fontInfo = new NSDev_FONT_FILE_INFO();

                    fontInfo.sOrgFileName = file.getName();
                    fontInfo.sFileName = fontInfo.sOrgFileName;
                    fontInfo.sPathName = sPath;
                    fontInfo.sFontName = fontInfo.sFileName;
                    //TTF/OTFの拡張子はフォント名から外す
                    if (fontInfo.sFontName.toLowerCase().endsWith(".otf") ||
                            fontInfo.sFontName.toLowerCase().endsWith(".ttf")) {
                        // Drops the four-character extension, e.g. "Sample.TTF" becomes the font
                        // name "Sample"; the stored file name keeps the extension.
                        fontInfo.sFontName = fontInfo.sFontName.substring(0, fontInfo.sFontName.length() - 4);
                    }

                    //同じファイルが読み込まれている場合は追加しない
                    boolean bTyouhuku=false;
                    // Duplicates are judged by file name alone, so a different font with an
                    // already-used file name is refused too.
                    for (int i=0;i<fontFileInfoArrayList.size();i++) {
                        if( Nsdev_stdCommon.NSDStr.isEqual(fontFileInfoArrayList.get(i).sFileName,fontInfo.sFileName )){
                            bTyouhuku=true;
                            break;
                        }
                    }
                    if( bTyouhuku ){//既に同様のフォントが追加されている場合
                        if(methodInfo!=null) methodInfo.fontAdd(false);//引数を戻り値的に使う
                        Nsdev_stdCommon.NSDToast.dispToastMessage(_context, R.string.setfont_msg_font_notadd,0);
                        return;
                    }

                    //ストレージにコピー
                    nsdev_gallery.NSD_ImageInfo nsdImageinfo=new nsdev_gallery.NSD_ImageInfo();
                    nsdImageinfo.context=fontParaInfo.context;
                    nsdImageinfo.uri=new Uri[1];
                    // The source is passed as a file Uri, and the target keeps the original file
                    // name inside the Font folder.
                    nsdImageinfo.uri[0]=Uri.fromFile(file);
                    String sPathFileName=sPath+"/"+fontInfo.sFileName;
                    nsdevGallery.copyFile(nsdImageinfo,sPathFileName);
                    // A partly written target is removed so no file remains without a list entry.
                    if( nsdevGallery.isError() ) {//エラーの場合は削除する
                        nsdevGallery.deleteFile(sPathFileName);
                        Nsdev_stdCommon.NSDToast.dispToastMessage(_context, R.string.setfont_msg_add_error, 0);
                        if (methodInfo != null) methodInfo.fontAdd(false);
                    }else {
                        // Added without going through addFont, so no ID is assigned here and
                        // Data_ID is not advanced.
                        fontFileInfoArrayList.add(fontInfo);
                        //更新の保存
                        save_preferences_fontInfo();
                        if (methodInfo != null) methodInfo.fontAdd(true);
                        Nsdev_stdCommon.NSDToast.dispToastMessage(_context, R.string.setfont_msg_font_add, 0);
                    }
                }

                // Only read is needed because the dialog opens in Read mode; write and append
                // return null.
                @Override
                public File write(File file) {
                    return null;
                }

                @Override
                public File append(File file) {
                    return null;
                }

            };
            // If building the dialog throws IOException, it is swallowed and nothing is shown.
            AlertDialog.Builder dlg = dialog_font.createOpenFileDialog(fontParaInfo.context, NSDOpenFileDialog.OpenMode.Read);
            dlg.create().show();
        } catch (IOException ignored) {
        }
    }

    //フォント格納ディレクトリの生成
    public String createFontDownloadFolder(){
        String sPath = "";
        try {
            Context context= _context.getApplicationContext();
            // Builds <app data folder>/files/Font from the parent of getFilesDir.
            sPath = context.getFilesDir().getParent() + "/files";
            sPath+="/Font";
            File fontDirectory = new File(sPath);
            try {
                if( !fontDirectory.exists() ){
                    fontDirectory.mkdir();
                }
            }catch (SecurityException e){
                // The rethrown exception lands in the outer catch, so the built path is still
                // returned when the folder could not be made; the result is empty only if building
                // the path failed.
                e.printStackTrace();
                throw e;
            }
        }catch (Exception ignored){
        }
        return sPath;
    }

    //font情報読み込み
    public void load_preferences_fontInfo(){
        //保存したフォント情報リストを読み込む
        try {
            SharedPreferences prefShared_fontInfo = prefShared_FontInfo;

            // A missing count reads as 0, which gives an empty list.
            int iStockDataCount = prefShared_fontInfo.getInt("DataCount", 0);
            // Cleared first so the list mirrors storage; an exception partway leaves only the
            // entries read so far.
            fontFileInfoArrayList.clear();
            for (int i = 0; i < iStockDataCount; i++) {
                NSDev_FONT_FILE_INFO fontInfo= new NSDev_FONT_FILE_INFO();

                //------------------------------
                //フォントファイル保存情報の読み込み

                fontInfo.id =
                        prefShared_fontInfo.getInt("id_" + String.valueOf(i), fontInfo.id );

                // Missing keys fall back to the new object's defaults: 0 for id and null for the
                // strings.
                fontInfo.sOrgFileName =
                        prefShared_fontInfo.getString("sOrgFileName_" + String.valueOf(i), fontInfo.sOrgFileName );
                fontInfo.sFileName =
                        prefShared_fontInfo.getString("sFileName_" + String.valueOf(i), fontInfo.sFileName );
                fontInfo.sPathName =
                        prefShared_fontInfo.getString("sPathName_" + String.valueOf(i), fontInfo.sPathName );

                fontInfo.sFontName =
                        prefShared_fontInfo.getString("sFontName_" + String.valueOf(i), fontInfo.sFontName);

                fontFileInfoArrayList.add(fontInfo);
            }
        }catch (Exception ignored){}
    }

    //font_ID読み込み
    public void load_preferences_fontID(){
        SharedPreferences prefShared_fontInfo = prefShared_FontInfo;
        // The current value is the default, so an absent key keeps the 0 set at construction.
        _iStdId = prefShared_fontInfo.getInt("Data_ID", _iStdId);
    }

    //フォントリストのカウント取得
    public int load_preferences_getfontCount(){
        SharedPreferences prefShared_fontInfo = prefShared_FontInfo;
        // Reads the stored count, which can differ from the in-memory list size until the next
        // save.
        return prefShared_fontInfo.getInt("DataCount", 0);

    }

    //保存（フォント情報）
    public void save_preferences_fontInfo() {
        //====================
        //ファイル保存情報の登録
        //====================
        SharedPreferences prefShared_fontInfo = prefShared_FontInfo;

        SharedPreferences.Editor editorResume = prefShared_fontInfo.edit();

        //------------------------------
        //登録ファイルリスト保存

        NSDev_FONT_FILE_INFO fontInfo;
        // Entry i is written under suffix _i, e.g. the first font's file name goes to sFileName_0.
        for (int i = 0; i < fontFileInfoArrayList.size(); i++) {
            fontInfo = fontFileInfoArrayList.get(i);

            editorResume.putInt("id_" + String.valueOf(i), fontInfo.id);
            editorResume.putString("sOrgFileName_" + String.valueOf(i), fontInfo.sOrgFileName);
            editorResume.putString("sFileName_" + String.valueOf(i), fontInfo.sFileName);
            editorResume.putString("sPathName_" + String.valueOf(i), fontInfo.sPathName);
            editorResume.putString("sFontName_" + String.valueOf(i), fontInfo.sFontName);

        }
        editorResume.putInt("DataCount", fontFileInfoArrayList.size());
        // commit writes synchronously, so the data is stored when the method returns.
        editorResume.commit();
    }

    //font_ID保存
    public void save_preferences_fontID(){
        SharedPreferences prefShared_fontInfo = prefShared_FontInfo;

        SharedPreferences.Editor editorResume = prefShared_fontInfo.edit();

        // Only the counter is written; the list keys are left as they are.
        editorResume.putInt("Data_ID", _iStdId);

        editorResume.commit();
    }




    //====================================
    // メッセージボックス表示2
    //====================================
    public void MsgBox(Context context,String str) {
        // A null context shows nothing.
        if (context != null) {
            AlertDialog.Builder ad = new AlertDialog.Builder(context);

            // The title is the app-name string resource given to the constructor, and the OK
            // button only closes the dialog.
            ad.setTitle(_appName_string_ID);
            ad.setMessage(str);
            ad.setPositiveButton(R.string.setfont_msg_ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            ad.setCancelable(true);
            ad.create().show();
        }
    }
    //====================================
    // メッセージボックス表示1
    //====================================
    public void MsgBox(String str) {
        Context context =_context;
        // Uses the context given to the constructor.
        if (context != null) MsgBox(context,str);
    }


    /**
     * 画面の向きを指定に応じてセットします
     */
    public void setOrientationStyle(Activity activity,int value) {

        // Values outside 0 to 2, including Count, leave the orientation unchanged. Vertical
        // follows the sensor between both portrait directions, while Horizontal fixes one
        // landscape.
        switch (value) {
            case OrientationStyle.Vertical://縦
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                break;
            case OrientationStyle.Horizontal://横
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case OrientationStyle.Auto:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                break;
        }

    }
    public static class OrientationStyle {
        public static final int Auto = 0;
        public static final int Vertical = 1;
        public static final int Horizontal = 2;
        /**
         * Count is the number of styles above, not a style itself.
         */
        public static final int Count = 3;
    }

}
