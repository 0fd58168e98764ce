/*
 * Adapts a list of twelve-slot color rows to a list view. getView inflates or reuses
 * nsdev_color_oneline and fills its twelve swatch pairs from the row's data. It stores each slot's
 * color, set flag and history flag in a ColorSelectInfo tag. A click on a set slot reports that
 * color and history flag through the clickInfo callback, which the caller must assign. getColor
 * reads a color resource by different calls above and below API 23.
 */
package jp.co.ralsafen.nsdev.colorpickerlibrary;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;

import jp.co.ralsafen.nsdev.ColorPickerLibrary.R;

public class nsdev_ColorPicker_any_InflaterListAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater = null;
	private ArrayList<nsdev_ColorPicker_any_InflaterData> listInflaterData = null;

	private Context _context;
	private Activity _activity;

	private boolean _bAlpha_On = false;

	public nsdev_ColorPicker_any_InflaterListAdapter(Context context, ArrayList<nsdev_ColorPicker_any_InflaterData> listInflaterData) {
		this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.listInflaterData = listInflaterData;
		_context = context;

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return this.listInflaterData.get(position);
	}

	@Override
	public int getCount() {
		return this.listInflaterData.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;

		// 指定したレイアウトを読み込み
		if (convertView == null) {
			// A reused row already holds the layout, so only the backgrounds, tags and listeners
			// below are refreshed.
			v = this.layoutInflater.inflate(R.layout.nsdev_color_oneline, null);
		}

		// Slot index iCount maps to the layout ids ll_color_(iCount+1) and
		// ll_color_(iCount+1)_alpha, so both arrays must stay in the same order as the data
		// arrays.
		LinearLayout[] llColor = new LinearLayout[12];
		LinearLayout[] llColorAlpha = new LinearLayout[12];

		llColor[0] = v.findViewById(R.id.ll_color_1);
		llColorAlpha[0] = v.findViewById(R.id.ll_color_1_alpha);

		llColor[1] = v.findViewById(R.id.ll_color_2);
		llColorAlpha[1] = v.findViewById(R.id.ll_color_2_alpha);

		llColor[2] = v.findViewById(R.id.ll_color_3);
		llColorAlpha[2] = v.findViewById(R.id.ll_color_3_alpha);

		llColor[3] = v.findViewById(R.id.ll_color_4);
		llColorAlpha[3] = v.findViewById(R.id.ll_color_4_alpha);

		llColor[4] = v.findViewById(R.id.ll_color_5);
		llColorAlpha[4] = v.findViewById(R.id.ll_color_5_alpha);

		llColor[5] = v.findViewById(R.id.ll_color_6);
		llColorAlpha[5] = v.findViewById(R.id.ll_color_6_alpha);

		llColor[6] = v.findViewById(R.id.ll_color_7);
		llColorAlpha[6] = v.findViewById(R.id.ll_color_7_alpha);

		llColor[7] = v.findViewById(R.id.ll_color_8);
		llColorAlpha[7] = v.findViewById(R.id.ll_color_8_alpha);

		llColor[8] = v.findViewById(R.id.ll_color_9);
		llColorAlpha[8] = v.findViewById(R.id.ll_color_9_alpha);

		llColor[9] = v.findViewById(R.id.ll_color_10);
		llColorAlpha[9] = v.findViewById(R.id.ll_color_10_alpha);

		llColor[10] = v.findViewById(R.id.ll_color_11);
		llColorAlpha[10] = v.findViewById(R.id.ll_color_11_alpha);

		llColor[11] = v.findViewById(R.id.ll_color_12);
		llColorAlpha[11] = v.findViewById(R.id.ll_color_12_alpha);

		for (int iCount = 0; iCount < 12; iCount++) {

			nsdev_ColorPicker.ColorSelectInfo info = new nsdev_ColorPicker.ColorSelectInfo();
			info.iColor = listInflaterData.get(position).getColor(iCount);
			info.bSetting = listInflaterData.get(position).getSetting(iCount);

			info.bHistory = listInflaterData.get(position).getHistory(iCount);

			// Set slots show their color. When alpha display is on, the alpha layout also gets the
			// unnamed drawable as its background.
			if (true == info.bSetting) {
				llColor[iCount].setBackgroundColor(info.iColor);
				if (_bAlpha_On) {
					llColorAlpha[iCount].setBackground(ResourcesCompat.getDrawable(_context.getResources(), R.drawable.unnamed, null));
				}
			} else {
				//定義されてなければ透過色を入れる
				llColor[iCount].setBackgroundColor(0);
				if (_bAlpha_On) {
					llColorAlpha[iCount].setBackgroundColor(0);
				}
			}

			//ColorSelectInfoを設定
			llColorAlpha[iCount].setTag(info);

			// Only the alpha layout is clickable, and it reads the tag when clicked. A null
			// clickInfo or an unset slot ignores the click.
			llColorAlpha[iCount].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					if(null != clickInfo) {
						nsdev_ColorPicker.ColorSelectInfo bInfo = (nsdev_ColorPicker.ColorSelectInfo) view.getTag();
						if (bInfo.bSetting) {
							clickInfo.onClick(bInfo.iColor, bInfo.bHistory);
						}
					}
				}
			});
		}

		return v;
	}

	/**
	 *
	 * onClick
	 *
	 */
	public interface ClickInfo {
		/**
		 *
		 * Call Click Event
		 *
		 * @param iColor Selected Color Value
		 * @param isHistory HistoryColor Flag
		 *                  (Touch Color is PresetColor Or History;true is History)
		 *
		 */
		public void onClick(int iColor, boolean isHistory);
	}

	/**
	 * Public and null at first. It must be assigned before clicks do anything.
	 */
	public ClickInfo clickInfo = null;

	/**
	 * Activity指定
	 * @param activity
	 */
	public void setActivity(Activity activity){
		this._activity = activity;
	}

	/**
	 * Alpha表示の設定
	 * @param bAlpha
	 */
	public void setAlphaOn(boolean bAlpha){
		// Takes effect only for rows built after the call; rows already on screen keep their
		// backgrounds until the next getView.
		this._bAlpha_On = bAlpha;
	}

	/**
	 * カラー取得。バージョンチェック
	 * @param context
	 * @param id
	 * @return
	 */
	int getColor(Context context, int id) {

		int version = Build.VERSION.SDK_INT;

		// API 23 and later use ContextCompat.getColor. Older versions call Resources.getColor(int)
		// directly. Both return a packed ARGB int.
		if (version >= 23) {
			return getColor_API23(context, id);
		} else {
			return getColor_BeforeAPI23(context, id);
		}
	}

	/**
	 * カラー取得 API23
	 * @param context
	 * @param id
	 * @return
	 */
	private int getColor_API23(Context context, int id){
		return ContextCompat.getColor(context, id);
	}

	/**
	 * カラー取得 API23より前
	 * @param context
	 * @param id
	 * @return
	 */
	private int getColor_BeforeAPI23(Context context, int id){
		return context.getResources().getColor(id);
	}
}
