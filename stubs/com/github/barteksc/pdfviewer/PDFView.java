// Stand-in for the PDF viewer library: its renderer is native and it is not served. It opens the
// document for real with PDFBox (page count, outline, metadata), reports onLoad and onPageChange
// on the main thread as the viewer does once a document is read, and keeps night mode and the
// current page. It draws no pages.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.shockwave.pdfium.PdfDocument;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.io.RandomAccessReadBuffer;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PDFView extends View {

    private static final String TAG = "PDFView";

    private interface Source {
        InputStream open() throws IOException;
    }

    private boolean nightMode;
    private int currentPage;
    private int pageCount;
    private PdfDocument.Meta documentMeta;
    private List<PdfDocument.Bookmark> tableOfContents = new ArrayList<>();
    private OnPageChangeListener onPageChangeListener;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(() -> getContext().getAssets().open(assetName));
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(() -> stream);
    }

    /** Moves to a zero-based page, kept inside the document, and reports it. */
    public void jumpTo(int page) {
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageChanged(currentPage, pageCount);
        }
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setNightMode(boolean nightMode) {
        // Only stores the flag. The library's setNightMode also sets or clears an inverting color
        // filter on its paint.
        this.nightMode = nightMode;
    }

    public boolean isNightMode() {
        return nightMode;
    }

    public PdfDocument.Meta getDocumentMeta() {
        return documentMeta;
    }

    public List<PdfDocument.Bookmark> getTableOfContents() {
        return tableOfContents;
    }

    private void load(Source source, int defaultPage, OnLoadCompleteListener onLoad, OnPageChangeListener onPageChange) {
        // Reads the document synchronously on the calling thread, while the library decodes it on
        // a background task. Only the callbacks are posted to the main looper here.
        try (InputStream in = source.open(); PDDocument document = Loader.loadPDF(new RandomAccessReadBuffer(in))) {
            pageCount = document.getNumberOfPages();
            documentMeta = new PdfDocument.Meta(document.getDocumentInformation().getTitle());
            tableOfContents = bookmarks(document, document.getDocumentCatalog().getDocumentOutline());
        } catch (IOException e) {
            Log.e(TAG, "Cannot open the document", e);
            return;
        }
        onPageChangeListener = onPageChange;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (onLoad != null) {
                onLoad.loadComplete(pageCount);
            }
            jumpTo(defaultPage);
        });
    }

    private static List<PdfDocument.Bookmark> bookmarks(PDDocument document, PDOutlineNode node) throws IOException {
        List<PdfDocument.Bookmark> list = new ArrayList<>();
        if (node == null) {
            return list;
        }
        for (PDOutlineItem item : node.children()) {
            PDPage page = item.findDestinationPage(document);
            long pageIdx = page == null ? -1 : document.getPages().indexOf(page);
            list.add(new PdfDocument.Bookmark(item.getTitle(), pageIdx, bookmarks(document, item)));
        }
        return list;
    }

    public class Configurator {

        private final Source source;
        private int defaultPage;
        private OnLoadCompleteListener onLoad;
        private OnPageChangeListener onPageChange;

        private Configurator(Source source) {
            this.source = source;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoad) {
            this.onLoad = onLoad;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChange) {
            this.onPageChange = onPageChange;
            return this;
        }

        /** Swiping, its direction, annotations and the scroll handle only matter to drawn pages. */
        public Configurator enableSwipe(boolean enableSwipe) {
            // The argument is dropped here, as in the three methods below. The library's
            // Configurator keeps each setting and applies it on load.
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle scrollHandle) {
            return this;
        }

        public void load() {
            PDFView.this.load(source, defaultPage, onLoad, onPageChange);
        }
    }
}
