/*
 * Wraps Android's document picker, MediaStore and file APIs to pick images, turn a pick into a
 * path, row id or Uri, decode images at reduced size, and save or copy images and CSV text into
 * shared Pictures and Documents folders. A pick starts with callGallery. Its result Intent goes to
 * getGalleryImagePath or getGalleryImageInfo, and the NSD_ImageInfo they fill (context, sFilePath,
 * uri) is then passed to the read and copy methods. Most methods branch on the API level: before Q
 * they use file paths and the DATA column, and from Q on they use content Uris, RELATIVE_PATH and
 * the IS_PENDING flag. The single instance field _Error holds the outcome of the read, copy and
 * store helpers and is read through isError or by copyBackupPic, so check it right after the call
 * it describes, on the same instance. Many failures are caught and become an empty string, null,
 * false or _Error instead of an exception.
 */
package jp.co.ralsafen.nsdev.characterimagemaker2;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Calendar;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.Nsdev_stdCommon;

public class nsdev_gallery {
    /**
     * Outcome flag shared by the Uri reader, copy, store and CSV methods. Several of them reset it
     * to false on entry, storeFile and the copy helpers set it to true on any caught failure, and
     * copyBackupPic turns it into its boolean result.
     */
    private boolean _Error = false;

    //ギャラリーから呼び出す instance part
    public static class NSD_ImageInfo{
        /**
         * Carrier passed from picking to reading and copying. getGalleryImageInfo fills context,
         * sFilePath before Q and uri. Readers and copiers take the source from sFilePath first and
         * otherwise from uri[0]. copyBackupPic reads sCreateFileName and ExeStyle from a second
         * instance that describes the target, and writes the new row's Uri into that instance's
         * uri.
         */
        public Context context;                                         //ContentResolver取得用
        /**
         * Set from the DATA column before Q, or to a built backup path by getBackupPicPath. When
         * it is null or empty, the readers and copiers use uri[0] instead.
         */
        public String sFilePath;
        /**
         * Picked items in pick order: one element for getData(), or one per ClipData item for a
         * multiple pick. The read and copy methods only look at index 0.
         */
        public Uri[] uri;
        /**
         * copyBackupPic appends an extension to it when it has no dot. getBackupPicPath falls back
         * to img001 when it is empty.
         */
        public String sCreateFileName = "";                             //バックアップ画像生成用
        /**
         * A nsdev_fileStyle value, where 0 is Style_PNG. In copyBackupPic it picks both the added
         * extension and the image/ MIME type.
         */
        public int ExeStyle = 0;                                        //バックアップ画像生成用
    }

