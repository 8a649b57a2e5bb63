/*
 * Shows a six-column grid of a fixed set of emoji. Taps do nothing until initSmileView is called
 * with the target box, because the click listener is only set there.
 */
package com.quareto.sociax.thinksnsbase.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;

/**
 * The face (emoji) panel under a comment box: a tap puts the face into the box at the cursor.
 */
public class ListFaceView extends GridView {
    private static final String[] FACES = {"😀", "😂", "😊", "😍", "😎", "😢", "😡", "👍", "👏", "🙏", "🌹", "🎉"};

    public ListFaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(6);
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, FACES));
    }

    public void initSmileView(final EditText input) {
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes FACES directly because the adapter shows that same array in
                // order. Math.max turns a selection start of -1 into 0, so the face goes at the
                // front.
                input.getText().insert(Math.max(0, input.getSelectionStart()), FACES[position]);
            }
        });
    }
}
