// Stand-in for the PDF viewer library's page listener (see PDFView).
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {

    /** page is zero-based. */
    void onPageChanged(int page, int pageCount);
}
