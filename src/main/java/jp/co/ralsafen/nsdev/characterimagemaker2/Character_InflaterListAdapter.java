/*
 * Drives the editable character list: each character_line row shows a visibility checkbox, the
 * text, an edit button, the font style and a menu button for one Character_InflaterData item.
 * Edits in a row change the shared CharacterInfo object, write only the changed column through
 * PgCommon.DB_upDate, then refresh the list. Most row taps store the row in the shared
 * PgCommon.PgInfo.iDataListAllSelectNo and report it to the optional clickInfo callback, and
 * getView uses that same index to pick the highlighted background. setActivity must be called
 * before the edit button is used, since the edit starts InputActivity from that activity.
 */
package jp.co.ralsafen.nsdev.characterimagemaker2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class Character_InflaterListAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater = null;
    private ArrayList<Character_InflaterData> listInflaterData = null;
    private Activity _activity = null;

    private Context _context = null;

    /**
     * Callback fired with the tapped row's position after the shared selected index has been
     * updated; if it is left null, taps still select and refresh, but nothing else is told.
     */
    public interface ClickInfo {
        void onClick(int position);
    }

    public ClickInfo clickInfo = null;

    public void setActivity(Activity activity) {
        _activity = activity;
    }

    public Character_InflaterListAdapter(Context context, ArrayList<Character_InflaterData> arrayList) {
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
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.character_line, null);
        }

        LinearLayout ll_menu = (LinearLayout) convertView.findViewById(R.id.ll_menu);
        CheckBox cb_visibled = (CheckBox) convertView.findViewById(R.id.cb_visibled);
        TextView tv_inputData = (TextView) convertView.findViewById(R.id.tv_inputdata);
        ImageButton btn_editInputData = (ImageButton) convertView.findViewById(R.id.btn_editinputdata);

        final TextView tv_fontStyle = (TextView) convertView.findViewById(R.id.tv_fontstyle);
        ImageButton btn_menu = (ImageButton) convertView.findViewById(R.id.btn_menu);

        final PgCommon.CharacterInfo characterInfo = listInflaterData.get(position).getCharacterInfo();

        cb_visibled.setChecked(false);
        // The checkbox is reset first because recycled rows keep their old checked state; only an
        // iVisibled of 1 counts as visible.
        if (characterInfo.iVisibled == 1) cb_visibled.setChecked(true);
        cb_visibled.setTag(characterInfo);
        cb_visibled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                if (cb.isChecked()) {
                    characterInfo.iVisibled = 1;
                } else {
                    characterInfo.iVisibled = 0;
                }
                // Only the iVisibled column is named, so the other fields of the record are not
                // rewritten; the refresh then redraws the rows from the changed object.
                PgCommon.DB_upDate(characterInfo._id, characterInfo, new String[]{"iVisibled"});
                notifyDataSetChanged();
            }
        });

        tv_inputData.setText(characterInfo.str_inputedtext);
        tv_inputData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing the position before notifyDataSetChanged lets the redraw give this row
                // the selected background.
                PgCommon.PgInfo.iDataListAllSelectNo = position;
                if (clickInfo != null) {
                    clickInfo.onClick(position);
                }
                notifyDataSetChanged();
            }
        });
        btn_editInputData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PgCommon.PgInfo.iDataListAllSelectNo = position;
                // Preferences, including the new selected index, are saved before InputActivity
                // opens with this record's id in mode 2; its result returns to the activity under
                // request code 11.
                PgCommon.save_preferences(1);
                Intent intent = new Intent(_activity, InputActivity.class);
                intent.putExtra("id", characterInfo._id);
                intent.putExtra("InputDataMode", 2);
                _activity.startActivityForResult(intent, 11);

                if (clickInfo != null) {
                    clickInfo.onClick(position);
                }
                notifyDataSetChanged();

            }
        });

        // The stored style is passed through checkFontStyle and written back before it indexes
        // sFontStyle, so the label and the dialog's preselected choice read the same value.
        characterInfo.int_fontStyle = PgCommon.checkFontStyle(characterInfo.int_fontStyle);
        tv_fontStyle.setText(PgCommon.PgInfo.sFontStyle[characterInfo.int_fontStyle]);
        tv_fontStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PgCommon.PgInfo.iDataListAllSelectNo = position;
                if (clickInfo != null) {
                    clickInfo.onClick(position);
                }
                notifyDataSetChanged();

                AlertDialog.Builder menuDialog = new AlertDialog.Builder(_context);
                menuDialog.setTitle(_context.getString(R.string.Menu_InputMode));

                int item_id = PgCommon.checkFontStyle(characterInfo.int_fontStyle);
                menuDialog.setSingleChoiceItems(PgCommon.PgInfo.sFontStyle, item_id, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The chosen index is checked the same way, shown, and saved as the
                        // int_fontStyle column alone before the dialog is closed.
                        characterInfo.int_fontStyle = PgCommon.checkFontStyle(which);
                        tv_fontStyle.setText(PgCommon.PgInfo.sFontStyle[characterInfo.int_fontStyle]);
                        PgCommon.DB_upDate(characterInfo._id, characterInfo, new String[]{"int_fontStyle"});
                        notifyDataSetChanged();

                        dialog.cancel();
                    }
                });
                menuDialog.show();
            }
        });

        btn_menu.setTag(characterInfo);
        btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PgCommon.PgInfo.iDataListAllSelectNo = position;
                if (clickInfo != null) {
                    clickInfo.onClick(position);
                }
                notifyDataSetChanged();
            }
        });

        // Selected and unselected rows take their background drawables from stylecolors at two
        // separate index settings.
        if (PgCommon.PgInfo.iDataListAllSelectNo == position)
            ll_menu.setBackground(getDrawable_API(PgCommon.PgInfo.stylecolors[PgCommon.PgInfo.iDataListSelectColorIndexNo]));
        else
            ll_menu.setBackground(getDrawable_API(PgCommon.PgInfo.stylecolors[PgCommon.PgInfo.iDataListColorIndexNo]));

        return convertView;
    }

    /**
     * Drawables are looked up through the theme-aware getDrawable, called with a null theme.
     */
    private Drawable getDrawable_API(int id) {
        return getDrawable_API21(id);
    }

    private Drawable getDrawable_API21(int id) {
        return _context.getResources().getDrawable(id, null);
    }

    @SuppressWarnings("deprecation")
    private Drawable getDrawable_BeforeAPI21(int id) {
        return _context.getResources().getDrawable(id);
    }

    /**
     * Swaps two rows both in the list and in their stored order numbers; if either index is
     * outside 0..size-1, the call does nothing.
     */
    public void changePosition(int no_1, int no_2) {
        if (no_1 >= 0 && no_2 >= 0 && no_1 < listInflaterData.size() && no_2 < listInflaterData.size()) {
            Character_InflaterData characterList_InflaterData_1 = listInflaterData.get(no_1);
            Character_InflaterData characterList_InflaterData_2 = listInflaterData.get(no_2);

            // Each item is written into the other's index, so both rows swap in place. For
            // example, swapping rows 3 and 1 puts the first item at 1 and the second at 3.
            listInflaterData.set(no_2, characterList_InflaterData_1);
            listInflaterData.set(no_1, characterList_InflaterData_2);

            PgCommon.CharacterInfo chInfo_1 = characterList_InflaterData_1.getCharacterInfo();
            PgCommon.CharacterInfo chInfo_2 = characterList_InflaterData_2.getCharacterInfo();

            // The iNo values are exchanged as well, so the saved order matches the new list order;
            // for example, rows holding iNo 5 and 7 end with 7 and 5, and each is saved under its
            // own _id.
            int int_no = chInfo_1.iNo;
            chInfo_1.iNo = chInfo_2.iNo;
            chInfo_2.iNo = int_no;

            PgCommon.DB_upDate(chInfo_1._id, chInfo_1, new String[]{"iNo"});
            PgCommon.DB_upDate(chInfo_2._id, chInfo_2, new String[]{"iNo"});

            notifyDataSetChanged();
        }
    }
}
