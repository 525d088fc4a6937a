// Stand-in for AndroidPdfViewer's scroll handle type (com.github.barteksc.pdfviewer.scroll.ScrollHandle).
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
