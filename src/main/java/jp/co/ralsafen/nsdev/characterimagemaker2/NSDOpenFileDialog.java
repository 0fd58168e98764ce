/*
 * Builds and shows an AlertDialog that browses folders, lists only subfolders and files with
 * chosen extensions, and hands the picked file to an OpenFileAction callback for Write, Append or
 * Read. The constructor resolves a start folder and preselected name, builds the extension filter,
 * then calls init, which fills items with entries such as "../", "sub/" and "a.png" and sets
 * defaultItem. createOpenFileDialog wraps items in a builder whose listeners call PositiveButton
 * and clickNeutralButton. Those either hand a file to the callback or open a new dialog instance
 * at another folder through move.
 */
package jp.co.ralsafen.nsdev.characterimagemaker2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Button;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.Nsdev_stdCommon.NSDStr;

//======================================================================================================================================
//■ NSD汎用リスト選択ダイアログクラス (準標準ライブラリ)
//======================================================================================================================================
public class NSDOpenFileDialog
{
    /**
     * Used for the string resources in setMsg and passed on to each new dialog built in move.
     */
    private Context _ct=null;
    /**
     * The mode given to createOpenFileDialog picks which method gets the file; the File returned
     * by write and append is ignored here.
     */
    public interface OpenFileAction {
        File write(File file);
        File append(File file);
        void read(File file);
        String toString();
    }
    public enum OpenMode{
        Write,
        Append,
        Read
    }

    /**
     * Upper-cased extensions, each starting with "."; the filter and createOpenFileDialog read
     * them.
     */
    private String[] sDispExe;

    /**
     * Display names for the current folder: an optional "../" first, then folders ending in
     * File.separator, then file names.
     */
    public String[]  items;                // リスト項目
    public int defaultItem=0;           // デフォルトで選択する項目名
    /**
     * Stays null when no extensions are given, and File.list(null) then lists every entry.
     */
    public FilenameFilter filenamefilter;
    public OpenFileAction openFileAction;

    private String msg_open,msg_cancel,msg_move,msg_open_or_move,msg_open_title;
    /**
     * Marks the up-one-level entry. It is compared exactly against items, so it must match the
     * string init puts in the list.
     */
    private String sUpFolder=".."+File.separator;
    private String sUpFolder2 = ".."+"";
    /**
     * Folder whose entries items holds; getItemFile and PositiveButton join it with an item to
     * build the target File.
     */
    private String path;
    /**
     * True gives a single-choice list with Open/Move and Cancel buttons; false gives a plain list
     * that acts on the first tap.
     */
    private boolean bOkButtonDisp=true;
    private String _sDefault_EnvironmentFloder = "";    // 表示開始時に表示するフォルダ指定

    /**
     * The start value may be a folder or a file; a file opens its parent folder with the file
     * preselected.
     */
    public NSDOpenFileDialog(Context ct,String title,String strDefault_EnvironmentFloder,String[] DispExe,boolean bOkButtonDisp)
    {
        _initialize(ct,title,strDefault_EnvironmentFloder, DispExe, bOkButtonDisp, "");
    }

    public NSDOpenFileDialog(Context ct,String title,String strDefault_EnvironmentFloder,String[] DispExe,boolean bOkButtonDisp,String _sDefault_EnvironmentFloderIn)
    {
        _initialize(ct,title,strDefault_EnvironmentFloder, DispExe, bOkButtonDisp,_sDefault_EnvironmentFloderIn);
    }

