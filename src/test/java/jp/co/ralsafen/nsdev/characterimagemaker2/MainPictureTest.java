/*
 * Tests the main screen's background picture, background and frame colours, gallery save, and
 * share through the permission result. setUp registers MediaProvider under the authority "media",
 * MediaStore's own authority, before any activity starts, so the app's media inserts and reads
 * reach it. MediaProvider maps each Uri to a file in the cache folder named by the Uri's last
 * segment, which lets read() decode exactly what the app wrote. Every test starts through start(),
 * which first commits preferences for a blue background, no selected text and a given permission
 * style. The static PgInfo and backup path id are reset afterwards.
 */
package jp.co.ralsafen.nsdev.characterimagemaker2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/** Background, gallery save, share and the permission route of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainPictureTest {

    /** The media store: each row is a file in the cache folder named by the Uri's last segment. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static so tests can read the Uri of the last insert; setUp clears it because static
         * state outlives each test.
         */
        static Uri lastInsert;
        /**
         * Starts at 0, so the first insert returns the given Uri with /1 appended, and the second
         * /2.
         */
        private int iNextId;

        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            return lastInsert = Uri.withAppendedPath(uri, String.valueOf(++iNextId));
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), uri.getLastPathSegment()),
                    ParcelFileDescriptor.parseMode(mode));
        }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Always an empty cursor with the columns asked for.
            return new MatrixCursor(projection);
        }
        /**
         * update always reports one row changed, and delete reports none.
         */
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 1; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public String getType(Uri uri) { return null; }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        MediaProvider.lastInsert = null;
    }

    /** PgInfo outlives the test in the shared sandbox: the next screen starts from the defaults. */
    @After
    public void tearDown() {
        // A new PgInfoC starts the next screen from the defaults; the backup path id is a static
        // field of PgInfoC and is cleared separately.
        PgCommon.PgInfo = new PgCommon.PgInfoC();
        PgCommon.PgInfoC.sBackgroundBackupPictureFilePathID = "";
    }

    /** Starts the main screen on a blue background, with the texts only when bTexts. */
    private MainActivity start(boolean bTexts, int iPermissonCheckStyle) {
        // lSelectEditID -1 selects no text; with bTexts false, bDispSelectedOnly is set as well,
        // so no text is drawn. commit is synchronous, so onCreate reads these values.
        context.getSharedPreferences(context.getString(R.string.Preferences), Context.MODE_PRIVATE).edit()
                .putLong("lSelectEditID", -1).putBoolean("bDispSelectedOnly", !bTexts)
                .putInt("int_BackgroundStyle", 0).putInt("int_BackgroundDisp", 0).putInt("int_BackgroundRotate", 0)
                .putBoolean("bTransparentBackColor", false).putInt("int_Back_Color", Color.BLUE)
                .putInt("iPermissonCheckStyle", iPermissonCheckStyle).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static Bitmap picture(MainActivity activity) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_view)).getDrawable()).getBitmap();
    }

    private static void choose(int iRow) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // A real row view is built for the click, and the looper is idled so the choice's dialogs
        // or redraw happen before the caller goes on.
        list.performItemClick(list.getAdapter().getView(iRow, null, list), iRow, iRow);
        ShadowLooper.idleMainLooper();
    }

    private Bitmap read(Uri uri) {
        // Decodes the same cache file that MediaProvider opened for the Uri.
        return BitmapFactory.decodeFile(new File(context.getCacheDir(), uri.getLastPathSegment()).getPath());
    }

    @Test
    public void pickedPictureBecomesBackgroundRotatedAndFitted() throws Exception {
        Bitmap src = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.RED);
        // 200×100 source: the left half is red and the right half green, so the two sides show
        // which way it was turned.
        for (int y = 0; y < 100; y++) for (int x = 100; x < 200; x++) src.setPixel(x, y, Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(new File(context.getCacheDir(), "pick.png"))) {
            src.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainActivity activity = start(false, 0);
        ShadowActivity shadow = shadowOf(activity);

        shadow.clickMenuItem(R.id.menu_background);
        choose(PgCommonConstants.BackgroundItemStyle.Style_BackgroundPicture);
        choose(PgCommonConstants.BackgroundPictureStyle.Style_load);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        // Loading goes through ACTION_OPEN_DOCUMENT under the REQUEST_READ_GALLERY code; the
        // result is handed back with the picked Uri.
        assertEquals(PgCommonMenu.REQUEST_CODE_INFO.REQUEST_READ_GALLERY, pick.requestCode);
        shadow.receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/document/pick.png")));

        assertEquals(PgCommonConstants.BackgroundStyle.Select_PicFile, PgCommon.PgInfo.int_BackgroundStyle);
        // The picked picture is kept as a backup file, and its path is stored in PgInfo.
        assertTrue(new File(PgCommon.PgInfo.sBackgroundBackupPictureFilePath).isFile());
        Bitmap bmp = picture(activity);
        int w = bmp.getWidth(), h = bmp.getHeight();
        assertEquals(Color.RED, bmp.getPixel(w / 2 - 10, h / 2));
        assertEquals(Color.GREEN, bmp.getPixel(w / 2 + 10, h / 2));
        // The fitted 2:1 picture is centred: red left of centre, green right, and the blue
        // background still shows at the top.
        assertEquals(Color.BLUE, bmp.getPixel(w / 2, 2));

        shadow.clickMenuItem(R.id.menu_background);
        choose(PgCommonConstants.BackgroundItemStyle.Style_BackgroundPicture);
        choose(PgCommonConstants.BackgroundPictureStyle.Style_rotate);
        choose(PgCommonConstants.PictureRotate.Style_Rotate_90);
        bmp = picture(activity);
        // A 90° turn moves the left half to the top: red is now above centre and green below.
        assertEquals(Color.RED, bmp.getPixel(w / 2, h / 2 - 10));
        assertEquals(Color.GREEN, bmp.getPixel(w / 2, h / 2 + 10));

        shadow.clickMenuItem(R.id.menu_background);
        choose(PgCommonConstants.BackgroundItemStyle.Style_BackgroundPicture);
        choose(PgCommonConstants.BackgroundPictureStyle.Style_disp);
        choose(PgCommonConstants.DispViewStyle.Style_FitHorizontal);
        // Fitting the width makes the turned 100×200 picture tall enough to reach the top, where
        // the red half now shows.
        assertEquals(Color.RED, picture(activity).getPixel(w / 2, 2));
        // The chosen rotation is saved in preferences as 1.
        assertEquals(1, context.getSharedPreferences(context.getString(R.string.Preferences), Context.MODE_PRIVATE)
                .getInt("int_BackgroundRotate", 0));

        // where the kept path can't be read, the picture comes through its media id
        assertTrue(new File(PgCommon.PgInfo.sBackgroundBackupPictureFilePath).renameTo(new File(context.getCacheDir(), "5")));
        PgCommon.PgInfoC.sBackgroundBackupPictureFilePathID = "5";
        shadow.clickMenuItem(R.id.menu_background);
        choose(PgCommonConstants.BackgroundItemStyle.Style_BackgroundPicture);
        choose(PgCommonConstants.BackgroundPictureStyle.Style_disp);
        choose(PgCommonConstants.DispViewStyle.Style_FitHorizontal);
        assertEquals(Color.RED, picture(activity).getPixel(w / 2, 2));

        shadow.clickMenuItem(R.id.menu_background);
        choose(PgCommonConstants.BackgroundItemStyle.Style_BackgroundPicture);
        choose(PgCommonConstants.BackgroundPictureStyle.Style_delete);
        // Deleting the picture leaves the blue background.
        assertEquals(Color.BLUE, picture(activity).getPixel(w / 2, h / 2));
    }

    @Test
    public void backgroundAndFrameColoursComeFromThePicker() {
        MainActivity activity = start(false, 0);
        ShadowActivity shadow = shadowOf(activity);

        shadow.clickMenuItem(R.id.menu_background);
        choose(PgCommonConstants.BackgroundItemStyle.back_color_Transparent);
        // Choosing transparent makes the background pixel 0.
        assertEquals(Color.TRANSPARENT, picture(activity).getPixel(5, 5));

        shadow.clickMenuItem(R.id.menu_background);
        choose(PgCommonConstants.BackgroundItemStyle.Style_BackColor);
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        // The background colour picker runs under COLOR_BACK_REQUEST_CODE, and the picked yellow
        // is drawn at once.
        assertEquals(PgCommonMenu.REQUEST_CODE_INFO.COLOR_BACK_REQUEST_CODE, picker.requestCode);
        shadow.receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("int_new_color", Color.YELLOW).putExtra("int_new_Alpha", 255));
        assertEquals(Color.YELLOW, picture(activity).getPixel(5, 5));

        shadow.clickMenuItem(R.id.menu_background);
        // The row at index Count opens the colour list, from which the second frame colour is
        // picked; this picker result has no alpha extra.
        choose(PgCommonConstants.BackgroundItemStyle.Count);
        choose(PgCommonConstants.ColorStyle.SelectFrame_Color2);
        picker = shadow.getNextStartedActivityForResult();
        assertEquals(PgCommonMenu.REQUEST_CODE_INFO.COLOR_SELECT_FRAME2_REQUEST_CODE, picker.requestCode);
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("int_new_color", Color.CYAN));
        SharedPreferences pref = context.getSharedPreferences(context.getString(R.string.Preferences), Context.MODE_PRIVATE);
        assertEquals(Color.CYAN, pref.getInt("int_FrameSelectColor", 0));
        // The earlier yellow choice is kept and has cleared the transparent flag.
        assertEquals(Color.YELLOW, pref.getInt("int_Back_Color", 0));
        assertFalse(pref.getBoolean("bTransparentBackColor", true));
    }

    @Test
    public void saveWritesComposedPngToTheGallery() throws Exception {
        MainActivity activity = start(true, 0);

        shadowOf(activity).clickMenuItem(R.id.menu_write_gallery);

        // The first insert carries the PNG type and the Pictures/<gallery folder> relative path.
        ContentValues values = shadowOf(context.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("image/png", values.getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertEquals("Pictures/" + context.getString(R.string.my_gallery_folder),
                values.getAsString(MediaStore.Images.Media.RELATIVE_PATH));
        Bitmap saved = read(MediaProvider.lastInsert);
        // The written PNG must equal the picture getPicture(false) composes: blue background plus
        // more than 100 text pixels.
        assertTrue(saved.sameAs(activity.getPicture(false)));
        assertEquals(Color.BLUE, saved.getPixel(0, 0));
        int iText = 0;
        for (int y = 0; y < saved.getHeight(); y++) {
            for (int x = 0; x < saved.getWidth(); x++) {
                if (saved.getPixel(x, y) != Color.BLUE) iText++;
            }
        }
        assertTrue(iText > 100);
        // The toast text starts with the gallery-write-OK prefix.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(context.getString(R.string.ToastMessage_gallery_write_ok_before)));
    }

    @Test
    public void permissionResultRunsTheKeptActionOnlyOnGrantAndShareSendsThePng() throws Exception {
        MainActivity activity = start(true, PgCommonConstants.PermissonCheckStyle.Style_menu_share);
        String[] write = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

        activity.onRequestPermissionsResult(PgCommonMenu.REQUEST_CODE_INFO.REQUEST_PERMISSION_WRITE, write,
                new int[]{PackageManager.PERMISSION_DENIED});
        // A denial starts nothing, inserts nothing and resets the kept action to Style_Nothing.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertNull(MediaProvider.lastInsert);
        assertEquals(PgCommonConstants.PermissonCheckStyle.Style_Nothing, PgCommon.PgInfoC.iPermissonCheckStyle);

        // The kept action is set again because the denial above cleared it.
        PgCommon.PgInfoC.iPermissonCheckStyle = PgCommonConstants.PermissonCheckStyle.Style_menu_share;
        activity.onRequestPermissionsResult(PgCommonMenu.REQUEST_CODE_INFO.REQUEST_PERMISSION_WRITE, write,
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PgCommonMenu.REQUEST_CODE_INFO.SHARE_REQUEST_CODE, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // The chooser wraps an ACTION_SEND of image/png, whose stream is the Uri of the PNG
        // inserted just before.
        Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(MediaProvider.lastInsert, uri);
        assertTrue(read(uri).sameAs(activity.getPicture(false)));
        // Once the action has run, the stored permission style is 0.
        assertEquals(0, context.getSharedPreferences(context.getString(R.string.Preferences), Context.MODE_PRIVATE)
                .getInt("iPermissonCheckStyle", -1));
    }
}
