// Stand-in for es.voghdev.pdfviewpager (not served by the registry): only what PdfActivity uses.
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;

/** Shows each page of the PDF at pdfPath as an image. */
public class PDFPagerAdapter extends BasePDFPagerAdapter {
    private final Context context;

    public PDFPagerAdapter(Context context, String pdfPath) throws IOException {
        super(pdfPath);
        this.context = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PdfRenderer.Page page = renderer.openPage(position);
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        page.close();
        bitmapContainer.bitmaps[position] = bitmap;
        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(bitmap);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
