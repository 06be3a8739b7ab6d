/*
 * Adapts a list of OrderGroup objects to an ExpandableListView, with one header row per group
 * showing its title and subtotal, and one row per OrderItem showing name, price, quantity and a
 * built options description. Rows are recycled through a ViewHolder kept in each view's tag. Each
 * group is expanded as its header is drawn, so items show without a tap.
 */
package com.valberen.koufueat.payment;

import android.app.Activity;
import android.temp.order.OrderGroup;
import android.temp.order.OrderItem;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.valberen.koufueat.R;

import java.util.ArrayList;

public class ExpandableOrderAdapter extends BaseExpandableListAdapter {

    private Activity activity;

    /**
     * Stored by reference from the constructor; groups and items are read by index on each call.
     */
    private ArrayList<OrderGroup> orders;
    private LayoutInflater inflater;


    public ExpandableOrderAdapter(Activity activity, ArrayList<OrderGroup> groups) {
        this.orders = groups;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public OrderItem getChild(int groupPosition, int childPosition) {
        // Both positions must be in range, otherwise ArrayList.get throws.
        return orders.get(groupPosition).items.get(childPosition);
    }

    @Override
    public OrderGroup getGroup(int groupPosition) {
        return orders.get(groupPosition);
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        return super.getChildType(groupPosition, childPosition);
    }

    @Override
    public int getChildTypeCount() {
        return super.getChildTypeCount();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        OrderItem item = getChild(groupPosition, childPosition);
        ViewHolder holder = null;

        // A null convertView means no recycled row is available; otherwise the holder saved in the
        // tag is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.row_items_list, null);

            holder.itemName = convertView.findViewById(R.id.textItemName);
            holder.itemDescription = convertView.findViewById(R.id.tvMenuItemDec);
            holder.itemQuantity = convertView.findViewById(R.id.tvMenuItemQuantity);
            holder.itemPrice = convertView.findViewById(R.id.textItemPrice);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.itemName.setText(item.name);
        // The price text is the currency sign string followed by item.price, so a sign "$" and a
        // price of 4.50 show as "$4.50".
        holder.itemPrice.setText(activity.getString(R.string.txt_price_sign) + item.price);
        holder.itemQuantity.setText(""+item.quantity);

        StringBuilder itemOptionsBuilder = new StringBuilder();
        // Free-form options are written as "key: value" lines in the map's iteration order.
        for (String key : item.options.keySet()) {
            itemOptionsBuilder.append(key + ": ");
            itemOptionsBuilder.append(item.options.get(key));
            itemOptionsBuilder.append("\n");
        }

        // selected options: look up the option name by id, then list the chosen values
        for (int key : item.selectedOptions.keySet()) {
            ArrayList<String> selectedOptionValue = item.selectedOptions.get(key);
            // Ids with an empty value list are skipped, and an id with no matching definition adds
            // nothing at all.
            if (selectedOptionValue.size() > 0) {
                boolean isExist = false;
            for (int i=0;i< item.optionDefinitions.size();i++) {
                if (item.optionDefinitions.get(i).id == key) {
                    itemOptionsBuilder.append(item.optionDefinitions.get(i).name + ": ");
                    isExist = true;
                    break;
                }
            }
            if (isExist) {
                // List.toString gives "[Large, Extra]", and stripping the brackets leaves "Large,
                // Extra"; brackets inside the values are stripped too.
                itemOptionsBuilder.append(String.valueOf(selectedOptionValue).replace("[", "").replace("]", ""));
                itemOptionsBuilder.append("\n");
            }
            }
        }
        // Every line ends in "\n", so cutting the last character drops only the trailing newline,
        // turning "Size: L\n" into "Size: L"; with no lines the builder is empty and the
        // description is hidden.
        if (itemOptionsBuilder.length() > 1) {
            holder.itemDescription.setVisibility(View.VISIBLE);
            holder.itemDescription.setText(itemOptionsBuilder.toString().substring(0, itemOptionsBuilder.length() - 1));
        } else {
            holder.itemDescription.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return orders.get(groupPosition).items.size();
    }
    @Override
    public int getGroupCount() {
        return orders.size();
    }

    @Override
    public int getGroupType(int groupPosition) {
        return super.getGroupType(groupPosition);
    }

    @Override
    public int getGroupTypeCount() {
        return super.getGroupTypeCount();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        ((ExpandableListView) parent).expandGroup(groupPosition);

        OrderGroup menuGroup = getGroup(groupPosition);
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.row_dbs_stall_name, parent, false);

            holder.groupTitle = convertView.findViewById(R.id.tvTitle);
            holder.groupSubTotal = convertView.findViewById(R.id.text_sub_tota);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.groupTitle.setText(menuGroup.title);
        // A sign "$" and a subtotal of 12.00 show as "$12.00".
        holder.groupSubTotal.setText(String.format("%s%s", activity.getString(R.string.txt_price_sign), menuGroup.subTotal));
        return convertView;
    }

    /**
     * Ids are plain positions and hasStableIds is false, so ids are not kept across data changes.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private class ViewHolder {
        TextView groupTitle;
        TextView groupSubTotal;
        TextView itemName;
        TextView itemPrice;
        TextView itemDescription;
        TextView itemQuantity;
    }

}
