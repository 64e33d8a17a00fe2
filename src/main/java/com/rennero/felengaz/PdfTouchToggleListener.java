package com.rennero.felengaz;

import android.view.MotionEvent;
import android.view.View;

import p3.j_2;

public class PdfTouchToggleListener implements j_2 {
    public final ViewPdf.PdfDownloadTask owner;

    public PdfTouchToggleListener(ViewPdf.PdfDownloadTask v) {
        this.owner = v;
    }

    @Override
    public boolean a(MotionEvent event) {
        // The flag names what this touch applies, not the current state. True shows the toolbar,
        // then flips so the next touch hides it.
        if (owner.viewPdf.toolbarVisible) {
            owner.viewPdf.toolbar.setVisibility(View.VISIBLE);
        } else {
            owner.viewPdf.toolbar.setVisibility(View.GONE);
        }
        owner.viewPdf.toolbarVisible = !owner.viewPdf.toolbarVisible;
        return false;
    }
}
