// Stand-in for the PDF viewer library (not served): how a page is fitted to the view.
package com.github.arnaudelub.pdfviewer.util;

public enum FitPolicy {
    WIDTH, HEIGHT, BOTH
}
