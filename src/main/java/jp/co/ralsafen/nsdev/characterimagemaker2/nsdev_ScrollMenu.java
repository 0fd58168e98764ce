/*
 * Collects NSDMenuItem entries and, when setLayOut is called, appends each item's ll_menu_item
 * layout to the horizontal scrolling menu strip found inside a given container view. Items must be
 * added before setLayOut, since it adds only the items present at that time, and each ll_menu_item
 * must already be built. It also stores two menu style numbers, one of them kept for restoring a
 * previous menu.
 */
package jp.co.ralsafen.nsdev.characterimagemaker2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class nsdev_ScrollMenu {
    private static final int IconSize = 48;
    private Activity _activity = null;
    private Context _context = null;
    private LinearLayout ll_menu_view_list = null;
    private ArrayList<NSDMenuItem> menuItemArrayList = new ArrayList<>();
    /**
     * Stays -1 until setSelectMenuStyleBK is called.
     */
    private int iSelectMenuStyle_BK = -1;
    private int iNotSelectMenuStyle = -1;
    private HorizontalScrollView hScrollView= null;


    public nsdev_ScrollMenu(Activity activity, Context context) {
        _activity = activity;
        _context = context;
    }


    public void addMenuItem(NSDMenuItem menuItem){
        menuItemArrayList.add(menuItem);
    }

    // レイアウトをメニューに設定
    public void setLayOut(int linearDialogId){
        // Both views are looked up inside the view with linearDialogId, so that view must already
        // be in the activity's layout. Calling this twice would add the same item layouts again,
        // and Android rejects adding a view that already has a parent.
        hScrollView = (HorizontalScrollView)_activity.findViewById(linearDialogId).findViewById(R.id.hcv_menu_view);
        ll_menu_view_list = (LinearLayout)_activity.findViewById(linearDialogId).findViewById(R.id.ll_menu_view_list);

        for (int i=0; i<menuItemArrayList.size(); i++){
            ll_menu_view_list.addView(menuItemArrayList.get(i).ll_menu_item);
        }
    }

    public HorizontalScrollView getHorizontalScrollView(){
        return hScrollView;
    }

    public void setNotSelectMenuStyle(int notSelectMenuStyle){
        iNotSelectMenuStyle = notSelectMenuStyle;
    }
    //復帰用メニューNoを取得
    public int getSelectMenuStyleBK(){
        return iSelectMenuStyle_BK;
    }
    //復帰用メニューNoを記録
    public void setSelectMenuStyleBK(int selectMenuStyle_BK){
        iSelectMenuStyle_BK = selectMenuStyle_BK;
    }


    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 48 dp at density
     * 1.5 gives 72.5, which becomes 72.
     */
    private int convertDpToPx(Context context, int dp){
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5);
    }

    public static class NSDRectInfo
    {
        public RectF rectF_Out = new RectF();
        public RectF rectF_In = new RectF();
        public RectF rectF_center = new RectF();
        public Bitmap bmp_icon = null;

        public LinearLayout ll_menu_item = null;

        public float fBar_Horizontal_Space = 0;
        public float fBar_Vertical_Space = 0;
        public float fbmp_Half_Width = 0;
        public float fbmp_Half_Height = 0;

    }

    public static class NSDMenuCommandItem
    {
        String sName = "";
        Object oValue;

    }


    public static class NSDMenuItem
    {
        public LinearLayout ll_menu_item;
        public int menuStyle = 0;

        public int iconID1 = 0;
        /**
         * The first icon defaults to IconSize (48) and the second to half of it (24).
         */
        public int icon1_size = IconSize;
        public int iconID2 = 0;
        public int icon2_size = IconSize/2;
        public int iconIDback = 0;

        public String sName = "";

        public ImageView iv;
        public ImageView iv_back;
        public nsdev_TextView tv;

        public NSDRectInfo rectInfo = new NSDRectInfo();

        public int menuCommandStyle = 0;
        NSDMenuCommandItem commandItemList[];
        public boolean bCommandOpen = false; //メニューから開くコマンド群

        public boolean bColorOpen = false; //メニューから開くカラー群

        public boolean bEnabled = true; //有効/無効

        public int iLeft = 0;  // 左の座標
        public int iRight = 0;  // 右の座標
        public int iWidth = 0;  // 横幅

    }
}
