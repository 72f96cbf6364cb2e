/*
 * Shows a list of debug rows inside a layout inflated into this view; each row has a key and a
 * value and may have an editor and an action button. The items list is shared by reference with
 * the adapter: addItem adds to it and notifies the adapter, and refresh clears and rebuilds it.
 * Row clicks show a toast. Button presses travel from the adapter back through onButtonClicked,
 * which dispatches on the row key. The close button hides the panel through the app service.
 */
package com.nf.view.debug;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.nf.adapter.BaseAdapter2;
import com.nf.adapter.LibraryInfo;

import hub.ServiceHub;
import app.res2.LayoutIds;
import app.res2.ViewIds;
import share.ShareAdapter;
import app.util3.AppInfo;

public class DebugView extends RelativeLayout {

    /**
     * One row: editable swaps the text view for an edit field, and queryable shows the action
     * button.
     */
    private static class DebugItem {
        protected String key;
        protected String value;
        protected boolean editable = false;
        protected boolean queryable = false;
    }
    private final List items = new ArrayList();
    private DebugListAdapter adapter;
    private ListView listView;
    private ImageButton closeButton;

    private Context context;

    /**
     * While the adapter is still null the row is only stored; once the adapter exists, each add
     * notifies it, so the list redraws once per row.
     */
    private DebugItem addItem(String key, String value, boolean editable, boolean queryable) {
        DebugItem item = new DebugItem();
        item.key = key;
        item.value = value;
        item.editable = editable;
        item.queryable = queryable;
        this.items.add(item);
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();

        }
        return item;
    }

    public DebugView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // init runs before the context field is assigned, so it must use its parameter rather than
        // the field.
        this.init(context, attrs);
        this.context = context;
    }

    private void init(Context context, AttributeSet attrs) {
        this.setClickable(true);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot true, so the returned root is this view itself and the
        // lookups search its children.
        View root = layoutInflater.inflate(LayoutIds.nf_debug_list_view, (ViewGroup) this, true);
        this.listView = root.findViewById(ViewIds.debugListView);
        this.closeButton = root.findViewById(ViewIds.closeButton);
        this.adapter = new DebugListAdapter(this, context, this.items);
        this.listView.setAdapter(this.adapter);
        this.closeButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                ServiceHub.getApp().toggleDebugView(false);
            }
        });
        // refresh runs after the adapter is set, so its rows show at once.
        this.refresh();
        this.listView.setOnItemClickListener( (parent, view, position, id) -> onItemClicked( parent, view, position, id));
    }

    private void onItemClicked(AdapterView parent, View view, int position, long id) {
        DebugItem item = (DebugItem) this.items.get(position);

        Toast.makeText(getContext(), "Click\uff1a" + item.key, Toast.LENGTH_SHORT).show();
    }

    /**
     * Checks run in order and the first match wins; the exact testCheckOrder check comes before
     * the generic test prefix, or that key would fall into the last branch. The share branch casts
     * the context, so the view must be created with an Activity context or a ClassCastException
     * follows.
     */
    private void onButtonClicked(int position, DebugListAdapter.ViewHolder holder) {
        DebugItem item = (DebugItem) this.items.get(position);
        if (item.key.equals("Click Share Image")) {
            ServiceHub.getShareManager().share((Activity) this.getContext(), ShareAdapter.ShareType.ImageOnly, "");
        } else if (item.key.startsWith("Pay")) {
            ServiceHub.getAdapterManager().checkOrder();
        } else if (item.key.equals("testCheckOrder")) {
            ServiceHub.getAdapterManager().checkOrder();
        } else if (item.key.startsWith("test")) {

            String cv = holder.editView.getText().toString();
            android.support.v4.media.session.b_2.a(ServiceHub.getApp().getActivity());
        }

    }

    /**
     * Rows come out as app version, advertising id, one row per registered adapter with its
     * library name and version code, then the share row. Only the share row is queryable, so it
     * alone gets a button, and no row is editable.
     */
    public void refresh() {
        this.items.clear();

        String label = AppInfo.getPackageVersionName();
        String value = "";
        this.addItem("App Version", label, false, false);
        boolean editable = false;

        value = AppInfo.getAdvertisingId();
        label = "gaid";
        this.addItem(label, value, editable, false);

        Map map = ServiceHub.getAdapterManager().getAdapters();
        for (Object entry: map.entrySet()) {
            String key = (String)((Map.Entry)entry).getKey();
            LibraryInfo libraryInfo = (BaseAdapter2) ((Map.Entry)entry).getValue();
            this.addItem(libraryInfo.getLibName(), libraryInfo.getLibVersionCode(), editable, false);
        }

        ServiceHub.getAdapterManager().checkOrder();
        this.addItem("Click Share Image", "test", false, true);
    }

    /**
     * Returning false means this layout consumes no touch itself; the list and buttons inside
     * still handle their own touches.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return false;
    }

    private static class DebugListAdapter extends BaseAdapter {
        static class ViewHolder {
            TextView keyView;
            TextView valueView;
            EditText editView;
            Button queryButton;

            ViewHolder() {
            }
        }

        private final Context context;
        private final List items;
        private DebugView owner;

        public DebugListAdapter(DebugView owner, Context context, List items) {
            this.context = context;
            this.items = items;
            this.owner = owner;
        }

        private void onQueryClicked(int position, ViewHolder holder, View view) {
            this.owner.onButtonClicked(  position, holder);
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(int i) {
            return this.items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Positions double as ids, so an id is stable only while the list is unchanged.
            return (long) i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            View root = view;
            // A null view means a fresh row, so it is inflated and its lookups are cached in a
            // holder kept as the tag; recycled rows reuse that holder.
            if (view == null) {
                LayoutInflater layoutInflater = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

                root = layoutInflater.inflate(LayoutIds.nf_debug_list_item, viewGroup, false);
                holder = new ViewHolder();
                holder.keyView = root.findViewById(ViewIds.keyTextView);
                holder.valueView = root.findViewById(ViewIds.valueTextView);
                holder.editView = root.findViewById(ViewIds.editTextValue);
                holder.queryButton = root.findViewById(ViewIds.queryButton);
                root.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            DebugItem item = (DebugItem) this.items.get(i);
            holder.keyView.setText(item.key);
            holder.valueView.setText(item.value);

            // Both branches set every visibility because a recycled row may still carry the
            // previous row's state.
            if (item.editable) {
                holder.valueView.setVisibility(View.GONE);
                holder.editView.setVisibility(View.VISIBLE);
                holder.editView.setText(item.value);
            } else {
                holder.valueView.setVisibility(View.VISIBLE);
                holder.editView.setVisibility(View.GONE);
            }

            if (item.queryable) {
                holder.queryButton.setVisibility(View.VISIBLE);
            } else {
                holder.queryButton.setVisibility(View.GONE);
            }
            ViewHolder clickHolder = holder;
            // The listener is reset on every bind so it captures the current position and holder,
            // not those from the row's earlier use.
            holder.queryButton.setOnClickListener( (viewThis) ->{onQueryClicked(i, clickHolder, viewThis);});

            return root;
        }


    }


}