    /**
     * Steps run in order: the extension filter is built before init lists the folder, and init
     * runs before this.path is set from _path.
     */
    private void _initialize(Context ct,String title,String strDefault_EnvironmentFloder,String[] DispExe,boolean bOkButtonDisp,String _sDefault_EnvironmentFloderIn)
    {
        _ct=ct;
        _sDefault_EnvironmentFloder = _sDefault_EnvironmentFloderIn;
        setDispExtension(DispExe);

        String _path = strDefault_EnvironmentFloder;
        String _filename = "";

        // A null start value (as judged by NSDStr.isNull) falls back to the filesystem root.
        if( NSDStr.isNull( strDefault_EnvironmentFloder ) )
        {
            _path = File.separator;	// ／で初期化
        }
        else
        {
            // A start path that does not exist keeps _path unchanged, so init lists it and ends up
            // with only the "../" entry or nothing.
            File _file = new File( strDefault_EnvironmentFloder );
            if( _file.exists() ){
                if( _file.isDirectory() )
                {
                    // フォルダ
                    _path = _file.getPath();
                }
                else
                {
                    // ファイル
                    _path = _file.getParent();
                    _filename = _file.getName();
                }
            }
        }

        try {
            // _filename is passed as DefPath, so a start value such as "/sdcard/a.png" preselects
            // the item "a.png" inside "/sdcard".
            this.init(ct,_path, _filename,_sDefault_EnvironmentFloder);
        } catch (IOException e) {
            e.printStackTrace();
        }	//初期化

        // カレントパスを操作
        if( isStartWith( _path, File.separator + File.separator ) ) this.path = _path.substring( 1 );
        else this.path = _path;

        this.bOkButtonDisp = bOkButtonDisp;

        msg_open_title = title;
        setMsg( title );				// ダイアログのタイトル
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    private void setMsg( String title ){
        // メッセージ系のリソースを取得
        msg_open	=_ct.getString( R.string.msg_open );
        msg_cancel	=_ct.getString( R.string.msg_cancel );
        msg_move	=_ct.getString( R.string.msg_move );

        msg_open_title = title;
    }

    /**
     * With DispExe null, both sDispExe and the filter keep their previous values.
     */
    public void setDispExtension( String[] DispExe )
    {
        if( DispExe != null )
        {
            sDispExe = new String[DispExe.length];
            for( int i = 0 ; i < DispExe.length ; i++ )
            {
                sDispExe[i] = DispExe[i].toUpperCase();
                // Example: {"png", ".Jpg"} becomes {".PNG", ".JPG"}, so matching ignores case.
                if( !isStartWith(sDispExe[i],"." ) ) sDispExe[i] = "." + sDispExe[i];
            }

            // 表示を行うファイルと拡張子を指定
            filenamefilter = new FilenameFilter() {
                // The hidden check tests the folder passed as file, not the entry named by
                // filename.
                @Override public boolean accept( File file, String filename ) {
                    //file (親フォルダ)
                    //filename 検索対象

                    // 隠しファイルは除外
                    if( !file.isHidden() ){
                        String _path = file.getPath();

                        if( !isEndWith( _path, File.separator )) {
                            // Adding the separator only when it is missing avoids a doubled one
                            // when the folder is "/".
                            _path += File.separator;
                        }

                        File _file = new File( _path+filename);
                        if( _file.exists() ){
                            if( _file.isFile() ) {
                                // ファイル
                                for( int i = 0 ; i < sDispExe.length ; i++ ) {
                                    // The entry name is upper-cased to match sDispExe; "photo.png"
                                    // gives "PHOTO.PNG", which ends with ".PNG".
                                    if (isEndWith( filename.toUpperCase(), sDispExe[i])) {
                                        return true;
                                    }
                                }
                            }else if(  _file.isDirectory() ){
                                // フォルダ
                                return true;
                            }

                        }
                    }

                    // Reached for hidden folders, missing entries, and files whose extension is
                    // not in the list.
                    return false;
                }
            };  // Filename filter
        }
    }

    //--------------------------------------------------------------------------------------
    // リストダイアログの初期化をします。
    //--------------------------------------------------------------------------------------
    // ※フォルダ移動した場合は自動で指定パスを変更します
    // パラメータ
    // path ：検索するフォルダ
    // DefPath ：デフォルトで選択されるパス
    //--------------------------------------------------------------------------------------
    public void init(String path,String DefPath) throws IOException {
        // These overloads pass a null context, which init does not read.
        init( null, path,DefPath, "");
    }
    public void init(String path,String DefPath,String strDefault_EnvironmentFloder ) throws IOException{
        init( null, path,DefPath,strDefault_EnvironmentFloder);
    }
    //--------------------------------------------------------------------------------------
    // リストダイアログを初期化します。
    //--------------------------------------------------------------------------------------
    // ※フォルダ移動した場合は自動で指定パスを変更します
    // パラメータ
    // context :コンテキスト
    // path ：検索するフォルダ
    // DefPath ：デフォルトで選択されるパス
    //--------------------------------------------------------------------------------------
    public void init(Context context, String path,String DefPath,String strDefault_EnvironmentFloder ) throws IOException {
        // The context and strDefault_EnvironmentFloder parameters are not read. Only path, DefPath
        // and the fields feed the result.
        String files[]=null;
        try
        {
            File lf=new File(path);
            items = null;

            // ２重のセパレータが付くので対策
            String sPath = lf.getCanonicalPath();
            // The canonical form makes "//" or "/." compare equal to the root separator.
            boolean bRoot =  NSDStr.isEqual( sPath, File.separator);

            // カレントパスのリスト取得
            if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N )
            {
                // On Android N and later, the root is swapped for the external storage directory,
                // or the system root when that is missing, and this.path follows it. bRoot stays
                // true, so no "../" is added there.
                if( bRoot ){//当フォルダが"/"の場合

                    File file = null;

                    try {
                        file = this.getExternalStorageDirectory_BeforeAPI29();
                        if( file == null || !file.exists() ){
                            file = Environment.getRootDirectory();
                        }
                        lf = file;
                        path = lf.getPath();
                        this.path = path;


                    }catch(Exception e){
                        // 存在確認に失敗した場合は取得したフォルダをそのまま一覧対象にする
                        lf = file;
                    }
                }

                // Because the filter follows, only visible subfolders and files with matching
                // extensions come back.
                files=lf.list(filenamefilter);                  //指定フォルダの一覧表示
            }
            else
            {
                files=lf.list(filenamefilter);
            }

            // A non-root folder that is empty or unreadable still shows "../" so the user can
            // leave it.
            if(!bRoot && (files==null || files.length==0)){
                files = new String[1];
                files[0]=sUpFolder;
            }

            /////////////////////////////////////////////////////////////////////////////
            if( files==null )return;		//リストの表示に失敗の場合は、処理中断

            // ディレクトリとファイルをはっきり区別するため、フォルダ名の後に "/" を付ける
            for (int i=0;i<files.length;i++)
            {
                // Directories get a trailing separator. clickNeutralButton relies on this to tell
                // folders from files, for example "sub" becomes "sub/".
                if( !NSDStr.isEqual( files[i], sUpFolder)){
                    File lf1 = new java.io.File( path + File.separator + files[i] );
                    if (lf1.isDirectory()) files[i] = files[i] + File.separator;
                }
            }//for

            // ルート直下に表示される".."+File.separator を".."に変更
            if( NSDStr.isEqual( files[0], sUpFolder + File.separator)){
                // Turns an entry equal to "../" plus another separator back into exactly
                // sUpFolder, so the up-entry checks below match it.
                files[0] = sUpFolder;
            }

            // 親フォルダがない場合は".." に変更
            if( bRoot || NSDStr.isEqual( files[0], sUpFolder) ){

                // No "../" is prepended at the root or when the list already starts with it.
                items=files.clone();

            }else{
                //配列をずらす
                items = new String[files.length+1];

                // Example: in "/sdcard/Pictures" with "a.png" and folder "sub", items becomes
                // {"../", "a.png", "sub/"}.
                items[0] = sUpFolder;

                for( int i = 0 ; i < files.length ; i++ ){
                    items[i+1] = files[i];
                }
            }


            defaultItem = 0;		//一番最初の要素を選択状態にする

            //指定文字の選択状態を変更
            if( !NSDStr.isNull( DefPath ) ){
                for(int i=0;i<items.length;i++)
                {
                    // Matching is exact on display names, so a folder must be given with its
                    // trailing separator, such as "sub/". With no match, the first item stays
                    // selected.
                    if( NSDStr.isEqual( DefPath, items[i] ) ) {
                        defaultItem = i;
                        break;
                    }
                }//for
            }
        }
        catch(Exception ecc) {
            // Any failure ends init silently. items keeps whatever was last assigned, which is
            // null if the failure came before the list was built.
            return;
        }
    }

