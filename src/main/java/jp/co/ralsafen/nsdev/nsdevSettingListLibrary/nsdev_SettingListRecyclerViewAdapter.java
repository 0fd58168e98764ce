/*
 * RecyclerView adapter that shows one row per NSDEV_SETTINGLIST_VIEW_INFO entry and hands most
 * per-row work to that entry's listInfo. Each position is its own view type, so onCreateViewHolder
 * can find the entry by viewType, pick a layout from layoutStyle or layoutId, inflate it, and let
 * listInfo build the holder. onBindViewHolder calls listInfo's before-hook, then styles
 * default-layout rows (right icon, tint, card background), then calls listInfo's bind with a
 * shared NSDEV_ADAPTER_INFO. The constructor registers the adapter in the settings object, and
 * setSelectViewInfo chooses which row is highlighted on later binds.
 */
package jp.co.ralsafen.nsdev.nsdevSettingListLibrary;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.util.ObjectsCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import jp.co.ralsafen.nsdev.nsdevSettingListLibrary.nsdev_SettingList.NSDEV_ADAPTER_INFO;
import jp.co.ralsafen.nsdev.nsdevSettingListLibrary.nsdev_SettingList.NSDEV_SETTINGLIST_VIEW_INFO;
import jp.co.ralsafen.nsdev.nsdevSettingListLibrary.nsdev_SettingList.NSDEV_SETTING_INFO;
import jp.co.ralsafen.nsdev.nsdevSettingListLibrary.nsdev_SettingList.NSDObject;

/**
 * 画面用ViewAdapter情報
 */
