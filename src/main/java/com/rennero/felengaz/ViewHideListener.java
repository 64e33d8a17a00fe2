package com.rennero.felengaz;

import android.view.View;

/**
 * Hides the viewer's progress bar on each call. The page number is ignored.
 */
public class ViewHideListener implements p3.d_2 {

    public final ViewPdf.PdfDownloadTask owner;

    public ViewHideListener(ViewPdf.PdfDownloadTask v) {
        this.owner = v;
    }

    @Override
    public void a(int page) {
        owner.viewPdf.progressBar.setVisibility(View.GONE);
    }
}
