/*
 * Tap handler for the PDF viewer that toggles the ViewPdf toolbar, reached through the owning
 * PdfDownloadTask.
 */
package com.rennero.felengaz;

import android.view.MotionEvent;
import android.view.View;

import com.github.arnaudelub.pdfviewer.listener.OnTapListener;

public class PdfTouchToggleListener implements OnTapListener {
    public final ViewPdf.PdfDownloadTask owner;

    public PdfTouchToggleListener(ViewPdf.PdfDownloadTask v) {
        this.owner = v;
    }

    @Override
    public boolean onTap(MotionEvent event) {
        // A true flag makes the toolbar visible and is then flipped, so toolbarVisible holds the
        // state the next tap will apply, not the current one.
        if (owner.viewPdf.toolbarVisible) {
            owner.viewPdf.toolbar.setVisibility(View.VISIBLE);
        } else {
            owner.viewPdf.toolbar.setVisibility(View.GONE);
        }
        owner.viewPdf.toolbarVisible = !owner.viewPdf.toolbarVisible;
        return false;
    }
}
