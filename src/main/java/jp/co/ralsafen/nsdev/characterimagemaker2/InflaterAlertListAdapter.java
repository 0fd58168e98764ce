/*
 * Renders InflaterAlertData items as rows of the line_alertdialog layout. A row's checkbox, image,
 * color swatch and value are each hidden first and shown only when the item asks for them, because
 * recycled rows keep whatever a previous item set. Whether a row can be selected comes from the
 * item's enabled flag, both through isEnabled and through the row view itself.
 */
package jp.co.ralsafen.nsdev.characterimagemaker2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.Nsdev_stdCommon;

public class InflaterAlertListAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater = null;
    private ArrayList<InflaterAlertData> listInflaterData = null;

    private Context ct = null;

    public InflaterAlertListAdapter(Context context, ArrayList<InflaterAlertData> arrayList) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        listInflaterData = arrayList;
        ct = context;
    }

    @Override
    public int getCount() {
        return listInflaterData.size();
    }

    @Override
    public Object getItem(int position) {
        return listInflaterData.get(position);
    }

    /**
     * The list asks this for each position, so items whose enabled flag is false cannot be chosen.
     */
    @Override
    public boolean isEnabled(int position) {
        return listInflaterData.get(position).getEnabled();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the row's child views in the row's tag so findViewById runs only when a row is first
     * inflated.
     */
    static private class ViewHolder {
        ImageView iv_item = null;

        LinearLayout ll_color = null;
        TextView tv_color = null;

        TextView tv_name = null;
        TextView tv_value = null;
        CheckBox cb_item = null;
        CheckBox cb_color = null;

        LinearLayout ll_check = null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.line_alertdialog, null);

            holder = new ViewHolder();
            holder.iv_item = (ImageView) convertView.findViewById(R.id.iv_item);

            holder.ll_color = (LinearLayout) convertView.findViewById(R.id.ll_color);
            holder.tv_color = (TextView) convertView.findViewById(R.id.tv_color);

            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_value = (TextView) convertView.findViewById(R.id.tv_value);
            holder.ll_check = (LinearLayout) convertView.findViewById(R.id.ll_check);
            holder.cb_item = (CheckBox) convertView.findViewById(R.id.cb_item);
            holder.cb_color = (CheckBox) convertView.findViewById(R.id.cb_color);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        boolean bEnabled = listInflaterData.get(position).getEnabled();

        holder.ll_check.setVisibility(View.GONE);
        holder.cb_item.setVisibility(View.GONE);
        boolean bCheckView = false;
        if (listInflaterData.get(position).getCheckedView()) {
            holder.cb_item.setVisibility(View.VISIBLE);
            holder.cb_item.setChecked(listInflaterData.get(position).getChecked());
            // The checkbox only displays the item's state; with clicking turned off, taps go to
            // the row instead.
            holder.cb_item.setClickable(false);

            holder.ll_check.setVisibility(View.VISIBLE);
            bCheckView = true;
        }

        boolean bItemView = false;
        Bitmap bmp = listInflaterData.get(position).getBmp();
        // bItemView records whether the image column holds anything, either a bitmap or an icon
        // description; without one, the name gets a fixed left padding further down.
        if (bmp != null) {
            holder.iv_item.setImageBitmap(bmp);
            bItemView = true;
        }

        holder.iv_item.setVisibility(View.GONE);
        if (listInflaterData.get(position).getBmpView()) {
            holder.iv_item.setVisibility(View.VISIBLE);
        }

        boolean bNameDescription = listInflaterData.get(position).getIconSetting();
        String sNameDescription = listInflaterData.get(position).getsICon();

        if (bNameDescription && !Nsdev_stdCommon.NSDStr.isNull(sNameDescription)) {
            holder.iv_item.setContentDescription(sNameDescription);
            bItemView = true;
        }

        /* color Data */
        /* color */
        holder.ll_color.setVisibility(View.GONE);
        if (listInflaterData.get(position).getColorView()) {
            int int_color = listInflaterData.get(position).getColor();
            if (listInflaterData.get(position).getUsedColorAlpha()) {
                int iColorAlpha = listInflaterData.get(position).getColorAlpha();
                // The alpha is placed in the top byte by addition: color 0x00FF0000 with alpha 128
                // becomes 0x80FF0000, a half-transparent red.
                int_color = int_color + (iColorAlpha << 24);
            }
            holder.tv_color.setBackgroundColor(int_color);
            holder.tv_color.setVisibility(View.VISIBLE);

            holder.ll_color.setVisibility(View.VISIBLE);
            // The swatch and its checkbox are shown disabled so they cannot be operated.
            holder.ll_color.setEnabled(false);
            holder.cb_color.setEnabled(false);
        }

        String sName = listInflaterData.get(position).getName();
        holder.tv_name.setText(sName);

        // Disabled rows use grey text (170, 170, 170), and a shown checkbox is disabled too.
        if (bEnabled) {
            holder.tv_name.setTextColor(Color.rgb(0, 0, 0));
        } else {
            holder.tv_name.setTextColor(Color.rgb(170, 170, 170));
            if (bCheckView) {
                holder.cb_item.setEnabled(false);
            }
        }

        if (!bItemView) {
            holder.tv_name.getLayoutParams();

            // 18 dp is converted to pixels for this device and used as the left padding, while the
            // other three paddings are kept.
            int margin_left = Nsdev_stdCommon.NSDResource.convertDpToPx(ct, 18);
            int paddingTop = holder.tv_name.getPaddingTop();
            int paddingRight = holder.tv_name.getPaddingRight();
            int paddingBottom = holder.tv_name.getPaddingBottom();
            holder.tv_name.setPadding(margin_left, paddingTop, paddingRight, paddingBottom);
        }

        holder.tv_value.setVisibility(View.GONE);
        if (listInflaterData.get(position).getValueView()) {
            String sValue = listInflaterData.get(position).getValue();
            holder.tv_value.setText(sValue);
            holder.tv_value.setVisibility(View.VISIBLE);
        }

        // Enabling the row view itself matches isEnabled, so a disabled row both looks and acts
        // unselectable.
        convertView.setEnabled(bEnabled);

        return convertView;
    }
}
