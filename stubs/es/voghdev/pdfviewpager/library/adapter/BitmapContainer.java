// Stand-in for es.voghdev.pdfviewpager (not served by the registry): only what PdfActivity uses.
package es.voghdev.pdfviewpager.library.adapter;

import android.graphics.Bitmap;

/** The rendered page bitmaps, one slot per page. */
public class BitmapContainer {
    public final Bitmap[] bitmaps;
    public final int size;

    public BitmapContainer(int size) {
        this.size = size;
        this.bitmaps = new Bitmap[size];
    }
}
