// Stand-in for the PDF viewer library (not served): a label at the view's edge with the page number.
package com.github.arnaudelub.pdfviewer.scroll;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class DefaultScrollHandle extends TextView {
    public DefaultScrollHandle(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setPadding(16, 8, 16, 8);
    }

    public void setPageNum(int pageNum) {
        setText(String.valueOf(pageNum));
    }
}
