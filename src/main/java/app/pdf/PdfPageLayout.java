/*
 * Computes page geometry for a PDF view. The constructor takes the page count from
 * originalPageIndexes or from Pdfium, reads each page's native size under the PdfiumCore.c lock
 * and tracks the two largest extents, then calls calculateLayout. calculateLayout fits every page
 * through PageSizeCalculator according to fitPolicy and derives per-page spacing when auto spacing
 * or spread mode is on. It then accumulates totalLength and pageOffsets along the scroll axis,
 * which is height when vertical and width otherwise. The query methods turn indexes and scroll
 * positions into values scaled by zoom, giving zero sizes or offsets for indexes that
 * getOriginalPageIndex rejects.
 */
package app.pdf;

import android.util.Log;
import android.util.SparseBooleanArray;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;
import com.shockwave.pdfium.util.Size;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import fitting.FitPolicy;
import fitting.PageSizeCalculator;
import geometry.SizeF;

public class PdfPageLayout {
    public final FitPolicy fitPolicy;
    /**
     * Fixed gap between consecutive pages, before zoom; in auto-spacing or spread mode it is
     * folded into pageSpacings.
     */
    public int pageSpacing;
    public boolean isAutoSpacing;
    public final boolean fitEachPage;
    /**
     * Native page sizes in display order, filled once by the constructor; calculateLayout reads
     * them but never changes them.
     */
    public List<Size> pageSizes = new ArrayList<>();
    /**
     * Fitted page sizes, one per page, rebuilt on each calculateLayout call.
     */
    public List<SizeF> pageRects = new ArrayList<>();
    public static final Object LOCK = new Object();
    public int pageCount;
    /**
     * Holds the page with the largest a component, and the next field the page with the largest b
     * component; both feed the PageSizeCalculator.
     */
    public Size maxPageSize = new Size(0, 0);
    public Size maxPageSizeY = new Size(0, 0);
    public SizeF fitSize = new SizeF(0, 0);
    public boolean isVertical;
    public PdfiumCore pdfiumCore;
    public PdfDocument pdfDocument;
    public SparseBooleanArray loadedPages = new SparseBooleanArray();

    public SizeF optimalSize = new SizeF(0, 0) ;

    public boolean isSpread,isSpreadCentered;

    /**
     * Start position of each page along the scroll axis and, in auto-spacing or spread mode, the
     * space assigned to each page; both are unscaled.
     */
    public List<Float> pageOffsets = new ArrayList<>() , pageSpacings = new ArrayList<>();
    /**
     * Sum of all fitted page lengths and spacing along the scroll axis, before zoom.
     */
    public float totalLength = 0;

    /**
     * Optional mapping from display index to document page index; when set, its length replaces
     * the document's page count.
     */
    public int[] originalPageIndexes;

    /**
     * Clamps to the range 0 to count minus 1, where count comes from the mapping when one is set.
     * With 5 pages, 7 gives 4 and -3 gives 0; with zero pages any positive input gives -1.
     */
    public int clampPageIndex(int pageNumber) {
        if (pageNumber <= 0) {
            return 0;
        }

        if (originalPageIndexes != null) {
            if (pageNumber >= originalPageIndexes.length) {
                return originalPageIndexes.length - 1;
            }
        } else if (pageNumber >= pageCount) {
            return pageCount - 1;
        }

        return pageNumber;
    }

    /**
     * Returns -1 for an index outside the mapping, a negative mapped value, or an index at or past
     * pageCount; without a mapping the index is returned unchanged, so a negative index also gives
     * -1.
     */
    public int getOriginalPageIndex(int generalPageIdx) {
        int originalPageIndex;
        if (originalPageIndexes != null) {
            if (generalPageIdx < 0 || generalPageIdx >= originalPageIndexes.length) {
                return -1;
            }
            originalPageIndex = originalPageIndexes[generalPageIdx];
        } else {
            originalPageIndex = generalPageIdx;
        }

        if (originalPageIndex < 0 || generalPageIdx >= pageCount) {
            return -1;
        }
        return originalPageIndex;
    }


