// Stand-in for es.voghdev.pdfviewpager (not served by the registry): only what PdfActivity uses.
package es.voghdev.pdfviewpager.library.adapter;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

import java.io.File;
import java.io.IOException;

/**
 * Opens the PDF file with the platform's PdfRenderer; its owner frees the bitmaps and closes it. Where the
 * platform can't open it (under Robolectric PdfRenderer has no native part), the adapter is built with no pages
 * and renderer and bitmaps stay null.
 */
public abstract class BasePDFPagerAdapter extends PagerAdapter {
    public PdfRenderer renderer;
    public BitmapContainer bitmapContainer;

    public BasePDFPagerAdapter(String pdfPath) {
        try {
            renderer = new PdfRenderer(ParcelFileDescriptor.open(new File(pdfPath), ParcelFileDescriptor.MODE_READ_ONLY));
            bitmapContainer = new BitmapContainer(renderer.getPageCount());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return renderer == null ? 0 : renderer.getPageCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