public class nsdev_SettingListRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<NSDEV_SETTINGLIST_VIEW_INFO> settinglistViewInfoArrayList;
    /**
     * Row to highlight, matched with ObjectsCompat.equals during bind; while null, every styled
     * row gets the not-selected colour.
     */
    private NSDEV_SETTINGLIST_VIEW_INFO selectSettingListViewInfo;
    private final NSDEV_SETTING_INFO nsdevSettingInfo;        // 設定情報
    /**
     * One instance is shared by all binds; its itemViewHolder is replaced on every default-layout
     * bind, so it points at the holder of the row being bound at that moment.
     */
    private NSDEV_ADAPTER_INFO nsdevAdapterInfo;         // 画面用ViewAdapter情報

    //コンストラクタ
    public nsdev_SettingListRecyclerViewAdapter(Activity rootAppCompatActivity, Context context, ArrayList<NSDEV_SETTINGLIST_VIEW_INFO> infoArrayList, NSDEV_SETTING_INFO settingInfo) {
        super();
        this.context = context;
        this.settinglistViewInfoArrayList = infoArrayList;
        // settingInfo must be non-null, because the next step writes this adapter into it so the
        // settings object can reach the adapter.
        this.nsdevSettingInfo = settingInfo;
        //ViewAdapter情報書き戻し
        nsdevSettingInfo.settingListRecyclerViewAdapter = this;
        //ViewAdapter情報作成
        nsdevAdapterInfo = new NSDEV_ADAPTER_INFO();
        nsdevAdapterInfo.activity = rootAppCompatActivity;
        nsdevAdapterInfo.context = context;
    }

    //アイテム内最大値
    @Override
    public int getItemCount() {
        return settinglistViewInfoArrayList.size();
    }

    //アイテムViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType returns the position, so viewType is also the index of this row's entry.
        NSDEV_SETTINGLIST_VIEW_INFO settinglistViewInfo = settinglistViewInfoArrayList.get(viewType);
        if (NSDObject.isNull(settinglistViewInfo) || NSDObject.isNull(settinglistViewInfo.listInfo)) {
            return null;
        }
        // list01 is the fallback: layoutStyle 1 picks list02, 2 picks list03, and any value other
        // than 0 to 2 keeps list01.
        int iLayoutId = R.layout.nsdev_settinglist_item_list01;
        switch (settinglistViewInfo.layoutStyle) {
            case 0:
                iLayoutId = R.layout.nsdev_settinglist_item_list01;
                break;
            case 1:
                iLayoutId = R.layout.nsdev_settinglist_item_list02;
                break;
            case 2:
                iLayoutId = R.layout.nsdev_settinglist_item_list03;
                break;
        }
        // A non-zero layoutId replaces whatever layoutStyle chose.
        if (settinglistViewInfo.layoutId != 0) {
            iLayoutId = settinglistViewInfo.layoutId;
        }
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(iLayoutId, parent, false);
        return settinglistViewInfo.listInfo.getViewHolder(parent, view);
    }

    //アイテム書き出し
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NSDEV_SETTINGLIST_VIEW_INFO settinglistViewInfo = settinglistViewInfoArrayList.get(position);
        if (NSDObject.isNull(settinglistViewInfo) || NSDObject.isNull(settinglistViewInfo.listInfo)) {
            return;
        }
        //利用前処理
        settinglistViewInfo.listInfo.onBindViewHolder_before(holder, position, settinglistViewInfo);
        // Only default layouts (layoutId 0) are styled here, and their holder is cast to
        // ItemViewHolder, so listInfo.getViewHolder must return that type for them; rows with a
        // custom layoutId skip straight to the listInfo bind.
        if (settinglistViewInfo.layoutId == 0) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            boolean bChgItemColor = nsdevSettingInfo.bChangeItemBackColor;
            // Style 0 shows a chevron, style 1 shows a toggle, style 2 leaves the icon alone, and
            // any other value changes neither the icon nor the highlight flag.
            switch (settinglistViewInfo.iViewClickStyle) {
                case 0:
                    itemViewHolder.menu_item_image_right.setImageResource(R.drawable.ic_outline_chevron_right_48);
                    // The tint depends only on bViewEnabled, using the "Off" colours because a
                    // chevron has no on state.
                    if (settinglistViewInfo.bViewEnabled) {
                        itemViewHolder.menu_item_image_right.setColorFilter(nsdevSettingInfo.iSubMenuListCommandColor_Off_enabledOn);
                    } else {
                        itemViewHolder.menu_item_image_right.setColorFilter(nsdevSettingInfo.iSubMenuListCommandColor_Off_enabledOff);
                    }
                    break;
                case 1:
                    // The toggle picture follows bCheckOnOff, and the tint pairs that on/off state
                    // with bViewEnabled, giving four possible colours.
                    if (settinglistViewInfo.bCheckOnOff) {
                        itemViewHolder.menu_item_image_right.setImageResource(R.drawable.ic_outline_toggle_on_48);
                        if (settinglistViewInfo.bViewEnabled) {
                            itemViewHolder.menu_item_image_right.setColorFilter(nsdevSettingInfo.iSubMenuListCommandColor_On_enabledOn);
                        } else {
                            itemViewHolder.menu_item_image_right.setColorFilter(nsdevSettingInfo.iSubMenuListCommandColor_On_enabledOff);
                        }
                    } else {
                        itemViewHolder.menu_item_image_right.setImageResource(R.drawable.ic_outline_toggle_off_48);
                        if (settinglistViewInfo.bViewEnabled) {
                            itemViewHolder.menu_item_image_right.setColorFilter(nsdevSettingInfo.iSubMenuListCommandColor_Off_enabledOn);
                        } else {
                            itemViewHolder.menu_item_image_right.setColorFilter(nsdevSettingInfo.iSubMenuListCommandColor_Off_enabledOff);
                        }
                    }
                    // Toggle rows never get the selection highlight, even when they are the
                    // selected entry.
                    bChgItemColor = false;
                    break;
                case 2:
                    // Style 2 rows also never get the selection highlight.
                    bChgItemColor = false;
                    break;
            }
            if (!NSDObject.isNull(nsdevSettingInfo)) {
                // A row gets the select colour only when bChangeItemBackColor is set, its click
                // style allows highlighting, a selected entry exists and equals this entry; for
                // example, a chevron row that is the selected entry turns select-coloured, while
                // every other row gets the not-selected colour.
                if (bChgItemColor && !NSDObject.isNull(this.selectSettingListViewInfo)) {
                    if (ObjectsCompat.equals(this.selectSettingListViewInfo, settinglistViewInfo)) {
                        itemViewHolder.menu_item_card_view.setCardBackgroundColor(nsdevSettingInfo.iChangeItemSelectBackColor);
                    } else {
                        itemViewHolder.menu_item_card_view.setCardBackgroundColor(nsdevSettingInfo.iChangeItemNotSelectBackColor);
                    }
                } else {
                    itemViewHolder.menu_item_card_view.setCardBackgroundColor(nsdevSettingInfo.iChangeItemNotSelectBackColor);
                }
            }
            //ViewAdapter情報書き直し
            nsdevAdapterInfo.itemViewHolder = null;
            // Setting the field right before the listInfo call lets that call reach this row's
            // views through the shared adapter info.
            nsdevAdapterInfo.itemViewHolder = itemViewHolder;
        }
        //利用処理
        settinglistViewInfo.listInfo.onBindViewHolder(holder, position, nsdevAdapterInfo);
    }

    //アクティブインフォ指定
    public void setSelectViewInfo(NSDEV_SETTINGLIST_VIEW_INFO settinglistViewInfo) {
        this.selectSettingListViewInfo = settinglistViewInfo;
    }

    @Override
    public int getItemViewType(int position) {
        // Because every position is a distinct view type, holders are not reused across different
        // rows, and onCreateViewHolder always receives a valid index into the list.
        return position;
    }

    /**
     * Caches the standard child views of a default row layout; a field stays null if the inflated
     * layout lacks that id.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private CardView menu_item_card_view;
        private ImageView menu_item_image;
        private LinearLayout menu_ll, menu_ll_item_value;
        private TextView menu_item_name;
        private TextView menu_item_value_right;
        private ImageView menu_item_image_right;
        private ArrayList<ItemSubView> itemSubViewArrayList = new ArrayList<>();

        public ItemViewHolder(View view) {
            super(view);
            init(view, null);
        }

        public ItemViewHolder(View view, ArrayList<ItemSubView> itemsubviews) {
            super(view);
            init(view, itemsubviews);
        }

        /**
         * Optional sub-views are inflated in list order and appended to menu_ll_item_value, with
         * each inflated view stored back into its ItemSubView.view so listInfo can fill it later.
         */
        private void init(View view, ArrayList<ItemSubView> itemsubviews) {
            menu_item_card_view = view.findViewById(R.id.menu_item_card_view);
            menu_ll = view.findViewById(R.id.menu_ll);
            menu_item_image =  view.findViewById(R.id.menu_item_image);
            menu_item_name = view.findViewById(R.id.menu_item_name);
            this.itemSubViewArrayList = itemsubviews;
            menu_ll_item_value = view.findViewById(R.id.menu_ll_item_value);
            if (NSDObject.isNull(this.itemSubViewArrayList) == false) {
                for (int iSubCount = 0; iSubCount < itemSubViewArrayList.size(); iSubCount++) {
                    ItemSubView itemSubView = itemSubViewArrayList.get(iSubCount);
                    // Inflating with a null root means the sub-layout's root layout_ attributes
                    // are not applied; addView then gives it the container's default layout
                    // params.
                    itemSubView.view = View.inflate(view.getContext(), itemSubView.iLayoutID, null);
                    menu_ll_item_value.addView(itemSubView.view);
                }
            }
            menu_item_value_right = view.findViewById(R.id.menu_item_value_right);
            menu_item_image_right = view.findViewById(R.id.menu_item_image_right);
        }

        public CardView item_card_view() {return(this.menu_item_card_view);}
        public ImageView item_image_left() {return(this.menu_item_image);}
        public LinearLayout ll_item() {return(this.menu_ll);}
        public TextView item_name() {return (this.menu_item_name);}
        public TextView item_value_right() {return (this.menu_item_value_right);}
        public ImageView item_Image_right() {return (this.menu_item_image_right);}
        public LinearLayout ll_item_value() {return(this.menu_ll_item_value);}
        /**
         * Returns the list given at construction, so it is null for holders built with the
         * one-argument constructor.
         */
        public  ArrayList<ItemSubView> item_sub_ViewList() {return itemSubViewArrayList;}
    }

    //アイテムViewHolder 追加利用領域
    public static class ItemSubView {
        /**
         * All fields except view are left to the caller; init fills view when the owning holder is
         * created, and the index starts at -1.
         */
        public int index = -1;
        public int iLayoutID = 0;
        public View view = null;
        public Object obj = null;
    }
}
