package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/** Shows items a row each by their text; subclasses act on a tapped or long-pressed row. */
public class RowAdapter<T> extends ArrayAdapter<T> {
    public final ArrayList<T> items;
    public AdapterFilter searchFilter;

    public RowAdapter(Context context, ArrayList<T> items) {
        super(context, android.R.layout.simple_list_item_1, items);
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        row.setOnClickListener(v -> onRowClick(position));
        row.setOnLongClickListener(v -> onRowLongClick(position));
        return row;
    }

    protected void onRowClick(int position) {
    }

    protected boolean onRowLongClick(int position) {
        return false;
    }

    public void notifyItemChanged(int position) {
        notifyDataSetChanged();
    }
}
