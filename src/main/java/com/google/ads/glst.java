/*
 * Shows the games string array as a simple list. A tap logs action 1 and opens the tapped entry's
 * text as a URI with ACTION_VIEW.
 */
package com.google.ads;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import najim.appstore.R;

/**
 * The games list: one row for each game link. A tap opens that link.
 */
public class glst extends ListActivity {
    private String[] links;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        links = getResources().getStringArray(R.array.games);
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, links));
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        ActionLogger.log(1);
        // position indexes the same array that the adapter shows, so row 0 opens the first entry.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(links[position])));
    }
}
