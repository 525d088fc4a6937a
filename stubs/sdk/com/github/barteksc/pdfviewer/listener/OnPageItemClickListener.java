// Stand-in for the PDF view's page tap callback (com.github.barteksc.pdfviewer.listener.OnPageItemClickListener).
package com.github.barteksc.pdfviewer.listener;

public interface OnPageItemClickListener {
    void onPageItemClick(int page);
}
