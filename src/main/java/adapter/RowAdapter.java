package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows items a row each by their text: all of them, or, once a filter set query, those whose text holds
 * it, ignoring case, worked out again at each change. Subclasses act on a tapped or long-pressed row by its
 * position in items, the whole list.
 */
public class RowAdapter<T> extends BaseAdapter {
    public final Context context;
    public final ArrayList<T> items;
    /** The text a filter typed, lower case, or null for all items. */
    String query;
    private List<T> shown;
    public AdapterFilter searchFilter;

    public RowAdapter(Context context, ArrayList<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return (shown != null ? shown : items).size();
    }

    @Override
    public T getItem(int position) {
        return (shown != null ? shown : items).get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) (convertView != null ? convertView : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        row.setText(getItem(position).toString());
        int index = shown != null ? items.indexOf(shown.get(position)) : position;
        row.setOnClickListener(v -> onRowClick(index));
        row.setOnLongClickListener(v -> onRowLongClick(index));
        return row;
    }

    protected void onRowClick(int position) {
    }

    protected boolean onRowLongClick(int position) {
        return false;
    }

    @Override
    public void notifyDataSetChanged() {
        shown = null;
        if (query != null) {
            shown = new ArrayList<>();
            for (T item : items) {
                if (item.toString().toLowerCase(Locale.ROOT).contains(query)) shown.add(item);
            }
        }
        super.notifyDataSetChanged();
    }

    public void notifyItemChanged(int position) {
        notifyDataSetChanged();
    }
}