    public PdfPageLayout(PdfiumCore pdfiumCore, PdfDocument pdfDocument, FitPolicy fitPolicy, Size viewSize, int[] originalPageIndexes, boolean isSpread, boolean isSpreadCentered, boolean isVertical, int spacing, boolean isAutoSpacing, boolean fitEachPage, boolean preventHalfPageScroll) {
        this.isSpread = isSpread;
        this.isSpreadCentered = isSpreadCentered;
        this.pdfiumCore = pdfiumCore;
        this.pdfDocument = pdfDocument;
        this.fitPolicy = fitPolicy;
        this.originalPageIndexes = originalPageIndexes;
        this.isVertical = isVertical;
        this.pageSpacing = spacing;
        this.isAutoSpacing = isAutoSpacing;
        this.fitEachPage = fitEachPage;

        // With a mapping, only the mapped pages are laid out and the native page count is not
        // queried.
        if (originalPageIndexes != null) {
            pageCount = originalPageIndexes.length;
        } else {
            Objects.requireNonNull(pdfiumCore);
            int nativePageCount;
            // Native Pdfium calls are made while holding PdfiumCore.c, here and in the size loop
            // below.
            synchronized (PdfiumCore.c) {
                nativePageCount = pdfiumCore.nativeGetPageCount(pdfDocument.a);
            }
            pageCount = nativePageCount;
        }

        for (int i = 0; i < pageCount; i++) {
            PdfiumCore core = this.pdfiumCore;
            PdfDocument document = this.pdfDocument;
            // Each display index is translated to its document page before the size query.
            int originalIndex = getOriginalPageIndex(i);
            Objects.requireNonNull(core);
            Size pageSize;
            synchronized (PdfiumCore.c) {
                pageSize = core.nativeGetPageSizeByIndex(document.a, originalIndex, core.a);
            }
            // Strict comparisons keep the first page seen when several tie for the largest extent.
            if (pageSize.a > maxPageSize.a) {
                maxPageSize = pageSize;
            }
            if (pageSize.b > maxPageSizeY.b) {
                maxPageSizeY = pageSize;
            }
            pageSizes.add(pageSize);
        }

        // Layout runs only after every page size is known, because the calculator needs both
        // maxima.
        calculateLayout(viewSize);
    }

    public float getFitHeight() {
        // Vertical layouts report the calculator's optimalMaxWidthPageSize, horizontal ones its
        // optimalMaxHeightPageSize.
        return isVertical ? optimalSize.height : fitSize.height;
    }

    public float getFitWidth() {
        return isVertical ? optimalSize.width : fitSize.width;
    }


    /**
     * Counts the pages whose scaled start, less half their spacing, lies before positionOffset,
     * then steps back one. With offsets 0, 110 and 220, spacing 10, zoom 1 and position 150, pages
     * 0 and 1 qualify, giving 1; results below 0 become 0.
     */
    public int findPageIndex(float positionOffset , float zoom) {
        int pageIdx = 0;
        for (int i = 0; i < pageCount; i++) {
            if (pageOffsets.get(i) * zoom - (isAutoSpacing ? pageSpacings.get(i) : pageSpacing) * zoom / 2 >= positionOffset) {
                break;
            }
            pageIdx++;
        }
        pageIdx--;
        return pageIdx >= 0 ? pageIdx : 0;
    }

    /**
     * Returns the page's extent along the scroll axis times zoom; a rejected index gives 0.
     */
    public float getScaledPageLength(int index, float zoom) {
        SizeF size = getPageSizeAt(index);
        SizeF nextSize = getPageSizeAt(index + 1);

        if (isVertical) {
            return size.height * zoom;
        } else {
            return size.width * zoom;
        }
    }

    /**
     * Rejected indexes give 0 rather than being looked up in pageOffsets.
     */
    public float getPageOffset(int index, float zoom) {
        if (getOriginalPageIndex(index) < 0) {
            return 0f;
        }
        return pageOffsets.get(index) * zoom;
    }

    /**
     * Returns a new zero size for indexes that getOriginalPageIndex rejects, and otherwise the
     * stored SizeF itself.
     */
    public SizeF getPageSizeAt(int pageIndex) {
        if (getOriginalPageIndex(pageIndex) < 0) {
            return new SizeF(0f, 0f);
        }
        return pageRects.get(pageIndex);
    }

    public SizeF getScaledPageSize(int pageIndex, float zoom) {
        SizeF size = getPageSizeAt(pageIndex);
        return new SizeF(size.width * zoom, size.height * zoom);
    }

    /**
     * Offset that centres a page across the scroll axis. In a vertical layout with fit width 1000,
     * page width 800 and zoom 2, it is (1000 - 800) * 2 / 2 = 200.
     */
    public float getPageCenterOffset(int pageIndex, float zoom) {
        SizeF size = getPageSizeAt(pageIndex);
        float fit, pageLength;
        if (isVertical) {
            fit = getFitWidth();
            pageLength = size.width;
        } else {
            fit = getFitHeight();
            pageLength = size.height;
        }
        return (fit - pageLength) * zoom / 2;
    }

