// Stand-in for the PDF viewer library (not served): called with the zero-based page shown.
package com.github.arnaudelub.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
