// Stand-in for es.voghdev.pdfviewpager (not served by the registry): only what PdfActivity uses.
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager that shows one PDF page per screen. */
public class PDFViewPager extends ViewPager {
    /**
     * Unlike the library's view, attrs only reach ViewPager, so no PDF named in them is loaded.
     */
    public PDFViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
