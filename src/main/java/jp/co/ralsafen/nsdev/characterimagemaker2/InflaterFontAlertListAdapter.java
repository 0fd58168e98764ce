/*
 * Adapter that shows a list of font entries, one row each, with a radio button labelled with the
 * font name and a text view with the file name. Checked state lives in each data item, not in the
 * views. Clicking either the radio button or the row clears every item's check, checks the clicked
 * one, reports its index to its methodInfo if set, and redraws the list.
 */
package jp.co.ralsafen.nsdev.characterimagemaker2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * リストビューのアダプター
 */
public class InflaterFontAlertListAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater_ = null;
    /**
     * Stored as passed, so the adapter and the caller share the same list and check flags.
     */
    private ArrayList<InflaterFontAlertData> listInflaterData = null;
    private Context _context = null;

    public InflaterFontAlertListAdapter(Context context, ArrayList<InflaterFontAlertData> _object) {
        layoutInflater_ = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        listInflaterData = _object;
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
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // 特定の行(position)のデータを得る

        // view が null の時だけ新しく作る
        if (convertView == null) {
            // view が null の時だけ XMLレイアウトから作る
            convertView = layoutInflater_.inflate(R.layout.line_font_item, null);
        }

        // Read after the view may be recycled, so a reused row is refilled for the current
        // position.
        final InflaterFontAlertData inflaterAlertData = (InflaterFontAlertData) listInflaterData.get(position);

        NSDEV_FontList.NSDev_FONT_FILE_INFO finfo = inflaterAlertData.getFontFileInfo();

        // ここからデータセットに対する処理
        final RadioButton rb_item = (RadioButton) convertView.findViewById(R.id.rb_item);

        rb_item.setText(finfo.sFontName);

        TextView tv_adress = (TextView) convertView.findViewById(R.id.tv_name);
        tv_adress.setText(finfo.sFileName);

        // Taken from the data, so a recycled row does not keep another item's check.
        rb_item.setChecked(inflaterAlertData.getCheck());

        // The listener is set again on every call, so a recycled row always acts on its current
        // item.
        rb_item.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {		// Viewの部分押したときに反応
                // 各データのチェックを無効にする。
                for(int i=0; i< listInflaterData.size(); i++) {
                    // Keeps a single selection: with three items, clicking the third leaves only
                    // it checked.
                    listInflaterData.get(i).setCheck(false);
                }

                inflaterAlertData.setCheck(true);	// データをチェックにする。

                if( inflaterAlertData.methodInfo != null ) {
                    // Reports the item's own getIndex value, which need not equal the list
                    // position.
                    inflaterAlertData.methodInfo.ItemClick(inflaterAlertData.getIndex());				// 親クラスへ通知
                }

                // Redraws every row so the other radio buttons show as unchecked.
                notifyDataSetChanged();			// データの更新通知
            };
        });

        rb_item.setTag(inflaterAlertData);

        convertView.setClickable(true);

        // アイテムの行クリック処理
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a row click through the radio button's listener, so both paths share one
                // selection logic.
                rb_item.performClick();
            }
        });

        return convertView;
    }
}
