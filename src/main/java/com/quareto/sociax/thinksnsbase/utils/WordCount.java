/*
 * A TextWatcher that, once added to the input, rewrites the counter after every edit; the other
 * two callbacks do nothing.
 */
package com.quareto.sociax.thinksnsbase.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Shows how many more words the input takes (ByteUtils' count); negative past the limit.
 */
public class WordCount implements TextWatcher {
    private final EditText input;
    private final TextView shown;
    private final int maxCount;

    public WordCount(EditText input, TextView shown, int maxCount) {
        this.input = input;
        this.shown = shown;
        this.maxCount = maxCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Counts the whole current text on each change. Example: with a limit of 140, "ab中" counts
        // 1 + 1 + 2 = 4, so 136 is shown.
        shown.setText(String.valueOf(maxCount - ByteUtils.getTextLength(input.getText().toString())));
    }
}
