// Stand-in for the PDF viewer library (not served): the document is loaded.
package com.github.arnaudelub.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