    /**
     * Starts the system document picker for one openable image. The choice arrives in
     * onActivityResult under this request code, with the Uri in getData(). A failure to start,
     * such as no app able to handle the intent, is only printed.
     */
    public void callGallery(Activity activity, int request){
        try{
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // 別のアクティビティを起動
            activity.startActivityForResult(intent, request);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void callGallery(Activity activity, int request, String[] sMIME_TYPEs){
        try{
            Intent intent = new Intent();
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, sMIME_TYPEs);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // 別のアクティビティを起動
            activity.startActivityForResult(intent, request);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Turns the picker result into one string. Before Q this is the DATA file path. From Q on it
     * is the _ID column of the matching Images row, so the result there is a row id, not a path.
     * When that leaves nothing, it falls back to getFilePathFromUri on getData() or on the first
     * ClipData item. Returns an empty string on failure.
     */
    public String getGalleryImagePath(Context c, Intent data){
        String sPath = "";
        try{
            String id;
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
                sPath = getGalleryImagePath_BeforeAPI29(c, data);
            }else if(data.getData() != null){
                // A document id such as "image:42" splits into a kind and a row id, so id becomes
                // "42". An id without a colon throws at split[1]. Because the fallback below
                // shares this try, that case returns an empty string.
                String docId = DocumentsContract.getDocumentId(data.getData());
                String[] split = docId.split(":");
                id = split[1];
                String[] column = { MediaStore.Images.Media._ID };
                String sel = MediaStore.Images.Media._ID + "=?";
                // The query selects _ID by _ID, so it only confirms that the row exists in the
                // external Images collection, and sPath receives the same id string.
                Cursor cursor = c.getContentResolver().query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        column, sel , new String[]{ id }, null);
                if (cursor.moveToFirst()) {
                    sPath = cursor.getString(0);
                }
                cursor.close();
            }
            // Also reached when the query above found no row. A null ClipData here throws, and the
            // method ends in the catch with an empty result.
            if(Nsdev_stdCommon.NSDStr.isNull(sPath)){
                //getData()はnullだけど、ClipDataからは画像情報が取得できる場合、一回uri調べる
                Uri uri = null;
                if(data.getData() != null){
                    uri = data.getData();
                }else{
                    ClipData clipData = data.getClipData();
                    if(clipData.getItemCount() > 0){
                        ClipData.Item item = clipData.getItemAt(0);
                        uri = item.getUri();
                    }
                }
                if(uri != null){
                    // Only the first picked item is resolved; the other ClipData items do not
                    // affect the result.
                    sPath = getFilePathFromUri(c, uri);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return(sPath);
    }

    /**
     * Reads the DATA column straight from the picked Uri, with no document-id step. A missing row,
     * missing column or failed query gives an empty string.
     */
    private String getGalleryImagePath_BeforeAPI19(Context c, Intent data){
        String sPath = "";
        try{
            String[] column = { MediaStore.Images.Media.DATA };
            ContentResolver cr = c.getContentResolver();
            Cursor cursor = cr.query(data.getData(), column, null, null, null);
            if (cursor.moveToFirst()) {
                sPath = cursor.getString(0);
            }
            cursor.close();
        }catch(Exception e){
            e.printStackTrace();
        }
        return(sPath);
    }

    /**
     * Pre-Q path lookup: turns the document id into a row id, then reads DATA from the external
     * Images collection. The id must contain a colon, or split[1] throws and the empty default is
     * returned.
     */
    private String getGalleryImagePath_BeforeAPI29(Context c, Intent data){
        String sPath = "";
        try{
            String docId = DocumentsContract.getDocumentId(data.getData());
            String[] split = docId.split(":");
            String id = split[1];
            String[] column = { MediaStore.Images.Media.DATA };
            String sel = MediaStore.Images.Media._ID + "=?";
            Cursor cursor = c.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    column, sel , new String[]{ id }, null);
            if (cursor.moveToFirst()) {
                sPath = cursor.getString(0);
            }
            cursor.close();
        }catch(Exception e){
            e.printStackTrace();
        }
        return(sPath);
    }

    /**
     * Builds an NSD_ImageInfo from the picker result. Before Q, sFilePath comes from DATA. From Q
     * on, the info gets a Uri list from getData() or from every ClipData item. The context is
     * stored first, so even a lookup that fails partway returns an info the Uri-based readers can
     * use.
     */
    public NSD_ImageInfo getGalleryImageInfo(Context c, Intent data){
        NSD_ImageInfo nsdImageInfo = new NSD_ImageInfo();
        try{
            String id = "";
            nsdImageInfo.context = c;
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
                id = getGalleryImageInfo_BeforeAPI29(c, data, nsdImageInfo);
            }else if(data.getData() != null){
                String docId = DocumentsContract.getDocumentId(data.getData());
                String[] split;
                // Unlike getGalleryImagePath, an id without a colon is kept whole, so both
                // "image:42" and "42" give "42".
                if(docId.indexOf(":") == -1){
                    split = new String[]{ docId };
                }else{
                    split = new String[]{ docId.split(":")[1] };
                }
                id = split[0];
                String[] column = { MediaStore.Images.Media._ID };
                String sel = MediaStore.Images.Media._ID + "=?";
                // split is passed as the selection argument. On a match, id is replaced by the _ID
                // string, which is the same value. With no match, the parsed id is kept.
                Cursor cursor = c.getContentResolver().query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        column, sel , split, null);
                if (cursor.moveToFirst()) {
                    id = cursor.getString(0);
                }
                cursor.close();
            }
            // From Q on nothing above sets sFilePath, so this check then chooses between getData()
            // and ClipData. Before Q it matters only when the DATA lookup found no path.
            if(Nsdev_stdCommon.NSDStr.isNull(nsdImageInfo.sFilePath)){
                //pathは取得できないけど、UriからDataなら取得できそうなので一回調べる
                if(data.getData() != null){
                    nsdImageInfo.uri = new Uri[1];
                    nsdImageInfo.uri[0] = data.getData();
                }else{
                    ClipData clipData = data.getClipData();
                    // One slot per ClipData item, in pick order. With zero items the array stays
                    // empty but not null, so the id-based fallback below is skipped.
                    nsdImageInfo.uri = new Uri[clipData.getItemCount()];
                    for(int ii=0; ii<clipData.getItemCount(); ii++){
                        ClipData.Item item = clipData.getItemAt(ii);
                        nsdImageInfo.uri[ii] = item.getUri();
                    }
                }
            }
            // From Q on, a Uri is built from the row id only when no Uri came from the Intent. The
            // row id is appended to the external Images collection Uri.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                if(nsdImageInfo.uri == null && !Nsdev_stdCommon.NSDStr.isNull(id)){
                    //IDからuriの取得を試す
                    nsdImageInfo.uri = new Uri[1];
                    nsdImageInfo.uri[0] = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return(nsdImageInfo);
    }

    /**
     * Fills sFilePath from the DATA column of the picked Uri itself. It leaves sFilePath untouched
     * when no row is found.
     */
    private void getGalleryImageInfo_BeforeAPI19(Context c, Intent data, NSD_ImageInfo nsdInfo){
        try{
            String[] column = { MediaStore.Images.Media.DATA };
            ContentResolver cr = c.getContentResolver();
            Cursor cursor = cr.query(data.getData(), column, null, null, null);
            if (cursor.moveToFirst()) {
                nsdInfo.sFilePath = cursor.getString(0);
            }
            cursor.close();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sets sFilePath from DATA for the row named by the document id, and returns that id. The id
     * is returned even if the query fails after it was parsed.
     */
    private String getGalleryImageInfo_BeforeAPI29(Context c, Intent data, NSD_ImageInfo nsdInfo){
        String id = "";
        try {
            String docId = DocumentsContract.getDocumentId(data.getData());
            String[] split;
            if (docId.indexOf(":") == -1) {
                split = new String[]{docId};
            } else {
                split = new String[]{docId.split(":")[1]};
            }
            id = split[0];
            String[] column = {MediaStore.Images.Media.DATA};
            String sel = MediaStore.Images.Media._ID + "=?";
            Cursor cursor = c.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    column, sel, split, null);
            if (cursor.moveToFirst()) {
                nsdInfo.sFilePath = cursor.getString(0);
            }
            cursor.close();
        }catch(Exception e){
            e.printStackTrace();
        }
        return(id);
    }

    /**
     * Reads only the file header, because inJustDecodeBounds makes decodeFile fill outWidth,
     * outHeight and outMimeType without allocating pixels. Returns null when the path is not an
     * existing regular file. An undecodable file still returns options, with outWidth set to -1.
     */
    public BitmapFactory.Options readImageFileSize(String sFileName){
        BitmapFactory.Options options = null;
        File f = new File(sFileName);
        //ファイルが存在しているかをチェックする
        if (f.exists() && f.isFile()) {
            //画像情報の取得
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(sFileName, options);
        }
        return(options);
    }

    /**
     * Same bounds-only decode, through a read-only descriptor from the ContentResolver. _Error is
     * reset first and set on any exception. A null result with _Error false therefore means a null
     * uri or a null descriptor.
     */
    public BitmapFactory.Options readImageFileSize(Context c, Uri uri){
        _Error = false;
        BitmapFactory.Options options = null;
        if(uri != null){
            ContentResolver cr = c.getContentResolver();
            ParcelFileDescriptor fdDescriptor = null;
            try {
                fdDescriptor = cr.openFileDescriptor(uri, "r");
                if(fdDescriptor != null){
                    FileDescriptor fd = fdDescriptor.getFileDescriptor();
                    if(fd != null){
                        Rect rect = new Rect();
                        options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFileDescriptor(fd, rect, options);
                    }
                    fdDescriptor.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                _Error = true;
            }catch (Exception e) {
                _Error = true;
            }
        }
        return(options);
    }

    /**
     * Decodes the whole file at full size with no sampling. Returns null for a missing path or an
     * undecodable file. Only FileNotFoundException is caught.
     */
    public Bitmap readImageFile(String sFileName){
        Bitmap Bmp = null;
        File f = new File(sFileName);
        //ファイルが存在しているかをチェックする
        if (f.exists() && f.isFile()) {
            try {
                Bmp = BitmapFactory.decodeStream(new FileInputStream(f));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        return(Bmp);
    }

    /**
     * Two-pass decode. The first pass reads only the dimensions, calculateInSampleSize turns them
     * into an integer divisor, and the second pass decodes at that reduced size. When orientation
     * is non-zero, the result is then rotated by that many degrees. Any exception or
     * OutOfMemoryError yields null.
     */
    public Bitmap readImageFileJustSize(String sFileName, int iWidth, int iHeight, int orientation){
        Bitmap Bmp = null;
        try{
            File f = new File(sFileName);
            //ファイルが存在しているかをチェックする
            if (f.exists() && f.isFile()) {
                //メモリの問題で、画像サイズを縮小化
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
// 画像の読み込み
                Bitmap source = BitmapFactory.decodeFile(sFileName, options);
                // Example: a 4000x3000 file with a 1000x1000 target gives 4000/1000 = 4 and
                // 3000/1000 = 3. inSampleSize is the larger value, 4, so the decode comes out
                // about 1000x750.
                options.inSampleSize = calculateInSampleSize(options, iWidth, iHeight);
                //画像の縮小化を実行
                options.inJustDecodeBounds = false;
                if(orientation != 0){
                    Matrix mtx = new Matrix();
                    mtx.setRotate(orientation, iWidth / 2, iHeight / 2);
                    source = BitmapFactory.decodeFile(sFileName, options);
                    // Example: orientation 90 turns a decoded 1000x750 bitmap into one of
                    // 750x1000. The filter flag smooths the resampled pixels.
                    Bmp = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), mtx, true);
                }else{
                    Bmp = BitmapFactory.decodeFile(sFileName, options);
                }
            }
        }catch(OutOfMemoryError me){
        }catch(Exception e){
        }
        return(Bmp);
    }

    /**
     * Uri counterpart of the path version. The bounds come from readImageFileSize, which opens and
     * closes its own descriptor, and then a second read-only descriptor is opened for the sampled
     * decode. Exceptions inside the try set _Error and leave null. When readImageFileSize returns
     * null, this method returns null without further work.
     */
    public Bitmap readImageFileJustSize(Context c, Uri uri, int iWidth, int iHeight, int orientation){
        Bitmap bmp = null;
        if(uri != null){
            BitmapFactory.Options options = readImageFileSize(c, uri);
            if(options != null){
                // A zero iWidth or iHeight makes the integer division in calculateInSampleSize
                // throw ArithmeticException. That exception is raised before this method's try
                // block.
                options.inSampleSize = calculateInSampleSize(options, iWidth, iHeight);
                //画像の縮小化を実行
                options.inJustDecodeBounds = false;
                ContentResolver cr = c.getContentResolver();
                ParcelFileDescriptor fdDescriptor = null;
                try {
                    fdDescriptor = cr.openFileDescriptor(uri, "r");
                    if(fdDescriptor != null){
                        FileDescriptor fd = fdDescriptor.getFileDescriptor();
                        if(fd != null){
                            Rect rect = new Rect();
                            BitmapFactory.decodeFileDescriptor(fd, rect, options);
                            if(orientation != 0){
                                Matrix mtx = new Matrix();
                                mtx.setRotate(orientation, iWidth / 2, iHeight / 2);
                                Bitmap source = BitmapFactory.decodeFileDescriptor(fd, rect, options);
                                bmp = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), mtx, true);
                            }else{
                                bmp = BitmapFactory.decodeFileDescriptor(fd, rect, options);
                            }
                        }
                        fdDescriptor.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    _Error = true;
                }catch (Exception e) {
                    _Error = true;
                }
            }
        }
        return(bmp);
    }

    /**
     * Uses sFilePath when it is set. Otherwise it reads uri[0] through two separate input streams,
     * because decodeStream consumes the stream in the bounds pass and the real decode needs a
     * fresh one. Only IOException is caught in the Uri branch.
     */
    public Bitmap readImageFileJustSize(NSD_ImageInfo nsdImageInfo, int iWidth, int iHeight, int orientation){
        Bitmap bmp = null;
        if(!Nsdev_stdCommon.NSDStr.isNull(nsdImageInfo.sFilePath)){
            bmp = readImageFileJustSize(nsdImageInfo.sFilePath, iWidth, iHeight, orientation);
        }else{
            try {
// 画像サイズ情報のみを取得する
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                InputStream in = nsdImageInfo.context.getContentResolver().openInputStream(nsdImageInfo.uri[0]);
                // While inJustDecodeBounds is true, this returns null. The call is made only for
                // the outWidth and outHeight it fills.
                bmp = BitmapFactory.decodeStream(in, null, options);
                in.close();
// サイズを小さくしたBitmapを生成する
                options.inSampleSize = calculateInSampleSize(options, iWidth, iHeight);
                options.inJustDecodeBounds = false;
                in = nsdImageInfo.context.getContentResolver().openInputStream(nsdImageInfo.uri[0]);
                bmp = BitmapFactory.decodeStream(in, null, options);
                in.close();
            }catch (IOException e){
            }
        }
        return(bmp);
    }

    /**
     * From Q on, decodes a sampled copy from uri[0], and returns null when getUri finds no usable
     * first Uri. Before Q it first tries a full-size decode and samples only as a fallback.
     */
    public Bitmap readImageFile(NSD_ImageInfo nsdImageInfo, int iWidth, int iHeight, int orientation){
        Bitmap bmp = null;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            if(getUri(nsdImageInfo, 0) != null){
                bmp = readImageFileJustSize(nsdImageInfo.context, nsdImageInfo.uri[0], iWidth, iHeight, orientation);
            }
        }else{
            bmp = readImageFile_BeforeAPI29(nsdImageInfo, iWidth, iHeight, orientation);
        }
        return(bmp);
    }

    /**
     * Full-size decode from sFilePath, or from uri[0] when no path is set. It retries through the
     * sampled readImageFileJustSize only when that decode throws. A decode that returns null
     * without throwing counts as done, so null is returned. A path that names no existing file
     * also returns null.
     */
    private Bitmap readImageFile_BeforeAPI29(NSD_ImageInfo nsdImageInfo, int iWidth, int iHeight, int orientation){
        Bitmap bmp = null;
        boolean blnGetBmp = false;
        if(!Nsdev_stdCommon.NSDStr.isNull(nsdImageInfo.sFilePath)){
            File f = new File(nsdImageInfo.sFilePath);
            //ファイルが存在しているかをチェックする
            if (f.exists() && f.isFile()) {
                try {
                    bmp = BitmapFactory.decodeFile(nsdImageInfo.sFilePath);
                    // Set only after decodeFile returns, so an OutOfMemoryError leaves it false
                    // and starts the sampled retry below.
                    blnGetBmp = true;
                }catch(OutOfMemoryError me){
                }catch(Exception e){
                }
                //decodeFile()で問題（容量大きすぎ？）があったとき、縮小版で画像取得を試す
                if(!blnGetBmp){
                    bmp = readImageFileJustSize(nsdImageInfo, iWidth, iHeight, orientation);
                }
            }
        }else{
            try {
                InputStream in = nsdImageInfo.context.getContentResolver().openInputStream(nsdImageInfo.uri[0]);
                // Only Exception is caught on this branch, so an OutOfMemoryError here leaves the
                // method instead of starting the retry.
                bmp = BitmapFactory.decodeStream(in);
                in.close();
                blnGetBmp = true;
            }catch(Exception e){
            }
            if(!blnGetBmp){
                bmp = readImageFileJustSize(nsdImageInfo, iWidth, iHeight, orientation);
            }
        }
        return(bmp);
    }

    /**
     * For file Uris, returns the path. For content Uris, returns the _ID column from Q on and the
     * DATA path before Q. Any other scheme gives an empty string. A Uri with no scheme makes the
     * String switch throw NullPointerException, which this method does not catch.
     */
    public String getFilePathFromUri(Context c, Uri uri) {
        String sFileName = "";
        if(c != null && uri != null){
            switch (uri.getScheme()){
                case "file":
                    sFileName = uri.getPath();
                    break;
                case "content":
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                        String[] columns = { MediaStore.Images.Media._ID };
                        ContentResolver cr = c.getContentResolver();
                        Cursor cursor = cr.query(uri, columns, null, null, null);
                        if (cursor != null) {
                            if(cursor.moveToFirst()) {
                                // getColumnIndexOrThrow throws when the provider has no _ID
                                // column, and that exception leaves this method.
                                sFileName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                            }
                            cursor.close();
                        }
                    }else{
                        sFileName = getFilePathFromUri_BeforeAPI29(c, uri);
                    }
                    break;
            }
        }
        return(sFileName);
    }

    /**
     * Reads DATA from whichever provider backs the Uri. Any failure, including a missing DATA
     * column, is printed and gives an empty string.
     */
    private String getFilePathFromUri_BeforeAPI29(Context c, Uri uri){
        String sFileName = "";
        try{
            final String[] columns = { MediaStore.Images.Media.DATA };
            ContentResolver cr = c.getContentResolver();
            Cursor cursor = cr.query(uri, columns, null, null, null);
            if(cursor != null){
                if(cursor.moveToFirst()){
                    sFileName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
                cursor.close();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return(sFileName);
    }

    /**
     * Bounds-checked read of nsdImageInfo.uri[uriIndex]. Returns null for a null info, a null
     * array, an index at or past the end, or a null slot. A negative index throws inside the try
     * and also ends as null.
     */
    public Uri getUri(NSD_ImageInfo nsdImageInfo, int uriIndex){
        Uri uri = null;
        try{
            if(nsdImageInfo != null){
                if(nsdImageInfo.uri != null){
                    if(uriIndex < nsdImageInfo.uri.length){
                        if(nsdImageInfo.uri[uriIndex] != null){
                            uri = nsdImageInfo.uri[uriIndex];
                        }
                    }
                }
            }
        }catch(Exception e){
        }
        return(uri);
    }

    /**
     * Builds an Images Uri for a row id in the external or internal collection chosen by a
     * Nsdev_Uri_Style value. An unknown style or an empty id gives null. Example: id "42" with
     * Style_EXTERNAL_CONTENT_URI appends "42" to the external Images content Uri.
     */
    public Uri getUriToId(String dataId, int iStyle){
        Uri uri = null;
        try{
            switch(iStyle){
                case Nsdev_Uri_Style.Style_EXTERNAL_CONTENT_URI:
                    uri = getUriToId(dataId);
                    break;
                case Nsdev_Uri_Style.Style_INTERNAL_CONTENT_URI:
                    if(!Nsdev_stdCommon.NSDStr.isNull(dataId)){
                        uri = Uri.withAppendedPath(MediaStore.Images.Media.INTERNAL_CONTENT_URI, dataId);
                    }
                    break;
            }
        }catch(Exception e){
        }
        return(uri);
    }

    /**
     * External-collection variant, also used by the style switch above; an empty id gives null.
     */
    public Uri getUriToId(String dataId){
        Uri uri = null;
        try{
            if(!Nsdev_stdCommon.NSDStr.isNull(dataId)){
                uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, dataId);
            }
        }catch(Exception e){
        }
        return(uri);
    }

    //-----------------------------------------------------------------------------------
    //　Gallery上に画像を保存
    //-----------------------------------------------------------------------------------
    public static class nsdev_saveInfo{
        /**
         * Format settings shared by the image save, backup-path and CSV methods. ExeStyle picks
         * the extension and compression through nsdev_fileStyle, and sCreateFileName is the base
         * name that getBackupPicPath uses.
         */
        public int ExeStyle = 0;
        /**
         * Passed only to JPEG compression. It defaults to 0, the lowest JPEG quality;
         * createPicFile uses 100 only when the whole saveInfo is null.
         */
        public int iQuality = 0;
        /**
         * MIME type recorded by the file-based saveCSV; an empty value becomes image/png there.
         */
        public String sMIME_TYPE = "";
        /**
         * Charset for CSV output; an empty value means the platform default charset.
         */
        public String sCharsetName = "";
        public String sCreateFileName = "";
    }

    /**
     * In-out argument for saveImage_Gallery and saveCSV(args, ...). c, sMyGalleryFolder, bmp and
     * saveInfo are inputs. After a successful save, SaveFilePath and, from Q on, uriSaveFile
     * describe the stored item.
     */
    public static class saveArgumentInfo{
        public Context c;
        /**
         * Sub-folder name under Pictures. Before Q it is created with a single mkdir, so every
         * parent level must already exist.
         */
        public String sMyGalleryFolder;

        public Bitmap bmp;
        public nsdev_saveInfo saveInfo = new nsdev_saveInfo();

        /**
         * Before Q, an absolute path inside the gallery folder makes the next save overwrite that
         * file. From Q on it receives a relative path joined with the display name, such as
         * Pictures/App/img.png.
         */
        public String SaveFilePath;
        //Android Q対応時に使用
        public Uri uriSaveFile;
    }

    //---------------------------------------
    //File Style
    //---------------------------------------
    public static class nsdev_fileStyle{
        /**
         * Values stored in ExeStyle. getExName maps them to png, jpeg and csv, and any other value
         * to an empty extension. The image writers compress only for PNG and JPEG.
         */
        public static final int Style_PNG = 0;
        public static final int Style_JPEG = 1;
        public static final int Style_CSV = 10;
    }

    /**
     * Saves with a generated date-based name.
     */
    public boolean saveImage_Gallery(saveArgumentInfo args) throws IOException {
        return(saveImage_Gallery(args, ""));
    }

    /**
     * Saves args.bmp so it appears in the gallery. From Q on, the display name is sUserFileName,
     * or img_ followed by the current date's toString text, plus the extension. Any single
     * existing row with that name in the same folder is removed before a new row is inserted.
     * Before Q it writes a file under the public Pictures folder. Returns whether the write
     * completed.
     */
    public boolean saveImage_Gallery(saveArgumentInfo args, String sUserFileName) throws IOException {
        boolean blnSave = false;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            Calendar calendar = Calendar.getInstance();
            String sThisFileName = "";
            if(Nsdev_stdCommon.NSDStr.isNull(sUserFileName)){
                //imgの後に日付
                String sDate = "img_" + calendar.getTime().toString();
                sThisFileName = sDate;
            }else{
                sThisFileName = sUserFileName;
            }
            // Example: Style_JPEG gives .jpeg, an unknown style gives no extension at all, and
            // .png is used only when saveInfo is missing.
            String sExName = (args != null) ? getExName(args.saveInfo, ".png") : ".png";
            sThisFileName += sExName;
            // Deleting first makes a repeated save under the same name replace the earlier image,
            // instead of leaving the old row beside the new one.
            deletePicFile_API29(sThisFileName, args);
            blnSave = createPicFile_API29(sThisFileName, args);
        }else{
            blnSave = saveImage_Gallery_BeforeAPI29(args, sUserFileName);
        }
        return(blnSave);
    }

    /**
     * Writes into the public Pictures/<sMyGalleryFolder>/ folder. It overwrites args.SaveFilePath
     * when that path already lies in this folder, and otherwise creates a new date-based name.
     * After a successful write, the path is stored back in args.SaveFilePath and a MediaStore row
     * is inserted for it.
     */
    private boolean saveImage_Gallery_BeforeAPI29(saveArgumentInfo args, String sUserFileName) throws IOException {
        //保存用Floderを作る(ギャラリー表示用)
        File GalleryFolder = getSystemFloder(Nsdev_System_Folder_Style.Style_DIRECTORY_PICTURES, args.c);
        String canonicalPath = GalleryFolder.getCanonicalPath();
        String savePath = canonicalPath + "/" + args.sMyGalleryFolder + "/";
        String sFileName = "";
        String filePath = "";

        // The prefix test ignores letter case. A recorded path outside this folder always leads to
        // a new file name.
        if((!Nsdev_stdCommon.NSDStr.isNull(args.SaveFilePath)) && args.SaveFilePath.toUpperCase().startsWith(savePath.toUpperCase())){
            //すでにファイルが保存されている場合、上書き
            filePath = args.SaveFilePath;

            File deleteFile = new File(filePath);
            if(deleteFile.exists()){
                deleteFile.delete();
                // The old MediaStore row is removed with the file, so InformAndroid below does not
                // leave two rows for one path.
                deleteGalleryFile(args.c, filePath);
            }
            sFileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        }else{
            File nwdFile = new File(savePath);
            String sWorkFileName = "";
            try{
                if (!nwdFile.exists()) {
                    // mkdir creates only the last level, so the public Pictures directory must
                    // already exist.
                    nwdFile.mkdir();
                }
            }catch (SecurityException e){
                e.printStackTrace();
                throw e;
            }

            //imgの後に日付、拡張子
            String sDate = "img_" + Calendar.getInstance().getTime().toString();
            String sExName = (args != null) ? getExName(args.saveInfo, ".png") : ".png";
            sFileName = sDate + sExName;
            filePath = savePath + sFileName;
            File file = new File(filePath);
            // Only one suffix is tried. If img_<date>.png exists, the name becomes
            // img_<date>_001.png, and if that file also exists, createPicFile truncates and
            // rewrites it.
            if(file.exists()){
                String sFormat = "%03d";
                sWorkFileName = sDate + "_" + String.format(sFormat, 1) + sExName;
                sFileName = sWorkFileName;
                filePath = savePath + sFileName;
            }
        }
        boolean blnSave = createPicFile(filePath, args.bmp, args.saveInfo);
        if(blnSave){
            args.SaveFilePath = filePath;
            InformAndroid(filePath, args);
        }
        return(blnSave);
    }

    /**
     * Finds the first external Images row whose columns equal the given values. sItems and sArgs
     * pair up by index, so columns A and B build the selection "A=? AND B=?". Returns an empty
     * string when nothing matches. An empty sItems gives an empty selection, which matches every
     * row.
     */
    public String getPicFileId(Context c, String[] sItems, String[] sArgs){
        String sFindId = "";
        String sCond = "";

        for(int ii=0; ii<sItems.length; ii++){
            if(!Nsdev_stdCommon.NSDStr.isNull(sCond)){
                sCond += " AND ";
            }
            sCond += sItems[ii] + "=?";
        }
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        final String[] columns = { MediaStore.Images.Media._ID };
        ContentResolver cr = c.getContentResolver();
        // The query runs outside the try, so a bad column name or a mismatched argument count
        // throws to the caller.
        Cursor cursor = cr.query(uri, columns, sCond, sArgs, null);
        try{
            if(cursor != null){
                if(cursor.moveToFirst()){
                    sFindId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                }
                cursor.close();
            }
        }catch(Exception e){
        }
        return(sFindId);
    }

    /**
     * Removes the external Images row whose DATA equals the full path. Errors, including no
     * matching row, are ignored.
     */
    private void deleteGalleryFile(Context c, String sFileFullPath){
        try{
            String sCond = MediaStore.Images.Media.DATA + "=?";
            c.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, sCond, new String[]{sFileFullPath});
        }catch(Exception e){
        }
    }

    /**
     * Compresses bmp into the file at sFilePath, truncating any existing file. PNG is lossless, so
     * its quality argument of 0 has no effect. JPEG uses iQuality. Any other style leaves an empty
     * file and still returns true. A null saveInfo means PNG at quality 100. IOExceptions are
     * printed and rethrown.
     */
    private boolean createPicFile(String sFilePath, Bitmap bmp, nsdev_saveInfo saveInfo) throws IOException {
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(sFilePath);
            int iStyle = 0;
            int iQuality = 100;
            if(saveInfo != null){
                iStyle = saveInfo.ExeStyle;
                iQuality = saveInfo.iQuality;
            }
            switch(iStyle){
                case nsdev_fileStyle.Style_PNG:
                    bmp.compress(Bitmap.CompressFormat.PNG, 0, fileOutputStream);
                    break;
                case nsdev_fileStyle.Style_JPEG:
                    bmp.compress(Bitmap.CompressFormat.JPEG, iQuality, fileOutputStream);
                    break;
            }
            fileOutputStream.flush();
            fileOutputStream.close();
            return(true);
        }catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Deletes every entry of the folder, or of the parent folder when given a file path, plus the
     * matching row in the external Files collection. File.delete does not remove a non-empty
     * sub-folder, yet the result is still true when nothing threw. A folder that cannot be listed
     * gives a null array, and the NullPointerException it causes ends in false.
     */
    public boolean deleteFolderInFile(Context c, String sDeleteFloder){
        boolean blnDelete = false;
        try{
            String sDeleteFilePath;
            File fileDelete = new File(sDeleteFloder);
            if(!fileDelete.isDirectory()){
                // Example: "/x/App/a.png" becomes "/x/App", so passing a file clears its whole
                // folder.
                fileDelete = new File(fileDelete.getParent());
            }
            File[] listFiles = fileDelete.listFiles();
            for (int ii = 0; ii < listFiles.length; ii++) {
                sDeleteFilePath = listFiles[ii].getPath();
                listFiles[ii].delete();
                deleteFolderInFile_sub(c, sDeleteFilePath);
            }
            blnDelete = true;
        }catch(Exception e){
        }
        return(blnDelete);
    }

    /**
     * Uses the generic Files collection, so a row with this DATA path is removed whatever its
     * media type.
     */
    private void deleteFolderInFile_sub(Context c, String FilePath){
        try {
            c.getContentResolver().delete(
                    MediaStore.Files.getContentUri("external"),
                    MediaStore.Files.FileColumns.DATA + "=?",
                    new String[]{FilePath});
        }catch (Exception e) {
        }
    }

    /**
     * Returns true whenever no exception occurs, including when the file did not exist or
     * File.delete returned false.
     */
    public boolean deleteFile(String filePath){
        boolean blnDelete = false;
        try{
            File fileDelete = new File(filePath);
            if(fileDelete.exists()) {
                fileDelete.delete();
            }
            blnDelete = true;
        }catch(Exception e){
        }
        return(blnDelete);
    }

    /**
     * Deletes the single external image with this display name in Pictures/<sMyGalleryFolder>/ and
     * returns the number of rows removed. With no match, or with more than one, nothing is deleted
     * and 0 is returned. Before Q it does nothing.
     */
    private int deletePicFile_API29(String sFileName, saveArgumentInfo args){
        int iCount = 0;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            ContentResolver cr = args.c.getContentResolver();
            final String[] columns = { MediaStore.Images.Media._ID };
            String condition = (MediaStore.MediaColumns.DISPLAY_NAME + "=? AND " + MediaStore.MediaColumns.RELATIVE_PATH + "=?");
            // The compared value ends in a slash, e.g. Pictures/App/, or Pictures/ when no folder
            // is set, matching the trailing slash MediaStore stores in RELATIVE_PATH.
            String sRelativePath = Environment.DIRECTORY_PICTURES
                    + (Nsdev_stdCommon.NSDStr.isNull(args.sMyGalleryFolder) ? "" : "/" + args.sMyGalleryFolder) + "/";
            // The lookup matches DISPLAY_NAME within the target folder of the external
            // collection.
            Cursor cursor = cr.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    columns, condition, new String[]{ sFileName, sRelativePath }, null);
            try{
                if(cursor != null){
                    if(cursor.moveToFirst()){
                        // Exactly one match is required; with two or more rows of that name, none
                        // is deleted.
                        if(cursor.getCount() == 1){
                            int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                            String id = cursor.getString(idColumn);
                            Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                            if(uri != null) {
                                iCount = cr.delete(uri, null, null);
                            }
                        }
                    }
                }
            }catch(Exception e){
            }finally{
                try{
                    // A null cursor throws here and the exception is swallowed, which covers a
                    // query that returned null.
                    cursor.close();
                }catch(Exception ee){
                }
            }
        }
        return(iCount);
    }

    //外部ストレージの公開領域に画像ファイルを作成・保存するメソッド
    private boolean createPicFile_API29(String sFileName, saveArgumentInfo args) throws IOException {
        // Inserts a pending row into the primary external Images collection and writes the
        // compressed bitmap through a write descriptor. If the write completes, it publishes the
        // row by clearing IS_PENDING and records the saved name and Uri in args. Otherwise it
        // deletes the row. An IOException is rethrown after the finally block has done this
        // cleanup; other exceptions end in false.
        boolean blnSave = false;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            int inStyle = nsdev_fileStyle.Style_PNG;
            int iQuality = 100;
            if(args.saveInfo != null){
                inStyle = args.saveInfo.ExeStyle;
                iQuality = args.saveInfo.iQuality;
            }
            // Example: Style_JPEG gives image/jpeg, while a style outside nsdev_fileStyle gives
            // image/ with nothing after it.
            String mime_type = "image/" + getExName(inStyle);
            //新規ファイルを作成＋ContentResolverによるファイルの作成(最初に情報を入れる)
            //ファイル書き込み時には排他指定「IS_PENDING：1」
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, sFileName);
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, mime_type);
            // Without a folder, RELATIVE_PATH is not set and MediaStore chooses the location.
            if (!Nsdev_stdCommon.NSDStr.isNull(args.sMyGalleryFolder)){
                contentValues.put(MediaStore.Images.Media.RELATIVE_PATH,
                                    Environment.DIRECTORY_PICTURES + "/" + args.sMyGalleryFolder);
            }
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 1);

            Uri fileUri = null;

            // The external_primary volume targets primary shared storage only, unlike the combined
            // external collection that deletePicFile_API29 queries.
            Uri collection = MediaStore.Images.Media.getContentUri("external_primary");
            ContentResolver cr = args.c.getContentResolver();

            // insert returns the new row's content Uri, or null if the provider refuses the
            // values. The open below and the cleanup in finally both use this Uri.
            fileUri = cr.insert(collection, contentValues);

            FileOutputStream fileOutputStream = null;
            FileDescriptor fd = null;
            try {
                // The do-while(false) runs once, and break skips the write when no descriptor is
                // available. blnSave then stays false, so the finally block deletes the row.
                do {
                    ParcelFileDescriptor fileDescriptor = cr.openFileDescriptor(fileUri, "w", null);
                    if(fileDescriptor == null){
                        break;
                    }
                    fd = fileDescriptor.getFileDescriptor();
                    if(fd == null){
                        fileDescriptor.close();
                        break;
                    }
                    fileOutputStream = new FileOutputStream(fd);
                    switch (inStyle) {
                        case nsdev_fileStyle.Style_PNG:
                            args.bmp.compress(Bitmap.CompressFormat.PNG, 0, fileOutputStream);
                            break;
                        case nsdev_fileStyle.Style_JPEG:
                            args.bmp.compress(Bitmap.CompressFormat.JPEG, iQuality, fileOutputStream);
                            break;
                    }
                    fileOutputStream.flush();
                    // sync pushes the bytes to storage before the row is published, so a reader
                    // that sees IS_PENDING 0 gets the complete file.
                    fd.sync();
                    fileOutputStream.close();
                    // blnSave is set once the stream is flushed, synced and closed. A later failure
                    // in close is caught, but the row is still published.
                    blnSave = true;
                    fileDescriptor.close();
                } while (false);
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }catch(Exception e){
            }finally{
                if(blnSave){
                    //IS_PENDING 0
                    contentValues.clear();
                    contentValues.put(MediaStore.Images.Media.IS_PENDING, 0);
                    //更新
                    cr.update(fileUri, contentValues, null, null);

                    //uri上の情報取得
                    String sMediaFullFileName = getUriContentInfo(args.c, fileUri, MediaStore.MediaColumns.DISPLAY_NAME);
                    if(!Nsdev_stdCommon.NSDStr.isNull(sMediaFullFileName)){
                        String sRelativePath = getUriContentInfo(args.c, fileUri, MediaStore.MediaColumns.RELATIVE_PATH);
                        // Example: relative path Pictures/App/ and display name img.png give
                        // Pictures/App/img.png. A display name that already contains the relative
                        // path is used as it is.
                        if(sMediaFullFileName.indexOf(sRelativePath) == -1){
                            args.SaveFilePath = sRelativePath + sMediaFullFileName;
                        }else{
                            args.SaveFilePath = sMediaFullFileName;
                        }
                    }
                    args.uriSaveFile = fileUri;
                }else{
                    // Removes the pending row so that a write that did not complete leaves no
                    // entry.
                    cr.delete(fileUri, null, null);
                }
            }
        }
        return(blnSave);
    }

    /**
     * Reads one column from a content Uri.
     */
    public String getUriContentInfo(Context c, Uri uri, String sColumName){
        return(getUriContentInfo(c, uri, sColumName, ContentResolver.SCHEME_CONTENT));
    }

    /**
     * Returns the string value of sColumName for the row behind uri, but only when the Uri's
     * scheme equals sContentType. A null uri, another scheme, a missing row or column, or any
     * query failure gives an empty string.
     */
    public String getUriContentInfo(Context c, Uri uri, String sColumName, String sContentType){
        String sInfo = "";
        if (uri == null) return sInfo;
        if (Nsdev_stdCommon.NSDStr.isEqual(uri.getScheme(), sContentType)) {
            try{
                Cursor cursor = c.getContentResolver().query(uri,
                        new String[]{sColumName},
                        null, null, null);
                if(cursor != null){
                    try{
                        if(cursor.moveToFirst()){
                            sInfo = cursor.getString(cursor.getColumnIndexOrThrow(sColumName));
                        }
                    }catch(Exception e){
                    }
                    cursor.close();
                }
            }catch(Exception e){
            }
        }
        return sInfo;
    }

    /**
     * Registers the file with the default image/png MIME type.
     */
    private void InformAndroid(Context c, String sFileName){
        InformAndroid(c, sFileName, "");
    }

    /**
     * Inserts an external Images row whose DATA points at the absolute path, so the gallery lists
     * the file. TITLE is the last path segment, e.g. /a/App/img.png gives img.png. MIME_TYPE falls
     * back to image/png when sMIME_TYPE is empty. Insert failures are not caught here.
     */
    public void InformAndroid(Context c, String sFileName, String sMIME_TYPE){
        String filename = sFileName.substring(sFileName.lastIndexOf("/") + 1);
        // メディアデータベースへの登録
        ContentValues values = new ContentValues();
        ContentResolver cr = c.getContentResolver();
        values.put(MediaStore.Images.Media.MIME_TYPE, (Nsdev_stdCommon.NSDStr.isNull(sMIME_TYPE)) ? "image/png" : sMIME_TYPE);
        values.put(MediaStore.Images.Media.TITLE, filename);
        values.put(MediaStore.Images.Media.DATA, sFileName);
        cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Lets saveImage_Gallery_BeforeAPI29 register a file by passing its args object.
     */
    private void InformAndroid(String sFileName, saveArgumentInfo args){
        InformAndroid(args.c, sFileName);
    }

    /**
     * Divides the source size by the target size on each axis with integer division and keeps the
     * larger quotient. Example: 4000x3000 into 1000x1000 gives max(4, 3) = 4. An 800x600 source
     * gives 0, which BitmapFactory treats as 1, meaning no reduction. A zero target dimension
     * throws ArithmeticException.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int inWidth, int inHeight){
        float width = (float) (options.outWidth / inWidth);
        float height = (float) (options.outHeight / inHeight);
        return((int) Math.floor(Math.max(width, height)));
    }

    //-----------------------------------------------------------------------------------
    //　バックアップ生成時のフォルダ指定
    //-----------------------------------------------------------------------------------
    public static class Nsdev_System_Folder_Style{
        /**
         * Selectors for getSystemFloder. Only PICTURES and DOCUMENTS have a case there, so
         * Style_DIRECTORY_DOWNLOADS yields null.
         */
        public static final int Style_DIRECTORY_PICTURES = 1;
        public static final int Style_DIRECTORY_DOCUMENTS = 2;
        public static final int Style_DIRECTORY_DOWNLOADS   = 3;
    }

    /**
     * Backup path with default PNG naming.
     */
    public String getBackupPicPath(Context c, String sMyGalleryFolder, String sMyImageFolder){
        return(getBackupPicPath(c, sMyGalleryFolder, sMyImageFolder, null));
    }

    /**
     * Creates <Pictures>/<sMyGalleryFolder>/ first, then builds a path inside
     * <sMyGalleryFolder>/<sMyImageFolder>/. The order matters: the inner getBackupPicPath makes
     * its folder with mkdir, which creates only the last level, so the gallery folder must exist
     * first. A null saveInfo selects the PNG variant.
     */
    public String getBackupPicPath(Context c, String sMyGalleryFolder, String sMyImageFolder, nsdev_saveInfo saveInfo) {
        String sPicturePath = "";
        //保存用Floderを作る(ギャラリー表示_用)
        if(createPictureFolder(sMyGalleryFolder, c)){
            String sFloderName = (sMyGalleryFolder + "/" + sMyImageFolder);
            if(saveInfo == null){
                sPicturePath = getBackupPicPath(c, sFloderName);
            }else{
                sPicturePath = getBackupPicPath(c, sFloderName, saveInfo);
            }
        }
        return(sPicturePath);
    }

    /**
     * Same as passing blnInternalFloder true, so from Q on nsdInfo is left unchanged.
     */
    public void getBackupPicPath(String sMyGalleryFolder, String sMyImageFolder, NSD_ImageInfo nsdInfo){
        getBackupPicPath(sMyGalleryFolder, sMyImageFolder, nsdInfo, true);
    }

    /**
     * Writes a backup path into nsdInfo.sFilePath, built from nsdInfo.sCreateFileName with the png
     * extension, since the new saveInfo keeps ExeStyle 0. It runs before Q, or on any version when
     * blnInternalFloder is false. nsdInfo.context must be set, because the folder lookup needs it
     * from Q on.
     */
    public void getBackupPicPath(String sMyGalleryFolder, String sMyImageFolder, NSD_ImageInfo nsdInfo, boolean blnInternalFloder){
        if((!blnInternalFloder) || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            nsdev_saveInfo saveInfo = new nsdev_saveInfo();
            saveInfo.sCreateFileName = nsdInfo.sCreateFileName;

            //保存用Floderを作る(ギャラリー表示_用)
            if (createPictureFolder(sMyGalleryFolder, nsdInfo.context)) {
                String sFloderName = (sMyGalleryFolder + "/" + sMyImageFolder);
                nsdInfo.sFilePath = getBackupPicPath(nsdInfo.context, sFloderName, saveInfo);
            }
        }
    }

    /**
     * PNG variant: with no sCreateFileName the result ends in img001.png.
     */
    public String getBackupPicPath(Context c, String Floder){
        nsdev_saveInfo nsdevSaveInfo = new nsdev_saveInfo();
        nsdevSaveInfo.ExeStyle = nsdev_fileStyle.Style_PNG;
        String sFilePath = getBackupPicPath(c, Floder, nsdevSaveInfo);
        return(sFilePath);
    }

    /**
     * Resolves the Pictures base, which is the app-specific external Pictures folder from Q on and
     * the public one before. It creates the last level of Floder with mkdir and returns
     * <base>/<Floder>/<name><ext> without creating or checking the file. Example: Floder App/Img,
     * an empty sCreateFileName and Style_PNG give <base>/App/Img/img001.png. Calls with the same
     * settings return the same path.
     */
    public String getBackupPicPath(Context c, String Floder, nsdev_saveInfo saveInfo){
        File PictureFolder = getSystemFloder(Nsdev_System_Folder_Style.Style_DIRECTORY_PICTURES, c);
        String savePath = "";
        try {
            String canonicalPath = PictureFolder.getCanonicalPath();
            savePath = canonicalPath + "/" + Floder + "/";
        } catch (IOException e) {
            e.printStackTrace();
        }

        File nwdFile = new File(savePath);
        try{
            if (!nwdFile.exists()) {
                nwdFile.mkdir();
            }
        }catch (SecurityException e){
            e.printStackTrace();
            throw e;
        }

        String filePath = "";

        // saveInfo must not be null here, because sCreateFileName is read from it below. With
        // saveInfo present, the .png default is never used.
        String sExName = getExName(saveInfo, ".png");
        String sFileName = "";
        if(Nsdev_stdCommon.NSDStr.isNull(saveInfo.sCreateFileName)){
            sFileName = "img001";
        }else{
            sFileName = saveInfo.sCreateFileName;
        }
        sFileName += sExName;
        filePath = savePath + sFileName;

        return(filePath);
    }

    /**
     * Values for getPictureRelativePath's iStyle: root Pictures, Pictures/<gallery>, or
     * Pictures/<gallery>/<image>.
     */
    public static class RelativePathStyle{
        public static final int Style_PictureMyImage = 2;
        public static final int Style_PictureMyGallery = 1;
        public static final int Style_PictureRoot = 0;
    }

    /**
     * Builds <Documents>/<sMyGalleryFolder>/<sMyImageFolder>/data001<ext>, using the app-specific
     * external Documents folder from Q on and the public one before Q. mkdirs creates every
     * missing level. The extension is .csv only when saveInfo is null; otherwise it comes from
     * ExeStyle, so an unset ExeStyle of 0 gives .png. The name is fixed, so every call returns the
     * same path.
     */
    public String getBackupPath(Context c, String sMyGalleryFolder, String sMyImageFolder, nsdev_saveInfo saveInfo){
        String sFlodrName = (sMyGalleryFolder + "/" + sMyImageFolder);
        String sFileName = "";
        //データ保存フォルダ作成
        File File_BackupFile = getSystemFloder(Nsdev_System_Folder_Style.Style_DIRECTORY_DOCUMENTS, c);
        String savePath = "";
        try {
            String canonicalPath = File_BackupFile.getCanonicalPath();
            savePath = canonicalPath + "/" + sFlodrName + "/";
        } catch (IOException e) {
            e.printStackTrace();
        }

        File nwdFile = new File(savePath);
        try{
            if (!nwdFile.exists()) {
                nwdFile.mkdirs();
            }
        }catch (SecurityException e){
            e.printStackTrace();
            throw e;
        }

        String sExName = getExName(saveInfo, ".csv");
        String sBaseName = "data";

        sFileName = sBaseName + "001" + sExName;

        sFileName = (savePath + sFileName);
        return(sFileName);
    }

    /**
     * Same Documents folder as getBackupPath, created with mkdirs and returned as a path that ends
     * in a slash.
     */
    public String getBackupFloder(Context c, String sMyGalleryFolder, String sMyImageFolder){
        String sFlodrName = (sMyGalleryFolder + "/" + sMyImageFolder + "/");
        File nwdFile = null;
        File File_BackupFile = getSystemFloder(Nsdev_System_Folder_Style.Style_DIRECTORY_DOCUMENTS, c);
        String savePath = "";
        try {
            String canonicalPath = File_BackupFile.getCanonicalPath();
            savePath = canonicalPath + "/" + sFlodrName;
        } catch (IOException e) {
            e.printStackTrace();
        }

        nwdFile = new File(savePath);
        try{
            if (!nwdFile.exists()) {
                nwdFile.mkdirs();
            }
        }catch (SecurityException e){
            e.printStackTrace();
            throw e;
        }

        return(savePath);
    }

    //保存用Floder作成
    private boolean createPictureFolder(String Floder, Context c){
        // Creates the last level of <Pictures>/<Floder>/ with mkdir. The result is true unless a
        // SecurityException escapes, because a failed mkdir is not reported.
        boolean blnMakeFlg = true;
        File PictureFolder = getSystemFloder(Nsdev_System_Folder_Style.Style_DIRECTORY_PICTURES, c);
        String savePath = "";
        try {
            String canonicalPath = PictureFolder.getCanonicalPath();
            savePath = canonicalPath + "/" + Floder + "/";
        } catch (IOException e) {
            e.printStackTrace();
        }

        File nwdFile = new File(savePath);
        try{
            if (!nwdFile.exists()) {
                nwdFile.mkdir();
            }
        }catch (SecurityException e){
            e.printStackTrace();
            throw e;
        }
        return(blnMakeFlg);
    }

    //-----------------------------------------------------------------------------------
    //　Uri不要の場合の画像ファイルの保存
    //-----------------------------------------------------------------------------------
    public boolean saveImage(Context c, Bitmap bmp, String saveFilePath) throws IOException {
        // Saves with default PNG settings.
        return(saveImage(c, bmp, saveFilePath, null));
    }

    /**
     * Replaces any file at saveFilePath, together with its Images row, then writes the bitmap with
     * createPicFile and registers the new file through InformAndroid. IOExceptions from the write
     * reach the caller.
     */
    public boolean saveImage(Context c, Bitmap bmp, String saveFilePath, nsdev_saveInfo saveInfo) throws IOException {
        File deleteFile = new File(saveFilePath);
        if(deleteFile.exists()){
            deleteFile.delete();
            deleteGalleryFile(c, saveFilePath);
        }
        boolean blnSave = false;
        if(createPicFile(saveFilePath, bmp, saveInfo)) {
            InformAndroid(c, saveFilePath);
            blnSave = true;
        }
        return(blnSave);
    }

    /**
     * Writes lines to a file, each followed by the platform line separator including the last, in
     * sCharsetName or the default charset when that is empty. It then registers the file with
     * saveInfo.sMIME_TYPE. saveInfo must not be null. An unknown charset name or a file that
     * cannot be opened gives false. PrintWriter does not throw on write errors, so those do not
     * change the result.
     */
    public boolean saveCSV(Context c, ArrayList<String> lines, String saveFilePath, nsdev_saveInfo saveInfo){
        //csvファイルの生成
        boolean blnSave = false;
        File deleteFile = new File(saveFilePath);
        if(deleteFile.exists()){
            deleteFile.delete();
            deleteGalleryFile(c, saveFilePath);
        }
        String sCharsetName = saveInfo.sCharsetName;
        if(Nsdev_stdCommon.NSDStr.isNull(sCharsetName)){
            sCharsetName = Charset.defaultCharset().displayName();
        }
        try {
            File hinban_csv = new File(saveFilePath);
            PrintWriter pw = new PrintWriter(
                    new BufferedWriter(
                            new OutputStreamWriter(
                                    new FileOutputStream(hinban_csv), sCharsetName)));
            for(int ii=0; ii<lines.size(); ii++){
                pw.println(lines.get(ii));
            }
            pw.close();
            InformAndroid(c, saveFilePath, saveInfo.sMIME_TYPE);
            blnSave = true;
        }catch (IOException e) {
        }
        return(blnSave);
    }

    /**
     * Q and later only: writes lines into the existing content Uri args.uriSaveFile, truncated by
     * mode "w". The platform line separator goes between lines but not after the last. Returns
     * false, with _Error set, when opening the Uri throws, and returns false before Q.
     */
    public boolean saveCSV(saveArgumentInfo args, ArrayList<String> lines) {
        //csvファイルの生成
        boolean blnSave = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String sCharsetName = args.saveInfo.sCharsetName;
            if(Nsdev_stdCommon.NSDStr.isNull(sCharsetName)){
                sCharsetName = Charset.defaultCharset().displayName();
            }
            ContentResolver cr = args.c.getContentResolver();
            ParcelFileDescriptor fdDescriptor = null;
            try {
                fdDescriptor = cr.openFileDescriptor(args.uriSaveFile, "w");
                if(fdDescriptor != null){
                    FileDescriptor fd = fdDescriptor.getFileDescriptor();
                    if(fd != null){
                        FileOutputStream fos = new FileOutputStream(fd);
                        try{
                            // Each line is encoded with sCharsetName, while the separator uses the
                            // platform default charset.
                            byte[] lineSep = System.getProperty("line.separator").getBytes();
                            for(int ii=0; ii<lines.size(); ii++){
                                fos.write(lines.get(ii).getBytes(sCharsetName));
                                //最終行の後には改行を入れない
                                if(ii < lines.size() - 1){
                                    fos.write(lineSep);
                                }
                            }
                        }catch(Exception e){
                        }
                        fos.close();
                        fd.sync();
                    }
                    fdDescriptor.close();
                }
                blnSave = true;
            } catch (IOException e) {
                e.printStackTrace();
                _Error = true;
            }catch (Exception e) {
                _Error = true;
            }
        }
        return(blnSave);
    }

    //-----------------------------------------------------------------------------------
    //　バックアップ画像ファイルの保存
    //-----------------------------------------------------------------------------------
    public boolean copyBackupPic(NSD_ImageInfo nsdInfo, String saveFileName){
        // From Q on, copies the source's first Uri to the file path saveFileName through copyFile,
        // and reports success as _Error being false afterwards. Before Q it does nothing and
        // returns false.
        boolean blnSave = false;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try{
                copyFile(nsdInfo, saveFileName);
                blnSave = !_Error;
            }catch(Exception e){
            }
        }
        return(blnSave);
    }

    /**
     * From Q on, copies the image behind nsdInfoSource's first Uri into a new gallery row named by
     * nsdInfoSave.sCreateFileName, in Pictures/<sMyGalleryFolder>, or Pictures/<sMyImageFolder>
     * when the gallery folder is empty. An existing single row of that name is replaced. The new
     * Uri is stored in nsdInfoSave.uri[0]. The row is published only after a complete copy and is
     * deleted otherwise. Bytes are copied unchanged; ExeStyle only sets the extension and MIME
     * type.
     */
    public boolean copyBackupPic(NSD_ImageInfo nsdInfoSource, String sMyGalleryFolder, String sMyImageFolder, NSD_ImageInfo nsdInfoSave) {
        //-----------------------
        //同じファイル名が存在する場合は上書き
        //-----------------------
        //拡張子はnsdInfoSave.ExeStyleから引っ張ってくる
        boolean blnSave = false;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            //上書き処理のため、いったん削除
            //区切り文字が見つからなかった場合拡張子を付加する
            String sFileName = nsdInfoSave.sCreateFileName;
            // Example: "photo" with ExeStyle Style_JPEG becomes "photo.jpeg", while "photo.png"
            // keeps its name.
            if(sFileName.lastIndexOf(".") == -1){
                sFileName += ("." + getExName(nsdInfoSave.ExeStyle));
            }
            saveArgumentInfo args = new saveArgumentInfo();
            args.c = nsdInfoSave.context;
            // Chosen the same way as the RELATIVE_PATH below, so deletePicFile_API29 searches the
            // folder the new row goes into.
            args.sMyGalleryFolder = Nsdev_stdCommon.NSDStr.isNull(sMyGalleryFolder) ? sMyImageFolder : sMyGalleryFolder;
            deletePicFile_API29(sFileName, args);

            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, sFileName);
            //MIME_TYPEは保存時のフォーマット
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/" + getExName(nsdInfoSave.ExeStyle));
            String sRelativePath = Environment.DIRECTORY_PICTURES;
            boolean flgMakePath = false;
            if(!Nsdev_stdCommon.NSDStr.isNull(sMyGalleryFolder)){
                sRelativePath += ("/" + sMyGalleryFolder);
                flgMakePath = true;
            }else{
                if(!Nsdev_stdCommon.NSDStr.isNull(sMyImageFolder)){
                    sRelativePath += ("/" + sMyImageFolder);
                    flgMakePath = true;
                }
            }
            if(flgMakePath) {
                if(!Nsdev_stdCommon.NSDStr.isNull(sRelativePath)) {
                    contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, sRelativePath);
                }
            }
            // IS_PENDING 1 hides the row from other apps until the copy is done and the flag is
            // cleared.
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 1);
            Uri collection = MediaStore.Images.Media.getContentUri("external_primary");
            ContentResolver cr = nsdInfoSave.context.getContentResolver();
            nsdInfoSave.uri = new Uri[1];
            nsdInfoSave.uri[0] = cr.insert(collection, contentValues);
            if(nsdInfoSave.uri[0] != null){
                try{
                    copyFile(nsdInfoSource, nsdInfoSave.uri[0]);
                    // copyFile reports failure only through _Error, so the error is raised as an
                    // exception to reach the delete in the catch.
                    if(_Error){
                        throw new IOException("copy failed");
                    }
                    contentValues.clear();
                    contentValues.put(MediaStore.Images.Media.IS_PENDING, 0);
                    cr.update(nsdInfoSave.uri[0], contentValues, null, null);
                    blnSave = true;
                }catch(Exception e){
                    try{
                        cr.delete(nsdInfoSave.uri[0], null, null);
                    }catch(Exception ee){
                    }
                }
            }
        }
        return(blnSave);
    }

    /**
     * Returns DISPLAY_NAME for content Uris and the last path segment for file Uris. Other
     * schemes, a null uri, a missing scheme or any lookup failure give an empty string.
     */
    public String getFileNameFromUri(Context c, Uri uri){
        String sFileName = "";
        try{
            if(uri != null) {
                switch (uri.getScheme()) {
                    case ContentResolver.SCHEME_CONTENT:
                        Cursor cursor = null;
                        try {
                            cursor = c.getContentResolver().query(
                                    uri, new String[]{MediaStore.Images.Media.DISPLAY_NAME}, null, null, null);
                            if (cursor != null && cursor.moveToFirst()) {
                                sFileName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
                            }
                        } catch (Exception e) {
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                        break;
                    case ContentResolver.SCHEME_FILE:
                        sFileName = new File(uri.getPath()).getName();
                        break;
                }
            }
        }catch (Exception e){

        }
        return(sFileName);
    }

    /**
     * Example: style 1 with gallery App gives Pictures/App, style 2 with App and Img gives
     * Pictures/App/Img, and style 0 gives Pictures. Empty folder names are skipped, and any
     * non-zero style other than 2 acts like 1.
     */
    private String getPictureRelativePath(int iStyle, String sMyGalleryFolder, String sMyImageFolder){
        String sRelativePath = Environment.DIRECTORY_PICTURES;
        //画像フォルダ指定あり
        if(iStyle != 0) {
            //ギャラリー画像フォルダ指定 + 指定Style指定
            if (!Nsdev_stdCommon.NSDStr.isNull(sMyGalleryFolder)) {
                sRelativePath += ("/" + sMyGalleryFolder);
            }
        }
        //Picturesフォルダ配下フォルダ指定の指定がある場合
        if(iStyle == 2) {
            if (!Nsdev_stdCommon.NSDStr.isNull(sMyImageFolder)) {
                sRelativePath += ("/" + sMyImageFolder);
            }
        }
        return(sRelativePath);
    }

    /**
     * File copy with MediaStore registration enabled.
     */
    public void copyFile(Context c, String SourceFile, String DestinationFile, boolean inStyle) throws IOException {
        copyFile(c, SourceFile, DestinationFile, inStyle, true);
    }

    //入力がファイルでの呼び出し
    public void copyFile(Context c, String SourceFile, String DestinationFile, boolean inStyle, boolean blnAndroidInform) throws IOException{
        // コピー元ファイル
        //---------------------------------------------------------------
        //file_channel.transferFrom(...)
        //コピー元とコピー先が同じファイルの場合エラーとなる
        //---------------------------------------------------------------------------
        //exist DestinationFileは削除
        //システムファイル上や、MediaStoreにも該当のDataが存在している場合、ストレージからデータを削除する
        //---------------------------------------------------------------------------
        _Error = false;
        // File-to-file copy through FileChannel.transferFrom. It removes an existing destination
        // and its Files row, copies, and checks that both lengths match. It copies the
        // modification time when inStyle is true, and registers the destination as an image when
        // blnAndroidInform is true. Every exception, including a length mismatch, is caught and
        // reported only through _Error.
        try {
            File SrcFile = new File(SourceFile);
            File DstFile = new File(DestinationFile);
            if (DstFile.exists()) {
                DstFile.delete();
                deleteFolderInFile_sub(c, DstFile.getPath());
            }
            FileInputStream file_stream = new FileInputStream(SrcFile);
            FileChannel file_channel = file_stream.getChannel();

            try {
                FileOutputStream file_out = null;
                file_out = new FileOutputStream(DstFile);
                FileChannel file_out_channel = file_out.getChannel();

                try {
                    // One transferFrom call can move fewer bytes than requested, so the lengths
                    // are compared afterwards to check the copy is complete.
                    file_out_channel.transferFrom(file_channel, 0, file_channel.size());
                } finally {
                    file_out_channel.close();
                }
            } finally {
                file_channel.close();
            }

            // Ensure that the destination file length was successfully updated
            // BEFORE setting the timestamp.
            long srcLen = SrcFile.length();
            long dstLen = DstFile.length();
            if (srcLen != dstLen) {
                throw new IOException("Failed to copy full contents from '" +
                        SrcFile + "' to '" + DstFile + "'");
            }

            if(inStyle == true) {
                // Set the destination file's timestamp to match the source file's timestamp.
                DstFile.setLastModified(SrcFile.lastModified());
            }

            //メディアを動かす処理はLastModify設定の後に持っていく
            if(blnAndroidInform) {
                InformAndroid(c, DstFile.getPath());
            }
        }catch(Exception e){
            _Error = true;
        }
    }

    //入力がNSD_ImageInfoでの呼び出し
    public void copyFile(Context c, NSD_ImageInfo nsdInfo, String DestinationFile, boolean inStyle) throws IOException {
        // Copy with MediaStore registration enabled.
        copyFile(c, nsdInfo, DestinationFile, inStyle, true);
    }

    /**
     * Chooses the source from nsdInfo. A set sFilePath goes through the file copy above; otherwise
     * uri[0] is streamed into the destination by storeFile. With neither source, nothing is copied
     * and _Error stays false.
     */
    public void copyFile(Context c, NSD_ImageInfo nsdInfo, String DestinationFile, boolean inStyle, boolean blnAndroidInform) throws IOException{
        // コピー元ファイル
        _Error = false;
        try {
            if (!Nsdev_stdCommon.NSDStr.isNull(nsdInfo.sFilePath)) {
                //もともと最初にローカルにあったファイルを元に生成する場合
                copyFile(c, nsdInfo.sFilePath, DestinationFile, inStyle, blnAndroidInform);
            } else if ((nsdInfo.uri != null) && (nsdInfo.uri.length > 0) &&
                    (nsdInfo.uri[0] != null)) {
                //もともと最初にローカルにあったファイルを元に生成しない場合
                File DstFile = new File(DestinationFile);
                if (DstFile.exists()) {
                    DstFile.delete();
                    deleteFolderInFile_sub(c, DstFile.getPath());
                }

                // Opened through the ContentResolver, so any content Uri the app can read can be
                // the source.
                InputStream is = c.getContentResolver().openInputStream(nsdInfo.uri[0]);
                storeFile(DstFile, is);
            }
        }catch(Exception e){
            _Error = true;
        }
    }

    //入力がNSD_ImageInfoでの呼び出し(uriへコピー)
    public void copyFile(NSD_ImageInfo nsdInfo, Uri outUri){
        // Copies the bytes behind the source's first Uri into outUri, using a read descriptor and
        // a write descriptor from the same ContentResolver, then syncs the output. _Error is reset
        // here and ends true when there is no source Uri, when opening or copying throws, or when
        // storeFile reports a failure. A null descriptor leaves _Error false without copying.
        _Error = false;
        Uri inUri = getUri(nsdInfo, 0);
        if(inUri != null) {
            ContentResolver cr = nsdInfo.context.getContentResolver();
            ParcelFileDescriptor fdInDescriptor = null;
            ParcelFileDescriptor fdOutDescriptor = null;
            try {
                fdInDescriptor = cr.openFileDescriptor(inUri, "r");
                if(fdInDescriptor != null) {
                    fdOutDescriptor = cr.openFileDescriptor(outUri, "w");
                    FileDescriptor fdIn = null;
                    FileDescriptor fdOut = null;
                    if (fdOutDescriptor != null) {
                        fdIn = fdInDescriptor.getFileDescriptor();
                        if (fdIn != null) {
                            fdOut = fdOutDescriptor.getFileDescriptor();
                            if (fdOut != null) {
                                FileInputStream is = new FileInputStream(fdIn);
                                storeFile(new FileOutputStream(fdOut), is);
                                fdOut.sync();
                            }
                        }
                        fdOutDescriptor.close();
                    }
                    fdInDescriptor.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                _Error = true;
            }catch (Exception e) {
                _Error = true;
            }
        }else{
            // No source Uri: nothing is copied, and that counts as a failed copy.
            _Error = true;
        }
    }

    //上記と同様のコピー
    //入力がNSD_ImageInfoでの呼び出し(ファイルへコピー)
    public void copyFile(NSD_ImageInfo nsdInfo, String outFileNamePath){
        // Copies the source's first Uri into a file path. It deletes any existing file, opens a
        // write descriptor for the path's file Uri, and writes the bytes through a
        // FileOutputStream on the path itself. _Error is reported as in the Uri overload, and the
        // file is not registered with MediaStore.
        _Error = false;
        File DstFile = new File(outFileNamePath);
        Uri outUri = Uri.fromFile(DstFile);
        if (DstFile.exists()) {
            DstFile.delete();
        }
        Uri inUri = getUri(nsdInfo, 0);
        if(inUri != null) {
            ContentResolver cr = nsdInfo.context.getContentResolver();
            ParcelFileDescriptor fdInDescriptor = null;
            ParcelFileDescriptor fdOutDescriptor = null;
            try {
                fdInDescriptor = cr.openFileDescriptor(inUri, "r");
                if(fdInDescriptor != null) {
                    fdOutDescriptor = cr.openFileDescriptor(outUri, "w");
                    FileDescriptor fdIn = null;
                    FileDescriptor fdOut = null;
                    if (fdOutDescriptor != null) {
                        fdIn = fdInDescriptor.getFileDescriptor();
                        if (fdIn != null) {
                            fdOut = fdOutDescriptor.getFileDescriptor();
                            if (fdOut != null) {
                                FileInputStream is = new FileInputStream(fdIn);
                                storeFile(new FileOutputStream(outFileNamePath), is);
                                fdOut.sync();
                            }
                        }
                        fdOutDescriptor.close();
                    }
                    fdInDescriptor.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                _Error = true;
            }catch (Exception e) {
                _Error = true;
            }
        }else{
            // No source Uri: nothing is copied, and that counts as a failed copy.
            _Error = true;
        }
    }


    /**
     * Opens saveFile for writing and passes it to the stream overload. If the file cannot be
     * opened, the failure is only printed and _Error is left as it was.
     */
    private void storeFile(File saveFile, InputStream is) {
        try {
            storeFile(new FileOutputStream(saveFile), is);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies is into os in 1024-byte chunks until read returns -1, flushes, and then closes os in
     * finally. is stays open and belongs to the caller. Any failure, including a null is, sets
     * _Error.
     */
    private void storeFile(OutputStream os, InputStream is){
        try {
            try {
                byte[] readBytes = new byte[1024];
                int length;
                while((length = is.read(readBytes)) != -1){
                    os.write(readBytes, 0, length);
                }
                os.flush();
            } catch (IOException | NullPointerException e) {
                _Error = true;
            }catch (Exception e) {
                _Error = true;
            }finally {
                os.close();
            }
        } catch (IOException e) {
            _Error = true;
            e.printStackTrace();
        } catch (Exception e) {
            _Error = true;
            e.printStackTrace();
        }
    }

    /**
     * Reports the flag from the latest call on this instance that sets or resets _Error. Read it
     * right after that call.
     */
    public boolean isError(){
        return(_Error);
    }


    /**
     * Maps a Nsdev_System_Folder_Style to a base folder. From Q on this is the app-specific
     * external directory, which can be null when that storage is unavailable; before Q it is the
     * shared public directory. Any other style gives null.
     */
    private File getSystemFloder(int iStyle, Context c){
        File PictureFolder = null;
        switch(iStyle){
            case Nsdev_System_Folder_Style.Style_DIRECTORY_PICTURES:
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    PictureFolder = c.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                }else {
                    PictureFolder = getSystemFloder_Picture_BeforeAPI29();
                }
                break;
            case Nsdev_System_Folder_Style.Style_DIRECTORY_DOCUMENTS:
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    PictureFolder = c.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
                }else{
                    PictureFolder = getSystemFloder_Documents_BeforeAPI29();
                }
                break;
        }
        return(PictureFolder);
    }

    /**
     * Shared public Pictures directory, used before Q.
     */
    private File getSystemFloder_Picture_BeforeAPI29(){
        return(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
    }

    /**
     * Shared public Documents directory, used before Q.
     */
    private File getSystemFloder_Documents_BeforeAPI29(){
        return(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS));
    }

    /**
     * Returns the shared public Downloads directory.
     */
    private File getSystemFloder_Documents_BeforeAPI19(){
        return(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
    }

    /**
     * Turns a saveInfo into a dotted extension. No saveInfo returns sDefaultExName unchanged, and
     * a known style gives "." plus its name, e.g. Style_JPEG gives .jpeg. An unknown style gives
     * an empty string with no dot.
     */
    private String getExName(nsdev_saveInfo saveInfo, String sDefaultExName){
        String sExeName = sDefaultExName;
        if(saveInfo != null){
            sExeName = getExName(saveInfo.ExeStyle);
            if(!Nsdev_stdCommon.NSDStr.isNull(sExeName)){
                sExeName = "." + sExeName;
            }
        }
        return(sExeName);
    }

    /**
     * Maps nsdev_fileStyle values to bare extensions, which also form the image/ MIME types the
     * Q-and-later writers use. Unknown values give an empty string.
     */
    public String getExName(int iStyle){
        String strExName = "";
        switch(iStyle){
            case nsdev_fileStyle.Style_PNG:
                strExName = "png";
                break;
            case nsdev_fileStyle.Style_JPEG:
                strExName = "jpeg";
                break;
            case nsdev_fileStyle.Style_CSV:
                strExName = "csv";
                break;
        }
        return(strExName);
    }

    //-----------------------------------------------------------------------------------
    //Uri型の格納型
    //-----------------------------------------------------------------------------------
    public static class Nsdev_Uri_Style{
        /**
         * Selects the external or internal Images collection in getUriToId(String, int).
         */
        public static final int Style_EXTERNAL_CONTENT_URI = 0;
        public static final int Style_INTERNAL_CONTENT_URI = 1;
    }
}