    public void calculateLayout(Size viewSize) {
        pageRects.clear();

        // The calculator is rebuilt from the view size and the two stored maxima, so a new view
        // size changes every fitted size.
        PageSizeCalculator calculator = new PageSizeCalculator(fitPolicy, maxPageSize, maxPageSizeY, viewSize, fitEachPage);
        this.optimalSize = calculator.optimalMaxWidthPageSize;
        this.fitSize = calculator.optimalMaxHeightPageSize;

        for (Size size : pageSizes) {
            int index = pageSizes.indexOf(size);

            SizeF pageSize;
            Log.d("SIZES", String.format("This is the pagesize %d w %d h , this is the viewSize %d w %d h", size.a, size.b, calculator.viewSize.a, calculator.viewSize.b));
            // A page with a non-positive dimension is laid out at zero size instead of being
            // scaled.
            if (size.a <= 0 || size.b <= 0) {
                pageSize = new SizeF(0, 0);
            } else {
                // With fitEachPage, every page is fitted to the full view extent; otherwise the
                // native size is multiplied by the calculator's ratio.
                float ratioX = calculator.fitEachPage ? calculator.viewSize.a : calculator.widthRatio * size.a;
                float ratioY = calculator.fitEachPage ? calculator.viewSize.b : calculator.heightRatio * size.b;

                // Ordinal 1 fits by height, 2 fits both dimensions, any other fits by width
                switch (calculator.fitPolicy.ordinal()) {
                    case 1 -> pageSize = calculator.fitHeight(size, ratioY);
                    case 2 -> pageSize = calculator.fitBoth(size, ratioX, ratioY);
                    default -> pageSize = calculator.fitWidth(size, ratioX);
                }
            }
            pageRects.add(pageSize);
        }

        // The spacing list is rebuilt only in auto-spacing or spread mode; otherwise it is left as
        // it was and the fixed pageSpacing is used.
        if (isAutoSpacing || isSpread) {
            pageSpacings.clear();
            for (int i = 0; i < pageCount; i++) {
                SizeF pageSize = pageRects.get(i);
                // Space left is the view extent along the scroll axis minus the page length,
                // floored at 0, and every page but the last adds pageSpacing. For view height
                // 1000, page height 800 and spacing 10 that gives 210, or 200 for the last page.
                float spaceLeft = isVertical ? viewSize.b - pageSize.height : viewSize.a - pageSize.width;
                spaceLeft = Math.max(0, spaceLeft);
                float extraSpacing = i < pageCount - 1 ? spaceLeft + pageSpacing : spaceLeft;

                // In centered spreads the first and last pages keep their full extra spacing.
                if (isSpread && isSpreadCentered && (i == 0 || i == pageCount - 1)) {
                    pageSpacings.add(extraSpacing);
                } else if (isSpread && i == 0) {
                    // First page in spread
                    pageSpacings.add(extraSpacing / 1.5f);
                } else if (isSpread) {
                    if (isSpreadCentered && i % 2 != 0) {
                        // Odd indexes get less extra spacing
                        pageSpacings.add(extraSpacing / 1.5f);
                    } else {
                        // Remaining pages get no extra spacing
                        pageSpacings.add(0f);
                    }
                } else {
                    pageSpacings.add(extraSpacing);
                }
            }
        }

        // Each page adds its length. In auto or spread mode it also adds its own spacing, the last
        // page included; otherwise pageSpacing is added only between pages, so three 800-long
        // pages with spacing 10 total 2420.
        float totalLength = 0;
        for (int i = 0; i < pageCount; i++) {
            SizeF pageSize = pageRects.get(i);
            totalLength += isVertical ? pageSize.height : pageSize.width;

            if (isAutoSpacing || isSpread) {
                totalLength += pageSpacings.get(i);
            } else {
                if (i < pageCount - 1) {
                    totalLength += pageSpacing;
                }
            }
        }
        this.totalLength = totalLength;

        pageOffsets.clear();
        float offset = 0;
        for (int i = 0; i < pageCount; i++) {
            SizeF pageSize = pageRects.get(i);
            float size = isVertical ? pageSize.height : pageSize.width;
            if (isAutoSpacing || isSpread) {

                // Each page starts half its spacing past the running offset; in centered spreads
                // the first page moves back, and the last forward, by half of pageSpacing.
                float shift = pageSpacings.get(i) / 2;
                if (i == 0 && isSpreadCentered) {
                    shift -= pageSpacing / 2f;
                } else if (i == pageCount - 1 && isSpreadCentered)
                    shift += pageSpacing / 2f;
                pageOffsets.add(offset + shift);
                // The first page of a non-centered layout and odd pages of a centered one advance
                // by length plus shift; the others advance by length, shift and half their
                // spacing. With lengths 800, spacings 210, 210 and 200, and no centring, pages
                // start at 105, 1010 and 2015.
                offset += (!isSpreadCentered && i ==0) || (isSpreadCentered && i %2 !=0) ? size + shift : size + shift + pageSpacings.get(i) / 2;
            } else {
                // Without auto spacing, pages sit end to end with pageSpacing gaps: lengths 800
                // and spacing 10 give offsets 0, 810 and 1620.
                pageOffsets.add(offset);
                offset += size + pageSpacing;
            }
        }
    }


}
