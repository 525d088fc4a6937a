// Stand-in for AndroidPdfViewer's render callback (com.github.barteksc.pdfviewer.listener.OnRenderListener).
package com.github.barteksc.pdfviewer.listener;

public interface OnRenderListener {
    void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight);
}