    /**
     * Returns null instead of throwing when the call fails.
     */
    private File getExternalStorageDirectory_BeforeAPI29(){
        File file = null;

        try {
            file = Environment.getExternalStorageDirectory();

        }catch(Exception e){
        }

        return file;
    }

    //--------------------------------------------------------------------------------------
    // リストダイアログを表示します(フォルダを選択し".."を選択するとフォルダを移動します)
    //--------------------------------------------------------------------------------------
    // パラメータ
    // context :コンテキスト
    // DefPath ：デフォルトで選択させるパス(nullは指定無し)
    // DispExe ：表示したい拡張子(null は全ファイル表示)
    // 戻り値
    // 常に0
    //--------------------------------------------------------------------------------------
    public int move(Context context,OpenMode OpenMode,String DefPath, String[] DispExe)
    {
        // Each navigation step builds a new instance starting at DefPath and copies only the
        // callback and button style. The current instance's items and path stay as they were.
        // Always returns 0.
        NSDOpenFileDialog lg=new NSDOpenFileDialog(_ct,msg_open_title,DefPath,DispExe,bOkButtonDisp);		//インスタンスを生成
        lg.openFileAction=openFileAction;
        try {
            lg.createOpenFileDialog(context,OpenMode).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    //--------------------------------------------------------------------------------------
    // リストダイアログを取得します。(モーダレスイベント用)
    //--------------------------------------------------------------------------------------
    // パラメータ
    // context :画面のコンテキスト
    //--------------------------------------------------------------------------------------
    public AlertDialog.Builder createOpenFileDialog(Context context,OpenMode OpenMode) throws IOException {

        final Context context1=context;
        final OpenMode mode=OpenMode;
        final String[] Extension=sDispExe;
        // A one-element list holding the selected index. The list listener and the button listener
        // share it, since a captured local cannot be reassigned.
        final ArrayList<Integer> checkedItems = new ArrayList<Integer>();
        checkedItems.add(defaultItem);

        msg_open_or_move=msg_open;
        if(items!=null)
        {
            // The button label starts as Move for a folder or Open for an existing file.
            File file= getItemFile(defaultItem);
            if(file.isDirectory())
            {
                msg_open_or_move=msg_move;
            }
            else {
                if (file.exists())
                    msg_open_or_move = msg_open;
                else {
                    msg_open_or_move = msg_move;
                    // If the preselected item does not exist, it is replaced with the deepest
                    // existing folder of its path. init then lists that folder, so the dialog
                    // opens there instead.
                    items[defaultItem] = getDeepFolderPath(file.getPath());
                    init(path = items[defaultItem], "");
                }
            }
        }

        AlertDialog.Builder m_ad;
        m_ad = new AlertDialog.Builder( context );
        m_ad.setTitle( msg_open_title );

        // Selecting an item only records the index and relabels the positive button; the button
        // then acts on the recorded index.
        if(bOkButtonDisp) {
            m_ad.setSingleChoiceItems(
                    items,
                    defaultItem,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // which は 項目のインデックス番号
                            // ボタンのテキストを変更
                            checkedItems.clear();
                            checkedItems.add(which);

                            // For "../", the joined path ends in "..", which resolves to the
                            // parent and reads as a directory, so the button shows Move.
                            File file = getItemFile(which);
                            AlertDialog a = (AlertDialog) dialog;
                            Button btn = a.getButton(DialogInterface.BUTTON_POSITIVE);
                            if (file.isDirectory()) {
                                btn.setText(msg_move);
                            } else {
                                btn.setText(msg_open);
                            }
                        }
                    })
                    .setPositiveButton(msg_open_or_move, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Passing true lets a folder choice navigate into it instead of
                            // calling the callback.
                            PositiveButton(context1,checkedItems,mode,Extension,true);
                        }
                    })
                    .setNegativeButton(msg_cancel, null);
        }
        else
        {
            // Without buttons, a tap records the index and acts on it at once.
            m_ad.setItems(items,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            checkedItems.clear();
                            checkedItems.add(which);
                            PositiveButton(context1,checkedItems,mode,Extension,true);
                        }
                    });
        }

        return m_ad;
    }


    /**
     * Walks the path from the left and returns the longest prefix that exists as a directory. It
     * stops at the first missing part or at a file.
     */
    private String getDeepFolderPath(String DefPath)
    {
        String path="";
        if(!NSDStr.isNull( DefPath )) {
            // The -1 limit keeps empty parts. For "/sdcard/x/y.png" this gives {"", "sdcard", "x",
            // "y.png"}.
            String[] dirs = DefPath.split(File.separator,-1);
            String existPath = "";    // 存在が確認できた最も深いフォルダ
            for (int i = 0; i < dirs.length; i++) {
                path += File.separator + dirs[i];
                File lf = new java.io.File(path);
                if (lf.exists()) {
                    if (!lf.isDirectory()) {
                        break;
                    }
                } else {
                    break;
                }
                // Tracing that example, the prefixes are "/" and "//sdcard" (both existing), then
                // "//sdcard/x" (missing, so the loop stops). The result is "//sdcard", whose
                // doubled separator _initialize strips.
                existPath = path;
            }
            path = existPath;
        }

        // A null input yields the root separator; an input whose first prefix is missing yields an
        // empty string.
        if( NSDStr.isNull( DefPath )) path = File.separator;
        return path;
    }

    /**
     * Joins this.path and the display name, so folder items give a path ending in a separator.
     */
    private File getItemFile(int which){
        File file = new File( this.path + File.separator + items[which]);
        return file;
    }
    /**
     * bDlg_lfg2Show limits the hand-off with clickNeutralButton to one step: each passes false to
     * the other, so they cannot call each other in a loop.
     */
    private void PositiveButton(final Context context,ArrayList<Integer> checkedItems,OpenMode mode,final String[] Extension,boolean bDlg_lfg2Show) {

        if( checkedItems.size() >= 1 ){

            final int which = checkedItems.get(0);

            File file = null;
            // "../" maps to the parent of this.path. For the root, getParent() returns null, and
            // new File(null) throws.
            if( NSDStr.isEqual(sUpFolder,items[which]) ) {
                File fileSrc = new File( this.path );
                file = new File( fileSrc.getParent() );
            }
            else
            {
                file = new File(this.path + File.separator + items[which]);
            }


            // Folders never reach the callback. They only trigger navigation, and only when the
            // flag is true.
            if(file.isDirectory())
            {
                if( bDlg_lfg2Show ) {
                    clickNeutralButton(context, checkedItems,mode,Extension,false);
                }
                return;
            }

            // The same file goes to write, append or read depending on the mode given when the
            // dialog was built.
            switch(mode) {
                case Write:
                    openFileAction.write(file);
                    break;
                case Append:
                    openFileAction.append(file);
                    break;
                case Read:
                    openFileAction.read(file);
                    break;
                default:
                    Log.d( "FileState", openFileAction.toString() );
                    break;
            }
        }
    }

    // 選択項目がフォルダならそのフォルダへ移動し、ファイルなら開く処理を行う
    private void clickNeutralButton(Context context,ArrayList<Integer> checkedItems,OpenMode mode,final String[] Extension,boolean bDlg_lfg2Show) {
        if( checkedItems.size() >= 1 ) {
            final int which = checkedItems.get(0);
            // "../" opens a new dialog at the parent folder.
            if (isEndWith(items[which], sUpFolder )) {
                File file = new File(path);
                // 親パスに移動

                move(context, mode,file.getParent(), Extension);
            } else if (isEndWith(items[which], File.separator )) {
                // Joining a folder item without doubling the separator: "/" plus "sub/" gives
                // "/sub/", and "/sdcard" plus "sub/" gives "/sdcard/sub/".
                if (isEndWith(path, File.separator)) {
                    move(context, mode,path + items[which], Extension);
                } else {
                    move(context, mode,path + File.separator + items[which], Extension);
                }
            } else {
                // A file is handed on to PositiveButton with the flag off. With the flag already
                // off, the current folder is reopened instead.
                if( bDlg_lfg2Show ) {
                    PositiveButton(context, checkedItems, mode, Extension, false);
                }
                else
                    move(context, mode,path, Extension);
            }
        }
    }

    //===================================================================================================
    // 文字列が始まりの内容に合致するか
    //===================================================================================================
    public static boolean isStartWith(String sBase,String sSerch){
        // Returns false when NSDStr.isNull reports either argument, or when sSerch is longer than
        // sBase.
        boolean bRtn = false;

        if( NSDStr.isNull( sBase ) == false &&
            NSDStr.isNull( sSerch ) == false )
        {
            // Equal lengths need full equality. Otherwise only the first sSerch.length()
            // characters are compared, so ("//sdcard", "//") gives true.
            if( sBase.length() == sSerch.length())
            {
                if( NSDStr.isEqual(sBase,sSerch)){
                    bRtn = true;
                }
            }
            else if( sBase.length() > sSerch.length() )
            {
                String _seach = sBase.substring(0, sSerch.length());
                if( NSDStr.isEqual(_seach,sSerch)){
                    bRtn = true;
                }
            }
        }

        return bRtn;
    }
    //===================================================================================================
    // 文字列が終わりの内容に合致するか
    //===================================================================================================
    public static boolean isEndWith(String sBase,String sSerch){
        // Same null and length rules as isStartWith, but the end of sBase is compared.
        boolean bRtn = false;

        if( NSDStr.isNull( sBase ) == false &&
                NSDStr.isNull( sSerch ) == false )
        {
            if( sBase.length() == sSerch.length())
            {
                if( NSDStr.isEqual(sBase,sSerch)){
                    bRtn = true;
                }
            }
            else if( sBase.length() > sSerch.length() )
            {
                // Takes the last sSerch.length() characters, so ("sub/", "/") gives true and
                // ("a.png", ".JPG") gives false.
                String _seach = sBase.substring(sBase.length() - sSerch.length());
                if( NSDStr.isEqual(_seach,sSerch)){
                    bRtn = true;
                }
            }
        }

        return bRtn;
    }
}
