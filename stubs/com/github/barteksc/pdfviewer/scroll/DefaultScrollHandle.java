// Stand-in for the PDF viewer library's scroll handle: the stand-in PDFView draws no pages, so
// there is nothing to scroll and the handle only takes its context.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle {

    public DefaultScrollHandle(Context context) {
    }
}
