/*
 * Supplies rows of color swatches to a list from nsdev_ColorPicker_InflaterData entries, inflating
 * nsdev_color_line rows or reusing recycled ones. Each row carries its entry as a ColorSelectInfo
 * tag. A click on a set swatch reports its color and history flag through ClickInfo.
 */
package jp.co.ralsafen.nsdev.colorpickerlibrary;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;

import jp.co.ralsafen.nsdev.ColorPickerLibrary.R;

public class nsdev_ColorPicker_InflaterListAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater = null;
    private ArrayList<nsdev_ColorPicker_InflaterData> listInflaterData = null;
    private Context _context;
    private Activity _activity;
    public ClickInfo clickInfo = null;
    private boolean _bAlpha_On = false;

    public nsdev_ColorPicker_InflaterListAdapter(Context context, ArrayList<nsdev_ColorPicker_InflaterData> listInflaterData){
        // The list is kept by reference, so later changes to the caller's list show up in the rows
        // once the adapter is told to refresh.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listInflaterData = listInflaterData;
        this._context = context;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Viewを取得
        View view = null;
        view = convertView;
        // Recycled rows are reused, and a new row is inflated only when the list supplies none.
        if (view == null) {
            // レイアウトファイルからView作成
            view = layoutInflater.inflate(R.layout.nsdev_color_line, null);
        }
        LinearLayout llCircle = (LinearLayout)view.findViewById(R.id.ll_color_sub_alpha);
        LinearLayout llColor = (LinearLayout)view.findViewById(R.id.ll_color_sub);
        nsdev_ColorPicker.ColorSelectInfo cs = new nsdev_ColorPicker.ColorSelectInfo();
        cs.iColor = listInflaterData.get(position).getColor();
        cs.bSetting = listInflaterData.get(position).getSetting();
        cs.bHistory = listInflaterData.get(position).getHistory();

        // Unset entries are painted transparent so a recycled row does not keep an earlier swatch
        // color; the alpha background changes only when alpha is on.
        if(cs.bSetting){
            llColor.setBackgroundColor(cs.iColor);
            if(_bAlpha_On) {
                llCircle.setBackground(ResourcesCompat.getDrawable(_context.getResources(), R.drawable.unnamed, null));
            }
        }else{
            llColor.setBackgroundColor(Color.TRANSPARENT);
            if(_bAlpha_On) {
                llCircle.setBackgroundColor(Color.TRANSPARENT);
            }
        }
        // The tag is replaced on every bind, so the click handler reads this position's data even
        // in a recycled row.
        llCircle.setTag(cs);

        llCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickInfo != null) {
                    nsdev_ColorPicker.ColorSelectInfo cs = (nsdev_ColorPicker.ColorSelectInfo) v.getTag();
                    // Clicks on unset entries are ignored.
                    if (cs.bSetting) {
                        clickInfo.onClick(cs.iColor,cs.bHistory);
                    }
                }
            }
        });

        return view;
    }

    @Override
    public int getCount() {
        return listInflaterData.size();
    }

    @Override
    public Object getItem(int position) {
        return listInflaterData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs do not stay with an entry when the data changes.
        return position;
    }
    public void setActivity(Activity activity){
        _activity = activity;
    }
    /**
     * Takes effect for rows bound after this call.
     */
    public void setAlphaOn(boolean bAlphaOn){
        _bAlpha_On = bAlphaOn;
    }
    public interface ClickInfo {
        void onClick(int iColor,boolean bHistroy);
    }
}
