/*
 * Hides the owning ViewPdf's progress bar once the PDF viewer reports that loading is complete;
 * the page argument is ignored.
 */
package com.rennero.felengaz;

import android.view.View;

import com.github.arnaudelub.pdfviewer.listener.OnLoadCompleteListener;

public class ViewHideListener implements OnLoadCompleteListener {

    public final ViewPdf.PdfDownloadTask owner;

    public ViewHideListener(ViewPdf.PdfDownloadTask v) {
        this.owner = v;
    }

    @Override
    public void loadComplete(int page) {
        owner.viewPdf.progressBar.setVisibility(View.GONE);
    }
}
