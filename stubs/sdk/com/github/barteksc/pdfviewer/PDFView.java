// Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc.pdfviewer.PDFView): there is no PDF
// renderer here and nothing is drawn. load() opens the file, counts its pages ("/Type /Page"
// objects, else the page tree's /Count) and reports them through onRender with the first
// /MediaBox (A4 when none) scaled to the view width; a tap reports the current page to the
// page-click listener. The drawing options are accepted and have nothing to act on.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnPageItemClickListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {
    private static final String TAG = "PDFView";
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern COUNT = Pattern.compile("/Count\\s+(\\d+)");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s*\\]");

    private float mZoom = 1f;
    private float mMinZoom = 1f;
    private int mPageCount;
    private int mCurrentPage;
    private OnPageItemClickListener mOnPageItemClickListener;
    private float mDownX;
    private float mDownY;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public float getZoom() {
        return mZoom;
    }

    public void setMinZoom(float minZoom) {
        mMinZoom = minZoom;
    }

    public int getPageCount() {
        return mPageCount;
    }

    /** Pages are laid out at the view width, so fitting the width is zoom 1. */
    public void fitToWidth() {
        mZoom = Math.max(1f, mMinZoom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDownY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && mOnPageItemClickListener != null && mPageCount > 0) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(event.getX() - mDownX) <= slop && Math.abs(event.getY() - mDownY) <= slop) {
                mOnPageItemClickListener.onPageItemClick(mCurrentPage);
            }
        }
        return true;
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private OnRenderListener onRenderListener;
        private OnPageItemClickListener onPageItemClickListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        public Configurator onRender(OnRenderListener onRenderListener) {
            this.onRenderListener = onRenderListener;
            return this;
        }

        public Configurator onPageItemClickListener(OnPageItemClickListener onPageItemClickListener) {
            this.onPageItemClickListener = onPageItemClickListener;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator password(String password) {
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            return this;
        }

        public Configurator enableAntialiasing(boolean antialiasing) {
            return this;
        }

        public void load() {
            String text;
            try {
                text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
            } catch (IOException e) {
                Log.e(TAG, "cannot open " + file, e);
                return;
            }
            int pages = 0;
            // Pages are counted by scanning the raw file text instead of parsing the document; the
            // lookahead in PAGE keeps "/Type /Pages" tree nodes out of the count.
            for (Matcher matcher = PAGE.matcher(text); matcher.find(); ) pages++;
            Matcher count = COUNT.matcher(text);
            if (pages == 0 && count.find()) pages = Integer.parseInt(count.group(1));
            if (pages == 0) {
                Log.e(TAG, "no pages in " + file);
                return;
            }
            float width = 595f;
            float height = 842f;
            Matcher box = MEDIA_BOX.matcher(text);
            if (box.find()) {
                width = Math.abs(Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1)));
                height = Math.abs(Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2)));
            }
            mPageCount = pages;
            mCurrentPage = Math.min(Math.max(defaultPage, 0), pages - 1);
            mOnPageItemClickListener = onPageItemClickListener;
            // This fires synchronously inside load(), with no drawing, where the library reports
            // after rendering the document; e.g. a MediaBox of [0 0 612 792] in a 1080-pixel view
            // gives 1080 by about 1397.6, and an unlaid-out view falls back to the box width,
            // giving 612 by 792.
            if (onRenderListener != null) {
                float viewWidth = getWidth() > 0 ? getWidth() : width;
                onRenderListener.onInitiallyRendered(pages, viewWidth, viewWidth * height / width);
            }
        }
    }
}
