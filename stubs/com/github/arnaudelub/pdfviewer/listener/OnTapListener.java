// Stand-in for the PDF viewer library (not served): a single tap on the document.
package com.github.arnaudelub.pdfviewer.listener;

import android.view.MotionEvent;

public interface OnTapListener {
    boolean onTap(MotionEvent e);
}
