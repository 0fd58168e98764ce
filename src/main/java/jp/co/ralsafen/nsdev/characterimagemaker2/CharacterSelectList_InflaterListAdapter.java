/*
 * Binds a list of Character_InflaterData items to rows of the character_selectline layout. Each
 * row shows the item's text and a color swatch. The text color comes either from the item's own
 * color or from whether the row matches the shared selected index
 * PgCommon.PgInfo.iDataListSelectNo, so callers change that index and refresh the adapter to move
 * the highlight.
 */
package jp.co.ralsafen.nsdev.characterimagemaker2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class CharacterSelectList_InflaterListAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater = null;
    private ArrayList<Character_InflaterData> listInflaterData = null;
    private Activity _activity = null;

    private Context _context = null;

    public void setActivity(Activity activity) {
        _activity = activity;
    }

    public CharacterSelectList_InflaterListAdapter(Context context, ArrayList<Character_InflaterData> arrayList) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        listInflaterData = arrayList;
        _context = context;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are, so every property below is written on each call,
        // not only when the row is inflated.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.character_selectline, null);
        }
        final PgCommon.CharacterInfo characterInfo = listInflaterData.get(position).getCharacterInfo();
        boolean b_viewColorvisibled = listInflaterData.get(position).getViewColorVisibled();
        boolean b_colorcharacterinfo = listInflaterData.get(position).getColorCharacterInfo();

        View v_color = convertView.findViewById(R.id.v_color);
        TextView tv_data = (TextView) convertView.findViewById(R.id.tv_data);

        tv_data.setText(characterInfo.str_inputedtext);
        if (b_colorcharacterinfo) {
            tv_data.setTextColor(characterInfo.int_String_Color);
        } else {
            // Only the row whose position equals the shared selected index gets the frame select
            // color; for example, with iDataListSelectNo at 2, row 2 is highlighted and every
            // other row is white.
            if (position == PgCommon.PgInfo.iDataListSelectNo)
                tv_data.setTextColor(PgCommon.PgInfo.int_FrameSelectColor);
            else
                tv_data.setTextColor(Color.rgb(255, 255, 255));
        }

        v_color.setBackgroundColor(characterInfo.int_String_Color);
        // The swatch is hidden first so that a recycled row which showed it loses it when this
        // item's flag is false.
        v_color.setVisibility(View.GONE);
        if (b_viewColorvisibled)
            v_color.setVisibility(View.VISIBLE);

        return convertView;
    }
}
