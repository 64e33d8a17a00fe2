// Stand-in for the PDF viewer library's PDFView (neither it nor pdfium, its native renderer, is
// served, and pdfium can't run on a JVM): it reads the page count from the file, keeps the current
// page, turns pages on a swipe and draws each page as a plain sheet with its number.
package com.github.arnaudelub.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.github.arnaudelub.pdfviewer.listener.OnLoadCompleteListener;
import com.github.arnaudelub.pdfviewer.listener.OnPageChangeListener;
import com.github.arnaudelub.pdfviewer.listener.OnTapListener;
import com.github.arnaudelub.pdfviewer.scroll.DefaultScrollHandle;
import com.github.arnaudelub.pdfviewer.util.FitPolicy;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PDFView extends RelativeLayout {
    private interface Source {
        InputStream open() throws IOException;
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    private Configurator config;
    private int pageCount;
    private int currentPage;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return config != null && config.onTap != null && config.onTap.onTap(e);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (config == null || !config.enableSwipe) return false;
                float velocity = config.swipeHorizontal ? velocityX : velocityY;
                jumpTo(currentPage + (velocity < 0 ? 1 : -1));
                return true;
            }
        });
    }

    public Configurator fromFile(File file) {
        return new Configurator(() -> new FileInputStream(file));
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(() -> stream);
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** Shows the zero-based page, kept within the document, and tells the page-change listener. */
    public void jumpTo(int page) {
        if (config == null || pageCount == 0) return;
        int shown = Math.max(0, Math.min(page, pageCount - 1));
        if (shown == currentPage) return;
        currentPage = shown;
        if (config.scrollHandle != null) config.scrollHandle.setPageNum(shown + 1);
        if (config.onPageChange != null) config.onPageChange.onPageChanged(shown, pageCount);
        invalidate();
    }

    private void load(Configurator configurator) {
        config = configurator;
        pageCount = 0;
        currentPage = -1;
        // Reads the file on the calling thread and calls onLoad before load() returns, where the
        // library decodes in a background task and reports later.
        try (InputStream in = configurator.source.open()) {
            PdfFile file = PdfFile.read(in);
            // Any non-null password passes here, right or wrong; the library gives it to its
            // renderer, which fails to open the file with a wrong one.
            if (file.encrypted && configurator.password == null) throw new IOException("Password required");
            pageCount = file.pageCount;
        } catch (IOException e) {
            Log.e("PDFView", "load failed", e);
            invalidate();
            return;
        }
        if (configurator.scrollHandle != null && configurator.scrollHandle.getParent() == null) {
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(configurator.swipeHorizontal ? ALIGN_PARENT_BOTTOM : ALIGN_PARENT_RIGHT);
            addView(configurator.scrollHandle, params);
        }
        if (configurator.onLoad != null) configurator.onLoad.loadComplete(pageCount);
        jumpTo(configurator.defaultPage);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean night = config != null && config.nightMode;
        canvas.drawColor(night ? Color.DKGRAY : Color.LTGRAY);
        if (pageCount == 0) return;
        float w = getWidth(), h = getHeight();
        paint.setColor(night ? Color.BLACK : Color.WHITE);
        canvas.drawRect(w * 0.05f, h * 0.05f, w * 0.95f, h * 0.95f, paint);
        paint.setColor(night ? Color.WHITE : Color.BLACK);
        paint.setTextSize(Math.max(24f, h / 20));
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText((currentPage + 1) + " / " + pageCount, w / 2, h / 2, paint);
    }

    public class Configurator {
        private final Source source;
        private int defaultPage;
        private boolean enableSwipe = true;
        private boolean swipeHorizontal;
        private boolean nightMode;
        private String password;
        private OnPageChangeListener onPageChange;
        private OnTapListener onTap;
        private OnLoadCompleteListener onLoad;
        private DefaultScrollHandle scrollHandle;

        private Configurator(Source source) {
            this.source = source;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator enableSwipe(boolean enable) {
            enableSwipe = enable;
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            swipeHorizontal = horizontal;
            return this;
        }

        public Configurator nightMode(boolean night) {
            nightMode = night;
            return this;
        }

        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChange = listener;
            return this;
        }

        public Configurator onTap(OnTapListener listener) {
            onTap = listener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle handle) {
            scrollHandle = handle;
            return this;
        }

        // Zoom, fitting, snapping and spacing change nothing on a plain sheet.
        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        public Configurator autoSpacing(boolean autoSpacing) {
            return this;
        }

        public Configurator pageSnap(boolean snap) {
            return this;
        }

        public Configurator pageFling(boolean fling) {
            return this;
        }

        public Configurator fitEachPage(boolean fit) {
            return this;
        }

        public Configurator preventHalfPageScroll(boolean prevent) {
            return this;
        }

        public Configurator singlePage(boolean single) {
            return this;
        }

        public Configurator pageFitPolicy(FitPolicy policy) {
            return this;
        }

        /**
         * Antialiasing and annotation rendering are ignored here, where in the library they change
         * how each page is rendered.
         */
        public Configurator enableAntialiasing(boolean antialiasing) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotations) {
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
