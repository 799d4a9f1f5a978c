// Stands in for barteksc's PDFView (com.github.barteksc.pdfviewer), a PDF renderer, which isn't served.
// A plain View keeping the obfuscated names the app calls: a(file) is fromFile, and the configurator's
// a()/b() members are named below. Loading checks the file begins with "%PDF" and counts its
// "/Type /Page" objects; it reports onLoad and the page shown, or onError for a bad file. It draws the
// page number, not the page (also given as its content description).
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.a.c;
import com.github.barteksc.pdfviewer.a.d;
import com.github.barteksc.pdfviewer.a.e;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class PDFView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** fromFile */
    public Configurator a(File file) {
        return new Configurator(file);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f, paint);
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private c onLoad;
        private d onPageChange;
        private e onError;

        Configurator(File file) {
            this.file = file;
        }

        /** defaultPage */
        public Configurator a(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /** onPageChange */
        public Configurator a(d listener) {
            onPageChange = listener;
            return this;
        }

        /** enableAnnotationRendering: no page is rendered here, so nothing to switch. */
        public Configurator a(boolean enable) {
            return this;
        }

        /** onLoad */
        public Configurator a(c listener) {
            onLoad = listener;
            return this;
        }

        /** spacing between pages in dp: one page is shown at a time here, so none. */
        public Configurator b(int spacing) {
            return this;
        }

        /** onError */
        public Configurator a(e listener) {
            onError = listener;
            return this;
        }

        /** load */
        public void a() {
            try {
                byte[] bytes = new byte[(int) file.length()];
                try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                    in.readFully(bytes);
                }
                String pdf = new String(bytes, StandardCharsets.ISO_8859_1);
                if (!pdf.startsWith("%PDF")) {
                    throw new IOException(file + " is not a PDF file");
                }
                int count = 0;
                for (int i = pdf.indexOf("/Type /Page"); i >= 0; i = pdf.indexOf("/Type /Page", i + 1)) {
                    // "/Type /Pages" is the page tree, not a page
                    if (!pdf.startsWith("/Type /Pages", i)) {
                        count++;
                    }
                }
                int page = Math.max(0, Math.min(defaultPage, count - 1));
                text = (page + 1) + " / " + count;
                setContentDescription(text);
                invalidate();
                if (onLoad != null) {
                    onLoad.a(count);
                }
                if (onPageChange != null) {
                    onPageChange.a(page, count);
                }
            } catch (IOException ex) {
                text = "";
                invalidate();
                if (onError != null) {
                    onError.a(defaultPage, ex);
                }
            }
        }
    }
}
