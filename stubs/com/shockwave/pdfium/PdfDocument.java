// Stand-in for pdfium's PdfDocument (native, not served): holds what the stand-in PDFView reads
// with PDFBox, the document's title and its outline.
package com.shockwave.pdfium;

import java.util.List;

public class PdfDocument {

    public static class Meta {

        private final String title;

        public Meta(String title) {
            this.title = title;
        }
    }

    public static class Bookmark {

        private final String title;
        private final long pageIdx;
        private final List<Bookmark> children;

        public Bookmark(String title, long pageIdx, List<Bookmark> children) {
            this.title = title;
            this.pageIdx = pageIdx;
            this.children = children;
        }

        public String getTitle() {
            return title;
        }

        /** Zero-based; -1 when the entry points at no page. */
        public long getPageIdx() {
            return pageIdx;
        }

        public boolean hasChildren() {
            return !children.isEmpty();
        }

        public List<Bookmark> getChildren() {
            return children;
        }
    }
}
